/*
 * Gives typed access to the views of the cell_livelihood_gp_plan_list_new layout, whose root is a
 * LinearLayout. inflate creates the view tree and passes its root to bind, which finds the four
 * required children by id in a fixed order and hands them to the private constructor. A binding is
 * built only after all four lookups succeed, so its public fields are non-null.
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

public final class CellLivelihoodGpPlanListNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView txtMember;

  @NonNull
  public final TextView txtShg;

  @NonNull
  public final TextView txtVo;

  private CellLivelihoodGpPlanListNewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layout, @NonNull TextView txtMember, @NonNull TextView txtShg,
      @NonNull TextView txtVo) {
    this.rootView = rootView;
    this.layout = layout;
    this.txtMember = txtMember;
    this.txtShg = txtShg;
    this.txtVo = txtVo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellLivelihoodGpPlanListNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellLivelihoodGpPlanListNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the call returns the new root rather than the parent;
    // attachment, if asked for, happens on the next lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.cell_livelihood_gp_plan_list_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellLivelihoodGpPlanListNewBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      // Lookups run in this order, so if both txtMember and txtVo are missing, id holds
      // R.id.txtMember at the break and only that name appears in the message.
      id = R.id.layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.txtMember;
      TextView txtMember = ViewBindings.findChildViewById(rootView, id);
      if (txtMember == null) {
        break missingId;
      }

      id = R.id.txtShg;
      TextView txtShg = ViewBindings.findChildViewById(rootView, id);
      if (txtShg == null) {
        break missingId;
      }

      id = R.id.txtVo;
      TextView txtVo = ViewBindings.findChildViewById(rootView, id);
      if (txtVo == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root given to bind is not a LinearLayout.
      return new CellLivelihoodGpPlanListNewBinding((LinearLayout) rootView, layout, txtMember,
          txtShg, txtVo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
