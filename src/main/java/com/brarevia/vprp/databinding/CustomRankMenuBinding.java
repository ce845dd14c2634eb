/*
 * Binds the three TextViews of the custom_rank_menu layout, divider2, menuDelete and menuEdit,
 * under a ConstraintLayout root. inflate produces the view tree and passes it to bind. bind checks
 * the children in that order and either returns a binding holding all three or throws a
 * NullPointerException naming the first missing id.
 */
package com.brarevia.vprp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarevia.vprp.R;

public final class CustomRankMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView divider2;

  @NonNull
  public final TextView menuDelete;

  @NonNull
  public final TextView menuEdit;

  private CustomRankMenuBinding(@NonNull ConstraintLayout rootView, @NonNull TextView divider2,
      @NonNull TextView menuDelete, @NonNull TextView menuEdit) {
    this.rootView = rootView;
    this.divider2 = divider2;
    this.menuDelete = menuDelete;
    this.menuEdit = menuEdit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomRankMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so false is the only usable value for attachToParent, and the root is
    // returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomRankMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so that inflate returns the ConstraintLayout itself. Attaching
    // afterwards with addView keeps that root available for bind.
    View root = inflater.inflate(R.layout.custom_rank_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomRankMenuBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // For example, if menu_delete were absent but divider_2 present, the block is left with id
      // still equal to R.id.menu_delete, and menu_edit is never looked up.
      id = R.id.divider_2;
      TextView divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.menu_delete;
      TextView menuDelete = ViewBindings.findChildViewById(rootView, id);
      if (menuDelete == null) {
        break missingId;
      }

      id = R.id.menu_edit;
      TextView menuEdit = ViewBindings.findChildViewById(rootView, id);
      if (menuEdit == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout. A layout with a different
      // root type fails here with ClassCastException rather than with the missing-view message.
      return new CustomRankMenuBinding((ConstraintLayout) rootView, divider2, menuDelete, menuEdit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
