/*
 * Binds the cell_non_shg_summary layout, exposing fourteen child views as typed, non-null fields.
 * inflate creates the tree from the layout resource, optionally adds it to a parent, and then
 * calls bind. bind also works on a root inflated elsewhere. bind looks up each view by id in a
 * fixed order, stops at the first one that is absent, and reports that id in a
 * NullPointerException. When all are found, it passes them with the root to the private
 * constructor. The result holds references only and keeps no other state.
 */
package com.brarevia.vprp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.brarevia.vprp.R;

/**
 * All fields are final and filled once by bind, so a binding never points at views from two
 * different trees.
 */
public final class CellNonShgSummaryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView imgDelete;

  @NonNull
  public final ImageView imgEdit;

  /**
   * layout and layout1 are separate ConstraintLayouts inside the root, each found by its own id.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final ConstraintLayout layout1;

  @NonNull
  public final MaterialCardView memberImage;

  @NonNull
  public final TextView memberintial;

  @NonNull
  public final TextView txtBeneficiary;

  @NonNull
  public final TextView txtDelete;

  @NonNull
  public final TextView txtEdit;

  @NonNull
  public final TextView txtHousehold;

  @NonNull
  public final TextView txtHouseholdTitle;

  @NonNull
  public final TextView txtWardNum;

  @NonNull
  public final TextView txtWardNumTitle;

  /**
   * Private so construction goes through bind, which guarantees none of the fifteen arguments is
   * null.
   */
  private CellNonShgSummaryBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull ImageView imgDelete, @NonNull ImageView imgEdit, @NonNull ConstraintLayout layout,
      @NonNull ConstraintLayout layout1, @NonNull MaterialCardView memberImage,
      @NonNull TextView memberintial, @NonNull TextView txtBeneficiary, @NonNull TextView txtDelete,
      @NonNull TextView txtEdit, @NonNull TextView txtHousehold,
      @NonNull TextView txtHouseholdTitle, @NonNull TextView txtWardNum,
      @NonNull TextView txtWardNumTitle) {
    this.rootView = rootView;
    this.divider = divider;
    this.imgDelete = imgDelete;
    this.imgEdit = imgEdit;
    this.layout = layout;
    this.layout1 = layout1;
    this.memberImage = memberImage;
    this.memberintial = memberintial;
    this.txtBeneficiary = txtBeneficiary;
    this.txtDelete = txtDelete;
    this.txtEdit = txtEdit;
    this.txtHousehold = txtHousehold;
    this.txtHouseholdTitle = txtHouseholdTitle;
    this.txtWardNum = txtWardNum;
    this.txtWardNumTitle = txtWardNumTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellNonShgSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Parent is null and attach is false, so the root gets no layout params from a container and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellNonShgSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the cell root rather than the parent, which is the view bind needs,
    // while a non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.cell_non_shg_summary, parent, false);
    if (attachToParent) {
      // addView is called on parent without a null check, so attaching requires a real parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellNonShgSummaryBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view, whose id is then reported.
    int id;
    missingId: {
      id = R.id.divider;
      // The first of fourteen lookups. Each stores its id before searching, so a break leaves id
      // naming the view that was not found.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.img_delete;
      ImageView imgDelete = ViewBindings.findChildViewById(rootView, id);
      if (imgDelete == null) {
        break missingId;
      }

      id = R.id.img_edit;
      ImageView imgEdit = ViewBindings.findChildViewById(rootView, id);
      if (imgEdit == null) {
        break missingId;
      }

      id = R.id.layout;
      ConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.layout1;
      ConstraintLayout layout1 = ViewBindings.findChildViewById(rootView, id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.member_Image;
      // Each lookup assigns to a typed local, so a view of the wrong class under an id throws
      // ClassCastException here rather than being reported as missing.
      MaterialCardView memberImage = ViewBindings.findChildViewById(rootView, id);
      if (memberImage == null) {
        break missingId;
      }

      id = R.id.memberintial;
      TextView memberintial = ViewBindings.findChildViewById(rootView, id);
      if (memberintial == null) {
        break missingId;
      }

      id = R.id.txt_beneficiary;
      TextView txtBeneficiary = ViewBindings.findChildViewById(rootView, id);
      if (txtBeneficiary == null) {
        break missingId;
      }

      id = R.id.txt_delete;
      TextView txtDelete = ViewBindings.findChildViewById(rootView, id);
      if (txtDelete == null) {
        break missingId;
      }

      id = R.id.txt_edit;
      TextView txtEdit = ViewBindings.findChildViewById(rootView, id);
      if (txtEdit == null) {
        break missingId;
      }

      id = R.id.txt_household;
      TextView txtHousehold = ViewBindings.findChildViewById(rootView, id);
      if (txtHousehold == null) {
        break missingId;
      }

      id = R.id.txt_household_title;
      TextView txtHouseholdTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtHouseholdTitle == null) {
        break missingId;
      }

      id = R.id.txt_wardNum;
      TextView txtWardNum = ViewBindings.findChildViewById(rootView, id);
      if (txtWardNum == null) {
        break missingId;
      }

      // txt_wardNum_title is checked last, so it is reported only when every earlier view is
      // present.
      id = R.id.txt_wardNum_title;
      TextView txtWardNumTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtWardNumTitle == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the supplied root is not a ConstraintLayout.
      return new CellNonShgSummaryBinding((ConstraintLayout) rootView, divider, imgDelete, imgEdit,
          layout, layout1, memberImage, memberintial, txtBeneficiary, txtDelete, txtEdit,
          txtHousehold, txtHouseholdTitle, txtWardNum, txtWardNumTitle);
    }
    // getResourceName turns the failing numeric id into its package:type/entry form, which makes
    // the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
