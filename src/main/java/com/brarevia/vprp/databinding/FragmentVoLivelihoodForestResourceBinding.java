/*
 * Binds the fragment_vo_livelihood_forest_resource layout, a LinearLayout root, to fifteen typed
 * child views: four buttons, three EditTexts, two FrameLayouts, two RecyclerViews and four
 * Spinners. An instance is created either through inflate, which ends in bind, or by calling bind
 * directly on a view inflated elsewhere. bind resolves every id in declaration order and returns
 * only when all fifteen are present; otherwise it throws and names the first absent id. The
 * binding holds final references only, each set once in the constructor, so reading its fields has
 * no side effects.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarevia.vprp.R;

public final class FragmentVoLivelihoodForestResourceBinding implements ViewBinding {
  /**
   * Root view handed to bind and cast to LinearLayout; getRoot returns this view, not any of its
   * children.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnAdd;

  @NonNull
  public final AppCompatButton btnAddNotSelected;

  @NonNull
  public final AppCompatButton btnNext;

  @NonNull
  public final AppCompatButton btnPrevious;

  @NonNull
  public final EditText edtDependentOnForest;

  @NonNull
  public final EditText edtForestAreaInVillage;

  @NonNull
  public final EditText edtReasonsNotCollecting;

  @NonNull
  public final FrameLayout layoutSpinner;

  @NonNull
  public final FrameLayout layoutSpinnerResourceBaseType;

  @NonNull
  public final RecyclerView recyclerNotSelected;

  @NonNull
  public final RecyclerView recyclerSelected;

  @NonNull
  public final Spinner spinner;

  @NonNull
  public final Spinner spinnerCommitteExists;

  @NonNull
  public final Spinner spinnerResourceBaseType;

  @NonNull
  public final Spinner spinnerVdvk;

  /**
   * Receives the views from bind in the same order they were looked up, each one already past its
   * null check.
   */
  private FragmentVoLivelihoodForestResourceBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnAdd, @NonNull AppCompatButton btnAddNotSelected,
      @NonNull AppCompatButton btnNext, @NonNull AppCompatButton btnPrevious,
      @NonNull EditText edtDependentOnForest, @NonNull EditText edtForestAreaInVillage,
      @NonNull EditText edtReasonsNotCollecting, @NonNull FrameLayout layoutSpinner,
      @NonNull FrameLayout layoutSpinnerResourceBaseType,
      @NonNull RecyclerView recyclerNotSelected, @NonNull RecyclerView recyclerSelected,
      @NonNull Spinner spinner, @NonNull Spinner spinnerCommitteExists,
      @NonNull Spinner spinnerResourceBaseType, @NonNull Spinner spinnerVdvk) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnAddNotSelected = btnAddNotSelected;
    this.btnNext = btnNext;
    this.btnPrevious = btnPrevious;
    this.edtDependentOnForest = edtDependentOnForest;
    this.edtForestAreaInVillage = edtForestAreaInVillage;
    this.edtReasonsNotCollecting = edtReasonsNotCollecting;
    this.layoutSpinner = layoutSpinner;
    this.layoutSpinnerResourceBaseType = layoutSpinnerResourceBaseType;
    this.recyclerNotSelected = recyclerNotSelected;
    this.recyclerSelected = recyclerSelected;
    this.spinner = spinner;
    this.spinnerCommitteExists = spinnerCommitteExists;
    this.spinnerResourceBaseType = spinnerResourceBaseType;
    this.spinnerVdvk = spinnerVdvk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVoLivelihoodForestResourceBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, which leaves the root without container
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVoLivelihoodForestResourceBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Forces attachToParent to false so that LayoutInflater returns the layout's own root, which
    // bind needs; parent is still passed so the root gets layout parameters that fit that
    // container.
    View root = inflater.inflate(R.layout.fragment_vo_livelihood_forest_resource, parent, false);
    // Attaching needs a non-null parent, because parent.addView is called directly with no check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVoLivelihoodForestResourceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The order of the checks decides the message: with btn_next and spinner_vdvk both missing,
    // the search stops at btn_next and spinner_vdvk is never looked up.
    missingId: {
      id = R.id.btn_add;
      AppCompatButton btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btn_add_not_selected;
      AppCompatButton btnAddNotSelected = ViewBindings.findChildViewById(rootView, id);
      if (btnAddNotSelected == null) {
        break missingId;
      }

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

      id = R.id.edt_dependent_on_forest;
      EditText edtDependentOnForest = ViewBindings.findChildViewById(rootView, id);
      if (edtDependentOnForest == null) {
        break missingId;
      }

      id = R.id.edt_forest_area_in_village;
      EditText edtForestAreaInVillage = ViewBindings.findChildViewById(rootView, id);
      if (edtForestAreaInVillage == null) {
        break missingId;
      }

      id = R.id.edt_reasons_not_collecting;
      EditText edtReasonsNotCollecting = ViewBindings.findChildViewById(rootView, id);
      if (edtReasonsNotCollecting == null) {
        break missingId;
      }

      id = R.id.layout_spinner;
      FrameLayout layoutSpinner = ViewBindings.findChildViewById(rootView, id);
      if (layoutSpinner == null) {
        break missingId;
      }

      id = R.id.layout_spinner_resource_base_type;
      FrameLayout layoutSpinnerResourceBaseType = ViewBindings.findChildViewById(rootView, id);
      if (layoutSpinnerResourceBaseType == null) {
        break missingId;
      }

      id = R.id.recycler_not_selected;
      RecyclerView recyclerNotSelected = ViewBindings.findChildViewById(rootView, id);
      if (recyclerNotSelected == null) {
        break missingId;
      }

      id = R.id.recycler_selected;
      RecyclerView recyclerSelected = ViewBindings.findChildViewById(rootView, id);
      if (recyclerSelected == null) {
        break missingId;
      }

      id = R.id.spinner;
      Spinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.spinner_committe_exists;
      Spinner spinnerCommitteExists = ViewBindings.findChildViewById(rootView, id);
      if (spinnerCommitteExists == null) {
        break missingId;
      }

      id = R.id.spinner_resource_base_type;
      Spinner spinnerResourceBaseType = ViewBindings.findChildViewById(rootView, id);
      if (spinnerResourceBaseType == null) {
        break missingId;
      }

      id = R.id.spinner_vdvk;
      Spinner spinnerVdvk = ViewBindings.findChildViewById(rootView, id);
      if (spinnerVdvk == null) {
        break missingId;
      }

      // Built only after all fifteen lookups succeed; the cast throws ClassCastException if the
      // root is some other view type.
      return new FragmentVoLivelihoodForestResourceBinding((LinearLayout) rootView, btnAdd,
          btnAddNotSelected, btnNext, btnPrevious, edtDependentOnForest, edtForestAreaInVillage,
          edtReasonsNotCollecting, layoutSpinner, layoutSpinnerResourceBaseType,
          recyclerNotSelected, recyclerSelected, spinner, spinnerCommitteExists,
          spinnerResourceBaseType, spinnerVdvk);
    }
    // getResourceName turns the numeric id into package:id/entry text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException signals that the layout lacks a required child, and no binding
    // object is created in that case.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
