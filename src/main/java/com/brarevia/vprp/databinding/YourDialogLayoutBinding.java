/*
 * Binds the your_dialog_layout layout to typed fields: a LinearLayout root holding two buttons, a
 * heading, a RecyclerView and a Spinner. inflate builds the view tree without attaching it, adds
 * it to the parent only when asked, and then calls bind. bind looks up each child by ID in field
 * order and returns a binding only when all five are found. The first absent child aborts with a
 * NullPointerException that carries its resource name.
 */
package com.brarevia.vprp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarevia.vprp.R;

public final class YourDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnDone;

  @NonNull
  public final AppCompatTextView dialogHeading;

  @NonNull
  public final RecyclerView recycler1;

  @NonNull
  public final Spinner spinnerEligibleNewDialog;

  private YourDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnCancel, @NonNull AppCompatButton btnDone,
      @NonNull AppCompatTextView dialogHeading, @NonNull RecyclerView recycler1,
      @NonNull Spinner spinnerEligibleNewDialog) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnDone = btnDone;
    this.dialogHeading = dialogHeading;
    this.recycler1 = recycler1;
    this.spinnerEligibleNewDialog = spinnerEligibleNewDialog;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YourDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YourDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater from attaching the view, so the parent only supplies layout params.
    // With attachToParent true, parent must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.your_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YourDialogLayoutBinding bind(@NonNull View rootView) {
    // Tracks which required child view is missing so its resource name can be reported.
    int id;
    // Each lookup sets id first, so a break leaves id naming the missing view. For example, if
    // btn_done is absent, id holds R.id.btn_done and the heading, recycler and spinner lookups
    // never run.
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

      id = R.id.recycler1;
      RecyclerView recycler1 = ViewBindings.findChildViewById(rootView, id);
      if (recycler1 == null) {
        break missingId;
      }

      id = R.id.spinnerEligibleNewDialog;
      Spinner spinnerEligibleNewDialog = ViewBindings.findChildViewById(rootView, id);
      if (spinnerEligibleNewDialog == null) {
        break missingId;
      }

      // The root is cast without a check, so a layout whose root is not a LinearLayout would throw
      // ClassCastException here.
      return new YourDialogLayoutBinding((LinearLayout) rootView, btnCancel, btnDone, dialogHeading,
          recycler1, spinnerEligibleNewDialog);
    }
    // getResourceName turns the numeric ID into its full resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
