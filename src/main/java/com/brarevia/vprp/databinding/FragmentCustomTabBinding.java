/*
 * Binds the fragment_custom_tab layout to typed fields: a frame container, a horizontal scroller,
 * five tab text views and two included bars, each bar wrapped in its own nested binding. inflate
 * builds the view tree from the layout resource and passes its root to bind. bind resolves every
 * id in a fixed order and hands the results to the private constructor. Every view is required,
 * and the first id not found ends binding with a NullPointerException naming it.
 */
package com.brarevia.vprp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarevia.vprp.R;

public final class FragmentCustomTabBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed only through getRoot with its
   * ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final HorizontalScrollView horizontalView;

  @NonNull
  public final TextView tabAnimalHusbandary;

  @NonNull
  public final TextView tabCropsFarming;

  @NonNull
  public final TextView tabNonfarmActivities;

  @NonNull
  public final TextView tabNtfpActivities;

  @NonNull
  public final TextView tabOtherFarm;

  /**
   * Nested binding over the included top_back_bar view; that include's own views are reached
   * through this object, not as fields here.
   */
  @NonNull
  public final LayoutVoTopDetailsBinding topBackBar;

  @NonNull
  public final LayoutBasicProfileTopNewThemeBinding topBar;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded; the five TextView
   * parameters share a type, so swapping two of them in the call would still compile.
   */
  private FragmentCustomTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout contentContainer, @NonNull HorizontalScrollView horizontalView,
      @NonNull TextView tabAnimalHusbandary, @NonNull TextView tabCropsFarming,
      @NonNull TextView tabNonfarmActivities, @NonNull TextView tabNtfpActivities,
      @NonNull TextView tabOtherFarm, @NonNull LayoutVoTopDetailsBinding topBackBar,
      @NonNull LayoutBasicProfileTopNewThemeBinding topBar) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.horizontalView = horizontalView;
    this.tabAnimalHusbandary = tabAnimalHusbandary;
    this.tabCropsFarming = tabCropsFarming;
    this.tabNonfarmActivities = tabNonfarmActivities;
    this.tabNtfpActivities = tabNtfpActivities;
    this.tabOtherFarm = tabOtherFarm;
    this.topBackBar = topBackBar;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout parameters and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so the inflater uses parent only for layout parameters and
    // addView below does the attaching; with attachToParent true, parent must not be null or
    // addView throws.
    View root = inflater.inflate(R.layout.fragment_custom_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomTabBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id left in "id" for the error below.
    int id;
    missingId: {
      id = R.id.content_container;
      // Lookups run in this order and the first miss wins: if both horizontal_view and
      // tab_other_farm were absent, the error would name horizontal_view.
      FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.horizontal_view;
      HorizontalScrollView horizontalView = ViewBindings.findChildViewById(rootView, id);
      if (horizontalView == null) {
        break missingId;
      }

      id = R.id.tab_animal_husbandary;
      TextView tabAnimalHusbandary = ViewBindings.findChildViewById(rootView, id);
      if (tabAnimalHusbandary == null) {
        break missingId;
      }

      id = R.id.tab_crops_farming;
      TextView tabCropsFarming = ViewBindings.findChildViewById(rootView, id);
      if (tabCropsFarming == null) {
        break missingId;
      }

      id = R.id.tab_nonfarm_activities;
      TextView tabNonfarmActivities = ViewBindings.findChildViewById(rootView, id);
      if (tabNonfarmActivities == null) {
        break missingId;
      }

      id = R.id.tab_ntfp_activities;
      TextView tabNtfpActivities = ViewBindings.findChildViewById(rootView, id);
      if (tabNtfpActivities == null) {
        break missingId;
      }

      id = R.id.tab_other_farm;
      TextView tabOtherFarm = ViewBindings.findChildViewById(rootView, id);
      if (tabOtherFarm == null) {
        break missingId;
      }

      id = R.id.top_back_bar;
      View topBackBar = ViewBindings.findChildViewById(rootView, id);
      if (topBackBar == null) {
        break missingId;
      }
      // Binding the include here means a view missing inside it fails in
      // LayoutVoTopDetailsBinding.bind before top_bar is ever looked up.
      LayoutVoTopDetailsBinding binding_topBackBar = LayoutVoTopDetailsBinding.bind(topBackBar);

      id = R.id.top_bar;
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      LayoutBasicProfileTopNewThemeBinding binding_topBar = LayoutBasicProfileTopNewThemeBinding.bind(topBar);

      // The cast requires the root view itself to be a ConstraintLayout; any other root type
      // throws ClassCastException here, after every lookup has passed.
      return new FragmentCustomTabBinding((ConstraintLayout) rootView, contentContainer,
          horizontalView, tabAnimalHusbandary, tabCropsFarming, tabNonfarmActivities,
          tabNtfpActivities, tabOtherFarm, binding_topBackBar, binding_topBar);
    }
    // getResourceName gives the full package:type/entry form, for example
    // com.brarevia.vprp:id/content_container, which ends up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
