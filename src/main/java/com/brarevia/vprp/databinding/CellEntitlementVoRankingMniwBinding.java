/*
 * Wraps the cell_entitlement_vo_ranking_mniw layout and exposes its nine required children, three
 * images, one LinearLayout and five text views, as final typed fields. Inflation and binding are
 * split: the inflate overloads only create the root view and optionally attach it, then delegate
 * to bind, which does all lookups and builds the instance. Because bind stops at the first child
 * it cannot find, a returned binding has every field set, while a layout missing any of them
 * produces an exception instead of a partial object.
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

public final class CellEntitlementVoRankingMniwBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it as a ConstraintLayout so
   * callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgEditLayout;

  @NonNull
  public final ImageView imgEditRank;

  @NonNull
  public final ImageView imgEditVoRank;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtNoOfMems;

  @NonNull
  public final TextView txtShg;

  @NonNull
  public final TextView txtShgRank;

  @NonNull
  public final TextView txtVoRank;

  private CellEntitlementVoRankingMniwBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgEditLayout, @NonNull ImageView imgEditRank,
      @NonNull ImageView imgEditVoRank, @NonNull LinearLayout layout, @NonNull TextView txtName,
      @NonNull TextView txtNoOfMems, @NonNull TextView txtShg, @NonNull TextView txtShgRank,
      @NonNull TextView txtVoRank) {
    this.rootView = rootView;
    this.imgEditLayout = imgEditLayout;
    this.imgEditRank = imgEditRank;
    this.imgEditVoRank = imgEditVoRank;
    this.layout = layout;
    this.txtName = txtName;
    this.txtNoOfMems = txtNoOfMems;
    this.txtShg = txtShg;
    this.txtShgRank = txtShgRank;
    this.txtVoRank = txtVoRank;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument form with no parent and no attachment.
   */
  @NonNull
  public static CellEntitlementVoRankingMniwBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellEntitlementVoRankingMniwBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only shapes the root's LayoutParams here; the view joins it only in the
    // addView step below.
    View root = inflater.inflate(R.layout.cell_entitlement_vo_ranking_mniw, parent, false);
    // A true flag with a null parent ends in a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves txt_name and txt_noOfMems alongside the seven ids shared with the other ranking
   * cells, nine lookups in all; the first one that comes back null decides the exception message.
   */
  @NonNull
  public static CellEntitlementVoRankingMniwBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.img_editLayout;
      // Each lookup's result type is inferred from the variable, so a view with the right id but
      // the wrong class throws ClassCastException at this assignment.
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

      id = R.id.txt_shgRank;
      TextView txtShgRank = ViewBindings.findChildViewById(rootView, id);
      if (txtShgRank == null) {
        break missingId;
      }

      id = R.id.txt_voRank;
      TextView txtVoRank = ViewBindings.findChildViewById(rootView, id);
      if (txtVoRank == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws after all nine lookups
      // have succeeded.
      return new CellEntitlementVoRankingMniwBinding((ConstraintLayout) rootView, imgEditLayout,
          imgEditRank, imgEditVoRank, layout, txtName, txtNoOfMems, txtShg, txtShgRank, txtVoRank);
    }
    // Example: if txt_name is absent, id holds R.id.txt_name and the thrown message ends with
    // id/txt_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
