/*
 * Gives typed access to the views of the cell_livelihood_gp_plan_list layout. inflate builds the
 * view tree from that layout and hands its root to bind. bind looks up the three required children
 * by id and passes them, with the root, to the private constructor. Because bind constructs only
 * after every lookup has succeeded, each public field of a returned binding is non-null.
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

public final class CellLivelihoodGpPlanListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout layout11;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView txtVo;

  private CellLivelihoodGpPlanListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout layout11, @NonNull RecyclerView recyclerView,
      @NonNull TextView txtVo) {
    this.rootView = rootView;
    this.layout11 = layout11;
    this.recyclerView = recyclerView;
    this.txtVo = txtVo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellLivelihoodGpPlanListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to take layout params from, and the root is
    // returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellLivelihoodGpPlanListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the new root rather than the parent,
    // which is what bind needs; the parent, if any, only supplies layout params.
    View root = inflater.inflate(R.layout.cell_livelihood_gp_plan_list, parent, false);
    // Requesting attachment with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellLivelihoodGpPlanListBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      id = R.id.layout11;
      LinearLayout layout11 = ViewBindings.findChildViewById(rootView, id);
      if (layout11 == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.txtVo;
      TextView txtVo = ViewBindings.findChildViewById(rootView, id);
      if (txtVo == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout.
      return new CellLivelihoodGpPlanListBinding((ConstraintLayout) rootView, layout11, recyclerView,
          txtVo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
