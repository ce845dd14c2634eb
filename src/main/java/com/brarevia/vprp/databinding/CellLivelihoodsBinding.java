/*
 * Holds the six child views of the cell_livelihoods layout in final fields under a
 * ConstraintLayout root. These are two image views, a LinearLayout and three text views. inflate
 * creates the tree and forwards the root to bind, which finds each required ID in a fixed order.
 * bind returns a populated instance only when all six are found, otherwise it throws naming the
 * first ID missing. References are set once in the private constructor and never change.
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

public final class CellLivelihoodsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgAdd;

  @NonNull
  public final ImageView imgPreview;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView txtLivelihood;

  @NonNull
  public final TextView txtMemCount;

  @NonNull
  public final TextView txtSlNo;

  /**
   * The constructor is private, so instances exist only after bind has found all six views.
   */
  private CellLivelihoodsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgAdd,
      @NonNull ImageView imgPreview, @NonNull LinearLayout layout,
      @NonNull TextView txtLivelihood, @NonNull TextView txtMemCount, @NonNull TextView txtSlNo) {
    this.rootView = rootView;
    this.imgAdd = imgAdd;
    this.imgPreview = imgPreview;
    this.layout = layout;
    this.txtLivelihood = txtLivelihood;
    this.txtMemCount = txtMemCount;
    this.txtSlNo = txtSlNo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellLivelihoodsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, no parent layout params are applied, and the root is left for
    // the caller to attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellLivelihoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when attaching, so bind always gets the layout's own root. The attach
    // is done by addView below.
    View root = inflater.inflate(R.layout.cell_livelihoods, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellLivelihoodsBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // On a failed lookup, the break jumps past the return with id still set to that lookup's ID.
    missingId: {
      id = R.id.img_add;
      ImageView imgAdd = ViewBindings.findChildViewById(rootView, id);
      if (imgAdd == null) {
        break missingId;
      }

      id = R.id.img_preview;
      ImageView imgPreview = ViewBindings.findChildViewById(rootView, id);
      if (imgPreview == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.txt_livelihood;
      TextView txtLivelihood = ViewBindings.findChildViewById(rootView, id);
      if (txtLivelihood == null) {
        break missingId;
      }

      id = R.id.txt_mem_count;
      TextView txtMemCount = ViewBindings.findChildViewById(rootView, id);
      if (txtMemCount == null) {
        break missingId;
      }

      id = R.id.txt_slNo;
      // This is the last lookup. Passing it means every required view is present.
      TextView txtSlNo = ViewBindings.findChildViewById(rootView, id);
      if (txtSlNo == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout, otherwise a ClassCastException
      // is thrown.
      return new CellLivelihoodsBinding((ConstraintLayout) rootView, imgAdd, imgPreview, layout,
          txtLivelihood, txtMemCount, txtSlNo);
    }
    // Looks up the failing ID's resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
