/*
 * Holds typed references to the views of the work-demand dialog layout: a text view, a yes/no
 * radio group with its two radio buttons, and cancel and okay buttons. Both inflate overloads end
 * in bind, and a view that is already inflated can be passed to bind directly. bind looks up every
 * child by ID and builds the instance, or throws if any child is absent. Afterwards the public
 * fields and getRoot give direct access with no further lookups.
 */
package com.brarevia.vprp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarevia.vprp.R;

public final class DialogWorkDemandBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnOkay;

  @NonNull
  public final AppCompatTextView dialogTxt;

  @NonNull
  public final RadioGroup radioGroupYesNo;

  @NonNull
  public final RadioButton radioNo;

  @NonNull
  public final RadioButton radioYes;

  private DialogWorkDemandBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton btnCancel,
      @NonNull AppCompatButton btnOkay, @NonNull AppCompatTextView dialogTxt,
      @NonNull RadioGroup radioGroupYesNo, @NonNull RadioButton radioNo,
      @NonNull RadioButton radioYes) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOkay = btnOkay;
    this.dialogTxt = dialogTxt;
    this.radioGroupYesNo = radioGroupYesNo;
    this.radioNo = radioNo;
    this.radioYes = radioYes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWorkDemandBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout root's layout params are not resolved against any
    // container and the view is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWorkDemandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater so that bind receives the layout's own root; when
    // attachToParent is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_work_demand, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWorkDemandBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before its lookup, so when a lookup returns null and breaks out, id still
    // names the missing view. For example, if btn_okay is absent, btn_cancel succeeds, the second
    // lookup fails, and the message ends with a name of the form package:id/btn_okay.
    missingId: {
      id = R.id.btn_cancel;
      AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_okay;
      AppCompatButton btnOkay = ViewBindings.findChildViewById(rootView, id);
      if (btnOkay == null) {
        break missingId;
      }

      id = R.id.dialog_txt;
      AppCompatTextView dialogTxt = ViewBindings.findChildViewById(rootView, id);
      if (dialogTxt == null) {
        break missingId;
      }

      id = R.id.radioGroupYesNo;
      RadioGroup radioGroupYesNo = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupYesNo == null) {
        break missingId;
      }

      id = R.id.radio_no;
      RadioButton radioNo = ViewBindings.findChildViewById(rootView, id);
      if (radioNo == null) {
        break missingId;
      }

      id = R.id.radio_yes;
      RadioButton radioYes = ViewBindings.findChildViewById(rootView, id);
      if (radioYes == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the cast throws ClassCastException if the
      // layout root is not a LinearLayout.
      return new DialogWorkDemandBinding((LinearLayout) rootView, btnCancel, btnOkay, dialogTxt,
          radioGroupYesNo, radioNo, radioYes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
