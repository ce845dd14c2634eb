/*
 * Wraps an inflated dialog_update_rank layout and exposes twenty-two of its child views as typed
 * final fields: two buttons, a text view, two edit texts, a container layout, an "other" checkbox
 * and fifteen numbered reason checkboxes. Callers get an instance from inflate, which creates the
 * view tree and passes it to bind, or by calling bind on a view they inflated themselves. bind
 * looks every child up under the root before the private constructor runs, so no field is ever
 * null on a built instance. getRoot hands back the same root that bind received.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarevia.vprp.R;

public final class DialogUpdateRankBinding implements ViewBinding {
  /**
   * Kept private and reachable only through getRoot, so it is always the exact view that bind was
   * given.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnUpdate;

  @NonNull
  public final CheckBox checkboxOther;

  /**
   * The fifteen reason boxes are declared, passed and looked up in name-sorted order, so
   * checkboxReason10 to checkboxReason15 sit between checkboxReason1 and checkboxReason2. Code
   * that walks them in numeric order must pick them by name, not by position.
   */
  @NonNull
  public final CheckBox checkboxReason1;

  @NonNull
  public final CheckBox checkboxReason10;

  @NonNull
  public final CheckBox checkboxReason11;

  @NonNull
  public final CheckBox checkboxReason12;

  @NonNull
  public final CheckBox checkboxReason13;

  @NonNull
  public final CheckBox checkboxReason14;

  @NonNull
  public final CheckBox checkboxReason15;

  @NonNull
  public final CheckBox checkboxReason2;

  @NonNull
  public final CheckBox checkboxReason3;

  @NonNull
  public final CheckBox checkboxReason4;

  @NonNull
  public final CheckBox checkboxReason5;

  @NonNull
  public final CheckBox checkboxReason6;

  @NonNull
  public final CheckBox checkboxReason7;

  @NonNull
  public final CheckBox checkboxReason8;

  @NonNull
  public final CheckBox checkboxReason9;

  @NonNull
  public final AppCompatTextView dialogTxt;

  @NonNull
  public final AppCompatEditText edtOther;

  @NonNull
  public final AppCompatEditText edtRank;

  /**
   * Besides holding the checkboxes, this container is itself a required lookup, so a layout
   * without the layout_checkboxes id fails in bind even if every box is present.
   */
  @NonNull
  public final LinearLayout layoutCheckboxes;

  /**
   * Only bind calls this constructor, after all lookups succeed. The argument order must match the
   * call at the end of bind exactly. With sixteen CheckBox parameters of the same type, two
   * swapped arguments would still compile and would silently bind the wrong boxes.
   */
  private DialogUpdateRankBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnCancel, @NonNull AppCompatButton btnUpdate,
      @NonNull CheckBox checkboxOther, @NonNull CheckBox checkboxReason1,
      @NonNull CheckBox checkboxReason10, @NonNull CheckBox checkboxReason11,
      @NonNull CheckBox checkboxReason12, @NonNull CheckBox checkboxReason13,
      @NonNull CheckBox checkboxReason14, @NonNull CheckBox checkboxReason15,
      @NonNull CheckBox checkboxReason2, @NonNull CheckBox checkboxReason3,
      @NonNull CheckBox checkboxReason4, @NonNull CheckBox checkboxReason5,
      @NonNull CheckBox checkboxReason6, @NonNull CheckBox checkboxReason7,
      @NonNull CheckBox checkboxReason8, @NonNull CheckBox checkboxReason9,
      @NonNull AppCompatTextView dialogTxt, @NonNull AppCompatEditText edtOther,
      @NonNull AppCompatEditText edtRank, @NonNull LinearLayout layoutCheckboxes) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnUpdate = btnUpdate;
    this.checkboxOther = checkboxOther;
    this.checkboxReason1 = checkboxReason1;
    this.checkboxReason10 = checkboxReason10;
    this.checkboxReason11 = checkboxReason11;
    this.checkboxReason12 = checkboxReason12;
    this.checkboxReason13 = checkboxReason13;
    this.checkboxReason14 = checkboxReason14;
    this.checkboxReason15 = checkboxReason15;
    this.checkboxReason2 = checkboxReason2;
    this.checkboxReason3 = checkboxReason3;
    this.checkboxReason4 = checkboxReason4;
    this.checkboxReason5 = checkboxReason5;
    this.checkboxReason6 = checkboxReason6;
    this.checkboxReason7 = checkboxReason7;
    this.checkboxReason8 = checkboxReason8;
    this.checkboxReason9 = checkboxReason9;
    this.dialogTxt = dialogTxt;
    this.edtOther = edtOther;
    this.edtRank = edtRank;
    this.layoutCheckboxes = layoutCheckboxes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdateRankBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with no attaching, so the root gets no layout params from a container.
    // This suits a view that is handed to a dialog rather than added to a ViewGroup.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false. The parent, when given, only shapes layout params, and
    // attachToParent true with a null parent would fail at the addView call below.
    View root = inflater.inflate(R.layout.dialog_update_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateRankBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its identifier in id before searching, so when a view is missing the
    // break leaves id naming exactly that view. Lookups stop at the first miss, and later views
    // are never checked.
    missingId: {
      id = R.id.btn_cancel;
      // The lookup result is assigned to a typed variable, so a view with this id but a different
      // class throws ClassCastException here rather than reporting a missing view.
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

      id = R.id.checkbox_reason1;
      CheckBox checkboxReason1 = ViewBindings.findChildViewById(rootView, id);
      if (checkboxReason1 == null) {
        break missingId;
      }

      // Example of the order at work: if both checkbox_reason10 and checkbox_reason2 are absent,
      // the search gets past checkbox_reason1, stops here, and the message names only
      // checkbox_reason10.
      id = R.id.checkbox_reason10;
      CheckBox checkboxReason10 = ViewBindings.findChildViewById(rootView, id);
      if (checkboxReason10 == null) {
        break missingId;
      }

      id = R.id.checkbox_reason11;
      CheckBox checkboxReason11 = ViewBindings.findChildViewById(rootView, id);
      if (checkboxReason11 == null) {
        break missingId;
      }

      id = R.id.checkbox_reason12;
      CheckBox checkboxReason12 = ViewBindings.findChildViewById(rootView, id);
      if (checkboxReason12 == null) {
        break missingId;
      }

      id = R.id.checkbox_reason13;
      CheckBox checkboxReason13 = ViewBindings.findChildViewById(rootView, id);
      if (checkboxReason13 == null) {
        break missingId;
      }

      id = R.id.checkbox_reason14;
      CheckBox checkboxReason14 = ViewBindings.findChildViewById(rootView, id);
      if (checkboxReason14 == null) {
        break missingId;
      }

      id = R.id.checkbox_reason15;
      CheckBox checkboxReason15 = ViewBindings.findChildViewById(rootView, id);
      if (checkboxReason15 == null) {
        break missingId;
      }

      id = R.id.checkbox_reason2;
      CheckBox checkboxReason2 = ViewBindings.findChildViewById(rootView, id);
      if (checkboxReason2 == null) {
        break missingId;
      }

      id = R.id.checkbox_reason3;
      CheckBox checkboxReason3 = ViewBindings.findChildViewById(rootView, id);
      if (checkboxReason3 == null) {
        break missingId;
      }

      id = R.id.checkbox_reason4;
      CheckBox checkboxReason4 = ViewBindings.findChildViewById(rootView, id);
      if (checkboxReason4 == null) {
        break missingId;
      }

      id = R.id.checkbox_reason5;
      CheckBox checkboxReason5 = ViewBindings.findChildViewById(rootView, id);
      if (checkboxReason5 == null) {
        break missingId;
      }

      id = R.id.checkbox_reason6;
      CheckBox checkboxReason6 = ViewBindings.findChildViewById(rootView, id);
      if (checkboxReason6 == null) {
        break missingId;
      }

      id = R.id.checkbox_reason7;
      CheckBox checkboxReason7 = ViewBindings.findChildViewById(rootView, id);
      if (checkboxReason7 == null) {
        break missingId;
      }

      id = R.id.checkbox_reason8;
      CheckBox checkboxReason8 = ViewBindings.findChildViewById(rootView, id);
      if (checkboxReason8 == null) {
        break missingId;
      }

      id = R.id.checkbox_reason9;
      CheckBox checkboxReason9 = ViewBindings.findChildViewById(rootView, id);
      if (checkboxReason9 == null) {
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

      id = R.id.layout_checkboxes;
      LinearLayout layoutCheckboxes = ViewBindings.findChildViewById(rootView, id);
      if (layoutCheckboxes == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups succeeded. The cast requires the root to be a
      // LinearLayout, otherwise ClassCastException is thrown.
      return new DialogUpdateRankBinding((LinearLayout) rootView, btnCancel, btnUpdate,
          checkboxOther, checkboxReason1, checkboxReason10, checkboxReason11, checkboxReason12,
          checkboxReason13, checkboxReason14, checkboxReason15, checkboxReason2, checkboxReason3,
          checkboxReason4, checkboxReason5, checkboxReason6, checkboxReason7, checkboxReason8,
          checkboxReason9, dialogTxt, edtOther, edtRank, layoutCheckboxes);
    }
    // Runs only after a break. id still holds the identifier that was not found, and
    // getResourceName turns it into its package:type/entry form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
