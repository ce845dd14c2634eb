/*
 * Binds the views of the fragment_non_farming layout to typed fields for buttons, spinners, text
 * inputs, two lists and the nested top bar. It follows the same flow as FragmentNTFSBinding,
 * except that it has a frameLayoutResult field and no contentContainer or frameLayoutAsset.
 * inflate builds the layout and forwards the root to bind, which checks every required child,
 * wraps the top bar, and only then constructs the object. A failed lookup raises a
 * NullPointerException carrying the resource name of the absent view.
 */
package com.brarevia.vprp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarevia.vprp.R;

/**
 * Only references to views inside one tree are stored here. Keeping an instance alive after its
 * tree is discarded also keeps that tree alive.
 */
public final class FragmentNonFarmingBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; its ConstraintLayout type comes from the cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field is final and filled once by the private constructor. Because bind rejects
   * nulls first, no field is ever null on a constructed instance.
   */
  @NonNull
  public final AppCompatButton btnAdd;

  @NonNull
  public final AppCompatButton btnAddActivity;

  @NonNull
  public final AppCompatButton btnNext;

  @NonNull
  public final AppCompatButton btnPrevious;

  @NonNull
  public final AppCompatButton btnSave;

  @NonNull
  public final TextView dividerOne;

  @NonNull
  public final TextView dividerTwo;

  @NonNull
  public final EditText edtOtherSpecify;

  @NonNull
  public final EditText edtSupportOther;

  /**
   * Unlike FragmentNTFSBinding, this layout binds frameLayoutResult here, and the lookup order in
   * bind places it between edtSupportOther and layoutActivity.
   */
  @NonNull
  public final FrameLayout frameLayoutResult;

  @NonNull
  public final FrameLayout layoutActivity;

  @NonNull
  public final FrameLayout layoutActivityType;

  @NonNull
  public final ConstraintLayout layoutNext;

  @NonNull
  public final FrameLayout layoutSupportCategory;

  @NonNull
  public final FrameLayout layoutTypeOfSupport;

  @NonNull
  public final RecyclerView recyclerActivities;

  @NonNull
  public final RecyclerView recyclerMembers;

  @NonNull
  public final Spinner spinnerActivity;

  @NonNull
  public final Spinner spinnerActivityType;

  @NonNull
  public final Spinner spinnerCategoryOfSupport;

  @NonNull
  public final Spinner spinnerResult;

  @NonNull
  public final Spinner spinnerTypeOfSupport;

  @NonNull
  public final TextView textActivityId;

  /**
   * A nested binding object, so the top bar's inner views are reached as topBar's own fields
   * rather than through this class.
   */
  @NonNull
  public final LayoutBasicProfileTopNewThemeBinding topBar;

  @NonNull
  public final TextView txtLiveStockCount;

  /**
   * Private, so instances come only from bind. It assigns the arguments without checks because
   * bind has already verified each one.
   */
  private FragmentNonFarmingBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnAdd, @NonNull AppCompatButton btnAddActivity,
      @NonNull AppCompatButton btnNext, @NonNull AppCompatButton btnPrevious,
      @NonNull AppCompatButton btnSave, @NonNull TextView dividerOne,
      @NonNull TextView dividerTwo, @NonNull EditText edtOtherSpecify,
      @NonNull EditText edtSupportOther, @NonNull FrameLayout frameLayoutResult,
      @NonNull FrameLayout layoutActivity, @NonNull FrameLayout layoutActivityType,
      @NonNull ConstraintLayout layoutNext, @NonNull FrameLayout layoutSupportCategory,
      @NonNull FrameLayout layoutTypeOfSupport, @NonNull RecyclerView recyclerActivities,
      @NonNull RecyclerView recyclerMembers, @NonNull Spinner spinnerActivity,
      @NonNull Spinner spinnerActivityType, @NonNull Spinner spinnerCategoryOfSupport,
      @NonNull Spinner spinnerResult, @NonNull Spinner spinnerTypeOfSupport,
      @NonNull TextView textActivityId, @NonNull LayoutBasicProfileTopNewThemeBinding topBar,
      @NonNull TextView txtLiveStockCount) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnAddActivity = btnAddActivity;
    this.btnNext = btnNext;
    this.btnPrevious = btnPrevious;
    this.btnSave = btnSave;
    this.dividerOne = dividerOne;
    this.dividerTwo = dividerTwo;
    this.edtOtherSpecify = edtOtherSpecify;
    this.edtSupportOther = edtSupportOther;
    this.frameLayoutResult = frameLayoutResult;
    this.layoutActivity = layoutActivity;
    this.layoutActivityType = layoutActivityType;
    this.layoutNext = layoutNext;
    this.layoutSupportCategory = layoutSupportCategory;
    this.layoutTypeOfSupport = layoutTypeOfSupport;
    this.recyclerActivities = recyclerActivities;
    this.recyclerMembers = recyclerMembers;
    this.spinnerActivity = spinnerActivity;
    this.spinnerActivityType = spinnerActivityType;
    this.spinnerCategoryOfSupport = spinnerCategoryOfSupport;
    this.spinnerResult = spinnerResult;
    this.spinnerTypeOfSupport = spinnerTypeOfSupport;
    this.textActivityId = textActivityId;
    this.topBar = topBar;
    this.txtLiveStockCount = txtLiveStockCount;
  }

  /**
   * Returns the root given to bind; all public fields refer to views beneath it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root is neither attached nor given a container's layout params, and the
   * caller must add getRoot() to a view tree.
   */
  @NonNull
  public static FragmentNonFarmingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNonFarmingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent while passing false lets the inflater size layout params for that parent
    // yet still return the inflated root itself. Attaching happens separately below.
    View root = inflater.inflate(R.layout.fragment_non_farming, parent, false);
    // A true attachToParent with a null parent fails at addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after addView, so a missing view throws with the root already inside the
    // parent.
    return bind(root);
  }

  /**
   * Works on any view whose subtree has the expected ids. Because lookups run in a fixed order,
   * the first absent id in that order is the one reported: with spinnerActivity and spinner_result
   * both gone, the message names spinnerActivity.
   */
  @NonNull
  public static FragmentNonFarmingBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id kept for the error message.
    int id;
    // id is set before every lookup so that it still holds the failing id after a break exits the
    // block.
    missingId: {
      id = R.id.btn_add;
      // findChildViewById looks only below rootView, not at rootView itself, and yields null for
      // no match. A view of the wrong class under that id causes a ClassCastException at the
      // assignment rather than a break.
      AppCompatButton btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btn_add_activity;
      AppCompatButton btnAddActivity = ViewBindings.findChildViewById(rootView, id);
      if (btnAddActivity == null) {
        break missingId;
      }

      id = R.id.btn_next;
      AppCompatButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_previous;
      AppCompatButton btnPrevious = ViewBindings.findChildViewById(rootView, id);
      if (btnPrevious == null) {
        break missingId;
      }

      id = R.id.btnSave;
      AppCompatButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.divider_one;
      TextView dividerOne = ViewBindings.findChildViewById(rootView, id);
      if (dividerOne == null) {
        break missingId;
      }

      id = R.id.divider_two;
      TextView dividerTwo = ViewBindings.findChildViewById(rootView, id);
      if (dividerTwo == null) {
        break missingId;
      }

      id = R.id.edtOtherSpecify;
      EditText edtOtherSpecify = ViewBindings.findChildViewById(rootView, id);
      if (edtOtherSpecify == null) {
        break missingId;
      }

      id = R.id.edtSupportOther;
      EditText edtSupportOther = ViewBindings.findChildViewById(rootView, id);
      if (edtSupportOther == null) {
        break missingId;
      }

      id = R.id.frameLayout_result;
      FrameLayout frameLayoutResult = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutResult == null) {
        break missingId;
      }

      id = R.id.layoutActivity;
      FrameLayout layoutActivity = ViewBindings.findChildViewById(rootView, id);
      if (layoutActivity == null) {
        break missingId;
      }

      id = R.id.layoutActivityType;
      FrameLayout layoutActivityType = ViewBindings.findChildViewById(rootView, id);
      if (layoutActivityType == null) {
        break missingId;
      }

      id = R.id.layout_next;
      ConstraintLayout layoutNext = ViewBindings.findChildViewById(rootView, id);
      if (layoutNext == null) {
        break missingId;
      }

      id = R.id.layoutSupportCategory;
      FrameLayout layoutSupportCategory = ViewBindings.findChildViewById(rootView, id);
      if (layoutSupportCategory == null) {
        break missingId;
      }

      id = R.id.layoutTypeOfSupport;
      FrameLayout layoutTypeOfSupport = ViewBindings.findChildViewById(rootView, id);
      if (layoutTypeOfSupport == null) {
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

      id = R.id.spinnerActivityType;
      Spinner spinnerActivityType = ViewBindings.findChildViewById(rootView, id);
      if (spinnerActivityType == null) {
        break missingId;
      }

      id = R.id.spinnerCategoryOfSupport;
      Spinner spinnerCategoryOfSupport = ViewBindings.findChildViewById(rootView, id);
      if (spinnerCategoryOfSupport == null) {
        break missingId;
      }

      id = R.id.spinner_result;
      Spinner spinnerResult = ViewBindings.findChildViewById(rootView, id);
      if (spinnerResult == null) {
        break missingId;
      }

      id = R.id.spinnerTypeOfSupport;
      Spinner spinnerTypeOfSupport = ViewBindings.findChildViewById(rootView, id);
      if (spinnerTypeOfSupport == null) {
        break missingId;
      }

      id = R.id.text_activityId;
      TextView textActivityId = ViewBindings.findChildViewById(rootView, id);
      if (textActivityId == null) {
        break missingId;
      }

      id = R.id.top_bar;
      // Kept as a plain View since it is passed straight to the nested binding, which finds the
      // top bar's children.
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      // This nested binding is built before txtLiveStockCount is checked, so it is thrown away if
      // that view is missing. Exceptions from the nested bind propagate past the labeled block and
      // the message below.
      LayoutBasicProfileTopNewThemeBinding binding_topBar = LayoutBasicProfileTopNewThemeBinding.bind(topBar);

      id = R.id.txtLiveStockCount;
      TextView txtLiveStockCount = ViewBindings.findChildViewById(rootView, id);
      if (txtLiveStockCount == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type fails here
      // with a ClassCastException after all lookups have passed.
      return new FragmentNonFarmingBinding((ConstraintLayout) rootView, btnAdd, btnAddActivity,
          btnNext, btnPrevious, btnSave, dividerOne, dividerTwo, edtOtherSpecify, edtSupportOther,
          frameLayoutResult, layoutActivity, layoutActivityType, layoutNext, layoutSupportCategory,
          layoutTypeOfSupport, recyclerActivities, recyclerMembers, spinnerActivity,
          spinnerActivityType, spinnerCategoryOfSupport, spinnerResult, spinnerTypeOfSupport,
          textActivityId, binding_topBar, txtLiveStockCount);
    }
    // Only a break reaches this point. getResourceName converts the numeric id into its
    // package:type/entry form, so a missing frameLayoutResult appears as a name ending in
    // id/frameLayout_result.
    String missingId = rootView.getResources().getResourceName(id);
    // Raising an exception rather than returning null guarantees that inflate and bind never
    // return a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
