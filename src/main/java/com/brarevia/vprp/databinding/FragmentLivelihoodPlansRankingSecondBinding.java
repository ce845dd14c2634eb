/*
 * Wraps the fragment_livelihood_plans_ranking_second layout: a ranking list plus two included
 * header bars under a LinearLayout root. bind looks up layout_top, recycler_ranking and
 * top_back_bar in that order and wraps the two included views in their own bindings. It throws a
 * NullPointerException that names the first id it cannot find.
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

/**
 * All fields are final and non-null, and only bind constructs instances.
 */
public final class FragmentLivelihoodPlansRankingSecondBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding made from the included view layout_top by
   * LayoutBasicProfileTopNewThemeBinding.bind; the other screens store this same binding type in a
   * field named topBar.
   */
  @NonNull
  public final LayoutBasicProfileTopNewThemeBinding layoutTop;

  @NonNull
  public final RecyclerView recyclerRanking;

  @NonNull
  public final LayoutVoTopDetailsBinding topBackBar;

  private FragmentLivelihoodPlansRankingSecondBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutBasicProfileTopNewThemeBinding layoutTop,
      @NonNull RecyclerView recyclerRanking, @NonNull LayoutVoTopDetailsBinding topBackBar) {
    this.rootView = rootView;
    this.layoutTop = layoutTop;
    this.recyclerRanking = recyclerRanking;
    this.topBackBar = topBackBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLivelihoodPlansRankingSecondBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLivelihoodPlansRankingSecondBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's LayoutParams here; attaching happens below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_livelihood_plans_ranking_second, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLivelihoodPlansRankingSecondBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.layout_top;
      View layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }
      // Wrapped only after the null check. If layout_top is absent, recycler_ranking and
      // top_back_bar are never looked up and the error names layout_top.
      LayoutBasicProfileTopNewThemeBinding binding_layoutTop = LayoutBasicProfileTopNewThemeBinding.bind(layoutTop);

      id = R.id.recycler_ranking;
      RecyclerView recyclerRanking = ViewBindings.findChildViewById(rootView, id);
      if (recyclerRanking == null) {
        break missingId;
      }

      id = R.id.top_back_bar;
      View topBackBar = ViewBindings.findChildViewById(rootView, id);
      if (topBackBar == null) {
        break missingId;
      }
      LayoutVoTopDetailsBinding binding_topBackBar = LayoutVoTopDetailsBinding.bind(topBackBar);

      // The cast to LinearLayout comes after all three views are found, so a different root type
      // fails here with a ClassCastException.
      return new FragmentLivelihoodPlansRankingSecondBinding((LinearLayout) rootView,
          binding_layoutTop, recyclerRanking, binding_topBackBar);
    }
    // id still holds the id whose lookup failed, and getResourceName gives its readable full name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
