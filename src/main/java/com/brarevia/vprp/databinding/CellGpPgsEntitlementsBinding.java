/*
 * Holds typed references to the views of the cell_gp_pgs_entitlements layout, a ConstraintLayout
 * root with a LinearLayout and two TextViews beneath it. Both inflate methods pass the new root to
 * bind, which looks up each child id in a fixed order and builds the instance only once all three
 * are found. The first id it cannot find aborts it with a NullPointerException.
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

public final class CellGpPgsEntitlementsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView txtDemand;

  @NonNull
  public final TextView txtType;

  private CellGpPgsEntitlementsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout layout, @NonNull TextView txtDemand, @NonNull TextView txtType) {
    this.rootView = rootView;
    this.layout = layout;
    this.txtDemand = txtDemand;
    this.txtType = txtType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellGpPgsEntitlementsBinding inflate(@NonNull LayoutInflater inflater) {
    // The root has no parent, so it gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellGpPgsEntitlementsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still passed so the inflater can derive the root's layout params, but
    // attaching happens below, and attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.cell_gp_pgs_entitlements, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellGpPgsEntitlementsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error can name the first missing one.
    int id;
    missingId: {
      id = R.id.layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.txt_demand;
      TextView txtDemand = ViewBindings.findChildViewById(rootView, id);
      if (txtDemand == null) {
        break missingId;
      }

      id = R.id.txt_type;
      TextView txtType = ViewBindings.findChildViewById(rootView, id);
      if (txtType == null) {
        break missingId;
      }

      return new CellGpPgsEntitlementsBinding((ConstraintLayout) rootView, layout, txtDemand,
          txtType);
    }
    // Example: if txt_demand is absent, lookup stops there and txt_type is never searched. The
    // message ends with txt_demand's full resource name in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
