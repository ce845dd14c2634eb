/*
 * Holds typed references to the views of the fragment_livelihood_gntfp layout, so callers reach
 * them without their own findViewById calls. Either inflate method builds the view tree and hands
 * its root to bind. bind looks up each required id beneath that root in a fixed order, wraps the
 * two included sub-layouts in their own bindings, and only then calls the private constructor. The
 * first lookup that returns null stops the chain and throws an exception naming that id, so an
 * instance only ever exists with every field filled. getRoot returns the top view of the tree,
 * which is the one to attach to the host screen.
 */
package com.brarevia.vprp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarevia.vprp.R;

/**
 * Each public field stands for one id in the layout and is named by camel-casing that id, as bind
 * shows: btn_add becomes btnAdd and divider_2 becomes divider2. Because bind throws before
 * construction whenever a lookup fails, every field of a built instance is non-null, which matches
 * the NonNull annotations.
 */
public final class FragmentLivelihoodGntfpBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is typed ConstraintLayout because bind casts
   * the root it receives to that class before constructing.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnAdd;

  @NonNull
  public final AppCompatButton btnAddActivity;

  @NonNull
  public final AppCompatButton btnAddOther;

  @NonNull
  public final AppCompatButton btnAddRequestNew;

  @NonNull
  public final AppCompatButton btnBack;

  @NonNull
  public final AppCompatButton btnSave;

  @NonNull
  public final TextView divider2;

  @NonNull
  public final TextView divider3;

  @NonNull
  public final TextView divider4;

  @NonNull
  public final TextView dividerOne;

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
  public final ImageView personIcon;

  @NonNull
  public final RadioButton radioExisting;

  @NonNull
  public final RadioButton radioNew;

  @NonNull
  public final RadioGroup radioNewOrExisting;

  @NonNull
  public final RecyclerView recyclerActivities;

  @NonNull
  public final RecyclerView recyclerGroup;

  @NonNull
  public final RecyclerView recyclerMembers;

  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final Spinner spinnerActivity;

  @NonNull
  public final Spinner spinnerCategoryOfSupport;

  @NonNull
  public final Spinner spinnerTypeOfSupport;

  /**
   * Holds a binding for the sub-layout included under the id top_back_bar, not a plain view. The
   * views inside that sub-layout are reached through this object, not through fields of this
   * class.
   */
  @NonNull
  public final LayoutVoTopDetailsBinding topBackBar;

  /**
   * Holds a binding for the sub-layout included under the id top_bar. Like topBackBar, it is built
   * inside bind before this outer binding exists.
   */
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
   * Private, so bind is the only caller, and it calls this only after every lookup has succeeded.
   * Several parameters share a type, such as the four divider TextViews and the three
   * RecyclerViews. Swapping two of them in bind's call would still compile but would quietly
   * assign the wrong views, so the argument order there must match this list exactly.
   */
  private FragmentLivelihoodGntfpBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnAdd, @NonNull AppCompatButton btnAddActivity,
      @NonNull AppCompatButton btnAddOther, @NonNull AppCompatButton btnAddRequestNew,
      @NonNull AppCompatButton btnBack, @NonNull AppCompatButton btnSave,
      @NonNull TextView divider2, @NonNull TextView divider3, @NonNull TextView divider4,
      @NonNull TextView dividerOne, @NonNull EditText edtSupportOther,
      @NonNull FrameLayout layoutActivity, @NonNull CardView layoutBottom,
      @NonNull FrameLayout layoutCategoryOfSupport, @NonNull FrameLayout layoutTypeOfSupport,
      @NonNull LinearLayout llTop, @NonNull ImageView personIcon,
      @NonNull RadioButton radioExisting, @NonNull RadioButton radioNew,
      @NonNull RadioGroup radioNewOrExisting, @NonNull RecyclerView recyclerActivities,
      @NonNull RecyclerView recyclerGroup, @NonNull RecyclerView recyclerMembers,
      @NonNull NestedScrollView scroll, @NonNull Spinner spinnerActivity,
      @NonNull Spinner spinnerCategoryOfSupport, @NonNull Spinner spinnerTypeOfSupport,
      @NonNull LayoutVoTopDetailsBinding topBackBar,
      @NonNull LayoutBasicProfileTopNewThemeBinding topBar, @NonNull TextView txtActivitiesCount,
      @NonNull TextView txtLiveStock, @NonNull TextView txtSchemeTitle,
      @NonNull TextView txtTypeOfSupport) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnAddActivity = btnAddActivity;
    this.btnAddOther = btnAddOther;
    this.btnAddRequestNew = btnAddRequestNew;
    this.btnBack = btnBack;
    this.btnSave = btnSave;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.dividerOne = dividerOne;
    this.edtSupportOther = edtSupportOther;
    this.layoutActivity = layoutActivity;
    this.layoutBottom = layoutBottom;
    this.layoutCategoryOfSupport = layoutCategoryOfSupport;
    this.layoutTypeOfSupport = layoutTypeOfSupport;
    this.llTop = llTop;
    this.personIcon = personIcon;
    this.radioExisting = radioExisting;
    this.radioNew = radioNew;
    this.radioNewOrExisting = radioNewOrExisting;
    this.recyclerActivities = recyclerActivities;
    this.recyclerGroup = recyclerGroup;
    this.recyclerMembers = recyclerMembers;
    this.scroll = scroll;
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
   * Returns the same ConstraintLayout that bind received, so it is the view to pass to the
   * fragment or activity that shows this layout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attaching. Without a parent, LayoutInflater does not turn the
   * root's layout_ attributes into LayoutParams, so the caller must size the root when it adds it
   * somewhere.
   */
  @NonNull
  public static FragmentLivelihoodGntfpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLivelihoodGntfpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so that the call returns the layout's own root rather than
    // the parent. Passing the parent still lets LayoutInflater build LayoutParams of the parent's
    // type for that root.
    View root = inflater.inflate(R.layout.fragment_livelihood_gntfp, parent, false);
    // Attaching is done here by hand, after inflating, so the root returned above is still the one
    // passed to bind. This branch dereferences parent, so a caller passing true must also pass a
    // non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of this layout, or of a tree with the same ids, and it must be a
   * ConstraintLayout. Lookups run strictly in the order below, and the first id that fails is the
   * one reported.
   */
  @NonNull
  public static FragmentLivelihoodGntfpBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed check breaks out of this labelled block while id still holds the value that
    // failed. The success path returns from inside the block, so the code after it runs only when
    // some view was not found.
    missingId: {
      id = R.id.btn_add;
      // findChildViewById searches beneath rootView, and its generic result is cast to the
      // declared type on assignment. A view that has the right id but the wrong class therefore
      // fails here with a ClassCastException, not with the missing-id message.
      TextView btnAdd = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.divider_2;
      TextView divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider_3;
      TextView divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.divider_4;
      TextView divider4 = ViewBindings.findChildViewById(rootView, id);
      if (divider4 == null) {
        break missingId;
      }

      id = R.id.divider_one;
      TextView dividerOne = ViewBindings.findChildViewById(rootView, id);
      if (dividerOne == null) {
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

      id = R.id.person_icon;
      ImageView personIcon = ViewBindings.findChildViewById(rootView, id);
      if (personIcon == null) {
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

      id = R.id.scroll;
      NestedScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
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

      id = R.id.top_back_bar;
      // Fetched as a plain View because it is the root of an included layout. The next step wraps
      // it in that layout's own binding.
      View topBackBar = ViewBindings.findChildViewById(rootView, id);
      if (topBackBar == null) {
        break missingId;
      }
      // The nested binding is built before the remaining ids are checked. A later failure, such as
      // a missing txt_liveStock, discards it along with everything else found so far.
      LayoutVoTopDetailsBinding binding_topBackBar = LayoutVoTopDetailsBinding.bind(topBackBar);

      id = R.id.top_bar;
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      // Same pattern as top_back_bar: find the included root as a View, then wrap it in its
      // binding.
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

      // The cast to ConstraintLayout happens only after all lookups have passed, so a root of
      // another class fails here with ClassCastException rather than earlier. The argument order
      // follows the constructor's parameter list one-for-one.
      return new FragmentLivelihoodGntfpBinding((ConstraintLayout) rootView, btnAdd, btnAddActivity,
          btnAddOther, btnAddRequestNew, btnBack, btnSave, divider2, divider3, divider4,
          dividerOne, edtSupportOther, layoutActivity, layoutBottom, layoutCategoryOfSupport,
          layoutTypeOfSupport, llTop, personIcon, radioExisting, radioNew, radioNewOrExisting,
          recyclerActivities, recyclerGroup, recyclerMembers, scroll, spinnerActivity,
          spinnerCategoryOfSupport, spinnerTypeOfSupport, binding_topBackBar, binding_topBar,
          txtActivitiesCount, txtLiveStock, txtSchemeTitle, txtTypeOfSupport);
    }
    // Reached only from a break, with id set to the first lookup that failed. For example, if
    // divider_3 is absent, the checks for btn_add through divider_2 pass, id holds R.id.divider_3,
    // and getResourceName yields a name of the form package:id/divider_3.
    String missingId = rootView.getResources().getResourceName(id);
    // The resolved name is appended to the fixed prefix and thrown as a NullPointerException. This
    // stops any caller from receiving a binding with a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
