/*
 * Connects the views of the cell_entitlement_gp_without_ranking layout to typed fields, so callers
 * can use them without doing their own lookups. Both inflate overloads build the view tree and
 * pass it to bind. bind finds the five required children by id and fails on the first one that is
 * absent. Once the object exists, its fields and getRoot never change.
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

public final class CellEntitlementGpWithoutRankingBinding implements ViewBinding {
  /**
   * getRoot returns this field. It is the same view that was passed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgEditLayout;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView txtBeneficiary;

  @NonNull
  public final TextView txtShg;

  @NonNull
  public final TextView txtVo;

  private CellEntitlementGpWithoutRankingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgEditLayout, @NonNull LinearLayout layout,
      @NonNull TextView txtBeneficiary, @NonNull TextView txtShg, @NonNull TextView txtVo) {
    this.rootView = rootView;
    this.imgEditLayout = imgEditLayout;
    this.layout = layout;
    this.txtBeneficiary = txtBeneficiary;
    this.txtShg = txtShg;
    this.txtVo = txtVo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellEntitlementGpWithoutRankingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the container supplies no layout params and the cell is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellEntitlementGpWithoutRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the cell itself rather than the parent, while
    // the parent, if given, still supplies layout params.
    View root = inflater.inflate(R.layout.cell_entitlement_gp_without_ranking, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellEntitlementGpWithoutRankingBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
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

      id = R.id.txt_vo;
      TextView txtVo = ViewBindings.findChildViewById(rootView, id);
      if (txtVo == null) {
        break missingId;
      }

      // The cast runs only after all five lookups succeed. A root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new CellEntitlementGpWithoutRankingBinding((ConstraintLayout) rootView, imgEditLayout,
          layout, txtBeneficiary, txtShg, txtVo);
    }
    // id still holds the value set just before the break, so the message names the first absent
    // child by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
