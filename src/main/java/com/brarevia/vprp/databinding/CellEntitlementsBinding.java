/*
 * Inflates the cell_entitlements layout and keeps typed references to its root ConstraintLayout
 * and six views under it. These are two ConstraintLayouts, an AppCompatImageView and three text
 * views. Each inflate overload creates the root, attaches it if asked, then calls bind. bind
 * checks all six ids before building the instance through the private constructor.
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

public final class CellEntitlementsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a ConstraintLayout, not an image view, so the layout must declare img_add with that
   * class.
   */
  @NonNull
  public final ConstraintLayout imgAdd;

  /**
   * An AppCompatImageView, so the layout element under img_preview must be that class or a
   * subclass.
   */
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

  private CellEntitlementsBinding(@NonNull ConstraintLayout rootView,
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
  public static CellEntitlementsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no parent layout parameters and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellEntitlementsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false in this call, and addView does it below. A true attachToParent
    // therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.cell_entitlements, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellEntitlementsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.img_add;
      // The found view is cast to the declared type on assignment. Under a mismatched class this
      // throws ClassCastException rather than reaching the null check.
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

      // The root cast requires cell_entitlements to have a ConstraintLayout as its root element.
      return new CellEntitlementsBinding((ConstraintLayout) rootView, imgAdd, imgPreview, layout,
          txtEntitlement, txtMemCount, txtSlNo);
    }
    // For example, if img_add, img_preview and layout are found but txt_entitlement is not, id
    // holds R.id.txt_entitlement and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
