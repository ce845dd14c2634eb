/*
 * Wraps the inflated fragment_gp_sdp_entitlements layout, a LinearLayout root with one button, a
 * RecyclerView and two text views, exposing each as a typed final field. Both inflate methods end
 * in bind, which finds every child by id and returns an instance only when all four are present.
 * Otherwise it throws, naming the first id it could not find.
 */
package com.brarevia.vprp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarevia.vprp.R;

public final class FragmentGpSdpEntitlementsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnView;

  @NonNull
  public final RecyclerView recyclerEntitlements;

  @NonNull
  public final TextView txtPlans;

  @NonNull
  public final TextView txtTopic;

  private FragmentGpSdpEntitlementsBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnView, @NonNull RecyclerView recyclerEntitlements,
      @NonNull TextView txtPlans, @NonNull TextView txtTopic) {
    this.rootView = rootView;
    this.btnView = btnView;
    this.recyclerEntitlements = recyclerEntitlements;
    this.txtPlans = txtPlans;
    this.txtTopic = txtTopic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGpSdpEntitlementsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGpSdpEntitlementsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false builds the root's layout params for that
    // container but returns the root itself, which bind needs. Attaching is then done separately
    // through addView.
    View root = inflater.inflate(R.layout.fragment_gp_sdp_entitlements, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGpSdpEntitlementsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // Breaking out of this labelled block skips the return and reaches the throw, and id keeps the
    // value of the failed lookup.
    missingId: {
      id = R.id.btn_view;
      AppCompatButton btnView = ViewBindings.findChildViewById(rootView, id);
      if (btnView == null) {
        break missingId;
      }

      // If btn_view is found but recycler_entitlements is not, the exception names
      // recycler_entitlements and the two text views are never searched.
      id = R.id.recycler_entitlements;
      RecyclerView recyclerEntitlements = ViewBindings.findChildViewById(rootView, id);
      if (recyclerEntitlements == null) {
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

      // The cast requires the root to be a LinearLayout; any other root throws ClassCastException.
      return new FragmentGpSdpEntitlementsBinding((LinearLayout) rootView, btnView,
          recyclerEntitlements, txtPlans, txtTopic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
