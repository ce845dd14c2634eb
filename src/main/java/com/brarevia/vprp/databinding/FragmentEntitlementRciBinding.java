/*
 * Gives typed access to the views of the fragment_entitlement_rci layout: delete, okay and update
 * buttons with their container layouts, two radio buttons, a radio container, a member-name
 * TextView and two included bars. inflate builds the tree from the layout resource and hands its
 * root to bind. bind resolves every id in a fixed order and either returns a fully populated
 * instance or throws, naming the first id it could not find.
 */
package com.brarevia.vprp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarevia.vprp.R;

public final class FragmentEntitlementRciBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnDelete;

  /**
   * Typed as a ConstraintLayout container; btnOkLayout, btnUpdateLayout and radioLayout are fields
   * in their own right, distinct from btnOkay, btnUpdate and the RadioButtons.
   */
  @NonNull
  public final ConstraintLayout btnOkLayout;

  @NonNull
  public final AppCompatButton btnOkay;

  @NonNull
  public final AppCompatButton btnUpdate;

  @NonNull
  public final ConstraintLayout btnUpdateLayout;

  @NonNull
  public final RadioButton radioAddExisting;

  @NonNull
  public final ConstraintLayout radioLayout;

  @NonNull
  public final RadioButton radioRequestNew;

  /**
   * Nested bindings: bind wraps the views found under R.id.top_back_bar and R.id.top_bar with
   * LayoutVoTopDetailsBinding.bind and LayoutBasicProfileTopNewThemeBinding.bind.
   */
  @NonNull
  public final LayoutVoTopDetailsBinding topBackBar;

  @NonNull
  public final LayoutBasicProfileTopNewThemeBinding topBar;

  @NonNull
  public final TextView txtMemberName;

  private FragmentEntitlementRciBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnDelete, @NonNull ConstraintLayout btnOkLayout,
      @NonNull AppCompatButton btnOkay, @NonNull AppCompatButton btnUpdate,
      @NonNull ConstraintLayout btnUpdateLayout, @NonNull RadioButton radioAddExisting,
      @NonNull ConstraintLayout radioLayout, @NonNull RadioButton radioRequestNew,
      @NonNull LayoutVoTopDetailsBinding topBackBar,
      @NonNull LayoutBasicProfileTopNewThemeBinding topBar, @NonNull TextView txtMemberName) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnOkLayout = btnOkLayout;
    this.btnOkay = btnOkay;
    this.btnUpdate = btnUpdate;
    this.btnUpdateLayout = btnUpdateLayout;
    this.radioAddExisting = radioAddExisting;
    this.radioLayout = radioLayout;
    this.radioRequestNew = radioRequestNew;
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
  public static FragmentEntitlementRciBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEntitlementRciBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false. When attachToParent is true, the root is added below, which
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_entitlement_rci, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEntitlementRciBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing id is reported.
    int id;
    missingId: {
      // Ids must match the layout exactly as spelled, mixed forms included: R.id.btnDelete here
      // but R.id.btn_ok_layout next.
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

      id = R.id.radio_addExisting;
      RadioButton radioAddExisting = ViewBindings.findChildViewById(rootView, id);
      if (radioAddExisting == null) {
        break missingId;
      }

      id = R.id.radio_layout;
      ConstraintLayout radioLayout = ViewBindings.findChildViewById(rootView, id);
      if (radioLayout == null) {
        break missingId;
      }

      id = R.id.radio_requestNew;
      RadioButton radioRequestNew = ViewBindings.findChildViewById(rootView, id);
      if (radioRequestNew == null) {
        break missingId;
      }

      id = R.id.top_back_bar;
      // Fetched as a plain View since only the nested binding needs its type. Setting id before
      // the lookup keeps the error message right if the view is missing.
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

      id = R.id.txt_memberName;
      TextView txtMemberName = ViewBindings.findChildViewById(rootView, id);
      if (txtMemberName == null) {
        break missingId;
      }

      // The cast expects a ConstraintLayout root. The three containers share a type, as do the
      // three buttons, so their order here must match the constructor or fields get swapped
      // silently.
      return new FragmentEntitlementRciBinding((ConstraintLayout) rootView, btnDelete,
          btnOkLayout, btnOkay, btnUpdate, btnUpdateLayout, radioAddExisting, radioLayout,
          radioRequestNew, binding_topBackBar, binding_topBar, txtMemberName);
    }
    // Example: if every view up to btn_okay is found but R.id.btnUpdate is not, id still holds
    // R.id.btnUpdate, and getResourceName gives its package:type/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
