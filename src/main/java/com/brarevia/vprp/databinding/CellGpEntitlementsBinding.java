/*
 * Holds typed references to the child views of one cell_gp_entitlements layout, so callers can
 * reach them without repeated lookups. Either inflate overload builds the view tree and passes its
 * root to bind. bind can also be called directly on a tree inflated elsewhere. It finds each
 * required child by ID and hands them all to the private constructor. A missing child stops
 * binding with a NullPointerException that names its resource, so a returned binding always has
 * every field set.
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

public final class CellGpEntitlementsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout imgAdd;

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

  /**
   * Private, so instances come only from bind, and only after every child lookup has returned a
   * view.
   */
  private CellGpEntitlementsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout imgAdd, @NonNull AppCompatImageView imgPreview,
      @NonNull ConstraintLayout layout, @NonNull TextView txtEntitlement,
      @NonNull TextView txtMemCount, @NonNull TextView txtSlNo) {
    this.rootView = rootView;
    this.imgAdd = imgAdd;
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
  public static CellGpEntitlementsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellGpEntitlementsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachment forced off and adds the root by hand afterwards, while the parent,
    // if given, still supplies layout params. When attachToParent is true, parent must be
    // non-null, or the addView call throws.
    View root = inflater.inflate(R.layout.cell_gp_entitlements, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellGpEntitlementsBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.img_add;
      ConstraintLayout imgAdd = ViewBindings.findChildViewById(rootView, id);
      if (imgAdd == null) {
        break missingId;
      }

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

      // The cast requires the layout's root element to be a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new CellGpEntitlementsBinding((ConstraintLayout) rootView, imgAdd, imgPreview, layout,
          txtEntitlement, txtMemCount, txtSlNo);
    }
    // id still holds the last ID tried. For example, if img_add and img_preview are found but
    // layout is not, the message names the layout resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
