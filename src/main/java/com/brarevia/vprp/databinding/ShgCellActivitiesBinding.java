/*
 * Typed holder for the views of the layout shg_cell_activities. inflate loads the layout and
 * passes its root to bind. bind looks up every required child by ID in the order the fields are
 * declared, and calls the private constructor only when all are found, so an instance never holds
 * a null view. Callers reach the views through the public final fields. Some IDs here, such as
 * edt_gap and recycler_shg_dialog, also appear in other layouts, but each lookup searches only
 * below this root.
 */
package com.brarevia.vprp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarevia.vprp.R;

public final class ShgCellActivitiesBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind casts the view it receives to
   * ConstraintLayout to fill this field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is the camel-case form of its layout ID: btn_done_finance becomes
   * btnDoneFinance and txtAvailable_res becomes txtAvailableRes.
   */
  @NonNull
  public final AppCompatButton btnDone;

  @NonNull
  public final AppCompatButton btnDoneFinance;

  @NonNull
  public final CheckBox checkboxSCCheck;

  @NonNull
  public final ConstraintLayout clTwo;

  @NonNull
  public final LinearLayout clicklayout;

  @NonNull
  public final TextView dividerOne;

  @NonNull
  public final EditText edtAvailableRes;

  @NonNull
  public final EditText edtGap;

  @NonNull
  public final EditText edtTotalInvestment;

  @NonNull
  public final ConstraintLayout financialLayout;

  @NonNull
  public final ImageView imgDeleteActivity;

  @NonNull
  public final ImageView imgExpand;

  @NonNull
  public final ImageView imgExpandLess;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final ConstraintLayout layoutMain;

  @NonNull
  public final RecyclerView recyclerShgDialog;

  @NonNull
  public final TextView txtAvailableRes;

  @NonNull
  public final TextView txtGap;

  @NonNull
  public final TextView txtMember;

  @NonNull
  public final TextView txtSlno;

  @NonNull
  public final TextView txtTotalInvestmentReq;

  /**
   * Arguments are matched by position, so the call in bind must list them in this same order;
   * swapping two of one type, such as edtGap and edtTotalInvestment, would still compile and bind
   * the wrong views.
   */
  private ShgCellActivitiesBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnDone, @NonNull AppCompatButton btnDoneFinance,
      @NonNull CheckBox checkboxSCCheck, @NonNull ConstraintLayout clTwo,
      @NonNull LinearLayout clicklayout, @NonNull TextView dividerOne,
      @NonNull EditText edtAvailableRes, @NonNull EditText edtGap,
      @NonNull EditText edtTotalInvestment, @NonNull ConstraintLayout financialLayout,
      @NonNull ImageView imgDeleteActivity, @NonNull ImageView imgExpand,
      @NonNull ImageView imgExpandLess, @NonNull LinearLayout layout,
      @NonNull ConstraintLayout layoutMain, @NonNull RecyclerView recyclerShgDialog,
      @NonNull TextView txtAvailableRes, @NonNull TextView txtGap, @NonNull TextView txtMember,
      @NonNull TextView txtSlno, @NonNull TextView txtTotalInvestmentReq) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.btnDoneFinance = btnDoneFinance;
    this.checkboxSCCheck = checkboxSCCheck;
    this.clTwo = clTwo;
    this.clicklayout = clicklayout;
    this.dividerOne = dividerOne;
    this.edtAvailableRes = edtAvailableRes;
    this.edtGap = edtGap;
    this.edtTotalInvestment = edtTotalInvestment;
    this.financialLayout = financialLayout;
    this.imgDeleteActivity = imgDeleteActivity;
    this.imgExpand = imgExpand;
    this.imgExpandLess = imgExpandLess;
    this.layout = layout;
    this.layoutMain = layoutMain;
    this.recyclerShgDialog = recyclerShgDialog;
    this.txtAvailableRes = txtAvailableRes;
    this.txtGap = txtGap;
    this.txtMember = txtMember;
    this.txtSlno = txtSlno;
    this.txtTotalInvestmentReq = txtTotalInvestmentReq;
  }

  /**
   * The return type is narrowed from View to ConstraintLayout, so callers can use it as a
   * ConstraintLayout without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no parent layout params and is not attached; the caller must
   * place getRoot() in a container itself.
   */
  @NonNull
  public static ShgCellActivitiesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is passed to the inflater only so it can build layout params for the root. With
   * attachToParent true, parent must be non-null, because parent.addView is then called on it.
   */
  @NonNull
  public static ShgCellActivitiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.shg_cell_activities, parent, false);
    // Attaching here, rather than through the inflater's own attach flag, keeps root as the
    // layout's own root view rather than the parent, which is the view bind needs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a view that already holds this layout, such as an item view inflated elsewhere;
   * lookups stop at the first ID that is absent.
   */
  @NonNull
  public static ShgCellActivitiesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks past the return with id still set to the ID being searched, so the
    // code after the block can name it.
    missingId: {
      id = R.id.btn_done;
      // findChildViewById returns null when no descendant has the ID; a view of another type would
      // instead fail at this assignment with ClassCastException.
      AppCompatButton btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.btn_done_finance;
      AppCompatButton btnDoneFinance = ViewBindings.findChildViewById(rootView, id);
      if (btnDoneFinance == null) {
        break missingId;
      }

      id = R.id.checkbox_SCCheck;
      CheckBox checkboxSCCheck = ViewBindings.findChildViewById(rootView, id);
      if (checkboxSCCheck == null) {
        break missingId;
      }

      id = R.id.cl_two;
      ConstraintLayout clTwo = ViewBindings.findChildViewById(rootView, id);
      if (clTwo == null) {
        break missingId;
      }

      id = R.id.clicklayout;
      LinearLayout clicklayout = ViewBindings.findChildViewById(rootView, id);
      if (clicklayout == null) {
        break missingId;
      }

      id = R.id.divider_one;
      TextView dividerOne = ViewBindings.findChildViewById(rootView, id);
      if (dividerOne == null) {
        break missingId;
      }

      id = R.id.edt_available_res;
      EditText edtAvailableRes = ViewBindings.findChildViewById(rootView, id);
      if (edtAvailableRes == null) {
        break missingId;
      }

      id = R.id.edt_gap;
      EditText edtGap = ViewBindings.findChildViewById(rootView, id);
      if (edtGap == null) {
        break missingId;
      }

      id = R.id.edt_totalInvestment;
      EditText edtTotalInvestment = ViewBindings.findChildViewById(rootView, id);
      if (edtTotalInvestment == null) {
        break missingId;
      }

      id = R.id.financial_layout;
      ConstraintLayout financialLayout = ViewBindings.findChildViewById(rootView, id);
      if (financialLayout == null) {
        break missingId;
      }

      id = R.id.img_delete_activity;
      ImageView imgDeleteActivity = ViewBindings.findChildViewById(rootView, id);
      if (imgDeleteActivity == null) {
        break missingId;
      }

      id = R.id.img_expand;
      ImageView imgExpand = ViewBindings.findChildViewById(rootView, id);
      if (imgExpand == null) {
        break missingId;
      }

      id = R.id.img_expand_less;
      ImageView imgExpandLess = ViewBindings.findChildViewById(rootView, id);
      if (imgExpandLess == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.layout_main;
      ConstraintLayout layoutMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutMain == null) {
        break missingId;
      }

      id = R.id.recycler_shg_dialog;
      RecyclerView recyclerShgDialog = ViewBindings.findChildViewById(rootView, id);
      if (recyclerShgDialog == null) {
        break missingId;
      }

      id = R.id.txtAvailable_res;
      TextView txtAvailableRes = ViewBindings.findChildViewById(rootView, id);
      if (txtAvailableRes == null) {
        break missingId;
      }

      id = R.id.txtGap;
      TextView txtGap = ViewBindings.findChildViewById(rootView, id);
      if (txtGap == null) {
        break missingId;
      }

      id = R.id.txt_member;
      TextView txtMember = ViewBindings.findChildViewById(rootView, id);
      if (txtMember == null) {
        break missingId;
      }

      id = R.id.txt_slno;
      TextView txtSlno = ViewBindings.findChildViewById(rootView, id);
      if (txtSlno == null) {
        break missingId;
      }

      id = R.id.txtTotalInvestment_req;
      TextView txtTotalInvestmentReq = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalInvestmentReq == null) {
        break missingId;
      }

      // If the layout's top element is not a ConstraintLayout, every lookup can succeed and this
      // cast still throws ClassCastException.
      return new ShgCellActivitiesBinding((ConstraintLayout) rootView, btnDone, btnDoneFinance,
          checkboxSCCheck, clTwo, clicklayout, dividerOne, edtAvailableRes, edtGap,
          edtTotalInvestment, financialLayout, imgDeleteActivity, imgExpand, imgExpandLess, layout,
          layoutMain, recyclerShgDialog, txtAvailableRes, txtGap, txtMember, txtSlno,
          txtTotalInvestmentReq);
    }
    // Example: btn_done is found but btn_done_finance is not, so id holds R.id.btn_done_finance
    // and the message ends with its name in package:id/btn_done_finance form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
