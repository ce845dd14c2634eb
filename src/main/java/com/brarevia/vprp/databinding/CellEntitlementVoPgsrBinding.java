/*
 * Binds the cell_entitlement_vo_pgsr layout, the largest of these rows, with twenty-four named
 * children plus the root. Both inflate overloads inflate the resource without attaching it,
 * optionally add it to a parent, and pass it to bind. Bind looks up each id in a fixed order,
 * returns a binding only when all are present, and otherwise throws naming the first missing id.
 * The fields never change after construction, and getRoot returns the root given to bind.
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
 * The constructor is private and every public field is final, so bind is the only way to obtain an
 * instance and its references stay fixed for its lifetime.
 */
public final class CellEntitlementVoPgsrBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraint1;

  /**
   * Typed as plain View, unlike the TextView divider in the Pm binding.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView imgDelete;

  @NonNull
  public final ImageView imgDown;

  @NonNull
  public final ImageView imgEdit;

  @NonNull
  public final ImageView imgUp;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final ConstraintLayout layout1;

  /**
   * Cast to MaterialCardView during bind, so the view under member_Image must be that class or a
   * subclass.
   */
  @NonNull
  public final MaterialCardView memberImage;

  @NonNull
  public final TextView memberintial;

  @NonNull
  public final TextView tvHeaderLocation;

  @NonNull
  public final TextView tvHeaderRenovation;

  @NonNull
  public final TextView txtBeneficiary;

  @NonNull
  public final TextView txtDelete;

  @NonNull
  public final TextView txtDemand;

  @NonNull
  public final TextView txtDemandHeader;

  @NonNull
  public final TextView txtEdit;

  @NonNull
  public final TextView txtHeaderLastRank;

  @NonNull
  public final TextView txtHeaderMemberName;

  @NonNull
  public final TextView txtLocation;

  @NonNull
  public final TextView txtNewRenewal;

  @NonNull
  public final TextView txtShgRank;

  @NonNull
  public final TextView txtViewMore;

  @NonNull
  public final TextView txtVoRank;

  /**
   * Parameters follow the lookup order in bind one for one; adding a child means changing the
   * field list, this parameter list and the constructor call in bind together.
   */
  private CellEntitlementVoPgsrBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraint1, @NonNull View divider, @NonNull ImageView imgDelete,
      @NonNull ImageView imgDown, @NonNull ImageView imgEdit, @NonNull ImageView imgUp,
      @NonNull ConstraintLayout layout, @NonNull ConstraintLayout layout1,
      @NonNull MaterialCardView memberImage, @NonNull TextView memberintial,
      @NonNull TextView tvHeaderLocation, @NonNull TextView tvHeaderRenovation,
      @NonNull TextView txtBeneficiary, @NonNull TextView txtDelete, @NonNull TextView txtDemand,
      @NonNull TextView txtDemandHeader, @NonNull TextView txtEdit,
      @NonNull TextView txtHeaderLastRank, @NonNull TextView txtHeaderMemberName,
      @NonNull TextView txtLocation, @NonNull TextView txtNewRenewal,
      @NonNull TextView txtShgRank, @NonNull TextView txtViewMore, @NonNull TextView txtVoRank) {
    this.rootView = rootView;
    this.constraint1 = constraint1;
    this.divider = divider;
    this.imgDelete = imgDelete;
    this.imgDown = imgDown;
    this.imgEdit = imgEdit;
    this.imgUp = imgUp;
    this.layout = layout;
    this.layout1 = layout1;
    this.memberImage = memberImage;
    this.memberintial = memberintial;
    this.tvHeaderLocation = tvHeaderLocation;
    this.tvHeaderRenovation = tvHeaderRenovation;
    this.txtBeneficiary = txtBeneficiary;
    this.txtDelete = txtDelete;
    this.txtDemand = txtDemand;
    this.txtDemandHeader = txtDemandHeader;
    this.txtEdit = txtEdit;
    this.txtHeaderLastRank = txtHeaderLastRank;
    this.txtHeaderMemberName = txtHeaderMemberName;
    this.txtLocation = txtLocation;
    this.txtNewRenewal = txtNewRenewal;
    this.txtShgRank = txtShgRank;
    this.txtViewMore = txtViewMore;
    this.txtVoRank = txtVoRank;
  }

  /**
   * Returns the stored root, the same object that inflate created or bind received.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, leaving the row without container layout params.
   */
  @NonNull
  public static CellEntitlementVoPgsrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, since the attach step calls addView on
   * it directly.
   */
  @NonNull
  public static CellEntitlementVoPgsrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false in every case, so the call returns the row root that bind casts to
    // ConstraintLayout; with true, inflate would return the parent instead.
    View root = inflater.inflate(R.layout.cell_entitlement_vo_pgsr, parent, false);
    // Attachment precedes binding, so if bind throws, the new row is already a child of parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails fast on a root that lacks any of the twenty-four ids; with a root missing only
   * txt_view_more, the first twenty-two lookups succeed and the message names txt_view_more.
   */
  @NonNull
  public static CellEntitlementVoPgsrBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is reported below.
    int id;
    // Lookups stop at the first null, so when several children are absent only the one earliest in
    // this order is reported.
    missingId: {
      id = R.id.constraint_1;
      ConstraintLayout constraint1 = ViewBindings.findChildViewById(rootView, id);
      if (constraint1 == null) {
        break missingId;
      }

      id = R.id.divider;
      // Declared as View, so this lookup accepts any view class under the divider id and cannot
      // fail with ClassCastException.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.img_delete;
      ImageView imgDelete = ViewBindings.findChildViewById(rootView, id);
      if (imgDelete == null) {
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
      // Cast to ConstraintLayout, so a view under this id of another class throws
      // ClassCastException here instead of the missing-view error; the second_hc and second_mniw
      // rows use the same id for a LinearLayout.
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

      id = R.id.tv_header_location;
      TextView tvHeaderLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderLocation == null) {
        break missingId;
      }

      id = R.id.tv_header_renovation;
      TextView tvHeaderRenovation = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderRenovation == null) {
        break missingId;
      }

      id = R.id.txt_beneficiary;
      TextView txtBeneficiary = ViewBindings.findChildViewById(rootView, id);
      if (txtBeneficiary == null) {
        break missingId;
      }

      id = R.id.txt_delete;
      TextView txtDelete = ViewBindings.findChildViewById(rootView, id);
      if (txtDelete == null) {
        break missingId;
      }

      id = R.id.txt_demand;
      TextView txtDemand = ViewBindings.findChildViewById(rootView, id);
      if (txtDemand == null) {
        break missingId;
      }

      id = R.id.txt_demand_header;
      TextView txtDemandHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtDemandHeader == null) {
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

      id = R.id.txt_location;
      TextView txtLocation = ViewBindings.findChildViewById(rootView, id);
      if (txtLocation == null) {
        break missingId;
      }

      id = R.id.txt_newRenewal;
      TextView txtNewRenewal = ViewBindings.findChildViewById(rootView, id);
      if (txtNewRenewal == null) {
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

      // Reached only when all twenty-four lookups returned views; the root cast then requires a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new CellEntitlementVoPgsrBinding((ConstraintLayout) rootView, constraint1, divider,
          imgDelete, imgDown, imgEdit, imgUp, layout, layout1, memberImage, memberintial,
          tvHeaderLocation, tvHeaderRenovation, txtBeneficiary, txtDelete, txtDemand,
          txtDemandHeader, txtEdit, txtHeaderLastRank, txtHeaderMemberName, txtLocation,
          txtNewRenewal, txtShgRank, txtViewMore, txtVoRank);
    }
    // id holds the id whose lookup just failed, and getResourceName gives its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException with that name appended, so callers see which single child
    // was missing rather than the full set.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
