/*
 * Wraps the cell_entitlement_vo_ranking_op layout, exposing its eight required children, three
 * images, one LinearLayout and four text views, as typed final fields. The inflate overloads
 * create the root and may attach it, then hand it to bind, which looks up each child by id in turn
 * and builds the binding through the private constructor. Any absent child stops the process with
 * an exception naming that id, so a returned object never has an empty field. Nothing is shared or
 * changed after construction.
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

public final class CellEntitlementVoRankingOpBinding implements ViewBinding {
  /**
   * getRoot exposes this view as a ConstraintLayout; bind enforces that type by casting the root
   * it is given.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgEditLayout;

  @NonNull
  public final ImageView imgEditRank;

  @NonNull
  public final ImageView imgEditVoRank;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView txtBeneficiary;

  @NonNull
  public final TextView txtShg;

  @NonNull
  public final TextView txtShgRank;

  @NonNull
  public final TextView txtVoRank;

  /**
   * Only bind calls this, after each argument has passed its null check.
   */
  private CellEntitlementVoRankingOpBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgEditLayout, @NonNull ImageView imgEditRank,
      @NonNull ImageView imgEditVoRank, @NonNull LinearLayout layout,
      @NonNull TextView txtBeneficiary, @NonNull TextView txtShg, @NonNull TextView txtShgRank,
      @NonNull TextView txtVoRank) {
    this.rootView = rootView;
    this.imgEditLayout = imgEditLayout;
    this.imgEditRank = imgEditRank;
    this.imgEditVoRank = imgEditVoRank;
    this.layout = layout;
    this.txtBeneficiary = txtBeneficiary;
    this.txtShg = txtShg;
    this.txtShgRank = txtShgRank;
    this.txtVoRank = txtVoRank;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellEntitlementVoRankingOpBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no LayoutParams from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellEntitlementVoRankingOpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false always returns the new root, which bind needs; attaching
    // happens only in the optional step below.
    View root = inflater.inflate(R.layout.cell_entitlement_vo_ranking_op, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order is img_editLayout, img_editRank, img_editVoRank, layout, txt_beneficiary,
   * txt_shg, txt_shgRank, txt_voRank; only the first absent one is reported.
   */
  @NonNull
  public static CellEntitlementVoRankingOpBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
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

      id = R.id.img_editVoRank;
      ImageView imgEditVoRank = ViewBindings.findChildViewById(rootView, id);
      if (imgEditVoRank == null) {
        break missingId;
      }

      id = R.id.layout;
      // The inferred type requires this child to be a LinearLayout; a view of another class with
      // this id throws ClassCastException here.
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.txt_beneficiary;
      TextView txtBeneficiary = ViewBindings.findChildViewById(rootView, id);
      if (txtBeneficiary == null) {
        break missingId;
      }

      id = R.id.txt_shg;
      TextView txtShg = ViewBindings.findChildViewById(rootView, id);
      if (txtShg == null) {
        break missingId;
      }

      id = R.id.txt_shgRank;
      TextView txtShgRank = ViewBindings.findChildViewById(rootView, id);
      if (txtShgRank == null) {
        break missingId;
      }

      id = R.id.txt_voRank;
      TextView txtVoRank = ViewBindings.findChildViewById(rootView, id);
      if (txtVoRank == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, even after every
      // lookup succeeded.
      return new CellEntitlementVoRankingOpBinding((ConstraintLayout) rootView, imgEditLayout,
          imgEditRank, imgEditVoRank, layout, txtBeneficiary, txtShg, txtShgRank, txtVoRank);
    }
    // Example: if txt_beneficiary is absent, id holds R.id.txt_beneficiary and the message ends
    // with id/txt_beneficiary.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
