/*
 * Binds the fragment_gp_pgd layout, a LinearLayout root holding four buttons, four EditTexts, a
 * FrameLayout, a Spinner, two radio buttons and a TextView. inflate builds the tree and passes its
 * root to bind. bind looks up the thirteen children in field order and builds the binding only if
 * every one is found. The first missing child ends binding with a NullPointerException naming its
 * resource id, so no partly filled binding is returned. All fields are final and set once in the
 * private constructor.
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

public final class FragmentGpPgdBinding implements ViewBinding {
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

  /**
   * The two radio buttons are bound independently; this class sets no relation between them.
   */
  @NonNull
  public final RadioButton radioNew;

  @NonNull
  public final RadioButton radioRenovation;

  @NonNull
  public final Spinner spinner;

  @NonNull
  public final TextView txtSchemeTitle;

  /**
   * Private; bind is the only caller and passes views already checked for null.
   */
  private FragmentGpPgdBinding(@NonNull LinearLayout rootView,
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

  /**
   * Same as the three-argument form with no parent and no attaching; the caller must add getRoot
   * to a hierarchy.
   */
  @NonNull
  public static FragmentGpPgdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGpPgdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's own root, which bind needs
    // rather than the parent.
    View root = inflater.inflate(R.layout.fragment_gp_pgd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any root view, but the root must itself be a LinearLayout and must hold every id below
   * among its descendants.
   */
  @NonNull
  public static FragmentGpPgdBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.btn_addRequest;
      // findChildViewById returns null when no descendant of the root has the id, and that null is
      // what each check tests.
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

      // The Spinner is found by its own id, separately from layoutSpinner, so each must be present
      // on its own.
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

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new FragmentGpPgdBinding((LinearLayout) rootView, btnAddRequest, btnSave, btnSubmit,
          btnUpdate, edtDescDetails, edtLocation, edtNoOfUnits, edtRank, layoutSpinner, radioNew,
          radioRenovation, spinner, txtSchemeTitle);
    }
    // If btn_addRequest through edt_location are found but edt_noOfUnits is missing, id is
    // R.id.edt_noOfUnits here and the thrown message names it; later views such as edt_rank are
    // never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
