/*
 * Wraps an inflated entitlement form layout, holding a final, typed reference to each of its
 * twenty-six child views plus the LinearLayout root. The inflate methods inflate the layout and
 * pass its root to bind, and bind may also be called on a view already inflated from the same
 * layout. bind resolves every id in a fixed order and either returns a binding in which no field
 * is null or throws naming the first id it could not find. The views include two radio groups and
 * eight radio buttons, but the lookups do not check which group holds which button; each id is
 * found anywhere below the root.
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

public final class FragmentEntitlementGpOpBinding implements ViewBinding {
  /**
   * Root of the inflated layout, exposed only through getRoot; bind casts the given view to
   * LinearLayout, so a root of another class fails with a ClassCastException.
   */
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

  /**
   * The three check boxes are each looked up by their own id, so dropping any one of them from the
   * layout makes bind throw.
   */
  @NonNull
  public final CheckBox checkboxAge;

  @NonNull
  public final CheckBox checkboxBplCard;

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
  public final RadioButton radioAge;

  @NonNull
  public final RadioButton radioApl;

  @NonNull
  public final RadioButton radioBeneficiary;

  /**
   * Bound from R.id.radioGroupAgeApl, which, unlike most ids here, has no underscore; the layout
   * id and the lookup in bind must keep that spelling.
   */
  @NonNull
  public final RadioGroup radioGroupAgeApl;

  /**
   * Bound from R.id.radioGroupSelfBeneficiary, spelled without an underscore like the other group
   * id.
   */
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
   * Private, so each instance comes from bind with all twenty-six views non-null. With eight
   * RadioButton and seven EditText parameters, a swap between two of the same type would still
   * compile, so the order here must match the call at the end of bind exactly.
   */
  private FragmentEntitlementGpOpBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnAddRequest, @NonNull AppCompatButton btnSave,
      @NonNull AppCompatButton btnSubmit, @NonNull AppCompatButton btnUpdate,
      @NonNull CheckBox checkboxAge, @NonNull CheckBox checkboxBplCard,
      @NonNull CheckBox checkboxDocCheck, @NonNull EditText edtAge,
      @NonNull EditText edtBeneficiary, @NonNull EditText edtHead, @NonNull EditText edtMember,
      @NonNull EditText edtName, @NonNull EditText edtNameOfShg, @NonNull EditText edtNumber,
      @NonNull RadioButton radioAge, @NonNull RadioButton radioApl,
      @NonNull RadioButton radioBeneficiary, @NonNull RadioGroup radioGroupAgeApl,
      @NonNull RadioGroup radioGroupSelfBeneficiary, @NonNull RadioButton radioNoBankAcc,
      @NonNull RadioButton radioNoDoc, @NonNull RadioButton radioSelf,
      @NonNull RadioButton radioYesBankAcc, @NonNull RadioButton radioYesDoc,
      @NonNull TextView txtDocCheck, @NonNull TextView txtSchemeTitle) {
    this.rootView = rootView;
    this.btnAddRequest = btnAddRequest;
    this.btnSave = btnSave;
    this.btnSubmit = btnSubmit;
    this.btnUpdate = btnUpdate;
    this.checkboxAge = checkboxAge;
    this.checkboxBplCard = checkboxBplCard;
    this.checkboxDocCheck = checkboxDocCheck;
    this.edtAge = edtAge;
    this.edtBeneficiary = edtBeneficiary;
    this.edtHead = edtHead;
    this.edtMember = edtMember;
    this.edtName = edtName;
    this.edtNameOfShg = edtNameOfShg;
    this.edtNumber = edtNumber;
    this.radioAge = radioAge;
    this.radioApl = radioApl;
    this.radioBeneficiary = radioBeneficiary;
    this.radioGroupAgeApl = radioGroupAgeApl;
    this.radioGroupSelfBeneficiary = radioGroupSelfBeneficiary;
    this.radioNoBankAcc = radioNoBankAcc;
    this.radioNoDoc = radioNoDoc;
    this.radioSelf = radioSelf;
    this.radioYesBankAcc = radioYesBankAcc;
    this.radioYesDoc = radioYesDoc;
    this.txtDocCheck = txtDocCheck;
    this.txtSchemeTitle = txtSchemeTitle;
  }

  /**
   * Returns the view that was passed to bind, with no lookup.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes go unresolved and the caller must
   * attach the view.
   */
  @NonNull
  public static FragmentEntitlementGpOpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEntitlementGpOpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater returns the layout root, not the parent, which bind needs for
    // its cast and search; the parent still supplies the root's layout parameters.
    View root = inflater.inflate(R.layout.fragment_entitlement_gp_op, parent, false);
    // parent must be non-null whenever attachToParent is true, since it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view inflated from this layout. The lookups run in the listed order and id holds
   * the one last tried, so if radio_apl and txt_docCheck were both absent the error would name
   * radio_apl, which is checked earlier. Any view found with the right id but the wrong class
   * throws ClassCastException at its assignment instead.
   */
  @NonNull
  public static FragmentEntitlementGpOpBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.btn_addRequest;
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

      id = R.id.checkbox_age;
      CheckBox checkboxAge = ViewBindings.findChildViewById(rootView, id);
      if (checkboxAge == null) {
        break missingId;
      }

      id = R.id.checkbox_bplCard;
      CheckBox checkboxBplCard = ViewBindings.findChildViewById(rootView, id);
      if (checkboxBplCard == null) {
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

      id = R.id.radio_age;
      RadioButton radioAge = ViewBindings.findChildViewById(rootView, id);
      if (radioAge == null) {
        break missingId;
      }

      id = R.id.radio_apl;
      RadioButton radioApl = ViewBindings.findChildViewById(rootView, id);
      if (radioApl == null) {
        break missingId;
      }

      id = R.id.radio_beneficiary;
      RadioButton radioBeneficiary = ViewBindings.findChildViewById(rootView, id);
      if (radioBeneficiary == null) {
        break missingId;
      }

      // Group ids are checked after the radio_age, radio_apl and radio_beneficiary buttons, so a
      // missing button is reported before a missing group.
      id = R.id.radioGroupAgeApl;
      RadioGroup radioGroupAgeApl = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupAgeApl == null) {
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

      // Reached only after all twenty-six lookups found a view.
      return new FragmentEntitlementGpOpBinding((LinearLayout) rootView, btnAddRequest, btnSave,
          btnSubmit, btnUpdate, checkboxAge, checkboxBplCard, checkboxDocCheck, edtAge,
          edtBeneficiary, edtHead, edtMember, edtName, edtNameOfShg, edtNumber, radioAge, radioApl,
          radioBeneficiary, radioGroupAgeApl, radioGroupSelfBeneficiary, radioNoBankAcc, radioNoDoc,
          radioSelf, radioYesBankAcc, radioYesDoc, txtDocCheck, txtSchemeTitle);
    }
    // getResourceName yields the package:type/entry form, such as
    // com.brarevia.vprp:id/edt_nameOfShg, so the message names the view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here stops a layout without a required view at bind time rather than when a field is
    // first read.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
