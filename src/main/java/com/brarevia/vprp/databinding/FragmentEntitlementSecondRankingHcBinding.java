/*
 * Binds the fragment_entitlement_second_ranking_hc layout. Both inflate overloads build the view
 * tree and pass its root to bind, which finds a RecyclerView and two TextViews by ID. The binding
 * is constructed only after all three are found, so its public fields are never null. getRoot then
 * returns the root it was bound to.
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

public final class FragmentEntitlementSecondRankingHcBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerRanking;

  @NonNull
  public final TextView txtMemberName;

  @NonNull
  public final TextView txtSchemeTitle;

  private FragmentEntitlementSecondRankingHcBinding(@NonNull LinearLayout rootView,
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
  public static FragmentEntitlementSecondRankingHcBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEntitlementSecondRankingHcBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled here rather than by the inflater, so this call returns the
    // layout's root and not the parent, while parent still supplies layout params. When
    // attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_entitlement_second_ranking_hc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEntitlementSecondRankingHcBinding bind(@NonNull View rootView) {
    // The first required view that is missing breaks out and its ID is reported.
    int id;
    missingId: {
      id = R.id.recycler_ranking;
      // findChildViewById takes its return type from this variable, so a view with this ID but
      // another type fails the implicit cast with ClassCastException.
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

      // The root is cast to LinearLayout, so bind only accepts a root of that type.
      return new FragmentEntitlementSecondRankingHcBinding((LinearLayout) rootView, recyclerRanking,
          txtMemberName, txtSchemeTitle);
    }
    // id still holds the lookup that failed. For example, with txt_memberName missing, its name
    // goes into the message, not recycler_ranking's.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
