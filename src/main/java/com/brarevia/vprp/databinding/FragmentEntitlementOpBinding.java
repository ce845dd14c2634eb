/*
 * Binds the fragment_entitlement_op layout to typed fields: buttons, checkboxes, text inputs,
 * radio groups with their buttons, a RecyclerView, a NestedScrollView and two included top bars.
 * Either inflate method creates the view tree and then calls bind, and bind can also be called on
 * a root that was inflated elsewhere. bind searches for each ID in a fixed order, wraps the
 * included bars in their own binding classes, and only then builds an instance, so no field is
 * ever null. If any ID has no matching view, no binding is built and a NullPointerException is
 * thrown that names that ID.
 */
package com.brarevia.vprp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarevia.vprp.R;

public final class FragmentEntitlementOpBinding implements ViewBinding {
  /**
   * Layout root, set once in the constructor and exposed only through getRoot, which callers use
   * to attach the whole tree.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnAddRequest;

  @NonNull
  public final AppCompatButton btnSave;

  @NonNull
  public final AppCompatButton btnSubmit;

  @NonNull
  public final AppCompatButton btnUpdate;

  @NonNull
  public final CheckBox checkboxAge;

  @NonNull
  public final CheckBox checkboxBplCard;

  @NonNull
  public final CheckBox checkboxDocCheck;

  @NonNull
  public final ConstraintLayout clBottomLayout;

  /**
   * Declared as a TextView, so the view found under the divider ID must be a TextView or a
   * subclass of it.
   */
  @NonNull
  public final TextView divider;

  @NonNull
  public final EditText edtAge;

  @NonNull
  public final EditText edtBeneficiary;

  /**
   * Typed as a TextView even though its name starts with edt. Code that needs EditText behaviour
   * from it must go through a cast, and the lookup in bind accepts any TextView.
   */
  @NonNull
  public final TextView edtBeneficiaryLabl;

  @NonNull
  public final EditText edtHead;

  @NonNull
  public final EditText edtMember;

  @NonNull
  public final EditText edtName;

  @NonNull
  public final EditText edtNameOfShg;

  @NonNull
  public final EditText edtNumber;

  @NonNull
  public final RadioButton radioAge;

  @NonNull
  public final RadioButton radioApl;

  @NonNull
  public final RadioButton radioBeneficiary;

  @NonNull
  public final RadioGroup radioGroupAgeApl;

  @NonNull
  public final RadioGroup radioGroupSelfBeneficiary;

  @NonNull
  public final RadioButton radioNoBankAcc;

  @NonNull
  public final RadioButton radioNoDoc;

  @NonNull
  public final RadioButton radioSelf;

  @NonNull
  public final RadioButton radioYesBankAcc;

  @NonNull
  public final RadioButton radioYesDoc;

  @NonNull
  public final RecyclerView recyclerDialogDocChecklist;

  /**
   * The scrolling container is bound as a NestedScrollView, so the view with the scroll ID must be
   * that class or a subclass of it.
   */
  @NonNull
  public final NestedScrollView scroll;

  /**
   * A binding object rather than a View, so fields of the included top_back_bar layout can be
   * reached through it.
   */
  @NonNull
  public final LayoutVoTopDetailsBinding topBackBar;

  /**
   * Binding for the included top_bar layout, created in bind from the View found under that ID.
   */
  @NonNull
  public final LayoutBasicProfileTopNewThemeBinding topBar;

  @NonNull
  public final TextView txtDocCheck;

  @NonNull
  public final TextView txtSchemeTitle;

  /**
   * Private constructor that only stores references. bind is the only caller, and it supplies a
   * non-null value for every parameter.
   */
  private FragmentEntitlementOpBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnAddRequest, @NonNull AppCompatButton btnSave,
      @NonNull AppCompatButton btnSubmit, @NonNull AppCompatButton btnUpdate,
      @NonNull CheckBox checkboxAge, @NonNull CheckBox checkboxBplCard,
      @NonNull CheckBox checkboxDocCheck, @NonNull ConstraintLayout clBottomLayout,
      @NonNull TextView divider, @NonNull EditText edtAge, @NonNull EditText edtBeneficiary,
      @NonNull TextView edtBeneficiaryLabl, @NonNull EditText edtHead, @NonNull EditText edtMember,
      @NonNull EditText edtName, @NonNull EditText edtNameOfShg, @NonNull EditText edtNumber,
      @NonNull RadioButton radioAge, @NonNull RadioButton radioApl,
      @NonNull RadioButton radioBeneficiary, @NonNull RadioGroup radioGroupAgeApl,
      @NonNull RadioGroup radioGroupSelfBeneficiary, @NonNull RadioButton radioNoBankAcc,
      @NonNull RadioButton radioNoDoc, @NonNull RadioButton radioSelf,
      @NonNull RadioButton radioYesBankAcc, @NonNull RadioButton radioYesDoc,
      @NonNull RecyclerView recyclerDialogDocChecklist, @NonNull NestedScrollView scroll,
      @NonNull LayoutVoTopDetailsBinding topBackBar, @NonNull LayoutBasicProfileTopNewThemeBinding topBar,
      @NonNull TextView txtDocCheck, @NonNull TextView txtSchemeTitle) {
    this.rootView = rootView;
    this.btnAddRequest = btnAddRequest;
    this.btnSave = btnSave;
    this.btnSubmit = btnSubmit;
    this.btnUpdate = btnUpdate;
    this.checkboxAge = checkboxAge;
    this.checkboxBplCard = checkboxBplCard;
    this.checkboxDocCheck = checkboxDocCheck;
    this.clBottomLayout = clBottomLayout;
    this.divider = divider;
    this.edtAge = edtAge;
    this.edtBeneficiary = edtBeneficiary;
    this.edtBeneficiaryLabl = edtBeneficiaryLabl;
    this.edtHead = edtHead;
    this.edtMember = edtMember;
    this.edtName = edtName;
    this.edtNameOfShg = edtNameOfShg;
    this.edtNumber = edtNumber;
    this.radioAge = radioAge;
    this.radioApl = radioApl;
    this.radioBeneficiary = radioBeneficiary;
    this.radioGroupAgeApl = radioGroupAgeApl;
    this.radioGroupSelfBeneficiary = radioGroupSelfBeneficiary;
    this.radioNoBankAcc = radioNoBankAcc;
    this.radioNoDoc = radioNoDoc;
    this.radioSelf = radioSelf;
    this.radioYesBankAcc = radioYesBankAcc;
    this.radioYesDoc = radioYesDoc;
    this.recyclerDialogDocChecklist = recyclerDialogDocChecklist;
    this.scroll = scroll;
    this.topBackBar = topBackBar;
    this.topBar = topBar;
    this.txtDocCheck = txtDocCheck;
    this.txtSchemeTitle = txtSchemeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEntitlementOpBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root's layout params are not applied until
    // the caller places the view in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEntitlementOpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the layout root. Passing parent still
    // lets the root's layout_* attributes be read against that parent.
    View root = inflater.inflate(R.layout.fragment_entitlement_op, parent, false);
    // This branch adds root to parent by hand, so parent must not be null when attachToParent is
    // true.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a required view is missing the exception is thrown with the
    // root already attached to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentEntitlementOpBinding bind(@NonNull View rootView) {
    // Each lookup first stores its ID here. Breaking out of the labelled block then leaves the
    // failing ID in id for the error message after the block.
    int id;
    missingId: {
      // Lookups go in this order and stop at the first one that finds nothing. For example, if
      // btn_addRequest and btn_save exist but btn_submit does not, id ends as R.id.btn_submit and
      // btn_update and later IDs are never searched.
      id = R.id.btn_addRequest;
      // findChildViewById is generic, so if a view with this ID exists but is not an
      // AppCompatButton, a ClassCastException is thrown at this assignment before the null check
      // runs.
      AppCompatButton btnAddRequest = ViewBindings.findChildViewById(rootView, id);
      if (btnAddRequest == null) {
        break missingId;
      }

      id = R.id.btn_save;
      AppCompatButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      AppCompatButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.btn_update;
      AppCompatButton btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.checkbox_age;
      CheckBox checkboxAge = ViewBindings.findChildViewById(rootView, id);
      if (checkboxAge == null) {
        break missingId;
      }

      id = R.id.checkbox_bplCard;
      CheckBox checkboxBplCard = ViewBindings.findChildViewById(rootView, id);
      if (checkboxBplCard == null) {
        break missingId;
      }

      id = R.id.checkbox_docCheck;
      CheckBox checkboxDocCheck = ViewBindings.findChildViewById(rootView, id);
      if (checkboxDocCheck == null) {
        break missingId;
      }

      id = R.id.cl_bottom_layout;
      ConstraintLayout clBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (clBottomLayout == null) {
        break missingId;
      }

      id = R.id.divider;
      TextView divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.edt_age;
      EditText edtAge = ViewBindings.findChildViewById(rootView, id);
      if (edtAge == null) {
        break missingId;
      }

      id = R.id.edt_beneficiary;
      EditText edtBeneficiary = ViewBindings.findChildViewById(rootView, id);
      if (edtBeneficiary == null) {
        break missingId;
      }

      id = R.id.edt_beneficiary_labl;
      // Looked up as a TextView, matching the field type, so a plain TextView in the layout under
      // this ID satisfies the lookup.
      TextView edtBeneficiaryLabl = ViewBindings.findChildViewById(rootView, id);
      if (edtBeneficiaryLabl == null) {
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

      id = R.id.edt_name;
      EditText edtName = ViewBindings.findChildViewById(rootView, id);
      if (edtName == null) {
        break missingId;
      }

      id = R.id.edt_nameOfShg;
      EditText edtNameOfShg = ViewBindings.findChildViewById(rootView, id);
      if (edtNameOfShg == null) {
        break missingId;
      }

      id = R.id.edt_number;
      EditText edtNumber = ViewBindings.findChildViewById(rootView, id);
      if (edtNumber == null) {
        break missingId;
      }

      id = R.id.radio_age;
      RadioButton radioAge = ViewBindings.findChildViewById(rootView, id);
      if (radioAge == null) {
        break missingId;
      }

      id = R.id.radio_apl;
      RadioButton radioApl = ViewBindings.findChildViewById(rootView, id);
      if (radioApl == null) {
        break missingId;
      }

      id = R.id.radio_beneficiary;
      RadioButton radioBeneficiary = ViewBindings.findChildViewById(rootView, id);
      if (radioBeneficiary == null) {
        break missingId;
      }

      id = R.id.radioGroupAgeApl;
      RadioGroup radioGroupAgeApl = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupAgeApl == null) {
        break missingId;
      }

      id = R.id.radioGroupSelfBeneficiary;
      RadioGroup radioGroupSelfBeneficiary = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupSelfBeneficiary == null) {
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

      id = R.id.radio_self;
      RadioButton radioSelf = ViewBindings.findChildViewById(rootView, id);
      if (radioSelf == null) {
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

      id = R.id.scroll;
      // The NestedScrollView is checked like every other view, so a layout without the scroll ID
      // cannot be bound.
      NestedScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.top_back_bar;
      View topBackBar = ViewBindings.findChildViewById(rootView, id);
      if (topBackBar == null) {
        break missingId;
      }
      // The found View is bound by LayoutVoTopDetailsBinding.bind, which performs its own checks
      // and can fail for views missing inside the included bar.
      LayoutVoTopDetailsBinding binding_topBackBar = LayoutVoTopDetailsBinding.bind(topBackBar);

      id = R.id.top_bar;
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      // Same wrapping for top_bar through LayoutBasicProfileTopNewThemeBinding.bind. The raw View
      // is not stored, only the binding is.
      LayoutBasicProfileTopNewThemeBinding binding_topBar = LayoutBasicProfileTopNewThemeBinding.bind(topBar);

      id = R.id.txt_docCheck;
      TextView txtDocCheck = ViewBindings.findChildViewById(rootView, id);
      if (txtDocCheck == null) {
        break missingId;
      }

      id = R.id.txt_scheme_title;
      TextView txtSchemeTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSchemeTitle == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. The cast fails with ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new FragmentEntitlementOpBinding((ConstraintLayout) rootView, btnAddRequest, btnSave,
          btnSubmit, btnUpdate, checkboxAge, checkboxBplCard, checkboxDocCheck, clBottomLayout,
          divider, edtAge, edtBeneficiary, edtBeneficiaryLabl, edtHead, edtMember, edtName,
          edtNameOfShg, edtNumber, radioAge, radioApl, radioBeneficiary, radioGroupAgeApl,
          radioGroupSelfBeneficiary, radioNoBankAcc, radioNoDoc, radioSelf, radioYesBankAcc,
          radioYesDoc, recyclerDialogDocChecklist, scroll, binding_topBackBar, binding_topBar,
          txtDocCheck, txtSchemeTitle);
    }
    // Maps the ID left by the failed lookup to its resource name, in the form package:id/entry,
    // for a readable error.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning a partly filled binding, which keeps
    // every public field non-null as its annotation states.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
