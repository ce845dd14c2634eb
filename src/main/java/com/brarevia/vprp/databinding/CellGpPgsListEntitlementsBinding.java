/*
 * Gives typed access to the cell_gp_pgs_list_entitlements layout, a ConstraintLayout root
 * containing an AppCompatImageView, a nested ConstraintLayout and three TextViews. inflate
 * produces the root and delegates to bind, which checks the five child ids in order and returns a
 * binding only when all are present. A missing one ends the search and raises a
 * NullPointerException carrying that id's resource name.
 */
package com.brarevia.vprp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarevia.vprp.R;

public final class CellGpPgsListEntitlementsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imgPreview;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView txtNoOfReqs;

  @NonNull
  public final TextView txtScheme;

  @NonNull
  public final TextView txtSlNo;

  private CellGpPgsListEntitlementsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imgPreview, @NonNull ConstraintLayout layout,
      @NonNull TextView txtNoOfReqs, @NonNull TextView txtScheme, @NonNull TextView txtSlNo) {
    this.rootView = rootView;
    this.imgPreview = imgPreview;
    this.layout = layout;
    this.txtNoOfReqs = txtNoOfReqs;
    this.txtScheme = txtScheme;
    this.txtSlNo = txtSlNo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellGpPgsListEntitlementsBinding inflate(@NonNull LayoutInflater inflater) {
    // Yields a detached root whose layout params are not taken from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellGpPgsListEntitlementsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only so the inflater can derive layout params; adding the root is done below
    // and requires a non-null parent.
    View root = inflater.inflate(R.layout.cell_gp_pgs_list_entitlements, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellGpPgsListEntitlementsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error can name the first missing one.
    int id;
    missingId: {
      id = R.id.img_preview;
      AppCompatImageView imgPreview = ViewBindings.findChildViewById(rootView, id);
      if (imgPreview == null) {
        break missingId;
      }

      // Here R.id.layout is read as a ConstraintLayout, while the entitlements cells read the same
      // id as a LinearLayout. The assignment type decides the cast, so a view of the wrong class
      // under this id throws ClassCastException.
      id = R.id.layout;
      ConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.txt_noOfReqs;
      TextView txtNoOfReqs = ViewBindings.findChildViewById(rootView, id);
      if (txtNoOfReqs == null) {
        break missingId;
      }

      id = R.id.txt_scheme;
      TextView txtScheme = ViewBindings.findChildViewById(rootView, id);
      if (txtScheme == null) {
        break missingId;
      }

      id = R.id.txt_slNo;
      TextView txtSlNo = ViewBindings.findChildViewById(rootView, id);
      if (txtSlNo == null) {
        break missingId;
      }

      // The arguments follow constructor order, and three of them share the TextView type, so
      // swapping two would still compile but bind the wrong views.
      return new CellGpPgsListEntitlementsBinding((ConstraintLayout) rootView, imgPreview, layout,
          txtNoOfReqs, txtScheme, txtSlNo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
