/*
 * Gives typed access to the cell_livelihood_gp_ranking_second_gf layout, a ConstraintLayout root
 * with three ImageViews, a LinearLayout and five TextViews. inflate builds the tree and forwards
 * its root to bind. bind looks up the nine children by id in a fixed order and constructs the
 * binding only after all of them are found. Each public field of a returned binding is therefore
 * non-null; a missing child instead ends bind with a NullPointerException naming the first id not
 * found.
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

public final class CellLivelihoodGpRankingSecondGfBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from R.id.img_delete, the first id bind checks.
   */
  @NonNull
  public final ImageView imgDelete;

  @NonNull
  public final ImageView imgEditLayout;

  @NonNull
  public final ImageView imgEditRank;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView txtActivity;

  @NonNull
  public final TextView txtDepartment;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtNoOfMems;

  @NonNull
  public final TextView txtRank;

  /**
   * Private, so every instance comes from bind with its nine views already checked for null.
   */
  private CellLivelihoodGpRankingSecondGfBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgDelete, @NonNull ImageView imgEditLayout, @NonNull ImageView imgEditRank,
      @NonNull LinearLayout layout, @NonNull TextView txtActivity, @NonNull TextView txtDepartment,
      @NonNull TextView txtName, @NonNull TextView txtNoOfMems, @NonNull TextView txtRank) {
    this.rootView = rootView;
    this.imgDelete = imgDelete;
    this.imgEditLayout = imgEditLayout;
    this.imgEditRank = imgEditRank;
    this.layout = layout;
    this.txtActivity = txtActivity;
    this.txtDepartment = txtDepartment;
    this.txtName = txtName;
    this.txtNoOfMems = txtNoOfMems;
    this.txtRank = txtRank;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellLivelihoodGpRankingSecondGfBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment: the root is returned detached and without layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellLivelihoodGpRankingSecondGfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the new root rather than the parent; attaching is
    // handled below and needs a non-null parent, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.cell_livelihood_gp_ranking_second_gf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellLivelihoodGpRankingSecondGfBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported in the exception below.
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

      id = R.id.img_editRank;
      ImageView imgEditRank = ViewBindings.findChildViewById(rootView, id);
      if (imgEditRank == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      // Worked case: if txt_activity is missing, five lookups have run, the break leaves id at
      // R.id.txt_activity, and txt_department through txt_rank are never looked up.
      id = R.id.txt_activity;
      TextView txtActivity = ViewBindings.findChildViewById(rootView, id);
      if (txtActivity == null) {
        break missingId;
      }

      id = R.id.txt_department;
      TextView txtDepartment = ViewBindings.findChildViewById(rootView, id);
      if (txtDepartment == null) {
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

      id = R.id.txt_rank;
      TextView txtRank = ViewBindings.findChildViewById(rootView, id);
      if (txtRank == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout.
      return new CellLivelihoodGpRankingSecondGfBinding((ConstraintLayout) rootView, imgDelete,
          imgEditLayout, imgEditRank, layout, txtActivity, txtDepartment, txtName, txtNoOfMems,
          txtRank);
    }
    // getResourceName converts the failing int id into its resource name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
