/*
 * Gives typed access to the views of the fragment_entitlement_pmaygi layout: a delete button, an
 * okay button and an update button, each with its layout, plus a choice between new and existing
 * entries, a spinner, a member-name label and two included bars. inflate builds the tree from that
 * layout, and bind resolves every id, failing fast on the first one that is absent. The included
 * bars are exposed through their own binding classes, so their inner views are reached one level
 * down.
 */
package com.brarevia.vprp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarevia.vprp.R;

public final class FragmentEntitlementPmaygiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnDelete;

  @NonNull
  public final ConstraintLayout btnOkLayout;

  @NonNull
  public final AppCompatButton btnOkay;

  @NonNull
  public final AppCompatButton btnUpdate;

  @NonNull
  public final ConstraintLayout btnUpdateLayout;

  @NonNull
  public final FrameLayout layoutExisting;

  @NonNull
  public final RadioButton radioExisting;

  @NonNull
  public final RadioButton radioNew;

  @NonNull
  public final Spinner spinnerExisting;

  /**
   * A nested binding rather than a View; it is built in bind from the view under
   * R.id.top_back_bar.
   */
  @NonNull
  public final LayoutVoTopDetailsBinding topBackBar;

  @NonNull
  public final LayoutBasicProfileTopNewThemeBinding topBar;

  @NonNull
  public final TextView txtMemberName;

  /**
   * Only bind calls this, and only once all twelve child views are non-null.
   */
  private FragmentEntitlementPmaygiBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnDelete, @NonNull ConstraintLayout btnOkLayout,
      @NonNull AppCompatButton btnOkay, @NonNull AppCompatButton btnUpdate,
      @NonNull ConstraintLayout btnUpdateLayout, @NonNull FrameLayout layoutExisting,
      @NonNull RadioButton radioExisting, @NonNull RadioButton radioNew,
      @NonNull Spinner spinnerExisting, @NonNull LayoutVoTopDetailsBinding topBackBar,
      @NonNull LayoutBasicProfileTopNewThemeBinding topBar, @NonNull TextView txtMemberName) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnOkLayout = btnOkLayout;
    this.btnOkay = btnOkay;
    this.btnUpdate = btnUpdate;
    this.btnUpdateLayout = btnUpdateLayout;
    this.layoutExisting = layoutExisting;
    this.radioExisting = radioExisting;
    this.radioNew = radioNew;
    this.spinnerExisting = spinnerExisting;
    this.topBackBar = topBackBar;
    this.topBar = topBar;
    this.txtMemberName = txtMemberName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEntitlementPmaygiBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEntitlementPmaygiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching. If the inflater attached the view itself, it would
    // return parent, and bind would look for the children in the wrong place.
    View root = inflater.inflate(R.layout.fragment_entitlement_pmaygi, parent, false);
    // parent must be non-null whenever this is true, because addView is then called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEntitlementPmaygiBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one is reported by its resource name.
    int id;
    // Every failed lookup breaks to the lines after this block, with id naming the view that could
    // not be found. For example, a layout without radio_new leaves id at R.id.radio_new, and bind
    // throws before spinner_existing is ever looked up.
    missingId: {
      id = R.id.btnDelete;
      AppCompatButton btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_ok_layout;
      ConstraintLayout btnOkLayout = ViewBindings.findChildViewById(rootView, id);
      if (btnOkLayout == null) {
        break missingId;
      }

      id = R.id.btn_okay;
      AppCompatButton btnOkay = ViewBindings.findChildViewById(rootView, id);
      if (btnOkay == null) {
        break missingId;
      }

      id = R.id.btnUpdate;
      AppCompatButton btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.btn_update_layout;
      ConstraintLayout btnUpdateLayout = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdateLayout == null) {
        break missingId;
      }

      id = R.id.layout_existing;
      FrameLayout layoutExisting = ViewBindings.findChildViewById(rootView, id);
      if (layoutExisting == null) {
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

      id = R.id.spinner_existing;
      // findChildViewById is generic, so the assignment to Spinner casts the result. A view of
      // another class under this id throws ClassCastException instead of being reported as
      // missing.
      Spinner spinnerExisting = ViewBindings.findChildViewById(rootView, id);
      if (spinnerExisting == null) {
        break missingId;
      }

      id = R.id.top_back_bar;
      View topBackBar = ViewBindings.findChildViewById(rootView, id);
      if (topBackBar == null) {
        break missingId;
      }
      // The found view becomes the root of the included layout's own binding; only that binding is
      // kept.
      LayoutVoTopDetailsBinding binding_topBackBar = LayoutVoTopDetailsBinding.bind(topBackBar);

      id = R.id.top_bar;
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      LayoutBasicProfileTopNewThemeBinding binding_topBar = LayoutBasicProfileTopNewThemeBinding.bind(topBar);

      id = R.id.txt_memberName;
      TextView txtMemberName = ViewBindings.findChildViewById(rootView, id);
      if (txtMemberName == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout here, so bind accepts only that type as the layout
      // root.
      return new FragmentEntitlementPmaygiBinding((ConstraintLayout) rootView, btnDelete,
          btnOkLayout, btnOkay, btnUpdate, btnUpdateLayout, layoutExisting, radioExisting, radioNew,
          spinnerExisting, binding_topBackBar, binding_topBar, txtMemberName);
    }
    // The numeric id that failed is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
