/*
 * Gives typed access to the nineteen child views of the fragment_livelihood_gp_gntfp layout. The
 * inflate methods create the view tree and pass its root to bind, which can also be called alone
 * on a root inflated elsewhere. bind checks each child in a fixed order and either builds an
 * instance holding all of them or throws, naming the first id not found. Once built, the fields
 * never change.
 */
package com.brarevia.vprp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

/**
 * Implements ViewBinding; getRoot below gives the LinearLayout root to any code that knows only
 * that interface.
 */
public final class FragmentLivelihoodGpGntfpBinding implements ViewBinding {
  /**
   * Set once from bind's argument. It is only ever a LinearLayout, because bind casts the root
   * before the constructor runs.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnAdd;

  @NonNull
  public final AppCompatButton btnAddActivity;

  @NonNull
  public final AppCompatButton btnAddOther;

  @NonNull
  public final AppCompatButton btnBack;

  @NonNull
  public final AppCompatButton btnSave;

  @NonNull
  public final EditText edtNoOfMembers;

  @NonNull
  public final FrameLayout layoutActivity;

  @NonNull
  public final FrameLayout layoutCategoryOfSupport;

  @NonNull
  public final FrameLayout layoutTypeOfSupport;

  /**
   * Three separate RecyclerView references, each found by its own id. Adapters and layout managers
   * are left for callers to set.
   */
  @NonNull
  public final RecyclerView recyclerActivities;

  @NonNull
  public final RecyclerView recyclerGroup;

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
   * Reachable only from bind, which passes the views in this parameter order. Reordering
   * parameters of the same type would compile but mix up the views.
   */
  private FragmentLivelihoodGpGntfpBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnAdd, @NonNull AppCompatButton btnAddActivity,
      @NonNull AppCompatButton btnAddOther, @NonNull AppCompatButton btnBack,
      @NonNull AppCompatButton btnSave, @NonNull EditText edtNoOfMembers,
      @NonNull FrameLayout layoutActivity, @NonNull FrameLayout layoutCategoryOfSupport,
      @NonNull FrameLayout layoutTypeOfSupport, @NonNull RecyclerView recyclerActivities,
      @NonNull RecyclerView recyclerGroup, @NonNull RecyclerView recyclerMembers,
      @NonNull Spinner spinnerActivity, @NonNull Spinner spinnerCategoryOfSupport,
      @NonNull Spinner spinnerTypeOfSupport, @NonNull TextView txtActivitiesCount,
      @NonNull TextView txtLiveStock, @NonNull TextView txtSchemeTitle,
      @NonNull TextView txtTypeOfSupport) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnAddActivity = btnAddActivity;
    this.btnAddOther = btnAddOther;
    this.btnBack = btnBack;
    this.btnSave = btnSave;
    this.edtNoOfMembers = edtNoOfMembers;
    this.layoutActivity = layoutActivity;
    this.layoutCategoryOfSupport = layoutCategoryOfSupport;
    this.layoutTypeOfSupport = layoutTypeOfSupport;
    this.recyclerActivities = recyclerActivities;
    this.recyclerGroup = recyclerGroup;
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

  /**
   * Without a parent, the inflated root carries no parent-derived layout parameters until the
   * caller attaches it.
   */
  @NonNull
  public static FragmentLivelihoodGpGntfpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLivelihoodGpGntfpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so the call returns the layout root and not parent.
    // Parent, when present, is still used to build layout parameters.
    View root = inflater.inflate(R.layout.fragment_livelihood_gp_gntfp, parent, false);
    // A true flag with a null parent fails at addView, so callers must pass a parent whenever they
    // ask for attachment.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every lookup must succeed before a binding is created; there is no fallback for optional
   * views.
   */
  @NonNull
  public static FragmentLivelihoodGpGntfpBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks to the code after this block, which runs only on failure, since
    // success returns from inside.
    missingId: {
      // Each id is assigned before its lookup, so after a break it names the view that was absent.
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

      id = R.id.btn_add_other;
      AppCompatButton btnAddOther = ViewBindings.findChildViewById(rootView, id);
      if (btnAddOther == null) {
        break missingId;
      }

      // The ids here follow mixed naming, such as btn_Back, btnSave and layoutActivity. Each
      // lookup must use the exact constant the layout defines, and these differ from ids with
      // similar names used elsewhere, such as R.id.btn_save.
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

      id = R.id.edt_noOfMembers;
      EditText edtNoOfMembers = ViewBindings.findChildViewById(rootView, id);
      if (edtNoOfMembers == null) {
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

      id = R.id.recycler_group;
      RecyclerView recyclerGroup = ViewBindings.findChildViewById(rootView, id);
      if (recyclerGroup == null) {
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

      // Final lookup; once past it, all nineteen views are known to be present.
      id = R.id.txtTypeOfSupport;
      TextView txtTypeOfSupport = ViewBindings.findChildViewById(rootView, id);
      if (txtTypeOfSupport == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws a ClassCastException instead of the
      // missing-view exception.
      return new FragmentLivelihoodGpGntfpBinding((LinearLayout) rootView, btnAdd, btnAddActivity,
          btnAddOther, btnBack, btnSave, edtNoOfMembers, layoutActivity, layoutCategoryOfSupport,
          layoutTypeOfSupport, recyclerActivities, recyclerGroup, recyclerMembers, spinnerActivity,
          spinnerCategoryOfSupport, spinnerTypeOfSupport, txtActivitiesCount, txtLiveStock,
          txtSchemeTitle, txtTypeOfSupport);
    }
    // Converts the failing id to its resource name. For example, if only recycler_members is
    // absent, the lookups before it succeed, id equals R.id.recycler_members at the break, and the
    // message ends in id/recycler_members.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
