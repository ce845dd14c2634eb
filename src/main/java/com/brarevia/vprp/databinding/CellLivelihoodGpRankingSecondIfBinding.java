/*
 * Gives typed access to six views inside the cell_livelihood_gp_ranking_second_if layout. Both
 * inflate overloads build that layout and pass its root to bind. bind looks up each required child
 * by id and returns a binding only when every lookup succeeds; otherwise it throws a
 * NullPointerException naming the first id it could not find. All view fields are final and
 * assigned once in the private constructor, so a binding keeps pointing at the same views for its
 * lifetime.
 */
package com.brarevia.vprp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarevia.vprp.R;

public final class CellLivelihoodGpRankingSecondIfBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgDelete;

  @NonNull
  public final ImageView imgEditLayout;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView txtActivity;

  @NonNull
  public final TextView txtDepartment;

  @NonNull
  public final TextView txtType;

  private CellLivelihoodGpRankingSecondIfBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgDelete, @NonNull ImageView imgEditLayout,
      @NonNull LinearLayout layout, @NonNull TextView txtActivity,
      @NonNull TextView txtDepartment, @NonNull TextView txtType) {
    this.rootView = rootView;
    this.imgDelete = imgDelete;
    this.imgEditLayout = imgEditLayout;
    this.layout = layout;
    this.txtActivity = txtActivity;
    this.txtDepartment = txtDepartment;
    this.txtType = txtType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellLivelihoodGpRankingSecondIfBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellLivelihoodGpRankingSecondIfBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate never attaches the layout itself. A given parent only supplies layout params, and
    // the addView below does the attaching, so the returned root is the inflated view rather than
    // the parent.
    View root = inflater.inflate(R.layout.cell_livelihood_gp_ranking_second_if, parent, false);
    // Passing true with a null parent fails here, because addView is called on parent directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellLivelihoodGpRankingSecondIfBinding bind(@NonNull View rootView) {
    // Tracks the id of each lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      // Checks run in field order and stop at the first null, so only one missing id is ever
      // reported.
      id = R.id.img_delete;
      ImageView imgDelete = ViewBindings.findChildViewById(rootView, id);
      if (imgDelete == null) {
        break missingId;
      }

      id = R.id.img_editLayout;
      ImageView imgEditLayout = ViewBindings.findChildViewById(rootView, id);
      if (imgEditLayout == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.txt_activity;
      TextView txtActivity = ViewBindings.findChildViewById(rootView, id);
      if (txtActivity == null) {
        break missingId;
      }

      id = R.id.txt_department;
      TextView txtDepartment = ViewBindings.findChildViewById(rootView, id);
      if (txtDepartment == null) {
        break missingId;
      }

      id = R.id.txt_type;
      TextView txtType = ViewBindings.findChildViewById(rootView, id);
      if (txtType == null) {
        break missingId;
      }

      return new CellLivelihoodGpRankingSecondIfBinding((ConstraintLayout) rootView, imgDelete,
          imgEditLayout, layout, txtActivity, txtDepartment, txtType);
    }
    // Example: if img_delete and img_editLayout are found but layout is not, id still holds
    // R.id.layout, and its full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
