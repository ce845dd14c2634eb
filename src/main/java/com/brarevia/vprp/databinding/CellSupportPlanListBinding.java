/*
 * Turns the cell_support_plan_list layout into typed view references. Either inflate path builds
 * the tree and calls bind, which looks for four children under the root (layout, txt_support,
 * txt_typeOfSupport, txt_vprp) in that fixed order. Only when all four are found does bind build
 * the holder, whose fields are final. Otherwise the missing view's resource name goes into a
 * NullPointerException.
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

public final class CellSupportPlanListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView txtSupport;

  @NonNull
  public final TextView txtTypeOfSupport;

  @NonNull
  public final TextView txtVprp;

  private CellSupportPlanListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout layout, @NonNull TextView txtSupport,
      @NonNull TextView txtTypeOfSupport, @NonNull TextView txtVprp) {
    this.rootView = rootView;
    this.layout = layout;
    this.txtSupport = txtSupport;
    this.txtTypeOfSupport = txtTypeOfSupport;
    this.txtVprp = txtVprp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_* attributes cannot be resolved against a
   * container at inflation time.
   */
  @NonNull
  public static CellSupportPlanListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellSupportPlanListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_support_plan_list, parent, false);
    // parent is dereferenced here, so passing attachToParent as true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellSupportPlanListBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    // Success returns from inside the block, so the code after the block runs only when a lookup
    // breaks out.
    missingId: {
      id = R.id.layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.txt_support;
      TextView txtSupport = ViewBindings.findChildViewById(rootView, id);
      if (txtSupport == null) {
        break missingId;
      }

      id = R.id.txt_typeOfSupport;
      TextView txtTypeOfSupport = ViewBindings.findChildViewById(rootView, id);
      if (txtTypeOfSupport == null) {
        break missingId;
      }

      id = R.id.txt_vprp;
      TextView txtVprp = ViewBindings.findChildViewById(rootView, id);
      if (txtVprp == null) {
        break missingId;
      }

      return new CellSupportPlanListBinding((ConstraintLayout) rootView, layout, txtSupport,
          txtTypeOfSupport, txtVprp);
    }
    // id still holds the first id that failed, so the message names that view and none checked
    // after it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
