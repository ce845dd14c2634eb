/*
 * Binds the cell_shg_livelihood_group layout: a ConstraintLayout root plus eight children,
 * including a MaterialCardView, a nested ConstraintLayout and an AppCompatImageView. inflate
 * creates the view tree and passes its root to bind. bind looks up the eight ids in order and
 * either constructs the immutable binding or throws for the first id it cannot find. Callers read
 * the public fields directly; no state is shared between instances.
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

public final class CellShgLivelihoodGroupBinding implements ViewBinding {
  /**
   * bind casts the given view to this type, so the layout's top element must be a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView ivIcon;

  /**
   * A separate field from rootView, filled by its own lookup of the layout id, even though both
   * are ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView memberintial;

  @NonNull
  public final AppCompatImageView threeDots;

  @NonNull
  public final TextView tvMemberIdTitle;

  @NonNull
  public final TextView txtMemberName;

  @NonNull
  public final TextView txtShgName;

  @NonNull
  public final TextView txtSlno;

  /**
   * Private so instances come only from bind, after all eight children have been verified.
   */
  private CellShgLivelihoodGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView ivIcon, @NonNull ConstraintLayout layout,
      @NonNull TextView memberintial, @NonNull AppCompatImageView threeDots,
      @NonNull TextView tvMemberIdTitle, @NonNull TextView txtMemberName,
      @NonNull TextView txtShgName, @NonNull TextView txtSlno) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.layout = layout;
    this.memberintial = memberintial;
    this.threeDots = threeDots;
    this.tvMemberIdTitle = tvMemberIdTitle;
    this.txtMemberName = txtMemberName;
    this.txtShgName = txtShgName;
    this.txtSlno = txtSlno;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellShgLivelihoodGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellShgLivelihoodGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value the layout root rather than the parent, so bind receives the
    // view that holds these ids.
    View root = inflater.inflate(R.layout.cell_shg_livelihood_group, parent, false);
    // Attaching is manual, so passing true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellShgLivelihoodGroupBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Each id is stored before its lookup. If iv_icon and layout exist but memberintial does
      // not, id holds R.id.memberintial when the block is left.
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

      id = R.id.three_dots;
      // findChildViewById is generic, so a view with this id but of another class fails the
      // assignment with a ClassCastException rather than returning null.
      AppCompatImageView threeDots = ViewBindings.findChildViewById(rootView, id);
      if (threeDots == null) {
        break missingId;
      }

      id = R.id.tv_member_id_title;
      TextView tvMemberIdTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberIdTitle == null) {
        break missingId;
      }

      id = R.id.txt_memberName;
      TextView txtMemberName = ViewBindings.findChildViewById(rootView, id);
      if (txtMemberName == null) {
        break missingId;
      }

      id = R.id.txt_shgName;
      TextView txtShgName = ViewBindings.findChildViewById(rootView, id);
      if (txtShgName == null) {
        break missingId;
      }

      id = R.id.txt_slno;
      TextView txtSlno = ViewBindings.findChildViewById(rootView, id);
      if (txtSlno == null) {
        break missingId;
      }

      // All eight views were found, so only the root cast can still fail at this point.
      return new CellShgLivelihoodGroupBinding((ConstraintLayout) rootView, ivIcon, layout,
          memberintial, threeDots, tvMemberIdTitle, txtMemberName, txtShgName, txtSlno);
    }
    // Resolves the leftover id to its full resource name and reports it through an unchecked
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
