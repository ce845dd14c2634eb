/*
 * Binds the views of the fragment_entitlement_gp_hc layout to typed final fields, so a fragment
 * can reach its twenty-one required views without searching the tree itself. Either inflate
 * overload creates the tree and passes its root to bind, and bind can also wrap a tree built
 * elsewhere. bind looks up each required id in a fixed order. It then either returns one instance
 * holding them all or throws, naming the first id it could not find. Because the constructor is
 * private, no field of a returned instance is ever null.
 */
package com.brarevia.vprp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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

/**
 * The fields mix plain inputs with containers such as a FrameLayout and two RadioGroups. Each is
 * stored only as a reference; the binding sets no listeners, adapters or checked states.
 */
public final class FragmentEntitlementGpHcBinding implements ViewBinding {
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
  public final CheckBox checkboxBplCard;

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

  /**
   * The field is declared as FrameLayout. If the view carrying this id is of another class, the
   * assignment in bind fails with ClassCastException instead of the missing-view exception.
   */
  @NonNull
  public final FrameLayout layoutHealthScheme;

  @NonNull
  public final RadioButton radioAge;

  @NonNull
  public final RadioButton radioApl;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioGroup radioGroupAgeApl;

  @NonNull
  public final RadioButton radioNo;

  @NonNull
  public final RadioButton radioYes;

  /**
   * Only the Spinner reference is stored here; no adapter or selection is set, so whoever uses the
   * binding must supply them.
   */
  @NonNull
  public final Spinner spinnerHealthScheme;

  @NonNull
  public final TextView txtDocCheck;

  @NonNull
  public final TextView txtHealthScheme;

  @NonNull
  public final TextView txtSchemeTitle;

  /**
   * The constructor is reached solely from bind, which has already checked each argument against
   * null.
   */
  private FragmentEntitlementGpHcBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnAddRequest, @NonNull AppCompatButton btnSave,
      @NonNull AppCompatButton btnSubmit, @NonNull AppCompatButton btnUpdate,
      @NonNull CheckBox checkboxBplCard, @NonNull CheckBox checkboxDocCheck,
      @NonNull EditText edtHead, @NonNull EditText edtMember, @NonNull EditText edtName,
      @NonNull EditText edtNumber, @NonNull FrameLayout layoutHealthScheme,
      @NonNull RadioButton radioAge, @NonNull RadioButton radioApl, @NonNull RadioGroup radioGroup,
      @NonNull RadioGroup radioGroupAgeApl, @NonNull RadioButton radioNo,
      @NonNull RadioButton radioYes, @NonNull Spinner spinnerHealthScheme,
      @NonNull TextView txtDocCheck, @NonNull TextView txtHealthScheme,
      @NonNull TextView txtSchemeTitle) {
    this.rootView = rootView;
    this.btnAddRequest = btnAddRequest;
    this.btnSave = btnSave;
    this.btnSubmit = btnSubmit;
    this.btnUpdate = btnUpdate;
    this.checkboxBplCard = checkboxBplCard;
    this.checkboxDocCheck = checkboxDocCheck;
    this.edtHead = edtHead;
    this.edtMember = edtMember;
    this.edtName = edtName;
    this.edtNumber = edtNumber;
    this.layoutHealthScheme = layoutHealthScheme;
    this.radioAge = radioAge;
    this.radioApl = radioApl;
    this.radioGroup = radioGroup;
    this.radioGroupAgeApl = radioGroupAgeApl;
    this.radioNo = radioNo;
    this.radioYes = radioYes;
    this.spinnerHealthScheme = spinnerHealthScheme;
    this.txtDocCheck = txtDocCheck;
    this.txtHealthScheme = txtHealthScheme;
    this.txtSchemeTitle = txtSchemeTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEntitlementGpHcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEntitlementGpHcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when a parent is given. The parent then only supplies layout
    // params, and inflate returns the layout's own root rather than the parent, which bind needs.
    View root = inflater.inflate(R.layout.fragment_entitlement_gp_hc, parent, false);
    // Attaching dereferences parent, so attachToParent true with a null parent cannot succeed.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is bound after it may have been added to parent, so a failed lookup leaves it
    // attached.
    return bind(root);
  }

  @NonNull
  public static FragmentEntitlementGpHcBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // On the first null lookup, id keeps the id being searched and control leaves the block for
    // the throw. For example, if checkbox_bplCard is absent, the four buttons are found, id
    // becomes R.id.checkbox_bplCard, and the break skips every later lookup. Only that id is
    // reported, even if other views are also missing.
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

      id = R.id.layout_healthScheme;
      FrameLayout layoutHealthScheme = ViewBindings.findChildViewById(rootView, id);
      if (layoutHealthScheme == null) {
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

      id = R.id.radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.radioGroupAgeApl;
      RadioGroup radioGroupAgeApl = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupAgeApl == null) {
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

      id = R.id.spinner_healthScheme;
      // The generic lookup returns whatever type the assignment expects. A view with this id that
      // is not a Spinner would fail here with ClassCastException, not with a null.
      Spinner spinnerHealthScheme = ViewBindings.findChildViewById(rootView, id);
      if (spinnerHealthScheme == null) {
        break missingId;
      }

      id = R.id.txt_docCheck;
      TextView txtDocCheck = ViewBindings.findChildViewById(rootView, id);
      if (txtDocCheck == null) {
        break missingId;
      }

      id = R.id.txt_healthScheme;
      TextView txtHealthScheme = ViewBindings.findChildViewById(rootView, id);
      if (txtHealthScheme == null) {
        break missingId;
      }

      id = R.id.txt_scheme_title;
      TextView txtSchemeTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSchemeTitle == null) {
        break missingId;
      }

      // The cast to LinearLayout comes last, so it is reached only after all twenty-one views were
      // found.
      return new FragmentEntitlementGpHcBinding((LinearLayout) rootView, btnAddRequest, btnSave,
          btnSubmit, btnUpdate, checkboxBplCard, checkboxDocCheck, edtHead, edtMember, edtName,
          edtNumber, layoutHealthScheme, radioAge, radioApl, radioGroup, radioGroupAgeApl, radioNo,
          radioYes, spinnerHealthScheme, txtDocCheck, txtHealthScheme, txtSchemeTitle);
    }
    // This is reached only by a break, with id naming the view that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins the fixed text with the full resource name, which has the form
    // package:id/entry.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
