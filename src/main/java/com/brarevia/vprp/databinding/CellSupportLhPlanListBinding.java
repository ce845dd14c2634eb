/*
 * Binds the cell_support_lh_plan_list layout. Inflating builds the view tree and passes its root
 * to bind, which finds the layout and txt_typeOfSupport children by id and wraps them, with the
 * root, in an instance whose fields are final. A missing child stops binding with a
 * NullPointerException naming its resource, so every field is non-null once an instance exists.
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

public final class CellSupportLhPlanListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView txtTypeOfSupport;

  private CellSupportLhPlanListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout layout, @NonNull TextView txtTypeOfSupport) {
    this.rootView = rootView;
    this.layout = layout;
    this.txtTypeOfSupport = txtTypeOfSupport;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellSupportLhPlanListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, and when present it also supplies the
   * root's layout params.
   */
  @NonNull
  public static CellSupportLhPlanListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_support_lh_plan_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellSupportLhPlanListBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    // The checks run layout first, then txt_typeOfSupport, and the first absent id is the one
    // reported.
    missingId: {
      id = R.id.layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.txt_typeOfSupport;
      TextView txtTypeOfSupport = ViewBindings.findChildViewById(rootView, id);
      if (txtTypeOfSupport == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new CellSupportLhPlanListBinding((ConstraintLayout) rootView, layout,
          txtTypeOfSupport);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
