/*
 * Binds the views of layout fragment_entitlement_gp_wp to typed, non-null fields, so callers reach
 * them without their own findViewById calls. Either inflate overload inflates the layout and
 * passes the resulting root to bind. bind looks up every required child by ID in a fixed order and
 * calls the private constructor only after all 21 lookups succeed, so a binding never holds a null
 * view. bind casts the root to LinearLayout, so the layout's top element must be of that type.
 * Once built, the object holds only final references into the view tree it wraps and keeps no
 * other state.
 */
package com.brarevia.vprp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarevia.vprp.R;

/**
 * A view binding for R.layout.fragment_entitlement_gp_wp.
 */
public final class FragmentEntitlementGpWpBinding implements ViewBinding {
  /**
   * Root of the inflated tree, exposed only through getRoot with the LinearLayout type; unlike the
   * child fields it is not looked up by ID but is the view bind was given.
   */
  @androidx.annotation.NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field is assigned once by the constructor from a lookup in bind and points
   * into the rootView subtree, so it stays valid only as long as that view tree is in use.
   */
  @androidx.annotation.NonNull
  public final androidx.appcompat.widget.AppCompatButton btnAddRequest;

  @androidx.annotation.NonNull
  public final androidx.appcompat.widget.AppCompatButton btnSave;

  @androidx.annotation.NonNull
  public final androidx.appcompat.widget.AppCompatButton btnSubmit;

  @androidx.annotation.NonNull
  public final androidx.appcompat.widget.AppCompatButton btnUpdate;

  @androidx.annotation.NonNull
  public final android.widget.CheckBox checkboxDocCheck;

  @androidx.annotation.NonNull
  public final android.widget.EditText edtAge;

  @androidx.annotation.NonNull
  public final android.widget.EditText edtBeneficiary;

  @androidx.annotation.NonNull
  public final android.widget.EditText edtHead;

  @androidx.annotation.NonNull
  public final android.widget.EditText edtMember;

  @androidx.annotation.NonNull
  public final android.widget.EditText edtName;

  @androidx.annotation.NonNull
  public final android.widget.EditText edtNameOfShg;

  @androidx.annotation.NonNull
  public final android.widget.EditText edtNumber;

  @androidx.annotation.NonNull
  public final android.widget.RadioButton radioBeneficiary;

  /**
   * Radio group for self / beneficiary
   */
  @androidx.annotation.NonNull
  public final android.widget.RadioGroup radioGroupSelfBeneficiary;

  @androidx.annotation.NonNull
  public final android.widget.RadioButton radioNoBankAcc;

  @androidx.annotation.NonNull
  public final android.widget.RadioButton radioNoDoc;

  @androidx.annotation.NonNull
  public final android.widget.RadioButton radioSelf;

  @androidx.annotation.NonNull
  public final android.widget.RadioButton radioYesBankAcc;

  @androidx.annotation.NonNull
  public final android.widget.RadioButton radioYesDoc;

  @androidx.annotation.NonNull
  public final android.widget.TextView txtDocCheck;

  @androidx.annotation.NonNull
  public final android.widget.TextView txtSchemeTitle;

  /**
   * Private so that instances come only from bind, which guarantees every argument is a non-null
   * view found under the root. Parameter order matches the single call in bind, so adding a view
   * means adding a field, a parameter, an assignment and a lookup in matching positions.
   */
  private FragmentEntitlementGpWpBinding(@androidx.annotation.NonNull LinearLayout rootView,
      @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatButton btnAddRequest,
      @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatButton btnSave,
      @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatButton btnSubmit,
      @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatButton btnUpdate,
      @androidx.annotation.NonNull android.widget.CheckBox checkboxDocCheck,
      @androidx.annotation.NonNull android.widget.EditText edtAge,
      @androidx.annotation.NonNull android.widget.EditText edtBeneficiary,
      @androidx.annotation.NonNull android.widget.EditText edtHead,
      @androidx.annotation.NonNull android.widget.EditText edtMember,
      @androidx.annotation.NonNull android.widget.EditText edtName,
      @androidx.annotation.NonNull android.widget.EditText edtNameOfShg,
      @androidx.annotation.NonNull android.widget.EditText edtNumber,
      @androidx.annotation.NonNull android.widget.RadioButton radioBeneficiary,
      @androidx.annotation.NonNull android.widget.RadioGroup radioGroupSelfBeneficiary,
      @androidx.annotation.NonNull android.widget.RadioButton radioNoBankAcc,
      @androidx.annotation.NonNull android.widget.RadioButton radioNoDoc,
      @androidx.annotation.NonNull android.widget.RadioButton radioSelf,
      @androidx.annotation.NonNull android.widget.RadioButton radioYesBankAcc,
      @androidx.annotation.NonNull android.widget.RadioButton radioYesDoc,
      @androidx.annotation.NonNull android.widget.TextView txtDocCheck,
      @androidx.annotation.NonNull android.widget.TextView txtSchemeTitle) {
    this.rootView = rootView;
    this.btnAddRequest = btnAddRequest;
    this.btnSave = btnSave;
    this.btnSubmit = btnSubmit;
    this.btnUpdate = btnUpdate;
    this.checkboxDocCheck = checkboxDocCheck;
    this.edtAge = edtAge;
    this.edtBeneficiary = edtBeneficiary;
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
    this.txtDocCheck = txtDocCheck;
    this.txtSchemeTitle = txtSchemeTitle;
  }

  /**
   * Returns the root with the narrower LinearLayout type, which the ViewBinding interface allows
   * as a covariant return; this is the view a caller attaches or returns as its content.
   */
  @Override
  @androidx.annotation.NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment; with a null parent the layout_ attributes of the
   * root element are not turned into LayoutParams, so a caller adding the root to a container must
   * supply params itself.
   */
  @androidx.annotation.NonNull
  public static FragmentEntitlementGpWpBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static FragmentEntitlementGpWpBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's LayoutParams are generated for that container type;
    // attachToRoot stays false so that inflate returns the layout root rather than the parent,
    // which is the view bind needs.
    View root = inflater.inflate(R.layout.fragment_entitlement_gp_wp, parent, false);
    // Attaching by hand after inflation keeps root pointing at the layout itself; when
    // attachToParent is true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The freshly inflated tree goes through the same ID checks as any view handed to bind
    // directly.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds the required IDs, not only one produced by inflate here.
   * It throws NullPointerException on the first missing ID, and ClassCastException if the root is
   * not a LinearLayout or a found view has a different type than its field.
   */
  @androidx.annotation.NonNull
  public static FragmentEntitlementGpWpBinding bind(@androidx.annotation.NonNull View rootView) {
    // Declared outside the labelled block so that, after a break, it still holds the ID whose
    // lookup failed, for use in the error message below.
    int id;
    // Each step assigns id before its lookup and breaks out of this block on a null result, so the
    // code after the block runs only on failure; for example, if btn_save is absent, id equals
    // R.id.btn_save and the remaining 19 lookups are skipped.
    missingId: {
      id = R.id.btn_addRequest;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when none carries the ID; the generic result is cast to the declared local type on
      // assignment.
      androidx.appcompat.widget.AppCompatButton btnAddRequest = ViewBindings.findChildViewById(rootView, id);
      if (btnAddRequest == null) {
        break missingId;
      }

      id = R.id.btn_save;
      androidx.appcompat.widget.AppCompatButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      androidx.appcompat.widget.AppCompatButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.btn_update;
      androidx.appcompat.widget.AppCompatButton btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.checkbox_docCheck;
      android.widget.CheckBox checkboxDocCheck = ViewBindings.findChildViewById(rootView, id);
      if (checkboxDocCheck == null) {
        break missingId;
      }

      id = R.id.edt_age;
      android.widget.EditText edtAge = ViewBindings.findChildViewById(rootView, id);
      if (edtAge == null) {
        break missingId;
      }

      id = R.id.edt_beneficiary;
      android.widget.EditText edtBeneficiary = ViewBindings.findChildViewById(rootView, id);
      if (edtBeneficiary == null) {
        break missingId;
      }

      id = R.id.edt_head;
      android.widget.EditText edtHead = ViewBindings.findChildViewById(rootView, id);
      if (edtHead == null) {
        break missingId;
      }

      id = R.id.edt_member;
      android.widget.EditText edtMember = ViewBindings.findChildViewById(rootView, id);
      if (edtMember == null) {
        break missingId;
      }

      id = R.id.edt_name;
      android.widget.EditText edtName = ViewBindings.findChildViewById(rootView, id);
      if (edtName == null) {
        break missingId;
      }

      id = R.id.edt_nameOfShg;
      android.widget.EditText edtNameOfShg = ViewBindings.findChildViewById(rootView, id);
      if (edtNameOfShg == null) {
        break missingId;
      }

      id = R.id.edt_number;
      android.widget.EditText edtNumber = ViewBindings.findChildViewById(rootView, id);
      if (edtNumber == null) {
        break missingId;
      }

      id = R.id.radio_beneficiary;
      android.widget.RadioButton radioBeneficiary = ViewBindings.findChildViewById(rootView, id);
      if (radioBeneficiary == null) {
        break missingId;
      }

      // The group and its buttons are separate lookups; bind checks only that each exists, while
      // which buttons belong to which group is fixed by the layout.
      id = R.id.radioGroupSelfBeneficiary;
      android.widget.RadioGroup radioGroupSelfBeneficiary = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupSelfBeneficiary == null) {
        break missingId;
      }

      id = R.id.radio_noBankAcc;
      android.widget.RadioButton radioNoBankAcc = ViewBindings.findChildViewById(rootView, id);
      if (radioNoBankAcc == null) {
        break missingId;
      }

      id = R.id.radio_noDoc;
      android.widget.RadioButton radioNoDoc = ViewBindings.findChildViewById(rootView, id);
      if (radioNoDoc == null) {
        break missingId;
      }

      id = R.id.radio_self;
      android.widget.RadioButton radioSelf = ViewBindings.findChildViewById(rootView, id);
      if (radioSelf == null) {
        break missingId;
      }

      id = R.id.radio_yesBankAcc;
      android.widget.RadioButton radioYesBankAcc = ViewBindings.findChildViewById(rootView, id);
      if (radioYesBankAcc == null) {
        break missingId;
      }

      id = R.id.radio_yesDoc;
      android.widget.RadioButton radioYesDoc = ViewBindings.findChildViewById(rootView, id);
      if (radioYesDoc == null) {
        break missingId;
      }

      id = R.id.txt_docCheck;
      android.widget.TextView txtDocCheck = ViewBindings.findChildViewById(rootView, id);
      if (txtDocCheck == null) {
        break missingId;
      }

      // Last lookup; a failure here still reports txt_scheme_title because id was reassigned just
      // above.
      id = R.id.txt_scheme_title;
      android.widget.TextView txtSchemeTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSchemeTitle == null) {
        break missingId;
      }

      // Reached only when all 21 lookups returned non-null views; the cast to LinearLayout is the
      // only check on the root's type.
      return new FragmentEntitlementGpWpBinding((LinearLayout) rootView, btnAddRequest, btnSave,
          btnSubmit, btnUpdate, checkboxDocCheck, edtAge, edtBeneficiary, edtHead, edtMember,
          edtName, edtNameOfShg, edtNumber, radioBeneficiary, radioGroupSelfBeneficiary,
          radioNoBankAcc, radioNoDoc, radioSelf, radioYesBankAcc, radioYesDoc, txtDocCheck,
          txtSchemeTitle);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message ends
    // in, for example, id/btn_save instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing ID in lookup order is reported; if several views are absent, later
    // ones surface one at a time as earlier ones are restored.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
