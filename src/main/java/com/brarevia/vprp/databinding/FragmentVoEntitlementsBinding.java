/*
 * Binds the fragment_vo_entitlements layout: a ConstraintLayout root with an options button, an
 * included LayoutVoTopDetailsBinding section and a RecyclerView. inflate builds the views from the
 * layout and passes the root to bind. bind looks up the three ids in order and constructs the
 * binding only if all of them are present; otherwise it throws with the name of the first one
 * missing.
 */
package com.brarevia.vprp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarevia.vprp.R;

public final class FragmentVoEntitlementsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnOptions;

  /**
   * Holds the included section as its own binding object, built from the view found at
   * R.id.layout.
   */
  @NonNull
  public final LayoutVoTopDetailsBinding layout;

  @NonNull
  public final RecyclerView recyclerVoEntitlements;

  private FragmentVoEntitlementsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnOptions, @NonNull LayoutVoTopDetailsBinding layout,
      @NonNull RecyclerView recyclerVoEntitlements) {
    this.rootView = rootView;
    this.btnOptions = btnOptions;
    this.layout = layout;
    this.recyclerVoEntitlements = recyclerVoEntitlements;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVoEntitlementsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without container layout params and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVoEntitlementsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_vo_entitlements, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVoEntitlementsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_options;
      AppCompatButton btnOptions = ViewBindings.findChildViewById(rootView, id);
      if (btnOptions == null) {
        break missingId;
      }

      id = R.id.layout;
      View layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }
      // The nested bind runs before the list lookup, so anything it raises comes ahead of a
      // missing-list error.
      LayoutVoTopDetailsBinding binding_layout = LayoutVoTopDetailsBinding.bind(layout);

      id = R.id.recycler_vo_entitlements;
      RecyclerView recyclerVoEntitlements = ViewBindings.findChildViewById(rootView, id);
      if (recyclerVoEntitlements == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout only here, after all lookups, so a root of another
      // type fails with ClassCastException at this point.
      return new FragmentVoEntitlementsBinding((ConstraintLayout) rootView, btnOptions,
          binding_layout, recyclerVoEntitlements);
    }
    // id still holds the lookup that broke out. For example, it is R.id.layout when the include is
    // absent, so the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
