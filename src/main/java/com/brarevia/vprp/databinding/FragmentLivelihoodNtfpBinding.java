/*
 * Gives direct references to the views of the fragment_livelihood_ntfp layout, so a caller can
 * reach each widget without its own lookups. Either inflate method builds the view tree from that
 * layout and hands its root to bind. bind looks up every required child by ID in a fixed order and
 * stops at the first one that is absent. Only when all twenty-eight children are found does it
 * call the private constructor, so every public field of an instance is non-null. Two fields are
 * nested bindings for included layouts, and getRoot returns the root view that bind received.
 */
package com.brarevia.vprp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarevia.vprp.R;

/**
 * The constructor is private, so an instance can only come from bind, after every lookup has
 * succeeded.
 */
public final class FragmentLivelihoodNtfpBinding implements ViewBinding {
  /**
   * Holds the view passed to bind, cast to ConstraintLayout; callers reach it only through
   * getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnAdd;

  @NonNull
  public final AppCompatButton btnAddActivity;

  @NonNull
  public final AppCompatButton btnAddRequestNew;

  @NonNull
  public final AppCompatButton btnBack;

  @NonNull
  public final AppCompatButton btnSave;

  @NonNull
  public final AppCompatButton btnUpdate;

  @NonNull
  public final TextView dividerThree;

  @NonNull
  public final TextView dividerTwo;

  @NonNull
  public final EditText edtSupportOther;

  @NonNull
  public final FrameLayout layoutActivity;

  @NonNull
  public final CardView layoutBottom;

  @NonNull
  public final FrameLayout layoutCategoryOfSupport;

  @NonNull
  public final FrameLayout layoutTypeOfSupport;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final RadioButton radioExisting;

  @NonNull
  public final RadioButton radioNew;

  @NonNull
  public final RadioGroup radioNewOrExisting;

  @NonNull
  public final RecyclerView recyclerActivities;

  @NonNull
  public final RecyclerView recyclerMembers;

  @NonNull
  public final Spinner spinnerActivity;

  @NonNull
  public final Spinner spinnerCategoryOfSupport;

  @NonNull
  public final Spinner spinnerTypeOfSupport;

  /**
   * Unlike the other fields, this is not a view but a binding of an included layout, and its own
   * fields reach the views inside that include.
   */
  @NonNull
  public final LayoutVoTopDetailsBinding topBackBar;

  @NonNull
  public final LayoutBasicProfileTopNewThemeBinding topBar;

  @NonNull
  public final TextView txtActivitiesCount;

  @NonNull
  public final TextView txtLiveStock;

  @NonNull
  public final TextView txtSchemeTitle;

  @NonNull
  public final TextView txtTypeOfSupport;

  /**
   * Stores each argument unchanged; bind has already checked that none is null, so no check is
   * repeated here.
   */
  private FragmentLivelihoodNtfpBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnAdd, @NonNull AppCompatButton btnAddActivity,
      @NonNull AppCompatButton btnAddRequestNew, @NonNull AppCompatButton btnBack,
      @NonNull AppCompatButton btnSave, @NonNull AppCompatButton btnUpdate,
      @NonNull TextView dividerThree, @NonNull TextView dividerTwo,
      @NonNull EditText edtSupportOther, @NonNull FrameLayout layoutActivity,
      @NonNull CardView layoutBottom, @NonNull FrameLayout layoutCategoryOfSupport,
      @NonNull FrameLayout layoutTypeOfSupport, @NonNull LinearLayout llTop,
      @NonNull RadioButton radioExisting, @NonNull RadioButton radioNew,
      @NonNull RadioGroup radioNewOrExisting, @NonNull RecyclerView recyclerActivities,
      @NonNull RecyclerView recyclerMembers, @NonNull Spinner spinnerActivity,
      @NonNull Spinner spinnerCategoryOfSupport, @NonNull Spinner spinnerTypeOfSupport,
      @NonNull LayoutVoTopDetailsBinding topBackBar, @NonNull LayoutBasicProfileTopNewThemeBinding topBar,
      @NonNull TextView txtActivitiesCount, @NonNull TextView txtLiveStock,
      @NonNull TextView txtSchemeTitle, @NonNull TextView txtTypeOfSupport) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnAddActivity = btnAddActivity;
    this.btnAddRequestNew = btnAddRequestNew;
    this.btnBack = btnBack;
    this.btnSave = btnSave;
    this.btnUpdate = btnUpdate;
    this.dividerThree = dividerThree;
    this.dividerTwo = dividerTwo;
    this.edtSupportOther = edtSupportOther;
    this.layoutActivity = layoutActivity;
    this.layoutBottom = layoutBottom;
    this.layoutCategoryOfSupport = layoutCategoryOfSupport;
    this.layoutTypeOfSupport = layoutTypeOfSupport;
    this.llTop = llTop;
    this.radioExisting = radioExisting;
    this.radioNew = radioNew;
    this.radioNewOrExisting = radioNewOrExisting;
    this.recyclerActivities = recyclerActivities;
    this.recyclerMembers = recyclerMembers;
    this.spinnerActivity = spinnerActivity;
    this.spinnerCategoryOfSupport = spinnerCategoryOfSupport;
    this.spinnerTypeOfSupport = spinnerTypeOfSupport;
    this.topBackBar = topBackBar;
    this.topBar = topBar;
    this.txtActivitiesCount = txtActivitiesCount;
    this.txtLiveStock = txtLiveStock;
    this.txtSchemeTitle = txtSchemeTitle;
    this.txtTypeOfSupport = txtTypeOfSupport;
  }

  /**
   * Returns the same object bind cast to ConstraintLayout, which is the outermost view of the
   * layout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the new tree has no parent and is not attached anywhere.
   */
  @NonNull
  public static FragmentLivelihoodNtfpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLivelihoodNtfpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, while parent, when given, lets the root get layout params
    // suited to it; with attach true, LayoutInflater would return the parent instead of the
    // layout's own root, and bind needs the latter.
    View root = inflater.inflate(R.layout.fragment_livelihood_ntfp, parent, false);
    // A caller passing true must also pass a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of this layout: every ID below must exist among its descendants, and
   * the final cast requires a ConstraintLayout.
   */
  @NonNull
  public static FragmentLivelihoodNtfpBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is declared outside the labelled block, so after any break it still holds the ID of the
    // view that was not found, which the message below names.
    missingId: {
      // Each step sets id before its lookup, so a null result leaves id pointing at that view; if
      // both btn_add and txtTypeOfSupport were absent, only btn_add would be reported, since it is
      // checked first.
      id = R.id.btn_add;
      AppCompatButton btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btn_add_activity;
      AppCompatButton btnAddActivity = ViewBindings.findChildViewById(rootView, id);
      if (btnAddActivity == null) {
        break missingId;
      }

      id = R.id.btn_addRequestNew;
      AppCompatButton btnAddRequestNew = ViewBindings.findChildViewById(rootView, id);
      if (btnAddRequestNew == null) {
        break missingId;
      }

      id = R.id.btn_Back;
      AppCompatButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnSave;
      AppCompatButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btnUpdate;
      AppCompatButton btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.divider_three;
      TextView dividerThree = ViewBindings.findChildViewById(rootView, id);
      if (dividerThree == null) {
        break missingId;
      }

      id = R.id.divider_two;
      TextView dividerTwo = ViewBindings.findChildViewById(rootView, id);
      if (dividerTwo == null) {
        break missingId;
      }

      id = R.id.edtSupportOther;
      EditText edtSupportOther = ViewBindings.findChildViewById(rootView, id);
      if (edtSupportOther == null) {
        break missingId;
      }

      id = R.id.layoutActivity;
      FrameLayout layoutActivity = ViewBindings.findChildViewById(rootView, id);
      if (layoutActivity == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      CardView layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layoutCategoryOfSupport;
      FrameLayout layoutCategoryOfSupport = ViewBindings.findChildViewById(rootView, id);
      if (layoutCategoryOfSupport == null) {
        break missingId;
      }

      id = R.id.layoutTypeOfSupport;
      FrameLayout layoutTypeOfSupport = ViewBindings.findChildViewById(rootView, id);
      if (layoutTypeOfSupport == null) {
        break missingId;
      }

      id = R.id.ll_top;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.radio_existing;
      RadioButton radioExisting = ViewBindings.findChildViewById(rootView, id);
      if (radioExisting == null) {
        break missingId;
      }

      id = R.id.radio_new;
      RadioButton radioNew = ViewBindings.findChildViewById(rootView, id);
      if (radioNew == null) {
        break missingId;
      }

      id = R.id.radioNewOrExisting;
      RadioGroup radioNewOrExisting = ViewBindings.findChildViewById(rootView, id);
      if (radioNewOrExisting == null) {
        break missingId;
      }

      id = R.id.recycler_activities;
      RecyclerView recyclerActivities = ViewBindings.findChildViewById(rootView, id);
      if (recyclerActivities == null) {
        break missingId;
      }

      id = R.id.recycler_members;
      RecyclerView recyclerMembers = ViewBindings.findChildViewById(rootView, id);
      if (recyclerMembers == null) {
        break missingId;
      }

      id = R.id.spinnerActivity;
      Spinner spinnerActivity = ViewBindings.findChildViewById(rootView, id);
      if (spinnerActivity == null) {
        break missingId;
      }

      id = R.id.spinnerCategoryOfSupport;
      Spinner spinnerCategoryOfSupport = ViewBindings.findChildViewById(rootView, id);
      if (spinnerCategoryOfSupport == null) {
        break missingId;
      }

      id = R.id.spinnerTypeOfSupport;
      Spinner spinnerTypeOfSupport = ViewBindings.findChildViewById(rootView, id);
      if (spinnerTypeOfSupport == null) {
        break missingId;
      }

      // Included layouts are found as plain views, then passed to their own binding's bind so the
      // field exposes the include's children.
      id = R.id.top_back_bar;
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

      id = R.id.txtActivitiesCount;
      TextView txtActivitiesCount = ViewBindings.findChildViewById(rootView, id);
      if (txtActivitiesCount == null) {
        break missingId;
      }

      id = R.id.txt_liveStock;
      TextView txtLiveStock = ViewBindings.findChildViewById(rootView, id);
      if (txtLiveStock == null) {
        break missingId;
      }

      id = R.id.txt_scheme_title;
      TextView txtSchemeTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSchemeTitle == null) {
        break missingId;
      }

      id = R.id.txtTypeOfSupport;
      TextView txtTypeOfSupport = ViewBindings.findChildViewById(rootView, id);
      if (txtTypeOfSupport == null) {
        break missingId;
      }

      // Reached only when no lookup returned null.
      return new FragmentLivelihoodNtfpBinding((ConstraintLayout) rootView, btnAdd, btnAddActivity,
          btnAddRequestNew, btnBack, btnSave, btnUpdate, dividerThree, dividerTwo, edtSupportOther,
          layoutActivity, layoutBottom, layoutCategoryOfSupport, layoutTypeOfSupport, llTop,
          radioExisting, radioNew, radioNewOrExisting, recyclerActivities, recyclerMembers,
          spinnerActivity, spinnerCategoryOfSupport, spinnerTypeOfSupport, binding_topBackBar,
          binding_topBar, txtActivitiesCount, txtLiveStock, txtSchemeTitle, txtTypeOfSupport);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its
    // package:type/entry form, so a missing R.id.spinnerActivity yields a message ending in
    // ":id/spinnerActivity".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means a caller never receives a partly filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
