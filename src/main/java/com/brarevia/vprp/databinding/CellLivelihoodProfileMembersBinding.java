/*
 * Binds nine views of the cell_livelihood_profile_members layout to final fields, mixing the
 * AppCompatImageView, MaterialCardView, ConstraintLayout and TextView types. Callers either
 * inflate the layout through one of the two inflate overloads or pass an already inflated root to
 * bind. bind tries each id in a fixed order and builds the binding through the private constructor
 * once all nine are found. Otherwise it throws a NullPointerException naming the first missing id.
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

public final class CellLivelihoodProfileMembersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView addProfile;

  @NonNull
  public final AppCompatImageView img;

  @NonNull
  public final MaterialCardView ivIcon;

  /**
   * A ConstraintLayout found by id below the root, separate from rootView even though both have
   * the same type.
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

  private CellLivelihoodProfileMembersBinding(@NonNull ConstraintLayout rootView,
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
  public static CellLivelihoodProfileMembersBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, layout params declared on the layout's root element are not applied when it
    // is inflated.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellLivelihoodProfileMembersBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_livelihood_profile_members, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellLivelihoodProfileMembersBinding bind(@NonNull View rootView) {
    // Tracks the id of each lookup so a missing view can be named in the exception.
    int id;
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
      // The returned type is inferred from the declared variable, so if iv_icon is not a
      // MaterialCardView in the layout this assignment fails with ClassCastException.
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

      // Every lookup has succeeded when control reaches here; rootView itself must be a
      // ConstraintLayout for the cast to pass.
      return new CellLivelihoodProfileMembersBinding((ConstraintLayout) rootView, addProfile, img,
          ivIcon, layout, memberintial, tvMemberId, tvMemberIdTitle, txtMember, txtSlno);
    }
    // Example: if add_profile, img and iv_icon resolve but layout does not, id is R.id.layout and
    // the message ends with that id's full resource name; later ids such as txt_slno are never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
