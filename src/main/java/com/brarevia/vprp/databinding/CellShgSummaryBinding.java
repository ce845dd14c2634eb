/*
 * Exposes the cell_shg_summary layout's ConstraintLayout root and eight required children,
 * including two nested ConstraintLayouts, layout and layout1. Either inflate overload produces the
 * view tree and calls bind. bind resolves the children one by one and returns a binding only when
 * every one exists. The first failed lookup ends binding with an exception naming that id, so a
 * constructed instance always has all fields populated.
 */
package com.brarevia.vprp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.brarevia.vprp.R;

public final class CellShgSummaryBinding implements ViewBinding {
  /**
   * The view handed to bind, cast to ConstraintLayout, so the layout's top element must be of that
   * type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * layout and layout1 are separate children with distinct ids, each found by its own lookup;
   * neither is the root.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final ConstraintLayout layout1;

  @NonNull
  public final MaterialCardView memberImage;

  @NonNull
  public final TextView memberintial;

  @NonNull
  public final TextView tvMemberId;

  @NonNull
  public final TextView tvMemberIdTitle;

  @NonNull
  public final TextView txtBeneficiaries;

  @NonNull
  public final TextView txtShg;

  private CellShgSummaryBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout layout,
      @NonNull ConstraintLayout layout1, @NonNull MaterialCardView memberImage,
      @NonNull TextView memberintial, @NonNull TextView tvMemberId,
      @NonNull TextView tvMemberIdTitle, @NonNull TextView txtBeneficiaries,
      @NonNull TextView txtShg) {
    this.rootView = rootView;
    this.layout = layout;
    this.layout1 = layout1;
    this.memberImage = memberImage;
    this.memberintial = memberintial;
    this.tvMemberId = tvMemberId;
    this.tvMemberIdTitle = tvMemberIdTitle;
    this.txtBeneficiaries = txtBeneficiaries;
    this.txtShg = txtShg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellShgSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellShgSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes the inflater return the layout root, not the parent, so bind searches
    // the right tree.
    View root = inflater.inflate(R.layout.cell_shg_summary, parent, false);
    // Manual attachment requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellShgSummaryBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // id is updated before each lookup. If layout and layout1 are found but member_Image is not,
      // the break leaves id at R.id.member_Image.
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
      // The id here is member_Image, with a capital I, while the field is memberImage.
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

      id = R.id.txt_beneficiaries;
      TextView txtBeneficiaries = ViewBindings.findChildViewById(rootView, id);
      if (txtBeneficiaries == null) {
        break missingId;
      }

      id = R.id.txt_shg;
      TextView txtShg = ViewBindings.findChildViewById(rootView, id);
      if (txtShg == null) {
        break missingId;
      }

      // Reached only after all eight lookups returned non-null; a root that is not a
      // ConstraintLayout still throws ClassCastException at this cast.
      return new CellShgSummaryBinding((ConstraintLayout) rootView, layout, layout1, memberImage,
          memberintial, tvMemberId, tvMemberIdTitle, txtBeneficiaries, txtShg);
    }
    // Converts the failing id to its package:type/entry name, so the member_Image example gives a
    // message ending in id/member_Image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
