/*
 * Binds the fragment_livelihood_i_ranking layout under a LinearLayout root. It exposes an add-plan
 * text view, a ranking RecyclerView, a scheme title, and two included bars held as nested bindings
 * of different types. bind checks the children in order and turns top_back_bar and top_bar into
 * LayoutVoTopDetailsBinding and LayoutBasicProfileTopNewThemeBinding as each is found. A missing
 * child ends the process with a NullPointerException naming it.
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

public final class FragmentLivelihoodIRankingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView addNewPlan;

  @NonNull
  public final RecyclerView recyclerRanking;

  /**
   * This nested binding wraps the top_back_bar include, and topBar wraps a separate include with
   * its own binding type.
   */
  @NonNull
  public final LayoutVoTopDetailsBinding topBackBar;

  @NonNull
  public final LayoutBasicProfileTopNewThemeBinding topBar;

  @NonNull
  public final TextView txtSchemeTitle;

  private FragmentLivelihoodIRankingBinding(@NonNull LinearLayout rootView,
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
  public static FragmentLivelihoodIRankingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches the root itself; it is added to parent here only when
   * attachToParent is true.
   */
  @NonNull
  public static FragmentLivelihoodIRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_livelihood_i_ranking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLivelihoodIRankingBinding bind(@NonNull View rootView) {
    int id;
    // id holds the ID of the current lookup, so a break names the first absent view. For example,
    // if add_new_plan and recycler_ranking exist but top_back_bar does not, the error names
    // top_back_bar and top_bar is never searched.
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
      // The nested bind runs before top_bar is looked up, so a failure inside the back bar's
      // include surfaces first.
      LayoutVoTopDetailsBinding binding_topBackBar = LayoutVoTopDetailsBinding.bind(topBackBar);

      id = R.id.top_bar;
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      // top_bar is bound with a different binding class from top_back_bar, so each include must
      // contain the views its own binding expects.
      LayoutBasicProfileTopNewThemeBinding binding_topBar = LayoutBasicProfileTopNewThemeBinding.bind(topBar);

      id = R.id.txt_scheme_title;
      TextView txtSchemeTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSchemeTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new FragmentLivelihoodIRankingBinding((LinearLayout) rootView, addNewPlan,
          recyclerRanking, binding_topBackBar, binding_topBar, txtSchemeTitle);
    }
    // This converts the failing ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
