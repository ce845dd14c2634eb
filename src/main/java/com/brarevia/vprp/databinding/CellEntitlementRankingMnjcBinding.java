/*
 * Holds typed references to the views of the cell_entitlement_ranking_mnjc layout so callers can
 * reach each one without repeated id lookups. Either inflate overload builds the view tree and
 * passes its root to bind. Bind looks up each required child by id in a fixed order, then either
 * hands them all to the private constructor or throws, naming the first id it could not find. The
 * resulting object never changes: every field is final and set once, and getRoot returns the same
 * ConstraintLayout that bind received.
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
 * The constructor is private, so instances exist only through bind, and every instance holds a
 * non-null reference in each of its view fields.
 */
public final class CellEntitlementRankingMnjcBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as ConstraintLayout rather
   * than plain View, a covariant return the ViewBinding interface permits.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below points at one descendant of rootView that bind found. They are final,
   * so inflating the layout again means building a new binding rather than updating this one.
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
   * Only bind calls this, after all 27 lookups have succeeded. The argument order must match the
   * field list, because many parameters share a type and swapping two TextViews would compile but
   * wire the wrong views.
   */
  private CellEntitlementRankingMnjcBinding(@NonNull ConstraintLayout rootView,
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
   * Returns the root passed to bind, which is the view to add to a hierarchy or hand to whatever
   * holds this binding.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the layout parameters written on the root element are not
   * resolved against any container. Use the three-argument form when a parent is known.
   */
  @NonNull
  public static CellEntitlementRankingMnjcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attach set to false and adds the root itself when asked. That way
   * LayoutInflater returns the inflated root rather than the parent, and bind receives the
   * layout's own top view. When attachToParent is true, parent must be non-null, since addView is
   * called on it directly.
   */
  @NonNull
  public static CellEntitlementRankingMnjcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent still lets the inflater build layout parameters suited to the parent's type,
    // even though attaching is deferred.
    View root = inflater.inflate(R.layout.cell_entitlement_ranking_mnjc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // When attachToParent is true, the root is already in parent by the time bind runs, so a
    // missing child makes bind throw after that addView.
    return bind(root);
  }

  @NonNull
  public static CellEntitlementRankingMnjcBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // On null, every lookup breaks out of this labeled block and skips the return below, so
    // control reaches the throw with id still holding the lookup that failed. For example, a
    // layout without layout_edit breaks at the eleventh check with id equal to R.id.layout_edit.
    missingId: {
      id = R.id.cl_one;
      // The result type is taken from the assignment, so a view with this id but of another class
      // fails with ClassCastException here instead of the missing-view error. If rootView is not a
      // ViewGroup, no child can be found, and the error names cl_one.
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

      // The cast assumes the layout's root element is a ConstraintLayout. A root of another class
      // passes every lookup and then fails here with ClassCastException.
      return new CellEntitlementRankingMnjcBinding((ConstraintLayout) rootView, clOne, clTwo,
          divider, ivArrowUp, ivDelete, ivEdit, ivViewMore, layout, layout1, layoutDelete,
          layoutEdit, layoutViewMore, memberImage, memberintial, tvDelete, tvEdit,
          tvFamilyMemberLabel, tvFamilyMemberName, tvLastYearRankLabel, tvLastYearRankName,
          tvMemberId, tvMemberIdTitle, tvRank, tvRankingReasonLabel, tvRankingReasonName,
          tvUsername, tvViewMore);
    }
    // The name comes from the current resources, for example "com.brarevia.vprp:id/tv_rank". It throws
    // Resources.NotFoundException if the id is not in those resources.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is reported as a NullPointerException at bind time rather than surfacing
    // later, when code would dereference a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
