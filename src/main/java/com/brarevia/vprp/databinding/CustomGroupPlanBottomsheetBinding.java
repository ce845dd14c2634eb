/*
 * Gives typed access to the views of the custom_group_plan_bottomsheet layout, whose root is a
 * CardView. Both inflate overloads inflate the layout and hand its root to bind. bind finds seven
 * child views by ID and passes them, with the root, to the private constructor. Binding stops at
 * the first absent ID and throws, so every public field of a returned instance is non-null.
 */
package com.brarevia.vprp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarevia.vprp.R;

public final class CustomGroupPlanBottomsheetBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView dividerTwo;

  @NonNull
  public final ImageView ivAddMem;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView recyclerDialogMember;

  @NonNull
  public final RecyclerView recyclerDialogShg;

  @NonNull
  public final AppCompatTextView tvSelectedShg;

  @NonNull
  public final AppCompatTextView tvView;

  private CustomGroupPlanBottomsheetBinding(@NonNull CardView rootView,
      @NonNull TextView dividerTwo, @NonNull ImageView ivAddMem, @NonNull ImageView ivClose,
      @NonNull RecyclerView recyclerDialogMember, @NonNull RecyclerView recyclerDialogShg,
      @NonNull AppCompatTextView tvSelectedShg, @NonNull AppCompatTextView tvView) {
    this.rootView = rootView;
    this.dividerTwo = dividerTwo;
    this.ivAddMem = ivAddMem;
    this.ivClose = ivClose;
    this.recyclerDialogMember = recyclerDialogMember;
    this.recyclerDialogShg = recyclerDialogShg;
    this.tvSelectedShg = tvSelectedShg;
    this.tvView = tvView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomGroupPlanBottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomGroupPlanBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while leaving attachment false lets the root take layout params from the
    // parent, but inflate still returns the layout root rather than the parent, which is what bind
    // needs; attaching is done by hand below.
    View root = inflater.inflate(R.layout.custom_group_plan_bottomsheet, parent, false);
    // A null parent with attachToParent true throws a NullPointerException here, so attaching
    // needs a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomGroupPlanBottomsheetBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be named in the exception.
    int id;
    // The first null lookup breaks out of this block, skipping the constructor and reaching the
    // throw below; later lookups are not tried, so only the first missing ID in this order is
    // reported.
    missingId: {
      id = R.id.divider_two;
      TextView dividerTwo = ViewBindings.findChildViewById(rootView, id);
      if (dividerTwo == null) {
        break missingId;
      }

      id = R.id.iv_add_mem;
      ImageView ivAddMem = ViewBindings.findChildViewById(rootView, id);
      if (ivAddMem == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.recycler_dialog_member;
      RecyclerView recyclerDialogMember = ViewBindings.findChildViewById(rootView, id);
      if (recyclerDialogMember == null) {
        break missingId;
      }

      id = R.id.recycler_dialog_shg;
      RecyclerView recyclerDialogShg = ViewBindings.findChildViewById(rootView, id);
      if (recyclerDialogShg == null) {
        break missingId;
      }

      id = R.id.tv_selected_shg;
      AppCompatTextView tvSelectedShg = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedShg == null) {
        break missingId;
      }

      id = R.id.tv_view;
      AppCompatTextView tvView = ViewBindings.findChildViewById(rootView, id);
      if (tvView == null) {
        break missingId;
      }

      // The cast requires the root handed to bind to be a CardView; any other view type throws
      // ClassCastException even when all seven children were found.
      return new CustomGroupPlanBottomsheetBinding((CardView) rootView, dividerTwo, ivAddMem,
          ivClose, recyclerDialogMember, recyclerDialogShg, tvSelectedShg, tvView);
    }
    // Reached only through a break; id still holds the failing ID, which getResourceName expands
    // into a full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
