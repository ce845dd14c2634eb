/*
 * Connects the views of the fragment_livelihood_gp_if layout to typed, final fields, so callers
 * can reach them without repeated findViewById calls. Calls flow from inflate(inflater) to
 * inflate(inflater, parent, attachToParent), which builds the view tree and passes its root to
 * bind. bind can also be called directly on a tree that was inflated elsewhere. bind looks up
 * every required child by its R.id in a fixed order. It then either hands all of them to the
 * private constructor or throws on the first one it cannot find. An instance holds no other state:
 * its fields are set once, and getRoot returns the top ConstraintLayout.
 */
package com.brarevia.vprp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarevia.vprp.R;

/**
 * Instances come only from bind, because the constructor is private, so every public field refers
 * to a view that was found when the binding was made. The fields are strong references into one
 * view tree, so holding a binding keeps that whole tree reachable.
 */
public final class FragmentLivelihoodGpIfBinding implements ViewBinding {
  /**
   * Top view of the inflated layout, exposed through getRoot. bind casts the view it receives to
   * ConstraintLayout before storing it here, so this is never some other view type.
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
  public final EditText edtHead;

  @NonNull
  public final EditText edtLeasedLand;

  @NonNull
  public final EditText edtMember;

  @NonNull
  public final EditText edtName;

  @NonNull
  public final EditText edtNumber;

  @NonNull
  public final EditText edtTypeOfSupportDetails;

  @NonNull
  public final FrameLayout layoutActivity;

  @NonNull
  public final FrameLayout layoutCategoryOfSupport;

  @NonNull
  public final FrameLayout layoutDepartment;

  @NonNull
  public final FrameLayout layoutTypeOfSupport;

  @NonNull
  public final RadioButton radioExisting;

  /**
   * bind finds this group and each radio button directly under the root view, one by one. Nothing
   * here ties a button to a group, so group membership and checked state come from the layout
   * resource and from the code using the binding.
   */
  @NonNull
  public final RadioGroup radioGroupOwnLease;

  @NonNull
  public final RadioButton radioLeased;

  @NonNull
  public final RadioButton radioNew;

  @NonNull
  public final RadioGroup radioNewOrExisting;

  @NonNull
  public final RadioButton radioOwn;

  @NonNull
  public final TextView requiredSignHoh;

  @NonNull
  public final TextView requiredSignMem;

  @NonNull
  public final TextView requiredSignWname;

  @NonNull
  public final TextView requiredSignWno;

  /**
   * Each Spinner is only looked up here. No adapter or selection listener is attached, so the code
   * that uses the binding must supply entries and handle selection.
   */
  @NonNull
  public final Spinner spinnerActivity;

  @NonNull
  public final Spinner spinnerCategoryOfSupport;

  @NonNull
  public final Spinner spinnerDepartment;

  @NonNull
  public final Spinner spinnerTypeOfSupport;

  @NonNull
  public final AppCompatTextView tvHohTitle;

  @NonNull
  public final AppCompatTextView tvMemberName;

  @NonNull
  public final AppCompatTextView tvWardNameTitle;

  @NonNull
  public final AppCompatTextView tvWardNoTitle;

  @NonNull
  public final TextView txtActivity;

  @NonNull
  public final TextView txtCategoryOfSupport;

  @NonNull
  public final TextView txtDepartment;

  @NonNull
  public final TextView txtDepartmentHeader;

  @NonNull
  public final TextView txtDocCheck;

  @NonNull
  public final TextView txtHeaderActivity;

  @NonNull
  public final TextView txtHeaderCategory;

  @NonNull
  public final TextView txtTypeOfSupport;

  @NonNull
  public final TextView txtTypeOfSupportHeader;

  private FragmentLivelihoodGpIfBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnAddRequest, @NonNull AppCompatButton btnSave,
      @NonNull AppCompatButton btnSubmit, @NonNull AppCompatButton btnUpdate,
      @NonNull EditText edtHead, @NonNull EditText edtLeasedLand, @NonNull EditText edtMember,
      @NonNull EditText edtName, @NonNull EditText edtNumber, @NonNull EditText edtTypeOfSupportDetails,
      @NonNull FrameLayout layoutActivity, @NonNull FrameLayout layoutCategoryOfSupport,
      @NonNull FrameLayout layoutDepartment, @NonNull FrameLayout layoutTypeOfSupport,
      @NonNull RadioButton radioExisting, @NonNull RadioGroup radioGroupOwnLease,
      @NonNull RadioButton radioLeased, @NonNull RadioButton radioNew,
      @NonNull RadioGroup radioNewOrExisting, @NonNull RadioButton radioOwn,
      @NonNull TextView requiredSignHoh, @NonNull TextView requiredSignMem,
      @NonNull TextView requiredSignWname, @NonNull TextView requiredSignWno,
      @NonNull Spinner spinnerActivity, @NonNull Spinner spinnerCategoryOfSupport,
      @NonNull Spinner spinnerDepartment, @NonNull Spinner spinnerTypeOfSupport,
      @NonNull AppCompatTextView tvHohTitle, @NonNull AppCompatTextView tvMemberName,
      @NonNull AppCompatTextView tvWardNameTitle, @NonNull AppCompatTextView tvWardNoTitle,
      @NonNull TextView txtActivity, @NonNull TextView txtCategoryOfSupport,
      @NonNull TextView txtDepartment, @NonNull TextView txtDepartmentHeader,
      @NonNull TextView txtDocCheck, @NonNull TextView txtHeaderActivity,
      @NonNull TextView txtHeaderCategory, @NonNull TextView txtTypeOfSupport,
      @NonNull TextView txtTypeOfSupportHeader) {
    // Only assignments follow: no view is checked or modified, so construction itself cannot fail.
    this.rootView = rootView;
    this.btnAddRequest = btnAddRequest;
    this.btnSave = btnSave;
    this.btnSubmit = btnSubmit;
    this.btnUpdate = btnUpdate;
    this.edtHead = edtHead;
    this.edtLeasedLand = edtLeasedLand;
    this.edtMember = edtMember;
    this.edtName = edtName;
    this.edtNumber = edtNumber;
    this.edtTypeOfSupportDetails = edtTypeOfSupportDetails;
    this.layoutActivity = layoutActivity;
    this.layoutCategoryOfSupport = layoutCategoryOfSupport;
    this.layoutDepartment = layoutDepartment;
    this.layoutTypeOfSupport = layoutTypeOfSupport;
    this.radioExisting = radioExisting;
    this.radioGroupOwnLease = radioGroupOwnLease;
    this.radioLeased = radioLeased;
    this.radioNew = radioNew;
    this.radioNewOrExisting = radioNewOrExisting;
    this.radioOwn = radioOwn;
    this.requiredSignHoh = requiredSignHoh;
    this.requiredSignMem = requiredSignMem;
    this.requiredSignWname = requiredSignWname;
    this.requiredSignWno = requiredSignWno;
    this.spinnerActivity = spinnerActivity;
    this.spinnerCategoryOfSupport = spinnerCategoryOfSupport;
    this.spinnerDepartment = spinnerDepartment;
    this.spinnerTypeOfSupport = spinnerTypeOfSupport;
    this.tvHohTitle = tvHohTitle;
    this.tvMemberName = tvMemberName;
    this.tvWardNameTitle = tvWardNameTitle;
    this.tvWardNoTitle = tvWardNoTitle;
    this.txtActivity = txtActivity;
    this.txtCategoryOfSupport = txtCategoryOfSupport;
    this.txtDepartment = txtDepartment;
    this.txtDepartmentHeader = txtDepartmentHeader;
    this.txtDocCheck = txtDocCheck;
    this.txtHeaderActivity = txtHeaderActivity;
    this.txtHeaderCategory = txtHeaderCategory;
    this.txtTypeOfSupport = txtTypeOfSupport;
    this.txtTypeOfSupportHeader = txtTypeOfSupportHeader;
  }

  /**
   * Returns the same ConstraintLayout that bind received, not a copy. Its parent is whatever
   * inflate or the caller attached it to.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passing a null parent means the root's layout_ attributes that need a container to resolve are
   * not turned into LayoutParams, and the root is not attached anywhere.
   */
  @NonNull
  public static FragmentLivelihoodGpIfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it with no
   * check. A null parent in that case throws a NullPointerException after inflation.
   */
  @NonNull
  public static FragmentLivelihoodGpIfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching. With true, LayoutInflater.inflate returns the parent
    // rather than the new layout root, and bind needs the layout root itself to cast it to
    // ConstraintLayout. parent is still passed so the root's LayoutParams are built for that
    // container type.
    View root = inflater.inflate(R.layout.fragment_livelihood_gp_if, parent, false);
    if (attachToParent) {
      // Attaching by hand after inflation adds the same root to the same parent as the inflater
      // would, while root keeps pointing at the layout's own top view.
      parent.addView(root);
    }
    // bind runs after attaching, so if a view is missing, the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  /**
   * Accepts any view whose descendants carry these ids. rootView must be a ConstraintLayout, or
   * the cast before the constructor throws ClassCastException, and that only happens after all the
   * lookups have succeeded.
   */
  @NonNull
  public static FragmentLivelihoodGpIfBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id still held in "id".
    int id;
    missingId: {
      // Lookups run in field order. When several views are missing, only the first in this order
      // is reported, so reordering the blocks changes which id appears in the exception.
      id = R.id.btn_addRequest;
      // findChildViewById searches the descendants of rootView but not rootView itself, and
      // returns null when rootView is not a ViewGroup. Its result type is inferred from the
      // variable, so a view with this id but of another class causes a ClassCastException here
      // instead of taking the missingId path.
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

      id = R.id.edt_head;
      EditText edtHead = ViewBindings.findChildViewById(rootView, id);
      if (edtHead == null) {
        break missingId;
      }

      id = R.id.edt_leasedLand;
      EditText edtLeasedLand = ViewBindings.findChildViewById(rootView, id);
      if (edtLeasedLand == null) {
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

      // This id has no underscore, unlike most of its neighbours. R.id names follow the layout ids
      // exactly as spelled, so the two must be changed together.
      id = R.id.radioGroupOwnLease;
      RadioGroup radioGroupOwnLease = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupOwnLease == null) {
        break missingId;
      }

      id = R.id.radio_leased;
      RadioButton radioLeased = ViewBindings.findChildViewById(rootView, id);
      if (radioLeased == null) {
        break missingId;
      }

      id = R.id.radio_new;
      RadioButton radioNew = ViewBindings.findChildViewById(rootView, id);
      if (radioNew == null) {
        break missingId;
      }

      id = R.id.radioNewOrExisting;
      RadioGroup radioNewOrExisting = ViewBindings.findChildViewById(rootView, id);
      if (radioNewOrExisting == null) {
        break missingId;
      }

      id = R.id.radio_own;
      RadioButton radioOwn = ViewBindings.findChildViewById(rootView, id);
      if (radioOwn == null) {
        break missingId;
      }

      id = R.id.required_sign_hoh;
      TextView requiredSignHoh = ViewBindings.findChildViewById(rootView, id);
      if (requiredSignHoh == null) {
        break missingId;
      }

      id = R.id.required_sign_mem;
      TextView requiredSignMem = ViewBindings.findChildViewById(rootView, id);
      if (requiredSignMem == null) {
        break missingId;
      }

      id = R.id.required_sign_wname;
      TextView requiredSignWname = ViewBindings.findChildViewById(rootView, id);
      if (requiredSignWname == null) {
        break missingId;
      }

      id = R.id.required_sign_wno;
      TextView requiredSignWno = ViewBindings.findChildViewById(rootView, id);
      if (requiredSignWno == null) {
        break missingId;
      }

      // The spinner lookups check only that each view exists and is a Spinner. Whether it has
      // entries is not checked at this stage.
      id = R.id.spinner_activity;
      Spinner spinnerActivity = ViewBindings.findChildViewById(rootView, id);
      if (spinnerActivity == null) {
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

      id = R.id.tv_hoh_title;
      AppCompatTextView tvHohTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHohTitle == null) {
        break missingId;
      }

      id = R.id.tv_memberName;
      AppCompatTextView tvMemberName = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberName == null) {
        break missingId;
      }

      id = R.id.tv_wardName_title;
      AppCompatTextView tvWardNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWardNameTitle == null) {
        break missingId;
      }

      id = R.id.tv_wardNo_title;
      AppCompatTextView tvWardNoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWardNoTitle == null) {
        break missingId;
      }

      id = R.id.txt_activity;
      TextView txtActivity = ViewBindings.findChildViewById(rootView, id);
      if (txtActivity == null) {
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

      id = R.id.txt_department_header;
      TextView txtDepartmentHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtDepartmentHeader == null) {
        break missingId;
      }

      id = R.id.txt_docCheck;
      TextView txtDocCheck = ViewBindings.findChildViewById(rootView, id);
      if (txtDocCheck == null) {
        break missingId;
      }

      id = R.id.txt_header_activity;
      TextView txtHeaderActivity = ViewBindings.findChildViewById(rootView, id);
      if (txtHeaderActivity == null) {
        break missingId;
      }

      id = R.id.txt_header_category;
      TextView txtHeaderCategory = ViewBindings.findChildViewById(rootView, id);
      if (txtHeaderCategory == null) {
        break missingId;
      }

      id = R.id.txt_typeOfSupport;
      TextView txtTypeOfSupport = ViewBindings.findChildViewById(rootView, id);
      if (txtTypeOfSupport == null) {
        break missingId;
      }

      // This is the final lookup, so passing it is the only way to reach the constructor call
      // below.
      id = R.id.txt_typeOfSupport_header;
      TextView txtTypeOfSupportHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtTypeOfSupportHeader == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. The cast assumes the layout's top view is a
      // ConstraintLayout, and the argument order must mirror the constructor's parameters.
      return new FragmentLivelihoodGpIfBinding((ConstraintLayout) rootView, btnAddRequest, btnSave,
          btnSubmit, btnUpdate, edtHead, edtLeasedLand, edtMember, edtName, edtNumber,
          edtTypeOfSupportDetails, layoutActivity, layoutCategoryOfSupport, layoutDepartment,
          layoutTypeOfSupport, radioExisting, radioGroupOwnLease, radioLeased, radioNew,
          radioNewOrExisting, radioOwn, requiredSignHoh, requiredSignMem, requiredSignWname,
          requiredSignWno, spinnerActivity, spinnerCategoryOfSupport, spinnerDepartment,
          spinnerTypeOfSupport, tvHohTitle, tvMemberName, tvWardNameTitle, tvWardNoTitle,
          txtActivity, txtCategoryOfSupport, txtDepartment, txtDepartmentHeader, txtDocCheck,
          txtHeaderActivity, txtHeaderCategory, txtTypeOfSupport, txtTypeOfSupportHeader);
    }
    // Reached only through a break, with id still holding the first id that failed. For example,
    // if the first six lookups succeed and edt_member returns null, id is R.id.edt_member.
    // getResourceName then turns it into a readable name of the form package:id/edt_member.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing here catches this NullPointerException. It reaches the caller of bind or inflate,
    // and no binding object is created.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
