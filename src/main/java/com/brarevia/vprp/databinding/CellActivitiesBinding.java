/*
 * Gives typed, non-null access to the views of the cell_activities layout: a ConstraintLayout root
 * holding an ImageView, a LinearLayout and two TextViews. Both inflate overloads build the view
 * tree and pass it to bind. bind can also be called on a view inflated elsewhere; it finds each
 * child by id once and hands them to the private constructor, so later code reads the public
 * fields instead of searching by id.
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

/**
 * Instances come only from bind through the private constructor, so every field has been checked
 * non-null before any caller sees it.
 */
public final class CellActivitiesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgRemove;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView txtMember;

  @NonNull
  public final TextView txtSlno;

  private CellActivitiesBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgRemove,
      @NonNull LinearLayout layout, @NonNull TextView txtMember, @NonNull TextView txtSlno) {
    this.rootView = rootView;
    this.imgRemove = imgRemove;
    this.layout = layout;
    this.txtMember = txtMember;
    this.txtSlno = txtSlno;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellActivitiesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to LayoutInflater with attach set to false, so the root gets layout params
   * built for that parent but is added only here, when attachToParent is true. Passing true with a
   * null parent throws NullPointerException at addView.
   */
  @NonNull
  public static CellActivitiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_activities, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellActivitiesBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    // id is declared outside the labelled block so that after a break it still holds the id that
    // was not found. The lookup order decides which id is reported when several are absent, with
    // img_remove checked first.
    missingId: {
      id = R.id.img_remove;
      ImageView imgRemove = ViewBindings.findChildViewById(rootView, id);
      if (imgRemove == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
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

      return new CellActivitiesBinding((ConstraintLayout) rootView, imgRemove, layout, txtMember,
          txtSlno);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
