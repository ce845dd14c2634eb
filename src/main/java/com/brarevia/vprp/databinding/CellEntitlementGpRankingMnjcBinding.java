/*
 * Binds the cell_entitlement_gp_ranking_mnjc layout, keeping twenty of its views in public final
 * fields with the ConstraintLayout root: three ConstraintLayouts, one plain View, three
 * ImageViews, one MaterialCardView and twelve TextViews. inflate produces the tree and passes it
 * to bind. bind resolves every id in one fixed order and throws on the first absent view, and only
 * a complete set reaches the private constructor. Here the view with id layout must be a
 * ConstraintLayout, while the other cell bindings expect a LinearLayout under that same id name.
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

public final class CellEntitlementGpRankingMnjcBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraint1;

  /**
   * Typed as plain View, so any view class carrying the divider id is accepted.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView imgDown;

  @NonNull
  public final ImageView imgEdit;

  @NonNull
  public final ImageView imgUp;

  /**
   * R.id.layout is one int for the whole app, so every binding that uses it looks up the same id.
   * What differs is the type each expects, ConstraintLayout here.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final ConstraintLayout layout1;

  /**
   * Found under the id member_Image, whose spelling differs from the field name; searches for the
   * id must use member_Image.
   */
  @NonNull
  public final MaterialCardView memberImage;

  @NonNull
  public final TextView memberintial;

  @NonNull
  public final TextView tvHeaderShg;

  @NonNull
  public final TextView tvHeaderVo;

  @NonNull
  public final TextView tvShg;

  @NonNull
  public final TextView txtBeneficiary;

  @NonNull
  public final TextView txtEdit;

  @NonNull
  public final TextView txtGpRank;

  @NonNull
  public final TextView txtHeaderLastRank;

  @NonNull
  public final TextView txtHeaderMemberName;

  @NonNull
  public final TextView txtViewMore;

  @NonNull
  public final TextView txtVo;

  @NonNull
  public final TextView txtVoRank;

  /**
   * Twenty-one parameters in the same order as the fields. bind is the only caller and passes them
   * after each has been checked against null.
   */
  private CellEntitlementGpRankingMnjcBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraint1, @NonNull View divider, @NonNull ImageView imgDown,
      @NonNull ImageView imgEdit, @NonNull ImageView imgUp, @NonNull ConstraintLayout layout,
      @NonNull ConstraintLayout layout1, @NonNull MaterialCardView memberImage,
      @NonNull TextView memberintial, @NonNull TextView tvHeaderShg, @NonNull TextView tvHeaderVo,
      @NonNull TextView tvShg, @NonNull TextView txtBeneficiary, @NonNull TextView txtEdit,
      @NonNull TextView txtGpRank, @NonNull TextView txtHeaderLastRank,
      @NonNull TextView txtHeaderMemberName, @NonNull TextView txtViewMore,
      @NonNull TextView txtVo, @NonNull TextView txtVoRank) {
    this.rootView = rootView;
    this.constraint1 = constraint1;
    this.divider = divider;
    this.imgDown = imgDown;
    this.imgEdit = imgEdit;
    this.imgUp = imgUp;
    this.layout = layout;
    this.layout1 = layout1;
    this.memberImage = memberImage;
    this.memberintial = memberintial;
    this.tvHeaderShg = tvHeaderShg;
    this.tvHeaderVo = tvHeaderVo;
    this.tvShg = tvShg;
    this.txtBeneficiary = txtBeneficiary;
    this.txtEdit = txtEdit;
    this.txtGpRank = txtGpRank;
    this.txtHeaderLastRank = txtHeaderLastRank;
    this.txtHeaderMemberName = txtHeaderMemberName;
    this.txtViewMore = txtViewMore;
    this.txtVo = txtVo;
    this.txtVoRank = txtVoRank;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellEntitlementGpRankingMnjcBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the returned root has no container layout parameters until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellEntitlementGpRankingMnjcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to resolve layout parameters during inflation. Attaching is done by
    // hand below, and attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.cell_entitlement_gp_ranking_mnjc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellEntitlementGpRankingMnjcBinding bind(@NonNull View rootView) {
    // The first view that is not found stops the lookups; its id is reported below.
    int id;
    missingId: {
      // Twenty lookups run in this order. If txt_edit and divider are both absent, the message
      // names divider, because its lookup comes second and stops the block.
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

      id = R.id.img_down;
      ImageView imgDown = ViewBindings.findChildViewById(rootView, id);
      if (imgDown == null) {
        break missingId;
      }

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
      // The generic lookup returns whatever view has this id, and the assignment casts it. A view
      // of another type fails with ClassCastException rather than the missing-view message.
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

      id = R.id.tv_header_shg;
      TextView tvHeaderShg = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderShg == null) {
        break missingId;
      }

      id = R.id.tv_header_vo;
      TextView tvHeaderVo = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderVo == null) {
        break missingId;
      }

      id = R.id.tv_shg;
      TextView tvShg = ViewBindings.findChildViewById(rootView, id);
      if (tvShg == null) {
        break missingId;
      }

      id = R.id.txt_beneficiary;
      TextView txtBeneficiary = ViewBindings.findChildViewById(rootView, id);
      if (txtBeneficiary == null) {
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

      id = R.id.txt_voRank;
      TextView txtVoRank = ViewBindings.findChildViewById(rootView, id);
      if (txtVoRank == null) {
        break missingId;
      }

      // Each argument goes in the constructor's order. With twelve TextViews of one type, a
      // misplaced argument compiles and silently binds the wrong view.
      return new CellEntitlementGpRankingMnjcBinding((ConstraintLayout) rootView, constraint1,
          divider, imgDown, imgEdit, imgUp, layout, layout1, memberImage, memberintial, tvHeaderShg,
          tvHeaderVo, tvShg, txtBeneficiary, txtEdit, txtGpRank, txtHeaderLastRank,
          txtHeaderMemberName, txtViewMore, txtVo, txtVoRank);
    }
    // id still holds the last id assigned, the one whose lookup failed. getResourceName gives the
    // full name, for example a package:id/txt_voRank form when only the final lookup fails after
    // nineteen successes.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
