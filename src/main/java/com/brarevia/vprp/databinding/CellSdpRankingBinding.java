/*
 * Holds the views of the cell_sdp_ranking layout, a constraint layout root with 23 child views: 14
 * text views, 4 image views, 3 nested constraint layouts, a material card view and a plain View.
 * inflate loads the layout and hands the root to bind. bind looks up all 23 by ID in a fixed order
 * and, only when every one is found, passes them with the root to the private constructor. Callers
 * then read or change the row through the public final fields, and getRoot returns the root for
 * adding to a container.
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

public final class CellSdpRankingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraint1;

  /**
   * Typed as plain View, so bind accepts any view class carrying R.id.divider.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView headerPublicIssue;

  @NonNull
  public final TextView headerSector;

  @NonNull
  public final ImageView imgDelete;

  @NonNull
  public final ImageView imgDown;

  @NonNull
  public final ImageView imgEditLayout;

  @NonNull
  public final ImageView imgUp;

  /**
   * layout and layout1 are separate nested ConstraintLayouts found by different IDs; neither is
   * the root.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final ConstraintLayout layout1;

  /**
   * A MaterialCardView from the Material Components library rather than an image view; bind's
   * lookup for it casts to that type.
   */
  @NonNull
  public final MaterialCardView memberImage;

  @NonNull
  public final TextView memberintial;

  @NonNull
  public final TextView tvHeaderFuncd;

  @NonNull
  public final TextView txtBeneficiary;

  @NonNull
  public final TextView txtDelete;

  @NonNull
  public final TextView txtEdit;

  @NonNull
  public final TextView txtFund;

  @NonNull
  public final TextView txtHeaderLastRank;

  @NonNull
  public final TextView txtHeaderMemberName;

  @NonNull
  public final TextView txtIssue;

  @NonNull
  public final TextView txtSector;

  @NonNull
  public final TextView txtShgRank;

  @NonNull
  public final TextView txtViewMore;

  /**
   * Arguments are positional, and the call in bind passes them in field order, so the two lists
   * must change together.
   */
  private CellSdpRankingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraint1, @NonNull View divider,
      @NonNull TextView headerPublicIssue, @NonNull TextView headerSector,
      @NonNull ImageView imgDelete, @NonNull ImageView imgDown, @NonNull ImageView imgEditLayout,
      @NonNull ImageView imgUp, @NonNull ConstraintLayout layout,
      @NonNull ConstraintLayout layout1, @NonNull MaterialCardView memberImage,
      @NonNull TextView memberintial, @NonNull TextView tvHeaderFuncd,
      @NonNull TextView txtBeneficiary, @NonNull TextView txtDelete, @NonNull TextView txtEdit,
      @NonNull TextView txtFund, @NonNull TextView txtHeaderLastRank,
      @NonNull TextView txtHeaderMemberName, @NonNull TextView txtIssue,
      @NonNull TextView txtSector, @NonNull TextView txtShgRank, @NonNull TextView txtViewMore) {
    this.rootView = rootView;
    this.constraint1 = constraint1;
    this.divider = divider;
    this.headerPublicIssue = headerPublicIssue;
    this.headerSector = headerSector;
    this.imgDelete = imgDelete;
    this.imgDown = imgDown;
    this.imgEditLayout = imgEditLayout;
    this.imgUp = imgUp;
    this.layout = layout;
    this.layout1 = layout1;
    this.memberImage = memberImage;
    this.memberintial = memberintial;
    this.tvHeaderFuncd = tvHeaderFuncd;
    this.txtBeneficiary = txtBeneficiary;
    this.txtDelete = txtDelete;
    this.txtEdit = txtEdit;
    this.txtFund = txtFund;
    this.txtHeaderLastRank = txtHeaderLastRank;
    this.txtHeaderMemberName = txtHeaderMemberName;
    this.txtIssue = txtIssue;
    this.txtSector = txtSector;
    this.txtShgRank = txtShgRank;
    this.txtViewMore = txtViewMore;
  }

  /**
   * Returns the same ConstraintLayout passed to the constructor, which is the view bind was called
   * on.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellSdpRankingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellSdpRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given parent for layout params but never attaches, so the returned view is
    // always the row root that bind casts.
    View root = inflater.inflate(R.layout.cell_sdp_ranking, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellSdpRankingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups run in the order written and break at the first null. With constraint_1 and
      // divider present but header_public_issue absent, id stays R.id.header_public_issue and the
      // remaining 20 views are not searched.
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

      id = R.id.header_public_issue;
      TextView headerPublicIssue = ViewBindings.findChildViewById(rootView, id);
      if (headerPublicIssue == null) {
        break missingId;
      }

      id = R.id.header_sector;
      TextView headerSector = ViewBindings.findChildViewById(rootView, id);
      if (headerSector == null) {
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

      id = R.id.img_editLayout;
      ImageView imgEditLayout = ViewBindings.findChildViewById(rootView, id);
      if (imgEditLayout == null) {
        break missingId;
      }

      id = R.id.img_up;
      ImageView imgUp = ViewBindings.findChildViewById(rootView, id);
      if (imgUp == null) {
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
      // The assignment casts the generic result to MaterialCardView, so a view with this ID of
      // another class throws ClassCastException instead of reaching the missing-ID message.
      MaterialCardView memberImage = ViewBindings.findChildViewById(rootView, id);
      if (memberImage == null) {
        break missingId;
      }

      id = R.id.memberintial;
      TextView memberintial = ViewBindings.findChildViewById(rootView, id);
      if (memberintial == null) {
        break missingId;
      }

      id = R.id.tv_header_funcd;
      TextView tvHeaderFuncd = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderFuncd == null) {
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

      id = R.id.txt_fund;
      TextView txtFund = ViewBindings.findChildViewById(rootView, id);
      if (txtFund == null) {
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

      id = R.id.txt_issue;
      TextView txtIssue = ViewBindings.findChildViewById(rootView, id);
      if (txtIssue == null) {
        break missingId;
      }

      id = R.id.txt_sector;
      TextView txtSector = ViewBindings.findChildViewById(rootView, id);
      if (txtSector == null) {
        break missingId;
      }

      id = R.id.txt_shgRank;
      TextView txtShgRank = ViewBindings.findChildViewById(rootView, id);
      if (txtShgRank == null) {
        break missingId;
      }

      id = R.id.txt_view_more;
      TextView txtViewMore = ViewBindings.findChildViewById(rootView, id);
      if (txtViewMore == null) {
        break missingId;
      }

      // Reached only when all 23 lookups returned non-null; the root cast throws
      // ClassCastException if bind was given a view that is not a ConstraintLayout.
      return new CellSdpRankingBinding((ConstraintLayout) rootView, constraint1, divider,
          headerPublicIssue, headerSector, imgDelete, imgDown, imgEditLayout, imgUp, layout,
          layout1, memberImage, memberintial, tvHeaderFuncd, txtBeneficiary, txtDelete, txtEdit,
          txtFund, txtHeaderLastRank, txtHeaderMemberName, txtIssue, txtSector, txtShgRank,
          txtViewMore);
    }
    // id is the ID of the first lookup that came back null, e.g. R.id.txt_view_more when every
    // other view exists, and getResourceName makes it readable for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
