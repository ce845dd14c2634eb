/*
 * Wraps an inflated dialog_vo_update_rank layout and exposes five child views as typed final
 * fields: cancel and update buttons, a text view, and "other" and rank edit texts. Unlike the
 * other rank dialogs it holds no checkboxes or reason list. Both inflate overloads end in bind,
 * which finds every child under the root before the private constructor stores them. Fields are
 * therefore never null.
 */
package com.brarevia.vprp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarevia.vprp.R;

public final class DialogVoUpdateRankBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnUpdate;

  @NonNull
  public final AppCompatTextView dialogTxt;

  @NonNull
  public final AppCompatEditText edtOther;

  @NonNull
  public final AppCompatEditText edtRank;

  /**
   * Only bind calls this constructor, with its arguments in this exact order. edtOther and edtRank
   * share a type, so swapping them would still compile.
   */
  private DialogVoUpdateRankBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnCancel, @NonNull AppCompatButton btnUpdate,
      @NonNull AppCompatTextView dialogTxt, @NonNull AppCompatEditText edtOther,
      @NonNull AppCompatEditText edtRank) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnUpdate = btnUpdate;
    this.dialogTxt = dialogTxt;
    this.edtOther = edtOther;
    this.edtRank = edtRank;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVoUpdateRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVoUpdateRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always uses false for attaching. The root is added by hand afterwards, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_vo_update_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVoUpdateRankBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the fixed order below and stop at the first view that is not found. Example:
    // with dialog_txt and edt_rank both absent, the buttons are found, the chain stops at
    // dialog_txt, and only that id reaches the exception.
    missingId: {
      id = R.id.btn_cancel;
      AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_update;
      AppCompatButton btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.dialog_txt;
      AppCompatTextView dialogTxt = ViewBindings.findChildViewById(rootView, id);
      if (dialogTxt == null) {
        break missingId;
      }

      id = R.id.edt_other;
      AppCompatEditText edtOther = ViewBindings.findChildViewById(rootView, id);
      if (edtOther == null) {
        break missingId;
      }

      id = R.id.edt_rank;
      AppCompatEditText edtRank = ViewBindings.findChildViewById(rootView, id);
      if (edtRank == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded. The root must be a LinearLayout, or
      // ClassCastException is thrown.
      return new DialogVoUpdateRankBinding((LinearLayout) rootView, btnCancel, btnUpdate, dialogTxt,
          edtOther, edtRank);
    }
    // id holds the identifier that was missing, and getResourceName gives its full resource name
    // for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
