/*
 * Holds typed references to twelve views of the cell_livelihood_ranking_gf layout: five
 * ImageViews, one LinearLayout and six TextViews. The two inflate overloads build the layout and
 * route its root through bind. bind resolves each id in declaration order and only then calls the
 * private constructor. A single absent view makes bind throw a NullPointerException naming that id
 * instead of returning a partly filled binding, and once built the binding never reassigns its
 * final fields.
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

public final class CellLivelihoodRankingGfBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgAvailed;

  @NonNull
  public final ImageView imgDelete;

  @NonNull
  public final ImageView imgEditLayout;

  @NonNull
  public final ImageView imgEditRank;

  @NonNull
  public final LinearLayout layout;

  /**
   * Declared as an ImageView, so the menu_rank element in the layout must be an ImageView or a
   * subclass for bind to succeed.
   */
  @NonNull
  public final ImageView menuRank;

  @NonNull
  public final TextView txtDepartment;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtNoOfMems;

  @NonNull
  public final TextView txtNoOfReqs;

  @NonNull
  public final TextView txtRank;

  @NonNull
  public final TextView txtRankLastYear;

  /**
   * Private so that instances come only from bind, after all twelve views are confirmed non-null.
   */
  private CellLivelihoodRankingGfBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgAvailed, @NonNull ImageView imgDelete, @NonNull ImageView imgEditLayout,
      @NonNull ImageView imgEditRank, @NonNull LinearLayout layout, @NonNull ImageView menuRank,
      @NonNull TextView txtDepartment, @NonNull TextView txtName, @NonNull TextView txtNoOfMems,
      @NonNull TextView txtNoOfReqs, @NonNull TextView txtRank, @NonNull TextView txtRankLastYear) {
    this.rootView = rootView;
    this.imgAvailed = imgAvailed;
    this.imgDelete = imgDelete;
    this.imgEditLayout = imgEditLayout;
    this.imgEditRank = imgEditRank;
    this.layout = layout;
    this.menuRank = menuRank;
    this.txtDepartment = txtDepartment;
    this.txtName = txtName;
    this.txtNoOfMems = txtNoOfMems;
    this.txtNoOfReqs = txtNoOfReqs;
    this.txtRank = txtRank;
    this.txtRankLastYear = txtRankLastYear;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellLivelihoodRankingGfBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving the root without parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellLivelihoodRankingGfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so inflate returns the layout's own root; a non-null
    // parent only shapes its layout params.
    View root = inflater.inflate(R.layout.cell_livelihood_ranking_gf, parent, false);
    // Requires a non-null parent, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellLivelihoodRankingGfBinding bind(@NonNull View rootView) {
    // Tracks the id of each lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      // Lookups go in the same order as the constructor's parameters. id is updated before each
      // one, so it always names the view being sought when a break happens.
      id = R.id.img_availed;
      ImageView imgAvailed = ViewBindings.findChildViewById(rootView, id);
      if (imgAvailed == null) {
        break missingId;
      }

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

      id = R.id.menu_rank;
      ImageView menuRank = ViewBindings.findChildViewById(rootView, id);
      if (menuRank == null) {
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

      id = R.id.txt_noOfReqs;
      TextView txtNoOfReqs = ViewBindings.findChildViewById(rootView, id);
      if (txtNoOfReqs == null) {
        break missingId;
      }

      id = R.id.txt_rank;
      TextView txtRank = ViewBindings.findChildViewById(rootView, id);
      if (txtRank == null) {
        break missingId;
      }

      id = R.id.txt_rank_last_year;
      TextView txtRankLastYear = ViewBindings.findChildViewById(rootView, id);
      if (txtRankLastYear == null) {
        break missingId;
      }

      // All twelve lookups returned non-null views; the cast of rootView to ConstraintLayout
      // throws ClassCastException if the inflated root has another type.
      return new CellLivelihoodRankingGfBinding((ConstraintLayout) rootView, imgAvailed, imgDelete,
          imgEditLayout, imgEditRank, layout, menuRank, txtDepartment, txtName, txtNoOfMems,
          txtNoOfReqs, txtRank, txtRankLastYear);
    }
    // Example: with the first nine views found and txt_noOfReqs missing, id equals
    // R.id.txt_noOfReqs, so the message names it, and txt_rank and txt_rank_last_year are never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
