/*
 * Typed holder for the views of the layout shg_crop_list_dialog_layout, whose LinearLayout root
 * holds checkboxes, a radio group with yes and no buttons, a spinner, a description field and two
 * crop labels. Callers get an instance through inflate or bind. bind finds each of the 14 child
 * views by ID, in the order the fields are declared, and only then calls the private constructor.
 * A missing ID stops the lookups at once and throws NullPointerException naming that ID, so no
 * instance ever holds a null view.
 */
package com.brarevia.vprp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarevia.vprp.R;

public final class ShgCropListDialogLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind fills it by casting the view it is given to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox chkOpt1;

  @NonNull
  public final CheckBox chkOpt2;

  @NonNull
  public final CheckBox chkOpt3;

  @NonNull
  public final CheckBox chkOpt4;

  @NonNull
  public final CheckBox chkOpt5;

  @NonNull
  public final CheckBox chkVprp;

  @NonNull
  public final EditText edtDesc;

  @NonNull
  public final LinearLayout otherLayout;

  @NonNull
  public final RadioGroup radioChoice;

  @NonNull
  public final RadioButton radioNo;

  @NonNull
  public final RadioButton radioYes;

  @NonNull
  public final Spinner spinner;

  @NonNull
  public final TextView txtCrop;

  @NonNull
  public final TextView txtCropName;

  /**
   * Arguments are positional; chkOpt1 to chkOpt5 share one type, so a misordered call would
   * compile and bind the wrong checkbox.
   */
  private ShgCropListDialogLayoutBinding(@NonNull LinearLayout rootView, @NonNull CheckBox chkOpt1,
      @NonNull CheckBox chkOpt2, @NonNull CheckBox chkOpt3, @NonNull CheckBox chkOpt4,
      @NonNull CheckBox chkOpt5, @NonNull CheckBox chkVprp, @NonNull EditText edtDesc,
      @NonNull LinearLayout otherLayout, @NonNull RadioGroup radioChoice,
      @NonNull RadioButton radioNo, @NonNull RadioButton radioYes, @NonNull Spinner spinner,
      @NonNull TextView txtCrop, @NonNull TextView txtCropName) {
    this.rootView = rootView;
    this.chkOpt1 = chkOpt1;
    this.chkOpt2 = chkOpt2;
    this.chkOpt3 = chkOpt3;
    this.chkOpt4 = chkOpt4;
    this.chkOpt5 = chkOpt5;
    this.chkVprp = chkVprp;
    this.edtDesc = edtDesc;
    this.otherLayout = otherLayout;
    this.radioChoice = radioChoice;
    this.radioNo = radioNo;
    this.radioYes = radioYes;
    this.spinner = spinner;
    this.txtCrop = txtCrop;
    this.txtCropName = txtCropName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShgCropListDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params to the inflater; attachToParent true with a null parent
   * throws at parent.addView.
   */
  @NonNull
  public static ShgCropListDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.shg_crop_list_dialog_layout, parent, false);
    // Adding the view here instead of through the inflater keeps root as the layout root, since
    // the inflater's own attach would return the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Needs a view that already holds this layout; each child is searched below it, and the root
   * itself is not matched.
   */
  @NonNull
  public static ShgCropListDialogLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each null lookup breaks to the throw below with id still holding the ID that was searched.
    missingId: {
      id = R.id.chkOpt1;
      CheckBox chkOpt1 = ViewBindings.findChildViewById(rootView, id);
      if (chkOpt1 == null) {
        break missingId;
      }

      id = R.id.chkOpt2;
      CheckBox chkOpt2 = ViewBindings.findChildViewById(rootView, id);
      if (chkOpt2 == null) {
        break missingId;
      }

      id = R.id.chkOpt3;
      CheckBox chkOpt3 = ViewBindings.findChildViewById(rootView, id);
      if (chkOpt3 == null) {
        break missingId;
      }

      id = R.id.chkOpt4;
      CheckBox chkOpt4 = ViewBindings.findChildViewById(rootView, id);
      if (chkOpt4 == null) {
        break missingId;
      }

      id = R.id.chkOpt5;
      CheckBox chkOpt5 = ViewBindings.findChildViewById(rootView, id);
      if (chkOpt5 == null) {
        break missingId;
      }

      id = R.id.chkVprp;
      CheckBox chkVprp = ViewBindings.findChildViewById(rootView, id);
      if (chkVprp == null) {
        break missingId;
      }

      id = R.id.edtDesc;
      EditText edtDesc = ViewBindings.findChildViewById(rootView, id);
      if (edtDesc == null) {
        break missingId;
      }

      id = R.id.otherLayout;
      LinearLayout otherLayout = ViewBindings.findChildViewById(rootView, id);
      if (otherLayout == null) {
        break missingId;
      }

      id = R.id.radioChoice;
      // radioNo and radioYes are also looked up separately from their group, so all three must
      // exist under this root.
      RadioGroup radioChoice = ViewBindings.findChildViewById(rootView, id);
      if (radioChoice == null) {
        break missingId;
      }

      id = R.id.radioNo;
      RadioButton radioNo = ViewBindings.findChildViewById(rootView, id);
      if (radioNo == null) {
        break missingId;
      }

      id = R.id.radioYes;
      RadioButton radioYes = ViewBindings.findChildViewById(rootView, id);
      if (radioYes == null) {
        break missingId;
      }

      id = R.id.spinner;
      Spinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.txtCrop;
      TextView txtCrop = ViewBindings.findChildViewById(rootView, id);
      if (txtCrop == null) {
        break missingId;
      }

      id = R.id.txtCropName;
      TextView txtCropName = ViewBindings.findChildViewById(rootView, id);
      if (txtCropName == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's top element is not a LinearLayout, even after
      // every lookup has passed.
      return new ShgCropListDialogLayoutBinding((LinearLayout) rootView, chkOpt1, chkOpt2, chkOpt3,
          chkOpt4, chkOpt5, chkVprp, edtDesc, otherLayout, radioChoice, radioNo, radioYes, spinner,
          txtCrop, txtCropName);
    }
    // Example: if radioChoice is found but radioNo is not, the message ends with the name of
    // radioNo in package:id/radioNo form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
