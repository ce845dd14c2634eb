/*
 * Wraps the cell_entitlement_vo_ranking_mnjc layout, the largest of these cells, with twenty
 * required children: nested ConstraintLayouts, a plain divider view, three images, a
 * MaterialCardView and twelve text views. Callers get the views either by inflating through an
 * inflate overload or by passing an existing root to bind. Both routes rely on bind, which checks
 * the twenty ids one by one and builds the object through the private constructor only when all
 * were found. The view types here differ from the sibling cells, for example layout is a
 * ConstraintLayout rather than a LinearLayout, so code shared across these bindings cannot treat
 * that field as one type.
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

public final class CellEntitlementVoRankingMnjcBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind requires the root it receives to be a ConstraintLayout and casts it
   * to this type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraint1;

  /**
   * Typed as plain View, so any widget carrying the divider id passes the lookup without a class
   * check.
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
   * Declared as ConstraintLayout, so the view with the layout id in this layout must be one,
   * unlike the LinearLayout the sibling cells expect under the same id.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final ConstraintLayout layout1;

  /**
   * Looked up under R.id.member_Image and must be a MaterialCardView from the Material components
   * library.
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
  public final TextView txtBeneficiary;

  @NonNull
  public final TextView txtEdit;

  @NonNull
  public final TextView txtHeaderLastRank;

  @NonNull
  public final TextView txtHeaderMemberName;

  @NonNull
  public final TextView txtShg;

  @NonNull
  public final TextView txtShgRank;

  @NonNull
  public final TextView txtViewMore;

  @NonNull
  public final TextView txtVoRank;

  /**
   * Private, so instances come only from bind, which has already confirmed each of the twenty
   * views is non-null.
   */
  private CellEntitlementVoRankingMnjcBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraint1, @NonNull View divider, @NonNull ImageView imgDown,
      @NonNull ImageView imgEdit, @NonNull ImageView imgUp, @NonNull ConstraintLayout layout,
      @NonNull ConstraintLayout layout1, @NonNull MaterialCardView memberImage,
      @NonNull TextView memberintial, @NonNull TextView tvMemberId,
      @NonNull TextView tvMemberIdTitle, @NonNull TextView txtBeneficiary,
      @NonNull TextView txtEdit, @NonNull TextView txtHeaderLastRank,
      @NonNull TextView txtHeaderMemberName, @NonNull TextView txtShg,
      @NonNull TextView txtShgRank, @NonNull TextView txtViewMore, @NonNull TextView txtVoRank) {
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
    this.tvMemberId = tvMemberId;
    this.tvMemberIdTitle = tvMemberIdTitle;
    this.txtBeneficiary = txtBeneficiary;
    this.txtEdit = txtEdit;
    this.txtHeaderLastRank = txtHeaderLastRank;
    this.txtHeaderMemberName = txtHeaderMemberName;
    this.txtShg = txtShg;
    this.txtShgRank = txtShgRank;
    this.txtViewMore = txtViewMore;
    this.txtVoRank = txtVoRank;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent, so the root is inflated without container LayoutParams and left
   * unattached.
   */
  @NonNull
  public static CellEntitlementVoRankingMnjcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellEntitlementVoRankingMnjcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root LayoutParams matching parent without
    // attaching it, keeping the inflated root as the view bind works on.
    View root = inflater.inflate(R.layout.cell_entitlement_vo_ranking_mnjc, parent, false);
    // attachToParent true requires a non-null parent because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the ids in the order of the constructor's parameters, from constraint_1 to txt_voRank;
   * when several are absent, the earliest in that order is named in the exception.
   */
  @NonNull
  public static CellEntitlementVoRankingMnjcBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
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
      // The inferred type here is ConstraintLayout, so a view with id layout of another class
      // throws ClassCastException at this assignment rather than reaching the null check.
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
      // Same rule with MaterialCardView: a plain CardView or other view with this id fails the
      // cast.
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

      id = R.id.txt_shg;
      TextView txtShg = ViewBindings.findChildViewById(rootView, id);
      if (txtShg == null) {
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

      id = R.id.txt_voRank;
      TextView txtVoRank = ViewBindings.findChildViewById(rootView, id);
      if (txtVoRank == null) {
        break missingId;
      }

      // All twenty views are present at this point, but the cast of rootView can still throw
      // ClassCastException if the root is not a ConstraintLayout.
      return new CellEntitlementVoRankingMnjcBinding((ConstraintLayout) rootView, constraint1,
          divider, imgDown, imgEdit, imgUp, layout, layout1, memberImage, memberintial, tvMemberId,
          tvMemberIdTitle, txtBeneficiary, txtEdit, txtHeaderLastRank, txtHeaderMemberName, txtShg,
          txtShgRank, txtViewMore, txtVoRank);
    }
    // Example: if everything up to txt_view_more is found but txt_view_more itself is absent, id
    // holds R.id.txt_view_more and the message ends with id/txt_view_more.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
