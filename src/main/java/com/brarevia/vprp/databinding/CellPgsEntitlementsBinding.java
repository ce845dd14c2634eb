/*
 * Wraps one inflated list cell and exposes its five child views as final fields, so callers avoid
 * repeated lookups. Either inflate overload builds the view tree and hands its root to bind. bind
 * looks up each child by id in a fixed order and either builds the binding or throws on the first
 * id it cannot find. The fields never change after construction, so one instance stays tied to one
 * view tree.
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

public final class CellPgsEntitlementsBinding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot, which returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imgPreview;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView txtEntitlement;

  @NonNull
  public final TextView txtMemCount;

  @NonNull
  public final TextView txtSlNo;

  private CellPgsEntitlementsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imgPreview, @NonNull ConstraintLayout layout,
      @NonNull TextView txtEntitlement, @NonNull TextView txtMemCount, @NonNull TextView txtSlNo) {
    this.rootView = rootView;
    this.imgPreview = imgPreview;
    this.layout = layout;
    this.txtEntitlement = txtEntitlement;
    this.txtMemCount = txtMemCount;
    this.txtSlNo = txtSlNo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellPgsEntitlementsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root element's layout params from the XML are not applied until some
    // container supplies its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellPgsEntitlementsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, because attaching inside LayoutInflater.inflate would return the
    // parent instead of the cell root that bind needs. Parent is passed only to build the root's
    // layout params. A true attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.cell_pgs_entitlements, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellPgsEntitlementsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    missingId: {
      id = R.id.img_preview;
      AppCompatImageView imgPreview = ViewBindings.findChildViewById(rootView, id);
      if (imgPreview == null) {
        break missingId;
      }

      id = R.id.layout;
      ConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.txt_entitlement;
      TextView txtEntitlement = ViewBindings.findChildViewById(rootView, id);
      if (txtEntitlement == null) {
        break missingId;
      }

      id = R.id.txt_mem_count;
      TextView txtMemCount = ViewBindings.findChildViewById(rootView, id);
      if (txtMemCount == null) {
        break missingId;
      }

      id = R.id.txt_slNo;
      TextView txtSlNo = ViewBindings.findChildViewById(rootView, id);
      if (txtSlNo == null) {
        break missingId;
      }

      // The cast expects the inflated root to be a ConstraintLayout; a root of any other type
      // makes bind throw ClassCastException.
      return new CellPgsEntitlementsBinding((ConstraintLayout) rootView, imgPreview, layout,
          txtEntitlement, txtMemCount, txtSlNo);
    }
    // Example: if img_preview is found but layout is not, id still holds R.id.layout here, so the
    // message names that entry in package:id/layout form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
