/*
 * Binds the cell_message layout, whose root ConstraintLayout holds a single required text view,
 * and follows the same inflate-then-bind path as the other cell bindings.
 */
package com.brarevia.vprp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarevia.vprp.R;

public final class CellMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView noMemberText;

  /**
   * Private, so the only way to create an instance is through bind.
   */
  private CellMessageBinding(@NonNull ConstraintLayout rootView, @NonNull TextView noMemberText) {
    this.rootView = rootView;
    this.noMemberText = noMemberText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the cell root itself, and parent, if given, supplies layout params only.
    View root = inflater.inflate(R.layout.cell_message, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellMessageBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view, whose id is then reported.
    int id;
    missingId: {
      id = R.id.noMemberText;
      TextView noMemberText = ViewBindings.findChildViewById(rootView, id);
      if (noMemberText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root given to bind is not a ConstraintLayout.
      return new CellMessageBinding((ConstraintLayout) rootView, noMemberText);
    }
    // id still holds noMemberText's resource id, the only lookup that can fail here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
