/*
 * Gives typed access to the cell_livelihood_gp_plan_list_two layout, a ConstraintLayout holding a
 * RecyclerView and a TextView. inflate creates the tree and passes its root to bind. bind looks up
 * both children by id and builds the binding only when neither is missing, so the two public
 * fields are never null.
 */
package com.brarevia.vprp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarevia.vprp.R;

public final class CellLivelihoodGpPlanListTwoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView txtShg;

  private CellLivelihoodGpPlanListTwoBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull TextView txtShg) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.txtShg = txtShg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellLivelihoodGpPlanListTwoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the root is built without layout params from a
    // container and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellLivelihoodGpPlanListTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done separately so that inflate
    // returns the new root instead of the parent.
    View root = inflater.inflate(R.layout.cell_livelihood_gp_plan_list_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellLivelihoodGpPlanListTwoBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      // If recyclerView is found but txtShg is not, the break runs with id equal to R.id.txtShg,
      // so the exception names txtShg.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.txtShg;
      TextView txtShg = ViewBindings.findChildViewById(rootView, id);
      if (txtShg == null) {
        break missingId;
      }

      return new CellLivelihoodGpPlanListTwoBinding((ConstraintLayout) rootView, recyclerView,
          txtShg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
