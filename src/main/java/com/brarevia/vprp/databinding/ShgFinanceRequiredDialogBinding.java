/*
 * Typed holder for the views of the layout shg_finance_required_dialog, whose LinearLayout root
 * holds a heading, a crop name label and three labelled edit fields, with cancel and done buttons.
 * inflate hands the root to bind. bind looks up the ten children by ID in the order the fields are
 * declared, and reaches the private constructor only when all exist. Otherwise it throws
 * NullPointerException naming the first missing ID. The edit field and label IDs match those in
 * shg_cell_activities, but each binding resolves them only under its own root.
 */
package com.brarevia.vprp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarevia.vprp.R;

public final class ShgFinanceRequiredDialogBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the view it receives to LinearLayout to fill it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnDoneFinance;

  @NonNull
  public final AppCompatTextView dialogHeading;

  @NonNull
  public final EditText edtAvailableRes;

  @NonNull
  public final EditText edtGap;

  @NonNull
  public final EditText edtTotalInvestment;

  @NonNull
  public final TextView txtAvailableRes;

  @NonNull
  public final TextView txtCropName;

  @NonNull
  public final TextView txtGap;

  @NonNull
  public final TextView txtTotalInvestmentReq;

  /**
   * Positional arguments: edtAvailableRes, edtGap and edtTotalInvestment share a type, so
   * reordering them in bind would compile but bind the wrong fields.
   */
  private ShgFinanceRequiredDialogBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnCancel, @NonNull AppCompatButton btnDoneFinance,
      @NonNull AppCompatTextView dialogHeading, @NonNull EditText edtAvailableRes,
      @NonNull EditText edtGap, @NonNull EditText edtTotalInvestment,
      @NonNull TextView txtAvailableRes, @NonNull TextView txtCropName, @NonNull TextView txtGap,
      @NonNull TextView txtTotalInvestmentReq) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnDoneFinance = btnDoneFinance;
    this.dialogHeading = dialogHeading;
    this.edtAvailableRes = edtAvailableRes;
    this.edtGap = edtGap;
    this.edtTotalInvestment = edtTotalInvestment;
    this.txtAvailableRes = txtAvailableRes;
    this.txtCropName = txtCropName;
    this.txtGap = txtGap;
    this.txtTotalInvestmentReq = txtTotalInvestmentReq;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShgFinanceRequiredDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params to the inflater; attachToParent true requires a non-null
   * parent for parent.addView.
   */
  @NonNull
  public static ShgFinanceRequiredDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.shg_finance_required_dialog, parent, false);
    // Attaching here rather than through the inflater keeps root as the layout root that bind
    // needs, not the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShgFinanceRequiredDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each null lookup breaks to the throw after the block, with id still holding the ID being
    // searched.
    missingId: {
      id = R.id.btn_cancel;
      AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_done_finance;
      AppCompatButton btnDoneFinance = ViewBindings.findChildViewById(rootView, id);
      if (btnDoneFinance == null) {
        break missingId;
      }

      id = R.id.dialog_heading;
      AppCompatTextView dialogHeading = ViewBindings.findChildViewById(rootView, id);
      if (dialogHeading == null) {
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

      id = R.id.txtAvailable_res;
      TextView txtAvailableRes = ViewBindings.findChildViewById(rootView, id);
      if (txtAvailableRes == null) {
        break missingId;
      }

      // The same ID is used in shg_crop_list_dialog_layout; the lookup only searches below this
      // root.
      id = R.id.txtCropName;
      TextView txtCropName = ViewBindings.findChildViewById(rootView, id);
      if (txtCropName == null) {
        break missingId;
      }

      id = R.id.txtGap;
      TextView txtGap = ViewBindings.findChildViewById(rootView, id);
      if (txtGap == null) {
        break missingId;
      }

      id = R.id.txtTotalInvestment_req;
      TextView txtTotalInvestmentReq = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalInvestmentReq == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's top element is not a LinearLayout.
      return new ShgFinanceRequiredDialogBinding((LinearLayout) rootView, btnCancel, btnDoneFinance,
          dialogHeading, edtAvailableRes, edtGap, edtTotalInvestment, txtAvailableRes, txtCropName,
          txtGap, txtTotalInvestmentReq);
    }
    // Example: if edt_gap is missing, id holds R.id.edt_gap and the message ends with
    // package:id/edt_gap.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
