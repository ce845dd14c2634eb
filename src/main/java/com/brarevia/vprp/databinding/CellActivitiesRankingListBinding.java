/*
 * Binds the cell_activities_ranking_list layout, a ConstraintLayout root holding a LinearLayout, a
 * RecyclerView and two TextViews, to public final fields. inflate creates the views and always
 * finishes with bind. bind looks up the four children by id, one after another, and either returns
 * a complete binding or throws a NullPointerException naming the absent view.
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

public final class CellActivitiesRankingListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout layout;

  /**
   * The RecyclerView is only referenced here; filling it with rows is left to whoever holds the
   * binding.
   */
  @NonNull
  public final RecyclerView recyclerSupport;

  @NonNull
  public final TextView txtActivity;

  @NonNull
  public final TextView txtSupport;

  private CellActivitiesRankingListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout layout, @NonNull RecyclerView recyclerSupport,
      @NonNull TextView txtActivity, @NonNull TextView txtSupport) {
    this.rootView = rootView;
    this.layout = layout;
    this.recyclerSupport = recyclerSupport;
    this.txtActivity = txtActivity;
    this.txtSupport = txtSupport;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellActivitiesRankingListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * LayoutInflater is called with attach false whatever attachToParent says, which keeps the
   * inflated cell as the view passed to bind. When attachToParent is true, the parent must be
   * non-null because addView is then called on it.
   */
  @NonNull
  public static CellActivitiesRankingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_activities_ranking_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellActivitiesRankingListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    // Four children are checked in the order layout, recycler_support, txt_activity, txt_support.
    // If both text views are missing, the error names txt_activity because it is checked first.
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

      id = R.id.txt_support;
      TextView txtSupport = ViewBindings.findChildViewById(rootView, id);
      if (txtSupport == null) {
        break missingId;
      }

      // rootView is cast here, so a layout whose top view is not a ConstraintLayout fails with
      // ClassCastException even when all four children exist.
      return new CellActivitiesRankingListBinding((ConstraintLayout) rootView, layout,
          recyclerSupport, txtActivity, txtSupport);
    }
    // The message combines the fixed prefix with the resource name of the unresolved id, in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
