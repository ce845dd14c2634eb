/*
 * Gives typed access to the ten child views of the cell_members_lh layout. The inflate methods
 * create the tree and hand its root to bind, which finds each child, checks it is present and
 * passes them all to the private constructor. The view set matches CellMembersBinding except in
 * two places: add_profile is a text view here rather than an image, and icon_layout takes the
 * place of the check box. The root must be a ConstraintLayout, and a missing child makes bind
 * throw with the id's resource name.
 */
package com.brarevia.vprp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.brarevia.vprp.R;

/**
 * Immutable after bind returns: each public field is final and refers into the one inflated tree.
 */
public final class CellMembersLhBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView addProfile;

  @NonNull
  public final ConstraintLayout iconLayout;

  @NonNull
  public final AppCompatImageView img;

  @NonNull
  public final MaterialCardView ivIcon;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView memberintial;

  @NonNull
  public final TextView tvMemberId;

  @NonNull
  public final TextView tvMemberIdTitle;

  @NonNull
  public final TextView txtMember;

  @NonNull
  public final TextView txtSlno;

  /**
   * Reachable only from bind, so every argument has already passed that method's null checks.
   */
  private CellMembersLhBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView addProfile, @NonNull ConstraintLayout iconLayout,
      @NonNull AppCompatImageView img, @NonNull MaterialCardView ivIcon,
      @NonNull ConstraintLayout layout, @NonNull TextView memberintial,
      @NonNull TextView tvMemberId, @NonNull TextView tvMemberIdTitle, @NonNull TextView txtMember,
      @NonNull TextView txtSlno) {
    this.rootView = rootView;
    this.addProfile = addProfile;
    this.iconLayout = iconLayout;
    this.img = img;
    this.ivIcon = ivIcon;
    this.layout = layout;
    this.memberintial = memberintial;
    this.tvMemberId = tvMemberId;
    this.tvMemberIdTitle = tvMemberIdTitle;
    this.txtMember = txtMember;
    this.txtSlno = txtSlno;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellMembersLhBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree with no parent, so the root receives no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellMembersLhBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The last argument is false, so inflate returns the cell root itself, with layout params
    // taken from parent when one is given. Attaching is left to the step below.
    View root = inflater.inflate(R.layout.cell_members_lh, parent, false);
    if (attachToParent) {
      // Calls parent.addView directly, so attachToParent may be true only when a non-null parent
      // is supplied.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellMembersLhBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view, whose id is then reported.
    int id;
    missingId: {
      id = R.id.add_profile;
      // add_profile is assigned to an AppCompatTextView here, so if the layout held an image view
      // under this id, the assignment would throw ClassCastException instead of returning null.
      AppCompatTextView addProfile = ViewBindings.findChildViewById(rootView, id);
      if (addProfile == null) {
        break missingId;
      }

      // icon_layout is required like every other view: its absence stops binding and is reported
      // by name.
      id = R.id.icon_layout;
      ConstraintLayout iconLayout = ViewBindings.findChildViewById(rootView, id);
      if (iconLayout == null) {
        break missingId;
      }

      id = R.id.img;
      AppCompatImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      MaterialCardView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.layout;
      ConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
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

      id = R.id.txt_member;
      TextView txtMember = ViewBindings.findChildViewById(rootView, id);
      if (txtMember == null) {
        break missingId;
      }

      id = R.id.txt_slno;
      TextView txtSlno = ViewBindings.findChildViewById(rootView, id);
      if (txtSlno == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other view type throws
      // ClassCastException here after all lookups have succeeded.
      return new CellMembersLhBinding((ConstraintLayout) rootView, addProfile, iconLayout, img,
          ivIcon, layout, memberintial, tvMemberId, tvMemberIdTitle, txtMember, txtSlno);
    }
    // Only reached after a break; id keeps the value of the lookup that failed, so the message
    // names that view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
