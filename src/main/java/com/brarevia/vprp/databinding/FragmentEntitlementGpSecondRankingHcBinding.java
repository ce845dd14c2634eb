/*
 * Binds the fragment_entitlement_gp_second_ranking_hc layout, whose root must be a LinearLayout,
 * to typed fields for one RecyclerView and two TextViews. Both inflate methods end in bind, which
 * finds the three children by id and then either builds the object or throws an exception naming
 * the first id not found.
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

public final class FragmentEntitlementGpSecondRankingHcBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerRanking;

  @NonNull
  public final TextView txtMemberName;

  @NonNull
  public final TextView txtSchemeTitle;

  private FragmentEntitlementGpSecondRankingHcBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerRanking, @NonNull TextView txtMemberName,
      @NonNull TextView txtSchemeTitle) {
    this.rootView = rootView;
    this.recyclerRanking = recyclerRanking;
    this.txtMemberName = txtMemberName;
    this.txtSchemeTitle = txtSchemeTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEntitlementGpSecondRankingHcBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEntitlementGpSecondRankingHcBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Here the parent only shapes the root's LayoutParams. The root is attached by addView below,
    // and only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_entitlement_gp_second_ranking_hc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEntitlementGpSecondRankingHcBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the exception below with its id.
    int id;
    // The lookup order is recycler_ranking, txt_memberName, txt_scheme_title. If only
    // txt_memberName is missing, the break leaves id at R.id.txt_memberName and txt_scheme_title
    // is never searched.
    missingId: {
      id = R.id.recycler_ranking;
      RecyclerView recyclerRanking = ViewBindings.findChildViewById(rootView, id);
      if (recyclerRanking == null) {
        break missingId;
      }

      id = R.id.txt_memberName;
      TextView txtMemberName = ViewBindings.findChildViewById(rootView, id);
      if (txtMemberName == null) {
        break missingId;
      }

      id = R.id.txt_scheme_title;
      TextView txtSchemeTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSchemeTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout, even when all three
      // children were found.
      return new FragmentEntitlementGpSecondRankingHcBinding((LinearLayout) rootView,
          recyclerRanking, txtMemberName, txtSchemeTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
