/*
 * Binds the cell_activities_lh_plan_list layout, a ConstraintLayout root holding a LinearLayout
 * and three TextViews, to typed fields. inflate builds the tree without attaching it during
 * inflation and passes it to bind. bind finds each child by id in a fixed order and builds the
 * instance only when all four are present; otherwise it throws, naming the first missing id.
 */
package com.brarevia.vprp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarevia.vprp.R;

public final class CellActivitiesLhPlanListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView txtActivity;

  @NonNull
  public final TextView txtIncome;

  @NonNull
  public final TextView txtSupport;

  private CellActivitiesLhPlanListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout layout, @NonNull TextView txtActivity, @NonNull TextView txtIncome,
      @NonNull TextView txtSupport) {
    this.rootView = rootView;
    this.layout = layout;
    this.txtActivity = txtActivity;
    this.txtIncome = txtIncome;
    this.txtSupport = txtSupport;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflate with no parent and no attaching. The root then gets no layout params from
   * a parent, so the caller supplies them when it adds the view.
   */
  @NonNull
  public static CellActivitiesLhPlanListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellActivitiesLhPlanListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded. With attach true, LayoutInflater would return the parent
    // instead of the cell, and bind would then search the wrong view, so attaching is done by
    // addView below.
    View root = inflater.inflate(R.layout.cell_activities_lh_plan_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellActivitiesLhPlanListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.txt_activity;
      TextView txtActivity = ViewBindings.findChildViewById(rootView, id);
      if (txtActivity == null) {
        break missingId;
      }

      id = R.id.txt_income;
      TextView txtIncome = ViewBindings.findChildViewById(rootView, id);
      if (txtIncome == null) {
        break missingId;
      }

      id = R.id.txt_support;
      TextView txtSupport = ViewBindings.findChildViewById(rootView, id);
      if (txtSupport == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a ConstraintLayout; any other type throws
      // ClassCastException here.
      return new CellActivitiesLhPlanListBinding((ConstraintLayout) rootView, layout, txtActivity,
          txtIncome, txtSupport);
    }
    // Reached only through a break. getResourceName returns the package:type/entry form, so if
    // only txt_support is absent, the message ends with an id entry named txt_support.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
