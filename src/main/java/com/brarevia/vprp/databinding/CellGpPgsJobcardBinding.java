/*
 * Binds the cell_gp_pgs_jobcard layout, a ConstraintLayout root holding a LinearLayout and five
 * TextViews, to public final fields. inflate builds the view tree and passes its root to bind, and
 * bind can also be called directly on a root inflated elsewhere. bind searches for the six child
 * ids one by one and constructs the binding only after every search succeeds. Otherwise it throws
 * a NullPointerException that names the id it was looking for.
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

public final class CellGpPgsJobcardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView txtDesc;

  @NonNull
  public final TextView txtLocation;

  @NonNull
  public final TextView txtNewRenewal;

  @NonNull
  public final TextView txtRank;

  @NonNull
  public final TextView txtVo;

  private CellGpPgsJobcardBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout layout,
      @NonNull TextView txtDesc, @NonNull TextView txtLocation, @NonNull TextView txtNewRenewal,
      @NonNull TextView txtRank, @NonNull TextView txtVo) {
    this.rootView = rootView;
    this.layout = layout;
    this.txtDesc = txtDesc;
    this.txtLocation = txtLocation;
    this.txtNewRenewal = txtNewRenewal;
    this.txtRank = txtRank;
    this.txtVo = txtVo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellGpPgsJobcardBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without layout params from any container, so the caller must
    // place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellGpPgsJobcardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately below, so parent here only supplies layout params, and it must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.cell_gp_pgs_jobcard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellGpPgsJobcardBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error can name the first missing one.
    int id;
    missingId: {
      id = R.id.layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.txt_desc;
      TextView txtDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtDesc == null) {
        break missingId;
      }

      id = R.id.txt_location;
      TextView txtLocation = ViewBindings.findChildViewById(rootView, id);
      if (txtLocation == null) {
        break missingId;
      }

      // The resource ids keep the layout's own spelling, such as txt_newRenewal and txt_Rank,
      // while the field names use Java camel case.
      id = R.id.txt_newRenewal;
      TextView txtNewRenewal = ViewBindings.findChildViewById(rootView, id);
      if (txtNewRenewal == null) {
        break missingId;
      }

      id = R.id.txt_Rank;
      TextView txtRank = ViewBindings.findChildViewById(rootView, id);
      if (txtRank == null) {
        break missingId;
      }

      id = R.id.txt_vo;
      TextView txtVo = ViewBindings.findChildViewById(rootView, id);
      if (txtVo == null) {
        break missingId;
      }

      // The cast needs the root itself to be a ConstraintLayout, and any other root class throws
      // ClassCastException even when every child is present.
      return new CellGpPgsJobcardBinding((ConstraintLayout) rootView, layout, txtDesc, txtLocation,
          txtNewRenewal, txtRank, txtVo);
    }
    // This runs only after a break, when id holds the lookup that failed. For example, a missing
    // txt_Rank view is reported by that name, and the txt_vo search is skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
