/*
 * Wraps an inflated entitlement form layout, holding a final, typed reference to each of its
 * seventeen child views plus the LinearLayout root. An instance comes from one of the inflate
 * methods, which inflate the layout and pass its root to bind, or from calling bind directly on a
 * view already inflated from the same layout. bind looks each view up by id in a fixed order and
 * either returns a fully populated binding or throws naming the first id it could not find, so no
 * field of a returned instance is null.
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

public final class FragmentEntitlementGpMgiwBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed only through getRoot; bind casts the
   * given view to LinearLayout, so a layout whose root is another class fails there with a
   * ClassCastException.
   */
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
  public final EditText edtDetailsOfWork;

  @NonNull
  public final EditText edtHead;

  @NonNull
  public final EditText edtMember;

  @NonNull
  public final EditText edtName;

  @NonNull
  public final EditText edtNumber;

  /**
   * Typed as FrameLayout because findChildViewById is generic and its result is cast at the
   * assignment in bind; if the view with this id is of another class, bind throws
   * ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final FrameLayout layoutNameOfWork;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton radioNo;

  @NonNull
  public final RadioButton radioYes;

  @NonNull
  public final Spinner spinnerNameOfWork;

  @NonNull
  public final TextView txtDocCheck;

  @NonNull
  public final TextView txtNameOfWork;

  @NonNull
  public final TextView txtSchemeTitle;

  /**
   * Private, so bind is the only way to build one, and bind passes a non-null view for every
   * parameter; the argument order must match the call at the end of bind exactly, since several
   * parameters share a type and a swap would still compile.
   */
  private FragmentEntitlementGpMgiwBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnAddRequest, @NonNull AppCompatButton btnSave,
      @NonNull AppCompatButton btnSubmit, @NonNull AppCompatButton btnUpdate,
      @NonNull EditText edtDetailsOfWork, @NonNull EditText edtHead, @NonNull EditText edtMember,
      @NonNull EditText edtName, @NonNull EditText edtNumber,
      @NonNull FrameLayout layoutNameOfWork, @NonNull RadioGroup radioGroup,
      @NonNull RadioButton radioNo, @NonNull RadioButton radioYes,
      @NonNull Spinner spinnerNameOfWork, @NonNull TextView txtDocCheck,
      @NonNull TextView txtNameOfWork, @NonNull TextView txtSchemeTitle) {
    this.rootView = rootView;
    this.btnAddRequest = btnAddRequest;
    this.btnSave = btnSave;
    this.btnSubmit = btnSubmit;
    this.btnUpdate = btnUpdate;
    this.edtDetailsOfWork = edtDetailsOfWork;
    this.edtHead = edtHead;
    this.edtMember = edtMember;
    this.edtName = edtName;
    this.edtNumber = edtNumber;
    this.layoutNameOfWork = layoutNameOfWork;
    this.radioGroup = radioGroup;
    this.radioNo = radioNo;
    this.radioYes = radioYes;
    this.spinnerNameOfWork = spinnerNameOfWork;
    this.txtDocCheck = txtDocCheck;
    this.txtNameOfWork = txtNameOfWork;
    this.txtSchemeTitle = txtSchemeTitle;
  }

  /**
   * Returns the same root view that was passed to bind, with no lookup.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes have nothing to resolve against and
   * the caller must attach the view itself.
   */
  @NonNull
  public static FragmentEntitlementGpMgiwBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEntitlementGpMgiwBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attachToParent is true, because with true the inflater would return
    // the parent instead of the layout root, and bind would then cast and search the wrong view;
    // the parent is still used to build the root's layout parameters.
    View root = inflater.inflate(R.layout.fragment_entitlement_gp_mgiw, parent, false);
    // Attaching is done by hand after inflation; parent must be non-null whenever attachToParent
    // is true, since it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view inflated from this layout, not only one made by inflate. The id variable
   * always holds the lookup most recently tried, so if both btn_save and edt_head were absent the
   * error would name btn_save, because it is checked first.
   */
  @NonNull
  public static FragmentEntitlementGpMgiwBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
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

      id = R.id.edt_detailsOfWork;
      EditText edtDetailsOfWork = ViewBindings.findChildViewById(rootView, id);
      if (edtDetailsOfWork == null) {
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

      id = R.id.edt_number;
      EditText edtNumber = ViewBindings.findChildViewById(rootView, id);
      if (edtNumber == null) {
        break missingId;
      }

      id = R.id.layout_nameOfWork;
      FrameLayout layoutNameOfWork = ViewBindings.findChildViewById(rootView, id);
      if (layoutNameOfWork == null) {
        break missingId;
      }

      id = R.id.radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.radio_no;
      RadioButton radioNo = ViewBindings.findChildViewById(rootView, id);
      if (radioNo == null) {
        break missingId;
      }

      id = R.id.radio_yes;
      RadioButton radioYes = ViewBindings.findChildViewById(rootView, id);
      if (radioYes == null) {
        break missingId;
      }

      id = R.id.spinner_nameOfWork;
      Spinner spinnerNameOfWork = ViewBindings.findChildViewById(rootView, id);
      if (spinnerNameOfWork == null) {
        break missingId;
      }

      id = R.id.txt_docCheck;
      TextView txtDocCheck = ViewBindings.findChildViewById(rootView, id);
      if (txtDocCheck == null) {
        break missingId;
      }

      id = R.id.txt_nameOfWork;
      TextView txtNameOfWork = ViewBindings.findChildViewById(rootView, id);
      if (txtNameOfWork == null) {
        break missingId;
      }

      id = R.id.txt_scheme_title;
      TextView txtSchemeTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSchemeTitle == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups found a view.
      return new FragmentEntitlementGpMgiwBinding((LinearLayout) rootView, btnAddRequest, btnSave,
          btnSubmit, btnUpdate, edtDetailsOfWork, edtHead, edtMember, edtName, edtNumber,
          layoutNameOfWork, radioGroup, radioNo, radioYes, spinnerNameOfWork, txtDocCheck,
          txtNameOfWork, txtSchemeTitle);
    }
    // getResourceName gives the package:type/entry form, for example
    // com.brarevia.vprp:id/btn_save, which makes the message name the exact view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means a layout that lost a required view is caught when binding, not later when
    // a field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
