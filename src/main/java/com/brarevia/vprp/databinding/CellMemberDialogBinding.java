/*
 * Binds the eight child views of the cell_member_dialog layout to final fields under a
 * ConstraintLayout root. These include a MaterialCardView, an inner ConstraintLayout, an
 * AppCompatImageView and five text views. inflate builds the view tree and forwards the root to
 * bind; bind can also be used alone on a tree inflated elsewhere. bind finds each required ID in a
 * fixed order and creates the instance only when all eight are present, otherwise it throws naming
 * the first ID missing. The references are set once and never change.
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

public final class CellMemberDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The field named ivIcon holds a MaterialCardView, not an image view, so code using it must
   * treat it as a card container.
   */
  @NonNull
  public final MaterialCardView ivIcon;

  @NonNull
  public final ConstraintLayout layoutMember;

  @NonNull
  public final TextView memberintial;

  /**
   * An AppCompatImageView, so it takes the same image and click calls as any ImageView.
   */
  @NonNull
  public final AppCompatImageView threeDots;

  @NonNull
  public final TextView tvMemberIdTitle;

  @NonNull
  public final TextView txt;

  @NonNull
  public final TextView txtMemberId;

  @NonNull
  public final TextView txtSlno;

  /**
   * The constructor is private, so instances exist only after bind has found all eight views.
   */
  private CellMemberDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView ivIcon, @NonNull ConstraintLayout layoutMember,
      @NonNull TextView memberintial, @NonNull AppCompatImageView threeDots,
      @NonNull TextView tvMemberIdTitle, @NonNull TextView txt, @NonNull TextView txtMemberId,
      @NonNull TextView txtSlno) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.layoutMember = layoutMember;
    this.memberintial = memberintial;
    this.threeDots = threeDots;
    this.tvMemberIdTitle = tvMemberIdTitle;
    this.txt = txt;
    this.txtMemberId = txtMemberId;
    this.txtSlno = txtSlno;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellMemberDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no parent layout params apply and the caller must attach the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellMemberDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when attaching, so bind receives the layout's own root. addView below
    // does the attach.
    View root = inflater.inflate(R.layout.cell_member_dialog, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellMemberDialogBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // Each failed lookup breaks out with id still holding the failing ID, which the code after the
    // block reports.
    missingId: {
      id = R.id.iv_icon;
      // Lookups run in this fixed order, so when several views are absent the error names only the
      // first one.
      MaterialCardView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.layout_member;
      ConstraintLayout layoutMember = ViewBindings.findChildViewById(rootView, id);
      if (layoutMember == null) {
        break missingId;
      }

      id = R.id.memberintial;
      TextView memberintial = ViewBindings.findChildViewById(rootView, id);
      if (memberintial == null) {
        break missingId;
      }

      id = R.id.three_dots;
      AppCompatImageView threeDots = ViewBindings.findChildViewById(rootView, id);
      if (threeDots == null) {
        break missingId;
      }

      id = R.id.tv_member_id_title;
      TextView tvMemberIdTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberIdTitle == null) {
        break missingId;
      }

      id = R.id.txt;
      TextView txt = ViewBindings.findChildViewById(rootView, id);
      if (txt == null) {
        break missingId;
      }

      id = R.id.txt_memberId;
      TextView txtMemberId = ViewBindings.findChildViewById(rootView, id);
      if (txtMemberId == null) {
        break missingId;
      }

      id = R.id.txt_slno;
      // This is the last lookup. Reaching the return below means all eight views were found.
      TextView txtSlno = ViewBindings.findChildViewById(rootView, id);
      if (txtSlno == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout, otherwise a ClassCastException
      // is thrown.
      return new CellMemberDialogBinding((ConstraintLayout) rootView, ivIcon, layoutMember,
          memberintial, threeDots, tvMemberIdTitle, txt, txtMemberId, txtSlno);
    }
    // Resolves the int ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here makes a layout without a required view error at bind time, not later when a
    // field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
