/*
 * Wraps the view tree of the fragment_gp_pgs layout so callers reach its thirteen named child
 * views through typed final fields instead of repeated lookups. Both inflate overloads pass the
 * tree to bind, which finds each child by its resource ID and only then calls the private
 * constructor, so every instance holds a complete set of non-null views. The fields are set once
 * and never reassigned, which ties a binding to one inflated tree: inflating again yields a new
 * binding rather than refreshing this one.
 */
package com.brarevia.vprp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarevia.vprp.R;

public final class FragmentGpPgsBinding implements ViewBinding {
  /**
   * Kept as a LinearLayout because bind casts the view it receives to that type, so a layout whose
   * root is anything else fails in bind with a ClassCastException.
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
  public final EditText edtDescDetails;

  @NonNull
  public final EditText edtLocation;

  @NonNull
  public final EditText edtNoOfUnits;

  @NonNull
  public final EditText edtRank;

  @NonNull
  public final FrameLayout layoutSpinner;

  @NonNull
  public final RadioButton radioNew;

  @NonNull
  public final RadioButton radioRenovation;

  @NonNull
  public final Spinner spinner;

  @NonNull
  public final TextView txtSchemeTitle;

  /**
   * Only bind calls this, and only after every lookup has succeeded. That call passes the views by
   * position, so adding a view means changing the fields, this parameter list and that call in the
   * same order.
   */
  private FragmentGpPgsBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnAddRequest, @NonNull AppCompatButton btnSave,
      @NonNull AppCompatButton btnSubmit, @NonNull AppCompatButton btnUpdate,
      @NonNull EditText edtDescDetails, @NonNull EditText edtLocation,
      @NonNull EditText edtNoOfUnits, @NonNull EditText edtRank, @NonNull FrameLayout layoutSpinner,
      @NonNull RadioButton radioNew, @NonNull RadioButton radioRenovation, @NonNull Spinner spinner,
      @NonNull TextView txtSchemeTitle) {
    this.rootView = rootView;
    this.btnAddRequest = btnAddRequest;
    this.btnSave = btnSave;
    this.btnSubmit = btnSubmit;
    this.btnUpdate = btnUpdate;
    this.edtDescDetails = edtDescDetails;
    this.edtLocation = edtLocation;
    this.edtNoOfUnits = edtNoOfUnits;
    this.edtRank = edtRank;
    this.layoutSpinner = layoutSpinner;
    this.radioNew = radioNew;
    this.radioRenovation = radioRenovation;
    this.spinner = spinner;
    this.txtSchemeTitle = txtSchemeTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGpPgsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGpPgsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout params from it.
    // Attaching stays false here and is done by the addView call below when requested, so the view
    // is added at most once.
    View root = inflater.inflate(R.layout.fragment_gp_pgs, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGpPgsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its ID in id before searching, so breaking out at the first null leaves id
    // naming exactly the missing view, and later lookups are not tried.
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

      id = R.id.radio_new;
      RadioButton radioNew = ViewBindings.findChildViewById(rootView, id);
      if (radioNew == null) {
        break missingId;
      }

      id = R.id.radio_renovation;
      RadioButton radioRenovation = ViewBindings.findChildViewById(rootView, id);
      if (radioRenovation == null) {
        break missingId;
      }

      id = R.id.spinner;
      Spinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.txt_scheme_title;
      TextView txtSchemeTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSchemeTitle == null) {
        break missingId;
      }

      return new FragmentGpPgsBinding((LinearLayout) rootView, btnAddRequest, btnSave, btnSubmit,
          btnUpdate, edtDescDetails, edtLocation, edtNoOfUnits, edtRank, layoutSpinner, radioNew,
          radioRenovation, spinner, txtSchemeTitle);
    }
    // For example, if btn_update is absent, id still holds R.id.btn_update, and the exception
    // message ends with that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
