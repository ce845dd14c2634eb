/*
 * Binds the fragment_entitlement_gp_ujjwala layout, rooted in a LinearLayout, to typed fields:
 * three buttons, a checkbox, four text inputs, one radio group, two radio buttons and two text
 * labels. Its fields and ids are those of FragmentEntitlementGpSbmBinding without
 * radioGroupToiletRepair, radioNew and radioRepair. Every instance comes from bind, which the
 * inflate overloads call after inflating.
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

public final class FragmentEntitlementGpUjjwalaBinding implements ViewBinding {
  /**
   * Root view returned by getRoot, typed as the LinearLayout that bind casts the root to.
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
  public final RadioButton radioNo;

  @NonNull
  public final RadioButton radioYes;

  @NonNull
  public final TextView txtDocCheck;

  @NonNull
  public final TextView txtSchemeTitle;

  /**
   * Only bind calls this constructor, after every lookup has succeeded, so all fields hold
   * non-null views found under the same root.
   */
  private FragmentEntitlementGpUjjwalaBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnSave, @NonNull AppCompatButton btnSubmit,
      @NonNull AppCompatButton btnUpdate, @NonNull CheckBox checkboxDocCheck,
      @NonNull EditText edtHead, @NonNull EditText edtMember, @NonNull EditText edtName,
      @NonNull EditText edtNumber, @NonNull RadioGroup radioGroup, @NonNull RadioButton radioNo,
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
    this.radioNo = radioNo;
    this.radioYes = radioYes;
    this.txtDocCheck = txtDocCheck;
    this.txtSchemeTitle = txtSchemeTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEntitlementGpUjjwalaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEntitlementGpUjjwalaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the inflater returns the layout's own root rather than parent,
    // and that root is what bind receives. The parent, if given, only supplies LayoutParams for
    // the root.
    View root = inflater.inflate(R.layout.fragment_entitlement_gp_ujjwala, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here, before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Because it is static, this method can also wrap a tree inflated by other code, provided the
   * required ids are found under it.
   */
  @NonNull
  public static FragmentEntitlementGpUjjwalaBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the exception below with its id.
    int id;
    // Lookups run in field order from btn_save to txt_scheme_title, and the first null breaks out
    // with id still set. If radio_no is absent, id ends as R.id.radio_no, and radio_yes,
    // txt_docCheck and txt_scheme_title are never searched.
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

      id = R.id.radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      // The radio buttons are found from rootView by their own ids, independently of radioGroup.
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

      // Casting to LinearLayout throws ClassCastException for any other root type, even after
      // every child was found.
      return new FragmentEntitlementGpUjjwalaBinding((LinearLayout) rootView, btnSave, btnSubmit,
          btnUpdate, checkboxDocCheck, edtHead, edtMember, edtName, edtNumber, radioGroup, radioNo,
          radioYes, txtDocCheck, txtSchemeTitle);
    }
    // This line is reached only through a break. getResourceName gives a name such as
    // package:id/radio_no for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
