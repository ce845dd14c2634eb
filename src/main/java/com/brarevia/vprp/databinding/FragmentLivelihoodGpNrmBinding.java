/*
 * Binds the views of the fragment_livelihood_gp_nrm layout, a LinearLayout root with three
 * buttons, two FrameLayouts, a RecyclerView, two spinners and three TextViews, to final public
 * fields. inflate builds the layout and delegates to bind. bind looks up the 11 IDs in order and
 * builds the instance only when all are found; otherwise it throws, naming the first missing ID.
 * It follows the same lookup and error pattern as the IME binding, but with its own ID set.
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

public final class FragmentLivelihoodGpNrmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnAddActivity;

  @NonNull
  public final AppCompatButton btnBack;

  @NonNull
  public final AppCompatButton btnSave;

  @NonNull
  public final FrameLayout layoutCategoryOfSupport;

  @NonNull
  public final FrameLayout layoutTypeOfSupport;

  /**
   * Finding the RecyclerView by ID says nothing about its adapter or layout manager, which this
   * class never sets.
   */
  @NonNull
  public final RecyclerView recyclerActivities;

  @NonNull
  public final Spinner spinnerCategoryOfSupport;

  @NonNull
  public final Spinner spinnerTypeOfSupport;

  @NonNull
  public final TextView txtActivitiesCount;

  @NonNull
  public final TextView txtSchemeTitle;

  @NonNull
  public final TextView txtTypeOfSupport;

  private FragmentLivelihoodGpNrmBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnAddActivity, @NonNull AppCompatButton btnBack,
      @NonNull AppCompatButton btnSave, @NonNull FrameLayout layoutCategoryOfSupport,
      @NonNull FrameLayout layoutTypeOfSupport, @NonNull RecyclerView recyclerActivities,
      @NonNull Spinner spinnerCategoryOfSupport, @NonNull Spinner spinnerTypeOfSupport,
      @NonNull TextView txtActivitiesCount, @NonNull TextView txtSchemeTitle,
      @NonNull TextView txtTypeOfSupport) {
    this.rootView = rootView;
    this.btnAddActivity = btnAddActivity;
    this.btnBack = btnBack;
    this.btnSave = btnSave;
    this.layoutCategoryOfSupport = layoutCategoryOfSupport;
    this.layoutTypeOfSupport = layoutTypeOfSupport;
    this.recyclerActivities = recyclerActivities;
    this.spinnerCategoryOfSupport = spinnerCategoryOfSupport;
    this.spinnerTypeOfSupport = spinnerTypeOfSupport;
    this.txtActivitiesCount = txtActivitiesCount;
    this.txtSchemeTitle = txtSchemeTitle;
    this.txtTypeOfSupport = txtTypeOfSupport;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLivelihoodGpNrmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLivelihoodGpNrmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and adds the root manually, so parent only supplies layout
    // params; a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_livelihood_gp_nrm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLivelihoodGpNrmBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out to report its ID.
    int id;
    // On any failed lookup control leaves this block with id still set to that lookup's ID,
    // skipping the constructor call.
    missingId: {
      id = R.id.btn_add_activity;
      AppCompatButton btnAddActivity = ViewBindings.findChildViewById(rootView, id);
      if (btnAddActivity == null) {
        break missingId;
      }

      // IDs here mix naming styles (btn_Back, btnSave, layoutCategoryOfSupport); R.id.btnSave is a
      // different resource from the R.id.btn_save the IME binding uses, so each must match its own
      // layout's XML exactly.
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

      // Reached only after all 11 views are found; rootView is cast to LinearLayout, which throws
      // ClassCastException if bind was handed another kind of root.
      return new FragmentLivelihoodGpNrmBinding((LinearLayout) rootView, btnAddActivity, btnBack,
          btnSave, layoutCategoryOfSupport, layoutTypeOfSupport, recyclerActivities,
          spinnerCategoryOfSupport, spinnerTypeOfSupport, txtActivitiesCount, txtSchemeTitle,
          txtTypeOfSupport);
    }
    // Turns the failing numeric ID into its resource name so the message identifies the view, for
    // example the recycler_activities entry if that lookup was the first to return null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
