/*
 * Binds the views of the fragment_livelihood_gme layout to typed final fields, so callers reach
 * each view once instead of looking it up by id. The inflate overloads inflate the layout without
 * attaching it, optionally add it to the parent, and then hand the root to bind. bind looks up
 * every required id under the root in a fixed order and wraps the two included top bars in their
 * own binding classes. It builds the instance only after all lookups succeed; at the first absent
 * id it throws an exception naming that id, so a partly filled binding is never returned.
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
 * Every field is final and assigned once in the private constructor, so instances come only from
 * bind or the inflate overloads that call it.
 */
public final class FragmentLivelihoodGmeBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns the same ConstraintLayout that bind
   * received.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnAdd;

  @NonNull
  public final AppCompatButton btnAddActivity;

  @NonNull
  public final AppCompatButton btnAddMe;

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
   * Holds a nested binding rather than a view, so views of the included top-back-bar layout are
   * reached through this object's own fields.
   */
  @NonNull
  public final LayoutVoTopDetailsBinding topBackBar;

  /**
   * Like topBackBar, this wraps the included top-bar layout in its own binding class instead of
   * exposing the raw included view.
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
   * Parameters arrive positionally from the single call in bind. Several share a type, such as the
   * TextViews and AppCompatButtons, so swapping two of them would still compile but would silently
   * swap the references stored in the fields.
   */
  private FragmentLivelihoodGmeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnAdd,
      @NonNull AppCompatButton btnAddActivity, @NonNull AppCompatButton btnAddMe,
      @NonNull AppCompatButton btnAddRequestNew, @NonNull AppCompatButton btnBack,
      @NonNull AppCompatButton btnSave, @NonNull TextView divider2, @NonNull TextView divider3,
      @NonNull TextView dividerOne, @NonNull EditText edtSupportOther,
      @NonNull FrameLayout layoutActivity, @NonNull CardView layoutBottom,
      @NonNull FrameLayout layoutCategoryOfSupport, @NonNull FrameLayout layoutTypeOfSupport,
      @NonNull LinearLayout llTop, @NonNull ImageView personIcon, @NonNull RadioButton radioExisting,
      @NonNull RadioButton radioNew, @NonNull RadioGroup radioNewOrExisting,
      @NonNull RecyclerView recyclerActivities, @NonNull RecyclerView recyclerGroup,
      @NonNull RecyclerView recyclerMembers, @NonNull NestedScrollView scroll,
      @NonNull Spinner spinnerActivity, @NonNull Spinner spinnerCategoryOfSupport,
      @NonNull Spinner spinnerTypeOfSupport, @NonNull LayoutVoTopDetailsBinding topBackBar,
      @NonNull LayoutBasicProfileTopNewThemeBinding topBar, @NonNull TextView txtActivitiesCount,
      @NonNull TextView txtLiveStock, @NonNull TextView txtSchemeTitle,
      @NonNull TextView txtTypeOfSupport) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnAddActivity = btnAddActivity;
    this.btnAddMe = btnAddMe;
    this.btnAddRequestNew = btnAddRequestNew;
    this.btnBack = btnBack;
    this.btnSave = btnSave;
    this.divider2 = divider2;
    this.divider3 = divider3;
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

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view bind was given, cast to ConstraintLayout, so it is non-null for every
    // instance.
    return rootView;
  }

  @NonNull
  public static FragmentLivelihoodGmeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no parent to build layout params from, so the layout
    // params declared on the XML root are not applied until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLivelihoodGmeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the call returns the layout's own root rather than the
    // parent. The parent, when given, still supplies layout params for that root.
    View root = inflater.inflate(R.layout.fragment_livelihood_gme, parent, false);
    // Attaching is done by hand after inflation. With attachToParent true and a null parent,
    // addView below throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs whether or not the view was attached, so a missing view fails the same way in both
    // inflate overloads.
    return bind(root);
  }

  /**
   * The view must be the root of this layout or contain it, and must itself be a ConstraintLayout.
   * If every id is found but the root has another class, the cast before construction throws
   * ClassCastException.
   */
  @NonNull
  public static FragmentLivelihoodGmeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be named in the error.
    int id;
    // A break from any check below jumps past the return to the code after this block, with id
    // still holding the id that failed. For example, if radio_new is absent, id equals
    // R.id.radio_new, and the error names that resource.
    missingId: {
      id = R.id.btn_add;
      // findChildViewById searches rootView's descendants, and the result type is inferred from
      // the assignment. A view that exists under this id but has another class throws
      // ClassCastException here instead of taking the break.
      TextView btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btn_add_activity;
      AppCompatButton btnAddActivity = ViewBindings.findChildViewById(rootView, id);
      if (btnAddActivity == null) {
        break missingId;
      }

      id = R.id.btn_add_me;
      AppCompatButton btnAddMe = ViewBindings.findChildViewById(rootView, id);
      if (btnAddMe == null) {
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

      id = R.id.divider_one;
      TextView dividerOne = ViewBindings.findChildViewById(rootView, id);
      if (dividerOne == null) {
        break missingId;
      }

      id = R.id.edtSupportOther;
      // Even a plain input field is required; a layout variant without edtSupportOther fails
      // binding entirely rather than leaving this field null.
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
      // The scroll container is looked up directly under rootView like the views it may contain,
      // so nesting depth does not matter to the search.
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
      // Included layouts are first found as plain Views. Only after the null check is the view
      // passed to the nested binding's bind, which may throw on its own if the included layout
      // lacks its views.
      View topBackBar = ViewBindings.findChildViewById(rootView, id);
      if (topBackBar == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so an error raised inside the included binding surfaces
      // before any later id is checked.
      LayoutVoTopDetailsBinding binding_topBackBar = LayoutVoTopDetailsBinding.bind(topBackBar);

      id = R.id.top_bar;
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      // Same two-step pattern as topBackBar: a null check on the include, then the nested bind for
      // its inner views.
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

      // Reached only when all lookups returned non-null. The local variables are passed in the
      // constructor's parameter order, with the two nested bindings taking the slots of the
      // included views.
      return new FragmentLivelihoodGmeBinding((ConstraintLayout) rootView, btnAdd, btnAddActivity,
          btnAddMe, btnAddRequestNew, btnBack, btnSave, divider2, divider3, dividerOne,
          edtSupportOther, layoutActivity, layoutBottom, layoutCategoryOfSupport,
          layoutTypeOfSupport, llTop, personIcon, radioExisting, radioNew, radioNewOrExisting,
          recyclerActivities, recyclerGroup, recyclerMembers, scroll, spinnerActivity,
          spinnerCategoryOfSupport, spinnerTypeOfSupport, binding_topBackBar, binding_topBar,
          txtActivitiesCount, txtLiveStock, txtSchemeTitle, txtTypeOfSupport);
    }
    // getResourceName turns the numeric id into its package, type and entry name for the message.
    // It throws Resources.NotFoundException if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers get an exception naming the absent view instead of a binding with null fields, so
    // the @NonNull fields hold for every returned instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
