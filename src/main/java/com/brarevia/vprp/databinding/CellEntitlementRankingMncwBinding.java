/*
 * Connects the cell_entitlement_ranking_mncw layout to seven typed fields under a ConstraintLayout
 * root. Both inflate overloads inflate the tree and then call bind. bind finds each child by id in
 * turn and throws on the first absent one. The object therefore exists only when every field has a
 * view, and its fields and getRoot stay fixed after that.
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

public final class CellEntitlementRankingMncwBinding implements ViewBinding {
  /**
   * getRoot returns this field. It is the root passed to bind, cast to ConstraintLayout.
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
  public final TextView txtDemand;

  @NonNull
  public final TextView txtLastRank;

  @NonNull
  public final TextView txtRank;

  private CellEntitlementRankingMncwBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgDelete, @NonNull ImageView imgEditLayout, @NonNull ImageView imgEditRank,
      @NonNull LinearLayout layout, @NonNull TextView txtDemand, @NonNull TextView txtLastRank,
      @NonNull TextView txtRank) {
    this.rootView = rootView;
    this.imgDelete = imgDelete;
    this.imgEditLayout = imgEditLayout;
    this.imgEditRank = imgEditRank;
    this.layout = layout;
    this.txtDemand = txtDemand;
    this.txtLastRank = txtLastRank;
    this.txtRank = txtRank;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellEntitlementRankingMncwBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellEntitlementRankingMncwBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the cell root, not the parent, while a
    // non-null parent still provides layout params.
    View root = inflater.inflate(R.layout.cell_entitlement_ranking_mncw, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellEntitlementRankingMncwBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    // A failed lookup breaks out of this block to the error path. Success returns from inside the
    // block, so the code after it runs only on failure.
    missingId: {
      // The order of lookups decides which id is reported. If img_delete and txt_demand were both
      // absent, only img_delete would be named.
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

      id = R.id.txt_demand;
      TextView txtDemand = ViewBindings.findChildViewById(rootView, id);
      if (txtDemand == null) {
        break missingId;
      }

      // Resource ids are case-sensitive, so txt_LastRank and txt_Rank, each with capitals, must
      // match the layout exactly.
      id = R.id.txt_LastRank;
      TextView txtLastRank = ViewBindings.findChildViewById(rootView, id);
      if (txtLastRank == null) {
        break missingId;
      }

      id = R.id.txt_Rank;
      TextView txtRank = ViewBindings.findChildViewById(rootView, id);
      if (txtRank == null) {
        break missingId;
      }

      // The root is cast only after all seven lookups succeed. A root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new CellEntitlementRankingMncwBinding((ConstraintLayout) rootView, imgDelete,
          imgEditLayout, imgEditRank, layout, txtDemand, txtLastRank, txtRank);
    }
    // id still holds the last value assigned before the break, so the message names the first
    // absent child by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
