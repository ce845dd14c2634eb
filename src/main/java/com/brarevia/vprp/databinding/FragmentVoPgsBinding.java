/*
 * Binds the widgets of the fragment_vo_pgs layout: a LinearLayout root with three action buttons,
 * five text fields, a spinner and a FrameLayout. inflate creates the views and calls bind, which
 * resolves all ten widgets by id in a fixed order and throws on the first one missing. Every field
 * of a returned binding is therefore non-null, and the binding holds no other state.
 */
package com.brarevia.vprp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarevia.vprp.R;

public final class FragmentVoPgsBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot. bind searches for the widget ids below this root.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Widget fields are final and set once. Only bind constructs instances, after finding each view.
   */
  @NonNull
  public final AppCompatButton btnAddRequest;

  @NonNull
  public final AppCompatButton btnSave;

  @NonNull
  public final AppCompatButton btnUpdate;

  @NonNull
  public final EditText edtDescDetails;

  @NonNull
  public final EditText edtLocation;

  @NonNull
  public final EditText edtNoOfUnits;

  @NonNull
  public final EditText edtOther;

  @NonNull
  public final EditText edtRank;

  @NonNull
  public final FrameLayout layoutSpinner;

  @NonNull
  public final Spinner spinner;

  /**
   * Private and unchecked, because bind has already verified all ten views.
   */
  private FragmentVoPgsBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnAddRequest, @NonNull AppCompatButton btnSave,
      @NonNull AppCompatButton btnUpdate, @NonNull EditText edtDescDetails,
      @NonNull EditText edtLocation, @NonNull EditText edtNoOfUnits, @NonNull EditText edtOther,
      @NonNull EditText edtRank, @NonNull FrameLayout layoutSpinner, @NonNull Spinner spinner) {
    this.rootView = rootView;
    this.btnAddRequest = btnAddRequest;
    this.btnSave = btnSave;
    this.btnUpdate = btnUpdate;
    this.edtDescDetails = edtDescDetails;
    this.edtLocation = edtLocation;
    this.edtNoOfUnits = edtNoOfUnits;
    this.edtOther = edtOther;
    this.edtRank = edtRank;
    this.layoutSpinner = layoutSpinner;
    this.spinner = spinner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false.
   */
  @NonNull
  public static FragmentVoPgsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVoPgsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here; when a parent is given it is used only to build layout params for
    // the root.
    View root = inflater.inflate(R.layout.fragment_vo_pgs, parent, false);
    // A non-null parent is required when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a LinearLayout holding all ten ids among its descendants. The first id not
   * found, in the order below, is the one reported.
   */
  @NonNull
  public static FragmentVoPgsBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // id is updated before each lookup, so after a break it names the view that was not found.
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

      id = R.id.btn_update;
      AppCompatButton btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.edt_descDetails;
      EditText edtDescDetails = ViewBindings.findChildViewById(rootView, id);
      if (edtDescDetails == null) {
        break missingId;
      }

      id = R.id.edt_location;
      EditText edtLocation = ViewBindings.findChildViewById(rootView, id);
      if (edtLocation == null) {
        break missingId;
      }

      id = R.id.edt_noOfUnits;
      EditText edtNoOfUnits = ViewBindings.findChildViewById(rootView, id);
      if (edtNoOfUnits == null) {
        break missingId;
      }

      // The id edtOther is camel case while the other text fields use underscore ids.
      id = R.id.edtOther;
      EditText edtOther = ViewBindings.findChildViewById(rootView, id);
      if (edtOther == null) {
        break missingId;
      }

      id = R.id.edt_rank;
      EditText edtRank = ViewBindings.findChildViewById(rootView, id);
      if (edtRank == null) {
        break missingId;
      }

      id = R.id.layout_spinner;
      FrameLayout layoutSpinner = ViewBindings.findChildViewById(rootView, id);
      if (layoutSpinner == null) {
        break missingId;
      }

      id = R.id.spinner;
      Spinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view. The cast throws ClassCastException for a
      // non-LinearLayout root.
      return new FragmentVoPgsBinding((LinearLayout) rootView, btnAddRequest, btnSave, btnUpdate,
          edtDescDetails, edtLocation, edtNoOfUnits, edtOther, edtRank, layoutSpinner, spinner);
    }
    // Turns the failing id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
