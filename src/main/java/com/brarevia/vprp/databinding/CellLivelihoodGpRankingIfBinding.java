/*
 * Gives typed access to the cell_livelihood_gp_ranking_if layout, which has the same ten required
 * children as the gf ranking cell: three ImageViews, a LinearLayout and six TextViews under a
 * ConstraintLayout root. inflate creates the tree from this layout and passes its root to bind,
 * which checks each child by id in declaration order. bind calls the private constructor only when
 * all ten are found, so a returned binding never holds a null field. Otherwise the first missing
 * id is reported in a NullPointerException.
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

public final class CellLivelihoodGpRankingIfBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Assigned in bind from R.id.img_editLayout, the first of the ten lookups.
   */
  @NonNull
  public final ImageView imgEditLayout;

  @NonNull
  public final ImageView imgEditRank;

  @NonNull
  public final ImageView imgEditVoRank;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView txtGpRank;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtNoOfMems;

  @NonNull
  public final TextView txtShg;

  @NonNull
  public final TextView txtVo;

  @NonNull
  public final TextView txtVoRank;

  /**
   * Private: instances come only from bind, after its null checks.
   */
  private CellLivelihoodGpRankingIfBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgEditLayout, @NonNull ImageView imgEditRank,
      @NonNull ImageView imgEditVoRank, @NonNull LinearLayout layout, @NonNull TextView txtGpRank,
      @NonNull TextView txtName, @NonNull TextView txtNoOfMems, @NonNull TextView txtShg,
      @NonNull TextView txtVo, @NonNull TextView txtVoRank) {
    this.rootView = rootView;
    this.imgEditLayout = imgEditLayout;
    this.imgEditRank = imgEditRank;
    this.imgEditVoRank = imgEditVoRank;
    this.layout = layout;
    this.txtGpRank = txtGpRank;
    this.txtName = txtName;
    this.txtNoOfMems = txtNoOfMems;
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
  public static CellLivelihoodGpRankingIfBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the root comes back detached and without
    // layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellLivelihoodGpRankingIfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so the returned view is this layout's root, not the
    // parent; with true, bind would be given the parent instead.
    View root = inflater.inflate(R.layout.cell_livelihood_gp_ranking_if, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, or addView throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellLivelihoodGpRankingIfBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      // Order matters for the message: with img_editRank and txt_name both missing, id is
      // R.id.img_editRank at the break and txt_name is never checked.
      id = R.id.img_editLayout;
      ImageView imgEditLayout = ViewBindings.findChildViewById(rootView, id);
      if (imgEditLayout == null) {
        break missingId;
      }

      id = R.id.img_editRank;
      ImageView imgEditRank = ViewBindings.findChildViewById(rootView, id);
      if (imgEditRank == null) {
        break missingId;
      }

      id = R.id.img_editVoRank;
      ImageView imgEditVoRank = ViewBindings.findChildViewById(rootView, id);
      if (imgEditVoRank == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.txt_gpRank;
      TextView txtGpRank = ViewBindings.findChildViewById(rootView, id);
      if (txtGpRank == null) {
        break missingId;
      }

      id = R.id.txt_name;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txt_noOfMems;
      TextView txtNoOfMems = ViewBindings.findChildViewById(rootView, id);
      if (txtNoOfMems == null) {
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

      // Throws ClassCastException when the root passed to bind is not a ConstraintLayout.
      return new CellLivelihoodGpRankingIfBinding((ConstraintLayout) rootView, imgEditLayout,
          imgEditRank, imgEditVoRank, layout, txtGpRank, txtName, txtNoOfMems, txtShg, txtVo,
          txtVoRank);
    }
    // getResourceName turns the failing int id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
