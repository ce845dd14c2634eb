/*
 * Wraps the inflated entitlement-scheme form layout so callers reach its widgets through typed
 * final fields instead of repeated id lookups. Control runs inflate to bind to the private
 * constructor. The inflate overloads only produce the root view, and bind finds every required
 * child by id and stops at the first one that is absent. A binding therefore exists only when all
 * of its views were found. getRoot hands back the same root that bind received, which callers
 * attach or return as the screen's content.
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
 * Because the constructor is private and bind checks each lookup before calling it, every field of
 * an instance refers to a real view in one inflated tree. Nothing here copies or resets them
 * later.
 */
public final class FragmentEntitlementVoSbrSchemesBinding implements ViewBinding {
/**
 * Holds the exact view passed to bind, narrowed to ConstraintLayout. It is exposed only through
 * getRoot.
 */
@NonNull
private final ConstraintLayout rootView;

/**
 * The declared field type must match the widget used in the layout. The lookup in bind is assigned
 * through an inferred generic type, so a mismatch fails with ClassCastException at that assignment
 * rather than returning null.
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

/**
 * Each radio button is held as a separate field with no grouping. Checked state and mutual
 * exclusion come from the layout and the caller, not from this binding.
 */
@NonNull
public final RadioButton deathCase;

@NonNull
public final RadioButton deathCaseHusband;

@NonNull
public final TextView divider;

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
public final RadioButton empCase;

@NonNull
public final RadioButton gpCase;

@NonNull
public final RadioButton injuryCase;

@NonNull
public final LinearLayout layoutLlCmhisScheme;

@NonNull
public final LinearLayout layoutLlMsbyScheme;

@NonNull
public final ConstraintLayout layoutNonShg;

@NonNull
public final LinearLayout linearBank;

@NonNull
public final LinearLayout linearCorrection;

@NonNull
public final ConstraintLayout linearbasicprofile;

@NonNull
public final LinearLayout newLayout;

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

/**
 * Only the reference is exposed; the binding sets no adapter or layout manager, so the caller must
 * supply both before the list shows anything.
 */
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
 * Stores the references without checking them, relying on bind to have rejected any missing view
 * first.
 */
private FragmentEntitlementVoSbrSchemesBinding(@NonNull ConstraintLayout rootView,
    @NonNull TextView btnAddNonShg, @NonNull AppCompatButton btnSave,
    @NonNull AppCompatButton btnUpdate, @NonNull CheckBox checkboxDocCheck,
    @NonNull FrameLayout clickableOverlay, @NonNull RadioButton deathCase,
    @NonNull RadioButton deathCaseHusband, @NonNull TextView divider,
    @NonNull LinearLayout docLay, @NonNull EditText edtAge, @NonNull EditText edtHead,
    @NonNull EditText edtMember, @NonNull EditText edtNumber, @NonNull EditText edtWardName,
    @NonNull RadioButton empCase, @NonNull RadioButton gpCase, @NonNull RadioButton injuryCase,
    @NonNull LinearLayout layoutLlCmhisScheme, @NonNull LinearLayout layoutLlMsbyScheme,
    @NonNull ConstraintLayout layoutNonShg, @NonNull LinearLayout linearBank,
    @NonNull LinearLayout linearCorrection, @NonNull ConstraintLayout linearbasicprofile,
    @NonNull LinearLayout newLayout, @NonNull ImageView personIcon,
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
  this.deathCase = deathCase;
  this.deathCaseHusband = deathCaseHusband;
  this.divider = divider;
  this.docLay = docLay;
  this.edtAge = edtAge;
  this.edtHead = edtHead;
  this.edtMember = edtMember;
  this.edtNumber = edtNumber;
  this.edtWardName = edtWardName;
  this.empCase = empCase;
  this.gpCase = gpCase;
  this.injuryCase = injuryCase;
  this.layoutLlCmhisScheme = layoutLlCmhisScheme;
  this.layoutLlMsbyScheme = layoutLlMsbyScheme;
  this.layoutNonShg = layoutNonShg;
  this.linearBank = linearBank;
  this.linearCorrection = linearCorrection;
  this.linearbasicprofile = linearbasicprofile;
  this.newLayout = newLayout;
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

@Override
@NonNull
public ConstraintLayout getRoot() {
  // Returns the root that bind received, typed as ConstraintLayout rather than View.
  return rootView;
}

/**
 * Passing no parent means LayoutInflater ignores the root element's layout_ attributes, so the
 * caller must give the root layout parameters when adding it somewhere.
 */
@NonNull
public static FragmentEntitlementVoSbrSchemesBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

/**
 * With a parent, the root's layout attributes are resolved against it. Whether the root is also
 * added to that parent depends only on attachToParent.
 */
@NonNull
public static FragmentEntitlementVoSbrSchemesBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // Inflation never attaches by itself here, so the inflated view is always the layout root and
  // can be passed straight to bind.
  View root = inflater.inflate(R.layout.fragment_entitlement_vo_sbr_schemes, parent, false);
  // When attachToParent is true, parent must be non-null, or addView throws NullPointerException.
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

/**
 * Can also wrap a root inflated elsewhere, as long as it holds every required id and is itself a
 * ConstraintLayout.
 */
@NonNull
public static FragmentEntitlementVoSbrSchemesBinding bind(@NonNull View rootView) {
  // Each lookup breaks out with the id of the first missing view.
  int id;
  // The labeled block lets any failed lookup jump past the return to the error code below. The id
  // is declared outside the block so that its last assigned value is still readable there.
  missingId: {
    // The lookup order decides which id gets reported. For example, if both btn_save and edt_age
    // are absent, only btn_save is named, because the block is left before edt_age is tried.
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

    id = R.id.death_case;
    RadioButton deathCase = ViewBindings.findChildViewById(rootView, id);
    if (deathCase == null) {
      break missingId;
    }

    id = R.id.death_case_husband;
    RadioButton deathCaseHusband = ViewBindings.findChildViewById(rootView, id);
    if (deathCaseHusband == null) {
      break missingId;
    }

    id = R.id.divider;
    TextView divider = ViewBindings.findChildViewById(rootView, id);
    if (divider == null) {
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

    id = R.id.emp_case;
    RadioButton empCase = ViewBindings.findChildViewById(rootView, id);
    if (empCase == null) {
      break missingId;
    }

    id = R.id.gp_case;
    RadioButton gpCase = ViewBindings.findChildViewById(rootView, id);
    if (gpCase == null) {
      break missingId;
    }

    id = R.id.injury_case;
    RadioButton injuryCase = ViewBindings.findChildViewById(rootView, id);
    if (injuryCase == null) {
      break missingId;
    }

    id = R.id.layout_ll_cmhis_scheme;
    LinearLayout layoutLlCmhisScheme = ViewBindings.findChildViewById(rootView, id);
    if (layoutLlCmhisScheme == null) {
      break missingId;
    }

    id = R.id.layout_ll_msby_scheme;
    LinearLayout layoutLlMsbyScheme = ViewBindings.findChildViewById(rootView, id);
    if (layoutLlMsbyScheme == null) {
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

    id = R.id.new_layout;
    LinearLayout newLayout = ViewBindings.findChildViewById(rootView, id);
    if (newLayout == null) {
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

    id = R.id.txt_docCheck;
    TextView txtDocCheck = ViewBindings.findChildViewById(rootView, id);
    if (txtDocCheck == null) {
      break missingId;
    }

    // The root is cast only after all lookups succeed. A root of another type throws
    // ClassCastException here, even when every child id was present.
    return new FragmentEntitlementVoSbrSchemesBinding((ConstraintLayout) rootView, btnAddNonShg,
        btnSave, btnUpdate, checkboxDocCheck, clickableOverlay, deathCase, deathCaseHusband,
        divider, docLay, edtAge, edtHead, edtMember, edtNumber, edtWardName, empCase, gpCase,
        injuryCase, layoutLlCmhisScheme, layoutLlMsbyScheme, layoutNonShg, linearBank,
        linearCorrection, linearbasicprofile, newLayout, personIcon, radioNoBankAcc, radioNoDoc,
        radioYesBankAcc, radioYesDoc, recyclerDialogDocChecklist, requiredAge, requiredSignHoh,
        requiredSignMem, requiredSignWname, requiredSignWno, scroll, tvAgeTitle, tvHohTitle,
        tvMemberName, tvWardNameTitle, tvWardNoTitle, txtDocCheck);
  }
  // Turns the numeric id into its full resource name in package:type/entry form. The message then
  // names the view, for example ending in id/btn_update, instead of showing a bare integer.
  String missingId = rootView.getResources().getResourceName(id);
  // A missing view is reported as an unchecked NullPointerException, so callers of inflate or bind
  // receive no checked exception to handle.
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
