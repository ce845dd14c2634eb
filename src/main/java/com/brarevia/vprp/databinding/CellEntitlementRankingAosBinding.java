/*
 * Connects the cell_entitlement_ranking_aos layout, which has a ConstraintLayout root and
 * twenty-three required descendants, to typed final fields. Both inflate overloads end in bind,
 * and so does a caller passing in an existing view. bind looks up each child id in a fixed order
 * and stops at the first one it cannot find. The object is built only when every lookup succeeds,
 * so every public field is non-null for the whole life of the object.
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

public final class CellEntitlementRankingAosBinding implements ViewBinding {
  /**
   * This is the view bind received, and getRoot returns it. It is what a caller adds to a
   * container or displays.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clOne;

  @NonNull
  public final ConstraintLayout clTwo;

  /**
   * The divider is bound as a TextView. The view with id divider must be a TextView or a subclass,
   * or bind throws ClassCastException when the lookup result is assigned.
   */
  @NonNull
  public final TextView divider;

  @NonNull
  public final ImageView ivArrowUp;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivViewMore;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final ConstraintLayout layout1;

  @NonNull
  public final ConstraintLayout layoutDelete;

  @NonNull
  public final ConstraintLayout layoutEdit;

  @NonNull
  public final ConstraintLayout layoutViewMore;

  /**
   * This field holds a Material Components card view. Its id is member_Image, with a capital I,
   * and resource ids are case-sensitive, so the layout must use exactly that spelling.
   */
  @NonNull
  public final MaterialCardView memberImage;

  @NonNull
  public final TextView memberintial;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvFamilyMemberLabel;

  @NonNull
  public final TextView tvFamilyMemberName;

  @NonNull
  public final TextView tvMemberId;

  @NonNull
  public final TextView tvMemberIdTitle;

  @NonNull
  public final TextView tvRank;

  @NonNull
  public final TextView tvUsername;

  @NonNull
  public final TextView tvViewMore;

  /**
   * The constructor is private, so instances come only from bind, and each argument has already
   * passed its null check. Arguments are in the same order as the fields.
   */
  private CellEntitlementRankingAosBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clOne, @NonNull ConstraintLayout clTwo, @NonNull TextView divider,
      @NonNull ImageView ivArrowUp, @NonNull ImageView ivDelete, @NonNull ImageView ivEdit,
      @NonNull ImageView ivViewMore, @NonNull ConstraintLayout layout,
      @NonNull ConstraintLayout layout1, @NonNull ConstraintLayout layoutDelete,
      @NonNull ConstraintLayout layoutEdit, @NonNull ConstraintLayout layoutViewMore,
      @NonNull MaterialCardView memberImage, @NonNull TextView memberintial,
      @NonNull TextView tvDelete, @NonNull TextView tvEdit, @NonNull TextView tvFamilyMemberLabel,
      @NonNull TextView tvFamilyMemberName, @NonNull TextView tvMemberId,
      @NonNull TextView tvMemberIdTitle, @NonNull TextView tvRank, @NonNull TextView tvUsername,
      @NonNull TextView tvViewMore) {
    this.rootView = rootView;
    this.clOne = clOne;
    this.clTwo = clTwo;
    this.divider = divider;
    this.ivArrowUp = ivArrowUp;
    this.ivDelete = ivDelete;
    this.ivEdit = ivEdit;
    this.ivViewMore = ivViewMore;
    this.layout = layout;
    this.layout1 = layout1;
    this.layoutDelete = layoutDelete;
    this.layoutEdit = layoutEdit;
    this.layoutViewMore = layoutViewMore;
    this.memberImage = memberImage;
    this.memberintial = memberintial;
    this.tvDelete = tvDelete;
    this.tvEdit = tvEdit;
    this.tvFamilyMemberLabel = tvFamilyMemberLabel;
    this.tvFamilyMemberName = tvFamilyMemberName;
    this.tvMemberId = tvMemberId;
    this.tvMemberIdTitle = tvMemberIdTitle;
    this.tvRank = tvRank;
    this.tvUsername = tvUsername;
    this.tvViewMore = tvViewMore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellEntitlementRankingAosBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing null and false means the cell gets no parent layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellEntitlementRankingAosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the cell root rather than the parent, while a
    // non-null parent still supplies layout params for the root.
    View root = inflater.inflate(R.layout.cell_entitlement_ranking_aos, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellEntitlementRankingAosBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    // The labelled block lets any failed lookup skip the constructor call with a single break, so
    // the lookups need no deep nesting. Code after the block runs only on failure, because success
    // returns from inside it.
    missingId: {
      // Lookups run in this fixed order, and only the earliest absent child is reported. For
      // example, if cl_two and tv_rank were both missing, the message would name cl_two.
      id = R.id.cl_one;
      ConstraintLayout clOne = ViewBindings.findChildViewById(rootView, id);
      if (clOne == null) {
        break missingId;
      }

      id = R.id.cl_two;
      ConstraintLayout clTwo = ViewBindings.findChildViewById(rootView, id);
      if (clTwo == null) {
        break missingId;
      }

      id = R.id.divider;
      TextView divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iv_arrow_up;
      ImageView ivArrowUp = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowUp == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.iv_view_more;
      ImageView ivViewMore = ViewBindings.findChildViewById(rootView, id);
      if (ivViewMore == null) {
        break missingId;
      }

      // This file binds R.id.layout as a ConstraintLayout, while the other cell bindings bind the
      // same id as a LinearLayout. The type must match this particular layout file.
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

      id = R.id.layout_delete;
      ConstraintLayout layoutDelete = ViewBindings.findChildViewById(rootView, id);
      if (layoutDelete == null) {
        break missingId;
      }

      id = R.id.layout_edit;
      ConstraintLayout layoutEdit = ViewBindings.findChildViewById(rootView, id);
      if (layoutEdit == null) {
        break missingId;
      }

      id = R.id.layout_view_more;
      ConstraintLayout layoutViewMore = ViewBindings.findChildViewById(rootView, id);
      if (layoutViewMore == null) {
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

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tv_family_member_label;
      TextView tvFamilyMemberLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvFamilyMemberLabel == null) {
        break missingId;
      }

      id = R.id.tv_family_member_name;
      TextView tvFamilyMemberName = ViewBindings.findChildViewById(rootView, id);
      if (tvFamilyMemberName == null) {
        break missingId;
      }

      id = R.id.tv_member_id;
      TextView tvMemberId = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberId == null) {
        break missingId;
      }

      id = R.id.tv_member_id_title;
      TextView tvMemberIdTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberIdTitle == null) {
        break missingId;
      }

      id = R.id.tv_rank;
      TextView tvRank = ViewBindings.findChildViewById(rootView, id);
      if (tvRank == null) {
        break missingId;
      }

      id = R.id.tv_username;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      id = R.id.tv_view_more;
      TextView tvViewMore = ViewBindings.findChildViewById(rootView, id);
      if (tvViewMore == null) {
        break missingId;
      }

      // The cast happens only after all twenty-three children are found, so a root of the wrong
      // type throws ClassCastException rather than the missing-view error.
      return new CellEntitlementRankingAosBinding((ConstraintLayout) rootView, clOne, clTwo, divider,
          ivArrowUp, ivDelete, ivEdit, ivViewMore, layout, layout1, layoutDelete, layoutEdit,
          layoutViewMore, memberImage, memberintial, tvDelete, tvEdit, tvFamilyMemberLabel,
          tvFamilyMemberName, tvMemberId, tvMemberIdTitle, tvRank, tvUsername, tvViewMore);
    }
    // id still holds the value assigned just before the break, so getResourceName turns the first
    // absent child's id into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is thrown as a NullPointerException, and only its message shows that a required
    // view was absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
