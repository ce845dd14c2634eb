/*
 * Binds the fragment_livelihood_nrm_plans_ranking layout to typed final fields: an add-plan text
 * view, the ranking list, a title, and two included headers held as their own bindings. The
 * inflate overloads inflate the layout and call bind. bind checks each id in order and builds the
 * object through the private constructor, or throws a NullPointerException naming the first
 * missing id. getRoot returns the LinearLayout root.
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

public final class FragmentLivelihoodNrmPlansRankingBinding implements ViewBinding {
  /**
   * Private; callers reach it through getRoot, which returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView addNewPlan;

  @NonNull
  public final RecyclerView recyclerRanking;

  /**
   * Nested binding for the included top_back_bar; its inner views are reached through this object.
   */
  @NonNull
  public final LayoutVoTopDetailsBinding topBackBar;

  @NonNull
  public final LayoutBasicProfileTopNewThemeBinding topBar;

  @NonNull
  public final TextView txtSchemeTitle;

  private FragmentLivelihoodNrmPlansRankingBinding(@NonNull LinearLayout rootView,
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
  public static FragmentLivelihoodNrmPlansRankingBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLivelihoodNrmPlansRankingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses parent only to build layout params. The add happens below when it is requested, and
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_livelihood_nrm_plans_ranking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLivelihoodNrmPlansRankingBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    // id holds the last id attempted, so the error after the block names the view whose lookup
    // broke out.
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
      // Included layouts are found as plain Views and then wrapped by their own binding's bind.
      View topBackBar = ViewBindings.findChildViewById(rootView, id);
      if (topBackBar == null) {
        break missingId;
      }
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

      // Reached only after all five lookups succeed; the cast requires the layout's root to be a
      // LinearLayout.
      return new FragmentLivelihoodNrmPlansRankingBinding((LinearLayout) rootView, addNewPlan,
          recyclerRanking, binding_topBackBar, binding_topBar, txtSchemeTitle);
    }
    // Looking up the resource name puts a readable id in the exception message instead of the raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
