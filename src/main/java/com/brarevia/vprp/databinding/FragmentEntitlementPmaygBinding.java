/*
 * Gives typed access to the views of the fragment_entitlement_pmayg layout, so callers do not need
 * their own findViewById calls. Both inflate methods build the view tree and pass its root to
 * bind. bind looks up every required child by id, wraps the two included bars in their own binding
 * types and passes the results to the private constructor. An instance exists only after every
 * lookup has succeeded, so no field is ever null. A layout that lacks any listed id fails in bind
 * with an exception that names that id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarevia.vprp.R;

public final class FragmentEntitlementPmaygBinding implements ViewBinding {
  /**
   * Root of the inflated layout, handed out through getRoot as the ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnSave;

  @NonNull
  public final ConstraintLayout btnSaveLayout;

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
  public final RecyclerView recyclerDialogDocChecklist;

  /**
   * Holds the binding of the view found under R.id.top_back_bar rather than the raw view, so that
   * layout's inner views are reached through this object.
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
   * Private, so instances come only from bind, after every argument has passed its null check.
   */
  private FragmentEntitlementPmaygBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnSave, @NonNull ConstraintLayout btnSaveLayout,
      @NonNull AppCompatButton btnSubmit, @NonNull AppCompatButton btnUpdate,
      @NonNull CheckBox checkboxDocCheck, @NonNull EditText edtHead, @NonNull EditText edtMember,
      @NonNull EditText edtName, @NonNull EditText edtNumber, @NonNull RadioGroup radioGroup,
      @NonNull RadioButton radioNo, @NonNull RadioButton radioYes,
      @NonNull RecyclerView recyclerDialogDocChecklist, @NonNull LayoutVoTopDetailsBinding topBackBar,
      @NonNull LayoutBasicProfileTopNewThemeBinding topBar, @NonNull TextView txtDocCheck,
      @NonNull TextView txtSchemeTitle) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.btnSaveLayout = btnSaveLayout;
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
    this.recyclerDialogDocChecklist = recyclerDialogDocChecklist;
    this.topBackBar = topBackBar;
    this.topBar = topBar;
    this.txtDocCheck = txtDocCheck;
    this.txtSchemeTitle = txtSchemeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEntitlementPmaygBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to resolve the root's layout_* attributes
    // against, so those attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEntitlementPmaygBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always given false. With true it would return parent instead of the inflated
    // root, and bind would then search the wrong view. Passing parent still lets it supply layout
    // parameters for root.
    View root = inflater.inflate(R.layout.fragment_entitlement_pmayg, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEntitlementPmaygBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one is reported by its resource name.
    int id;
    // A break leaves this labelled block at the first null lookup, and id still holds the failed
    // id. For example, if btn_save and btn_save_layout are found but btn_submit is not, id is
    // R.id.btn_submit when control reaches the error lines, and the views found so far are
    // dropped.
    missingId: {
      // id is set before each lookup so that a break always reports the view that was just missed.
      id = R.id.btn_save;
      AppCompatButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btn_save_layout;
      ConstraintLayout btnSaveLayout = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveLayout == null) {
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

      id = R.id.recycler_dialog_docChecklist;
      RecyclerView recyclerDialogDocChecklist = ViewBindings.findChildViewById(rootView, id);
      if (recyclerDialogDocChecklist == null) {
        break missingId;
      }

      id = R.id.top_back_bar;
      View topBackBar = ViewBindings.findChildViewById(rootView, id);
      if (topBackBar == null) {
        break missingId;
      }
      // The included view is bound by its own layout's bind, using this view as that binding's
      // root.
      LayoutVoTopDetailsBinding binding_topBackBar = LayoutVoTopDetailsBinding.bind(topBackBar);

      id = R.id.top_bar;
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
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

      // The cast requires the view given to bind to be a ConstraintLayout. Any other type throws
      // ClassCastException here, after all lookups have passed.
      return new FragmentEntitlementPmaygBinding((ConstraintLayout) rootView, btnSave,
          btnSaveLayout, btnSubmit, btnUpdate, checkboxDocCheck, edtHead, edtMember, edtName,
          edtNumber, radioGroup, radioNo, radioYes, recyclerDialogDocChecklist, binding_topBackBar,
          binding_topBar, txtDocCheck, txtSchemeTitle);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message shows
    // the id as written rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
