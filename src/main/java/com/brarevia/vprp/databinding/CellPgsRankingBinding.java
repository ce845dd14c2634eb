/*
 * Binds nine child views of one list cell to final fields: three images, two linear containers and
 * four text views. inflate always builds the tree detached, adds it to the parent only on request,
 * and then calls bind. bind looks up the views one by one in declaration order and stops at the
 * first one that is absent. The resulting object only holds references and keeps no other state.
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

public final class CellPgsRankingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgDelete;

  @NonNull
  public final ImageView imgEditLayout;

  @NonNull
  public final ImageView imgEditRank;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final LinearLayout layoutNewRenewal;

  @NonNull
  public final TextView txtDemand;

  @NonNull
  public final TextView txtLocation;

  @NonNull
  public final TextView txtNewRenewal;

  @NonNull
  public final TextView txtRank;

  private CellPgsRankingBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgDelete,
      @NonNull ImageView imgEditLayout, @NonNull ImageView imgEditRank,
      @NonNull LinearLayout layout, @NonNull LinearLayout layoutNewRenewal,
      @NonNull TextView txtDemand, @NonNull TextView txtLocation, @NonNull TextView txtNewRenewal,
      @NonNull TextView txtRank) {
    this.rootView = rootView;
    this.imgDelete = imgDelete;
    this.imgEditLayout = imgEditLayout;
    this.imgEditRank = imgEditRank;
    this.layout = layout;
    this.layoutNewRenewal = layoutNewRenewal;
    this.txtDemand = txtDemand;
    this.txtLocation = txtLocation;
    this.txtNewRenewal = txtNewRenewal;
    this.txtRank = txtRank;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellPgsRankingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout params declared on the root element are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellPgsRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the returned view the cell root rather than the
    // parent, and addView below then attaches it once. With attachToParent true, a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.cell_pgs_ranking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellPgsRankingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    missingId: {
      id = R.id.img_delete;
      // findChildViewById is generic, so the declared type here acts as the cast; a view with this
      // id but of another type throws ClassCastException at this assignment instead of reaching
      // the null check.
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

      // R.id.layout is bound as a LinearLayout in this cell while the entitlements cell binds the
      // same id as a ConstraintLayout, so the type must match this cell's own layout.
      id = R.id.layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.layout_newRenewal;
      LinearLayout layoutNewRenewal = ViewBindings.findChildViewById(rootView, id);
      if (layoutNewRenewal == null) {
        break missingId;
      }

      id = R.id.txt_demand;
      TextView txtDemand = ViewBindings.findChildViewById(rootView, id);
      if (txtDemand == null) {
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

      id = R.id.txt_Rank;
      TextView txtRank = ViewBindings.findChildViewById(rootView, id);
      if (txtRank == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the root is cast to ConstraintLayout, the type
      // getRoot promises.
      return new CellPgsRankingBinding((ConstraintLayout) rootView, imgDelete, imgEditLayout,
          imgEditRank, layout, layoutNewRenewal, txtDemand, txtLocation, txtNewRenewal, txtRank);
    }
    // Example: with img_delete, img_editLayout and img_editRank present but layout absent, id
    // equals R.id.layout and the thrown message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
