/*
 * Binds ten views of the cell_livelihood_ranking_if layout to final fields. inflate builds the
 * layout, optionally adds it to a parent, and hands the root to bind. bind resolves each id in
 * turn and returns a binding only after all ten are found; otherwise it throws a
 * NullPointerException naming the first absent id. getRoot then gives back the same root view bind
 * received.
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

public final class CellLivelihoodRankingIfBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the return type to
   * ConstraintLayout.
   */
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

  @NonNull
  public final TextView txtDepartment;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtNoOfMems;

  @NonNull
  public final TextView txtRank;

  /**
   * Looked up under R.id.txt_vulnerablility; that exact id must exist in the layout or bind
   * throws.
   */
  @NonNull
  public final TextView txtVulnerablility;

  private CellLivelihoodRankingIfBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgAvailed, @NonNull ImageView imgDelete, @NonNull ImageView imgEditLayout,
      @NonNull ImageView imgEditRank, @NonNull LinearLayout layout,
      @NonNull TextView txtDepartment, @NonNull TextView txtName, @NonNull TextView txtNoOfMems,
      @NonNull TextView txtRank, @NonNull TextView txtVulnerablility) {
    this.rootView = rootView;
    this.imgAvailed = imgAvailed;
    this.imgDelete = imgDelete;
    this.imgEditLayout = imgEditLayout;
    this.imgEditRank = imgEditRank;
    this.layout = layout;
    this.txtDepartment = txtDepartment;
    this.txtName = txtName;
    this.txtNoOfMems = txtNoOfMems;
    this.txtRank = txtRank;
    this.txtVulnerablility = txtVulnerablility;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellLivelihoodRankingIfBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the root is returned detached, and the caller must add it to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellLivelihoodRankingIfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root's layout params can be built from it; attachment is left
    // to the addView below.
    View root = inflater.inflate(R.layout.cell_livelihood_ranking_if, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellLivelihoodRankingIfBinding bind(@NonNull View rootView) {
    // Tracks the id of each lookup so a missing view can be named in the exception.
    int id;
    // The labeled block lets any failed lookup jump straight to the exception code after it,
    // skipping the constructor call.
    missingId: {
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

      // The layout id maps to a LinearLayout here, and the declared type decides the cast, so
      // changing that element's type in the layout breaks bind.
      id = R.id.layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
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

      id = R.id.txt_vulnerablility;
      TextView txtVulnerablility = ViewBindings.findChildViewById(rootView, id);
      if (txtVulnerablility == null) {
        break missingId;
      }

      // Reached only after all ten views are non-null, which is what lets every field be marked
      // NonNull.
      return new CellLivelihoodRankingIfBinding((ConstraintLayout) rootView, imgAvailed, imgDelete,
          imgEditLayout, imgEditRank, layout, txtDepartment, txtName, txtNoOfMems, txtRank,
          txtVulnerablility);
    }
    // Example: if only img_availed is found, id is R.id.img_delete at the break, and the message
    // ends with that full resource name; getResourceName turns the numeric id back into text for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
