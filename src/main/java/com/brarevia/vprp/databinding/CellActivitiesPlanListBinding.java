/*
 * Exposes the three children of the cell_activities_plan_list layout, a LinearLayout, a
 * RecyclerView and a TextView under a ConstraintLayout root, as typed fields. Callers either
 * inflate the layout, optionally adding it to a parent, or bind an existing view. Both paths end
 * in bind, which checks that each child exists before building the instance.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarevia.vprp.R;

public final class CellActivitiesPlanListBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot, whose return type is narrowed to ConstraintLayout
   * so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final RecyclerView recyclerSupport;

  @NonNull
  public final TextView txtActivity;

  private CellActivitiesPlanListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout layout, @NonNull RecyclerView recyclerSupport,
      @NonNull TextView txtActivity) {
    this.rootView = rootView;
    this.layout = layout;
    this.recyclerSupport = recyclerSupport;
    this.txtActivity = txtActivity;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellActivitiesPlanListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only to build the root's layout params during inflation. It is touched
   * again only when attachToParent is true, and in that case it must not be null or addView
   * throws.
   */
  @NonNull
  public static CellActivitiesPlanListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_activities_plan_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellActivitiesPlanListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    // The three lookups run in the order layout, recycler_support, txt_activity. The first null
    // breaks out with id still set to that entry, so later children are not searched.
    missingId: {
      id = R.id.layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.recycler_support;
      RecyclerView recyclerSupport = ViewBindings.findChildViewById(rootView, id);
      if (recyclerSupport == null) {
        break missingId;
      }

      id = R.id.txt_activity;
      TextView txtActivity = ViewBindings.findChildViewById(rootView, id);
      if (txtActivity == null) {
        break missingId;
      }

      return new CellActivitiesPlanListBinding((ConstraintLayout) rootView, layout,
          recyclerSupport, txtActivity);
    }
    // Only reached after a break, never after the return above, so id always names a child that
    // could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
