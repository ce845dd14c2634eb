/*
 * Wraps the cell_shg_livelihood_edit_group layout, exposing its ConstraintLayout root and six
 * required children as final fields. Every inflation goes through bind. bind checks the children
 * in declaration order and builds the instance only when all six exist. A binding therefore never
 * holds a null child, and each instance stays tied to the one root it was bound to.
 */
package com.brarevia.vprp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarevia.vprp.R;

public final class CellShgLivelihoodEditGroupBinding implements ViewBinding {
  /**
   * Cast target in bind, so the layout's top element must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardShgLevel;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final LinearLayout layoutMemberEdit;

  @NonNull
  public final LinearLayout layoutShgEdit;

  @NonNull
  public final TextView txtMemberName;

  @NonNull
  public final TextView txtShgName;

  private CellShgLivelihoodEditGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardShgLevel, @NonNull LinearLayout layout,
      @NonNull LinearLayout layoutMemberEdit, @NonNull LinearLayout layoutShgEdit,
      @NonNull TextView txtMemberName, @NonNull TextView txtShgName) {
    this.rootView = rootView;
    this.cardShgLevel = cardShgLevel;
    this.layout = layout;
    this.layoutMemberEdit = layoutMemberEdit;
    this.layoutShgEdit = layoutShgEdit;
    this.txtMemberName = txtMemberName;
    this.txtShgName = txtShgName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no LayoutParams from its XML attributes until a
   * caller adds it to a container.
   */
  @NonNull
  public static CellShgLivelihoodEditGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellShgLivelihoodEditGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching keeps the returned view the layout root,
    // which is what bind expects.
    View root = inflater.inflate(R.layout.cell_shg_livelihood_edit_group, parent, false);
    // Manual attach path; a true flag requires a non-null parent because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellShgLivelihoodEditGroupBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // id is reassigned before every lookup. If card_shg_level and layout are found but
      // layout_member_edit is not, id is left at R.id.layout_member_edit for the message below.
      id = R.id.card_shg_level;
      CardView cardShgLevel = ViewBindings.findChildViewById(rootView, id);
      if (cardShgLevel == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.layout_member_edit;
      LinearLayout layoutMemberEdit = ViewBindings.findChildViewById(rootView, id);
      if (layoutMemberEdit == null) {
        break missingId;
      }

      id = R.id.layout_shg_edit;
      LinearLayout layoutShgEdit = ViewBindings.findChildViewById(rootView, id);
      if (layoutShgEdit == null) {
        break missingId;
      }

      id = R.id.txt_memberName;
      TextView txtMemberName = ViewBindings.findChildViewById(rootView, id);
      if (txtMemberName == null) {
        break missingId;
      }

      id = R.id.txt_shgName;
      TextView txtShgName = ViewBindings.findChildViewById(rootView, id);
      if (txtShgName == null) {
        break missingId;
      }

      // All six lookups succeeded here, so every constructor argument is non-null.
      return new CellShgLivelihoodEditGroupBinding((ConstraintLayout) rootView, cardShgLevel,
          layout, layoutMemberEdit, layoutShgEdit, txtMemberName, txtShgName);
    }
    // Builds the message from the failing id's resource name and throws an unchecked
    // NullPointerException, so a layout missing any child never yields a binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
