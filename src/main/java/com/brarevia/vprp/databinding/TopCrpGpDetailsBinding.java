/*
 * Binds the top_crp_gp_details layout to typed fields. inflate builds the view tree without
 * attaching it, adds it to the parent only when asked, and then calls bind. bind finds the two
 * required TextViews by ID and wraps them with the LinearLayout root. A missing child stops
 * construction with a NullPointerException that names the absent resource.
 */
package com.brarevia.vprp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarevia.vprp.R;

public final class TopCrpGpDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView gpName;

  @NonNull
  public final TextView txtName;

  private TopCrpGpDetailsBinding(@NonNull LinearLayout rootView, @NonNull TextView gpName,
      @NonNull TextView txtName) {
    this.rootView = rootView;
    this.gpName = gpName;
    this.txtName = txtName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopCrpGpDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopCrpGpDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view, so the parent only supplies layout
    // params. When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.top_crp_gp_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopCrpGpDetailsBinding bind(@NonNull View rootView) {
    // Tracks which required child view is missing so its resource name can be reported.
    int id;
    // Each step sets id before its lookup, so breaking out leaves id naming the first missing
    // view, and the lookups after it are skipped.
    missingId: {
      id = R.id.gp_name;
      TextView gpName = ViewBindings.findChildViewById(rootView, id);
      if (gpName == null) {
        break missingId;
      }

      id = R.id.txt_name;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      // The root is cast without a check, so a layout whose root is not a LinearLayout throws
      // ClassCastException here.
      return new TopCrpGpDetailsBinding((LinearLayout) rootView, gpName, txtName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
