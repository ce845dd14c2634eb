/*
 * Binds the dialog_income layout: a CardView root containing two AppCompatButtons, the TextViews
 * divider and tvIncomeTitle, and an EditText. inflate builds the tree, and bind resolves
 * bt_cancel, bt_save, divider, et_enter_income and tv_income_title in that order. bind returns a
 * binding that holds all five, or throws a NullPointerException naming the first absent id. The
 * fields are final and public, so callers read the views directly.
 */
package com.brarevia.vprp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarevia.vprp.R;

public final class DialogIncomeBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatButton btCancel;

  @NonNull
  public final AppCompatButton btSave;

  @NonNull
  public final TextView divider;

  /**
   * Exposes the EditText itself, not its text; callers read the current value through it when
   * needed.
   */
  @NonNull
  public final EditText etEnterIncome;

  @NonNull
  public final TextView tvIncomeTitle;

  private DialogIncomeBinding(@NonNull CardView rootView, @NonNull AppCompatButton btCancel,
      @NonNull AppCompatButton btSave, @NonNull TextView divider, @NonNull EditText etEnterIncome,
      @NonNull TextView tvIncomeTitle) {
    this.rootView = rootView;
    this.btCancel = btCancel;
    this.btSave = btSave;
    this.divider = divider;
    this.etEnterIncome = etEnterIncome;
    this.tvIncomeTitle = tvIncomeTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogIncomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no container layout params for the CardView root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogIncomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the CardView as the returned view. When attachToParent is true,
    // parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_income, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogIncomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bt_cancel;
      AppCompatButton btCancel = ViewBindings.findChildViewById(rootView, id);
      if (btCancel == null) {
        break missingId;
      }

      id = R.id.bt_save;
      AppCompatButton btSave = ViewBindings.findChildViewById(rootView, id);
      if (btSave == null) {
        break missingId;
      }

      // The same id name appears in custom_rank_bottomsheet. The lookup only searches this root's
      // descendants, so only a view inside this layout can match.
      id = R.id.divider;
      TextView divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.et_enter_income;
      EditText etEnterIncome = ViewBindings.findChildViewById(rootView, id);
      if (etEnterIncome == null) {
        break missingId;
      }

      id = R.id.tv_income_title;
      TextView tvIncomeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvIncomeTitle == null) {
        break missingId;
      }

      // The root must be a CardView; any other type fails this cast with ClassCastException.
      return new DialogIncomeBinding((CardView) rootView, btCancel, btSave, divider, etEnterIncome,
          tvIncomeTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if et_enter_income is absent, the first three lookups succeed, id holds
    // R.id.et_enter_income when the block is left, and tv_income_title is never searched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
