/*
 * Binds the views of the fragment_entitlement_gp_dp layout to typed, non-null fields, so a caller
 * can reach each of its twenty-one required views by name. Either inflate overload builds the view
 * tree and passes its root to bind. bind can also be called directly on a tree that already
 * exists. bind looks up every required child id in a fixed order. It then either builds one
 * instance holding all of them or throws, naming the first id it could not find. The constructor
 * is private, so every instance passes through those checks.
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

/**
 * Each public field is final and assigned once in the constructor, so a binding keeps pointing at
 * the tree it was bound to for its whole life.
 */
public final class FragmentEntitlementGpDpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnAddRequest;

  @NonNull
  public final AppCompatButton btnSave;

  @NonNull
  public final AppCompatButton btnSubmit;

  @NonNull
  public final AppCompatButton btnUpdate;

  @NonNull
  public final CheckBox checkboxDocCheck;

  @NonNull
  public final EditText edtAge;

  @NonNull
  public final EditText edtBeneficiary;

  @NonNull
  public final EditText edtHead;

  @NonNull
  public final EditText edtMember;

  @NonNull
  public final EditText edtName;

  @NonNull
  public final EditText edtNameOfShg;

  @NonNull
  public final EditText edtNumber;

  @NonNull
  public final RadioButton radioBeneficiary;

  @NonNull
  public final RadioGroup radioGroupSelfBeneficiary;

  @NonNull
  public final RadioButton radioNoBankAcc;

  @NonNull
  public final RadioButton radioNoDoc;

  @NonNull
  public final RadioButton radioSelf;

  @NonNull
  public final RadioButton radioYesBankAcc;

  @NonNull
  public final RadioButton radioYesDoc;

  @NonNull
  public final TextView txtDocCheck;

  @NonNull
  public final TextView txtSchemeTitle;

  /**
   * The constructor stores its arguments as given; only bind calls it, after every lookup has
   * returned non-null.
   */
  private FragmentEntitlementGpDpBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnAddRequest, @NonNull AppCompatButton btnSave,
      @NonNull AppCompatButton btnSubmit, @NonNull AppCompatButton btnUpdate,
      @NonNull CheckBox checkboxDocCheck, @NonNull EditText edtAge, @NonNull EditText edtBeneficiary,
      @NonNull EditText edtHead, @NonNull EditText edtMember, @NonNull EditText edtName,
      @NonNull EditText edtNameOfShg, @NonNull EditText edtNumber,
      @NonNull RadioButton radioBeneficiary, @NonNull RadioGroup radioGroupSelfBeneficiary,
      @NonNull RadioButton radioNoBankAcc, @NonNull RadioButton radioNoDoc,
      @NonNull RadioButton radioSelf, @NonNull RadioButton radioYesBankAcc,
      @NonNull RadioButton radioYesDoc, @NonNull TextView txtDocCheck,
      @NonNull TextView txtSchemeTitle) {
    this.rootView = rootView;
    this.btnAddRequest = btnAddRequest;
    this.btnSave = btnSave;
    this.btnSubmit = btnSubmit;
    this.btnUpdate = btnUpdate;
    this.checkboxDocCheck = checkboxDocCheck;
    this.edtAge = edtAge;
    this.edtBeneficiary = edtBeneficiary;
    this.edtHead = edtHead;
    this.edtMember = edtMember;
    this.edtName = edtName;
    this.edtNameOfShg = edtNameOfShg;
    this.edtNumber = edtNumber;
    this.radioBeneficiary = radioBeneficiary;
    this.radioGroupSelfBeneficiary = radioGroupSelfBeneficiary;
    this.radioNoBankAcc = radioNoBankAcc;
    this.radioNoDoc = radioNoDoc;
    this.radioSelf = radioSelf;
    this.radioYesBankAcc = radioYesBankAcc;
    this.radioYesDoc = radioYesDoc;
    this.txtDocCheck = txtDocCheck;
    this.txtSchemeTitle = txtSchemeTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEntitlementGpDpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEntitlementGpDpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to LayoutInflater with attachToRoot false so the root's layout params
    // are generated from it, while attaching is done separately below. With true, inflate would
    // return the parent instead of the layout root, and bind would cast and search the wrong view.
    View root = inflater.inflate(R.layout.fragment_entitlement_gp_dp, parent, false);
    // A true attachToParent requires a non-null parent, since it is dereferenced here. With false,
    // a null parent is accepted.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attaching, so a missing view still throws even though the root may
    // already sit inside parent.
    return bind(root);
  }

  @NonNull
  public static FragmentEntitlementGpDpBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // The labelled block gives failure a single exit. Any null lookup breaks out while id still
    // holds the id that failed, and only the success path returns from inside. For example, if
    // btn_save is absent, btn_addRequest is found, id becomes R.id.btn_save, the lookup yields
    // null, and control jumps to the throw. Later ids such as edt_age are never searched, so only
    // the first missing view is reported.
    missingId: {
      id = R.id.btn_addRequest;
      // findChildViewById searches the descendants of rootView, not rootView itself, so the root
      // cannot satisfy any of these ids.
      AppCompatButton btnAddRequest = ViewBindings.findChildViewById(rootView, id);
      if (btnAddRequest == null) {
        break missingId;
      }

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

      id = R.id.edt_age;
      EditText edtAge = ViewBindings.findChildViewById(rootView, id);
      if (edtAge == null) {
        break missingId;
      }

      id = R.id.edt_beneficiary;
      EditText edtBeneficiary = ViewBindings.findChildViewById(rootView, id);
      if (edtBeneficiary == null) {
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

      id = R.id.edt_nameOfShg;
      EditText edtNameOfShg = ViewBindings.findChildViewById(rootView, id);
      if (edtNameOfShg == null) {
        break missingId;
      }

      id = R.id.edt_number;
      EditText edtNumber = ViewBindings.findChildViewById(rootView, id);
      if (edtNumber == null) {
        break missingId;
      }

      id = R.id.radio_beneficiary;
      RadioButton radioBeneficiary = ViewBindings.findChildViewById(rootView, id);
      if (radioBeneficiary == null) {
        break missingId;
      }

      id = R.id.radioGroupSelfBeneficiary;
      RadioGroup radioGroupSelfBeneficiary = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupSelfBeneficiary == null) {
        break missingId;
      }

      id = R.id.radio_noBankAcc;
      RadioButton radioNoBankAcc = ViewBindings.findChildViewById(rootView, id);
      if (radioNoBankAcc == null) {
        break missingId;
      }

      id = R.id.radio_noDoc;
      RadioButton radioNoDoc = ViewBindings.findChildViewById(rootView, id);
      if (radioNoDoc == null) {
        break missingId;
      }

      id = R.id.radio_self;
      RadioButton radioSelf = ViewBindings.findChildViewById(rootView, id);
      if (radioSelf == null) {
        break missingId;
      }

      id = R.id.radio_yesBankAcc;
      RadioButton radioYesBankAcc = ViewBindings.findChildViewById(rootView, id);
      if (radioYesBankAcc == null) {
        break missingId;
      }

      id = R.id.radio_yesDoc;
      RadioButton radioYesDoc = ViewBindings.findChildViewById(rootView, id);
      if (radioYesDoc == null) {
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

      // The cast to LinearLayout runs only once all twenty-one lookups succeed. A root of another
      // type therefore fails with ClassCastException rather than a missing-view message.
      return new FragmentEntitlementGpDpBinding((LinearLayout) rootView, btnAddRequest, btnSave,
          btnSubmit, btnUpdate, checkboxDocCheck, edtAge, edtBeneficiary, edtHead, edtMember,
          edtName, edtNameOfShg, edtNumber, radioBeneficiary, radioGroupSelfBeneficiary,
          radioNoBankAcc, radioNoDoc, radioSelf, radioYesBankAcc, radioYesDoc, txtDocCheck,
          txtSchemeTitle);
    }
    // getResourceName turns the numeric id into its full resource name, so the message shows a
    // readable id.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so neither bind nor the inflate overloads declare it, and it
    // propagates straight to the caller that inflated or bound the layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
