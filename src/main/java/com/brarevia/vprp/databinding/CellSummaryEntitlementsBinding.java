/*
 * Binds the cell_summary_entitlements layout: a ConstraintLayout root with six required children,
 * one of them typed only as View. inflate builds the tree and passes its root to bind. bind checks
 * each child in a fixed order and constructs the binding only if every lookup succeeds; otherwise
 * it throws naming the first missing id.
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

public final class CellSummaryEntitlementsBinding implements ViewBinding {
  /**
   * bind casts the root to ConstraintLayout, so the layout's top element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any widget carrying the dashed_line id satisfies the lookup.
   */
  @NonNull
  public final View dashedLine;

  @NonNull
  public final ImageView imgEdit;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView txtChangeReq;

  @NonNull
  public final TextView txtEntitlement;

  @NonNull
  public final TextView txtNewReq;

  private CellSummaryEntitlementsBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dashedLine, @NonNull ImageView imgEdit, @NonNull LinearLayout layout,
      @NonNull TextView txtChangeReq, @NonNull TextView txtEntitlement,
      @NonNull TextView txtNewReq) {
    this.rootView = rootView;
    this.dashedLine = dashedLine;
    this.imgEdit = imgEdit;
    this.layout = layout;
    this.txtChangeReq = txtChangeReq;
    this.txtEntitlement = txtEntitlement;
    this.txtNewReq = txtNewReq;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellSummaryEntitlementsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellSummaryEntitlementsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returning the layout root instead of the parent lets bind search the tree that holds these
    // ids.
    View root = inflater.inflate(R.layout.cell_summary_entitlements, parent, false);
    // Attaching is manual, so a true flag requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellSummaryEntitlementsBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // id is set before every lookup. If dashed_line and img_edit are present but layout is not,
      // id is left at R.id.layout for the message.
      id = R.id.dashed_line;
      View dashedLine = ViewBindings.findChildViewById(rootView, id);
      if (dashedLine == null) {
        break missingId;
      }

      id = R.id.img_edit;
      ImageView imgEdit = ViewBindings.findChildViewById(rootView, id);
      if (imgEdit == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.txt_change_req;
      TextView txtChangeReq = ViewBindings.findChildViewById(rootView, id);
      if (txtChangeReq == null) {
        break missingId;
      }

      id = R.id.txt_entitlement;
      TextView txtEntitlement = ViewBindings.findChildViewById(rootView, id);
      if (txtEntitlement == null) {
        break missingId;
      }

      id = R.id.txt_new_req;
      TextView txtNewReq = ViewBindings.findChildViewById(rootView, id);
      if (txtNewReq == null) {
        break missingId;
      }

      // All six children were found; only the root cast can still throw here.
      return new CellSummaryEntitlementsBinding((ConstraintLayout) rootView, dashedLine, imgEdit,
          layout, txtChangeReq, txtEntitlement, txtNewReq);
    }
    // Reports the first missing child by full resource name through an unchecked
    // NullPointerException, so no partial binding is ever returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
