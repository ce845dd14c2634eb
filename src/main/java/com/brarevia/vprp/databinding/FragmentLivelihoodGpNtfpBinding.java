/*
 * Holds direct references to the sixteen buttons, frame containers, lists, spinners and labels of
 * the fragment_livelihood_gp_ntfp layout, so callers don't have to look them up again. Both
 * inflate methods end in bind, and bind can also be handed a view tree that was inflated
 * elsewhere. bind resolves every required child by id and only then builds the instance through
 * the private constructor, so an instance exists only when all sixteen views were found. The root
 * of the layout must be a LinearLayout, and getRoot hands it back.
 */
package com.brarevia.vprp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarevia.vprp.R;

public final class FragmentLivelihoodGpNtfpBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnAdd;

  @NonNull
  public final AppCompatButton btnAddActivity;

  @NonNull
  public final AppCompatButton btnBack;

  @NonNull
  public final AppCompatButton btnSave;

  @NonNull
  public final FrameLayout layoutActivity;

  @NonNull
  public final FrameLayout layoutCategoryOfSupport;

  @NonNull
  public final FrameLayout layoutTypeOfSupport;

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

  @NonNull
  public final TextView txtActivitiesCount;

  @NonNull
  public final TextView txtLiveStock;

  @NonNull
  public final TextView txtSchemeTitle;

  @NonNull
  public final TextView txtTypeOfSupport;

  /**
   * Private, so bind is the only way to build an instance; it just stores the references and does
   * no lookup or checking of its own.
   */
  private FragmentLivelihoodGpNtfpBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnAdd, @NonNull AppCompatButton btnAddActivity,
      @NonNull AppCompatButton btnBack, @NonNull AppCompatButton btnSave,
      @NonNull FrameLayout layoutActivity, @NonNull FrameLayout layoutCategoryOfSupport,
      @NonNull FrameLayout layoutTypeOfSupport, @NonNull RecyclerView recyclerActivities,
      @NonNull RecyclerView recyclerMembers, @NonNull Spinner spinnerActivity,
      @NonNull Spinner spinnerCategoryOfSupport, @NonNull Spinner spinnerTypeOfSupport,
      @NonNull TextView txtActivitiesCount, @NonNull TextView txtLiveStock,
      @NonNull TextView txtSchemeTitle, @NonNull TextView txtTypeOfSupport) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnAddActivity = btnAddActivity;
    this.btnBack = btnBack;
    this.btnSave = btnSave;
    this.layoutActivity = layoutActivity;
    this.layoutCategoryOfSupport = layoutCategoryOfSupport;
    this.layoutTypeOfSupport = layoutTypeOfSupport;
    this.recyclerActivities = recyclerActivities;
    this.recyclerMembers = recyclerMembers;
    this.spinnerActivity = spinnerActivity;
    this.spinnerCategoryOfSupport = spinnerCategoryOfSupport;
    this.spinnerTypeOfSupport = spinnerTypeOfSupport;
    this.txtActivitiesCount = txtActivitiesCount;
    this.txtLiveStock = txtLiveStock;
    this.txtSchemeTitle = txtSchemeTitle;
    this.txtTypeOfSupport = txtTypeOfSupport;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLivelihoodGpNtfpBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters from the XML are not resolved against any
    // container, and the returned tree is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLivelihoodGpNtfpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. Passing parent still lets it build layout
    // parameters for the root, and attaching by hand below means bind always gets the layout's own
    // root instead of the parent.
    View root = inflater.inflate(R.layout.fragment_livelihood_gp_ntfp, parent, false);
    // attachToParent set to true needs a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLivelihoodGpNtfpBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    // Reaching the end of this labelled block means every view was found and the method returns.
    // Any break skips that return and falls through to the throw, with id still holding the id
    // that failed.
    missingId: {
      // Lookups run in this fixed order, so only the first missing view is reported: if both
      // btn_add_activity and btnSave are absent, the message names btn_add_activity.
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

      // Field names don't always match the id spelling (btnBack binds btn_Back, txtLiveStock binds
      // txt_liveStock), so renaming an id in the layout means editing the matching id line here.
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

      id = R.id.layoutActivity;
      FrameLayout layoutActivity = ViewBindings.findChildViewById(rootView, id);
      if (layoutActivity == null) {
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

      // The cast throws ClassCastException if the layout's root is not a LinearLayout, even after
      // every child was found.
      return new FragmentLivelihoodGpNtfpBinding((LinearLayout) rootView, btnAdd, btnAddActivity,
          btnBack, btnSave, layoutActivity, layoutCategoryOfSupport, layoutTypeOfSupport,
          recyclerActivities, recyclerMembers, spinnerActivity, spinnerCategoryOfSupport,
          spinnerTypeOfSupport, txtActivitiesCount, txtLiveStock, txtSchemeTitle, txtTypeOfSupport);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message,
    // and it throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces here, as a NullPointerException at bind time, not later as a null
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
