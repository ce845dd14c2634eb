/*
 * Inflates the cell_gp layout and keeps typed references to its root ConstraintLayout and seven
 * views under it. These are a CardView, three images, a LinearLayout and two text views. Both
 * inflate overloads pass the new root to bind. bind looks up all seven ids in order, stops at the
 * first missing one, and otherwise builds the instance through the private constructor.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarevia.vprp.R;

public final class CellGpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * An androidx CardView, so the layout must declare card_shg_level with that class or a subclass.
   */
  @NonNull
  public final CardView cardShgLevel;

  @NonNull
  public final ImageView imgComplete;

  @NonNull
  public final ImageView imgUpload;

  @NonNull
  public final ImageView imgUser;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView txtGp;

  /**
   * Bound from the camel-case id txtMemCount, not from an underscored id such as txt_mem_count.
   */
  @NonNull
  public final TextView txtMemCount;

  private CellGpBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardShgLevel,
      @NonNull ImageView imgComplete, @NonNull ImageView imgUpload, @NonNull ImageView imgUser,
      @NonNull LinearLayout layout, @NonNull TextView txtGp, @NonNull TextView txtMemCount) {
    this.rootView = rootView;
    this.cardShgLevel = cardShgLevel;
    this.imgComplete = imgComplete;
    this.imgUpload = imgUpload;
    this.imgUser = imgUser;
    this.layout = layout;
    this.txtGp = txtGp;
    this.txtMemCount = txtMemCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellGpBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is inflated with no parent layout parameters and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellGpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching is always false here and is done by addView below. A caller passing attachToParent
    // true must supply a non-null parent.
    View root = inflater.inflate(R.layout.cell_gp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellGpBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.card_shg_level;
      // The found view is cast to the declared type on assignment, so a view of another class
      // under this id throws ClassCastException.
      CardView cardShgLevel = ViewBindings.findChildViewById(rootView, id);
      if (cardShgLevel == null) {
        break missingId;
      }

      id = R.id.img_complete;
      ImageView imgComplete = ViewBindings.findChildViewById(rootView, id);
      if (imgComplete == null) {
        break missingId;
      }

      id = R.id.img_upload;
      ImageView imgUpload = ViewBindings.findChildViewById(rootView, id);
      if (imgUpload == null) {
        break missingId;
      }

      id = R.id.img_user;
      ImageView imgUser = ViewBindings.findChildViewById(rootView, id);
      if (imgUser == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.txt_gp;
      TextView txtGp = ViewBindings.findChildViewById(rootView, id);
      if (txtGp == null) {
        break missingId;
      }

      // The id is the camel-case txtMemCount. A layout that used txt_mem_count for this view would
      // fail the lookup here.
      id = R.id.txtMemCount;
      TextView txtMemCount = ViewBindings.findChildViewById(rootView, id);
      if (txtMemCount == null) {
        break missingId;
      }

      // The cast requires the cell_gp layout's root element to be a ConstraintLayout; other roots
      // throw ClassCastException.
      return new CellGpBinding((ConstraintLayout) rootView, cardShgLevel, imgComplete, imgUpload,
          imgUser, layout, txtGp, txtMemCount);
    }
    // For example, if everything through layout is found but txt_gp is missing, id holds
    // R.id.txt_gp and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
