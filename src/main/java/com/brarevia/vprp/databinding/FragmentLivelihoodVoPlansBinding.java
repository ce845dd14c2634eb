/*
 * Binds the fragment_livelihood_vo_plans layout. inflate builds the tree, bind finds its single
 * RecyclerView by R.id.recycler_ranking, and the instance holds that list together with the
 * LinearLayout root.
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

public final class FragmentLivelihoodVoPlansBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * R.id.recycler_ranking is also looked up by both ranking bindings. Each binding searches only
   * below the root it is given, so sharing the id does not mix up their lists.
   */
  @NonNull
  public final RecyclerView recyclerRanking;

  private FragmentLivelihoodVoPlansBinding(@NonNull LinearLayout rootView,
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
  public static FragmentLivelihoodVoPlansBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLivelihoodVoPlansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the return value while still sizing it for parent.
    // Attaching with a null parent would throw at addView.
    View root = inflater.inflate(R.layout.fragment_livelihood_vo_plans, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLivelihoodVoPlansBinding bind(@NonNull View rootView) {
    // On a missing view, leave the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.recycler_ranking;
      RecyclerView recyclerRanking = ViewBindings.findChildViewById(rootView, id);
      if (recyclerRanking == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after the list was found, so a wrong root type
      // surfaces as ClassCastException here.
      return new FragmentLivelihoodVoPlansBinding((LinearLayout) rootView, recyclerRanking);
    }
    // With only one lookup, a failure here always names recycler_ranking.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
