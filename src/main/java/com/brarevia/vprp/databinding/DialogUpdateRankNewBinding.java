/*
 * Wraps an inflated dialog_update_rank_new layout and exposes seven required child views as typed
 * final fields. The reason choices come from a RecyclerView instead of fixed checkboxes, next to
 * the same buttons, text view, edit texts and "other" checkbox. inflate builds the view tree and
 * passes it to bind, and bind checks each child before the private constructor stores them. A
 * built instance therefore never holds a null view.
 */
package com.brarevia.vprp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarevia.vprp.R;

public final class DialogUpdateRankNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnUpdate;

  @NonNull
  public final CheckBox checkboxOther;

  @NonNull
  public final AppCompatTextView dialogTxt;

  @NonNull
  public final AppCompatEditText edtOther;

  @NonNull
  public final AppCompatEditText edtRank;

  /**
   * The list that replaces numbered checkboxes. It is only located here, so whatever fills it must
   * be set up by the caller after binding.
   */
  @NonNull
  public final RecyclerView recyclerReasons;

  /**
   * Private so every instance comes from bind. The parameter order must match the call at the end
   * of bind.
   */
  private DialogUpdateRankNewBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnCancel, @NonNull AppCompatButton btnUpdate,
      @NonNull CheckBox checkboxOther, @NonNull AppCompatTextView dialogTxt,
      @NonNull AppCompatEditText edtOther, @NonNull AppCompatEditText edtRank,
      @NonNull RecyclerView recyclerReasons) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnUpdate = btnUpdate;
    this.checkboxOther = checkboxOther;
    this.dialogTxt = dialogTxt;
    this.edtOther = edtOther;
    this.edtRank = edtRank;
    this.recyclerReasons = recyclerReasons;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdateRankNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateRankNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation. When attachToParent is true, the root is added by hand,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_update_rank_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateRankNewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Identifiers such as btn_cancel also occur in other dialog layouts. The search runs only
      // under rootView, so matching names in other layouts cannot be picked up. The first missing
      // view stops the chain and is the one reported.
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

      id = R.id.checkbox_other;
      CheckBox checkboxOther = ViewBindings.findChildViewById(rootView, id);
      if (checkboxOther == null) {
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

      id = R.id.recycler_reasons;
      RecyclerView recyclerReasons = ViewBindings.findChildViewById(rootView, id);
      if (recyclerReasons == null) {
        break missingId;
      }

      // All seven lookups succeeded. The root must be a LinearLayout, or the cast throws
      // ClassCastException.
      return new DialogUpdateRankNewBinding((LinearLayout) rootView, btnCancel, btnUpdate,
          checkboxOther, dialogTxt, edtOther, edtRank, recyclerReasons);
    }
    // id holds the identifier of the view that was not found, turned into its resource name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
