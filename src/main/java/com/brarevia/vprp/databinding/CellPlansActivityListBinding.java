/*
 * Holds three child views of one list cell (a text view, a linear container and a nested
 * RecyclerView) as final fields. inflate produces the tree and bind resolves each id in turn. bind
 * returns a binding only when all three exist and otherwise throws with the name of the first
 * absent id.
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

public final class CellPlansActivityListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView domain;

  @NonNull
  public final LinearLayout layout;

  /**
   * The nested list is only looked up here; this binding sets no adapter or layout manager, so
   * callers configure it after bind.
   */
  @NonNull
  public final RecyclerView recyclerActivities;

  private CellPlansActivityListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView domain, @NonNull LinearLayout layout,
      @NonNull RecyclerView recyclerActivities) {
    this.rootView = rootView;
    this.domain = domain;
    this.layout = layout;
    this.recyclerActivities = recyclerActivities;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellPlansActivityListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellPlansActivityListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps the returned view the cell root. The parent, when given, only
    // shapes its layout params, and addView attaches the root afterwards if asked.
    View root = inflater.inflate(R.layout.cell_plans_activity_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellPlansActivityListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    missingId: {
      id = R.id.domain;
      TextView domain = ViewBindings.findChildViewById(rootView, id);
      if (domain == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      // Checked last, so if both layout and recycler_activities are missing, the error names
      // layout, the earlier of the two.
      id = R.id.recycler_activities;
      RecyclerView recyclerActivities = ViewBindings.findChildViewById(rootView, id);
      if (recyclerActivities == null) {
        break missingId;
      }

      return new CellPlansActivityListBinding((ConstraintLayout) rootView, domain, layout,
          recyclerActivities);
    }
    // The id left over from the last assignment is turned into its full resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
