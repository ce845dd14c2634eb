/*
 * Typed holder for the views of the layout shg_dialog_layout: a heading, two labels, a
 * RecyclerView and cancel and done buttons inside a LinearLayout root. inflate hands the root to
 * bind. bind resolves the six children by ID in the order the fields are declared, and throws
 * NullPointerException naming the first ID not found. Only a full set of views reaches the private
 * constructor.
 */
package com.brarevia.vprp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarevia.vprp.R;

public final class ShgDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnDone;

  @NonNull
  public final AppCompatTextView dialogHeading;

  @NonNull
  public final RecyclerView recyclerShgDialog;

  @NonNull
  public final TextView txtCategoryOfSupport;

  @NonNull
  public final TextView txtTypeOfSupport;

  /**
   * Arguments are positional, so the call in bind must keep this order; btnCancel and btnDone
   * share a type and would swap silently.
   */
  private ShgDialogLayoutBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton btnCancel,
      @NonNull AppCompatButton btnDone, @NonNull AppCompatTextView dialogHeading,
      @NonNull RecyclerView recyclerShgDialog, @NonNull TextView txtCategoryOfSupport,
      @NonNull TextView txtTypeOfSupport) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnDone = btnDone;
    this.dialogHeading = dialogHeading;
    this.recyclerShgDialog = recyclerShgDialog;
    this.txtCategoryOfSupport = txtCategoryOfSupport;
    this.txtTypeOfSupport = txtTypeOfSupport;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShgDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null, because parent.addView is called on it.
   */
  @NonNull
  public static ShgDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.shg_dialog_layout, parent, false);
    // Attached here so that root stays the layout's own root rather than the parent that an
    // inflater attach would return.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShgDialogLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks past the return, leaving id set to the ID that was not found.
    missingId: {
      id = R.id.btn_cancel;
      AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_done;
      AppCompatButton btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.dialog_heading;
      AppCompatTextView dialogHeading = ViewBindings.findChildViewById(rootView, id);
      if (dialogHeading == null) {
        break missingId;
      }

      // The same ID is used in shg_cell_activities; this lookup finds only the view under this
      // layout's root.
      id = R.id.recycler_shg_dialog;
      RecyclerView recyclerShgDialog = ViewBindings.findChildViewById(rootView, id);
      if (recyclerShgDialog == null) {
        break missingId;
      }

      id = R.id.txt_categoryOfSupport;
      TextView txtCategoryOfSupport = ViewBindings.findChildViewById(rootView, id);
      if (txtCategoryOfSupport == null) {
        break missingId;
      }

      id = R.id.txt_typeOfSupport;
      TextView txtTypeOfSupport = ViewBindings.findChildViewById(rootView, id);
      if (txtTypeOfSupport == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new ShgDialogLayoutBinding((LinearLayout) rootView, btnCancel, btnDone, dialogHeading,
          recyclerShgDialog, txtCategoryOfSupport, txtTypeOfSupport);
    }
    // Example: if btn_cancel is missing, id is R.id.btn_cancel and the message ends with
    // package:id/btn_cancel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
