/*
 * Wraps the fragment_vo_rdd layout in one object whose final fields point at twelve of its child
 * views: three buttons, five text inputs, a frame layout, two radio buttons and a spinner. Both
 * inflate overloads build the view tree from that layout resource and pass its root to bind. bind
 * resolves every child by id and calls the private constructor only when all of them are present;
 * otherwise it throws before any object exists. Callers then read the fields directly and use
 * getRoot as the view to display.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarevia.vprp.R;

/**
 * Holds no state beyond the references taken at bind time, so each field stays fixed for the
 * object's life and is never null.
 */
public final class FragmentVoRddBinding implements ViewBinding {
  /**
   * The layout's top-level view, typed as LinearLayout because bind casts the root to that class;
   * a layout whose root is another type would make bind fail with a ClassCastException instead of
   * the missing-view message.
   */
  @NonNull
  private final LinearLayout rootView;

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
  public final RadioButton radioNew;

  @NonNull
  public final RadioButton radioRenovation;

  @NonNull
  public final Spinner spinner;

  /**
   * Private, so every instance comes through bind, which passes only views it has already checked
   * for null.
   */
  private FragmentVoRddBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnAddRequest, @NonNull AppCompatButton btnSave,
      @NonNull AppCompatButton btnUpdate, @NonNull EditText edtDescDetails,
      @NonNull EditText edtLocation, @NonNull EditText edtNoOfUnits, @NonNull EditText edtOther,
      @NonNull EditText edtRank, @NonNull FrameLayout layoutSpinner,
      @NonNull RadioButton radioNew, @NonNull RadioButton radioRenovation,
      @NonNull Spinner spinner) {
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
    this.radioNew = radioNew;
    this.radioRenovation = radioRenovation;
    this.spinner = spinner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_width and layout_height cannot be resolved
   * against a container; use the three-argument form when the future parent is known.
   */
  @NonNull
  public static FragmentVoRddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only so the root gets layout parameters suited to it, and is
   * then attached by addView here; attachToParent set to true needs a non-null parent, because
   * parent.addView is called on it directly.
   */
  @NonNull
  public static FragmentVoRddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_vo_rdd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view already inflated from this layout; the root must be a LinearLayout, and all
   * twelve ids must be found among its descendants.
   */
  @NonNull
  public static FragmentVoRddBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // and its resource name is reported.
    int id;
    missingId: {
      // id is overwritten before each lookup, so after a break it still holds exactly the id that
      // was not found.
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

      // Reached only when all twelve lookups have returned a view, which is what lets every field
      // be declared @NonNull.
      return new FragmentVoRddBinding((LinearLayout) rootView, btnAddRequest, btnSave, btnUpdate,
          edtDescDetails, edtLocation, edtNoOfUnits, edtOther, edtRank, layoutSpinner, radioNew,
          radioRenovation, spinner);
    }
    // For example, if btn_addRequest and btn_save are found but btn_update is not, id still holds
    // R.id.btn_update, and the message ends with its full resource name in the form
    // package:id/btn_update.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers need no try block, and a layout that lacks a view fails
    // the first time bind runs on it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
