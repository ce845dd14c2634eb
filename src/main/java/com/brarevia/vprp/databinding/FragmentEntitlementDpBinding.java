/*
 * Binds the views of the fragment_entitlement_dp layout to typed fields, so callers reach its
 * buttons, text fields, radio buttons, check box, list and scroll container without their own
 * lookups. Callers use one of the inflate overloads or call bind on an already inflated tree, and
 * both paths end in bind. bind looks up every id in turn and builds the object through the private
 * constructor. The two header areas are held not as views but as their own binding objects, built
 * by their classes' bind. If any required view is absent, bind stops at that id and throws instead
 * of returning a partial binding.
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

/**
 * Only bind calls the private constructor, and only after every lookup has returned a view, so
 * each public field is non-null and refers to a view inside the tree returned by getRoot; all
 * fields are final and set once.
 */
public final class FragmentEntitlementDpBinding implements ViewBinding {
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
  public final CheckBox checkboxDocCheck;

  @NonNull
  public final ConstraintLayout clBottomLayout;

  @NonNull
  public final TextView divider;

  @NonNull
  public final EditText edtAge;

  @NonNull
  public final EditText edtBeneficiary;

  /**
   * Declared and looked up as a TextView, not an EditText, even though its name shares the edt
   * prefix of the input fields.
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
  public final RadioButton radioBeneficiary;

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

  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final LayoutVoTopDetailsBinding topBackBar;

  @NonNull
  public final LayoutBasicProfileTopNewThemeBinding topBar;

  @NonNull
  public final TextView txtDocCheck;

  @NonNull
  public final TextView txtSchemeTitle;

  /**
   * Private so that a binding can only come from bind, which has already found every argument; it
   * stores each reference without further checks.
   */
  private FragmentEntitlementDpBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnAddRequest, @NonNull AppCompatButton btnSave,
      @NonNull AppCompatButton btnSubmit, @NonNull AppCompatButton btnUpdate,
      @NonNull CheckBox checkboxDocCheck, @NonNull ConstraintLayout clBottomLayout,
      @NonNull TextView divider, @NonNull EditText edtAge, @NonNull EditText edtBeneficiary,
      @NonNull TextView edtBeneficiaryLabl, @NonNull EditText edtHead, @NonNull EditText edtMember,
      @NonNull EditText edtName, @NonNull EditText edtNameOfShg, @NonNull EditText edtNumber,
      @NonNull RadioButton radioBeneficiary, @NonNull RadioGroup radioGroupSelfBeneficiary,
      @NonNull RadioButton radioNoBankAcc, @NonNull RadioButton radioNoDoc,
      @NonNull RadioButton radioSelf, @NonNull RadioButton radioYesBankAcc,
      @NonNull RadioButton radioYesDoc, @NonNull RecyclerView recyclerDialogDocChecklist,
      @NonNull NestedScrollView scroll, @NonNull LayoutVoTopDetailsBinding topBackBar,
      @NonNull LayoutBasicProfileTopNewThemeBinding topBar, @NonNull TextView txtDocCheck,
      @NonNull TextView txtSchemeTitle) {
    this.rootView = rootView;
    this.btnAddRequest = btnAddRequest;
    this.btnSave = btnSave;
    this.btnSubmit = btnSubmit;
    this.btnUpdate = btnUpdate;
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
    this.radioBeneficiary = radioBeneficiary;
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
    // Returns the same root that bind received, so the caller can attach it or use it as the
    // content view.
    return rootView;
  }

  @NonNull
  public static FragmentEntitlementDpBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout parameters on the layout's root are not resolved against
    // any container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEntitlementDpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can create layout parameters for the root from it,
    // while false keeps the inflater from attaching; attaching is done below only when asked.
    View root = inflater.inflate(R.layout.fragment_entitlement_dp, parent, false);
    if (attachToParent) {
      // Attaching after inflation, rather than through the inflater, keeps root as the inflated
      // layout itself; with attachToRoot true the inflater would return the parent instead.
      parent.addView(root);
    }
    // Binding runs after attaching, so a missing id still throws even though the view was already
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentEntitlementDpBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id in id before searching, and any null result breaks out of this
    // labeled block; code after the block therefore runs only on failure and knows from id which
    // view was missing.
    missingId: {
      id = R.id.btn_addRequest;
      // findChildViewById searches the descendants of rootView; the result type comes from the
      // variable it is assigned to, so a view of a different class under this id would fail with a
      // ClassCastException rather than null.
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

      id = R.id.radio_beneficiary;
      RadioButton radioBeneficiary = ViewBindings.findChildViewById(rootView, id);
      if (radioBeneficiary == null) {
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
      NestedScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.top_back_bar;
      // Looked up as a plain View because the header is wrapped by its own binding class in the
      // next step, not stored directly.
      View topBackBar = ViewBindings.findChildViewById(rootView, id);
      if (topBackBar == null) {
        break missingId;
      }
      // Binding the nested layout may throw on its own missing children before the remaining ids
      // of this layout are checked.
      LayoutVoTopDetailsBinding binding_topBackBar = LayoutVoTopDetailsBinding.bind(topBackBar);

      id = R.id.top_bar;
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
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

      // Reached only when every lookup succeeded; the root is cast to ConstraintLayout, so bind
      // expects the layout's outermost view to be one.
      return new FragmentEntitlementDpBinding((ConstraintLayout) rootView, btnAddRequest, btnSave,
          btnSubmit, btnUpdate, checkboxDocCheck, clBottomLayout, divider, edtAge, edtBeneficiary,
          edtBeneficiaryLabl, edtHead, edtMember, edtName, edtNameOfShg, edtNumber, radioBeneficiary,
          radioGroupSelfBeneficiary, radioNoBankAcc, radioNoDoc, radioSelf, radioYesBankAcc,
          radioYesDoc, recyclerDialogDocChecklist, scroll, binding_topBackBar, binding_topBar,
          txtDocCheck, txtSchemeTitle);
    }
    // id still holds the failed lookup; getResourceName turns it into the full name in
    // package:type/entry form, for example ending in id/edt_age when edt_age was the first view
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException carrying that name, so no binding is ever
    // returned with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
