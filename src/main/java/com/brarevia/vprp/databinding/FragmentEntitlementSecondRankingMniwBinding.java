/*
 * Binds the fragment_entitlement_second_ranking_mniw layout to typed fields. inflate creates the
 * tree from that layout and delegates to bind, which looks up recycler_ranking, txt_memberName and
 * txt_scheme_title in that order. An instance is created only when all three exist, so code
 * holding a binding can use its fields without null checks.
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

public final class FragmentEntitlementSecondRankingMniwBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerRanking;

  @NonNull
  public final TextView txtMemberName;

  @NonNull
  public final TextView txtSchemeTitle;

  private FragmentEntitlementSecondRankingMniwBinding(@NonNull LinearLayout rootView,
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
  public static FragmentEntitlementSecondRankingMniwBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the inflated root carries no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEntitlementSecondRankingMniwBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater returns the inflated root itself. Attaching, if asked,
    // happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_entitlement_second_ranking_mniw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEntitlementSecondRankingMniwBinding bind(@NonNull View rootView) {
    // The first required view that is missing breaks out and its ID is reported.
    int id;
    // The labeled block lets each failed lookup jump straight to the error code below, skipping
    // the constructor call.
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

      // Reaching this line means every lookup succeeded, and the cast requires the layout's root
      // to be a LinearLayout.
      return new FragmentEntitlementSecondRankingMniwBinding((LinearLayout) rootView,
          recyclerRanking, txtMemberName, txtSchemeTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
