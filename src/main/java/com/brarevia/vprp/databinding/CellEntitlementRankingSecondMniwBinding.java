/*
 * Binds the cell_entitlement_ranking_second_mniw layout: the inflate overloads feed bind, which
 * resolves img_delete, img_editLayout, layout and txt_name and only then constructs the object.
 * Callers therefore get either a fully populated binding or an exception.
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

public final class CellEntitlementRankingSecondMniwBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgDelete;

  @NonNull
  public final ImageView imgEditLayout;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView txtName;

  /**
   * Private, so its only caller is bind, and only after all four lookups have succeeded.
   */
  private CellEntitlementRankingSecondMniwBinding(@NonNull ConstraintLayout rootView,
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

  /**
   * Inflates with no parent, so the root gets no container layout params and is returned detached.
   */
  @NonNull
  public static CellEntitlementRankingSecondMniwBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellEntitlementRankingSecondMniwBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attaching, so inflate returns the row root rather than the parent;
    // attachment follows as a separate addView call.
    View root = inflater.inflate(R.layout.cell_entitlement_ranking_second_mniw, parent, false);
    // If bind later throws, the row stays attached to parent because this step has already run.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellEntitlementRankingSecondMniwBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is reported below.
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

      // The generic lookup casts to LinearLayout; a view with this id of another class throws
      // ClassCastException here rather than reaching the missing-view path.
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

      return new CellEntitlementRankingSecondMniwBinding((ConstraintLayout) rootView, imgDelete,
          imgEditLayout, layout, txtName);
    }
    // Translates the id of the first failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
