/*
 * Wraps the fragment_entitlement_mgcw layout, whose root must be a LinearLayout, in an object with
 * final fields for its four buttons, three text inputs, the name-of-work spinner and its frame,
 * and three text views. inflate builds the tree and hands it to bind, and bind can also be called
 * on an existing tree. bind checks every required id before constructing, so either all fields are
 * non-null or a NullPointerException names the first missing id.
 */
package com.brarevia.vprp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarevia.vprp.R;

public final class FragmentEntitlementMgcwBinding implements ViewBinding {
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
  public final EditText edtName;

  @NonNull
  public final EditText edtNumber;

  @NonNull
  public final FrameLayout layoutNameOfWork;

  @NonNull
  public final Spinner spinnerNameOfWork;

  @NonNull
  public final TextView txtDocCheck;

  @NonNull
  public final TextView txtNameOfWork;

  @NonNull
  public final TextView txtSchemeTitle;

  /**
   * Private, so the only way in is through bind, which passes only views it has checked for null.
   */
  private FragmentEntitlementMgcwBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnAddRequest, @NonNull AppCompatButton btnSave,
      @NonNull AppCompatButton btnSubmit, @NonNull AppCompatButton btnUpdate,
      @NonNull EditText edtDetailsOfWork, @NonNull EditText edtName, @NonNull EditText edtNumber,
      @NonNull FrameLayout layoutNameOfWork, @NonNull Spinner spinnerNameOfWork,
      @NonNull TextView txtDocCheck, @NonNull TextView txtNameOfWork,
      @NonNull TextView txtSchemeTitle) {
    this.rootView = rootView;
    this.btnAddRequest = btnAddRequest;
    this.btnSave = btnSave;
    this.btnSubmit = btnSubmit;
    this.btnUpdate = btnUpdate;
    this.edtDetailsOfWork = edtDetailsOfWork;
    this.edtName = edtName;
    this.edtNumber = edtNumber;
    this.layoutNameOfWork = layoutNameOfWork;
    this.spinnerNameOfWork = spinnerNameOfWork;
    this.txtDocCheck = txtDocCheck;
    this.txtNameOfWork = txtNameOfWork;
    this.txtSchemeTitle = txtSchemeTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and false, so nothing is attached and the null parent is never
   * dereferenced.
   */
  @NonNull
  public static FragmentEntitlementMgcwBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is given to the inflater only so the root's layout parameters can be derived from it.
   * Attaching is done separately with addView so that bind always receives the layout's own root,
   * not the parent. If attachToParent is true with a null parent, addView throws
   * NullPointerException.
   */
  @NonNull
  public static FragmentEntitlementMgcwBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_entitlement_mgcw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is reassigned before each of the twelve lookups, and it is read after the labeled block
   * only when a break left it naming a view that was not found. Lookups run in a fixed order, so
   * only the first missing id is ever reported.
   */
  @NonNull
  public static FragmentEntitlementMgcwBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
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

      // All twelve views were found. Several arguments share a type, so swapping btnSave and
      // btnSubmit, for instance, would compile silently, and the order must follow the
      // constructor's parameters.
      return new FragmentEntitlementMgcwBinding((LinearLayout) rootView, btnAddRequest, btnSave,
          btnSubmit, btnUpdate, edtDetailsOfWork, edtName, edtNumber, layoutNameOfWork,
          spinnerNameOfWork, txtDocCheck, txtNameOfWork, txtSchemeTitle);
    }
    // Only reached through a break. For example, if txt_docCheck is absent, nine lookups have
    // passed, the message carries the resource name of txt_docCheck, and txt_nameOfWork and
    // txt_scheme_title are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
