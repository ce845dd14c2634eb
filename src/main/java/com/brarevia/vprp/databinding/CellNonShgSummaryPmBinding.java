/*
 * Binds the cell_non_shg_summary_pm layout, exposing five child views: two images, a LinearLayout
 * and two text views. It works like CellNonShgSummaryGroupBinding but has no txt_activity view.
 * inflate builds the tree from the layout, optionally adds it to a parent, and calls bind. bind
 * checks each child in order and throws on the first one it cannot find.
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
 * Every field is final and set once from bind, so the binding stays tied to one inflated tree.
 */
public final class CellNonShgSummaryPmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgDelete;

  @NonNull
  public final ImageView imgEditLayout;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView txtBeneficiary;

  @NonNull
  public final TextView txtWardNum;

  /**
   * Private so callers go through bind, which has already rejected any null view.
   */
  private CellNonShgSummaryPmBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgDelete, @NonNull ImageView imgEditLayout,
      @NonNull LinearLayout layout, @NonNull TextView txtBeneficiary,
      @NonNull TextView txtWardNum) {
    this.rootView = rootView;
    this.imgDelete = imgDelete;
    this.imgEditLayout = imgEditLayout;
    this.layout = layout;
    this.txtBeneficiary = txtBeneficiary;
    this.txtWardNum = txtWardNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellNonShgSummaryPmBinding inflate(@NonNull LayoutInflater inflater) {
    // Parent is null, so the cell is built detached and without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellNonShgSummaryPmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the cell root rather than the parent, which is what bind expects.
    View root = inflater.inflate(R.layout.cell_non_shg_summary_pm, parent, false);
    if (attachToParent) {
      // Attaching requires a non-null parent, because addView is called on it without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellNonShgSummaryPmBinding bind(@NonNull View rootView) {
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
      // Assigning to LinearLayout means a view of another class under this id throws
      // ClassCastException instead of being reported missing.
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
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

      // Throws ClassCastException if the given root is not a ConstraintLayout.
      return new CellNonShgSummaryPmBinding((ConstraintLayout) rootView, imgDelete, imgEditLayout,
          layout, txtBeneficiary, txtWardNum);
    }
    // Reached only by a break, so id is the resource id of the missing view and getResourceName
    // gives its readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
