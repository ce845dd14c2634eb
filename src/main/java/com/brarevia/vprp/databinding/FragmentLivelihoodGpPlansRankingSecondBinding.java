/*
 * Holds the single ranking RecyclerView of the fragment_livelihood_gp_plans_ranking_second layout,
 * together with its LinearLayout root. The inflate methods end in bind, which finds the list by id
 * or throws an exception naming it.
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

public final class FragmentLivelihoodGpPlansRankingSecondBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerRanking;

  private FragmentLivelihoodGpPlansRankingSecondBinding(@NonNull LinearLayout rootView,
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
  public static FragmentLivelihoodGpPlansRankingSecondBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the result detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLivelihoodGpPlansRankingSecondBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout parameters here; attaching is done by hand so that
    // bind receives the layout's own root, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_livelihood_gp_plans_ranking_second, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLivelihoodGpPlansRankingSecondBinding bind(@NonNull View rootView) {
    // With a single lookup, any break can only mean recycler_ranking was missing, so id always
    // holds that id when the throw is reached.
    int id;
    missingId: {
      id = R.id.recycler_ranking;
      RecyclerView recyclerRanking = ViewBindings.findChildViewById(rootView, id);
      if (recyclerRanking == null) {
        break missingId;
      }

      // ClassCastException if the layout's top view is not a LinearLayout.
      return new FragmentLivelihoodGpPlansRankingSecondBinding((LinearLayout) rootView,
          recyclerRanking);
    }
    // getResourceName gives the full resource name for the message, or throws
    // Resources.NotFoundException for an unknown id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
