/*
 * Gives callers ready references to the views of the fragment_entitlement_vo_sbr layout, so no
 * repeated id lookups are needed. Both inflate overloads build the view tree from that layout and
 * pass its root to bind. bind looks up thirty-three child views by id and stops at the first one
 * that is absent; otherwise it hands the root and every found view to the private constructor.
 * Every field is final and set once there, so a binding either holds all its views or is never
 * created, and getRoot returns the same root the lookups searched.
 */
package com.brarevia.vprp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarevia.vprp.R;

/**
 * Implements ViewBinding, whose one method is getRoot, so code written against that interface can
 * accept this binding without knowing its fields.
 */
public final class FragmentEntitlementVoSbrBinding implements ViewBinding {
  /**
   * The exact View object that was passed to bind, cast to ConstraintLayout; it is kept private
   * and reached only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnAddNonShg;

  @NonNull
  public final AppCompatButton btnSave;

  @NonNull
  public final AppCompatButton btnUpdate;

  @NonNull
  public final CheckBox checkboxDocCheck;

  @NonNull
  public final FrameLayout clickableOverlay;

  @NonNull
  public final LinearLayout docLay;

  @NonNull
  public final EditText edtAge;

  @NonNull
  public final EditText edtHead;

  @NonNull
  public final EditText edtMember;

  @NonNull
  public final EditText edtNumber;

  @NonNull
  public final EditText edtWardName;

  @NonNull
  public final ConstraintLayout layoutNonShg;

  @NonNull
  public final LinearLayout linearBank;

  @NonNull
  public final LinearLayout linearCorrection;

  @NonNull
  public final ConstraintLayout linearbasicprofile;

  @NonNull
  public final ImageView personIcon;

  @NonNull
  public final RadioButton radioNoBankAcc;

  @NonNull
  public final RadioButton radioNoDoc;

  @NonNull
  public final RadioButton radioYesBankAcc;

  @NonNull
  public final RadioButton radioYesDoc;

  @NonNull
  public final RecyclerView recyclerDialogDocChecklist;

  @NonNull
  public final TextView requiredAge;

  @NonNull
  public final TextView requiredSignHoh;

  @NonNull
  public final TextView requiredSignMem;

  @NonNull
  public final TextView requiredSignWname;

  @NonNull
  public final TextView requiredSignWno;

  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final AppCompatTextView tvAgeTitle;

  @NonNull
  public final AppCompatTextView tvHohTitle;

  @NonNull
  public final AppCompatTextView tvMemberName;

  @NonNull
  public final AppCompatTextView tvWardNameTitle;

  @NonNull
  public final AppCompatTextView tvWardNoTitle;

  @NonNull
  public final TextView txtDocCheck;

  /**
   * Private, so bind is the only way to get an instance and the all-views-present rule cannot be
   * bypassed. The parameter order must match the call at the end of bind exactly. Many
   * neighbouring parameters share a type, such as the five EditTexts or the four RadioButtons, so
   * swapping two of them would still compile but would silently store each view in the other's
   * field.
   */
  private FragmentEntitlementVoSbrBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnAddNonShg, @NonNull AppCompatButton btnSave,
      @NonNull AppCompatButton btnUpdate, @NonNull CheckBox checkboxDocCheck,
      @NonNull FrameLayout clickableOverlay, @NonNull LinearLayout docLay, @NonNull EditText edtAge,
      @NonNull EditText edtHead, @NonNull EditText edtMember, @NonNull EditText edtNumber,
      @NonNull EditText edtWardName, @NonNull ConstraintLayout layoutNonShg,
      @NonNull LinearLayout linearBank, @NonNull LinearLayout linearCorrection,
      @NonNull ConstraintLayout linearbasicprofile, @NonNull ImageView personIcon,
      @NonNull RadioButton radioNoBankAcc, @NonNull RadioButton radioNoDoc,
      @NonNull RadioButton radioYesBankAcc, @NonNull RadioButton radioYesDoc,
      @NonNull RecyclerView recyclerDialogDocChecklist, @NonNull TextView requiredAge,
      @NonNull TextView requiredSignHoh, @NonNull TextView requiredSignMem,
      @NonNull TextView requiredSignWname, @NonNull TextView requiredSignWno,
      @NonNull NestedScrollView scroll, @NonNull AppCompatTextView tvAgeTitle,
      @NonNull AppCompatTextView tvHohTitle, @NonNull AppCompatTextView tvMemberName,
      @NonNull AppCompatTextView tvWardNameTitle, @NonNull AppCompatTextView tvWardNoTitle,
      @NonNull TextView txtDocCheck) {
    this.rootView = rootView;
    this.btnAddNonShg = btnAddNonShg;
    this.btnSave = btnSave;
    this.btnUpdate = btnUpdate;
    this.checkboxDocCheck = checkboxDocCheck;
    this.clickableOverlay = clickableOverlay;
    this.docLay = docLay;
    this.edtAge = edtAge;
    this.edtHead = edtHead;
    this.edtMember = edtMember;
    this.edtNumber = edtNumber;
    this.edtWardName = edtWardName;
    this.layoutNonShg = layoutNonShg;
    this.linearBank = linearBank;
    this.linearCorrection = linearCorrection;
    this.linearbasicprofile = linearbasicprofile;
    this.personIcon = personIcon;
    this.radioNoBankAcc = radioNoBankAcc;
    this.radioNoDoc = radioNoDoc;
    this.radioYesBankAcc = radioYesBankAcc;
    this.radioYesDoc = radioYesDoc;
    this.recyclerDialogDocChecklist = recyclerDialogDocChecklist;
    this.requiredAge = requiredAge;
    this.requiredSignHoh = requiredSignHoh;
    this.requiredSignMem = requiredSignMem;
    this.requiredSignWname = requiredSignWname;
    this.requiredSignWno = requiredSignWno;
    this.scroll = scroll;
    this.tvAgeTitle = tvAgeTitle;
    this.tvHohTitle = tvHohTitle;
    this.tvMemberName = tvMemberName;
    this.tvWardNameTitle = tvWardNameTitle;
    this.tvWardNoTitle = tvWardNoTitle;
    this.txtDocCheck = txtDocCheck;
  }

  /**
   * Returns the outermost view of the layout. When inflate ran with attachToParent false, this is
   * the view a caller still has to place in a hierarchy itself.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching. Layout parameters declared on the root element
   * therefore get no parent to be resolved against, and the caller must add getRoot() to a
   * hierarchy.
   */
  @NonNull
  public static FragmentEntitlementVoSbrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEntitlementVoSbrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so that LayoutInflater returns the layout's own root rather than the
    // parent. With true it would return the parent, and bind would then search and cast the wrong
    // view. A non-null parent is still passed so the inflater can build fitting layout parameters
    // for the root.
    View root = inflater.inflate(R.layout.fragment_entitlement_vo_sbr, parent, false);
    // Attaching is done by hand after inflating, so bind still receives the layout root. The
    // precondition is that parent must be non-null whenever attachToParent is true, or addView
    // throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can also wrap a view that was already inflated from this layout elsewhere. The view must be a
   * ConstraintLayout and must contain every one of the ids below, or this method throws.
   */
  @NonNull
  public static FragmentEntitlementVoSbrBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any break leaves this block and skips the return, landing on the error path below. The block
    // ends in a return, so control reaches the error path only through a break.
    missingId: {
      // Lookups run in this fixed order and the first null one breaks out, so only the earliest
      // missing id is ever reported. For example, if both edt_head and scroll are absent, id holds
      // R.id.edt_head when the break happens, and scroll is never searched.
      id = R.id.btn_add_non_shg;
      TextView btnAddNonShg = ViewBindings.findChildViewById(rootView, id);
      if (btnAddNonShg == null) {
        break missingId;
      }

      id = R.id.btn_save;
      AppCompatButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btn_update;
      AppCompatButton btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      // Ids are the resource names exactly as written in the layout, mixed case included, such as
      // checkbox_docCheck; renaming one in the layout requires the same change here and in the
      // field it feeds.
      id = R.id.checkbox_docCheck;
      CheckBox checkboxDocCheck = ViewBindings.findChildViewById(rootView, id);
      if (checkboxDocCheck == null) {
        break missingId;
      }

      id = R.id.clickableOverlay;
      FrameLayout clickableOverlay = ViewBindings.findChildViewById(rootView, id);
      if (clickableOverlay == null) {
        break missingId;
      }

      id = R.id.doc_lay;
      LinearLayout docLay = ViewBindings.findChildViewById(rootView, id);
      if (docLay == null) {
        break missingId;
      }

      id = R.id.edt_age;
      EditText edtAge = ViewBindings.findChildViewById(rootView, id);
      if (edtAge == null) {
        break missingId;
      }

      id = R.id.edt_head;
      EditText edtHead = ViewBindings.findChildViewById(rootView, id);
      if (edtHead == null) {
        break missingId;
      }

      id = R.id.edt_member;
      EditText edtMember = ViewBindings.findChildViewById(rootView, id);
      if (edtMember == null) {
        break missingId;
      }

      id = R.id.edt_number;
      EditText edtNumber = ViewBindings.findChildViewById(rootView, id);
      if (edtNumber == null) {
        break missingId;
      }

      id = R.id.edt_ward_name;
      EditText edtWardName = ViewBindings.findChildViewById(rootView, id);
      if (edtWardName == null) {
        break missingId;
      }

      id = R.id.layout_non_shg;
      ConstraintLayout layoutNonShg = ViewBindings.findChildViewById(rootView, id);
      if (layoutNonShg == null) {
        break missingId;
      }

      id = R.id.linear_bank;
      LinearLayout linearBank = ViewBindings.findChildViewById(rootView, id);
      if (linearBank == null) {
        break missingId;
      }

      id = R.id.linear_correction;
      LinearLayout linearCorrection = ViewBindings.findChildViewById(rootView, id);
      if (linearCorrection == null) {
        break missingId;
      }

      id = R.id.linearbasicprofile;
      ConstraintLayout linearbasicprofile = ViewBindings.findChildViewById(rootView, id);
      if (linearbasicprofile == null) {
        break missingId;
      }

      id = R.id.person_icon;
      ImageView personIcon = ViewBindings.findChildViewById(rootView, id);
      if (personIcon == null) {
        break missingId;
      }

      id = R.id.radio_noBankAcc;
      RadioButton radioNoBankAcc = ViewBindings.findChildViewById(rootView, id);
      if (radioNoBankAcc == null) {
        break missingId;
      }

      id = R.id.radio_noDoc;
      RadioButton radioNoDoc = ViewBindings.findChildViewById(rootView, id);
      if (radioNoDoc == null) {
        break missingId;
      }

      id = R.id.radio_yesBankAcc;
      RadioButton radioYesBankAcc = ViewBindings.findChildViewById(rootView, id);
      if (radioYesBankAcc == null) {
        break missingId;
      }

      id = R.id.radio_yesDoc;
      RadioButton radioYesDoc = ViewBindings.findChildViewById(rootView, id);
      if (radioYesDoc == null) {
        break missingId;
      }

      // The RecyclerView is only found here; no adapter or layout manager is set, so it shows
      // nothing until other code supplies them.
      id = R.id.recycler_dialog_docChecklist;
      RecyclerView recyclerDialogDocChecklist = ViewBindings.findChildViewById(rootView, id);
      if (recyclerDialogDocChecklist == null) {
        break missingId;
      }

      id = R.id.required_age;
      TextView requiredAge = ViewBindings.findChildViewById(rootView, id);
      if (requiredAge == null) {
        break missingId;
      }

      id = R.id.required_sign_hoh;
      TextView requiredSignHoh = ViewBindings.findChildViewById(rootView, id);
      if (requiredSignHoh == null) {
        break missingId;
      }

      id = R.id.required_sign_mem;
      TextView requiredSignMem = ViewBindings.findChildViewById(rootView, id);
      if (requiredSignMem == null) {
        break missingId;
      }

      id = R.id.required_sign_wname;
      TextView requiredSignWname = ViewBindings.findChildViewById(rootView, id);
      if (requiredSignWname == null) {
        break missingId;
      }

      id = R.id.required_sign_wno;
      TextView requiredSignWno = ViewBindings.findChildViewById(rootView, id);
      if (requiredSignWno == null) {
        break missingId;
      }

      // The search runs over the children of rootView, not rootView itself, so a view nested
      // inside scroll or the other containers is still found by its own id.
      id = R.id.scroll;
      NestedScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.tv_age_title;
      AppCompatTextView tvAgeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAgeTitle == null) {
        break missingId;
      }

      id = R.id.tv_hoh_title;
      AppCompatTextView tvHohTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHohTitle == null) {
        break missingId;
      }

      id = R.id.tv_memberName;
      AppCompatTextView tvMemberName = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberName == null) {
        break missingId;
      }

      id = R.id.tv_wardName_title;
      AppCompatTextView tvWardNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWardNameTitle == null) {
        break missingId;
      }

      id = R.id.tv_wardNo_title;
      AppCompatTextView tvWardNoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWardNoTitle == null) {
        break missingId;
      }

      id = R.id.txt_docCheck;
      TextView txtDocCheck = ViewBindings.findChildViewById(rootView, id);
      if (txtDocCheck == null) {
        break missingId;
      }

      // Reached only when all thirty-three lookups returned non-null. The cast throws
      // ClassCastException if the passed view is not a ConstraintLayout, which can happen when
      // bind is called on a view from a different layout that happens to contain all these ids.
      return new FragmentEntitlementVoSbrBinding((ConstraintLayout) rootView, btnAddNonShg, btnSave,
          btnUpdate, checkboxDocCheck, clickableOverlay, docLay, edtAge, edtHead, edtMember,
          edtNumber, edtWardName, layoutNonShg, linearBank, linearCorrection, linearbasicprofile,
          personIcon, radioNoBankAcc, radioNoDoc, radioYesBankAcc, radioYesDoc,
          recyclerDialogDocChecklist, requiredAge, requiredSignHoh, requiredSignMem,
          requiredSignWname, requiredSignWno, scroll, tvAgeTitle, tvHohTitle, tvMemberName,
          tvWardNameTitle, tvWardNoTitle, txtDocCheck);
    }
    // Reusing the label's name for this local is legal because labels and variables live in
    // separate namespaces. getResourceName gives the full "package:type/entry" form, so a missing
    // edt_head yields a message ending in ":id/edt_head", which points straight at the layout
    // entry to check.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown on purpose so that a layout lacking a required view fails
    // at bind time with the id named. Without it the failure would surface later as an unexplained
    // null field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
