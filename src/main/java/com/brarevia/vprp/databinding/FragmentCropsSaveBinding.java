/*
 * Binds the views of the fragment_crops_save layout, whose root is a LinearLayout, to typed final
 * fields: three buttons, two frames, two spinners, an activities list and a count label. The
 * inflate methods build the tree and pass its root to bind. bind looks up each id in order and
 * breaks out at the first missing one, throwing a NullPointerException that names it; otherwise it
 * hands every view to the private constructor.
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

public final class FragmentCropsSaveBinding implements ViewBinding {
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
   * Only bind calls this, after all nine lookups have succeeded; the argument order there must
   * match these parameters, because several of them share a type.
   */
  private FragmentCropsSaveBinding(@NonNull LinearLayout rootView,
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
  public static FragmentCropsSaveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCropsSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind receives the new root and not the parent; attachment
    // is done by hand below, and attachToParent true with a null parent fails in addView with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_crops_save, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCropsSaveBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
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

      // Requires rootView to be a LinearLayout; any other root type that holds every id fails here
      // with ClassCastException.
      return new FragmentCropsSaveBinding((LinearLayout) rootView, btnAddActivity, btnBackToCrops,
          btnSave, layoutSupportCategory, layoutTypeOfSupport, recyclerActivities,
          spinnerSupportCategory, spinnerTypeOfSupport, txtActivitiesCount);
    }
    // Builds the message from the id's resource name, so the failing view is named rather than
    // shown as a number; the error thrown is a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
