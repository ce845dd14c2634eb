/*
 * Binds the fragment_livelihood_i_plans layout under a ConstraintLayout root. It exposes an inner
 * ConstraintLayout, three TextViews, a RecyclerView and, for the top_bar include, a nested
 * LayoutVoTopDetailsBinding rather than a plain View. bind looks up the six children in a fixed
 * order and builds the nested binding as soon as top_bar is found. Any missing view stops the
 * process with a NullPointerException that names it.
 */
package com.brarevia.vprp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarevia.vprp.R;

public final class FragmentLivelihoodIPlansBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clOne;

  @NonNull
  public final TextView imgEditLayout;

  @NonNull
  public final TextView lblPlansAdded;

  @NonNull
  public final RecyclerView recyclerEntitlements;

  /**
   * This is a binding object for the included top bar, and its own fields reach the views inside
   * that include.
   */
  @NonNull
  public final LayoutVoTopDetailsBinding topBar;

  @NonNull
  public final TextView totalCount;

  private FragmentLivelihoodIPlansBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clOne, @NonNull TextView imgEditLayout,
      @NonNull TextView lblPlansAdded, @NonNull RecyclerView recyclerEntitlements,
      @NonNull LayoutVoTopDetailsBinding topBar, @NonNull TextView totalCount) {
    this.rootView = rootView;
    this.clOne = clOne;
    this.imgEditLayout = imgEditLayout;
    this.lblPlansAdded = lblPlansAdded;
    this.recyclerEntitlements = recyclerEntitlements;
    this.topBar = topBar;
    this.totalCount = totalCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLivelihoodIPlansBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only for layout parameters during inflation. Attaching happens afterwards
   * through addView, and only when attachToParent is true.
   */
  @NonNull
  public static FragmentLivelihoodIPlansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_livelihood_i_plans, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLivelihoodIPlansBinding bind(@NonNull View rootView) {
    int id;
    // As in the other lookups, id tracks the view being searched for, so a break reports the first
    // missing one. If cl_one and img_editLayout exist but lbl_plans_added does not, the message
    // names lbl_plans_added.
    missingId: {
      id = R.id.cl_one;
      ConstraintLayout clOne = ViewBindings.findChildViewById(rootView, id);
      if (clOne == null) {
        break missingId;
      }

      id = R.id.img_editLayout;
      TextView imgEditLayout = ViewBindings.findChildViewById(rootView, id);
      if (imgEditLayout == null) {
        break missingId;
      }

      id = R.id.lbl_plans_added;
      TextView lblPlansAdded = ViewBindings.findChildViewById(rootView, id);
      if (lblPlansAdded == null) {
        break missingId;
      }

      id = R.id.recycler_entitlements;
      RecyclerView recyclerEntitlements = ViewBindings.findChildViewById(rootView, id);
      if (recyclerEntitlements == null) {
        break missingId;
      }

      id = R.id.top_bar;
      // The include is fetched as a plain View first and then passed to
      // LayoutVoTopDetailsBinding.bind. Any failure inside that nested bind is raised before
      // total_count is checked.
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      LayoutVoTopDetailsBinding binding_topBar = LayoutVoTopDetailsBinding.bind(topBar);

      id = R.id.total_count;
      TextView totalCount = ViewBindings.findChildViewById(rootView, id);
      if (totalCount == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout, matching the type returned by
      // getRoot.
      return new FragmentLivelihoodIPlansBinding((ConstraintLayout) rootView, clOne, imgEditLayout,
          lblPlansAdded, recyclerEntitlements, binding_topBar, totalCount);
    }
    // This reports the resource name of the ID held in id when the block was left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
