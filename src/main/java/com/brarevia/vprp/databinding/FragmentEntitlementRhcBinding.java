/*
 * Gives typed access to the views of the fragment_entitlement_rhc layout: a LinearLayout root
 * holding three buttons, seven EditTexts, three RadioGroups, a yes and a no RadioButton, a Spinner
 * with a FrameLayout and a title TextView. inflate builds the tree from that layout and ends in
 * bind. bind resolves each id in the order written and either returns an instance with every final
 * field set or throws, naming the first missing id. No state is kept beyond these view references.
 */
package com.brarevia.vprp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarevia.vprp.R;

public final class FragmentEntitlementRhcBinding implements ViewBinding {
  /**
   * Private; getRoot returns it typed as LinearLayout, matching the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnAddBeneficairy;

  @NonNull
  public final AppCompatButton btnSave;

  @NonNull
  public final AppCompatButton btnSubmit;

  @NonNull
  public final EditText edtAge;

  @NonNull
  public final EditText edtBeneficiary;

  @NonNull
  public final EditText edtHead;

  @NonNull
  public final EditText edtName;

  @NonNull
  public final EditText edtNameOfShg;

  @NonNull
  public final EditText edtNameOfWork;

  @NonNull
  public final EditText edtNumber;

  /**
   * All seven EditTexts share one type, so only their ids keep them apart; bind and the
   * constructor must pass them in the same order.
   */
  @NonNull
  public final EditText edtRank;

  /**
   * FrameLayout found under R.id.layout_spinnerDwd, a field separate from spinnerDwd itself.
   */
  @NonNull
  public final FrameLayout layoutSpinnerDwd;

  /**
   * Three RadioGroups are bound, and radioNo and radioYes are separate fields; this class does not
   * record which group either button sits in.
   */
  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioGroup radioGroupAgeApl;

  @NonNull
  public final RadioGroup radioGroupToiletRepair;

  @NonNull
  public final RadioButton radioNo;

  @NonNull
  public final RadioButton radioYes;

  @NonNull
  public final Spinner spinnerDwd;

  @NonNull
  public final TextView txtSchemeTitle;

  private FragmentEntitlementRhcBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnAddBeneficairy, @NonNull AppCompatButton btnSave,
      @NonNull AppCompatButton btnSubmit, @NonNull EditText edtAge, @NonNull EditText edtBeneficiary,
      @NonNull EditText edtHead, @NonNull EditText edtName, @NonNull EditText edtNameOfShg,
      @NonNull EditText edtNameOfWork, @NonNull EditText edtNumber, @NonNull EditText edtRank,
      @NonNull FrameLayout layoutSpinnerDwd, @NonNull RadioGroup radioGroup,
      @NonNull RadioGroup radioGroupAgeApl, @NonNull RadioGroup radioGroupToiletRepair,
      @NonNull RadioButton radioNo, @NonNull RadioButton radioYes, @NonNull Spinner spinnerDwd,
      @NonNull TextView txtSchemeTitle) {
    this.rootView = rootView;
    this.btnAddBeneficairy = btnAddBeneficairy;
    this.btnSave = btnSave;
    this.btnSubmit = btnSubmit;
    this.edtAge = edtAge;
    this.edtBeneficiary = edtBeneficiary;
    this.edtHead = edtHead;
    this.edtName = edtName;
    this.edtNameOfShg = edtNameOfShg;
    this.edtNameOfWork = edtNameOfWork;
    this.edtNumber = edtNumber;
    this.edtRank = edtRank;
    this.layoutSpinnerDwd = layoutSpinnerDwd;
    this.radioGroup = radioGroup;
    this.radioGroupAgeApl = radioGroupAgeApl;
    this.radioGroupToiletRepair = radioGroupToiletRepair;
    this.radioNo = radioNo;
    this.radioYes = radioYes;
    this.spinnerDwd = spinnerDwd;
    this.txtSchemeTitle = txtSchemeTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEntitlementRhcBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent: there are no parent-derived layout params and no attachment, so the
    // caller adds getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEntitlementRhcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; parent only supplies layout params. When
    // attachToParent is true, parent.addView is called directly, so a null parent there is not
    // allowed.
    View root = inflater.inflate(R.layout.fragment_entitlement_rhc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEntitlementRhcBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.btn_addBeneficairy;
      // findChildViewById searches below rootView rather than rootView itself and gives null for
      // an absent id, which routes to the error path.
      AppCompatButton btnAddBeneficairy = ViewBindings.findChildViewById(rootView, id);
      if (btnAddBeneficairy == null) {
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

      id = R.id.edt_nameOfWork;
      EditText edtNameOfWork = ViewBindings.findChildViewById(rootView, id);
      if (edtNameOfWork == null) {
        break missingId;
      }

      id = R.id.edt_number;
      EditText edtNumber = ViewBindings.findChildViewById(rootView, id);
      if (edtNumber == null) {
        break missingId;
      }

      id = R.id.edt_rank;
      EditText edtRank = ViewBindings.findChildViewById(rootView, id);
      if (edtRank == null) {
        break missingId;
      }

      id = R.id.layout_spinnerDwd;
      FrameLayout layoutSpinnerDwd = ViewBindings.findChildViewById(rootView, id);
      if (layoutSpinnerDwd == null) {
        break missingId;
      }

      id = R.id.radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      // Ids are used exactly as spelled in the layout; some, such as R.id.radioGroupAgeApl and
      // R.id.spinnerDwd, use a different naming form from R.id.radio_group.
      id = R.id.radioGroupAgeApl;
      RadioGroup radioGroupAgeApl = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupAgeApl == null) {
        break missingId;
      }

      id = R.id.radioGroupToiletRepair;
      RadioGroup radioGroupToiletRepair = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupToiletRepair == null) {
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

      id = R.id.spinnerDwd;
      Spinner spinnerDwd = ViewBindings.findChildViewById(rootView, id);
      if (spinnerDwd == null) {
        break missingId;
      }

      id = R.id.txt_scheme_title;
      TextView txtSchemeTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSchemeTitle == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, else ClassCastException. Arguments go in
      // constructor order; the EditTexts and RadioGroups share types, so a swap here would compile
      // and silently misassign fields.
      return new FragmentEntitlementRhcBinding((LinearLayout) rootView, btnAddBeneficairy, btnSave,
          btnSubmit, edtAge, edtBeneficiary, edtHead, edtName, edtNameOfShg, edtNameOfWork,
          edtNumber, edtRank, layoutSpinnerDwd, radioGroup, radioGroupAgeApl, radioGroupToiletRepair,
          radioNo, radioYes, spinnerDwd, txtSchemeTitle);
    }
    // Example: with all views through edt_rank present but R.id.layout_spinnerDwd absent, id holds
    // that id and later lookups such as spinnerDwd are never tried. The message carries its
    // package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
