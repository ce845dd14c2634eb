/*
 * Binds one cell_gp_lh_entitlements layout to typed fields: an add container, a preview image and
 * three text views under a ConstraintLayout root. inflate builds the tree, and bind then resolves
 * each child by ID and passes them all to a private constructor. bind can also wrap a tree
 * inflated elsewhere. Binding is all or nothing: the first child that cannot be found aborts it
 * with an exception naming that child's resource, so callers never receive a partly filled
 * binding.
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

public final class CellGpLhEntitlementsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout imgAdd;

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

  /**
   * Only bind calls this, after each of the six lookups has succeeded, so no field is ever null.
   */
  private CellGpLhEntitlementsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout imgAdd, @NonNull AppCompatImageView imgPreview,
      @NonNull ConstraintLayout layout, @NonNull TextView txtNoOfReqs, @NonNull TextView txtScheme,
      @NonNull TextView txtSlNo) {
    this.rootView = rootView;
    this.imgAdd = imgAdd;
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
  public static CellGpLhEntitlementsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the inflated root keeps no container layout params and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellGpLhEntitlementsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false at inflation and done separately by addView. A parent passed with
    // attachToParent false still shapes the root's layout params. A true flag with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.cell_gp_lh_entitlements, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellGpLhEntitlementsBinding bind(@NonNull View rootView) {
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

      // The root is cast to ConstraintLayout, so a layout whose top element has another type fails
      // with ClassCastException rather than the missing-view error.
      return new CellGpLhEntitlementsBinding((ConstraintLayout) rootView, imgAdd, imgPreview,
          layout, txtNoOfReqs, txtScheme, txtSlNo);
    }
    // Because id is reassigned before each lookup, it names the failed child. If the first three
    // children resolve but txt_noOfReqs does not, the message names txt_noOfReqs and never reaches
    // txt_scheme.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
