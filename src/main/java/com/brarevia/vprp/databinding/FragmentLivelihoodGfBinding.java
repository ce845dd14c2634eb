/*
 * Holds typed references to the views of the fragment_livelihood_gf layout, so callers reach each
 * widget through a final field instead of repeated id lookups. A caller either inflates the layout
 * through one of the inflate overloads, which then delegate to bind, or passes an already inflated
 * view straight to bind. bind resolves each id beneath the root and hands the two top-bar views to
 * their own binding classes. Only after every lookup succeeds does it call the private
 * constructor, so a returned instance never has a null field. The root must be a ConstraintLayout,
 * and getRoot returns that same view.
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
 * Implementing ViewBinding lets generic code obtain the root view through getRoot without knowing
 * this concrete class.
 */
public final class FragmentLivelihoodGfBinding implements ViewBinding {
  /**
   * Top of the inflated hierarchy; kept private and exposed only through getRoot, while every
   * other view is a public final field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Although named like a button, this is typed as a TextView, so callers get only TextView
   * members without casting.
   */
  @NonNull
  public final TextView btnAdd;

  @NonNull
  public final AppCompatButton btnAddActivity;

  @NonNull
  public final AppCompatButton btnAddCrop;

  @NonNull
  public final AppCompatButton btnAddRequestNew;

  @NonNull
  public final AppCompatButton btnBack;

  @NonNull
  public final AppCompatButton btnSave;

  /**
   * The six divider fields are plain TextViews; bind requires each one to be present even though
   * they carry no behaviour here.
   */
  @NonNull
  public final TextView dividerFive;

  @NonNull
  public final TextView dividerFour;

  @NonNull
  public final TextView dividerOne;

  @NonNull
  public final TextView dividerSix;

  @NonNull
  public final TextView dividerThree;

  @NonNull
  public final TextView dividerTwo;

  /**
   * Two text inputs whose contents callers read directly; this class attaches no listeners or
   * validation to them.
   */
  @NonNull
  public final EditText edtArea;

  @NonNull
  public final EditText edtSupportOther;

  /**
   * The five FrameLayout fields wrap the spinners; bind looks them up independently of the
   * spinners they surround, so both the wrapper and its spinner must exist.
   */
  @NonNull
  public final FrameLayout layoutActivity;

  /**
   * Typed as CardView rather than a generic layout, which is what the layout_bottom id must
   * resolve to for the assignment in bind to hold.
   */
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

  /**
   * A LinearLayout, not a ConstraintLayout like the root; only the root is cast to
   * ConstraintLayout.
   */
  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final ImageView personIcon;

  /**
   * The two radio buttons are bound separately from the group below, so callers can check or
   * toggle either one without going through the group.
   */
  @NonNull
  public final RadioButton radioExisting;

  @NonNull
  public final RadioButton radioNew;

  /**
   * The RadioGroup itself, usable for checked-change listeners or for reading the checked id.
   */
  @NonNull
  public final RadioGroup radioNewOrExisting;

  /**
   * Three RecyclerViews are exposed without adapters or layout managers; callers must set both
   * before any rows appear.
   */
  @NonNull
  public final RecyclerView recyclerActivities;

  @NonNull
  public final RecyclerView recyclerGroup;

  @NonNull
  public final RecyclerView recyclerMembers;

  /**
   * The scroll container is exposed so callers can scroll it programmatically, for example to
   * bring a field into view.
   */
  @NonNull
  public final NestedScrollView scroll;

  /**
   * Six spinners are bound with no adapters; selection handling and data are left entirely to the
   * caller.
   */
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
   * Not a view but a nested binding built from the view found under top_back_bar, so its children
   * are reached as typed fields of that binding.
   */
  @NonNull
  public final LayoutVoTopDetailsBinding topBackBar;

  /**
   * Same pattern as topBackBar: the view with id top_bar is wrapped in its own binding in bind.
   */
  @NonNull
  public final LayoutBasicProfileTopNewThemeBinding topBar;

  /**
   * Seven TextViews follow that callers set text on, such as a count of activities or a selected
   * value.
   */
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
   * Private, so bind is the only way to build an instance; every argument has already been checked
   * non-null there, which backs the NonNull annotations on the fields.
   */
  private FragmentLivelihoodGfBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnAdd,
      @NonNull AppCompatButton btnAddActivity, @NonNull AppCompatButton btnAddCrop,
      @NonNull AppCompatButton btnAddRequestNew, @NonNull AppCompatButton btnBack,
      @NonNull AppCompatButton btnSave, @NonNull TextView dividerFive,
      @NonNull TextView dividerFour, @NonNull TextView dividerOne, @NonNull TextView dividerSix,
      @NonNull TextView dividerThree, @NonNull TextView dividerTwo, @NonNull EditText edtArea,
      @NonNull EditText edtSupportOther, @NonNull FrameLayout layoutActivity,
      @NonNull CardView layoutBottom, @NonNull FrameLayout layoutCategoryOfSupport,
      @NonNull FrameLayout layoutTypeOfAgricultureCategory,
      @NonNull FrameLayout layoutTypeOfAreaUnit, @NonNull FrameLayout layoutTypeOfSeason,
      @NonNull FrameLayout layoutTypeOfSupport, @NonNull LinearLayout llTop,
      @NonNull ImageView personIcon, @NonNull RadioButton radioExisting,
      @NonNull RadioButton radioNew, @NonNull RadioGroup radioNewOrExisting,
      @NonNull RecyclerView recyclerActivities, @NonNull RecyclerView recyclerGroup,
      @NonNull RecyclerView recyclerMembers, @NonNull NestedScrollView scroll,
      @NonNull Spinner spinnerActivity, @NonNull Spinner spinnerCategoryOfSupport,
      @NonNull Spinner spinnerTypeOfAgricultureCategory, @NonNull Spinner spinnerTypeOfAreaUnit,
      @NonNull Spinner spinnerTypeOfSeason, @NonNull Spinner spinnerTypeOfSupport,
      @NonNull LayoutVoTopDetailsBinding topBackBar, @NonNull LayoutBasicProfileTopNewThemeBinding topBar,
      @NonNull TextView txtActivitiesCount, @NonNull TextView txtAgricultureCategory,
      @NonNull TextView txtAreaUnit, @NonNull TextView txtCrop, @NonNull TextView txtSchemeTitle,
      @NonNull TextView txtSeason, @NonNull TextView txtTypeOfSupport) {
    // Each assignment copies one argument into the field of the same name; argument order must
    // match the call at the end of bind exactly, since many parameters share a type and a swap
    // would still compile.
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnAddActivity = btnAddActivity;
    this.btnAddCrop = btnAddCrop;
    this.btnAddRequestNew = btnAddRequestNew;
    this.btnBack = btnBack;
    this.btnSave = btnSave;
    this.dividerFive = dividerFive;
    this.dividerFour = dividerFour;
    this.dividerOne = dividerOne;
    this.dividerSix = dividerSix;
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

  /**
   * Returns the same root instance on every call, which is what a fragment hands back as its
   * content view.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload with no parent: the layout is inflated without parent layout params and
   * is not attached anywhere, so the caller must add getRoot to a container.
   */
  @NonNull
  public static FragmentLivelihoodGfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since it is dereferenced to add the
   * view.
   */
  @NonNull
  public static FragmentLivelihoodGfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here even when the caller asks to attach: inflating with true
    // would make inflate return the parent instead of the layout root, and bind would then search
    // the wrong view. Passing parent still lets the inflater build matching layout params for the
    // root.
    View root = inflater.inflate(R.layout.fragment_livelihood_gf, parent, false);
    // Attaching is done by hand after inflation, so root stays the layout's own top view in either
    // case.
    if (attachToParent) {
      parent.addView(root);
    }
    // The freshly inflated view goes through the same lookup as externally supplied views, so a
    // layout missing a required id fails here too.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds all required ids; the root itself must be a
   * ConstraintLayout or the cast at the end throws ClassCastException.
   */
  @NonNull
  public static FragmentLivelihoodGfBinding bind(@NonNull View rootView) {
    // Looks up every required view in order; the first one missing is reported by its id.
    int id;
    // The labeled block acts as a single failure exit: any break skips the constructor and leaves
    // id holding the id that was just searched for.
    missingId: {
      // id is assigned before each lookup rather than passed as a literal, so that when a lookup
      // fails the variable already names the missing view for the error message.
      id = R.id.btn_add;
      // ViewBindings.findChildViewById searches the children of rootView, not rootView itself, and
      // infers the return type from the local variable being assigned.
      TextView btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btn_add_activity;
      AppCompatButton btnAddActivity = ViewBindings.findChildViewById(rootView, id);
      if (btnAddActivity == null) {
        break missingId;
      }

      id = R.id.btn_add_crop;
      AppCompatButton btnAddCrop = ViewBindings.findChildViewById(rootView, id);
      if (btnAddCrop == null) {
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

      id = R.id.divider_one;
      TextView dividerOne = ViewBindings.findChildViewById(rootView, id);
      if (dividerOne == null) {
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

      // Ids in this layout mix styles, such as layout_typeOfAgricultureCategory here beside
      // layoutCategoryOfSupport above; each R.id name must match the layout exactly.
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

      // The group is looked up after its radio buttons; order matters only for which id is
      // reported when several are missing, since the first gap in this sequence wins.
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

      // The top bar is fetched as a plain View because its type comes from the included layout; it
      // is checked for null before being wrapped.
      id = R.id.top_back_bar;
      View topBackBar = ViewBindings.findChildViewById(rootView, id);
      if (topBackBar == null) {
        break missingId;
      }
      // Wrapping happens immediately after the null check, so the nested binding's own lookup runs
      // before the remaining views of this layout are searched.
      LayoutVoTopDetailsBinding binding_topBackBar = LayoutVoTopDetailsBinding.bind(topBackBar);

      id = R.id.top_bar;
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      // Same two-step lookup as the back bar: find the view by id, then build its nested binding
      // from it.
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
      TextView txtTypeOfSupport = ViewBindings.findChildViewById(rootView, id);
      if (txtTypeOfSupport == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null; argument order here must mirror
      // the constructor's parameter list one for one.
      return new FragmentLivelihoodGfBinding((ConstraintLayout) rootView, btnAdd, btnAddActivity,
          btnAddCrop, btnAddRequestNew, btnBack, btnSave, dividerFive, dividerFour, dividerOne,
          dividerSix, dividerThree, dividerTwo, edtArea, edtSupportOther, layoutActivity,
          layoutBottom, layoutCategoryOfSupport, layoutTypeOfAgricultureCategory,
          layoutTypeOfAreaUnit, layoutTypeOfSeason, layoutTypeOfSupport, llTop, personIcon,
          radioExisting, radioNew, radioNewOrExisting, recyclerActivities, recyclerGroup,
          recyclerMembers, scroll, spinnerActivity, spinnerCategoryOfSupport,
          spinnerTypeOfAgricultureCategory, spinnerTypeOfAreaUnit, spinnerTypeOfSeason,
          spinnerTypeOfSupport, binding_topBackBar, binding_topBar, txtActivitiesCount,
          txtAgricultureCategory, txtAreaUnit, txtCrop, txtSchemeTitle, txtSeason,
          txtTypeOfSupport);
    }
    // Converts the numeric id left in id into its resource name; for example, a missing edtArea
    // gives a name ending in id/edtArea, and that name is what appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException carrying the resource name, so a layout lacking any
    // required id fails at bind time rather than later when a field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
