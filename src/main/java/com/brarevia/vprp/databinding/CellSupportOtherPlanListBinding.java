/*
 * Binds the cell_support_other_plan_list layout to four typed child views plus its root. Both
 * inflate paths build the tree and delegate to bind, which resolves layout, txt_support,
 * txt_typeOfSupport and txt_vprp by id, in that order, below the root. The result holds these
 * views in final fields that are never null. The first missing id aborts binding with a
 * NullPointerException naming that resource.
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

public final class CellSupportOtherPlanListBinding implements ViewBinding {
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

  private CellSupportOtherPlanListBinding(@NonNull ConstraintLayout rootView,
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

  @NonNull
  public static CellSupportOtherPlanListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellSupportOtherPlanListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflated cell root, not parent, comes back for bind;
    // parent still supplies layout params, and the view is added by hand only when asked.
    View root = inflater.inflate(R.layout.cell_support_other_plan_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellSupportOtherPlanListBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    // Example: if txt_support and txt_vprp are both missing, id holds txt_support when the break
    // fires, so only that name appears in the message.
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

      // The root cast requires a ConstraintLayout at the top of the layout and throws
      // ClassCastException otherwise.
      return new CellSupportOtherPlanListBinding((ConstraintLayout) rootView, layout, txtSupport,
          txtTypeOfSupport, txtVprp);
    }
    // getResourceName turns the numeric id into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
