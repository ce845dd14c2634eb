/*
 * Gives direct references to the views of the fragment_livelihood_other_plans_ranking layout,
 * whose root is a LinearLayout. The inflate methods build that layout and pass its root to bind.
 * bind looks up five required children in order, and wraps two of them, which are included
 * layouts, in their own bindings. Only when every lookup succeeds does it build an instance;
 * otherwise it throws, naming the first missing ID.
 */
package com.brarevia.vprp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarevia.vprp.R;

public final class FragmentLivelihoodOtherPlansRankingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView addNewPlan;

  @NonNull
  public final RecyclerView recyclerRanking;

  @NonNull
  public final LayoutVoTopDetailsBinding topBackBar;

  @NonNull
  public final LayoutBasicProfileTopNewThemeBinding topBar;

  @NonNull
  public final TextView txtSchemeTitle;

  private FragmentLivelihoodOtherPlansRankingBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView addNewPlan, @NonNull RecyclerView recyclerRanking,
      @NonNull LayoutVoTopDetailsBinding topBackBar,
      @NonNull LayoutBasicProfileTopNewThemeBinding topBar, @NonNull TextView txtSchemeTitle) {
    this.rootView = rootView;
    this.addNewPlan = addNewPlan;
    this.recyclerRanking = recyclerRanking;
    this.topBackBar = topBackBar;
    this.topBar = topBar;
    this.txtSchemeTitle = txtSchemeTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLivelihoodOtherPlansRankingBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLivelihoodOtherPlansRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false and handled below, so bind receives the layout's root rather than
    // the parent.
    View root = inflater.inflate(R.layout.fragment_livelihood_other_plans_ranking, parent, false);
    // Passing true needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLivelihoodOtherPlansRankingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id lives outside the block so that, after a break, it names the view that was not found.
    missingId: {
      id = R.id.add_new_plan;
      AppCompatTextView addNewPlan = ViewBindings.findChildViewById(rootView, id);
      if (addNewPlan == null) {
        break missingId;
      }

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
      // The found view is handed to the nested binding's bind, which exposes the views inside that
      // include.
      LayoutVoTopDetailsBinding binding_topBackBar = LayoutVoTopDetailsBinding.bind(topBackBar);

      id = R.id.top_bar;
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      LayoutBasicProfileTopNewThemeBinding binding_topBar = LayoutBasicProfileTopNewThemeBinding.bind(topBar);

      id = R.id.txt_scheme_title;
      TextView txtSchemeTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSchemeTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout.
      return new FragmentLivelihoodOtherPlansRankingBinding((LinearLayout) rootView, addNewPlan,
          recyclerRanking, binding_topBackBar, binding_topBar, txtSchemeTitle);
    }
    // Reached only after a failed lookup; the message carries the full resource name, for example
    // ending in ":id/recycler_ranking".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
