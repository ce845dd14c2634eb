/*
 * Holds typed references to the views of the fragment_livelihood_ahi layout, so callers reach each
 * widget without their own lookups and casts. Callers get an instance from one of the inflate
 * methods, which inflate the layout and hand its root to bind, or they call bind directly on a
 * root that is already inflated. bind looks up every required id under the root and wraps the two
 * included headers in their own binding classes. It then either returns a fully populated instance
 * or throws when any id is absent. After that the instance exposes only final fields and getRoot,
 * so its references never change.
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

public final class FragmentLivelihoodAhiBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the view it receives to ConstraintLayout, so the bound root
   * must be of that type.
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

  @NonNull
  public final AppCompatButton btnSave;

  @NonNull
  public final AppCompatButton btnUpdate;

  @NonNull
  public final TextView dividerFour;

  @NonNull
  public final TextView dividerThree;

  @NonNull
  public final TextView dividerTwo;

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
  public final Spinner spinnerActivity;

  @NonNull
  public final Spinner spinnerCategoryOfSupport;

  @NonNull
  public final Spinner spinnerTypeOfSupport;

  /**
   * A binding for the included header under top_back_bar, not a plain view; the header's children
   * are reached through its own fields.
   */
  @NonNull
  public final LayoutVoTopDetailsBinding topBackBar;

  /**
   * Also a nested binding, built from the view found under top_bar.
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
   * Private, so bind is the only way to get an instance, and bind passes a non-null reference for
   * every argument. The argument order must match the call in bind, because many parameters share
   * a type and a swap would still compile.
   */
  private FragmentLivelihoodAhiBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnAdd, @NonNull AppCompatButton btnAddActivity,
      @NonNull AppCompatButton btnAddRequestNew, @NonNull AppCompatButton btnBack,
      @NonNull AppCompatButton btnSave, @NonNull AppCompatButton btnUpdate,
      @NonNull TextView dividerFour, @NonNull TextView dividerThree, @NonNull TextView dividerTwo,
      @NonNull EditText edtCount, @NonNull EditText edtSupportOther,
      @NonNull FrameLayout layoutActivity, @NonNull CardView layoutBottom,
      @NonNull FrameLayout layoutCategoryOfSupport, @NonNull FrameLayout layoutTypeOfSupport,
      @NonNull LinearLayout llTop, @NonNull RadioButton radioExisting,
      @NonNull RadioButton radioNew, @NonNull RadioGroup radioNewOrExisting,
      @NonNull RecyclerView recyclerActivities, @NonNull RecyclerView recyclerMembers,
      @NonNull Spinner spinnerActivity, @NonNull Spinner spinnerCategoryOfSupport,
      @NonNull Spinner spinnerTypeOfSupport, @NonNull LayoutVoTopDetailsBinding topBackBar,
      @NonNull LayoutBasicProfileTopNewThemeBinding topBar,
      @NonNull TextView txtActivitiesCount, @NonNull TextView txtCount,
      @NonNull TextView txtLiveStock, @NonNull TextView txtSchemeTitle,
      @NonNull TextView txtTypeOfSupport) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnAddActivity = btnAddActivity;
    this.btnAddRequestNew = btnAddRequestNew;
    this.btnBack = btnBack;
    this.btnSave = btnSave;
    this.btnUpdate = btnUpdate;
    this.dividerFour = dividerFour;
    this.dividerThree = dividerThree;
    this.dividerTwo = dividerTwo;
    this.edtCount = edtCount;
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
    this.txtCount = txtCount;
    this.txtLiveStock = txtLiveStock;
    this.txtSchemeTitle = txtSchemeTitle;
    this.txtTypeOfSupport = txtTypeOfSupport;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root that was passed to bind; every child field lives beneath it, so this
    // is the view to place on screen.
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout parameters are not resolved against any
   * container and nothing is attached; the caller must place getRoot itself.
   */
  @NonNull
  public static FragmentLivelihoodAhiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to inflate only so it can supply layout parameters for the root; attaching is
   * done separately, so bind runs on the layout's own root rather than on parent. attachToParent
   * true needs a non-null parent, because addView is called on it directly.
   */
  @NonNull
  public static FragmentLivelihoodAhiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_livelihood_ahi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so if a view is missing the exception is thrown with the
    // root already added to parent.
    return bind(root);
  }

  /**
   * Checks that every expected id exists under rootView before building anything, in the fixed
   * order below, so the error names the first missing id in that order. For example, if btn_add is
   * found but btn_add_activity is not, id holds R.id.btn_add_activity at the break and the message
   * ends with its name, id/btn_add_activity.
   */
  @NonNull
  public static FragmentLivelihoodAhiBinding bind(@NonNull View rootView) {
    // Each lookup breaks out of the block on a missing view, leaving its id for the error message.
    int id;
    missingId: {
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

      // Included layouts are found as plain View and then bound with their own binding class. That
      // class's bind can still throw for a view missing inside the header, even after this lookup
      // has succeeded.
      id = R.id.top_back_bar;
      View topBackBar = ViewBindings.findChildViewById(rootView, id);
      if (topBackBar == null) {
        break missingId;
      }
      // The header is wrapped before the next lookup, so a fault inside it is reported ahead of
      // any later missing id in this layout.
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

      // Reached only when every lookup returned non-null. The cast throws ClassCastException, not
      // the missing-view error, when bind is handed a root of another type.
      return new FragmentLivelihoodAhiBinding((ConstraintLayout) rootView, btnAdd, btnAddActivity,
          btnAddRequestNew, btnBack, btnSave, btnUpdate, dividerFour, dividerThree, dividerTwo,
          edtCount, edtSupportOther, layoutActivity, layoutBottom, layoutCategoryOfSupport,
          layoutTypeOfSupport, llTop, radioExisting, radioNew, radioNewOrExisting,
          recyclerActivities, recyclerMembers, spinnerActivity, spinnerCategoryOfSupport,
          spinnerTypeOfSupport, binding_topBackBar, binding_topBar, txtActivitiesCount, txtCount,
          txtLiveStock, txtSchemeTitle, txtTypeOfSupport);
    }
    // Reached only through a break, so id still holds the lookup that failed; getResourceName
    // turns the int into a readable package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers never receive a partial binding: either every field is filled or this exception is
    // thrown.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
