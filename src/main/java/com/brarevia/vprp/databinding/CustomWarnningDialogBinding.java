/*
 * Holds the views of the custom_warnning_dialog layout under a RelativeLayout root, as three child
 * fields: a, btnDialog and textDialog. inflate builds the tree and passes it to bind, which looks
 * up each id in that order. bind returns a binding only if all three exist; otherwise the first
 * missing one is reported by resource name in a NullPointerException.
 */
package com.brarevia.vprp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarevia.vprp.R;

public final class CustomWarnningDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView a;

  @NonNull
  public final AppCompatButton btnDialog;

  @NonNull
  public final TextView textDialog;

  private CustomWarnningDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView a, @NonNull AppCompatButton btnDialog,
      @NonNull TextView textDialog) {
    this.rootView = rootView;
    this.a = a;
    this.btnDialog = btnDialog;
    this.textDialog = textDialog;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomWarnningDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the root's layout_ attributes are not turned into
    // layout params until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomWarnningDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the RelativeLayout itself, which is the type bind
    // casts to.
    View root = inflater.inflate(R.layout.custom_warnning_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomWarnningDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.a;
      ImageView a = ViewBindings.findChildViewById(rootView, id);
      if (a == null) {
        break missingId;
      }

      // Reached only after the lookup before it succeeded. If btn_dialog is missing, text_dialog
      // is never checked and the message names btn_dialog.
      id = R.id.btn_dialog;
      AppCompatButton btnDialog = ViewBindings.findChildViewById(rootView, id);
      if (btnDialog == null) {
        break missingId;
      }

      id = R.id.text_dialog;
      TextView textDialog = ViewBindings.findChildViewById(rootView, id);
      if (textDialog == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; any other root fails with
      // ClassCastException.
      return new CustomWarnningDialogBinding((RelativeLayout) rootView, a, btnDialog,
          textDialog);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
