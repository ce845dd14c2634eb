/*
 * Binds the nineteen named children of the cell_entitlement_gp_without_rank layout: three nested
 * ConstraintLayouts, a MaterialCardView, a plain divider View, three ImageViews and eleven
 * TextViews, all under a ConstraintLayout root. inflate creates the tree and passes its root to
 * bind, which can also take a root inflated elsewhere. bind resolves every child in a fixed order
 * and either returns a binding with all fields set or throws NullPointerException naming the first
 * absent id. The fields are final, so a binding keeps pointing at the same view instances for its
 * whole life.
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

public final class CellEntitlementGpWithoutRankBinding implements ViewBinding {
  /**
   * Private and returned by getRoot already typed as ConstraintLayout, so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraint1;

  /**
   * Typed as plain View, so a widget of any type with the divider id satisfies bind; only its
   * presence is checked.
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
   * Bound as a ConstraintLayout, while the other ranking-cell bindings take a LinearLayout under
   * the same layout id; each binding matches only its own layout file.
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
  public final TextView tvHeaderShg;

  @NonNull
  public final TextView tvHeaderVo;

  @NonNull
  public final TextView tvShg;

  @NonNull
  public final TextView txtBeneficiary;

  @NonNull
  public final TextView txtEdit;

  @NonNull
  public final TextView txtHeaderLastRank;

  @NonNull
  public final TextView txtHeaderMemberName;

  @NonNull
  public final TextView txtViewMore;

  @NonNull
  public final TextView txtVo;

  @NonNull
  public final TextView txtVoRank;

  /**
   * Private and unchecked: bind is the only caller and has already confirmed every argument is
   * non-null.
   */
  private CellEntitlementGpWithoutRankBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraint1, @NonNull View divider, @NonNull ImageView imgDown,
      @NonNull ImageView imgEdit, @NonNull ImageView imgUp, @NonNull ConstraintLayout layout,
      @NonNull ConstraintLayout layout1, @NonNull MaterialCardView memberImage,
      @NonNull TextView memberintial, @NonNull TextView tvHeaderShg, @NonNull TextView tvHeaderVo,
      @NonNull TextView tvShg, @NonNull TextView txtBeneficiary, @NonNull TextView txtEdit,
      @NonNull TextView txtHeaderLastRank, @NonNull TextView txtHeaderMemberName,
      @NonNull TextView txtViewMore, @NonNull TextView txtVo, @NonNull TextView txtVoRank) {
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
    this.tvHeaderShg = tvHeaderShg;
    this.tvHeaderVo = tvHeaderVo;
    this.tvShg = tvShg;
    this.txtBeneficiary = txtBeneficiary;
    this.txtEdit = txtEdit;
    this.txtHeaderLastRank = txtHeaderLastRank;
    this.txtHeaderMemberName = txtHeaderMemberName;
    this.txtViewMore = txtViewMore;
    this.txtVo = txtVo;
    this.txtVoRank = txtVoRank;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root is detached and has no container layout params until it
   * is added somewhere.
   */
  @NonNull
  public static CellEntitlementGpWithoutRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellEntitlementGpWithoutRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so it returns the layout root instead of parent and
    // bind sees the right tree. addView attaches afterwards, which requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.cell_entitlement_gp_without_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellEntitlementGpWithoutRankBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Across nineteen lookups the first absent id wins: if constraint_1 is missing, nothing after
    // it runs and the message names constraint_1 even when other views are absent too.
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
      // findChildViewById is generic, so a view with the layout id that is not a ConstraintLayout
      // fails at this assignment with ClassCastException rather than the missing-view exception.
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
      // The same type rule applies here: the view found must be a MaterialCardView or the
      // assignment throws.
      MaterialCardView memberImage = ViewBindings.findChildViewById(rootView, id);
      if (memberImage == null) {
        break missingId;
      }

      id = R.id.memberintial;
      TextView memberintial = ViewBindings.findChildViewById(rootView, id);
      if (memberintial == null) {
        break missingId;
      }

      id = R.id.tv_header_shg;
      TextView tvHeaderShg = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderShg == null) {
        break missingId;
      }

      id = R.id.tv_header_vo;
      TextView tvHeaderVo = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderVo == null) {
        break missingId;
      }

      id = R.id.tv_shg;
      TextView tvShg = ViewBindings.findChildViewById(rootView, id);
      if (tvShg == null) {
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

      id = R.id.txt_view_more;
      TextView txtViewMore = ViewBindings.findChildViewById(rootView, id);
      if (txtViewMore == null) {
        break missingId;
      }

      id = R.id.txt_vo;
      TextView txtVo = ViewBindings.findChildViewById(rootView, id);
      if (txtVo == null) {
        break missingId;
      }

      id = R.id.txt_voRank;
      TextView txtVoRank = ViewBindings.findChildViewById(rootView, id);
      if (txtVoRank == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout for this cast to pass.
      return new CellEntitlementGpWithoutRankBinding((ConstraintLayout) rootView, constraint1,
          divider, imgDown, imgEdit, imgUp, layout, layout1, memberImage, memberintial, tvHeaderShg,
          tvHeaderVo, tvShg, txtBeneficiary, txtEdit, txtHeaderLastRank, txtHeaderMemberName,
          txtViewMore, txtVo, txtVoRank);
    }
    // getResourceName converts the failed integer id into its package:type/entry form for the
    // message; the local can share the label's name because Java keeps labels and variables apart.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
