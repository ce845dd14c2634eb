/*
 * Binds fragment_vo_village_area to an object holding eight of its views: four buttons, two text
 * inputs, a frame layout and a spinner. The inflate overloads create the view tree and always
 * finish in bind. bind checks the ids in a fixed order and either returns a fully populated object
 * or throws naming the first missing id. The object keeps only these final references and the
 * root.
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

/**
 * Callers reach the views through the public fields; this class adds no listeners, values or
 * validation to them.
 */
public final class FragmentVoVillageAreaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The four buttons are resolved in the order btnFinalSave, btnPrevious, btnSave, btnSubmit, so a
   * missing button early in that list hides any later ones from the error.
   */
  @NonNull
  public final AppCompatButton btnFinalSave;

  @NonNull
  public final AppCompatButton btnPrevious;

  @NonNull
  public final AppCompatButton btnSave;

  @NonNull
  public final AppCompatButton btnSubmit;

  @NonNull
  public final EditText edtAreaConverter;

  @NonNull
  public final EditText edtTotalArea;

  @NonNull
  public final FrameLayout layoutTypeOfAreaUnit;

  @NonNull
  public final Spinner spinnerTypeOfAreaUnit;

  /**
   * Only bind calls this, after all eight lookups have succeeded.
   */
  private FragmentVoVillageAreaBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnFinalSave, @NonNull AppCompatButton btnPrevious,
      @NonNull AppCompatButton btnSave, @NonNull AppCompatButton btnSubmit,
      @NonNull EditText edtAreaConverter, @NonNull EditText edtTotalArea,
      @NonNull FrameLayout layoutTypeOfAreaUnit, @NonNull Spinner spinnerTypeOfAreaUnit) {
    this.rootView = rootView;
    this.btnFinalSave = btnFinalSave;
    this.btnPrevious = btnPrevious;
    this.btnSave = btnSave;
    this.btnSubmit = btnSubmit;
    this.edtAreaConverter = edtAreaConverter;
    this.edtTotalArea = edtTotalArea;
    this.layoutTypeOfAreaUnit = layoutTypeOfAreaUnit;
    this.spinnerTypeOfAreaUnit = spinnerTypeOfAreaUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument form with a null parent and false.
   */
  @NonNull
  public static FragmentVoVillageAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachment forced off, then attaches by hand; when attachToParent is true, the
   * parent must not be null.
   */
  @NonNull
  public static FragmentVoVillageAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_vo_village_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The given root must be a LinearLayout with all eight ids among its descendants; anything else
   * ends in a cast failure or the exception below.
   */
  @NonNull
  public static FragmentVoVillageAreaBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // and its resource name is reported.
    int id;
    missingId: {
      // Unlike the edit text and spinner ids, the button ids here are camelCase, and each lookup
      // must use the id exactly as declared in the layout.
      id = R.id.btnFinalSave;
      AppCompatButton btnFinalSave = ViewBindings.findChildViewById(rootView, id);
      if (btnFinalSave == null) {
        break missingId;
      }

      id = R.id.btnPrevious;
      AppCompatButton btnPrevious = ViewBindings.findChildViewById(rootView, id);
      if (btnPrevious == null) {
        break missingId;
      }

      id = R.id.btnSave;
      AppCompatButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      AppCompatButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.edt_area_converter;
      EditText edtAreaConverter = ViewBindings.findChildViewById(rootView, id);
      if (edtAreaConverter == null) {
        break missingId;
      }

      id = R.id.edt_total_area;
      EditText edtTotalArea = ViewBindings.findChildViewById(rootView, id);
      if (edtTotalArea == null) {
        break missingId;
      }

      id = R.id.layout_typeOfAreaUnit;
      FrameLayout layoutTypeOfAreaUnit = ViewBindings.findChildViewById(rootView, id);
      if (layoutTypeOfAreaUnit == null) {
        break missingId;
      }

      id = R.id.spinner_typeOfAreaUnit;
      Spinner spinnerTypeOfAreaUnit = ViewBindings.findChildViewById(rootView, id);
      if (spinnerTypeOfAreaUnit == null) {
        break missingId;
      }

      // Only reached when none of the eight checks broke out of the block.
      return new FragmentVoVillageAreaBinding((LinearLayout) rootView, btnFinalSave, btnPrevious,
          btnSave, btnSubmit, edtAreaConverter, edtTotalArea, layoutTypeOfAreaUnit,
          spinnerTypeOfAreaUnit);
    }
    // For example, if only spinner_typeOfAreaUnit is absent, the first seven checks pass, id holds
    // that entry, and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
