/*
 * Binds the fragment_entitlement_aos layout to typed fields: action buttons and their container
 * layouts, a set of EditText inputs and text views, a radio group with two radio buttons, a
 * spinner inside a frame, and two included bars, each wrapped in a nested binding. inflate builds
 * the view tree from the layout resource and passes its root to bind. bind looks up all
 * twenty-three ids in a fixed order and hands them to the private constructor. Every lookup is
 * required, and the first id not found ends binding with a NullPointerException naming it. The
 * stored references are final, so one binding maps one inflated tree.
 */
package com.brarevia.vprp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarevia.vprp.R;

public final class FragmentEntitlementAosBinding implements ViewBinding {
  /**
   * Root of the inflated tree, private and returned by getRoot as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnAddRequest;

  @NonNull
  public final AppCompatButton btnSave;

  @NonNull
  public final AppCompatButton btnUpdate;

  /**
   * Looked up by its own id, separately from btnUpdate; bind does not check how the two are
   * nested.
   */
  @NonNull
  public final ConstraintLayout btnUpdateLayout;

  @NonNull
  public final ConstraintLayout clBottomLayout;

  @NonNull
  public final EditText edtBeneficiary;

  /**
   * Declared a TextView, unlike the EditText fields around it, so getText on it returns a
   * CharSequence rather than an Editable.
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
  public final EditText edtRequestDetails;

  @NonNull
  public final FrameLayout layoutTypeOfRequest;

  @NonNull
  public final RadioButton radioBeneficiary;

  /**
   * The group and the two radio buttons beside it are separate lookups; bind does not verify that
   * radioBeneficiary and radioSelf belong to this group.
   */
  @NonNull
  public final RadioGroup radioGroupSelfBeneficiary;

  @NonNull
  public final RadioButton radioSelf;

  /**
   * Looked up separately from the layoutTypeOfRequest frame; both ids must exist for bind to
   * succeed.
   */
  @NonNull
  public final Spinner spinnerTypeOfRequest;

  /**
   * Nested binding for the included top_back_bar; its inner views are reached through this object.
   */
  @NonNull
  public final LayoutVoTopDetailsBinding topBackBar;

  /**
   * Nested binding for the included top_bar, built by LayoutBasicProfileTopNewThemeBinding.bind
   * during bind.
   */
  @NonNull
  public final LayoutBasicProfileTopNewThemeBinding topBar;

  @NonNull
  public final TextView txtDocCheck;

  @NonNull
  public final TextView txtSchemeTitle;

  @NonNull
  public final TextView txtTypeOfRequest;

  /**
   * Private, so instances come only from bind; with seven EditText and four TextView parameters,
   * the argument order in bind must match this list exactly, because a swap between same-typed
   * arguments still compiles.
   */
  private FragmentEntitlementAosBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnAddRequest, @NonNull AppCompatButton btnSave,
      @NonNull AppCompatButton btnUpdate, @NonNull ConstraintLayout btnUpdateLayout,
      @NonNull ConstraintLayout clBottomLayout, @NonNull EditText edtBeneficiary,
      @NonNull TextView edtBeneficiaryLabl, @NonNull EditText edtHead, @NonNull EditText edtMember,
      @NonNull EditText edtName, @NonNull EditText edtNameOfShg, @NonNull EditText edtNumber,
      @NonNull EditText edtRequestDetails, @NonNull FrameLayout layoutTypeOfRequest,
      @NonNull RadioButton radioBeneficiary, @NonNull RadioGroup radioGroupSelfBeneficiary,
      @NonNull RadioButton radioSelf, @NonNull Spinner spinnerTypeOfRequest,
      @NonNull LayoutVoTopDetailsBinding topBackBar,
      @NonNull LayoutBasicProfileTopNewThemeBinding topBar, @NonNull TextView txtDocCheck,
      @NonNull TextView txtSchemeTitle, @NonNull TextView txtTypeOfRequest) {
    this.rootView = rootView;
    this.btnAddRequest = btnAddRequest;
    this.btnSave = btnSave;
    this.btnUpdate = btnUpdate;
    this.btnUpdateLayout = btnUpdateLayout;
    this.clBottomLayout = clBottomLayout;
    this.edtBeneficiary = edtBeneficiary;
    this.edtBeneficiaryLabl = edtBeneficiaryLabl;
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
    this.topBackBar = topBackBar;
    this.topBar = topBar;
    this.txtDocCheck = txtDocCheck;
    this.txtSchemeTitle = txtSchemeTitle;
    this.txtTypeOfRequest = txtTypeOfRequest;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEntitlementAosBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no parent layout parameters apply and the root is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEntitlementAosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so the inflater uses parent only for layout parameters and
    // addView does the attaching; with attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_entitlement_aos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEntitlementAosBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id left in "id" for the error below.
    int id;
    missingId: {
      id = R.id.btn_addRequest;
      // Lookups run in this order and the first miss is reported: if both btn_save and
      // txt_typeOfRequest were absent, the message would name btn_save.
      AppCompatButton btnAddRequest = ViewBindings.findChildViewById(rootView, id);
      if (btnAddRequest == null) {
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

      id = R.id.btn_update_layout;
      ConstraintLayout btnUpdateLayout = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdateLayout == null) {
        break missingId;
      }

      id = R.id.cl_bottom_layout;
      ConstraintLayout clBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (clBottomLayout == null) {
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

      id = R.id.edt_requestDetails;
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
      Spinner spinnerTypeOfRequest = ViewBindings.findChildViewById(rootView, id);
      if (spinnerTypeOfRequest == null) {
        break missingId;
      }

      id = R.id.top_back_bar;
      View topBackBar = ViewBindings.findChildViewById(rootView, id);
      if (topBackBar == null) {
        break missingId;
      }
      // Binding each include right after finding it means a view missing inside the include throws
      // from that include's bind before later ids are checked.
      LayoutVoTopDetailsBinding binding_topBackBar = LayoutVoTopDetailsBinding.bind(topBackBar);

      id = R.id.top_bar;
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      LayoutBasicProfileTopNewThemeBinding binding_topBar = LayoutBasicProfileTopNewThemeBinding.bind(topBar);

      // These three text views are checked after both includes, so a failure inside either include
      // is reported before any of them.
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

      // The cast requires the root itself to be a ConstraintLayout; another root type throws
      // ClassCastException here, only after every lookup has passed.
      return new FragmentEntitlementAosBinding((ConstraintLayout) rootView, btnAddRequest, btnSave,
          btnUpdate, btnUpdateLayout, clBottomLayout, edtBeneficiary, edtBeneficiaryLabl, edtHead,
          edtMember, edtName, edtNameOfShg, edtNumber, edtRequestDetails, layoutTypeOfRequest,
          radioBeneficiary, radioGroupSelfBeneficiary, radioSelf, spinnerTypeOfRequest,
          binding_topBackBar, binding_topBar, txtDocCheck, txtSchemeTitle, txtTypeOfRequest);
    }
    // getResourceName expands the int id to its package:type/entry form, for example
    // com.brarevia.vprp:id/btn_save, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
