/*
 * Wraps the cell_activities_other_plan_list layout, a ConstraintLayout root with a LinearLayout, a
 * RecyclerView and a TextView, each exposed as a public final field. Either inflate overload turns
 * the layout into views and passes the root to bind. bind resolves the three children by id and
 * constructs the binding only when none is missing.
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

public final class CellActivitiesOtherPlanListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout layout;

  /**
   * Only the widget reference is held. This class sets no adapter or layout manager, so the caller
   * must supply both before the list can show rows.
   */
  @NonNull
  public final RecyclerView recyclerSupport;

  @NonNull
  public final TextView txtActivity;

  private CellActivitiesOtherPlanListBinding(@NonNull ConstraintLayout rootView,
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
  public static CellActivitiesOtherPlanListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellActivitiesOtherPlanListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always uses attach false, so the returned view is the cell itself and not the
    // parent; attaching happens below only on request.
    View root = inflater.inflate(R.layout.cell_activities_other_plan_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellActivitiesOtherPlanListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    // When a child is missing, id keeps that child's id for the message after the block. For
    // example, if layout and recycler_support are found but txt_activity is not, the error names
    // txt_activity.
    missingId: {
      id = R.id.layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.recycler_support;
      // The result is assigned to a RecyclerView variable, so a view with this id but of another
      // type throws ClassCastException instead of yielding null.
      RecyclerView recyclerSupport = ViewBindings.findChildViewById(rootView, id);
      if (recyclerSupport == null) {
        break missingId;
      }

      id = R.id.txt_activity;
      TextView txtActivity = ViewBindings.findChildViewById(rootView, id);
      if (txtActivity == null) {
        break missingId;
      }

      return new CellActivitiesOtherPlanListBinding((ConstraintLayout) rootView, layout,
          recyclerSupport, txtActivity);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
