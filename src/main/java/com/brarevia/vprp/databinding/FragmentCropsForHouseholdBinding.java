/*
 * Binds the views of the fragment_crops_for_household layout to typed final fields, so callers get
 * buttons, check boxes, text fields, spinners, lists and a nested top-bar binding without writing
 * their own lookups. Callers start at one of the two inflate methods, which build the view tree
 * and hand its root to bind, or they call bind directly on a tree inflated elsewhere. bind looks
 * up each required id under the root in a fixed order and, only when all of them are found, passes
 * them to the private constructor. If any id is absent, bind stops at the first one and throws a
 * NullPointerException that names that resource, so a returned binding never holds a null view.
 */
package com.brarevia.vprp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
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

public final class FragmentCropsForHouseholdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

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
  public final CheckBox chkCanal;

  @NonNull
  public final CheckBox chkOthers;

  @NonNull
  public final CheckBox chkPonds;

  @NonNull
  public final CheckBox chkRainfed;

  @NonNull
  public final CheckBox chkSoil;

  @NonNull
  public final CheckBox chkWell;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final TextView dividerFive;

  @NonNull
  public final TextView dividerFour;

  @NonNull
  public final TextView dividerSix;

  @NonNull
  public final TextView dividerThree;

  @NonNull
  public final TextView dividerTwo;

  @NonNull
  public final EditText edtArea;

  @NonNull
  public final EditText edtOther;

  @NonNull
  public final EditText edtOtherSpecify;

  @NonNull
  public final EditText edtSupportOther;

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
  public final LinearLayout leanerCropFor;

  @NonNull
  public final LinearLayout linearLay1;

  @NonNull
  public final LinearLayout linearLay2;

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
  public final Spinner spinnerTypeOfCropCyclePerYear;

  @NonNull
  public final Spinner spinnerTypeOfSupport;

  /**
   * A binding for the included top bar rather than a raw view; bind builds it from the view it
   * finds at R.id.top_bar.
   */
  @NonNull
  public final LayoutBasicProfileTopNewThemeBinding topBar;

  @NonNull
  public final TextView txtActivitiesCount;

  @NonNull
  public final TextView txtCropsCount;

  /**
   * Private so that instances come only from bind, which calls it after every lookup has
   * succeeded. The parameter order must match the argument list at the end of bind, because many
   * parameters share a type and a swapped pair would still compile.
   */
  private FragmentCropsForHouseholdBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnAdd, @NonNull AppCompatButton btnAddActivity,
      @NonNull AppCompatButton btnNext, @NonNull AppCompatButton btnPrevious,
      @NonNull AppCompatButton btnSave, @NonNull CheckBox chkCanal, @NonNull CheckBox chkOthers,
      @NonNull CheckBox chkPonds, @NonNull CheckBox chkRainfed, @NonNull CheckBox chkSoil,
      @NonNull CheckBox chkWell, @NonNull FrameLayout contentContainer,
      @NonNull TextView dividerFive, @NonNull TextView dividerFour, @NonNull TextView dividerSix,
      @NonNull TextView dividerThree, @NonNull TextView dividerTwo, @NonNull EditText edtArea,
      @NonNull EditText edtOther, @NonNull EditText edtOtherSpecify,
      @NonNull EditText edtSupportOther, @NonNull FrameLayout layoutActivity,
      @NonNull FrameLayout layoutActivityType, @NonNull ConstraintLayout layoutNext,
      @NonNull FrameLayout layoutSupportCategory, @NonNull FrameLayout layoutTypeOfSupport,
      @NonNull LinearLayout leanerCropFor, @NonNull LinearLayout linearLay1,
      @NonNull LinearLayout linearLay2, @NonNull RecyclerView recyclerActivities,
      @NonNull RecyclerView recyclerMembers, @NonNull Spinner spinnerActivity,
      @NonNull Spinner spinnerActivityType, @NonNull Spinner spinnerCategoryOfSupport,
      @NonNull Spinner spinnerTypeOfCropCyclePerYear, @NonNull Spinner spinnerTypeOfSupport,
      @NonNull LayoutBasicProfileTopNewThemeBinding topBar,
      @NonNull TextView txtActivitiesCount, @NonNull TextView txtCropsCount) {
    // These are plain stores with no checks; the fields are non-null only because bind has already
    // rejected every null lookup.
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnAddActivity = btnAddActivity;
    this.btnNext = btnNext;
    this.btnPrevious = btnPrevious;
    this.btnSave = btnSave;
    this.chkCanal = chkCanal;
    this.chkOthers = chkOthers;
    this.chkPonds = chkPonds;
    this.chkRainfed = chkRainfed;
    this.chkSoil = chkSoil;
    this.chkWell = chkWell;
    this.contentContainer = contentContainer;
    this.dividerFive = dividerFive;
    this.dividerFour = dividerFour;
    this.dividerSix = dividerSix;
    this.dividerThree = dividerThree;
    this.dividerTwo = dividerTwo;
    this.edtArea = edtArea;
    this.edtOther = edtOther;
    this.edtOtherSpecify = edtOtherSpecify;
    this.edtSupportOther = edtSupportOther;
    this.layoutActivity = layoutActivity;
    this.layoutActivityType = layoutActivityType;
    this.layoutNext = layoutNext;
    this.layoutSupportCategory = layoutSupportCategory;
    this.layoutTypeOfSupport = layoutTypeOfSupport;
    this.leanerCropFor = leanerCropFor;
    this.linearLay1 = linearLay1;
    this.linearLay2 = linearLay2;
    this.recyclerActivities = recyclerActivities;
    this.recyclerMembers = recyclerMembers;
    this.spinnerActivity = spinnerActivity;
    this.spinnerActivityType = spinnerActivityType;
    this.spinnerCategoryOfSupport = spinnerCategoryOfSupport;
    this.spinnerTypeOfCropCyclePerYear = spinnerTypeOfCropCyclePerYear;
    this.spinnerTypeOfSupport = spinnerTypeOfSupport;
    this.topBar = topBar;
    this.txtActivitiesCount = txtActivitiesCount;
    this.txtCropsCount = txtCropsCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the exact view bind was given, which is the whole inflated layout and not one of its
    // children.
    return rootView;
  }

  @NonNull
  public static FragmentCropsForHouseholdBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent: with a null parent the inflater has no container to
    // build layout params for, so the root's own layout_ attributes are not applied until the view
    // is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCropsForHouseholdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This always passes false, even when attachToParent is true, because inflating with
    // attachment would return the parent instead of the new root, and bind needs the root. Passing
    // parent still lets the inflater build the root's layout params for that container.
    View root = inflater.inflate(R.layout.fragment_crops_for_household, parent, false);
    // Attaching needs a parent: if attachToParent is true and parent is null, addView fails here
    // with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCropsForHouseholdBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Labeled block: each failed lookup breaks out of it, which skips the return and falls through
    // to the throw below, with id still holding the id that was not found.
    missingId: {
      id = R.id.btn_add;
      // findChildViewById searches below rootView, so a view may sit at any depth under the root;
      // a null result means no view with that id exists in that subtree.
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

      id = R.id.chkCanal;
      CheckBox chkCanal = ViewBindings.findChildViewById(rootView, id);
      if (chkCanal == null) {
        break missingId;
      }

      id = R.id.chkOthers;
      CheckBox chkOthers = ViewBindings.findChildViewById(rootView, id);
      if (chkOthers == null) {
        break missingId;
      }

      id = R.id.chkPonds;
      CheckBox chkPonds = ViewBindings.findChildViewById(rootView, id);
      if (chkPonds == null) {
        break missingId;
      }

      id = R.id.chkRainfed;
      CheckBox chkRainfed = ViewBindings.findChildViewById(rootView, id);
      if (chkRainfed == null) {
        break missingId;
      }

      id = R.id.chkSoil;
      CheckBox chkSoil = ViewBindings.findChildViewById(rootView, id);
      if (chkSoil == null) {
        break missingId;
      }

      id = R.id.chkWell;
      CheckBox chkWell = ViewBindings.findChildViewById(rootView, id);
      if (chkWell == null) {
        break missingId;
      }

      id = R.id.content_container;
      FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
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

      id = R.id.divider_six;
      TextView dividerSix = ViewBindings.findChildViewById(rootView, id);
      if (dividerSix == null) {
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

      id = R.id.edt_area;
      EditText edtArea = ViewBindings.findChildViewById(rootView, id);
      if (edtArea == null) {
        break missingId;
      }

      id = R.id.edtOther;
      EditText edtOther = ViewBindings.findChildViewById(rootView, id);
      if (edtOther == null) {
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

      id = R.id.leanerCropFor;
      LinearLayout leanerCropFor = ViewBindings.findChildViewById(rootView, id);
      if (leanerCropFor == null) {
        break missingId;
      }

      id = R.id.linearLay1;
      LinearLayout linearLay1 = ViewBindings.findChildViewById(rootView, id);
      if (linearLay1 == null) {
        break missingId;
      }

      id = R.id.linearLay2;
      LinearLayout linearLay2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLay2 == null) {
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

      id = R.id.spinner_typeOfCropCyclePerYear;
      Spinner spinnerTypeOfCropCyclePerYear = ViewBindings.findChildViewById(rootView, id);
      if (spinnerTypeOfCropCyclePerYear == null) {
        break missingId;
      }

      id = R.id.spinnerTypeOfSupport;
      Spinner spinnerTypeOfSupport = ViewBindings.findChildViewById(rootView, id);
      if (spinnerTypeOfSupport == null) {
        break missingId;
      }

      id = R.id.top_bar;
      // Looked up as a plain View because only its presence is checked here; typed access comes
      // from binding it on the next line.
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      // Wraps the top-bar view in its own binding. This runs before the remaining lookups, so
      // whatever that bind call does happens even if an id further down turns out to be missing.
      LayoutBasicProfileTopNewThemeBinding binding_topBar = LayoutBasicProfileTopNewThemeBinding.bind(topBar);

      id = R.id.txtActivitiesCount;
      TextView txtActivitiesCount = ViewBindings.findChildViewById(rootView, id);
      if (txtActivitiesCount == null) {
        break missingId;
      }

      // Last required lookup; reaching the return below means every id above was found.
      id = R.id.txtCropsCount;
      TextView txtCropsCount = ViewBindings.findChildViewById(rootView, id);
      if (txtCropsCount == null) {
        break missingId;
      }

      // The cast requires rootView to be a ConstraintLayout. A root of another type that still
      // holds every id throws ClassCastException here instead of the missing-view error.
      return new FragmentCropsForHouseholdBinding((ConstraintLayout) rootView, btnAdd,
          btnAddActivity, btnNext, btnPrevious, btnSave, chkCanal, chkOthers, chkPonds, chkRainfed,
          chkSoil, chkWell, contentContainer, dividerFive, dividerFour, dividerSix, dividerThree,
          dividerTwo, edtArea, edtOther, edtOtherSpecify, edtSupportOther, layoutActivity,
          layoutActivityType, layoutNext, layoutSupportCategory, layoutTypeOfSupport, leanerCropFor,
          linearLay1, linearLay2, recyclerActivities, recyclerMembers, spinnerActivity,
          spinnerActivityType, spinnerCategoryOfSupport, spinnerTypeOfCropCyclePerYear,
          spinnerTypeOfSupport, binding_topBar, txtActivitiesCount, txtCropsCount);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full
    // package:type/entry name, so the message ends in something like id/chkPonds rather than a
    // bare integer. The exception type is NullPointerException, so a caller that wants to handle a
    // missing view must catch that type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
