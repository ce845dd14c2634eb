/*
 * Provides typed fields for the custom_nonshg_plan_bottomsheet layout: a NestedScrollView, two
 * RecyclerViews and an AppCompatTextView under a CardView root. The inflate overloads inflate the
 * layout and pass its root to bind. bind resolves the four children by ID and throws on the first
 * one not found, so no partially bound instance is returned.
 */
package com.brarevia.vprp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarevia.vprp.R;

public final class CustomNonshgPlanBottomsheetBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RecyclerView recyclerDialogMember;

  @NonNull
  public final RecyclerView recyclerDialogShg;

  @NonNull
  public final AppCompatTextView tvSelectedShg;

  private CustomNonshgPlanBottomsheetBinding(@NonNull CardView rootView,
      @NonNull NestedScrollView nestedScrollView, @NonNull RecyclerView recyclerDialogMember,
      @NonNull RecyclerView recyclerDialogShg, @NonNull AppCompatTextView tvSelectedShg) {
    this.rootView = rootView;
    this.nestedScrollView = nestedScrollView;
    this.recyclerDialogMember = recyclerDialogMember;
    this.recyclerDialogShg = recyclerDialogShg;
    this.tvSelectedShg = tvSelectedShg;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomNonshgPlanBottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root is created without layout params from
    // a parent and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomNonshgPlanBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment stays false so the returned view is the layout root that bind expects; the
    // addView below does the attaching when it is requested.
    View root = inflater.inflate(R.layout.custom_nonshg_plan_bottomsheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomNonshgPlanBottomsheetBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be named in the exception.
    int id;
    // Lookups run in the order nestedScrollView, recycler_dialog_member, recycler_dialog_shg,
    // tv_selected_shg; a break at any step leaves id set to that step's ID.
    missingId: {
      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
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

      // The root must be a CardView, or this cast throws ClassCastException.
      return new CustomNonshgPlanBottomsheetBinding((CardView) rootView, nestedScrollView,
          recyclerDialogMember, recyclerDialogShg, tvSelectedShg);
    }
    // Converts the numeric ID of the first missing child into its resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
