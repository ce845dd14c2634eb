/*
 * Binds the fragment_vo_livelihood_land_resource layout, a LinearLayout root, to ten required
 * child views: two buttons, four EditTexts and four Spinners. inflate always ends in bind, and
 * bind checks each id in declaration order and throws at the first missing one, so a returned
 * binding has all ten fields non-null. The fields are final and set once in the private
 * constructor, so a binding always refers to the views found when it was created.
 */
package com.brarevia.vprp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarevia.vprp.R;

public final class FragmentVoLivelihoodLandResourceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnNext;

  @NonNull
  public final AppCompatButton btnPrevious;

  @NonNull
  public final EditText edtTotalGovtLand;

  @NonNull
  public final EditText edtTotalIrrigatedLand;

  @NonNull
  public final EditText edtTotalUnIrrigatedLand;

  @NonNull
  public final EditText edtTotalWasteland;

  @NonNull
  public final Spinner spinnerAreaUnitGovtLand;

  @NonNull
  public final Spinner spinnerAreaUnitIrrigatedLand;

  @NonNull
  public final Spinner spinnerAreaUnitUnIrrigatedLand;

  @NonNull
  public final Spinner spinnerAreaUnitWasteLand;

  /**
   * Only bind calls this, and it passes the views in the same order they were found.
   */
  private FragmentVoLivelihoodLandResourceBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnNext, @NonNull AppCompatButton btnPrevious,
      @NonNull EditText edtTotalGovtLand, @NonNull EditText edtTotalIrrigatedLand,
      @NonNull EditText edtTotalUnIrrigatedLand, @NonNull EditText edtTotalWasteland,
      @NonNull Spinner spinnerAreaUnitGovtLand, @NonNull Spinner spinnerAreaUnitIrrigatedLand,
      @NonNull Spinner spinnerAreaUnitUnIrrigatedLand, @NonNull Spinner spinnerAreaUnitWasteLand) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnPrevious = btnPrevious;
    this.edtTotalGovtLand = edtTotalGovtLand;
    this.edtTotalIrrigatedLand = edtTotalIrrigatedLand;
    this.edtTotalUnIrrigatedLand = edtTotalUnIrrigatedLand;
    this.edtTotalWasteland = edtTotalWasteland;
    this.spinnerAreaUnitGovtLand = spinnerAreaUnitGovtLand;
    this.spinnerAreaUnitIrrigatedLand = spinnerAreaUnitIrrigatedLand;
    this.spinnerAreaUnitUnIrrigatedLand = spinnerAreaUnitUnIrrigatedLand;
    this.spinnerAreaUnitWasteLand = spinnerAreaUnitWasteLand;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVoLivelihoodLandResourceBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is created without a parent and has no
    // container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVoLivelihoodLandResourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the layout root instead of parent; the addView call
    // below then does any attaching.
    View root = inflater.inflate(R.layout.fragment_vo_livelihood_land_resource, parent, false);
    // parent must be non-null here, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVoLivelihoodLandResourceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups stop at the first failure; if edt_total_wasteland and spinner_areaUnit_wasteLand are
    // both absent, only edt_total_wasteland is reported, because it is checked earlier.
    missingId: {
      id = R.id.btn_next;
      AppCompatButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btnPrevious;
      AppCompatButton btnPrevious = ViewBindings.findChildViewById(rootView, id);
      if (btnPrevious == null) {
        break missingId;
      }

      id = R.id.edt_total_govt_land;
      EditText edtTotalGovtLand = ViewBindings.findChildViewById(rootView, id);
      if (edtTotalGovtLand == null) {
        break missingId;
      }

      id = R.id.edt_total_irrigated_land;
      EditText edtTotalIrrigatedLand = ViewBindings.findChildViewById(rootView, id);
      if (edtTotalIrrigatedLand == null) {
        break missingId;
      }

      id = R.id.edt_total_unIrrigated_land;
      EditText edtTotalUnIrrigatedLand = ViewBindings.findChildViewById(rootView, id);
      if (edtTotalUnIrrigatedLand == null) {
        break missingId;
      }

      id = R.id.edt_total_wasteland;
      EditText edtTotalWasteland = ViewBindings.findChildViewById(rootView, id);
      if (edtTotalWasteland == null) {
        break missingId;
      }

      id = R.id.spinner_areaUnit_govtLand;
      Spinner spinnerAreaUnitGovtLand = ViewBindings.findChildViewById(rootView, id);
      if (spinnerAreaUnitGovtLand == null) {
        break missingId;
      }

      id = R.id.spinner_areaUnit_irrigatedLand;
      Spinner spinnerAreaUnitIrrigatedLand = ViewBindings.findChildViewById(rootView, id);
      if (spinnerAreaUnitIrrigatedLand == null) {
        break missingId;
      }

      id = R.id.spinner_areaUnit_unIrrigatedLand;
      Spinner spinnerAreaUnitUnIrrigatedLand = ViewBindings.findChildViewById(rootView, id);
      if (spinnerAreaUnitUnIrrigatedLand == null) {
        break missingId;
      }

      id = R.id.spinner_areaUnit_wasteLand;
      Spinner spinnerAreaUnitWasteLand = ViewBindings.findChildViewById(rootView, id);
      if (spinnerAreaUnitWasteLand == null) {
        break missingId;
      }

      // All ten views were found; the cast to LinearLayout throws ClassCastException if the layout
      // root is any other type.
      return new FragmentVoLivelihoodLandResourceBinding((LinearLayout) rootView, btnNext,
          btnPrevious, edtTotalGovtLand, edtTotalIrrigatedLand, edtTotalUnIrrigatedLand,
          edtTotalWasteland, spinnerAreaUnitGovtLand, spinnerAreaUnitIrrigatedLand,
          spinnerAreaUnitUnIrrigatedLand, spinnerAreaUnitWasteLand);
    }
    // The resource name has the form package:id/entry, so the message shows the id name, for
    // example ending in id/btnPrevious.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
