/*
 * Maps the cell_crops layout onto typed fields: a ConstraintLayout root with two nested
 * ConstraintLayouts, three ImageViews and two TextViews. Inflation, with or without a parent,
 * always ends in bind. bind searches for each of the seven children by id and passes them to the
 * private constructor only when every search succeeds, so a binding never holds a null view.
 */
package com.brarevia.vprp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarevia.vprp.R;

public final class CellCropsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clOne;

  @NonNull
  public final ImageView imgDelete;

  @NonNull
  public final ImageView imgNext;

  @NonNull
  public final ImageView imgStatus;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView txtMember;

  @NonNull
  public final TextView txtSlno;

  /**
   * clOne and layout are both ConstraintLayout, and imgDelete, imgNext and imgStatus are all
   * ImageView, so the compiler cannot catch arguments given in the wrong order. The order must
   * match the one bind uses.
   */
  private CellCropsBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clOne,
      @NonNull ImageView imgDelete, @NonNull ImageView imgNext, @NonNull ImageView imgStatus,
      @NonNull ConstraintLayout layout, @NonNull TextView txtMember, @NonNull TextView txtSlno) {
    this.rootView = rootView;
    this.clOne = clOne;
    this.imgDelete = imgDelete;
    this.imgNext = imgNext;
    this.imgStatus = imgStatus;
    this.layout = layout;
    this.txtMember = txtMember;
    this.txtSlno = txtSlno;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false). The root gets no parent layout params and is not
   * added anywhere.
   */
  @NonNull
  public static CellCropsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellCropsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is fixed to false so that the inflated cell, not the parent, is what bind receives.
    // The optional addView below gives the same end result as attaching during inflation.
    View root = inflater.inflate(R.layout.cell_crops, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellCropsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    // Lookups go cl_one, img_delete, img_next, img_status, layout, txt_member, txt_slno. With only
    // img_next and txt_slno absent, the break happens at img_next and the error names it, without
    // reaching txt_slno.
    missingId: {
      id = R.id.cl_one;
      ConstraintLayout clOne = ViewBindings.findChildViewById(rootView, id);
      if (clOne == null) {
        break missingId;
      }

      id = R.id.img_delete;
      ImageView imgDelete = ViewBindings.findChildViewById(rootView, id);
      if (imgDelete == null) {
        break missingId;
      }

      id = R.id.img_next;
      ImageView imgNext = ViewBindings.findChildViewById(rootView, id);
      if (imgNext == null) {
        break missingId;
      }

      id = R.id.img_status;
      ImageView imgStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgStatus == null) {
        break missingId;
      }

      id = R.id.layout;
      ConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.txt_member;
      TextView txtMember = ViewBindings.findChildViewById(rootView, id);
      if (txtMember == null) {
        break missingId;
      }

      id = R.id.txt_slno;
      TextView txtSlno = ViewBindings.findChildViewById(rootView, id);
      if (txtSlno == null) {
        break missingId;
      }

      // The cast to ConstraintLayout needs the layout's top view to be that type, or
      // ClassCastException is thrown here.
      return new CellCropsBinding((ConstraintLayout) rootView, clOne, imgDelete, imgNext, imgStatus,
          layout, txtMember, txtSlno);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
