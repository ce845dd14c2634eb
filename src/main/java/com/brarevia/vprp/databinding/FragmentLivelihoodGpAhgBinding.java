/*
 * Gives typed access to the views in the fragment_livelihood_gp_ahg layout, so callers can reach
 * its buttons, text fields, spinners, radio controls and list without looking up ids themselves. A
 * caller either uses inflate, which inflates the layout and passes the root to bind, or calls bind
 * on a view already inflated from that layout. bind looks up each required child by id and, only
 * if all are found, passes them to the private constructor. Every field is final, so one instance
 * stays tied to one inflated view tree.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarevia.vprp.R;

/**
 * getRoot, which ViewBinding requires, returns the top LinearLayout. All other views are public
 * final fields that are set once in the constructor.
 */
public final class FragmentLivelihoodGpAhgBinding implements ViewBinding {
  /**
   * This is the same object that was passed to bind, cast to LinearLayout. It is exposed only
   * through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nothing in this class attaches listeners to these buttons. Any click handling has to be wired
   * by whoever holds the binding.
   */
  @NonNull
  public final AppCompatButton btnAdd;

  @NonNull
  public final AppCompatButton btnAddRequest;

  @NonNull
  public final AppCompatButton btnSave;

  @NonNull
  public final AppCompatButton btnSubmit;

  @NonNull
  public final AppCompatButton btnUpdate;

  @NonNull
  public final EditText edtName;

  @NonNull
  public final EditText edtNoOfMembers;

  @NonNull
  public final EditText edtNumber;

  @NonNull
  public final EditText edtTypeOfSupportDetails;

  @NonNull
  public final FrameLayout layoutActivity;

  @NonNull
  public final FrameLayout layoutCategory;

  @NonNull
  public final FrameLayout layoutCategoryOfSupport;

  @NonNull
  public final FrameLayout layoutDepartment;

  @NonNull
  public final FrameLayout layoutTypeOfSupport;

  @NonNull
  public final RadioButton radioExisting;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton radioNew;

  @NonNull
  public final RadioGroup radioNewOrExisting;

  @NonNull
  public final RadioButton radioNo;

  @NonNull
  public final RadioButton radioYes;

  /**
   * Nothing here sets an adapter or layout manager. The list shows no items until a caller sets
   * them.
   */
  @NonNull
  public final RecyclerView recyclerGroup;

  /**
   * The spinners get no adapter here either, so their entries come from the caller or from the
   * layout itself.
   */
  @NonNull
  public final Spinner spinnerActivity;

  @NonNull
  public final Spinner spinnerCategory;

  @NonNull
  public final Spinner spinnerCategoryOfSupport;

  @NonNull
  public final Spinner spinnerDepartment;

  @NonNull
  public final Spinner spinnerTypeOfSupport;

  @NonNull
  public final TextView txtActivity;

  @NonNull
  public final TextView txtCategory;

  @NonNull
  public final TextView txtCategoryOfSupport;

  @NonNull
  public final TextView txtDepartment;

  @NonNull
  public final TextView txtDocCheck;

  @NonNull
  public final TextView txtSchemeTitle;

  @NonNull
  public final TextView txtTypeOfSupport;

  /**
   * The constructor is private, so instances come only from bind, which checks every argument for
   * null first. Parameters follow the same order as the fields, so adding a view means changing
   * the field list, this signature and the call in bind together.
   */
  private FragmentLivelihoodGpAhgBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnAdd, @NonNull AppCompatButton btnAddRequest,
      @NonNull AppCompatButton btnSave, @NonNull AppCompatButton btnSubmit,
      @NonNull AppCompatButton btnUpdate, @NonNull EditText edtName,
      @NonNull EditText edtNoOfMembers, @NonNull EditText edtNumber,
      @NonNull EditText edtTypeOfSupportDetails, @NonNull FrameLayout layoutActivity,
      @NonNull FrameLayout layoutCategory, @NonNull FrameLayout layoutCategoryOfSupport,
      @NonNull FrameLayout layoutDepartment, @NonNull FrameLayout layoutTypeOfSupport,
      @NonNull RadioButton radioExisting, @NonNull RadioGroup radioGroup,
      @NonNull RadioButton radioNew, @NonNull RadioGroup radioNewOrExisting,
      @NonNull RadioButton radioNo, @NonNull RadioButton radioYes,
      @NonNull RecyclerView recyclerGroup, @NonNull Spinner spinnerActivity,
      @NonNull Spinner spinnerCategory, @NonNull Spinner spinnerCategoryOfSupport,
      @NonNull Spinner spinnerDepartment, @NonNull Spinner spinnerTypeOfSupport,
      @NonNull TextView txtActivity, @NonNull TextView txtCategory,
      @NonNull TextView txtCategoryOfSupport, @NonNull TextView txtDepartment,
      @NonNull TextView txtDocCheck, @NonNull TextView txtSchemeTitle,
      @NonNull TextView txtTypeOfSupport) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnAddRequest = btnAddRequest;
    this.btnSave = btnSave;
    this.btnSubmit = btnSubmit;
    this.btnUpdate = btnUpdate;
    this.edtName = edtName;
    this.edtNoOfMembers = edtNoOfMembers;
    this.edtNumber = edtNumber;
    this.edtTypeOfSupportDetails = edtTypeOfSupportDetails;
    this.layoutActivity = layoutActivity;
    this.layoutCategory = layoutCategory;
    this.layoutCategoryOfSupport = layoutCategoryOfSupport;
    this.layoutDepartment = layoutDepartment;
    this.layoutTypeOfSupport = layoutTypeOfSupport;
    this.radioExisting = radioExisting;
    this.radioGroup = radioGroup;
    this.radioNew = radioNew;
    this.radioNewOrExisting = radioNewOrExisting;
    this.radioNo = radioNo;
    this.radioYes = radioYes;
    this.recyclerGroup = recyclerGroup;
    this.spinnerActivity = spinnerActivity;
    this.spinnerCategory = spinnerCategory;
    this.spinnerCategoryOfSupport = spinnerCategoryOfSupport;
    this.spinnerDepartment = spinnerDepartment;
    this.spinnerTypeOfSupport = spinnerTypeOfSupport;
    this.txtActivity = txtActivity;
    this.txtCategory = txtCategory;
    this.txtCategoryOfSupport = txtCategoryOfSupport;
    this.txtDepartment = txtDepartment;
    this.txtDocCheck = txtDocCheck;
    this.txtSchemeTitle = txtSchemeTitle;
    this.txtTypeOfSupport = txtTypeOfSupport;
  }

  /**
   * This returns the exact view given to bind, not a copy.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLivelihoodGpAhgBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the inflater has no parent to build LayoutParams from. The layout_*
    // attributes on the layout's root are therefore not applied until the view is added to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLivelihoodGpAhgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attach set to false, and attaching is done by hand below.
    // With attach true, LayoutInflater returns the parent instead of the layout root, and bind
    // needs the layout root. A non-null parent is still used to build the root's LayoutParams.
    View root = inflater.inflate(R.layout.fragment_livelihood_gp_ahg, parent, false);
    // If attachToParent is true, parent must be non-null. With a null parent, addView throws
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the view has been attached. If a required view is missing, the exception
    // leaves the inflated root already added to parent.
    return bind(root);
  }

  /**
   * The result depends only on the ids found under rootView. The same binding class works for any
   * view tree containing all 33 ids with compatible view types, not only trees produced by
   * inflate.
   */
  @NonNull
  public static FragmentLivelihoodGpAhgBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds the id to report.
    int id;
    // Any break jumps past the return to the error path below. The return inside the block is the
    // only successful exit, so the throw runs only when a lookup fails.
    missingId: {
      // The ids are checked in a fixed order, and the first missing one is the one reported. For
      // example, if both btn_add and edt_name are absent, the message names btn_add.
      // findChildViewById is generic, so a view of the wrong class under this id fails with
      // ClassCastException at the assignment rather than being reported as missing.
      id = R.id.btn_add;
      AppCompatButton btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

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

      id = R.id.edt_name;
      EditText edtName = ViewBindings.findChildViewById(rootView, id);
      if (edtName == null) {
        break missingId;
      }

      id = R.id.edt_noOfMembers;
      EditText edtNoOfMembers = ViewBindings.findChildViewById(rootView, id);
      if (edtNoOfMembers == null) {
        break missingId;
      }

      id = R.id.edt_number;
      EditText edtNumber = ViewBindings.findChildViewById(rootView, id);
      if (edtNumber == null) {
        break missingId;
      }

      id = R.id.edt_typeOfSupportDetails;
      EditText edtTypeOfSupportDetails = ViewBindings.findChildViewById(rootView, id);
      if (edtTypeOfSupportDetails == null) {
        break missingId;
      }

      id = R.id.layout_activity;
      FrameLayout layoutActivity = ViewBindings.findChildViewById(rootView, id);
      if (layoutActivity == null) {
        break missingId;
      }

      id = R.id.layout_category;
      FrameLayout layoutCategory = ViewBindings.findChildViewById(rootView, id);
      if (layoutCategory == null) {
        break missingId;
      }

      id = R.id.layout_categoryOfSupport;
      FrameLayout layoutCategoryOfSupport = ViewBindings.findChildViewById(rootView, id);
      if (layoutCategoryOfSupport == null) {
        break missingId;
      }

      id = R.id.layout_department;
      FrameLayout layoutDepartment = ViewBindings.findChildViewById(rootView, id);
      if (layoutDepartment == null) {
        break missingId;
      }

      id = R.id.layout_typeOfSupport;
      FrameLayout layoutTypeOfSupport = ViewBindings.findChildViewById(rootView, id);
      if (layoutTypeOfSupport == null) {
        break missingId;
      }

      id = R.id.radio_existing;
      RadioButton radioExisting = ViewBindings.findChildViewById(rootView, id);
      if (radioExisting == null) {
        break missingId;
      }

      // radio_group and radioNewOrExisting are separate ids looked up independently. Each must
      // exist for bind to succeed.
      id = R.id.radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.radio_new;
      RadioButton radioNew = ViewBindings.findChildViewById(rootView, id);
      if (radioNew == null) {
        break missingId;
      }

      // This id has no underscore, unlike its neighbours. The name in the layout must match it
      // exactly, or this check fails.
      id = R.id.radioNewOrExisting;
      RadioGroup radioNewOrExisting = ViewBindings.findChildViewById(rootView, id);
      if (radioNewOrExisting == null) {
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

      // If the list is missing, bind stops here. Views checked after it, such as the spinners and
      // text views, are never looked up.
      id = R.id.recycler_group;
      RecyclerView recyclerGroup = ViewBindings.findChildViewById(rootView, id);
      if (recyclerGroup == null) {
        break missingId;
      }

      id = R.id.spinner_activity;
      Spinner spinnerActivity = ViewBindings.findChildViewById(rootView, id);
      if (spinnerActivity == null) {
        break missingId;
      }

      id = R.id.spinner_category;
      Spinner spinnerCategory = ViewBindings.findChildViewById(rootView, id);
      if (spinnerCategory == null) {
        break missingId;
      }

      id = R.id.spinner_categoryOfSupport;
      Spinner spinnerCategoryOfSupport = ViewBindings.findChildViewById(rootView, id);
      if (spinnerCategoryOfSupport == null) {
        break missingId;
      }

      id = R.id.spinner_department;
      Spinner spinnerDepartment = ViewBindings.findChildViewById(rootView, id);
      if (spinnerDepartment == null) {
        break missingId;
      }

      id = R.id.spinner_typeOfSupport;
      Spinner spinnerTypeOfSupport = ViewBindings.findChildViewById(rootView, id);
      if (spinnerTypeOfSupport == null) {
        break missingId;
      }

      id = R.id.txt_activity;
      TextView txtActivity = ViewBindings.findChildViewById(rootView, id);
      if (txtActivity == null) {
        break missingId;
      }

      id = R.id.txt_category;
      TextView txtCategory = ViewBindings.findChildViewById(rootView, id);
      if (txtCategory == null) {
        break missingId;
      }

      id = R.id.txt_categoryOfSupport;
      TextView txtCategoryOfSupport = ViewBindings.findChildViewById(rootView, id);
      if (txtCategoryOfSupport == null) {
        break missingId;
      }

      id = R.id.txt_department;
      TextView txtDepartment = ViewBindings.findChildViewById(rootView, id);
      if (txtDepartment == null) {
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

      id = R.id.txt_typeOfSupport;
      TextView txtTypeOfSupport = ViewBindings.findChildViewById(rootView, id);
      if (txtTypeOfSupport == null) {
        break missingId;
      }

      // The cast runs only after every child has been found. A layout whose root is not a
      // LinearLayout therefore fails here with ClassCastException, not with the missing-view
      // message.
      return new FragmentLivelihoodGpAhgBinding((LinearLayout) rootView, btnAdd, btnAddRequest,
          btnSave, btnSubmit, btnUpdate, edtName, edtNoOfMembers, edtNumber, edtTypeOfSupportDetails,
          layoutActivity, layoutCategory, layoutCategoryOfSupport, layoutDepartment,
          layoutTypeOfSupport, radioExisting, radioGroup, radioNew, radioNewOrExisting, radioNo,
          radioYes, recyclerGroup, spinnerActivity, spinnerCategory, spinnerCategoryOfSupport,
          spinnerDepartment, spinnerTypeOfSupport, txtActivity, txtCategory, txtCategoryOfSupport,
          txtDepartment, txtDocCheck, txtSchemeTitle, txtTypeOfSupport);
    }
    // The local String shadows the label name, which is allowed because labels and variables live
    // in separate namespaces. getResourceName turns the numeric id into the "package:id/entry"
    // form, for example ending in id/btn_add, so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException signals the missing view, matching the @NonNull contract of the fields.
    // Callers see the same exception type whichever of the 33 views is absent, and only the
    // message tells them apart.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
