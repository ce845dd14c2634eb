/*
 * Gives typed access to the views of the cell_entitlement_ranking_op layout. Inflation and binding
 * are split: inflate creates the tree, and bind walks 27 required child ids in a fixed order and
 * fails on the first that is absent. Only a complete set of views reaches the private constructor,
 * which stores each in a final field. After that the binding is a fixed bundle of references, with
 * getRoot returning the top ConstraintLayout.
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
 * Obtainable only through bind, so any instance a caller holds has all 27 view fields and the root
 * filled with non-null views.
 */
public final class CellEntitlementRankingOpBinding implements ViewBinding {
  /**
   * Private so that access goes through getRoot, whose return type is narrowed to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is one child found by bind under rootView. Being final, it keeps pointing at
   * that view for the life of the binding, even if the view is later removed from the tree.
   */
  @NonNull
  public final ConstraintLayout clOne;

  @NonNull
  public final ConstraintLayout clTwo;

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
  public final TextView tvLastYearRankLabel;

  @NonNull
  public final TextView tvLastYearRankName;

  @NonNull
  public final TextView tvMemberId;

  @NonNull
  public final TextView tvMemberIdTitle;

  @NonNull
  public final TextView tvRank;

  @NonNull
  public final TextView tvRankingReasonLabel;

  @NonNull
  public final TextView tvRankingReasonName;

  @NonNull
  public final TextView tvUsername;

  @NonNull
  public final TextView tvViewMore;

  /**
   * Parameters arrive in the same order as the lookups in bind and are copied one to one into
   * fields. Since most share the types TextView or ConstraintLayout, a reordering would not be
   * caught by the compiler.
   */
  private CellEntitlementRankingOpBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clOne, @NonNull ConstraintLayout clTwo, @NonNull TextView divider,
      @NonNull ImageView ivArrowUp, @NonNull ImageView ivDelete, @NonNull ImageView ivEdit,
      @NonNull ImageView ivViewMore, @NonNull ConstraintLayout layout,
      @NonNull ConstraintLayout layout1, @NonNull ConstraintLayout layoutDelete,
      @NonNull ConstraintLayout layoutEdit, @NonNull ConstraintLayout layoutViewMore,
      @NonNull MaterialCardView memberImage, @NonNull TextView memberintial,
      @NonNull TextView tvDelete, @NonNull TextView tvEdit, @NonNull TextView tvFamilyMemberLabel,
      @NonNull TextView tvFamilyMemberName, @NonNull TextView tvLastYearRankLabel,
      @NonNull TextView tvLastYearRankName, @NonNull TextView tvMemberId,
      @NonNull TextView tvMemberIdTitle, @NonNull TextView tvRank,
      @NonNull TextView tvRankingReasonLabel, @NonNull TextView tvRankingReasonName,
      @NonNull TextView tvUsername, @NonNull TextView tvViewMore) {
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
    this.tvLastYearRankLabel = tvLastYearRankLabel;
    this.tvLastYearRankName = tvLastYearRankName;
    this.tvMemberId = tvMemberId;
    this.tvMemberIdTitle = tvMemberIdTitle;
    this.tvRank = tvRank;
    this.tvRankingReasonLabel = tvRankingReasonLabel;
    this.tvRankingReasonName = tvRankingReasonName;
    this.tvUsername = tvUsername;
    this.tvViewMore = tvViewMore;
  }

  /**
   * Hands back the exact view bind was given, with no lookup.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to the three-argument form with no parent and no attaching, so root layout
   * parameters from the XML are not applied against any container.
   */
  @NonNull
  public static CellEntitlementRankingOpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches directly. The root is added by hand only when attachToParent is true,
   * so the value passed to bind is always the layout's own root and not the parent. A true flag
   * with a null parent fails at the addView call.
   */
  @NonNull
  public static CellEntitlementRankingOpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only to generate fitting layout parameters for the root at
    // this point.
    View root = inflater.inflate(R.layout.cell_entitlement_ranking_op, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws here after attaching, the incomplete root stays inside parent.
    return bind(root);
  }

  @NonNull
  public static CellEntitlementRankingOpBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A null result at any step jumps past the return to the code after this block, where id names
    // the failed lookup. For instance, a layout lacking tv_member_id leaves id as
    // R.id.tv_member_id after the twenty-first check, and every later lookup is skipped.
    missingId: {
      id = R.id.cl_one;
      // The generic lookup casts to the assigned type, so an id bound to a view of a different
      // class throws ClassCastException instead of reaching the missing-id path. A non-ViewGroup
      // root yields null here and reports cl_one.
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

      id = R.id.tv_last_year_rank_label;
      TextView tvLastYearRankLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLastYearRankLabel == null) {
        break missingId;
      }

      id = R.id.tv_last_year_rank_name;
      TextView tvLastYearRankName = ViewBindings.findChildViewById(rootView, id);
      if (tvLastYearRankName == null) {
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

      id = R.id.tv_ranking_reason_label;
      TextView tvRankingReasonLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvRankingReasonLabel == null) {
        break missingId;
      }

      id = R.id.tv_ranking_reason_name;
      TextView tvRankingReasonName = ViewBindings.findChildViewById(rootView, id);
      if (tvRankingReasonName == null) {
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

      // Reached only when every lookup found its view. The cast then requires the layout root to
      // be a ConstraintLayout, or ClassCastException is thrown.
      return new CellEntitlementRankingOpBinding((ConstraintLayout) rootView, clOne, clTwo, divider,
          ivArrowUp, ivDelete, ivEdit, ivViewMore, layout, layout1, layoutDelete, layoutEdit,
          layoutViewMore, memberImage, memberintial, tvDelete, tvEdit, tvFamilyMemberLabel,
          tvFamilyMemberName, tvLastYearRankLabel, tvLastYearRankName, tvMemberId, tvMemberIdTitle,
          tvRank, tvRankingReasonLabel, tvRankingReasonName, tvUsername, tvViewMore);
    }
    // Turns the numeric id into its full resource name, for example
    // "com.brarevia.vprp:id/tv_view_more", so the error names the view. An id unknown to these
    // resources throws instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing immediately with the view's name makes a layout missing an id stop here, instead of
    // causing a null dereference somewhere that uses the field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
