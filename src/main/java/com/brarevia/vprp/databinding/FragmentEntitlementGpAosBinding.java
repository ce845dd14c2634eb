/*
 * Binds the views of the fragment_entitlement_gp_aos layout, whose root is a LinearLayout, to
 * typed fields. These cover its buttons, text inputs, self-or-beneficiary radio choice,
 * request-type spinner with its frame container, and labels. Both inflate overloads hand the
 * inflated tree to bind, which can also be called directly on an existing tree. bind checks each
 * id in a fixed order and constructs the object through the private constructor only when all
 * views exist; at the first absent id it throws, naming that id. Unlike
 * FragmentEntitlementDpBinding, it binds no nested layouts.
 */
package com.brarevia.vprp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarevia.vprp.R;

/**
 * Every public field is final and non-null, because instances come only from bind after all
 * lookups succeed.
 */
public final class FragmentEntitlementGpAosBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnAddRequest;

  @NonNull
  public final AppCompatButton btnSave;

  @NonNull
  public final AppCompatButton btnSubmit;

  @NonNull
  public final AppCompatButton btnUpdate;

  @NonNull
  public final EditText edtBeneficiary;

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
  public final EditText edtRequestDetails;

  /**
   * A FrameLayout found under layout_typeOfRequest; it is bound separately from the spinner, so
   * callers can act on the container apart from the spinner itself.
   */
  @NonNull
  public final FrameLayout layoutTypeOfRequest;

  @NonNull
  public final RadioButton radioBeneficiary;

  @NonNull
  public final RadioGroup radioGroupSelfBeneficiary;

  @NonNull
  public final RadioButton radioSelf;

  /**
   * Held as android.widget.Spinner; its adapter and selection handling are left to the caller.
   */
  @NonNull
  public final Spinner spinnerTypeOfRequest;

  @NonNull
  public final TextView txtDocCheck;

  @NonNull
  public final TextView txtSchemeTitle;

  @NonNull
  public final TextView txtTypeOfRequest;

  /**
   * Private and only called from bind once every argument has been found; it stores references
   * without further checks.
   */
  private FragmentEntitlementGpAosBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnAddRequest, @NonNull AppCompatButton btnSave,
      @NonNull AppCompatButton btnSubmit, @NonNull AppCompatButton btnUpdate,
      @NonNull EditText edtBeneficiary, @NonNull EditText edtHead, @NonNull EditText edtMember,
      @NonNull EditText edtName, @NonNull EditText edtNameOfShg, @NonNull EditText edtNumber,
      @NonNull EditText edtRequestDetails, @NonNull FrameLayout layoutTypeOfRequest,
      @NonNull RadioButton radioBeneficiary, @NonNull RadioGroup radioGroupSelfBeneficiary,
      @NonNull RadioButton radioSelf, @NonNull Spinner spinnerTypeOfRequest,
      @NonNull TextView txtDocCheck, @NonNull TextView txtSchemeTitle,
      @NonNull TextView txtTypeOfRequest) {
    this.rootView = rootView;
    this.btnAddRequest = btnAddRequest;
    this.btnSave = btnSave;
    this.btnSubmit = btnSubmit;
    this.btnUpdate = btnUpdate;
    this.edtBeneficiary = edtBeneficiary;
    this.edtHead = edtHead;
    this.edtMember = edtMember;
    this.edtName = edtName;
    this.edtNameOfShg = edtNameOfShg;
    this.edtNumber = edtNumber;
    this.edtRequestDetails = edtRequestDetails;
    this.layoutTypeOfRequest = layoutTypeOfRequest;
    this.radioBeneficiary = radioBeneficiary;
    this.radioGroupSelfBeneficiary = radioGroupSelfBeneficiary;
    this.radioSelf = radioSelf;
    this.spinnerTypeOfRequest = spinnerTypeOfRequest;
    this.txtDocCheck = txtDocCheck;
    this.txtSchemeTitle = txtSchemeTitle;
    this.txtTypeOfRequest = txtTypeOfRequest;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root given to bind.
    return rootView;
  }

  @NonNull
  public static FragmentEntitlementGpAosBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout parameters and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEntitlementGpAosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters while false stops the inflater from attaching, so root
    // stays the inflated layout rather than the parent.
    View root = inflater.inflate(R.layout.fragment_entitlement_gp_aos, parent, false);
    if (attachToParent) {
      // Attaching here still happens before bind, so a layout missing a required id is added to
      // parent before the exception.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEntitlementGpAosBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Same labeled-block scheme as in FragmentEntitlementDpBinding: id is set before each lookup,
    // a null result breaks out, and code after the block handles only the failure.
    missingId: {
      id = R.id.btn_addRequest;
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

      id = R.id.edt_beneficiary;
      EditText edtBeneficiary = ViewBindings.findChildViewById(rootView, id);
      if (edtBeneficiary == null) {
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

      id = R.id.edt_requestDetails;
      // edt_requestDetails is looked up between edt_number and layout_typeOfRequest; ids are
      // checked in this fixed order, so when several are missing the first in this sequence is the
      // one reported.
      EditText edtRequestDetails = ViewBindings.findChildViewById(rootView, id);
      if (edtRequestDetails == null) {
        break missingId;
      }

      id = R.id.layout_typeOfRequest;
      FrameLayout layoutTypeOfRequest = ViewBindings.findChildViewById(rootView, id);
      if (layoutTypeOfRequest == null) {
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

      id = R.id.radio_self;
      RadioButton radioSelf = ViewBindings.findChildViewById(rootView, id);
      if (radioSelf == null) {
        break missingId;
      }

      id = R.id.spinner_typeOfRequest;
      // Looked up as a Spinner; a view of another class under this id fails with a
      // ClassCastException at this assignment, not with the missing-id error.
      Spinner spinnerTypeOfRequest = ViewBindings.findChildViewById(rootView, id);
      if (spinnerTypeOfRequest == null) {
        break missingId;
      }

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

      id = R.id.txt_typeOfRequest;
      TextView txtTypeOfRequest = ViewBindings.findChildViewById(rootView, id);
      if (txtTypeOfRequest == null) {
        break missingId;
      }

      // Reached only after all lookups succeed; a root that is not a LinearLayout fails this cast.
      return new FragmentEntitlementGpAosBinding((LinearLayout) rootView, btnAddRequest, btnSave,
          btnSubmit, btnUpdate, edtBeneficiary, edtHead, edtMember, edtName, edtNameOfShg, edtNumber,
          edtRequestDetails, layoutTypeOfRequest, radioBeneficiary, radioGroupSelfBeneficiary,
          radioSelf, spinnerTypeOfRequest, txtDocCheck, txtSchemeTitle, txtTypeOfRequest);
    }
    // For example, if txt_typeOfRequest, the last id checked, is absent, every earlier lookup
    // succeeds and the message ends in id/txt_typeOfRequest.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
