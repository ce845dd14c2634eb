/*
 * Binds the 27 child views of one member list cell to final fields: seven ConstraintLayouts, four
 * ImageViews, one MaterialCardView and fifteen TextViews. The root stays private behind getRoot.
 * inflate builds the layout detached from any parent, optionally adds it, and passes the root to
 * bind. bind checks every id in declaration order and returns the binding only when all 27 are
 * present; the first absent one ends the search with a NullPointerException naming it. The object
 * keeps no other state, so one instance maps to one view tree for its lifetime.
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

public final class CellRankingMemberListBinding implements ViewBinding {
  /**
   * The outermost view of the cell, returned by getRoot as a ConstraintLayout; it is not one of
   * the 27 looked-up children.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clOne;

  @NonNull
  public final ConstraintLayout clTwo;

  /**
   * Declared as a TextView, so the element with id divider must be a TextView or a subclass for
   * bind to succeed.
   */
  @NonNull
  public final TextView divider;

  @NonNull
  public final ImageView ivArrowUp;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivSummary;

  @NonNull
  public final ImageView ivViewMore;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final ConstraintLayout layout1;

  @NonNull
  public final ConstraintLayout layoutEdit;

  @NonNull
  public final ConstraintLayout layoutSummary;

  @NonNull
  public final ConstraintLayout layoutViewMore;

  /**
   * Typed as MaterialCardView, so card-specific setters such as stroke color or corner radius are
   * available without a cast.
   */
  @NonNull
  public final MaterialCardView memberImage;

  @NonNull
  public final TextView memberintial;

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
  public final TextView tvMembersLabel;

  @NonNull
  public final TextView tvSummary;

  @NonNull
  public final TextView tvUsername;

  @NonNull
  public final TextView tvViewMore;

  @NonNull
  public final TextView txtNoOfMems;

  @NonNull
  public final TextView txtRank;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * Parameters follow the field and lookup order, and because many share a type, swapping two
   * same-typed arguments would still compile.
   */
  private CellRankingMemberListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clOne, @NonNull ConstraintLayout clTwo, @NonNull TextView divider,
      @NonNull ImageView ivArrowUp, @NonNull ImageView ivEdit, @NonNull ImageView ivSummary,
      @NonNull ImageView ivViewMore, @NonNull ConstraintLayout layout,
      @NonNull ConstraintLayout layout1, @NonNull ConstraintLayout layoutEdit,
      @NonNull ConstraintLayout layoutSummary, @NonNull ConstraintLayout layoutViewMore,
      @NonNull MaterialCardView memberImage, @NonNull TextView memberintial,
      @NonNull TextView tvEdit, @NonNull TextView tvFamilyMemberLabel,
      @NonNull TextView tvFamilyMemberName, @NonNull TextView tvLastYearRankLabel,
      @NonNull TextView tvLastYearRankName, @NonNull TextView tvMemberId,
      @NonNull TextView tvMemberIdTitle, @NonNull TextView tvMembersLabel,
      @NonNull TextView tvSummary, @NonNull TextView tvUsername, @NonNull TextView tvViewMore,
      @NonNull TextView txtNoOfMems, @NonNull TextView txtRank) {
    this.rootView = rootView;
    this.clOne = clOne;
    this.clTwo = clTwo;
    this.divider = divider;
    this.ivArrowUp = ivArrowUp;
    this.ivEdit = ivEdit;
    this.ivSummary = ivSummary;
    this.ivViewMore = ivViewMore;
    this.layout = layout;
    this.layout1 = layout1;
    this.layoutEdit = layoutEdit;
    this.layoutSummary = layoutSummary;
    this.layoutViewMore = layoutViewMore;
    this.memberImage = memberImage;
    this.memberintial = memberintial;
    this.tvEdit = tvEdit;
    this.tvFamilyMemberLabel = tvFamilyMemberLabel;
    this.tvFamilyMemberName = tvFamilyMemberName;
    this.tvLastYearRankLabel = tvLastYearRankLabel;
    this.tvLastYearRankName = tvLastYearRankName;
    this.tvMemberId = tvMemberId;
    this.tvMemberIdTitle = tvMemberIdTitle;
    this.tvMembersLabel = tvMembersLabel;
    this.tvSummary = tvSummary;
    this.tvUsername = tvUsername;
    this.tvViewMore = tvViewMore;
    this.txtNoOfMems = txtNoOfMems;
    this.txtRank = txtRank;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellRankingMemberListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root element's XML layout params are not applied at
    // inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellRankingMemberListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the return value is the cell root rather than the parent; addView then
    // attaches it only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.cell_ranking_member_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Runs up to 27 lookups against one root; since the fields are final, the result can be kept and
   * reused for as long as that root lives.
   */
  @NonNull
  public static CellRankingMemberListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    missingId: {
      // Lookups run from cl_one to txt_rank; the first null jumps past the constructor with id
      // naming that view, so later views are never searched.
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
      // A view found under this id but of a type other than the declared one fails with
      // ClassCastException at the assignment, before the null check.
      TextView divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iv_arrow_up;
      ImageView ivArrowUp = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowUp == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.iv_summary;
      ImageView ivSummary = ViewBindings.findChildViewById(rootView, id);
      if (ivSummary == null) {
        break missingId;
      }

      id = R.id.iv_view_more;
      ImageView ivViewMore = ViewBindings.findChildViewById(rootView, id);
      if (ivViewMore == null) {
        break missingId;
      }

      // R.id.layout and R.id.layout1 are separate ids; both must resolve to ConstraintLayout
      // instances in this cell.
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

      id = R.id.layout_edit;
      ConstraintLayout layoutEdit = ViewBindings.findChildViewById(rootView, id);
      if (layoutEdit == null) {
        break missingId;
      }

      id = R.id.layout_summary;
      ConstraintLayout layoutSummary = ViewBindings.findChildViewById(rootView, id);
      if (layoutSummary == null) {
        break missingId;
      }

      id = R.id.layout_view_more;
      ConstraintLayout layoutViewMore = ViewBindings.findChildViewById(rootView, id);
      if (layoutViewMore == null) {
        break missingId;
      }

      // findChildViewById matches the integer id, so the capital letter in member_Image matters
      // only for the resource name shown in an error.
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

      id = R.id.tv_members_label;
      TextView tvMembersLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvMembersLabel == null) {
        break missingId;
      }

      id = R.id.tv_summary;
      TextView tvSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvSummary == null) {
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

      // From here only two checks remain; a cell missing just txt_rank passes all 26 earlier
      // checks before failing.
      id = R.id.txt_noOfMems;
      TextView txtNoOfMems = ViewBindings.findChildViewById(rootView, id);
      if (txtNoOfMems == null) {
        break missingId;
      }

      id = R.id.txt_rank;
      TextView txtRank = ViewBindings.findChildViewById(rootView, id);
      if (txtRank == null) {
        break missingId;
      }

      // Every local here is non-null because each null check above exits the block; the root cast
      // expects a ConstraintLayout and throws ClassCastException otherwise.
      return new CellRankingMemberListBinding((ConstraintLayout) rootView, clOne, clTwo, divider,
          ivArrowUp, ivEdit, ivSummary, ivViewMore, layout, layout1, layoutEdit, layoutSummary,
          layoutViewMore, memberImage, memberintial, tvEdit, tvFamilyMemberLabel, tvFamilyMemberName,
          tvLastYearRankLabel, tvLastYearRankName, tvMemberId, tvMemberIdTitle, tvMembersLabel,
          tvSummary, tvUsername, tvViewMore, txtNoOfMems, txtRank);
    }
    // Example: for a root missing both tv_summary and tv_username, id was last set to
    // R.id.tv_summary when the break ran, so only tv_summary is reported even though two views are
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
