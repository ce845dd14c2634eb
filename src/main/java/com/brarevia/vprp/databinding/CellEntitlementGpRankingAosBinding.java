/*
 * Inflates the cell_entitlement_gp_ranking_aos layout and keeps typed references to eight of its
 * views next to the ConstraintLayout root. Both inflate overloads end in bind. bind looks up each
 * view by id in a fixed order and builds an instance through the private constructor only when
 * every lookup returned a view. The fields are final, so a binding stays tied to the one view tree
 * it was created from.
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

public final class CellEntitlementGpRankingAosBinding implements ViewBinding {
  /**
   * Private and handed out through getRoot. It is the view passed to bind, cast rather than looked
   * up, so the layout's root must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgDelete;

  @NonNull
  public final ImageView imgEditLayout;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView txtBeneficiary;

  @NonNull
  public final TextView txtScheme;

  @NonNull
  public final TextView txtShg;

  @NonNull
  public final TextView txtVo;

  @NonNull
  public final TextView txtVulnerablility;

  private CellEntitlementGpRankingAosBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgDelete, @NonNull ImageView imgEditLayout, @NonNull LinearLayout layout,
      @NonNull TextView txtBeneficiary, @NonNull TextView txtScheme, @NonNull TextView txtShg,
      @NonNull TextView txtVo, @NonNull TextView txtVulnerablility) {
    this.rootView = rootView;
    this.imgDelete = imgDelete;
    this.imgEditLayout = imgEditLayout;
    this.layout = layout;
    this.txtBeneficiary = txtBeneficiary;
    this.txtScheme = txtScheme;
    this.txtShg = txtShg;
    this.txtVo = txtVo;
    this.txtVulnerablility = txtVulnerablility;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellEntitlementGpRankingAosBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout parameters from a container and stays detached
    // until the caller adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellEntitlementGpRankingAosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always left to the next step, so a given parent only supplies layout parameters
    // here. attachToParent true needs a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.cell_entitlement_gp_ranking_aos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellEntitlementGpRankingAosBinding bind(@NonNull View rootView) {
    // The first view that is not found stops the lookups; its id is reported below.
    int id;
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

      id = R.id.txt_beneficiary;
      TextView txtBeneficiary = ViewBindings.findChildViewById(rootView, id);
      if (txtBeneficiary == null) {
        break missingId;
      }

      id = R.id.txt_scheme;
      TextView txtScheme = ViewBindings.findChildViewById(rootView, id);
      if (txtScheme == null) {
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

      id = R.id.txt_vulnerablility;
      TextView txtVulnerablility = ViewBindings.findChildViewById(rootView, id);
      if (txtVulnerablility == null) {
        break missingId;
      }

      // The cast comes after every child lookup, so a root of another type fails here with
      // ClassCastException rather than with the missing-view message.
      return new CellEntitlementGpRankingAosBinding((ConstraintLayout) rootView, imgDelete,
          imgEditLayout, layout, txtBeneficiary, txtScheme, txtShg, txtVo, txtVulnerablility);
    }
    // Reached only through a break. If txt_scheme is absent, the lookups for img_delete,
    // img_editLayout, layout and txt_beneficiary succeed and id is left at R.id.txt_scheme.
    // getResourceName then turns it into a package:id/txt_scheme style name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
