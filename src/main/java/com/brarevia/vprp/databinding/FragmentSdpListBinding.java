/*
 * Inflates the fragment_sdp_list layout and exposes its single RecyclerView alongside the
 * LinearLayout root. The inflate overloads feed the new tree to bind, which looks up
 * recycler_entitlements and either builds the binding or throws a NullPointerException naming the
 * missing id.
 */
package com.brarevia.vprp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarevia.vprp.R;

public final class FragmentSdpListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerEntitlements;

  /**
   * Only bind calls this, after confirming the recycler exists.
   */
  private FragmentSdpListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerEntitlements) {
    this.rootView = rootView;
    this.recyclerEntitlements = recyclerEntitlements;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSdpListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSdpListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false; attaching to parent, when requested, happens on the next
    // lines.
    View root = inflater.inflate(R.layout.fragment_sdp_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSdpListBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error below can name the missing view.
    int id;
    // With one required view the labeled block still gives a single failure path: a null lookup
    // breaks to the throw, and a hit returns.
    missingId: {
      id = R.id.recycler_entitlements;
      RecyclerView recyclerEntitlements = ViewBindings.findChildViewById(rootView, id);
      if (recyclerEntitlements == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new FragmentSdpListBinding((LinearLayout) rootView, recyclerEntitlements);
    }
    // Converts the failing id into its resource name so the exception says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
