/*
 * Holds the views of the cell_ranking_reason layout. inflate loads that layout and passes its root
 * to bind, which finds a check box, a linear layout and a text view below the root by ID. bind
 * hands them, with the root, to the private constructor. Callers reach each view through a public
 * final field and the whole row through getRoot, and a layout lacking any of these IDs fails in
 * bind instead.
 */
package com.brarevia.vprp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarevia.vprp.R;

public final class CellRankingReasonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkboxReason;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView txtReason;

  private CellRankingReasonBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox checkboxReason, @NonNull LinearLayout layout, @NonNull TextView txtReason) {
    this.rootView = rootView;
    this.checkboxReason = checkboxReason;
    this.layout = layout;
    this.txtReason = txtReason;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellRankingReasonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellRankingReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent so layout params can be built from it, but is told not to attach.
    // Otherwise inflate would return parent rather than the row root that bind needs.
    View root = inflater.inflate(R.layout.cell_ranking_reason, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellRankingReasonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.checkbox_reason;
      CheckBox checkboxReason = ViewBindings.findChildViewById(rootView, id);
      if (checkboxReason == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.txt_reason;
      TextView txtReason = ViewBindings.findChildViewById(rootView, id);
      if (txtReason == null) {
        break missingId;
      }

      return new CellRankingReasonBinding((ConstraintLayout) rootView, checkboxReason, layout,
          txtReason);
    }
    // Reached only through a break, when id still holds the first ID whose lookup returned null;
    // getResourceName turns it into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
