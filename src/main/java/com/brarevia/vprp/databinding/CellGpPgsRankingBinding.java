/*
 * Maps the cell_gp_pgs_ranking layout onto twenty-four public final view fields plus a private
 * ConstraintLayout root. These are three nested ConstraintLayouts, a plain View divider, four
 * ImageViews, a MaterialCardView and fifteen TextViews. inflate creates the view tree and forwards
 * its root to bind, and bind can also be given a root inflated elsewhere. bind runs twenty-four
 * lookups in a fixed order and stops at the first absent id, throwing a NullPointerException that
 * names it. If all are found, it passes every view to the private constructor.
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

public final class CellGpPgsRankingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraint1;

  /**
   * Typed as plain View, so any view class under R.id.divider satisfies bind without a narrowing
   * cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView imgDelete;

  @NonNull
  public final ImageView imgDown;

  @NonNull
  public final ImageView imgEdit;

  @NonNull
  public final ImageView imgUp;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final ConstraintLayout layout1;

  /**
   * A MaterialCardView from the Material Components library. The view found under
   * R.id.member_Image must be that class or a subclass, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final MaterialCardView memberImage;

  @NonNull
  public final TextView memberintial;

  @NonNull
  public final TextView tvHeaderLocation;

  @NonNull
  public final TextView tvHeaderRenovation;

  @NonNull
  public final TextView txtBeneficiary;

  @NonNull
  public final TextView txtDelete;

  @NonNull
  public final TextView txtDemand;

  @NonNull
  public final TextView txtDemandHeader;

  @NonNull
  public final TextView txtEdit;

  @NonNull
  public final TextView txtGpRank;

  @NonNull
  public final TextView txtHeaderLastRank;

  @NonNull
  public final TextView txtHeaderMemberName;

  @NonNull
  public final TextView txtLocation;

  @NonNull
  public final TextView txtNewRenewal;

  @NonNull
  public final TextView txtViewMore;

  @NonNull
  public final TextView txtVo;

  /**
   * The parameters appear in the same order in which bind finds the views. Since the constructor
   * is private, bind is the only way to get an instance.
   */
  private CellGpPgsRankingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraint1, @NonNull View divider, @NonNull ImageView imgDelete,
      @NonNull ImageView imgDown, @NonNull ImageView imgEdit, @NonNull ImageView imgUp,
      @NonNull ConstraintLayout layout, @NonNull ConstraintLayout layout1,
      @NonNull MaterialCardView memberImage, @NonNull TextView memberintial,
      @NonNull TextView tvHeaderLocation, @NonNull TextView tvHeaderRenovation,
      @NonNull TextView txtBeneficiary, @NonNull TextView txtDelete, @NonNull TextView txtDemand,
      @NonNull TextView txtDemandHeader, @NonNull TextView txtEdit, @NonNull TextView txtGpRank,
      @NonNull TextView txtHeaderLastRank, @NonNull TextView txtHeaderMemberName,
      @NonNull TextView txtLocation, @NonNull TextView txtNewRenewal, @NonNull TextView txtViewMore,
      @NonNull TextView txtVo) {
    this.rootView = rootView;
    this.constraint1 = constraint1;
    this.divider = divider;
    this.imgDelete = imgDelete;
    this.imgDown = imgDown;
    this.imgEdit = imgEdit;
    this.imgUp = imgUp;
    this.layout = layout;
    this.layout1 = layout1;
    this.memberImage = memberImage;
    this.memberintial = memberintial;
    this.tvHeaderLocation = tvHeaderLocation;
    this.tvHeaderRenovation = tvHeaderRenovation;
    this.txtBeneficiary = txtBeneficiary;
    this.txtDelete = txtDelete;
    this.txtDemand = txtDemand;
    this.txtDemandHeader = txtDemandHeader;
    this.txtEdit = txtEdit;
    this.txtGpRank = txtGpRank;
    this.txtHeaderLastRank = txtHeaderLastRank;
    this.txtHeaderMemberName = txtHeaderMemberName;
    this.txtLocation = txtLocation;
    this.txtNewRenewal = txtNewRenewal;
    this.txtViewMore = txtViewMore;
    this.txtVo = txtVo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root that bind received, so the binding and its root refer to one view
    // tree.
    return rootView;
  }

  @NonNull
  public static CellGpPgsRankingBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the cell with no parent, so it gets no container-derived layout params and no
    // attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellGpPgsRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params here. Attaching is done below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.cell_gp_pgs_ranking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellGpPgsRankingBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error can name the first missing one.
    int id;
    // Every bind performs all twenty-four searches of the root's children, so keeping a binding
    // for a view costs less than binding that view again.
    missingId: {
      id = R.id.constraint_1;
      ConstraintLayout constraint1 = ViewBindings.findChildViewById(rootView, id);
      if (constraint1 == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.img_delete;
      ImageView imgDelete = ViewBindings.findChildViewById(rootView, id);
      if (imgDelete == null) {
        break missingId;
      }

      id = R.id.img_down;
      ImageView imgDown = ViewBindings.findChildViewById(rootView, id);
      if (imgDown == null) {
        break missingId;
      }

      // Search order decides what is reported. If img_edit and txt_vo are both missing, the break
      // here names img_edit, and the nineteen later searches never run.
      id = R.id.img_edit;
      ImageView imgEdit = ViewBindings.findChildViewById(rootView, id);
      if (imgEdit == null) {
        break missingId;
      }

      id = R.id.img_up;
      ImageView imgUp = ViewBindings.findChildViewById(rootView, id);
      if (imgUp == null) {
        break missingId;
      }

      id = R.id.layout;
      // layout and layout1 are both read as ConstraintLayout. A different view class under either
      // id throws ClassCastException at assignment rather than reaching the missing-id path.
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
      MaterialCardView memberImage = ViewBindings.findChildViewById(rootView, id);
      if (memberImage == null) {
        break missingId;
      }

      id = R.id.memberintial;
      TextView memberintial = ViewBindings.findChildViewById(rootView, id);
      if (memberintial == null) {
        break missingId;
      }

      id = R.id.tv_header_location;
      TextView tvHeaderLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderLocation == null) {
        break missingId;
      }

      id = R.id.tv_header_renovation;
      TextView tvHeaderRenovation = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderRenovation == null) {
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

      id = R.id.txt_demand;
      TextView txtDemand = ViewBindings.findChildViewById(rootView, id);
      if (txtDemand == null) {
        break missingId;
      }

      id = R.id.txt_demand_header;
      TextView txtDemandHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtDemandHeader == null) {
        break missingId;
      }

      id = R.id.txt_edit;
      TextView txtEdit = ViewBindings.findChildViewById(rootView, id);
      if (txtEdit == null) {
        break missingId;
      }

      id = R.id.txt_gpRank;
      TextView txtGpRank = ViewBindings.findChildViewById(rootView, id);
      if (txtGpRank == null) {
        break missingId;
      }

      id = R.id.txt_header_lastRank;
      TextView txtHeaderLastRank = ViewBindings.findChildViewById(rootView, id);
      if (txtHeaderLastRank == null) {
        break missingId;
      }

      id = R.id.txt_header_memberName;
      TextView txtHeaderMemberName = ViewBindings.findChildViewById(rootView, id);
      if (txtHeaderMemberName == null) {
        break missingId;
      }

      id = R.id.txt_location;
      TextView txtLocation = ViewBindings.findChildViewById(rootView, id);
      if (txtLocation == null) {
        break missingId;
      }

      id = R.id.txt_newRenewal;
      TextView txtNewRenewal = ViewBindings.findChildViewById(rootView, id);
      if (txtNewRenewal == null) {
        break missingId;
      }

      id = R.id.txt_view_more;
      TextView txtViewMore = ViewBindings.findChildViewById(rootView, id);
      if (txtViewMore == null) {
        break missingId;
      }

      id = R.id.txt_vo;
      TextView txtVo = ViewBindings.findChildViewById(rootView, id);
      if (txtVo == null) {
        break missingId;
      }

      // The arguments must track constructor order exactly. Fifteen of them are TextViews, so a
      // swapped pair would compile yet wire txtDelete to the view found for txt_edit.
      return new CellGpPgsRankingBinding((ConstraintLayout) rootView, constraint1, divider,
          imgDelete, imgDown, imgEdit, imgUp, layout, layout1, memberImage, memberintial,
          tvHeaderLocation, tvHeaderRenovation, txtBeneficiary, txtDelete, txtDemand,
          txtDemandHeader, txtEdit, txtGpRank, txtHeaderLastRank, txtHeaderMemberName, txtLocation,
          txtNewRenewal, txtViewMore, txtVo);
    }
    // This is reached only through a break. getResourceName turns the id into a package:id/entry
    // string, so the img_edit case above ends with id/img_edit.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException rather than a resource error, so callers that
    // catch it must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
