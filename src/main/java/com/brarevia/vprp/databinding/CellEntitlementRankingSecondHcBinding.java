/*
 * Binds the cell_entitlement_ranking_second_hc layout: the inflate overloads build the view and
 * pass it to bind, which finds four children by id and stores them with the root in an instance
 * whose fields are all non-null. Its ids, field types and control flow match
 * CellEntitlementRankingSecondMniwBinding; only the layout resource differs.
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

public final class CellEntitlementRankingSecondHcBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgDelete;

  @NonNull
  public final ImageView imgEditLayout;

  /**
   * Typed as LinearLayout, while the Pm and VoPgsr bindings cast the same layout id to
   * ConstraintLayout, so each class applies its own type to that id.
   */
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView txtName;

  private CellEntitlementRankingSecondHcBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgDelete, @NonNull ImageView imgEditLayout,
      @NonNull LinearLayout layout, @NonNull TextView txtName) {
    this.rootView = rootView;
    this.imgDelete = imgDelete;
    this.imgEditLayout = imgEditLayout;
    this.layout = layout;
    this.txtName = txtName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellEntitlementRankingSecondHcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Requires a non-null parent when attachToParent is true; with false, parent only supplies
   * layout params and the row is returned unattached.
   */
  @NonNull
  public static CellEntitlementRankingSecondHcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_entitlement_ranking_second_hc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellEntitlementRankingSecondHcBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is reported below.
    int id;
    // The order is img_delete, img_editLayout, layout, txt_name; if both img_delete and txt_name
    // are absent, only img_delete is named in the thrown message.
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
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.txt_name;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      // The root cast needs a ConstraintLayout and throws ClassCastException otherwise, a failure
      // separate from the missing-child message below.
      return new CellEntitlementRankingSecondHcBinding((ConstraintLayout) rootView, imgDelete,
          imgEditLayout, layout, txtName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
