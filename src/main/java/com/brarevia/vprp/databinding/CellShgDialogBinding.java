/*
 * Gives typed access to the cell_shg_dialog layout's LinearLayout root and its two children,
 * layout_shg and txt. Both inflate overloads end in bind, which returns a complete instance or
 * throws for the first missing child.
 */
package com.brarevia.vprp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarevia.vprp.R;

public final class CellShgDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutShg;

  @NonNull
  public final TextView txt;

  private CellShgDialogBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutShg,
      @NonNull TextView txt) {
    this.rootView = rootView;
    this.layoutShg = layoutShg;
    this.txt = txt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellShgDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellShgDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the inflater returns the layout's own root for bind. Attaching happens on the
    // next line and needs a non-null parent.
    View root = inflater.inflate(R.layout.cell_shg_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellShgDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.layout_shg;
      LinearLayout layoutShg = ViewBindings.findChildViewById(rootView, id);
      if (layoutShg == null) {
        break missingId;
      }

      // Checked only once layout_shg was found, so if both children are missing the error names
      // layout_shg.
      id = R.id.txt;
      TextView txt = ViewBindings.findChildViewById(rootView, id);
      if (txt == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout, otherwise a
      // ClassCastException is thrown.
      return new CellShgDialogBinding((LinearLayout) rootView, layoutShg, txt);
    }
    // Turns the id left by the failed lookup into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
