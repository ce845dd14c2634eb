/*
 * Binds the fragment_gp_pgs_entitlements layout. inflate builds the tree, and bind finds a button
 * and a RecyclerView inside it and hands both, with the LinearLayout root, to the private
 * constructor. An instance exists only when both views were found, and its final fields stay tied
 * to that one tree.
 */
package com.brarevia.vprp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarevia.vprp.R;

public final class FragmentGpPgsEntitlementsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnView;

  @NonNull
  public final RecyclerView recyclerEntitlements;

  private FragmentGpPgsEntitlementsBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnView, @NonNull RecyclerView recyclerEntitlements) {
    this.rootView = rootView;
    this.btnView = btnView;
    this.recyclerEntitlements = recyclerEntitlements;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGpPgsEntitlementsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGpPgsEntitlementsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while leaving attach false lets the root take its layout params from the
    // parent. addView then attaches it only when requested, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_gp_pgs_entitlements, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGpPgsEntitlementsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups run in order, btn_view first. id keeps the ID currently being tried so the failure
      // path can name it.
      id = R.id.btn_view;
      AppCompatButton btnView = ViewBindings.findChildViewById(rootView, id);
      if (btnView == null) {
        break missingId;
      }

      id = R.id.recycler_entitlements;
      RecyclerView recyclerEntitlements = ViewBindings.findChildViewById(rootView, id);
      if (recyclerEntitlements == null) {
        break missingId;
      }

      return new FragmentGpPgsEntitlementsBinding((LinearLayout) rootView, btnView,
          recyclerEntitlements);
    }
    // For instance, a layout lacking recycler_entitlements ends here with id equal to
    // R.id.recycler_entitlements, and the NullPointerException carries that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
