/*
 * Exposes the views of the fragment_entitlement_sbr layout as typed final fields, so callers reach
 * each widget without their own lookups. Both inflate overloads inflate the layout and pass its
 * root to bind. bind looks up every required child by id in a fixed order and wraps the two
 * included bars in their own binding objects. Only after all of that succeeds does it call the
 * private constructor, and a single absent view aborts the whole bind with a NullPointerException
 * naming that id. An instance holds nothing but these references and is created only through bind.
 */
package com.brarevia.vprp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarevia.vprp.R;

/**
 * Every public field is non-null for any instance, because bind refuses to construct one while any
 * lookup is missing.
 */
public final class FragmentEntitlementSbrBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot, which the ViewBinding interface requires; bind
   * supplies it after casting the bound view to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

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
  public final ConstraintLayout clBottomLayout;

  @NonNull
  public final TextView divider;

  @NonNull
  public final EditText edtAge;

  @NonNull
  public final EditText edtBeneficiary;

  @NonNull
  public final TextView edtBeneficiaryLabl;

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
  public final RadioButton radioSelf;

  @NonNull
  public final RecyclerView recyclerDialogDocChecklist;

  @NonNull
  public final NestedScrollView scroll;

  /**
   * Held as a nested binding rather than a raw View: bind passes the view found at top_back_bar to
   * LayoutVoTopDetailsBinding.bind, so the included layout's children are reached through this
   * object.
   */
  @NonNull
  public final LayoutVoTopDetailsBinding topBackBar;

  @NonNull
  public final LayoutBasicProfileTopNewThemeBinding topBar;

  @NonNull
  public final TextView txtDocCheck;

  @NonNull
  public final TextView txtSchemeTitle;

  /**
   * Private, so bind is its only caller and calls it only after every lookup succeeded; that is
   * what makes the non-null annotations hold. Each argument is stored unchanged in the field of
   * the same name.
   */
  private FragmentEntitlementSbrBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnAddRequest, @NonNull AppCompatButton btnSave,
      @NonNull AppCompatButton btnSubmit, @NonNull AppCompatButton btnUpdate,
      @NonNull CheckBox checkboxDocCheck, @NonNull ConstraintLayout clBottomLayout,
      @NonNull TextView divider, @NonNull EditText edtAge, @NonNull EditText edtBeneficiary,
      @NonNull TextView edtBeneficiaryLabl, @NonNull EditText edtHead, @NonNull EditText edtMember,
      @NonNull EditText edtName, @NonNull EditText edtNameOfShg, @NonNull EditText edtNumber,
      @NonNull RadioButton radioBeneficiary, @NonNull RadioGroup radioGroupSelfBeneficiary,
      @NonNull RadioButton radioSelf, @NonNull RecyclerView recyclerDialogDocChecklist,
      @NonNull NestedScrollView scroll, @NonNull LayoutVoTopDetailsBinding topBackBar,
      @NonNull LayoutBasicProfileTopNewThemeBinding topBar, @NonNull TextView txtDocCheck,
      @NonNull TextView txtSchemeTitle) {
    this.rootView = rootView;
    this.btnAddRequest = btnAddRequest;
    this.btnSave = btnSave;
    this.btnSubmit = btnSubmit;
    this.btnUpdate = btnUpdate;
    this.checkboxDocCheck = checkboxDocCheck;
    this.clBottomLayout = clBottomLayout;
    this.divider = divider;
    this.edtAge = edtAge;
    this.edtBeneficiary = edtBeneficiary;
    this.edtBeneficiaryLabl = edtBeneficiaryLabl;
    this.edtHead = edtHead;
    this.edtMember = edtMember;
    this.edtName = edtName;
    this.edtNameOfShg = edtNameOfShg;
    this.edtNumber = edtNumber;
    this.radioBeneficiary = radioBeneficiary;
    this.radioGroupSelfBeneficiary = radioGroupSelfBeneficiary;
    this.radioSelf = radioSelf;
    this.recyclerDialogDocChecklist = recyclerDialogDocChecklist;
    this.scroll = scroll;
    this.topBackBar = topBackBar;
    this.topBar = topBar;
    this.txtDocCheck = txtDocCheck;
    this.txtSchemeTitle = txtSchemeTitle;
  }

  /**
   * Returns the exact view that bind received, which is the root the inflate overloads produced.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and attachToParent false, so the returned root has no parent and the
   * caller must place it in a hierarchy.
   */
  @NonNull
  public static FragmentEntitlementSbrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEntitlementSbrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true. The inflater therefore
    // uses parent only to build layout params and returns the layout's own root rather than
    // parent, and that root is what bind must receive.
    View root = inflater.inflate(R.layout.fragment_entitlement_sbr, parent, false);
    // Attaching is done by hand after inflation. attachToParent true needs a non-null parent,
    // because parent.addView is called directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any addView, so if a view is missing the exception comes when the root is
    // already attached to parent.
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds the expected ids. rootView itself must be a
   * ConstraintLayout, or the cast before construction throws ClassCastException.
   */
  @NonNull
  public static FragmentEntitlementSbrBinding bind(@NonNull View rootView) {
    // Reassigned just before each lookup, so when a lookup fails it still holds the id that was
    // not found.
    int id;
    // Every failed lookup breaks out of this block, and the return at its end is the only normal
    // exit, so the statements after the block run only on failure.
    missingId: {
      id = R.id.btn_addRequest;
      // findChildViewById searches beneath rootView and returns null when no view has the id. The
      // result is assigned to the declared widget type, so a view with the right id but another
      // class fails with ClassCastException instead of a null.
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

      id = R.id.cl_bottom_layout;
      ConstraintLayout clBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (clBottomLayout == null) {
        break missingId;
      }

      // Lookups run in this order, so when several ids are missing only the first is reported;
      // with divider and edt_age both absent, the message names divider.
      id = R.id.divider;
      TextView divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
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

      id = R.id.edt_beneficiary_labl;
      TextView edtBeneficiaryLabl = ViewBindings.findChildViewById(rootView, id);
      if (edtBeneficiaryLabl == null) {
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

      id = R.id.radio_self;
      RadioButton radioSelf = ViewBindings.findChildViewById(rootView, id);
      if (radioSelf == null) {
        break missingId;
      }

      id = R.id.recycler_dialog_docChecklist;
      RecyclerView recyclerDialogDocChecklist = ViewBindings.findChildViewById(rootView, id);
      if (recyclerDialogDocChecklist == null) {
        break missingId;
      }

      id = R.id.scroll;
      NestedScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.top_back_bar;
      View topBackBar = ViewBindings.findChildViewById(rootView, id);
      if (topBackBar == null) {
        break missingId;
      }
      // The include is found as a plain View and bound by LayoutVoTopDetailsBinding.bind. Any
      // exception from that bind propagates from here before top_bar, txt_docCheck and
      // txt_scheme_title are looked up.
      LayoutVoTopDetailsBinding binding_topBackBar = LayoutVoTopDetailsBinding.bind(topBackBar);

      id = R.id.top_bar;
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      // Same pattern as top_back_bar, using the second included layout's own bind.
      LayoutBasicProfileTopNewThemeBinding binding_topBar = LayoutBasicProfileTopNewThemeBinding.bind(topBar);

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

      // Reached only when all 24 lookups returned non-null and both nested binds returned.
      return new FragmentEntitlementSbrBinding((ConstraintLayout) rootView, btnAddRequest, btnSave,
          btnSubmit, btnUpdate, checkboxDocCheck, clBottomLayout, divider, edtAge, edtBeneficiary,
          edtBeneficiaryLabl, edtHead, edtMember, edtName, edtNameOfShg, edtNumber, radioBeneficiary,
          radioGroupSelfBeneficiary, radioSelf, recyclerDialogDocChecklist, scroll, binding_topBackBar,
          binding_topBar, txtDocCheck, txtSchemeTitle);
    }
    // getResourceName gives a name of the form package:type/entry, so a missing edt_age yields a
    // message ending in :id/edt_age.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than returning null, means a caller never receives a partly bound
    // object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
