/*
 * Binds the cell_non_shg_summary_group layout, giving typed access to its six child views: two
 * images, a LinearLayout and three text views. The inflate overloads create the tree and call
 * bind. bind finds each view in order, throws on the first one that is missing, and otherwise
 * builds the instance with the ConstraintLayout root.
 */
package com.brarevia.vprp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarevia.vprp.R;

/**
 * Holds only final references into one inflated tree and has no mutable state.
 */
public final class CellNonShgSummaryGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgDelete;

  @NonNull
  public final ImageView imgEditLayout;

  /**
   * A LinearLayout here, unlike the member cells, where the view with the same id is a
   * ConstraintLayout.
   */
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView txtActivity;

  @NonNull
  public final TextView txtBeneficiary;

  @NonNull
  public final TextView txtWardNum;

  /**
   * Private, so instances exist only after bind has found all six children.
   */
  private CellNonShgSummaryGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgDelete, @NonNull ImageView imgEditLayout,
      @NonNull LinearLayout layout, @NonNull TextView txtActivity,
      @NonNull TextView txtBeneficiary, @NonNull TextView txtWardNum) {
    this.rootView = rootView;
    this.imgDelete = imgDelete;
    this.imgEditLayout = imgEditLayout;
    this.layout = layout;
    this.txtActivity = txtActivity;
    this.txtBeneficiary = txtBeneficiary;
    this.txtWardNum = txtWardNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellNonShgSummaryGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the tree detached, with no container to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellNonShgSummaryGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the cell root, and parent, when present, only shapes its layout
    // params.
    View root = inflater.inflate(R.layout.cell_non_shg_summary_group, parent, false);
    if (attachToParent) {
      // A true attachToParent must come with a non-null parent, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellNonShgSummaryGroupBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view, whose id is then reported.
    int id;
    missingId: {
      id = R.id.img_delete;
      ImageView imgDelete = ViewBindings.findChildViewById(rootView, id);
      if (imgDelete == null) {
        break missingId;
      }

      id = R.id.img_editLayout;
      ImageView imgEditLayout = ViewBindings.findChildViewById(rootView, id);
      if (imgEditLayout == null) {
        break missingId;
      }

      id = R.id.layout;
      // If a view of another class sat under this id, assigning it to a LinearLayout would throw
      // ClassCastException rather than breaking out.
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.txt_activity;
      TextView txtActivity = ViewBindings.findChildViewById(rootView, id);
      if (txtActivity == null) {
        break missingId;
      }

      id = R.id.txt_beneficiary;
      TextView txtBeneficiary = ViewBindings.findChildViewById(rootView, id);
      if (txtBeneficiary == null) {
        break missingId;
      }

      id = R.id.txt_wardNum;
      TextView txtWardNum = ViewBindings.findChildViewById(rootView, id);
      if (txtWardNum == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root. Another root type throws ClassCastException
      // after every lookup has passed.
      return new CellNonShgSummaryGroupBinding((ConstraintLayout) rootView, imgDelete, imgEditLayout,
          layout, txtActivity, txtBeneficiary, txtWardNum);
    }
    // id holds the resource id of the first missing view, and getResourceName gives its readable
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
