/*
 * Binds the fragment_gp_lh_entitlements layout. The inflate overloads build the tree, and bind
 * resolves an options button, an included region and a RecyclerView, then passes them to the
 * private constructor. The included region is wrapped in its own LayoutVoTopDetailsBinding and
 * exposed as layout.
 */
package com.brarevia.vprp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarevia.vprp.R;

public final class FragmentGpLhEntitlementsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnOptionsGp;

  @NonNull
  public final LayoutVoTopDetailsBinding layout;

  @NonNull
  public final RecyclerView recyclerEntitlements;

  private FragmentGpLhEntitlementsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnOptionsGp, @NonNull LayoutVoTopDetailsBinding layout,
      @NonNull RecyclerView recyclerEntitlements) {
    this.rootView = rootView;
    this.btnOptionsGp = btnOptionsGp;
    this.layout = layout;
    this.recyclerEntitlements = recyclerEntitlements;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGpLhEntitlementsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGpLhEntitlementsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout's own root; attaching, if requested, is done by
    // addView on parent, which must then be non-null.
    View root = inflater.inflate(R.layout.fragment_gp_lh_entitlements, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGpLhEntitlementsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.btn_options_gp;
      AppCompatButton btnOptionsGp = ViewBindings.findChildViewById(rootView, id);
      if (btnOptionsGp == null) {
        break missingId;
      }

      // The view with id layout is null-checked before being wrapped. An exception from
      // LayoutVoTopDetailsBinding.bind passes out directly instead of through the message below.
      id = R.id.layout;
      View layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }
      LayoutVoTopDetailsBinding binding_layout = LayoutVoTopDetailsBinding.bind(layout);

      id = R.id.recycler_entitlements;
      RecyclerView recyclerEntitlements = ViewBindings.findChildViewById(rootView, id);
      if (recyclerEntitlements == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new FragmentGpLhEntitlementsBinding((ConstraintLayout) rootView, btnOptionsGp,
          binding_layout, recyclerEntitlements);
    }
    // id holds the failed lookup; if only recycler_entitlements is absent, the message ends with a
    // name of the form package:id/recycler_entitlements.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
