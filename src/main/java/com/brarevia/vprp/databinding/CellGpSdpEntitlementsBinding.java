/*
 * Gives typed handles to the cell_gp_sdp_entitlements layout, whose ConstraintLayout root contains
 * a LinearLayout and two TextViews. inflate creates the tree and passes its root to bind, which
 * finds the three child ids in order and constructs the binding only when none is missing. A
 * missing id ends in a NullPointerException carrying its resource name.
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

public final class CellGpSdpEntitlementsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView txtPlans;

  @NonNull
  public final TextView txtTopic;

  private CellGpSdpEntitlementsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout layout, @NonNull TextView txtPlans, @NonNull TextView txtTopic) {
    this.rootView = rootView;
    this.layout = layout;
    this.txtPlans = txtPlans;
    this.txtTopic = txtTopic;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellGpSdpEntitlementsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params and nothing to attach to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellGpSdpEntitlementsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params. The add is done below and expects parent to be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.cell_gp_sdp_entitlements, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellGpSdpEntitlementsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error can name the first missing one.
    int id;
    missingId: {
      id = R.id.layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.txt_plans;
      TextView txtPlans = ViewBindings.findChildViewById(rootView, id);
      if (txtPlans == null) {
        break missingId;
      }

      id = R.id.txt_topic;
      TextView txtTopic = ViewBindings.findChildViewById(rootView, id);
      if (txtTopic == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws ClassCastException even
      // after all three children were found.
      return new CellGpSdpEntitlementsBinding((ConstraintLayout) rootView, layout, txtPlans,
          txtTopic);
    }
    // Example: if only txt_topic is missing, layout and txt_plans are found, the third search
    // breaks, and the message names txt_topic.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
