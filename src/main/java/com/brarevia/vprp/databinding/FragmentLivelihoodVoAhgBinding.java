/*
 * Holds direct, typed references to the views of the fragment_livelihood_vo_ahg layout so callers
 * can reach them without their own lookups. Instances come only from the static methods: inflate
 * builds the view tree from the layout resource and hands its root to bind. bind finds 33 child
 * views by id, stops at the first one that is absent, and otherwise wraps them with the root in
 * one immutable object. The root must be a LinearLayout. Every field is final, so a binding stays
 * tied to the tree it was built from.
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
 * Implements ViewBinding, whose getRoot contract is met by returning the LinearLayout passed to
 * bind. The remaining fields are public and final, so callers read them directly and can never
 * point them at other views.
 */
public final class FragmentLivelihoodVoAhgBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the return type to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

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

  /**
   * One of two RadioGroup fields, the other being radioNewOrExisting. Each is looked up under its
   * own id, so the two are never the same reference unless the layout reuses an id.
   */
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
   * Held only as a RecyclerView reference. No adapter or layout manager is set here, so whoever
   * uses it must supply both.
   */
  @NonNull
  public final RecyclerView recyclerGroup;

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
   * Private, so the only way to get an instance is through bind, which first checks that no
   * argument is null. The parameter order must match the argument list in bind exactly, because
   * many parameters share a type and a swap would still compile.
   */
  private FragmentLivelihoodVoAhgBinding(@NonNull LinearLayout rootView,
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
    // Each assignment copies a reference to a view that stays owned by the view tree. The binding
    // adds no listeners and holds no other state.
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
   * Returns the same LinearLayout every time. For a binding built by inflate, this is the top of
   * the freshly inflated layout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the new tree is not attached anywhere. With no parent, the
   * inflater cannot turn the root element's layout_ attributes into layout params, so those
   * settings are dropped until the root is added to a container.
   */
  @NonNull
  public static FragmentLivelihoodVoAhgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent may be null only when attachToParent is false. If it is null and attachToParent is
   * true, the call to addView throws a NullPointerException.
   */
  @NonNull
  public static FragmentLivelihoodVoAhgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, even when the caller wants the view attached. With
    // attachToParent false the inflater returns the inflated root itself rather than the parent,
    // so root is the layout's own LinearLayout, which bind then needs.
    View root = inflater.inflate(R.layout.fragment_livelihood_vo_ahg, parent, false);
    // Attachment is done by hand after inflation. The parent, if non-null, has already been used
    // to build matching layout params for root during the inflate call.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any exception from bind reaches the caller. If attachToParent was true, root has already
    // been added to parent by that point.
    return bind(root);
  }

  /**
   * Looks up each required id in a fixed order that matches the field declarations. It returns a
   * full binding only when every lookup succeeds, and otherwise throws. It does not inflate
   * anything, so it also works on a tree created elsewhere, as long as that tree contains all the
   * ids and its root is a LinearLayout.
   */
  @NonNull
  public static FragmentLivelihoodVoAhgBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // A break out of this labeled block skips the return and lands on the code that builds the
    // exception. At that moment, id still holds the identifier that failed.
    missingId: {
      // Lookups run in sequence and stop at the first miss. For example, if btn_save is absent,
      // the first two lookups succeed, id is set to R.id.btn_save, the null check breaks out, and
      // the message names btn_save even if later views are missing too.
      id = R.id.btn_add;
      // ViewBindings.findChildViewById searches the views below rootView, not rootView itself, so
      // an id placed on the root would never be found.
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

      // This id has no underscore, unlike the others. The field and id names here must be changed
      // together with the layout, or this lookup returns null and bind throws.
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

      // This is the last lookup. Reaching the return below means all 33 views were found and none
      // of the constructor's non-null arguments is null.
      id = R.id.txt_typeOfSupport;
      TextView txtTypeOfSupport = ViewBindings.findChildViewById(rootView, id);
      if (txtTypeOfSupport == null) {
        break missingId;
      }

      // The cast runs only after all lookups succeed. A root of another view type therefore passes
      // every id check and then fails here with a ClassCastException rather than the
      // NullPointerException below.
      return new FragmentLivelihoodVoAhgBinding((LinearLayout) rootView, btnAdd, btnAddRequest,
          btnSave, btnSubmit, btnUpdate, edtName, edtNoOfMembers, edtNumber,
          edtTypeOfSupportDetails, layoutActivity, layoutCategory, layoutCategoryOfSupport,
          layoutDepartment, layoutTypeOfSupport, radioExisting, radioGroup, radioNew,
          radioNewOrExisting, radioNo, radioYes, recyclerGroup, spinnerActivity, spinnerCategory,
          spinnerCategoryOfSupport, spinnerDepartment, spinnerTypeOfSupport, txtActivity,
          txtCategory, txtCategoryOfSupport, txtDepartment, txtDocCheck, txtSchemeTitle,
          txtTypeOfSupport);
    }
    // getResourceName gives the full package:type/entry form of the failed id, which makes clear
    // which layout entry was expected.
    String missingId = rootView.getResources().getResourceName(id);
    // The same exception type is thrown whichever view is absent. Only the message text, built
    // from the single id held when the break ran, tells the cases apart.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
