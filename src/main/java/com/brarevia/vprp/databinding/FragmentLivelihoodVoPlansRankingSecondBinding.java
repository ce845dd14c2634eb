/*
 * Binds the fragment_livelihood_vo_plans_ranking_second layout, holding only its LinearLayout root
 * and one RecyclerView found by R.id.recycler_ranking. inflate creates the tree, bind checks for
 * the list, and the private constructor stores both references.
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

public final class FragmentLivelihoodVoPlansRankingSecondBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerRanking;

  private FragmentLivelihoodVoPlansRankingSecondBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerRanking) {
    this.rootView = rootView;
    this.recyclerRanking = recyclerRanking;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLivelihoodVoPlansRankingSecondBinding inflate(
      @NonNull LayoutInflater inflater) {
    // The root is left unattached and its layout_* attributes are not resolved against a parent;
    // the caller adds it later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLivelihoodVoPlansRankingSecondBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the result; a true attachToParent with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_livelihood_vo_plans_ranking_second, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLivelihoodVoPlansRankingSecondBinding bind(@NonNull View rootView) {
    // On a missing view, leave the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.recycler_ranking;
      RecyclerView recyclerRanking = ViewBindings.findChildViewById(rootView, id);
      if (recyclerRanking == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after the list is found, so a mismatched root type
      // fails here.
      return new FragmentLivelihoodVoPlansRankingSecondBinding((LinearLayout) rootView,
          recyclerRanking);
    }
    // The sole lookup is recycler_ranking, so a failure always reports that id's full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
