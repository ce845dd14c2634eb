/*
 * Binds the cell_entitlement_gp_ranking_mncw layout: nine views (three ImageViews, one
 * LinearLayout and five TextViews) are found once and kept in public final fields beside the
 * ConstraintLayout root. Callers either call inflate, which creates the tree and hands it to bind,
 * or call bind on a tree they already hold. Either way bind checks each view in a fixed order and
 * throws on the first one it cannot find, so a returned binding holds no null view.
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

public final class CellEntitlementGpRankingMncwBinding implements ViewBinding {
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
  public final TextView txtDemand;

  @NonNull
  public final TextView txtGpRank;

  @NonNull
  public final TextView txtShg;

  @NonNull
  public final TextView txtVo;

  @NonNull
  public final TextView txtVoRank;

  private CellEntitlementGpRankingMncwBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgEditLayout, @NonNull ImageView imgEditRank,
      @NonNull ImageView imgEditVoRank, @NonNull LinearLayout layout, @NonNull TextView txtDemand,
      @NonNull TextView txtGpRank, @NonNull TextView txtShg, @NonNull TextView txtVo,
      @NonNull TextView txtVoRank) {
    this.rootView = rootView;
    this.imgEditLayout = imgEditLayout;
    this.imgEditRank = imgEditRank;
    this.imgEditVoRank = imgEditVoRank;
    this.layout = layout;
    this.txtDemand = txtDemand;
    this.txtGpRank = txtGpRank;
    this.txtShg = txtShg;
    this.txtVo = txtVo;
    this.txtVoRank = txtVoRank;
  }

  /**
   * Implements ViewBinding, so code that works with any binding can reach this cell's root without
   * knowing the concrete class.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellEntitlementGpRankingMncwBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellEntitlementGpRankingMncwBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when present, only supplies layout parameters. Adding to it is done explicitly
    // below, and a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.cell_entitlement_gp_ranking_mncw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellEntitlementGpRankingMncwBinding bind(@NonNull View rootView) {
    // The first view that is not found stops the lookups; its id is reported below.
    int id;
    missingId: {
      // Order matters for the error: if both img_editRank and txt_demand are absent, the message
      // names img_editRank, since its lookup runs first and the block is left there.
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
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.txt_demand;
      TextView txtDemand = ViewBindings.findChildViewById(rootView, id);
      if (txtDemand == null) {
        break missingId;
      }

      id = R.id.txt_gpRank;
      TextView txtGpRank = ViewBindings.findChildViewById(rootView, id);
      if (txtGpRank == null) {
        break missingId;
      }

      id = R.id.txt_shg;
      TextView txtShg = ViewBindings.findChildViewById(rootView, id);
      if (txtShg == null) {
        break missingId;
      }

      id = R.id.txt_vo;
      TextView txtVo = ViewBindings.findChildViewById(rootView, id);
      if (txtVo == null) {
        break missingId;
      }

      id = R.id.txt_voRank;
      TextView txtVoRank = ViewBindings.findChildViewById(rootView, id);
      if (txtVoRank == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. Several share a type, so swapping
      // txtVo and txtVoRank here would still compile but fill the wrong fields.
      return new CellEntitlementGpRankingMncwBinding((ConstraintLayout) rootView, imgEditLayout,
          imgEditRank, imgEditVoRank, layout, txtDemand, txtGpRank, txtShg, txtVo, txtVoRank);
    }
    // id still holds the value set before the failed lookup. The failure surfaces as a
    // NullPointerException carrying the resource name, not as a null return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
