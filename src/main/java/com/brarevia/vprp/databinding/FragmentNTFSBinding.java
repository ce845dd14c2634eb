/*
 * Binds the views of the fragment_n_t_f_s layout to typed fields, so callers reach its buttons,
 * spinners, text inputs, lists and the nested top bar without their own id lookups. Both inflate
 * overloads build the layout and pass its root to bind. bind looks up each required child by id
 * and wraps the top bar in its own binding. Only after all lookups succeed does it call the
 * private constructor, so a finished object always holds every view. A lookup that returns null
 * stops binding with a NullPointerException naming the missing id, instead of returning a partly
 * filled object.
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
 * An instance holds plain references into one inflated view tree and keeps no other state, so
 * holding on to it after that tree is discarded keeps the whole tree reachable.
 */
public final class FragmentNTFSBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot; it is typed as ConstraintLayout because bind
   * casts the root it receives to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The public view fields are final and set once in the private constructor. bind has already
   * checked each of them for null, so callers can use them directly without null checks.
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
  public final FrameLayout contentContainer;

  @NonNull
  public final TextView dividerOne;

  @NonNull
  public final TextView dividerTwo;

  @NonNull
  public final EditText edtOtherSpecify;

  @NonNull
  public final EditText edtSupportOther;

  @NonNull
  public final FrameLayout frameLayoutAsset;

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
   * Holds a nested binding rather than a raw View, so the top bar's own children are reached
   * through topBar's fields.
   */
  @NonNull
  public final LayoutBasicProfileTopNewThemeBinding topBar;

  @NonNull
  public final TextView txtLiveStockCount;

  /**
   * Private so that bind is the only way to create an instance. It copies each reference without
   * checking it, relying on bind having already rejected nulls.
   */
  private FragmentNTFSBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton btnAdd,
      @NonNull AppCompatButton btnAddActivity, @NonNull AppCompatButton btnNext,
      @NonNull AppCompatButton btnPrevious, @NonNull AppCompatButton btnSave,
      @NonNull FrameLayout contentContainer, @NonNull TextView dividerOne,
      @NonNull TextView dividerTwo, @NonNull EditText edtOtherSpecify,
      @NonNull EditText edtSupportOther, @NonNull FrameLayout frameLayoutAsset,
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
    this.contentContainer = contentContainer;
    this.dividerOne = dividerOne;
    this.dividerTwo = dividerTwo;
    this.edtOtherSpecify = edtOtherSpecify;
    this.edtSupportOther = edtSupportOther;
    this.frameLayoutAsset = frameLayoutAsset;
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
   * Returns the ConstraintLayout that bind received. This is the view a caller attaches or hands
   * on; every public field points to one of its descendants.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is not attached and gets no layout params from a
   * container; the caller must place getRoot() itself.
   */
  @NonNull
  public static FragmentNTFSBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNTFSBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params suited to it. attachToRoot
    // stays false so that the inflated root, not the parent, comes back; attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.fragment_n_t_f_s, parent, false);
    // When attachToParent is true, parent must not be null, or addView fails with a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if a view is missing, the exception is thrown with the root
    // already added to the parent.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree carries the expected ids, not only a root from inflate. Lookups
   * run in a fixed order, so when several views are absent the error names the first: with both
   * btn_add and btn_next missing, the message cites btn_add.
   */
  @NonNull
  public static FragmentNTFSBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id kept for the error message.
    int id;
    // Each step assigns id before its lookup, so when a break leaves the block, id still holds the
    // id that failed.
    missingId: {
      id = R.id.btn_add;
      // findChildViewById searches the descendants of rootView, not rootView itself, and gives
      // null when nothing matches. A match of a different class fails with a ClassCastException at
      // the assignment instead of taking the null branch.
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

      id = R.id.content_container;
      FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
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

      id = R.id.frameLayout_asset;
      FrameLayout frameLayoutAsset = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutAsset == null) {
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
      // Fetched as a plain View because it is handed to the nested binding, which resolves the top
      // bar's inner views itself.
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      // This runs before the txtLiveStockCount check, so if txtLiveStockCount is missing, the
      // finished nested binding is discarded. An exception from the nested bind is not caught here
      // and skips the message below.
      LayoutBasicProfileTopNewThemeBinding binding_topBar = LayoutBasicProfileTopNewThemeBinding.bind(topBar);

      id = R.id.txtLiveStockCount;
      TextView txtLiveStockCount = ViewBindings.findChildViewById(rootView, id);
      if (txtLiveStockCount == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout. Any other root type raises a
      // ClassCastException, and only after every lookup has succeeded.
      return new FragmentNTFSBinding((ConstraintLayout) rootView, btnAdd, btnAddActivity, btnNext,
          btnPrevious, btnSave, contentContainer, dividerOne, dividerTwo, edtOtherSpecify,
          edtSupportOther, frameLayoutAsset, layoutActivity, layoutActivityType, layoutNext,
          layoutSupportCategory, layoutTypeOfSupport, recyclerActivities, recyclerMembers,
          spinnerActivity, spinnerActivityType, spinnerCategoryOfSupport, spinnerResult,
          spinnerTypeOfSupport, textActivityId, binding_topBar, txtLiveStockCount);
    }
    // Reached only through a break. getResourceName turns the int id into its full
    // package:type/entry name so the message is readable, for example ending in id/btnSave when
    // btnSave is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of inflate and bind never receive a partly
    // bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
