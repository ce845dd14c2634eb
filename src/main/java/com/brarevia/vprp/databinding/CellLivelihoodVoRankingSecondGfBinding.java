/*
 * Keeps direct references to the nine child views of the cell_livelihood_vo_ranking_second_gf
 * layout, which sits under a ConstraintLayout root. Callers can then fill the text views and wire
 * the image views without repeated lookups. Either inflate overload builds the view tree and
 * passes its root to bind; bind can also be called alone on a tree inflated elsewhere. bind finds
 * every required ID in a fixed order and creates an instance only when all of them are present.
 * Otherwise it throws. Every field is final and set once, so an instance always points at the same
 * views.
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

public final class CellLivelihoodVoRankingSecondGfBinding implements ViewBinding {
  /**
   * Returned through getRoot. It is private so callers reach the root only through the ViewBinding
   * interface.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgDelete;

  @NonNull
  public final ImageView imgEditLayout;

  @NonNull
  public final ImageView imgEditRank;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView txtActivity;

  @NonNull
  public final TextView txtDepartment;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtNoOfMems;

  @NonNull
  public final TextView txtRank;

  /**
   * The constructor is private, so instances come only from bind, which has already checked that
   * each argument was found.
   */
  private CellLivelihoodVoRankingSecondGfBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgDelete, @NonNull ImageView imgEditLayout,
      @NonNull ImageView imgEditRank, @NonNull LinearLayout layout,
      @NonNull TextView txtActivity, @NonNull TextView txtDepartment, @NonNull TextView txtName,
      @NonNull TextView txtNoOfMems, @NonNull TextView txtRank) {
    this.rootView = rootView;
    this.imgDelete = imgDelete;
    this.imgEditLayout = imgEditLayout;
    this.imgEditRank = imgEditRank;
    this.layout = layout;
    this.txtActivity = txtActivity;
    this.txtDepartment = txtDepartment;
    this.txtName = txtName;
    this.txtNoOfMems = txtNoOfMems;
    this.txtRank = txtRank;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellLivelihoodVoRankingSecondGfBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent and false, the root is inflated without parent layout params and stays
    // detached, so the caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellLivelihoodVoRankingSecondGfBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching. The parent only supplies layout
    // params to the root, and addView below does the attach, so the value passed to bind is always
    // the inflated root, never the parent.
    View root = inflater.inflate(R.layout.cell_livelihood_vo_ranking_second_gf, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellLivelihoodVoRankingSecondGfBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // A labelled block: each failed lookup breaks out while id still holds the ID that failed, so
    // the code after the block can name it.
    missingId: {
      id = R.id.img_delete;
      // Searches rootView's descendants. The first miss ends the search, so if several views are
      // absent only the earliest in this order is reported.
      ImageView imgDelete = ViewBindings.findChildViewById(rootView, id);
      if (imgDelete == null) {
        break missingId;
      }

      id = R.id.img_editLayout;
      ImageView imgEditLayout = ViewBindings.findChildViewById(rootView, id);
      if (imgEditLayout == null) {
        break missingId;
      }

      id = R.id.img_editRank;
      ImageView imgEditRank = ViewBindings.findChildViewById(rootView, id);
      if (imgEditRank == null) {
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

      id = R.id.txt_name;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txt_noOfMems;
      TextView txtNoOfMems = ViewBindings.findChildViewById(rootView, id);
      if (txtNoOfMems == null) {
        break missingId;
      }

      id = R.id.txt_rank;
      TextView txtRank = ViewBindings.findChildViewById(rootView, id);
      if (txtRank == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout. Any other root type fails here
      // with a ClassCastException instead of the missing-view error.
      return new CellLivelihoodVoRankingSecondGfBinding((ConstraintLayout) rootView, imgDelete,
          imgEditLayout, imgEditRank, layout, txtActivity, txtDepartment, txtName, txtNoOfMems,
          txtRank);
    }
    // Turns the int ID into its full resource name, in the form package:type/entry, so the message
    // identifies the view in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here makes a layout without a required view fail at bind time, not later when the
    // field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
