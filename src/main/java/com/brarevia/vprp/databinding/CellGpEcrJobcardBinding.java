/*
 * Inflates the cell_gp_ecr_jobcard layout and keeps typed references to its root ConstraintLayout,
 * a LinearLayout and five text views under it. The inflate overloads hand the root to bind. bind
 * checks the six ids in a fixed order before calling the private constructor, so a binding exists
 * only when every view was found.
 */
package com.brarevia.vprp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarevia.vprp.R;

public final class CellGpEcrJobcardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView txtBeneficiary;

  @NonNull
  public final TextView txtNewRank;

  @NonNull
  public final TextView txtShg;

  @NonNull
  public final TextView txtVo;

  @NonNull
  public final TextView txtVoRank;

  /**
   * All text views share one type, so the order of arguments in bind alone decides which view
   * lands in which field.
   */
  private CellGpEcrJobcardBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout layout,
      @NonNull TextView txtBeneficiary, @NonNull TextView txtNewRank, @NonNull TextView txtShg,
      @NonNull TextView txtVo, @NonNull TextView txtVoRank) {
    this.rootView = rootView;
    this.layout = layout;
    this.txtBeneficiary = txtBeneficiary;
    this.txtNewRank = txtNewRank;
    this.txtShg = txtShg;
    this.txtVo = txtVo;
    this.txtVoRank = txtVoRank;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellGpEcrJobcardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so no parent layout parameters apply and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellGpEcrJobcardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters because attaching is always false in this call. A
    // true attachToParent therefore needs a non-null parent for addView below.
    View root = inflater.inflate(R.layout.cell_gp_ecr_jobcard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellGpEcrJobcardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.layout;
      // The found view is cast to LinearLayout on assignment. If the layout uses another class for
      // this id, ClassCastException is thrown.
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.txt_beneficiary;
      TextView txtBeneficiary = ViewBindings.findChildViewById(rootView, id);
      if (txtBeneficiary == null) {
        break missingId;
      }

      // The ids txt_newRank and txt_voRank mix underscores with camel case, and the layout must
      // match them exactly.
      id = R.id.txt_newRank;
      TextView txtNewRank = ViewBindings.findChildViewById(rootView, id);
      if (txtNewRank == null) {
        break missingId;
      }

      id = R.id.txt_shg;
      TextView txtShg = ViewBindings.findChildViewById(rootView, id);
      if (txtShg == null) {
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

      // The root cast requires a ConstraintLayout root element in cell_gp_ecr_jobcard.
      return new CellGpEcrJobcardBinding((ConstraintLayout) rootView, layout, txtBeneficiary,
          txtNewRank, txtShg, txtVo, txtVoRank);
    }
    // For example, if layout and txt_beneficiary are found but txt_newRank is missing, id holds
    // R.id.txt_newRank, and the exception message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
