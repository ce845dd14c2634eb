/*
 * Binds the dialog_document_checklist layout: a LinearLayout root holding two AppCompatButtons, an
 * AppCompatTextView and a RecyclerView. inflate builds the tree and hands its root to bind, which
 * resolves btn_cancel, btn_done, dialog_txt and recycler_dialog_docChecklist1 in that order. A
 * binding is returned only when all four are found. Otherwise a NullPointerException names the
 * first id that failed, and no partially filled binding is produced.
 */
package com.brarevia.vprp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarevia.vprp.R;

public final class DialogDocumentChecklistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnDone;

  @NonNull
  public final AppCompatTextView dialogTxt;

  /**
   * Only the RecyclerView itself is bound here. This class sets no adapter or layout manager, so
   * the caller must supply them.
   */
  @NonNull
  public final RecyclerView recyclerDialogDocChecklist1;

  private DialogDocumentChecklistBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnCancel, @NonNull AppCompatButton btnDone,
      @NonNull AppCompatTextView dialogTxt, @NonNull RecyclerView recyclerDialogDocChecklist1) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnDone = btnDone;
    this.dialogTxt = dialogTxt;
    this.recyclerDialogDocChecklist1 = recyclerDialogDocChecklist1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDocumentChecklistBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned detached and without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDocumentChecklistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the LinearLayout root. Because the view is added
    // afterwards only when attachToParent is true, parent must be non-null in that case.
    View root = inflater.inflate(R.layout.dialog_document_checklist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDocumentChecklistBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Checks start with btn_cancel, so a layout missing both buttons reports btn_cancel.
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

      id = R.id.dialog_txt;
      AppCompatTextView dialogTxt = ViewBindings.findChildViewById(rootView, id);
      if (dialogTxt == null) {
        break missingId;
      }

      // Last of the four lookups, so a missing list is reported only when both buttons and
      // dialog_txt were found.
      id = R.id.recycler_dialog_docChecklist1;
      RecyclerView recyclerDialogDocChecklist1 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerDialogDocChecklist1 == null) {
        break missingId;
      }

      // The root must be a LinearLayout; otherwise this cast throws ClassCastException after all
      // four lookups have succeeded.
      return new DialogDocumentChecklistBinding((LinearLayout) rootView, btnCancel, btnDone,
          dialogTxt, recyclerDialogDocChecklist1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
