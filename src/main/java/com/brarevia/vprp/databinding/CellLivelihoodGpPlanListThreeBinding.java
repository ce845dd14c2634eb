/*
 * Gives typed access to the cell_livelihood_gp_plan_list_three layout, whose root is a
 * ConstraintLayout with one required TextView. inflate builds the tree and forwards its root to
 * bind, which finds txtMember by id and builds the binding only when that view exists.
 */
package com.brarevia.vprp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarevia.vprp.R;

public final class CellLivelihoodGpPlanListThreeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView txtMember;

  private CellLivelihoodGpPlanListThreeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView txtMember) {
    this.rootView = rootView;
    this.txtMember = txtMember;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellLivelihoodGpPlanListThreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellLivelihoodGpPlanListThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the new root, not the parent, is what bind receives; attaching,
    // if asked for, needs a non-null parent.
    View root = inflater.inflate(R.layout.cell_livelihood_gp_plan_list_three, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellLivelihoodGpPlanListThreeBinding bind(@NonNull View rootView) {
    // id is declared outside the block so that, after a break, it still names the lookup that
    // failed and its resource name can go into the exception.
    int id;
    missingId: {
      id = R.id.txtMember;
      TextView txtMember = ViewBindings.findChildViewById(rootView, id);
      if (txtMember == null) {
        break missingId;
      }

      return new CellLivelihoodGpPlanListThreeBinding((ConstraintLayout) rootView, txtMember);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
