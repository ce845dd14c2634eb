/*
 * Wraps the fragment_livelihood_gp_second_ranking_gf layout, which has only a ranking RecyclerView
 * and a scheme title under a LinearLayout root. The inflate overloads inflate the layout and hand
 * it to bind. bind checks both children and throws on the first one missing, so the constructor
 * only ever receives non-null views.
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

public final class FragmentLivelihoodGpSecondRankingGfBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerRanking;

  @NonNull
  public final TextView txtSchemeTitle;

  private FragmentLivelihoodGpSecondRankingGfBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerRanking, @NonNull TextView txtSchemeTitle) {
    this.rootView = rootView;
    this.recyclerRanking = recyclerRanking;
    this.txtSchemeTitle = txtSchemeTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLivelihoodGpSecondRankingGfBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is never told to attach; the root is added to parent only when attachToParent is
   * true, after inflation.
   */
  @NonNull
  public static FragmentLivelihoodGpSecondRankingGfBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_livelihood_gp_second_ranking_gf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLivelihoodGpSecondRankingGfBinding bind(@NonNull View rootView) {
    int id;
    // A view counts as missing when the lookup under rootView returns null. The labeled break
    // skips the constructor, and id keeps whichever of the two IDs was being tried.
    missingId: {
      id = R.id.recycler_ranking;
      RecyclerView recyclerRanking = ViewBindings.findChildViewById(rootView, id);
      if (recyclerRanking == null) {
        break missingId;
      }

      id = R.id.txt_scheme_title;
      TextView txtSchemeTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSchemeTitle == null) {
        break missingId;
      }

      // This casts the root to LinearLayout, so a tree whose root has another type cannot be bound
      // here.
      return new FragmentLivelihoodGpSecondRankingGfBinding((LinearLayout) rootView, recyclerRanking,
          txtSchemeTitle);
    }
    // The message is built only on failure, from the resource name of the ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
