/*
 * Gives typed references to the identified views of the fragment_entitlement_vo_dp layout, so
 * calling code can reach them without repeated lookups. Callers either inflate the layout through
 * one of the two inflate overloads, both of which end in bind, or pass an already inflated root
 * straight to bind. bind looks up each child by resource id in a fixed order. Only when every
 * lookup succeeds does it build the holder, whose getRoot returns the top ConstraintLayout. The
 * first id that cannot be found stops the search and is reported by name in a
 * NullPointerException, so a partly filled binding is never returned.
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
 * Every field is final and is set once by the private constructor, so a binding instance never
 * changes which views it points at. It holds view references and no other state.
 */
public final class FragmentEntitlementVoDpBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, so callers get it typed as a ConstraintLayout
   * rather than a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below comes from a lookup in bind that was checked against null before
   * construction, so code using the binding can read these fields without null checks.
   */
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

  private FragmentEntitlementVoDpBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnAddNonShg, @NonNull AppCompatButton btnSave,
      @NonNull AppCompatButton btnUpdate, @NonNull CheckBox checkboxDocCheck,
      @NonNull FrameLayout clickableOverlay, @NonNull LinearLayout docLay,
      @NonNull EditText edtAge, @NonNull EditText edtHead, @NonNull EditText edtMember,
      @NonNull EditText edtNumber, @NonNull EditText edtWardName,
      @NonNull ConstraintLayout layoutNonShg, @NonNull LinearLayout linearBank,
      @NonNull LinearLayout linearCorrection, @NonNull ConstraintLayout linearbasicprofile,
      @NonNull ImageView personIcon, @NonNull RadioButton radioNoBankAcc,
      @NonNull RadioButton radioNoDoc, @NonNull RadioButton radioYesBankAcc,
      @NonNull RadioButton radioYesDoc, @NonNull RecyclerView recyclerDialogDocChecklist,
      @NonNull TextView requiredAge, @NonNull TextView requiredSignHoh,
      @NonNull TextView requiredSignMem, @NonNull TextView requiredSignWname,
      @NonNull TextView requiredSignWno, @NonNull NestedScrollView scroll,
      @NonNull AppCompatTextView tvAgeTitle, @NonNull AppCompatTextView tvHohTitle,
      @NonNull AppCompatTextView tvMemberName, @NonNull AppCompatTextView tvWardNameTitle,
      @NonNull AppCompatTextView tvWardNoTitle, @NonNull TextView txtDocCheck) {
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
   * Narrows the View return type of ViewBinding.getRoot to ConstraintLayout. It returns the same
   * object that was passed to bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEntitlementVoDpBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the inflated root is not attached anywhere. With a null
    // parent, LayoutInflater cannot build LayoutParams from the layout_ attributes on the root
    // element.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEntitlementVoDpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attaching is requested. With true,
    // LayoutInflater would return the parent instead of the layout's own root, and bind needs the
    // layout root. Passing the parent still lets the inflater create matching LayoutParams for the
    // root.
    View root = inflater.inflate(R.layout.fragment_entitlement_vo_dp, parent, false);
    // A caller that passes true together with a null parent gets a NullPointerException here,
    // because nothing guards the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so inflated and pre-inflated views are checked by the same
    // rules.
    return bind(root);
  }

  @NonNull
  public static FragmentEntitlementVoDpBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id of the
    // lookup that failed. The error message below depends on that value.
    int id;
    // Each lookup breaks out of this block on null, and the block's only normal exit is the return
    // after the last lookup. For example, if btn_save is absent, the break at that step leaves id
    // equal to R.id.btn_save. The later lookups are skipped, and the exception names that id.
    missingId: {
      id = R.id.btn_add_non_shg;
      // findChildViewById returns null when no view with the id is found. Because its result is
      // generic, a view that exists with this id but has a different class would fail with a
      // ClassCastException at this assignment, not at the null check.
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

      id = R.id.checkbox_docCheck;
      CheckBox checkboxDocCheck = ViewBindings.findChildViewById(rootView, id);
      if (checkboxDocCheck == null) {
        break missingId;
      }

      // The overlay, the layouts and the scroll view are checked the same way as the input
      // widgets, so removing any identified view from the XML makes every bind call fail, not just
      // code that uses that view.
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

      // The two radio pairs are looked up one by one; nothing in this class links them, so any
      // grouping or mutual exclusion is set in the layout or by calling code.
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

      // Only the RecyclerView itself is fetched here; it has no adapter or layout manager until
      // calling code attaches them.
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

      // Last lookup; reaching the return below means all the ids in the list were found.
      id = R.id.txt_docCheck;
      TextView txtDocCheck = ViewBindings.findChildViewById(rootView, id);
      if (txtDocCheck == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups. A root that is not a ConstraintLayout
      // raises a ClassCastException instead of the missing-view error. The arguments must follow
      // the constructor's parameter order exactly. Several neighbours share a type, such as the
      // five EditTexts and the five AppCompatTextViews, so swapping two of them would still
      // compile but would bind the wrong view to a field.
      return new FragmentEntitlementVoDpBinding((ConstraintLayout) rootView, btnAddNonShg, btnSave,
          btnUpdate, checkboxDocCheck, clickableOverlay, docLay, edtAge, edtHead, edtMember,
          edtNumber, edtWardName, layoutNonShg, linearBank, linearCorrection, linearbasicprofile,
          personIcon, radioNoBankAcc, radioNoDoc, radioYesBankAcc, radioYesDoc,
          recyclerDialogDocChecklist, requiredAge, requiredSignHoh, requiredSignMem,
          requiredSignWname, requiredSignWno, scroll, tvAgeTitle, tvHohTitle, tvMemberName,
          tvWardNameTitle, tvWardNoTitle, txtDocCheck);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // shows which layout id is missing rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers never receive a binding with unset fields. The
    // failure shows up at bind time, not later when a field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
