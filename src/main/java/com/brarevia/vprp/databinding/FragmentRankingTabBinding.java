/*
 * Binds the fragment_ranking_tab layout, whose ConstraintLayout root holds an AppBarLayout, a
 * TabLayout, a ViewPager, and an included view wrapped as LayoutVoTopDetailsBinding. Each inflate
 * path ends in bind, which resolves the four children in order and throws on the first missing
 * one. The TabLayout and ViewPager are only exposed here; this class makes no link between them.
 */
package com.brarevia.vprp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.brarevia.vprp.R;

public final class FragmentRankingTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final TabLayout tabs1;

  @NonNull
  public final LayoutVoTopDetailsBinding topBackBar;

  @NonNull
  public final ViewPager viewPager1;

  private FragmentRankingTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull TabLayout tabs1,
      @NonNull LayoutVoTopDetailsBinding topBackBar, @NonNull ViewPager viewPager1) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.tabs1 = tabs1;
    this.topBackBar = topBackBar;
    this.viewPager1 = viewPager1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRankingTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRankingTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the inflated root, not the parent, reaches bind. A true
    // attachToParent adds it via addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_ranking_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRankingTabBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.tabs1;
      TabLayout tabs1 = ViewBindings.findChildViewById(rootView, id);
      if (tabs1 == null) {
        break missingId;
      }

      // The include is looked up by top_back_bar as a plain View and wrapped only after the null
      // check. If appBarLayout and tabs1 are present but top_back_bar is not, the message names
      // top_back_bar and viewPager1 is never looked up.
      id = R.id.top_back_bar;
      View topBackBar = ViewBindings.findChildViewById(rootView, id);
      if (topBackBar == null) {
        break missingId;
      }
      LayoutVoTopDetailsBinding binding_topBackBar = LayoutVoTopDetailsBinding.bind(topBackBar);

      id = R.id.viewPager1;
      ViewPager viewPager1 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager1 == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; other root types throw ClassCastException here.
      return new FragmentRankingTabBinding((ConstraintLayout) rootView, appBarLayout, tabs1,
          binding_topBackBar, viewPager1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
