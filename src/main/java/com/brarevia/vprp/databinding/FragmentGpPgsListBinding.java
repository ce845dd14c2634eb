/*
 * Exposes the single RecyclerView of the fragment_gp_pgs_list layout, plus its LinearLayout root,
 * through a binding that can only be built by bind. inflate creates the tree and forwards it to
 * bind, which throws a NullPointerException naming recycler_entitlements if that view is absent.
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

public final class FragmentGpPgsListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerEntitlements;

  private FragmentGpPgsListBinding(@NonNull LinearLayout rootView,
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
  public static FragmentGpPgsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGpPgsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens only through the addView call below, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_gp_pgs_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGpPgsListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.recycler_entitlements;
      RecyclerView recyclerEntitlements = ViewBindings.findChildViewById(rootView, id);
      if (recyclerEntitlements == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the root is not a LinearLayout, even when the
      // lookup succeeded.
      return new FragmentGpPgsListBinding((LinearLayout) rootView, recyclerEntitlements);
    }
    // Here id can only be R.id.recycler_entitlements, since that is the one lookup made.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
