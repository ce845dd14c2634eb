/*
 * Holds typed references to the views of the fragment_livelihood_gp_ime layout, so callers can
 * reach its buttons, text fields, radio controls, spinners and labels without their own ID
 * lookups. A caller gets an instance in one of two ways: from inflate, which builds the layout and
 * then hands its root to bind, or from bind on a view it already has. bind searches the root for
 * 35 IDs in a fixed order. Only when every one is found does it pass them with the root to the
 * private constructor; otherwise it throws, so an instance with a null view cannot exist. After
 * construction the fields never change, and getRoot returns the LinearLayout the caller should
 * display.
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

/**
 * Implements ViewBinding so code that works with any binding can take this one and call getRoot;
 * the class is final and its constructor private, so bind is the only path to an instance.
 */
public final class FragmentLivelihoodGpImeBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the return type to LinearLayout;
   * bind produces this value by casting the view it was given.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field below is final and set exactly once in the constructor from a view bind has
   * already found, so callers can use them without null checks for the life of the instance.
   */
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
  public final FrameLayout layoutSector;

  @NonNull
  public final FrameLayout layoutTypeOfME;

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

  @NonNull
  public final Spinner spinnerActivity;

  @NonNull
  public final Spinner spinnerCategoryOfSupport;

  @NonNull
  public final Spinner spinnerDepartment;

  @NonNull
  public final Spinner spinnerSector;

  @NonNull
  public final Spinner spinnerTypeOfME;

  @NonNull
  public final Spinner spinnerTypeOfSupport;

  @NonNull
  public final TextView txtActivity;

  @NonNull
  public final TextView txtCategoryOfSupport;

  @NonNull
  public final TextView txtDepartment;

  @NonNull
  public final TextView txtDocCheck;

  @NonNull
  public final TextView txtSchemeTitle;

  @NonNull
  public final TextView txtSector;

  @NonNull
  public final TextView txtTypeOfME;

  @NonNull
  public final TextView txtTypeOfSupport;

  /**
   * Only stores its arguments; the parameter order must match the argument list in bind exactly,
   * since many share a type and swapping two EditTexts, say, would still compile yet wire the
   * wrong view to a field.
   */
  private FragmentLivelihoodGpImeBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnAddRequest, @NonNull AppCompatButton btnSave,
      @NonNull AppCompatButton btnSubmit, @NonNull AppCompatButton btnUpdate,
      @NonNull EditText edtHead, @NonNull EditText edtMember, @NonNull EditText edtName,
      @NonNull EditText edtNumber, @NonNull EditText edtTypeOfSupportDetails,
      @NonNull FrameLayout layoutActivity, @NonNull FrameLayout layoutCategoryOfSupport,
      @NonNull FrameLayout layoutDepartment, @NonNull FrameLayout layoutSector,
      @NonNull FrameLayout layoutTypeOfME, @NonNull FrameLayout layoutTypeOfSupport,
      @NonNull RadioButton radioExisting, @NonNull RadioGroup radioGroup,
      @NonNull RadioButton radioNew, @NonNull RadioGroup radioNewOrExisting,
      @NonNull RadioButton radioNo, @NonNull RadioButton radioYes, @NonNull Spinner spinnerActivity,
      @NonNull Spinner spinnerCategoryOfSupport, @NonNull Spinner spinnerDepartment,
      @NonNull Spinner spinnerSector, @NonNull Spinner spinnerTypeOfME,
      @NonNull Spinner spinnerTypeOfSupport, @NonNull TextView txtActivity,
      @NonNull TextView txtCategoryOfSupport, @NonNull TextView txtDepartment,
      @NonNull TextView txtDocCheck, @NonNull TextView txtSchemeTitle, @NonNull TextView txtSector,
      @NonNull TextView txtTypeOfME, @NonNull TextView txtTypeOfSupport) {
    this.rootView = rootView;
    this.btnAddRequest = btnAddRequest;
    this.btnSave = btnSave;
    this.btnSubmit = btnSubmit;
    this.btnUpdate = btnUpdate;
    this.edtHead = edtHead;
    this.edtMember = edtMember;
    this.edtName = edtName;
    this.edtNumber = edtNumber;
    this.edtTypeOfSupportDetails = edtTypeOfSupportDetails;
    this.layoutActivity = layoutActivity;
    this.layoutCategoryOfSupport = layoutCategoryOfSupport;
    this.layoutDepartment = layoutDepartment;
    this.layoutSector = layoutSector;
    this.layoutTypeOfME = layoutTypeOfME;
    this.layoutTypeOfSupport = layoutTypeOfSupport;
    this.radioExisting = radioExisting;
    this.radioGroup = radioGroup;
    this.radioNew = radioNew;
    this.radioNewOrExisting = radioNewOrExisting;
    this.radioNo = radioNo;
    this.radioYes = radioYes;
    this.spinnerActivity = spinnerActivity;
    this.spinnerCategoryOfSupport = spinnerCategoryOfSupport;
    this.spinnerDepartment = spinnerDepartment;
    this.spinnerSector = spinnerSector;
    this.spinnerTypeOfME = spinnerTypeOfME;
    this.spinnerTypeOfSupport = spinnerTypeOfSupport;
    this.txtActivity = txtActivity;
    this.txtCategoryOfSupport = txtCategoryOfSupport;
    this.txtDepartment = txtDepartment;
    this.txtDocCheck = txtDocCheck;
    this.txtSchemeTitle = txtSchemeTitle;
    this.txtSector = txtSector;
    this.txtTypeOfME = txtTypeOfME;
    this.txtTypeOfSupport = txtTypeOfSupport;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so LayoutInflater has no container to build layout params from and
   * the root's layout_ attributes in the XML are not applied.
   */
  @NonNull
  public static FragmentLivelihoodGpImeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLivelihoodGpImeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and adds the view by hand below; passing parent
    // still lets the inflater make layout params for that container, and the returned view is the
    // layout's own root rather than parent.
    View root = inflater.inflate(R.layout.fragment_livelihood_gp_ime, parent, false);
    // When attachToParent is true the caller must supply a non-null parent, since addView is
    // called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional attach, so a missing ID throws after the view may already have
    // been added to parent.
    return bind(root);
  }

  /**
   * Precondition: rootView must be a LinearLayout containing all 35 IDs; the cast fails with
   * ClassCastException otherwise, but only after every lookup has succeeded.
   */
  @NonNull
  public static FragmentLivelihoodGpImeBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out to report its ID.
    int id;
    // The labelled block lets any failed lookup jump past the constructor call to the error path;
    // id always holds the ID of the lookup that just ran, so on break it names the view that was
    // not found.
    missingId: {
      // Checks run in the order written, so when several views are absent only the first is
      // reported; if both btn_save and edt_head are missing, the message names btn_save and
      // edt_head is never checked.
      id = R.id.btn_addRequest;
      // findChildViewById returns null instead of throwing when the ID is absent, which the null
      // test after each lookup relies on.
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

      id = R.id.layout_sector;
      FrameLayout layoutSector = ViewBindings.findChildViewById(rootView, id);
      if (layoutSector == null) {
        break missingId;
      }

      id = R.id.layout_typeOfME;
      FrameLayout layoutTypeOfME = ViewBindings.findChildViewById(rootView, id);
      if (layoutTypeOfME == null) {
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

      // radio_group and radioNewOrExisting are two separate RadioGroup IDs; each is looked up on
      // its own and both must exist.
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

      id = R.id.spinner_sector;
      Spinner spinnerSector = ViewBindings.findChildViewById(rootView, id);
      if (spinnerSector == null) {
        break missingId;
      }

      id = R.id.spinner_typeOfME;
      Spinner spinnerTypeOfME = ViewBindings.findChildViewById(rootView, id);
      if (spinnerTypeOfME == null) {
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

      // R.id.txt_scheme_title is the same ID the NRM binding looks up, so both layouts must carry
      // a view under that exact name.
      id = R.id.txt_scheme_title;
      TextView txtSchemeTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSchemeTitle == null) {
        break missingId;
      }

      id = R.id.txt_sector;
      TextView txtSector = ViewBindings.findChildViewById(rootView, id);
      if (txtSector == null) {
        break missingId;
      }

      id = R.id.txt_typeOfME;
      TextView txtTypeOfME = ViewBindings.findChildViewById(rootView, id);
      if (txtTypeOfME == null) {
        break missingId;
      }

      id = R.id.txt_typeOfSupport;
      TextView txtTypeOfSupport = ViewBindings.findChildViewById(rootView, id);
      if (txtTypeOfSupport == null) {
        break missingId;
      }

      // Reached only when all 35 lookups succeeded; the arguments follow the constructor's
      // parameter order, and the cast on rootView happens here.
      return new FragmentLivelihoodGpImeBinding((LinearLayout) rootView, btnAddRequest, btnSave,
          btnSubmit, btnUpdate, edtHead, edtMember, edtName, edtNumber, edtTypeOfSupportDetails,
          layoutActivity, layoutCategoryOfSupport, layoutDepartment, layoutSector, layoutTypeOfME,
          layoutTypeOfSupport, radioExisting, radioGroup, radioNew, radioNewOrExisting, radioNo,
          radioYes, spinnerActivity, spinnerCategoryOfSupport, spinnerDepartment, spinnerSector,
          spinnerTypeOfME, spinnerTypeOfSupport, txtActivity, txtCategoryOfSupport, txtDepartment,
          txtDocCheck, txtSchemeTitle, txtSector, txtTypeOfME, txtTypeOfSupport);
    }
    // getResourceName turns the numeric id into its full name in package:type/entry form, so the
    // message shows a readable ID such as btn_update instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so inflate and any other caller pass it on without
    // declaring it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
