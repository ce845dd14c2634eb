/*
 * Binds the views of the fragment_entitlement_vo_mgiw layout to typed final fields, so callers do
 * not have to repeat findViewById lookups. Callers either go through one of the inflate overloads,
 * both of which end in bind, or pass an already inflated root straight to bind. bind resolves all
 * seventeen child views up front and builds an instance only if every one is present; otherwise it
 * throws before any object exists. The fields are never reassigned, so an instance stays tied to
 * the one view tree it was built from.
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

public final class FragmentEntitlementVoMgiwBinding implements ViewBinding {
  /**
   * Root of the inflated tree. bind casts the passed view to LinearLayout, so a layout whose root
   * is any other type fails there with ClassCastException.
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
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private FragmentEntitlementVoMgiwBinding(@NonNull LinearLayout rootView,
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
   * Returns the exact root object passed to bind, which is the top of the tree that every public
   * field lives in.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's XML layout params have no container to be resolved
   * against. Use the three-argument overload when a parent is known.
   */
  @NonNull
  public static FragmentEntitlementVoMgiwBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEntitlementVoMgiwBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false and attaches manually afterwards, so the returned
    // view is the layout's own root rather than the parent. bind needs that root to cast it and
    // search its children. The parent is still passed so its layout params are applied to the
    // root.
    View root = inflater.inflate(R.layout.fragment_entitlement_vo_mgiw, parent, false);
    // When attachToParent is true, parent must be non-null; with a null parent the addView call
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEntitlementVoMgiwBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported below.
    int id;
    // The labeled block lets any failed lookup jump straight past the constructor call. id always
    // holds the last id tried, so after a break it identifies the view that was missing.
    missingId: {
      id = R.id.btn_addRequest;
      // findChildViewById searches below rootView, and its result type is inferred from the
      // variable. A view with this id but of another class therefore throws ClassCastException
      // here instead of taking the missing-view path.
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

      // Reached only when all seventeen lookups succeeded. The arguments must follow the
      // constructor's parameter order, because many parameters share a type and a swap would still
      // compile.
      return new FragmentEntitlementVoMgiwBinding((LinearLayout) rootView, btnAddRequest, btnSave,
          btnSubmit, btnUpdate, edtDetailsOfWork, edtHead, edtMember, edtName, edtNumber,
          layoutNameOfWork, radioGroup, radioNo, radioYes, spinnerNameOfWork, txtDocCheck,
          txtNameOfWork, txtSchemeTitle);
    }
    // Example: if btn_addRequest is found but btn_save is not, id holds R.id.btn_save and the
    // message ends with that id's full resource name, in package:id/btn_save form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
