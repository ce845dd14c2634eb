/*
 * Binds the views of the fragment_livelihood_ahg layout to typed final fields, so callers can
 * reach each widget without repeated lookups. Control enters through either inflate overload,
 * which builds the view tree and then calls bind, or through bind directly with a tree that
 * already exists. bind looks up 35 required children by ID, wraps two included sub-layouts in
 * their own binding objects, and passes everything to the private constructor. If any lookup comes
 * back null, bind throws instead of returning a partly filled object, so every field of a
 * constructed instance is non-null. All fields refer into the single view tree that getRoot
 * returns.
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
 * Instances are immutable holders: each field is assigned once in the constructor and never
 * reassigned, so a new tree needs a new binding.
 */
public final class FragmentLivelihoodAhgBinding implements ViewBinding {
  /**
   * This is the same object that was passed to bind, cast to ConstraintLayout, and it is what
   * getRoot hands out.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as TextView although it is named like a button, so callers get only TextView methods
   * through this field.
   */
  @NonNull
  public final TextView btnAdd;

  @NonNull
  public final AppCompatButton btnAddActivity;

  @NonNull
  public final AppCompatButton btnAddAh;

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
  public final EditText edtCount;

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
   * This is a nested binding rather than a View: its root is the view found under top_back_bar,
   * and its own children are bound by LayoutVoTopDetailsBinding.bind.
   */
  @NonNull
  public final LayoutVoTopDetailsBinding topBackBar;

  /**
   * This is also a nested binding, built from the view found under top_bar, in the same way as
   * topBackBar.
   */
  @NonNull
  public final LayoutBasicProfileTopNewThemeBinding topBar;

  @NonNull
  public final TextView txtActivitiesCount;

  @NonNull
  public final TextView txtCount;

  @NonNull
  public final TextView txtLiveStock;

  @NonNull
  public final TextView txtSchemeTitle;

  @NonNull
  public final TextView txtTypeOfSupport;

  /**
   * Private, so the only route to an instance is bind, which has already rejected every null
   * argument before calling here.
   */
  private FragmentLivelihoodAhgBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnAdd, @NonNull AppCompatButton btnAddActivity,
      @NonNull AppCompatButton btnAddAh, @NonNull AppCompatButton btnAddRequestNew,
      @NonNull AppCompatButton btnBack, @NonNull AppCompatButton btnSave,
      @NonNull TextView divider2, @NonNull TextView divider3, @NonNull TextView divider4,
      @NonNull TextView dividerOne, @NonNull EditText edtCount, @NonNull EditText edtSupportOther,
      @NonNull FrameLayout layoutActivity, @NonNull CardView layoutBottom,
      @NonNull FrameLayout layoutCategoryOfSupport, @NonNull FrameLayout layoutTypeOfSupport,
      @NonNull LinearLayout llTop, @NonNull ImageView personIcon,
      @NonNull RadioButton radioExisting, @NonNull RadioButton radioNew,
      @NonNull RadioGroup radioNewOrExisting, @NonNull RecyclerView recyclerActivities,
      @NonNull RecyclerView recyclerGroup, @NonNull RecyclerView recyclerMembers,
      @NonNull NestedScrollView scroll, @NonNull Spinner spinnerActivity,
      @NonNull Spinner spinnerCategoryOfSupport, @NonNull Spinner spinnerTypeOfSupport,
      @NonNull LayoutVoTopDetailsBinding topBackBar, @NonNull LayoutBasicProfileTopNewThemeBinding topBar,
      @NonNull TextView txtActivitiesCount, @NonNull TextView txtCount, @NonNull TextView txtLiveStock,
      @NonNull TextView txtSchemeTitle, @NonNull TextView txtTypeOfSupport) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnAddActivity = btnAddActivity;
    this.btnAddAh = btnAddAh;
    this.btnAddRequestNew = btnAddRequestNew;
    this.btnBack = btnBack;
    this.btnSave = btnSave;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.dividerOne = dividerOne;
    this.edtCount = edtCount;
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
    this.txtCount = txtCount;
    this.txtLiveStock = txtLiveStock;
    this.txtSchemeTitle = txtSchemeTitle;
    this.txtTypeOfSupport = txtTypeOfSupport;
  }

  /**
   * Satisfies ViewBinding; the returned view is what a host attaches or returns, for example from
   * a fragment's onCreateView.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the XML root's layout_ attributes have no
   * parent to resolve against, and the caller must add the returned root to a container itself.
   */
  @NonNull
  public static FragmentLivelihoodAhgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null whenever attachToParent is true, because addView is then
   * called on it directly. When parent is non-null, it still supplies layout params during
   * inflation even if attaching is skipped.
   */
  @NonNull
  public static FragmentLivelihoodAhgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes LayoutInflater return the layout's own root rather than parent;
    // with true it would return parent, and bind would then cast and search the wrong view.
    View root = inflater.inflate(R.layout.fragment_livelihood_ahg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Attaching happens before binding, so a missing view still throws after the root has already
    // been added to parent.
    return bind(root);
  }

  /**
   * rootView must be the layout's ConstraintLayout root, or the cast at the end fails with
   * ClassCastException. ViewBindings.findChildViewById searches the descendants of rootView, so
   * any ID below it, at any depth, can be found.
   */
  @NonNull
  public static FragmentLivelihoodAhgBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so the first missing view can be reported by name.
    int id;
    // A break from this labeled block skips the constructor call and falls through to the error
    // code below, with id still holding the ID that failed. The return inside is reached only when
    // all 35 lookups succeed.
    missingId: {
      // Lookups run in a fixed order and stop at the first miss, so if both btn_add and scroll are
      // absent, the error names btn_add.
      id = R.id.btn_add;
      // The lookup is generic and its result is cast to the declared type on assignment, so a view
      // with the right ID but an incompatible class raises ClassCastException here rather than
      // taking the missing-view path.
      TextView btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btn_add_activity;
      AppCompatButton btnAddActivity = ViewBindings.findChildViewById(rootView, id);
      if (btnAddActivity == null) {
        break missingId;
      }

      id = R.id.btn_add_ah;
      AppCompatButton btnAddAh = ViewBindings.findChildViewById(rootView, id);
      if (btnAddAh == null) {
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

      // Resource IDs mix styles such as btn_add, btnSave and btn_Back; each R.id constant must
      // match the layout exactly, while the field names stay camelCase.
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

      id = R.id.edtCount;
      EditText edtCount = ViewBindings.findChildViewById(rootView, id);
      if (edtCount == null) {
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
      // An included layout is fetched as a plain View, because only its nested binding knows the
      // concrete types inside it.
      View topBackBar = ViewBindings.findChildViewById(rootView, id);
      if (topBackBar == null) {
        break missingId;
      }
      // Anything thrown by this nested bind propagates straight out of this method, since nothing
      // here catches it. If a later lookup then fails, this nested binding is simply dropped.
      LayoutVoTopDetailsBinding binding_topBackBar = LayoutVoTopDetailsBinding.bind(topBackBar);

      id = R.id.top_bar;
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      // This binding is built the same way as binding_topBackBar, and only after top_bar itself
      // has been found non-null.
      LayoutBasicProfileTopNewThemeBinding binding_topBar = LayoutBasicProfileTopNewThemeBinding.bind(topBar);

      id = R.id.txtActivitiesCount;
      TextView txtActivitiesCount = ViewBindings.findChildViewById(rootView, id);
      if (txtActivitiesCount == null) {
        break missingId;
      }

      id = R.id.txt_count;
      TextView txtCount = ViewBindings.findChildViewById(rootView, id);
      if (txtCount == null) {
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

      // Argument order must match the constructor's parameter order exactly. Several parameters
      // share a type, for example the many TextViews, so a swap would compile but bind fields to
      // the wrong views.
      return new FragmentLivelihoodAhgBinding((ConstraintLayout) rootView, btnAdd, btnAddActivity,
          btnAddAh, btnAddRequestNew, btnBack, btnSave, divider2, divider3, divider4, dividerOne,
          edtCount, edtSupportOther, layoutActivity, layoutBottom, layoutCategoryOfSupport,
          layoutTypeOfSupport, llTop, personIcon, radioExisting, radioNew, radioNewOrExisting,
          recyclerActivities, recyclerGroup, recyclerMembers, scroll, spinnerActivity,
          spinnerCategoryOfSupport, spinnerTypeOfSupport, binding_topBackBar, binding_topBar,
          txtActivitiesCount, txtCount, txtLiveStock, txtSchemeTitle, txtTypeOfSupport);
    }
    // getResourceName turns the int ID back into package:type/entry form, so the message names the
    // layout entry, such as one ending in id/txt_count, rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a NullPointerException whose message carries that resource name. No binding
    // object exists on this path, so nothing partially bound can escape.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
