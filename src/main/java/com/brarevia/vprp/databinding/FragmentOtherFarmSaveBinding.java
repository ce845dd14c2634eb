/*
 * Binds the fragment_other_farm_save layout, exposing its three buttons, two FrameLayout
 * containers, two Spinners, the RecyclerView and a TextView as final fields. Callers get an
 * instance by inflating the layout or by passing an already inflated LinearLayout root to bind,
 * and both inflate overloads finish in bind. bind looks up nine views in a fixed order and throws
 * on the first absent one, so a returned object never holds a null field.
 */
package com.brarevia.vprp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarevia.vprp.R;

public final class FragmentOtherFarmSaveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnAddActivity;

  @NonNull
  public final AppCompatButton btnBackToCrops;

  @NonNull
  public final AppCompatButton btnSave;

  @NonNull
  public final FrameLayout layoutSupportCategory;

  @NonNull
  public final FrameLayout layoutTypeOfSupport;

  @NonNull
  public final RecyclerView recyclerActivities;

  @NonNull
  public final Spinner spinnerSupportCategory;

  @NonNull
  public final Spinner spinnerTypeOfSupport;

  @NonNull
  public final TextView txtActivitiesCount;

  /**
   * Private, so instances come only from bind, which has already checked each argument against
   * null.
   */
  private FragmentOtherFarmSaveBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnAddActivity, @NonNull AppCompatButton btnBackToCrops,
      @NonNull AppCompatButton btnSave, @NonNull FrameLayout layoutSupportCategory,
      @NonNull FrameLayout layoutTypeOfSupport, @NonNull RecyclerView recyclerActivities,
      @NonNull Spinner spinnerSupportCategory, @NonNull Spinner spinnerTypeOfSupport,
      @NonNull TextView txtActivitiesCount) {
    this.rootView = rootView;
    this.btnAddActivity = btnAddActivity;
    this.btnBackToCrops = btnBackToCrops;
    this.btnSave = btnSave;
    this.layoutSupportCategory = layoutSupportCategory;
    this.layoutTypeOfSupport = layoutTypeOfSupport;
    this.recyclerActivities = recyclerActivities;
    this.spinnerSupportCategory = spinnerSupportCategory;
    this.spinnerTypeOfSupport = spinnerTypeOfSupport;
    this.txtActivitiesCount = txtActivitiesCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOtherFarmSaveBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to resolve the root's layout_ attributes
    // against, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOtherFarmSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the returned view is the layout root that bind casts, not
    // the parent. A true attachToParent then adds it with addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_other_farm_save, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOtherFarmSaveBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first view that is missing.
    int id;
    // The ids mix snake_case and camelCase (btn_add_activity, btnBackToCrops), and each must match
    // the layout exactly. A failed lookup jumps past the return to the throw below, with id still
    // holding that lookup's value.
    missingId: {
      id = R.id.btn_add_activity;
      AppCompatButton btnAddActivity = ViewBindings.findChildViewById(rootView, id);
      if (btnAddActivity == null) {
        break missingId;
      }

      id = R.id.btnBackToCrops;
      AppCompatButton btnBackToCrops = ViewBindings.findChildViewById(rootView, id);
      if (btnBackToCrops == null) {
        break missingId;
      }

      id = R.id.btnSave;
      AppCompatButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      // The FrameLayout containers are checked before the spinners, so a layout lacking both
      // layoutSupportCategory and spinnerSupportCategory reports layoutSupportCategory.
      id = R.id.layoutSupportCategory;
      FrameLayout layoutSupportCategory = ViewBindings.findChildViewById(rootView, id);
      if (layoutSupportCategory == null) {
        break missingId;
      }

      id = R.id.layoutTypeOfSupport;
      FrameLayout layoutTypeOfSupport = ViewBindings.findChildViewById(rootView, id);
      if (layoutTypeOfSupport == null) {
        break missingId;
      }

      id = R.id.recycler_activities;
      RecyclerView recyclerActivities = ViewBindings.findChildViewById(rootView, id);
      if (recyclerActivities == null) {
        break missingId;
      }

      id = R.id.spinnerSupportCategory;
      Spinner spinnerSupportCategory = ViewBindings.findChildViewById(rootView, id);
      if (spinnerSupportCategory == null) {
        break missingId;
      }

      id = R.id.spinnerTypeOfSupport;
      Spinner spinnerTypeOfSupport = ViewBindings.findChildViewById(rootView, id);
      if (spinnerTypeOfSupport == null) {
        break missingId;
      }

      id = R.id.txtActivitiesCount;
      TextView txtActivitiesCount = ViewBindings.findChildViewById(rootView, id);
      if (txtActivitiesCount == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new FragmentOtherFarmSaveBinding((LinearLayout) rootView, btnAddActivity,
          btnBackToCrops, btnSave, layoutSupportCategory, layoutTypeOfSupport, recyclerActivities,
          spinnerSupportCategory, spinnerTypeOfSupport, txtActivitiesCount);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message. For
    // example, a missing btnSave yields a name ending in id/btnSave.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
