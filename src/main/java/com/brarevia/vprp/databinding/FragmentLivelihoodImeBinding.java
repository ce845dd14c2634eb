/*
 * Holds direct references to the views of the fragment_livelihood_ime layout, so callers read
 * fields instead of searching the hierarchy themselves. A caller either inflates the layout
 * through one of the two inflate methods or hands an existing root to bind, and both paths end in
 * bind. bind looks up twenty-eight child IDs, and every one of them is required. Two of them,
 * top_back_bar and top_bar, are included sub-layouts and are wrapped in their own binding classes
 * rather than kept as plain views. A constructed instance therefore never has a null field.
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

public final class FragmentLivelihoodImeBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is typed as ConstraintLayout because bind
   * casts the supplied root to that class.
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

  /**
   * Looked up by R.id.btnSave, while btnBack comes from R.id.btn_Back and btnAddRequestNew from
   * R.id.btn_addRequestNew. The field names do not follow one spelling of the IDs, so find a view
   * in the layout by its ID, not by its field name.
   */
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

  /**
   * Bound to R.id.recycler_members, the same ID the members fragment binding uses. Each lookup
   * searches only under its own root, so the two bindings never pick up each other's list.
   */
  @NonNull
  public final RecyclerView recyclerMembers;

  @NonNull
  public final Spinner spinnerActivity;

  @NonNull
  public final Spinner spinnerCategoryOfSupport;

  @NonNull
  public final Spinner spinnerTypeOfSupport;

  /**
   * This is not a view but the binding of the top_back_bar include, so the include's own children
   * are reached through this nested object.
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
   * Only bind calls this, after it has checked every argument for null. The parameter order must
   * match the argument order in bind exactly, because many neighbouring parameters share a type
   * and a swap would still compile.
   */
  private FragmentLivelihoodImeBinding(@NonNull ConstraintLayout rootView,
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
      @NonNull LayoutVoTopDetailsBinding topBackBar,
      @NonNull LayoutBasicProfileTopNewThemeBinding topBar, @NonNull TextView txtActivitiesCount,
      @NonNull TextView txtLiveStock, @NonNull TextView txtSchemeTitle,
      @NonNull TextView txtTypeOfSupport) {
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

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the very view passed to bind, so it is the top of the hierarchy that every public
    // field lives in.
    return rootView;
  }

  @NonNull
  public static FragmentLivelihoodImeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left for
    // the caller to attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLivelihoodImeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build layout params suited to
    // that parent without adding the view. The view is added by hand below, so bind still receives
    // the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_livelihood_ime, parent, false);
    // When attachToParent is true, parent must not be null, since parent.addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLivelihoodImeBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing ID is reported below.
    int id;
    // The labeled block turns every failed lookup into a jump to the throw below, with id still
    // holding the ID that was just tried. For example, if btn_add is found but btn_add_activity is
    // not, id equals R.id.btn_add_activity when the block is left.
    missingId: {
      id = R.id.btn_add;
      // ViewBindings.findChildViewById searches the children of rootView, not rootView itself, and
      // yields null if nothing under it has the ID.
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

      // top_back_bar is an included layout, so it is fetched as a plain View and then handed to
      // the nested binding's bind to get typed access to its contents.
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

      // This line is reached only when all lookups have succeeded. The cast throws
      // ClassCastException if the root passed in is not a ConstraintLayout, so bind must be given
      // the layout's own root and not, for example, its parent.
      return new FragmentLivelihoodImeBinding((ConstraintLayout) rootView, btnAdd, btnAddActivity,
          btnAddRequestNew, btnBack, btnSave, btnUpdate, dividerThree, dividerTwo, edtSupportOther,
          layoutActivity, layoutBottom, layoutCategoryOfSupport, layoutTypeOfSupport, llTop,
          radioExisting, radioNew, radioNewOrExisting, recyclerActivities, recyclerMembers,
          spinnerActivity, spinnerCategoryOfSupport, spinnerTypeOfSupport, binding_topBackBar,
          binding_topBar, txtActivitiesCount, txtLiveStock, txtSchemeTitle, txtTypeOfSupport);
    }
    // getResourceName turns the numeric ID into its package:type/entry name so the message is
    // readable. It throws Resources.NotFoundException instead if the ID is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means a layout that lacks a required view is caught at bind time, rather than
    // later when a null field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
