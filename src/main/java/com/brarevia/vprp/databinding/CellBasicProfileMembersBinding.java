/*
 * Provides typed references to the nine child views of the cell_basic_profile_members layout under
 * its ConstraintLayout root: two AppCompatImageViews, a MaterialCardView, a nested
 * ConstraintLayout and five TextViews. Callers obtain an instance from inflate, which inflates the
 * layout and passes the root to bind, or from bind on an existing view. bind resolves every child
 * once, so later access is a field read rather than an id search, and a layout missing any of the
 * nine fails immediately.
 */
package com.brarevia.vprp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.brarevia.vprp.R;

public final class CellBasicProfileMembersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView addProfile;

  @NonNull
  public final AppCompatImageView img;

  /**
   * Typed as MaterialCardView, so the view with this id must be a card view; any other type throws
   * ClassCastException during bind.
   */
  @NonNull
  public final MaterialCardView ivIcon;

  /**
   * Found among the root's descendants, so it is a different view from rootView, which getRoot
   * returns.
   */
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
   * Several parameters share a type (AppCompatImageView twice, TextView five times), so arguments
   * passed in the wrong order would still compile but put views in the wrong fields. bind passes
   * them in declaration order.
   */
  private CellBasicProfileMembersBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView addProfile, @NonNull AppCompatImageView img,
      @NonNull MaterialCardView ivIcon, @NonNull ConstraintLayout layout,
      @NonNull TextView memberintial, @NonNull TextView tvMemberId,
      @NonNull TextView tvMemberIdTitle, @NonNull TextView txtMember, @NonNull TextView txtSlno) {
    this.rootView = rootView;
    this.addProfile = addProfile;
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
  public static CellBasicProfileMembersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent false, the parent only shapes the root's layout params and the caller adds
   * the view later. With true, the view is added immediately, which needs a non-null parent.
   */
  @NonNull
  public static CellBasicProfileMembersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_basic_profile_members, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellBasicProfileMembersBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    // The nine lookups run in the order add_profile, img, iv_icon, layout, memberintial,
    // tv_member_id, tv_member_id_title, txt_member, txt_slno. The first one that returns null
    // stops the search, and its id is the one reported.
    missingId: {
      id = R.id.add_profile;
      AppCompatImageView addProfile = ViewBindings.findChildViewById(rootView, id);
      if (addProfile == null) {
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

      // The root must be a ConstraintLayout for this cast. Otherwise ClassCastException is thrown
      // after all nine children have been found.
      return new CellBasicProfileMembersBinding((ConstraintLayout) rootView, addProfile, img, ivIcon,
          layout, memberintial, tvMemberId, tvMemberIdTitle, txtMember, txtSlno);
    }
    // Only reached through a break. id still holds the failing lookup, so the exception points to
    // a single missing view even if later ones would also be absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
