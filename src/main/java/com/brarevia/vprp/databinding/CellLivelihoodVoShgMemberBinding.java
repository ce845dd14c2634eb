/*
 * Binds the five child views of the cell_livelihood_vo_shg_member layout, including a nested
 * RecyclerView, to final fields under a ConstraintLayout root. Inflation goes through inflate,
 * which hands the root to bind. bind can also wrap a view that is already inflated. bind finds
 * each required ID in turn and throws on the first one that is missing. An instance is created
 * only when all five are present.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarevia.vprp.R;

public final class CellLivelihoodVoShgMemberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgDelete;

  @NonNull
  public final ImageView imgEditLayout;

  @NonNull
  public final LinearLayout layout;

  /**
   * bind only finds this RecyclerView and sets no adapter or layout manager, so the caller must
   * supply both before any rows appear.
   */
  @NonNull
  public final RecyclerView recyclerActivity;

  @NonNull
  public final TextView txtMember;

  /**
   * This constructor is reached only from bind, once every view has been found.
   */
  private CellLivelihoodVoShgMemberBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgDelete, @NonNull ImageView imgEditLayout,
      @NonNull LinearLayout layout, @NonNull RecyclerView recyclerActivity,
      @NonNull TextView txtMember) {
    this.rootView = rootView;
    this.imgDelete = imgDelete;
    this.imgEditLayout = imgEditLayout;
    this.layout = layout;
    this.recyclerActivity = recyclerActivity;
    this.txtMember = txtMember;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellLivelihoodVoShgMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated without a parent and stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellLivelihoodVoShgMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflated root, not the parent, is what bind receives. The parent only
    // provides layout params.
    View root = inflater.inflate(R.layout.cell_livelihood_vo_shg_member, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellLivelihoodVoShgMemberBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // Each break leaves id holding the ID whose lookup failed, which is used after the block.
    missingId: {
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

      id = R.id.recycler_activity;
      // The nested RecyclerView must exist in the layout like any other required view. If it is
      // missing, bind throws.
      RecyclerView recyclerActivity = ViewBindings.findChildViewById(rootView, id);
      if (recyclerActivity == null) {
        break missingId;
      }

      id = R.id.txt_member;
      TextView txtMember = ViewBindings.findChildViewById(rootView, id);
      if (txtMember == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout. Any other type throws a
      // ClassCastException here.
      return new CellLivelihoodVoShgMemberBinding((ConstraintLayout) rootView, imgDelete,
          imgEditLayout, layout, recyclerActivity, txtMember);
    }
    // Converts the int ID to a resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
