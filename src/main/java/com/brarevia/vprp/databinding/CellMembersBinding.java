/*
 * Wraps the cell_members layout so callers get typed, non-null references to its ten child views
 * without looking each one up by id. Both inflate methods build the view tree and pass its root to
 * bind. bind resolves every child in a fixed order and creates the instance through the private
 * constructor, and it can also be called on a view inflated elsewhere. The root must be a
 * ConstraintLayout, and if any child is missing, bind throws instead of returning a partly filled
 * binding.
 */
package com.brarevia.vprp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.brarevia.vprp.R;

/**
 * Every field is final and is set once by bind, so a binding always points at the views of the
 * single tree it was built from.
 */
public final class CellMembersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView addProfile;

  @NonNull
  public final CheckBox chkstate;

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
   * Private so that instances come only from bind, which has already checked each argument for
   * null.
   */
  private CellMembersBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView addProfile, @NonNull CheckBox chkstate,
      @NonNull AppCompatImageView img, @NonNull MaterialCardView ivIcon,
      @NonNull ConstraintLayout layout, @NonNull TextView memberintial,
      @NonNull TextView tvMemberId, @NonNull TextView tvMemberIdTitle, @NonNull TextView txtMember,
      @NonNull TextView txtSlno) {
    this.rootView = rootView;
    this.addProfile = addProfile;
    this.chkstate = chkstate;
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
  public static CellMembersBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to take layout params from, and the new tree
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellMembersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive layout params from it, while false makes inflate
    // return the cell's own root rather than the parent, which is the view bind expects.
    View root = inflater.inflate(R.layout.cell_members, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, because addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellMembersBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view, whose id is then reported.
    int id;
    missingId: {
      // The order of the checks decides which id is reported when several views are missing:
      // add_profile is checked first and txt_slno last.
      id = R.id.add_profile;
      AppCompatImageView addProfile = ViewBindings.findChildViewById(rootView, id);
      if (addProfile == null) {
        break missingId;
      }

      id = R.id.chkstate;
      CheckBox chkstate = ViewBindings.findChildViewById(rootView, id);
      if (chkstate == null) {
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

      // The cast throws ClassCastException if bind is given a root that is not a ConstraintLayout,
      // for example a view inflated from another layout.
      return new CellMembersBinding((ConstraintLayout) rootView, addProfile, chkstate, img, ivIcon,
          layout, memberintial, tvMemberId, tvMemberIdTitle, txtMember, txtSlno);
    }
    // Reached only through a break, so id still holds the failed lookup's resource id, which
    // getResourceName turns into a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
