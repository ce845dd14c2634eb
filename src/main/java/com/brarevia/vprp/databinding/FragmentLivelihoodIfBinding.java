/*
 * Turns the fragment_livelihood_if layout into one object whose final fields hold typed references
 * to its views, so callers reach them without repeated id lookups. Inflating builds the view tree
 * from the layout resource and hands its root to bind. bind finds each required child by id
 * beneath that root, wraps the two included sub-layouts in their own binding classes, and passes
 * everything to the private constructor. If an id cannot be found, the lookup stops and bind
 * throws a NullPointerException that names that resource; getRoot returns the layout's top
 * ConstraintLayout for the caller to attach or return as the fragment's view.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarevia.vprp.R;

/**
 * Instances come only from bind, because the constructor is private, so a built binding has every
 * field set to a view that was found in the tree.
 */
public final class FragmentLivelihoodIfBinding implements ViewBinding {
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

  /**
   * Five separate divider TextViews are bound, each under its own id, and each must exist even if
   * callers never touch it.
   */
  @NonNull
  public final TextView divider;

  @NonNull
  public final TextView dividerFive;

  @NonNull
  public final TextView dividerFour;

  @NonNull
  public final TextView dividerThree;

  @NonNull
  public final TextView dividerTwo;

  @NonNull
  public final EditText edtArea;

  @NonNull
  public final EditText edtSupportOther;

  @NonNull
  public final FrameLayout layoutActivity;

  @NonNull
  public final CardView layoutBottom;

  @NonNull
  public final FrameLayout layoutCategoryOfSupport;

  @NonNull
  public final FrameLayout layoutTypeOfAgricultureCategory;

  @NonNull
  public final FrameLayout layoutTypeOfAreaUnit;

  @NonNull
  public final FrameLayout layoutTypeOfSeason;

  @NonNull
  public final FrameLayout layoutTypeOfSupport;

  @NonNull
  public final LinearLayout llTop;

  /**
   * The two radio buttons and their group are bound separately, so a caller can check a button
   * directly or read the group's checked id.
   */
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
  public final NestedScrollView scroll;

  @NonNull
  public final LinearLayoutCompat selectedCategory;

  @NonNull
  public final Spinner spinnerActivity;

  @NonNull
  public final Spinner spinnerCategoryOfSupport;

  @NonNull
  public final Spinner spinnerTypeOfAgricultureCategory;

  @NonNull
  public final Spinner spinnerTypeOfAreaUnit;

  @NonNull
  public final Spinner spinnerTypeOfSeason;

  @NonNull
  public final Spinner spinnerTypeOfSupport;

  /**
   * Holds a nested binding, not a raw view; the views inside that included layout are reached
   * through this object's own fields.
   */
  @NonNull
  public final LayoutVoTopDetailsBinding topBackBar;

  @NonNull
  public final LayoutBasicProfileTopNewThemeBinding topBar;

  @NonNull
  public final TextView txtActivitiesCount;

  @NonNull
  public final TextView txtAgricultureCategory;

  @NonNull
  public final TextView txtAreaUnit;

  @NonNull
  public final TextView txtCrop;

  @NonNull
  public final TextView txtSchemeTitle;

  @NonNull
  public final TextView txtSeason;

  @NonNull
  public final TextView txtTypeOfSupport;

  /**
   * Called only from bind, after every lookup has succeeded. Many parameters share a type, for
   * example the TextViews and Spinners, so swapping two arguments in bind's call would still
   * compile but would store each view in the other's field.
   */
  private FragmentLivelihoodIfBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnAdd, @NonNull AppCompatButton btnAddActivity,
      @NonNull AppCompatButton btnAddRequestNew, @NonNull AppCompatButton btnBack,
      @NonNull AppCompatButton btnSave, @NonNull TextView divider, @NonNull TextView dividerFive,
      @NonNull TextView dividerFour, @NonNull TextView dividerThree, @NonNull TextView dividerTwo,
      @NonNull EditText edtArea, @NonNull EditText edtSupportOther,
      @NonNull FrameLayout layoutActivity, @NonNull CardView layoutBottom,
      @NonNull FrameLayout layoutCategoryOfSupport,
      @NonNull FrameLayout layoutTypeOfAgricultureCategory,
      @NonNull FrameLayout layoutTypeOfAreaUnit, @NonNull FrameLayout layoutTypeOfSeason,
      @NonNull FrameLayout layoutTypeOfSupport, @NonNull LinearLayout llTop,
      @NonNull RadioButton radioExisting, @NonNull RadioButton radioNew,
      @NonNull RadioGroup radioNewOrExisting, @NonNull RecyclerView recyclerActivities,
      @NonNull RecyclerView recyclerMembers, @NonNull NestedScrollView scroll,
      @NonNull LinearLayoutCompat selectedCategory, @NonNull Spinner spinnerActivity,
      @NonNull Spinner spinnerCategoryOfSupport,
      @NonNull Spinner spinnerTypeOfAgricultureCategory, @NonNull Spinner spinnerTypeOfAreaUnit,
      @NonNull Spinner spinnerTypeOfSeason, @NonNull Spinner spinnerTypeOfSupport,
      @NonNull LayoutVoTopDetailsBinding topBackBar,
      @NonNull LayoutBasicProfileTopNewThemeBinding topBar, @NonNull TextView txtActivitiesCount,
      @NonNull TextView txtAgricultureCategory, @NonNull TextView txtAreaUnit,
      @NonNull TextView txtCrop, @NonNull TextView txtSchemeTitle, @NonNull TextView txtSeason,
      @NonNull TextView txtTypeOfSupport) {
    // Only stores the references; no lookup or check happens here, so non-null values depend
    // entirely on bind.
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnAddActivity = btnAddActivity;
    this.btnAddRequestNew = btnAddRequestNew;
    this.btnBack = btnBack;
    this.btnSave = btnSave;
    this.divider = divider;
    this.dividerFive = dividerFive;
    this.dividerFour = dividerFour;
    this.dividerThree = dividerThree;
    this.dividerTwo = dividerTwo;
    this.edtArea = edtArea;
    this.edtSupportOther = edtSupportOther;
    this.layoutActivity = layoutActivity;
    this.layoutBottom = layoutBottom;
    this.layoutCategoryOfSupport = layoutCategoryOfSupport;
    this.layoutTypeOfAgricultureCategory = layoutTypeOfAgricultureCategory;
    this.layoutTypeOfAreaUnit = layoutTypeOfAreaUnit;
    this.layoutTypeOfSeason = layoutTypeOfSeason;
    this.layoutTypeOfSupport = layoutTypeOfSupport;
    this.llTop = llTop;
    this.radioExisting = radioExisting;
    this.radioNew = radioNew;
    this.radioNewOrExisting = radioNewOrExisting;
    this.recyclerActivities = recyclerActivities;
    this.recyclerMembers = recyclerMembers;
    this.scroll = scroll;
    this.selectedCategory = selectedCategory;
    this.spinnerActivity = spinnerActivity;
    this.spinnerCategoryOfSupport = spinnerCategoryOfSupport;
    this.spinnerTypeOfAgricultureCategory = spinnerTypeOfAgricultureCategory;
    this.spinnerTypeOfAreaUnit = spinnerTypeOfAreaUnit;
    this.spinnerTypeOfSeason = spinnerTypeOfSeason;
    this.spinnerTypeOfSupport = spinnerTypeOfSupport;
    this.topBackBar = topBackBar;
    this.topBar = topBar;
    this.txtActivitiesCount = txtActivitiesCount;
    this.txtAgricultureCategory = txtAgricultureCategory;
    this.txtAreaUnit = txtAreaUnit;
    this.txtCrop = txtCrop;
    this.txtSchemeTitle = txtSchemeTitle;
    this.txtSeason = txtSeason;
    this.txtTypeOfSupport = txtTypeOfSupport;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout each time, the root that bind received.
    return rootView;
  }

  @NonNull
  public static FragmentLivelihoodIfBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the returned tree is detached and no layout
    // parameters are generated for its root from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLivelihoodIfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. With attach on, it would return the parent rather
    // than the layout's own root, and bind needs the layout's root to cast it and search beneath
    // it. The parent is still passed so the root gets layout parameters that suit it.
    View root = inflater.inflate(R.layout.fragment_livelihood_if, parent, false);
    // When attachToParent is true, parent must be non-null, since the addView call dereferences it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Attaching happens before binding, so by the time bind searches for children the root already
    // sits in the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentLivelihoodIfBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be named in the error.
    int id;
    // Any break leaves this block, skips the return, and falls through to the error path with id
    // still holding the last id tried.
    missingId: {
      id = R.id.btn_add;
      // The lookups run in field order and stop at the first miss, so later ids are never checked.
      // For example, if btn_add exists but btn_add_activity does not, the break comes here with id
      // set to R.id.btn_add_activity, and the error names that resource only.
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

      id = R.id.divider;
      // Declared as TextView, so whatever the layout puts under this id must be a TextView or a
      // subclass of it.
      TextView divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider_five;
      TextView dividerFive = ViewBindings.findChildViewById(rootView, id);
      if (dividerFive == null) {
        break missingId;
      }

      id = R.id.divider_four;
      TextView dividerFour = ViewBindings.findChildViewById(rootView, id);
      if (dividerFour == null) {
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

      id = R.id.edtArea;
      EditText edtArea = ViewBindings.findChildViewById(rootView, id);
      if (edtArea == null) {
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

      id = R.id.layout_typeOfAgricultureCategory;
      FrameLayout layoutTypeOfAgricultureCategory = ViewBindings.findChildViewById(rootView, id);
      if (layoutTypeOfAgricultureCategory == null) {
        break missingId;
      }

      id = R.id.layout_typeOfAreaUnit;
      FrameLayout layoutTypeOfAreaUnit = ViewBindings.findChildViewById(rootView, id);
      if (layoutTypeOfAreaUnit == null) {
        break missingId;
      }

      id = R.id.layout_typeOfSeason;
      FrameLayout layoutTypeOfSeason = ViewBindings.findChildViewById(rootView, id);
      if (layoutTypeOfSeason == null) {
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

      id = R.id.scroll;
      // The scroll container is looked up beneath rootView like the rest. Views nested inside it
      // are still found because the search covers descendants, not only direct children.
      NestedScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.selected_category;
      LinearLayoutCompat selectedCategory = ViewBindings.findChildViewById(rootView, id);
      if (selectedCategory == null) {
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

      id = R.id.spinner_typeOfAgricultureCategory;
      Spinner spinnerTypeOfAgricultureCategory = ViewBindings.findChildViewById(rootView, id);
      if (spinnerTypeOfAgricultureCategory == null) {
        break missingId;
      }

      id = R.id.spinner_typeOfAreaUnit;
      Spinner spinnerTypeOfAreaUnit = ViewBindings.findChildViewById(rootView, id);
      if (spinnerTypeOfAreaUnit == null) {
        break missingId;
      }

      id = R.id.spinner_typeOfSeason;
      Spinner spinnerTypeOfSeason = ViewBindings.findChildViewById(rootView, id);
      if (spinnerTypeOfSeason == null) {
        break missingId;
      }

      id = R.id.spinnerTypeOfSupport;
      Spinner spinnerTypeOfSupport = ViewBindings.findChildViewById(rootView, id);
      if (spinnerTypeOfSupport == null) {
        break missingId;
      }

      id = R.id.top_back_bar;
      // Looked up as a plain View because the included layout is handed to its own binding class,
      // which checks its own children.
      View topBackBar = ViewBindings.findChildViewById(rootView, id);
      if (topBackBar == null) {
        break missingId;
      }
      // This nested bind can throw for ids missing inside the included layout. Such an error names
      // that inner id, not top_back_bar.
      LayoutVoTopDetailsBinding binding_topBackBar = LayoutVoTopDetailsBinding.bind(topBackBar);

      id = R.id.top_bar;
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      // Same pattern as top_back_bar. The outer check only proves the include's root exists, and
      // the inner bind checks the rest.
      LayoutBasicProfileTopNewThemeBinding binding_topBar = LayoutBasicProfileTopNewThemeBinding.bind(topBar);

      id = R.id.txtActivitiesCount;
      TextView txtActivitiesCount = ViewBindings.findChildViewById(rootView, id);
      if (txtActivitiesCount == null) {
        break missingId;
      }

      id = R.id.txtAgricultureCategory;
      TextView txtAgricultureCategory = ViewBindings.findChildViewById(rootView, id);
      if (txtAgricultureCategory == null) {
        break missingId;
      }

      id = R.id.txtAreaUnit;
      TextView txtAreaUnit = ViewBindings.findChildViewById(rootView, id);
      if (txtAreaUnit == null) {
        break missingId;
      }

      id = R.id.txtCrop;
      TextView txtCrop = ViewBindings.findChildViewById(rootView, id);
      if (txtCrop == null) {
        break missingId;
      }

      id = R.id.txt_scheme_title;
      TextView txtSchemeTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSchemeTitle == null) {
        break missingId;
      }

      id = R.id.txtSeason;
      TextView txtSeason = ViewBindings.findChildViewById(rootView, id);
      if (txtSeason == null) {
        break missingId;
      }

      id = R.id.txtTypeOfSupport;
      // Last lookup; reaching past it means every id in this method was found.
      TextView txtTypeOfSupport = ViewBindings.findChildViewById(rootView, id);
      if (txtTypeOfSupport == null) {
        break missingId;
      }

      // The cast assumes the view passed to bind is this layout's ConstraintLayout root. Binding
      // some other view whose children happen to share these ids would fail here with
      // ClassCastException.
      return new FragmentLivelihoodIfBinding((ConstraintLayout) rootView, btnAdd, btnAddActivity,
          btnAddRequestNew, btnBack, btnSave, divider, dividerFive, dividerFour, dividerThree,
          dividerTwo, edtArea, edtSupportOther, layoutActivity, layoutBottom,
          layoutCategoryOfSupport, layoutTypeOfAgricultureCategory, layoutTypeOfAreaUnit,
          layoutTypeOfSeason, layoutTypeOfSupport, llTop, radioExisting, radioNew,
          radioNewOrExisting, recyclerActivities, recyclerMembers, scroll, selectedCategory,
          spinnerActivity, spinnerCategoryOfSupport, spinnerTypeOfAgricultureCategory,
          spinnerTypeOfAreaUnit, spinnerTypeOfSeason, spinnerTypeOfSupport, binding_topBackBar,
          binding_topBar, txtActivitiesCount, txtAgricultureCategory, txtAreaUnit, txtCrop,
          txtSchemeTitle, txtSeason, txtTypeOfSupport);
    }
    // Turns the numeric id into its full resource name, in the package:id/entry form, so the
    // message points at a layout id rather than an opaque integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning a partial binding, so callers never see a binding with a null
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
