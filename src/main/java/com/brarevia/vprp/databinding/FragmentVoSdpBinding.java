/*
 * Turns an inflated fragment_vo_sdp tree into a typed holder of fifteen child views: three
 * buttons, four text inputs, two frame layouts, four radio buttons and two spinners. Inflation
 * goes through either inflate overload, which always ends in bind. bind checks each id in a fixed
 * order and builds the holder only after the last one resolves, so a partly bound object is never
 * returned. The only shared state is the set of final references the constructor stores.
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
 * Immutable after construction: the fields are public final, so code that uses this class reads
 * the views but cannot reassign them.
 */
public final class FragmentVoSdpBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as LinearLayout rather than
   * as a plain View.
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
  public final EditText edtGoal;

  @NonNull
  public final EditText edtOther;

  @NonNull
  public final EditText edtPeopleEffected;

  @NonNull
  public final EditText edtRank;

  @NonNull
  public final FrameLayout layoutSocialIssue;

  @NonNull
  public final FrameLayout layoutSpinner;

  /**
   * radioNo, radioNoVrf, radioYes and radioYesVrf are four separate fields; bind looks each one up
   * on its own, and none of them can be missing.
   */
  @NonNull
  public final RadioButton radioNo;

  @NonNull
  public final RadioButton radioNoVrf;

  @NonNull
  public final RadioButton radioYes;

  @NonNull
  public final RadioButton radioYesVrf;

  /**
   * The layout holds two spinners, and bind requires both, spinner_sector and then
   * spinner_socialIssue.
   */
  @NonNull
  public final Spinner spinnerSector;

  @NonNull
  public final Spinner spinnerSocialIssue;

  /**
   * Takes the root plus fifteen views in the same order bind resolves them; only bind calls it.
   */
  private FragmentVoSdpBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnAddRequest, @NonNull AppCompatButton btnSave,
      @NonNull AppCompatButton btnUpdate, @NonNull EditText edtGoal, @NonNull EditText edtOther,
      @NonNull EditText edtPeopleEffected, @NonNull EditText edtRank,
      @NonNull FrameLayout layoutSocialIssue, @NonNull FrameLayout layoutSpinner,
      @NonNull RadioButton radioNo, @NonNull RadioButton radioNoVrf, @NonNull RadioButton radioYes,
      @NonNull RadioButton radioYesVrf, @NonNull Spinner spinnerSector,
      @NonNull Spinner spinnerSocialIssue) {
    this.rootView = rootView;
    this.btnAddRequest = btnAddRequest;
    this.btnSave = btnSave;
    this.btnUpdate = btnUpdate;
    this.edtGoal = edtGoal;
    this.edtOther = edtOther;
    this.edtPeopleEffected = edtPeopleEffected;
    this.edtRank = edtRank;
    this.layoutSocialIssue = layoutSocialIssue;
    this.layoutSpinner = layoutSpinner;
    this.radioNo = radioNo;
    this.radioNoVrf = radioNoVrf;
    this.radioYes = radioYes;
    this.radioYesVrf = radioYesVrf;
    this.spinnerSector = spinnerSector;
    this.spinnerSocialIssue = spinnerSocialIssue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVoSdpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view is never attached by the inflater itself, since false is always passed; when
   * attachToParent is true the root is added with addView afterwards, and parent must then not be
   * null.
   */
  @NonNull
  public static FragmentVoSdpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_vo_sdp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Does no inflating, so it also works on a root obtained elsewhere, as long as that root is a
   * LinearLayout holding all fifteen ids below it.
   */
  @NonNull
  public static FragmentVoSdpBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // and its resource name is reported.
    int id;
    missingId: {
      // Lookups run in declaration order, so if several views are missing, only the first in this
      // sequence is reported.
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

      id = R.id.edt_goal;
      EditText edtGoal = ViewBindings.findChildViewById(rootView, id);
      if (edtGoal == null) {
        break missingId;
      }

      id = R.id.edtOther;
      EditText edtOther = ViewBindings.findChildViewById(rootView, id);
      if (edtOther == null) {
        break missingId;
      }

      id = R.id.edt_peopleEffected;
      EditText edtPeopleEffected = ViewBindings.findChildViewById(rootView, id);
      if (edtPeopleEffected == null) {
        break missingId;
      }

      id = R.id.edt_rank;
      EditText edtRank = ViewBindings.findChildViewById(rootView, id);
      if (edtRank == null) {
        break missingId;
      }

      id = R.id.layout_social_issue;
      FrameLayout layoutSocialIssue = ViewBindings.findChildViewById(rootView, id);
      if (layoutSocialIssue == null) {
        break missingId;
      }

      id = R.id.layout_spinner;
      FrameLayout layoutSpinner = ViewBindings.findChildViewById(rootView, id);
      if (layoutSpinner == null) {
        break missingId;
      }

      id = R.id.radio_no;
      RadioButton radioNo = ViewBindings.findChildViewById(rootView, id);
      if (radioNo == null) {
        break missingId;
      }

      id = R.id.radio_no_vrf;
      RadioButton radioNoVrf = ViewBindings.findChildViewById(rootView, id);
      if (radioNoVrf == null) {
        break missingId;
      }

      id = R.id.radio_yes;
      RadioButton radioYes = ViewBindings.findChildViewById(rootView, id);
      if (radioYes == null) {
        break missingId;
      }

      id = R.id.radio_yes_vrf;
      RadioButton radioYesVrf = ViewBindings.findChildViewById(rootView, id);
      if (radioYesVrf == null) {
        break missingId;
      }

      id = R.id.spinner_sector;
      Spinner spinnerSector = ViewBindings.findChildViewById(rootView, id);
      if (spinnerSector == null) {
        break missingId;
      }

      id = R.id.spinner_socialIssue;
      Spinner spinnerSocialIssue = ViewBindings.findChildViewById(rootView, id);
      if (spinnerSocialIssue == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only here, after every child lookup has passed.
      return new FragmentVoSdpBinding((LinearLayout) rootView, btnAddRequest, btnSave, btnUpdate,
          edtGoal, edtOther, edtPeopleEffected, edtRank, layoutSocialIssue, layoutSpinner, radioNo,
          radioNoVrf, radioYes, radioYesVrf, spinnerSector, spinnerSocialIssue);
    }
    // id holds the value from the failed step; for example, a layout without spinner_socialIssue
    // gets past fourteen checks and reports that entry's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, matching the @NonNull promise on every field that the
    // missing view would have broken.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
