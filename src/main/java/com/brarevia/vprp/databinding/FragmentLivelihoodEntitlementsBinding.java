/*
 * Gives typed access to the list and the total label of the fragment_livelihood_entitlements
 * layout, whose root is a LinearLayout. The inflate methods inflate the layout and pass its root
 * to bind, which either finds both views or throws naming the first one missing.
 */
package com.brarevia.vprp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarevia.vprp.R;

public final class FragmentLivelihoodEntitlementsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerEntitlements;

  @NonNull
  public final TextView totalCount;

  /**
   * Private, so instances come only from bind, with both views already found.
   */
  private FragmentLivelihoodEntitlementsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerEntitlements, @NonNull TextView totalCount) {
    this.rootView = rootView;
    this.recyclerEntitlements = recyclerEntitlements;
    this.totalCount = totalCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLivelihoodEntitlementsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent. The parent given to inflate only supplies
   * layout parameters, because attaching is done afterwards with addView.
   */
  @NonNull
  public static FragmentLivelihoodEntitlementsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_livelihood_entitlements, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLivelihoodEntitlementsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out of the block on a missing view, leaving its id for the error message.
    int id;
    missingId: {
      id = R.id.recycler_entitlements;
      RecyclerView recyclerEntitlements = ViewBindings.findChildViewById(rootView, id);
      if (recyclerEntitlements == null) {
        break missingId;
      }

      // Checked after recycler_entitlements, so when both views are absent the message names
      // recycler_entitlements.
      id = R.id.total_count;
      TextView totalCount = ViewBindings.findChildViewById(rootView, id);
      if (totalCount == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout; any other type throws
      // ClassCastException instead of the missing-view error.
      return new FragmentLivelihoodEntitlementsBinding((LinearLayout) rootView, recyclerEntitlements,
          totalCount);
    }
    // id still holds the failed lookup here, for example R.id.total_count when only the list was
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
