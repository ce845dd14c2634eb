/*
 * Holds typed references to the views of the fragment_entitlement_gp_sbm layout, whose root must
 * be a LinearLayout: three buttons, a checkbox, four text inputs, two radio groups, four radio
 * buttons and two text labels. Callers either inflate the layout with one of the inflate methods
 * or pass an already inflated tree to bind. Both paths end in bind, which looks up every required
 * child and builds the object through the private constructor. All view fields are final once set.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarevia.vprp.R;

public final class FragmentEntitlementGpSbmBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot and typed as the LinearLayout that bind casts
   * the root to.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnSave;

  @NonNull
  public final AppCompatButton btnSubmit;

  @NonNull
  public final AppCompatButton btnUpdate;

  @NonNull
  public final CheckBox checkboxDocCheck;

  @NonNull
  public final EditText edtHead;

  @NonNull
  public final EditText edtMember;

  @NonNull
  public final EditText edtName;

  @NonNull
  public final EditText edtNumber;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioGroup radioGroupToiletRepair;

  @NonNull
  public final RadioButton radioNew;

  @NonNull
  public final RadioButton radioNo;

  @NonNull
  public final RadioButton radioRepair;

  @NonNull
  public final RadioButton radioYes;

  @NonNull
  public final TextView txtDocCheck;

  @NonNull
  public final TextView txtSchemeTitle;

  /**
   * Private so that bind is the only way to build an instance, which means every argument was
   * already found and checked for null.
   */
  private FragmentEntitlementGpSbmBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnSave, @NonNull AppCompatButton btnSubmit,
      @NonNull AppCompatButton btnUpdate, @NonNull CheckBox checkboxDocCheck,
      @NonNull EditText edtHead, @NonNull EditText edtMember, @NonNull EditText edtName,
      @NonNull EditText edtNumber, @NonNull RadioGroup radioGroup,
      @NonNull RadioGroup radioGroupToiletRepair, @NonNull RadioButton radioNew,
      @NonNull RadioButton radioNo, @NonNull RadioButton radioRepair,
      @NonNull RadioButton radioYes, @NonNull TextView txtDocCheck,
      @NonNull TextView txtSchemeTitle) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.btnSubmit = btnSubmit;
    this.btnUpdate = btnUpdate;
    this.checkboxDocCheck = checkboxDocCheck;
    this.edtHead = edtHead;
    this.edtMember = edtMember;
    this.edtName = edtName;
    this.edtNumber = edtNumber;
    this.radioGroup = radioGroup;
    this.radioGroupToiletRepair = radioGroupToiletRepair;
    this.radioNew = radioNew;
    this.radioNo = radioNo;
    this.radioRepair = radioRepair;
    this.radioYes = radioYes;
    this.txtDocCheck = txtDocCheck;
    this.txtSchemeTitle = txtSchemeTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, the root's layout_ attributes get no LayoutParams from a container and the
   * root is attached nowhere, so the caller must add getRoot() to a view tree itself.
   */
  @NonNull
  public static FragmentEntitlementGpSbmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, so it returns the layout's own root rather than
   * parent, which is what bind needs. The parent is passed only so the root's layout_ attributes
   * become LayoutParams of the parent's type. When attachToParent is true, parent must not be
   * null, or addView throws NullPointerException.
   */
  @NonNull
  public static FragmentEntitlementGpSbmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_entitlement_gp_sbm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child by id in a fixed order. If all are found, it casts rootView to
   * LinearLayout and wraps them, and a root of any other type fails that cast with
   * ClassCastException.
   */
  @NonNull
  public static FragmentEntitlementGpSbmBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the exception below with its id.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call while id still holds
    // the id that failed. For example, if btn_save is found but btn_submit is not, the break
    // leaves id equal to R.id.btn_submit, and the later ids are never looked up.
    missingId: {
      id = R.id.btn_save;
      AppCompatButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      AppCompatButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.btn_update;
      AppCompatButton btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.checkbox_docCheck;
      CheckBox checkboxDocCheck = ViewBindings.findChildViewById(rootView, id);
      if (checkboxDocCheck == null) {
        break missingId;
      }

      id = R.id.edt_head;
      EditText edtHead = ViewBindings.findChildViewById(rootView, id);
      if (edtHead == null) {
        break missingId;
      }

      id = R.id.edt_member;
      EditText edtMember = ViewBindings.findChildViewById(rootView, id);
      if (edtMember == null) {
        break missingId;
      }

      id = R.id.edt_name;
      EditText edtName = ViewBindings.findChildViewById(rootView, id);
      if (edtName == null) {
        break missingId;
      }

      id = R.id.edt_number;
      EditText edtNumber = ViewBindings.findChildViewById(rootView, id);
      if (edtNumber == null) {
        break missingId;
      }

      // Each radio button is looked up from rootView by its own id, not through either radio
      // group, so the binding does not record which group holds which button.
      id = R.id.radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.radioGroupToiletRepair;
      RadioGroup radioGroupToiletRepair = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupToiletRepair == null) {
        break missingId;
      }

      id = R.id.radio_new;
      RadioButton radioNew = ViewBindings.findChildViewById(rootView, id);
      if (radioNew == null) {
        break missingId;
      }

      id = R.id.radio_no;
      RadioButton radioNo = ViewBindings.findChildViewById(rootView, id);
      if (radioNo == null) {
        break missingId;
      }

      id = R.id.radio_repair;
      RadioButton radioRepair = ViewBindings.findChildViewById(rootView, id);
      if (radioRepair == null) {
        break missingId;
      }

      id = R.id.radio_yes;
      RadioButton radioYes = ViewBindings.findChildViewById(rootView, id);
      if (radioYes == null) {
        break missingId;
      }

      id = R.id.txt_docCheck;
      TextView txtDocCheck = ViewBindings.findChildViewById(rootView, id);
      if (txtDocCheck == null) {
        break missingId;
      }

      id = R.id.txt_scheme_title;
      TextView txtSchemeTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSchemeTitle == null) {
        break missingId;
      }

      return new FragmentEntitlementGpSbmBinding((LinearLayout) rootView, btnSave, btnSubmit,
          btnUpdate, checkboxDocCheck, edtHead, edtMember, edtName, edtNumber, radioGroup,
          radioGroupToiletRepair, radioNew, radioNo, radioRepair, radioYes, txtDocCheck,
          txtSchemeTitle);
    }
    // getResourceName turns the numeric id into a name of the form package:id/entry, so in the
    // example above the message ends in id/btn_submit instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
