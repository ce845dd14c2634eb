/*
 * Wraps one cell_gp_lh_jobcard layout: a ConstraintLayout root holding a LinearLayout and seven
 * text views, each exposed as a final public field. The inflate overloads create the tree and then
 * delegate to bind, and bind can also wrap a view tree that already exists. bind looks up the
 * eight children in a fixed order and builds the binding only if all are present. The first absent
 * child stops the lookups and raises a NullPointerException naming that child's resource.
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

public final class CellGpLhJobcardBinding implements ViewBinding {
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
  public final TextView txtSupport;

  @NonNull
  public final TextView txtVo;

  @NonNull
  public final TextView txtVoRank;

  @NonNull
  public final TextView txtWardNum;

  /**
   * Private, so bind is the only way to obtain an instance, and it calls this only with all eight
   * children resolved.
   */
  private CellGpLhJobcardBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout layout, @NonNull TextView txtBeneficiary, @NonNull TextView txtNewRank,
      @NonNull TextView txtShg, @NonNull TextView txtSupport, @NonNull TextView txtVo,
      @NonNull TextView txtVoRank, @NonNull TextView txtWardNum) {
    this.rootView = rootView;
    this.layout = layout;
    this.txtBeneficiary = txtBeneficiary;
    this.txtNewRank = txtNewRank;
    this.txtShg = txtShg;
    this.txtSupport = txtSupport;
    this.txtVo = txtVo;
    this.txtVoRank = txtVoRank;
    this.txtWardNum = txtWardNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellGpLhJobcardBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout params come from no container and the view is left
    // unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellGpLhJobcardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is deliberately not forwarded to the inflater; the root is added with addView
    // only when the flag is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.cell_gp_lh_jobcard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellGpLhJobcardBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.txt_beneficiary;
      TextView txtBeneficiary = ViewBindings.findChildViewById(rootView, id);
      if (txtBeneficiary == null) {
        break missingId;
      }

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

      id = R.id.txt_support;
      TextView txtSupport = ViewBindings.findChildViewById(rootView, id);
      if (txtSupport == null) {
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

      id = R.id.txt_wardNum;
      TextView txtWardNum = ViewBindings.findChildViewById(rootView, id);
      if (txtWardNum == null) {
        break missingId;
      }

      // Casting to ConstraintLayout means this layout's root element must be a ConstraintLayout;
      // otherwise the call ends in ClassCastException.
      return new CellGpLhJobcardBinding((ConstraintLayout) rootView, layout, txtBeneficiary,
          txtNewRank, txtShg, txtSupport, txtVo, txtVoRank, txtWardNum);
    }
    // id keeps the value from the lookup that broke out. If, say, layout through txt_support
    // resolve but txt_vo is missing, the message names txt_vo, and the last two children are never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
