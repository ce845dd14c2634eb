/*
 * Gives typed access to the eighteen child views of the cell_livelihood_vo_plan_list layout, from
 * the up and down arrow images to the header and value text views and the member card. inflate
 * builds the view tree, adds it to a parent if asked, and hands it to bind; bind looks up each
 * child by id in a fixed order and builds the holder only when none is absent, otherwise it throws
 * and names the first absent id. The views are only held here, not configured: text, visibility
 * and click handling are left to whatever code owns the binding.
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
 * Every field is final and set by the private constructor, so a binding keeps pointing at the same
 * views for the life of the inflated cell.
 */
public final class CellLivelihoodVoPlanListBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view given to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraint1;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView imgDown;

  @NonNull
  public final ImageView imgUp;

  /**
   * Here the view with the layout id is a ConstraintLayout, unlike the LinearLayout fields named
   * layout in the ranking-cell bindings, so code shared across those bindings cannot treat this
   * field the same way.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final ConstraintLayout layout1;

  /**
   * Typed as a MaterialCardView, not an ImageView.
   */
  @NonNull
  public final MaterialCardView memberImage;

  @NonNull
  public final TextView memberintial;

  @NonNull
  public final TextView tvMemberId;

  @NonNull
  public final TextView tvMemberIdTitle;

  @NonNull
  public final TextView txtActivity;

  @NonNull
  public final TextView txtBeneficiary;

  @NonNull
  public final TextView txtHeaderActivity;

  @NonNull
  public final TextView txtHeaderMemberName;

  @NonNull
  public final TextView txtHeaderType;

  @NonNull
  public final TextView txtShg;

  @NonNull
  public final TextView txtType;

  @NonNull
  public final TextView txtViewMore;

  private CellLivelihoodVoPlanListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraint1, @NonNull View divider, @NonNull ImageView imgDown,
      @NonNull ImageView imgUp, @NonNull ConstraintLayout layout,
      @NonNull ConstraintLayout layout1, @NonNull MaterialCardView memberImage,
      @NonNull TextView memberintial, @NonNull TextView tvMemberId,
      @NonNull TextView tvMemberIdTitle, @NonNull TextView txtActivity,
      @NonNull TextView txtBeneficiary, @NonNull TextView txtHeaderActivity,
      @NonNull TextView txtHeaderMemberName, @NonNull TextView txtHeaderType,
      @NonNull TextView txtShg, @NonNull TextView txtType, @NonNull TextView txtViewMore) {
    this.rootView = rootView;
    this.constraint1 = constraint1;
    this.divider = divider;
    this.imgDown = imgDown;
    this.imgUp = imgUp;
    this.layout = layout;
    this.layout1 = layout1;
    this.memberImage = memberImage;
    this.memberintial = memberintial;
    this.tvMemberId = tvMemberId;
    this.tvMemberIdTitle = tvMemberIdTitle;
    this.txtActivity = txtActivity;
    this.txtBeneficiary = txtBeneficiary;
    this.txtHeaderActivity = txtHeaderActivity;
    this.txtHeaderMemberName = txtHeaderMemberName;
    this.txtHeaderType = txtHeaderType;
    this.txtShg = txtShg;
    this.txtType = txtType;
    this.txtViewMore = txtViewMore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellLivelihoodVoPlanListBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without parent layout parameters until it is attached
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellLivelihoodVoPlanListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always off at this call so the inflater returns the cell root; the parent is
    // used only to build layout parameters.
    View root = inflater.inflate(R.layout.cell_livelihood_vo_plan_list, parent, false);
    // A true attachToParent with a null parent fails on the next line, so callers must pair them.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellLivelihoodVoPlanListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order below and stop at the first one that returns null; id keeps that
    // view's id, so the message after the block names it. For example, if img_up is absent,
    // constraint_1, divider and img_down are found first, the search stops at img_up, and no later
    // view is looked up.
    missingId: {
      id = R.id.constraint_1;
      // Each assignment carries an implicit cast to the declared type, so a view with the right id
      // but another class throws ClassCastException here instead of taking the null branch.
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
      MaterialCardView memberImage = ViewBindings.findChildViewById(rootView, id);
      if (memberImage == null) {
        break missingId;
      }

      id = R.id.memberintial;
      TextView memberintial = ViewBindings.findChildViewById(rootView, id);
      if (memberintial == null) {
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

      id = R.id.txt_activity;
      TextView txtActivity = ViewBindings.findChildViewById(rootView, id);
      if (txtActivity == null) {
        break missingId;
      }

      id = R.id.txt_beneficiary;
      TextView txtBeneficiary = ViewBindings.findChildViewById(rootView, id);
      if (txtBeneficiary == null) {
        break missingId;
      }

      id = R.id.txt_header_activity;
      TextView txtHeaderActivity = ViewBindings.findChildViewById(rootView, id);
      if (txtHeaderActivity == null) {
        break missingId;
      }

      id = R.id.txt_header_memberName;
      TextView txtHeaderMemberName = ViewBindings.findChildViewById(rootView, id);
      if (txtHeaderMemberName == null) {
        break missingId;
      }

      id = R.id.txt_header_type;
      TextView txtHeaderType = ViewBindings.findChildViewById(rootView, id);
      if (txtHeaderType == null) {
        break missingId;
      }

      id = R.id.txtShg;
      TextView txtShg = ViewBindings.findChildViewById(rootView, id);
      if (txtShg == null) {
        break missingId;
      }

      id = R.id.txt_type;
      TextView txtType = ViewBindings.findChildViewById(rootView, id);
      if (txtType == null) {
        break missingId;
      }

      id = R.id.txt_view_more;
      TextView txtViewMore = ViewBindings.findChildViewById(rootView, id);
      if (txtViewMore == null) {
        break missingId;
      }

      // Reached only after all eighteen views were found; the cast requires the root given to bind
      // to be a ConstraintLayout.
      return new CellLivelihoodVoPlanListBinding((ConstraintLayout) rootView, constraint1, divider,
          imgDown, imgUp, layout, layout1, memberImage, memberintial, tvMemberId, tvMemberIdTitle,
          txtActivity, txtBeneficiary, txtHeaderActivity, txtHeaderMemberName, txtHeaderType,
          txtShg, txtType, txtViewMore);
    }
    // Converts the id of the first absent view into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
