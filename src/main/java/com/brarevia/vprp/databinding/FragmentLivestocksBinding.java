/*
 * Keeps typed references to the views of the fragment_livestocks layout, so callers reach each
 * button, spinner, text field and list without their own id lookups. The inflate overloads create
 * the layout and pass its root to bind, and bind can also be called directly on a root inflated
 * elsewhere. bind finds every required child by id, wraps the top bar in its own binding, and
 * hands all of them to the private constructor. The first child that cannot be found ends the
 * search with a NullPointerException naming its id, so an instance that exists has every field
 * set.
 */
package com.brarevia.vprp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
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

public final class FragmentLivestocksBinding implements ViewBinding {
  /**
   * Private, so the layout root is reached only through getRoot. It is the very view passed to
   * bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field below is final and set once in the constructor from a view found under the
   * root. Callers read them directly and cannot reassign them.
   */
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
  public final EditText edtNumber;

  @NonNull
  public final EditText edtOtherSpecify;

  @NonNull
  public final EditText edtSupportOther;

  @NonNull
  public final FrameLayout framAssets;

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
  public final RecyclerView recyclerActivities;

  @NonNull
  public final RecyclerView recyclerMembers;

  @NonNull
  public final Spinner spinnerActivity;

  @NonNull
  public final Spinner spinnerActivityType;

  @NonNull
  public final Spinner spinnerAssets;

  @NonNull
  public final Spinner spinnerCategoryOfSupport;

  @NonNull
  public final Spinner spinnerInfra;

  @NonNull
  public final Spinner spinnerMedical;

  @NonNull
  public final Spinner spinnerSupplimentary;

  @NonNull
  public final Spinner spinnerTypeOfSupport;

  /**
   * Stores the binding object of the top bar rather than the raw view, so the top bar's own
   * children are reached through it. bind builds it from the view with id top_bar.
   */
  @NonNull
  public final LayoutBasicProfileTopNewThemeBinding topBar;

  @NonNull
  public final TextView txtAssets;

  @NonNull
  public final TextView txtInfra;

  @NonNull
  public final TextView txtLiveStockCount;

  @NonNull
  public final TextView txtLiveStockLabel;

  @NonNull
  public final TextView txtMedical;

  @NonNull
  public final TextView txtSupplimentary;

  /**
   * Private, so the only way to get an instance is through bind, either directly or via inflate.
   * The parameters follow the field order and each is stored unchanged.
   */
  private FragmentLivestocksBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnAdd, @NonNull AppCompatButton btnAddActivity,
      @NonNull AppCompatButton btnNext, @NonNull AppCompatButton btnPrevious,
      @NonNull AppCompatButton btnSave, @NonNull FrameLayout contentContainer,
      @NonNull TextView dividerFive, @NonNull TextView dividerFour, @NonNull TextView dividerSix,
      @NonNull TextView dividerThree, @NonNull TextView dividerTwo, @NonNull EditText edtNumber,
      @NonNull EditText edtOtherSpecify, @NonNull EditText edtSupportOther,
      @NonNull FrameLayout framAssets, @NonNull FrameLayout layoutActivity,
      @NonNull FrameLayout layoutActivityType, @NonNull ConstraintLayout layoutNext,
      @NonNull FrameLayout layoutSupportCategory, @NonNull FrameLayout layoutTypeOfSupport,
      @NonNull RecyclerView recyclerActivities, @NonNull RecyclerView recyclerMembers,
      @NonNull Spinner spinnerActivity, @NonNull Spinner spinnerActivityType,
      @NonNull Spinner spinnerAssets, @NonNull Spinner spinnerCategoryOfSupport,
      @NonNull Spinner spinnerInfra, @NonNull Spinner spinnerMedical,
      @NonNull Spinner spinnerSupplimentary, @NonNull Spinner spinnerTypeOfSupport,
      @NonNull LayoutBasicProfileTopNewThemeBinding topBar, @NonNull TextView txtAssets,
      @NonNull TextView txtInfra, @NonNull TextView txtLiveStockCount,
      @NonNull TextView txtLiveStockLabel, @NonNull TextView txtMedical,
      @NonNull TextView txtSupplimentary) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnAddActivity = btnAddActivity;
    this.btnNext = btnNext;
    this.btnPrevious = btnPrevious;
    this.btnSave = btnSave;
    this.contentContainer = contentContainer;
    this.dividerFive = dividerFive;
    this.dividerFour = dividerFour;
    this.dividerSix = dividerSix;
    this.dividerThree = dividerThree;
    this.dividerTwo = dividerTwo;
    this.edtNumber = edtNumber;
    this.edtOtherSpecify = edtOtherSpecify;
    this.edtSupportOther = edtSupportOther;
    this.framAssets = framAssets;
    this.layoutActivity = layoutActivity;
    this.layoutActivityType = layoutActivityType;
    this.layoutNext = layoutNext;
    this.layoutSupportCategory = layoutSupportCategory;
    this.layoutTypeOfSupport = layoutTypeOfSupport;
    this.recyclerActivities = recyclerActivities;
    this.recyclerMembers = recyclerMembers;
    this.spinnerActivity = spinnerActivity;
    this.spinnerActivityType = spinnerActivityType;
    this.spinnerAssets = spinnerAssets;
    this.spinnerCategoryOfSupport = spinnerCategoryOfSupport;
    this.spinnerInfra = spinnerInfra;
    this.spinnerMedical = spinnerMedical;
    this.spinnerSupplimentary = spinnerSupplimentary;
    this.spinnerTypeOfSupport = spinnerTypeOfSupport;
    this.topBar = topBar;
    this.txtAssets = txtAssets;
    this.txtInfra = txtInfra;
    this.txtLiveStockCount = txtLiveStockCount;
    this.txtLiveStockLabel = txtLiveStockLabel;
    this.txtMedical = txtMedical;
    this.txtSupplimentary = txtSupplimentary;
  }

  /**
   * Returns the same view that was given to bind, typed as ConstraintLayout, so callers get the
   * whole inflated layout without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument form with no parent and no attaching. The layout is inflated
   * without layout params from a container and is left detached.
   */
  @NonNull
  public static FragmentLivestocksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLivestocksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps LayoutInflater returning the layout's own root rather than the
    // parent, and bind needs that root. A non-null parent still supplies layout params for the
    // root, and attaching, if asked for, is done by hand just below.
    View root = inflater.inflate(R.layout.fragment_livestocks, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The lookups in bind run after the optional attach, so if one fails the root has already been
    // added to parent.
    return bind(root);
  }

  /**
   * Walks the required ids in a fixed order and returns a binding only when all of them are found.
   * rootView must be a ConstraintLayout because it is cast to that type when the instance is
   * built.
   */
  @NonNull
  public static FragmentLivestocksBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Any failed lookup breaks out of this labeled block, skipping the return at its end and
    // falling through to the exception after it. Only a run in which every lookup succeeds reaches
    // the constructor call.
    missingId: {
      // For example, if btn_add and btn_add_activity are found but btn_next is not, id still holds
      // R.id.btn_next when the break happens. That id is the one reported, and none of the later
      // lookups run.
      id = R.id.btn_add;
      // findChildViewById returns whatever view carries the id, and assigning it to a typed local
      // casts it. A view of a different class under this id therefore fails with a
      // ClassCastException rather than the missing-view exception.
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

      id = R.id.edt_number;
      EditText edtNumber = ViewBindings.findChildViewById(rootView, id);
      if (edtNumber == null) {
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

      id = R.id.fram_assets;
      FrameLayout framAssets = ViewBindings.findChildViewById(rootView, id);
      if (framAssets == null) {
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

      id = R.id.spinner_assets;
      Spinner spinnerAssets = ViewBindings.findChildViewById(rootView, id);
      if (spinnerAssets == null) {
        break missingId;
      }

      id = R.id.spinnerCategoryOfSupport;
      Spinner spinnerCategoryOfSupport = ViewBindings.findChildViewById(rootView, id);
      if (spinnerCategoryOfSupport == null) {
        break missingId;
      }

      id = R.id.spinner_infra;
      Spinner spinnerInfra = ViewBindings.findChildViewById(rootView, id);
      if (spinnerInfra == null) {
        break missingId;
      }

      id = R.id.spinner_medical;
      Spinner spinnerMedical = ViewBindings.findChildViewById(rootView, id);
      if (spinnerMedical == null) {
        break missingId;
      }

      id = R.id.spinner_supplimentary;
      Spinner spinnerSupplimentary = ViewBindings.findChildViewById(rootView, id);
      if (spinnerSupplimentary == null) {
        break missingId;
      }

      id = R.id.spinnerTypeOfSupport;
      Spinner spinnerTypeOfSupport = ViewBindings.findChildViewById(rootView, id);
      if (spinnerTypeOfSupport == null) {
        break missingId;
      }

      // The top bar is first found as a plain View, since its own binding, not a specific widget
      // class, is what gets stored.
      id = R.id.top_bar;
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      // The view is wrapped only after its null check, so
      // LayoutBasicProfileTopNewThemeBinding.bind never receives null from here. The lookups after
      // it resume with txt_assets.
      LayoutBasicProfileTopNewThemeBinding binding_topBar = LayoutBasicProfileTopNewThemeBinding.bind(topBar);

      id = R.id.txt_assets;
      TextView txtAssets = ViewBindings.findChildViewById(rootView, id);
      if (txtAssets == null) {
        break missingId;
      }

      id = R.id.txt_infra;
      TextView txtInfra = ViewBindings.findChildViewById(rootView, id);
      if (txtInfra == null) {
        break missingId;
      }

      id = R.id.txtLiveStockCount;
      TextView txtLiveStockCount = ViewBindings.findChildViewById(rootView, id);
      if (txtLiveStockCount == null) {
        break missingId;
      }

      id = R.id.txt_liveStockLabel;
      TextView txtLiveStockLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtLiveStockLabel == null) {
        break missingId;
      }

      id = R.id.txt_medical;
      TextView txtMedical = ViewBindings.findChildViewById(rootView, id);
      if (txtMedical == null) {
        break missingId;
      }

      id = R.id.txt_supplimentary;
      TextView txtSupplimentary = ViewBindings.findChildViewById(rootView, id);
      if (txtSupplimentary == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view. The arguments are listed in the
      // constructor's parameter order, with binding_topBar in the topBar slot, and the cast throws
      // ClassCastException if rootView is not a ConstraintLayout.
      return new FragmentLivestocksBinding((ConstraintLayout) rootView, btnAdd, btnAddActivity,
          btnNext, btnPrevious, btnSave, contentContainer, dividerFive, dividerFour, dividerSix,
          dividerThree, dividerTwo, edtNumber, edtOtherSpecify, edtSupportOther, framAssets,
          layoutActivity, layoutActivityType, layoutNext, layoutSupportCategory, layoutTypeOfSupport,
          recyclerActivities, recyclerMembers, spinnerActivity, spinnerActivityType, spinnerAssets,
          spinnerCategoryOfSupport, spinnerInfra, spinnerMedical, spinnerSupplimentary,
          spinnerTypeOfSupport, binding_topBar, txtAssets, txtInfra, txtLiveStockCount,
          txtLiveStockLabel, txtMedical, txtSupplimentary);
    }
    // Reached only through a break, so id holds the first id that was not found. getResourceName
    // turns it into the full resource name, giving a message that names the view instead of a bare
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning null, so callers never receive a
    // partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
