/*
 * Binds the widgets of the fragment_vo_livelihood_water_resource layout: a LinearLayout root with
 * two navigation buttons, seven check boxes, two text fields, three spinners, one nested
 * LinearLayout and two FrameLayouts. inflate builds the layout from a LayoutInflater and passes
 * the root to bind; bind can also be called on a root inflated elsewhere. bind resolves all
 * seventeen views by id in a fixed order and throws on the first one missing, so every field of a
 * returned binding is non-null. The binding keeps only these final references and reads no text or
 * selections itself.
 */
package com.brarevia.vprp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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

public final class FragmentVoLivelihoodWaterResourceBinding implements ViewBinding {
  /**
   * Root of the inflated layout. It is returned by getRoot and is a different view from
   * layoutBase.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Widget fields are final and set once by the private constructor. Since only bind calls that
   * constructor, none of them is ever null.
   */
  @NonNull
  public final AppCompatButton btnNext;

  @NonNull
  public final AppCompatButton btnPrevious;

  @NonNull
  public final CheckBox chkGroundwater;

  @NonNull
  public final CheckBox chkHandpump;

  @NonNull
  public final CheckBox chkOthers;

  @NonNull
  public final CheckBox chkPonds;

  @NonNull
  public final CheckBox chkRainwater;

  @NonNull
  public final CheckBox chkSurfaceWater;

  @NonNull
  public final CheckBox chkWaterTroughs;

  @NonNull
  public final EditText edtFeePerHousehold;

  @NonNull
  public final EditText edtTotalCultivableArea;

  /**
   * A LinearLayout found by id inside the root. The lookup skips the root itself, so layout_base
   * must sit on a descendant and cannot be the root.
   */
  @NonNull
  public final LinearLayout layoutBase;

  /**
   * Typed as FrameLayout: if the view carrying this id is of another type, the assignment in bind
   * fails at runtime with a ClassCastException instead of returning null.
   */
  @NonNull
  public final FrameLayout layoutSpinner;

  @NonNull
  public final FrameLayout layoutSpinnerFrequencyOfForum;

  /**
   * This field maps to the plain id spinner, while the other two spinners carry longer,
   * descriptive ids.
   */
  @NonNull
  public final Spinner spinner;

  @NonNull
  public final Spinner spinnerAvailabilityOfWater;

  @NonNull
  public final Spinner spinnerFrequencyOfForum;

  /**
   * Private and unchecked, because bind verifies all seventeen views before calling it.
   */
  private FragmentVoLivelihoodWaterResourceBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnNext, @NonNull AppCompatButton btnPrevious,
      @NonNull CheckBox chkGroundwater, @NonNull CheckBox chkHandpump, @NonNull CheckBox chkOthers,
      @NonNull CheckBox chkPonds, @NonNull CheckBox chkRainwater, @NonNull CheckBox chkSurfaceWater,
      @NonNull CheckBox chkWaterTroughs, @NonNull EditText edtFeePerHousehold,
      @NonNull EditText edtTotalCultivableArea, @NonNull LinearLayout layoutBase,
      @NonNull FrameLayout layoutSpinner, @NonNull FrameLayout layoutSpinnerFrequencyOfForum,
      @NonNull Spinner spinner, @NonNull Spinner spinnerAvailabilityOfWater,
      @NonNull Spinner spinnerFrequencyOfForum) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnPrevious = btnPrevious;
    this.chkGroundwater = chkGroundwater;
    this.chkHandpump = chkHandpump;
    this.chkOthers = chkOthers;
    this.chkPonds = chkPonds;
    this.chkRainwater = chkRainwater;
    this.chkSurfaceWater = chkSurfaceWater;
    this.chkWaterTroughs = chkWaterTroughs;
    this.edtFeePerHousehold = edtFeePerHousehold;
    this.edtTotalCultivableArea = edtTotalCultivableArea;
    this.layoutBase = layoutBase;
    this.layoutSpinner = layoutSpinner;
    this.layoutSpinnerFrequencyOfForum = layoutSpinnerFrequencyOfForum;
    this.spinner = spinner;
    this.spinnerAvailabilityOfWater = spinnerAvailabilityOfWater;
    this.spinnerFrequencyOfForum = spinnerFrequencyOfForum;
  }

  /**
   * Returns the same root that bind received, already cast to LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and no attachment by delegating to the three-argument form.
   */
  @NonNull
  public static FragmentVoLivelihoodWaterResourceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVoLivelihoodWaterResourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater never attaches the root itself. The parent only supplies layout
    // params here, and attachment is done explicitly below.
    View root = inflater.inflate(R.layout.fragment_vo_livelihood_water_resource, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The returned binding wraps the new root, not the parent.
    return bind(root);
  }

  /**
   * The given root must be a LinearLayout and must contain all seventeen ids. If any one is
   * absent, the message names the first id missing in the order below.
   */
  @NonNull
  public static FragmentVoLivelihoodWaterResourceBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // The next button is looked up under btn_next while the previous button uses btnPrevious, so
      // the layout must keep both spellings for bind to succeed.
      id = R.id.btn_next;
      // findChildViewById looks only below rootView and yields null when nothing carries the id,
      // which triggers the break.
      AppCompatButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btnPrevious;
      AppCompatButton btnPrevious = ViewBindings.findChildViewById(rootView, id);
      if (btnPrevious == null) {
        break missingId;
      }

      id = R.id.chk_groundwater;
      CheckBox chkGroundwater = ViewBindings.findChildViewById(rootView, id);
      if (chkGroundwater == null) {
        break missingId;
      }

      id = R.id.chk_handpump;
      CheckBox chkHandpump = ViewBindings.findChildViewById(rootView, id);
      if (chkHandpump == null) {
        break missingId;
      }

      id = R.id.chk_others;
      CheckBox chkOthers = ViewBindings.findChildViewById(rootView, id);
      if (chkOthers == null) {
        break missingId;
      }

      id = R.id.chk_ponds;
      CheckBox chkPonds = ViewBindings.findChildViewById(rootView, id);
      if (chkPonds == null) {
        break missingId;
      }

      id = R.id.chk_rainwater;
      CheckBox chkRainwater = ViewBindings.findChildViewById(rootView, id);
      if (chkRainwater == null) {
        break missingId;
      }

      id = R.id.chk_surface_water;
      CheckBox chkSurfaceWater = ViewBindings.findChildViewById(rootView, id);
      if (chkSurfaceWater == null) {
        break missingId;
      }

      id = R.id.chk_water_troughs;
      CheckBox chkWaterTroughs = ViewBindings.findChildViewById(rootView, id);
      if (chkWaterTroughs == null) {
        break missingId;
      }

      // The two EditTexts are bound as plain widgets; this binding does no parsing or checking of
      // the fee or area text.
      id = R.id.edt_fee_per_household;
      EditText edtFeePerHousehold = ViewBindings.findChildViewById(rootView, id);
      if (edtFeePerHousehold == null) {
        break missingId;
      }

      id = R.id.edt_total_cultivable_area;
      EditText edtTotalCultivableArea = ViewBindings.findChildViewById(rootView, id);
      if (edtTotalCultivableArea == null) {
        break missingId;
      }

      id = R.id.layout_base;
      LinearLayout layoutBase = ViewBindings.findChildViewById(rootView, id);
      if (layoutBase == null) {
        break missingId;
      }

      id = R.id.layout_spinner;
      FrameLayout layoutSpinner = ViewBindings.findChildViewById(rootView, id);
      if (layoutSpinner == null) {
        break missingId;
      }

      id = R.id.layout_spinner_frequency_of_forum;
      FrameLayout layoutSpinnerFrequencyOfForum = ViewBindings.findChildViewById(rootView, id);
      if (layoutSpinnerFrequencyOfForum == null) {
        break missingId;
      }

      id = R.id.spinner;
      Spinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.spinner_availability_of_water;
      Spinner spinnerAvailabilityOfWater = ViewBindings.findChildViewById(rootView, id);
      if (spinnerAvailabilityOfWater == null) {
        break missingId;
      }

      id = R.id.spinner_frequency_of_forum;
      Spinner spinnerFrequencyOfForum = ViewBindings.findChildViewById(rootView, id);
      if (spinnerFrequencyOfForum == null) {
        break missingId;
      }

      // All lookups succeeded; the cast of rootView throws ClassCastException if the root is not a
      // LinearLayout.
      return new FragmentVoLivelihoodWaterResourceBinding((LinearLayout) rootView, btnNext,
          btnPrevious, chkGroundwater, chkHandpump, chkOthers, chkPonds, chkRainwater,
          chkSurfaceWater, chkWaterTroughs, edtFeePerHousehold, edtTotalCultivableArea, layoutBase,
          layoutSpinner, layoutSpinnerFrequencyOfForum, spinner, spinnerAvailabilityOfWater,
          spinnerFrequencyOfForum);
    }
    // id still holds the constant set just before the failed lookup. getResourceName turns it into
    // its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing with an exception keeps callers from ever receiving a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
