/*
 * Wraps the cell_entitlement_vo_ranking_aos layout so callers reach its seven child views through
 * typed final fields instead of repeated id lookups. Both inflate overloads end in bind, which
 * resolves every required child from the root in a fixed order and hands them to the private
 * constructor. An instance therefore exists only when all seven were found. Nothing changes after
 * construction; the binding just holds references into the view tree it was built from.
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

public final class CellEntitlementVoRankingAosBinding implements ViewBinding {
  /**
   * getRoot returns this view, and bind casts whatever root it is given to ConstraintLayout, so
   * the layout's top element must be one.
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
  public final TextView txtVulnerablility;

  private CellEntitlementVoRankingAosBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgDelete, @NonNull ImageView imgEditLayout,
      @NonNull LinearLayout layout, @NonNull TextView txtBeneficiary, @NonNull TextView txtScheme,
      @NonNull TextView txtShg, @NonNull TextView txtVulnerablility) {
    this.rootView = rootView;
    this.imgDelete = imgDelete;
    this.imgEditLayout = imgEditLayout;
    this.layout = layout;
    this.txtBeneficiary = txtBeneficiary;
    this.txtScheme = txtScheme;
    this.txtShg = txtShg;
    this.txtVulnerablility = txtVulnerablility;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellEntitlementVoRankingAosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellEntitlementVoRankingAosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build LayoutParams suited to parent
    // while leaving the view detached, so bind works on the new root rather than on parent.
    View root = inflater.inflate(R.layout.cell_entitlement_vo_ranking_aos, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellEntitlementVoRankingAosBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.img_delete;
      // findChildViewById takes its return type from this variable, so a child with this id but of
      // another view class fails here with ClassCastException.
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

      id = R.id.txt_vulnerablility;
      TextView txtVulnerablility = ViewBindings.findChildViewById(rootView, id);
      if (txtVulnerablility == null) {
        break missingId;
      }

      return new CellEntitlementVoRankingAosBinding((ConstraintLayout) rootView, imgDelete,
          imgEditLayout, layout, txtBeneficiary, txtScheme, txtShg, txtVulnerablility);
    }
    // Example: if img_delete is found but img_editLayout is not, id still holds
    // R.id.img_editLayout, so the message ends with id/img_editLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
