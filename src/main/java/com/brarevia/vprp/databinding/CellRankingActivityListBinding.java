/*
 * Binds one text view, one linear container and one nested RecyclerView of a list cell to final
 * fields, with the same ids and types as the plans cell but inflating a different layout resource.
 * inflate creates the tree detached and attaches it only on request before bind runs. bind
 * resolves the three ids in order and throws on the first one that is absent.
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

public final class CellRankingActivityListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView domain;

  @NonNull
  public final LinearLayout layout;

  /**
   * Only the reference is held; adapter and layout manager setup is left to the caller.
   */
  @NonNull
  public final RecyclerView recyclerActivities;

  private CellRankingActivityListBinding(@NonNull ConstraintLayout rootView,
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
  public static CellRankingActivityListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellRankingActivityListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps the return value the cell root instead of the parent; a true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.cell_ranking_activity_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellRankingActivityListBinding bind(@NonNull View rootView) {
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

      id = R.id.recycler_activities;
      RecyclerView recyclerActivities = ViewBindings.findChildViewById(rootView, id);
      if (recyclerActivities == null) {
        break missingId;
      }

      // bind checks only ids and view types, not which layout the root came from, so any
      // ConstraintLayout root holding these three ids binds successfully.
      return new CellRankingActivityListBinding((ConstraintLayout) rootView, domain, layout,
          recyclerActivities);
    }
    // Example: a root with domain present but no layout child reaches here with id equal to
    // R.id.layout, and that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
