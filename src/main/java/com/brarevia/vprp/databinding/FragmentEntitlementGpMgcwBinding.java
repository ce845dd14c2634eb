/*
 * Binds the twelve required views of the fragment_entitlement_gp_mgcw layout to typed final
 * fields. Either inflate overload builds the tree and passes its root to bind, or bind wraps an
 * existing tree. bind checks each id in a fixed order and returns a complete instance only if
 * every view is present. Otherwise it throws, naming the first absent id.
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

/**
 * Every field is final and set once, so the binding keeps referring to the views found when bind
 * ran.
 */
public final class FragmentEntitlementGpMgcwBinding implements ViewBinding {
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

  /**
   * Stored as FrameLayout; a view with this id of another class would make bind fail with
   * ClassCastException.
   */
  @NonNull
  public final FrameLayout layoutNameOfWork;

  /**
   * Only the reference is held; this class gives the Spinner no adapter or selection.
   */
  @NonNull
  public final Spinner spinnerNameOfWork;

  @NonNull
  public final TextView txtDocCheck;

  @NonNull
  public final TextView txtNameOfWork;

  @NonNull
  public final TextView txtSchemeTitle;

  /**
   * Private, so bind, with its null checks, is the only way to build an instance.
   */
  private FragmentEntitlementGpMgcwBinding(@NonNull LinearLayout rootView,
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

  @NonNull
  public static FragmentEntitlementGpMgcwBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEntitlementGpMgcwBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching is left to the next step so that
    // inflate returns the layout's own root, which bind expects.
    View root = inflater.inflate(R.layout.fragment_entitlement_gp_mgcw, parent, false);
    // attachToParent true needs a non-null parent, because parent is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEntitlementGpMgcwBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // A null lookup breaks out with id still set to the failed id. For example, if
    // layout_nameOfWork is absent, the seven views before it are found, id becomes
    // R.id.layout_nameOfWork, and the remaining four lookups are skipped.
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

      // The root is cast only after all twelve lookups succeed; a non-LinearLayout root fails here
      // with ClassCastException.
      return new FragmentEntitlementGpMgcwBinding((LinearLayout) rootView, btnAddRequest, btnSave,
          btnSubmit, btnUpdate, edtDetailsOfWork, edtName, edtNumber, layoutNameOfWork,
          spinnerNameOfWork, txtDocCheck, txtNameOfWork, txtSchemeTitle);
    }
    // This is reached only through a break, so id names the first missing view, turned into its
    // full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
