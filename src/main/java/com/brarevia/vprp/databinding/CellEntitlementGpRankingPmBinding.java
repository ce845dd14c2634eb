/*
 * Keeps typed references to the children of the cell_entitlement_gp_ranking_pm layout, which are
 * three ImageViews, a LinearLayout and five TextViews under a ConstraintLayout root. inflate
 * builds the tree and passes its root to bind, and bind may also be called on a root inflated
 * elsewhere. bind finds each child once and either returns a fully populated binding or throws
 * naming the first view it could not locate.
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

public final class CellEntitlementGpRankingPmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgEditGpRank;

  @NonNull
  public final ImageView imgEditLayout;

  @NonNull
  public final ImageView imgEditRank;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView txtBeneficiary;

  @NonNull
  public final TextView txtGpRank;

  @NonNull
  public final TextView txtShg;

  @NonNull
  public final TextView txtVo;

  @NonNull
  public final TextView txtVoRank;

  /**
   * Only bind calls this, after checking each reference, so no argument reaches it as null.
   */
  private CellEntitlementGpRankingPmBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgEditGpRank, @NonNull ImageView imgEditLayout,
      @NonNull ImageView imgEditRank, @NonNull LinearLayout layout,
      @NonNull TextView txtBeneficiary, @NonNull TextView txtGpRank, @NonNull TextView txtShg,
      @NonNull TextView txtVo, @NonNull TextView txtVoRank) {
    this.rootView = rootView;
    this.imgEditGpRank = imgEditGpRank;
    this.imgEditLayout = imgEditLayout;
    this.imgEditRank = imgEditRank;
    this.layout = layout;
    this.txtBeneficiary = txtBeneficiary;
    this.txtGpRank = txtGpRank;
    this.txtShg = txtShg;
    this.txtVo = txtVo;
    this.txtVoRank = txtVoRank;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the returned root is detached and carries no container layout params.
   */
  @NonNull
  public static CellEntitlementGpRankingPmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellEntitlementGpRankingPmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false so that it returns the inflated root rather than parent, which is
    // what bind expects. Attachment happens through addView afterwards, so a null parent with
    // attachToParent true fails there.
    View root = inflater.inflate(R.layout.cell_entitlement_gp_ranking_pm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellEntitlementGpRankingPmBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // img_editGpRank is checked first: if it is missing, no later lookup runs and the exception
    // names it even when other views are missing as well.
    missingId: {
      id = R.id.img_editGpRank;
      ImageView imgEditGpRank = ViewBindings.findChildViewById(rootView, id);
      if (imgEditGpRank == null) {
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

      id = R.id.txt_beneficiary;
      TextView txtBeneficiary = ViewBindings.findChildViewById(rootView, id);
      if (txtBeneficiary == null) {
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

      // Succeeds only when the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new CellEntitlementGpRankingPmBinding((ConstraintLayout) rootView, imgEditGpRank,
          imgEditLayout, imgEditRank, layout, txtBeneficiary, txtGpRank, txtShg, txtVo, txtVoRank);
    }
    // The integer id left by the failed lookup is converted to its full resource name so the
    // message identifies which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
