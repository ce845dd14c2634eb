/*
 * Binds the views of the fragment_livelihood_vo_gme layout to typed fields, so callers can reach
 * its buttons, text inputs, spinners, radio controls, list and labels without doing their own id
 * lookups. Either inflate method builds the view tree and hands its root to bind. bind resolves
 * every required id under that root in a fixed order and only then calls the private constructor.
 * If any lookup fails, bind throws rather than return a partly filled binding, so any instance
 * that exists has every field set. The root must be a LinearLayout, because bind casts it to one.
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
 * Holds one final reference per required view and no other state, so each inflated tree needs its
 * own binding.
 */
public final class FragmentLivelihoodVoGmeBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed through getRoot as the ViewBinding
   * interface requires.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field is final and set once in the constructor. The constructor is reachable
   * only through bind, so none of these fields holds null.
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

  /**
   * bind checks only that the four EditText inputs exist, not their input type or their content.
   */
  @NonNull
  public final EditText edtName;

  @NonNull
  public final EditText edtNoOfMembers;

  @NonNull
  public final EditText edtNumber;

  @NonNull
  public final EditText edtTypeOfSupportDetails;

  /**
   * Each FrameLayout has its own id, separate from the Spinner and TextView that share its suffix.
   * All three must be present in the layout for bind to succeed.
   */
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

  /**
   * The two RadioGroup fields and four RadioButton fields are each resolved on their own by id.
   * bind does not check which button sits in which group.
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
   * bind attaches no adapter to this RecyclerView, so the caller must set one before it shows any
   * items.
   */
  @NonNull
  public final RecyclerView recyclerGroup;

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
   * Private so that bind is the only source of instances. The argument order must match the call
   * in bind exactly, because many arguments share a type and a swap would still compile.
   */
  private FragmentLivelihoodVoGmeBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnAdd, @NonNull AppCompatButton btnAddRequest,
      @NonNull AppCompatButton btnSave, @NonNull AppCompatButton btnSubmit,
      @NonNull AppCompatButton btnUpdate, @NonNull EditText edtName,
      @NonNull EditText edtNoOfMembers, @NonNull EditText edtNumber,
      @NonNull EditText edtTypeOfSupportDetails, @NonNull FrameLayout layoutActivity,
      @NonNull FrameLayout layoutCategoryOfSupport, @NonNull FrameLayout layoutDepartment,
      @NonNull FrameLayout layoutSector, @NonNull FrameLayout layoutTypeOfME,
      @NonNull FrameLayout layoutTypeOfSupport, @NonNull RadioButton radioExisting,
      @NonNull RadioGroup radioGroup, @NonNull RadioButton radioNew,
      @NonNull RadioGroup radioNewOrExisting, @NonNull RadioButton radioNo,
      @NonNull RadioButton radioYes, @NonNull RecyclerView recyclerGroup,
      @NonNull Spinner spinnerActivity, @NonNull Spinner spinnerCategoryOfSupport,
      @NonNull Spinner spinnerDepartment, @NonNull Spinner spinnerSector,
      @NonNull Spinner spinnerTypeOfME, @NonNull Spinner spinnerTypeOfSupport,
      @NonNull TextView txtActivity, @NonNull TextView txtCategoryOfSupport,
      @NonNull TextView txtDepartment, @NonNull TextView txtDocCheck,
      @NonNull TextView txtSchemeTitle, @NonNull TextView txtSector, @NonNull TextView txtTypeOfME,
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
    this.recyclerGroup = recyclerGroup;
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

  /**
   * Returns the same root view on every call, the one that was passed to bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is not attached and gets no layout params built from a
   * parent.
   */
  @NonNull
  public static FragmentLivelihoodVoGmeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLivelihoodVoGmeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent to the inflater with attach set to false lets it build layout params for the
    // parent's type, while the addView below does the attaching.
    View root = inflater.inflate(R.layout.fragment_livelihood_vo_gme, parent, false);
    // parent is nullable in the signature but must be non-null when attachToParent is true, or
    // addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attachment, so when a required id is missing the root has already been
    // added to parent before bind throws.
    return bind(root);
  }

  @NonNull
  public static FragmentLivelihoodVoGmeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    // The labeled block lets each failed lookup jump straight to the error path below. Control
    // cannot fall off the end of the block, because the block ends with a return.
    missingId: {
      // Lookups run in this fixed order and stop at the first null, so only the earliest missing
      // id is reported even if several are absent. For example, if btn_add is found but
      // btn_addRequest is not, id still holds R.id.btn_addRequest at the break and the exception
      // names it.
      id = R.id.btn_add;
      // findChildViewById returns null when no view with this id is found under rootView. Its
      // generic result is cast to the declared type, so a view of another class with this id fails
      // here with ClassCastException instead of at the null check.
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

      // Reached only when all 36 lookups succeed. The cast requires the root to be a LinearLayout,
      // and any other root type throws ClassCastException.
      return new FragmentLivelihoodVoGmeBinding((LinearLayout) rootView, btnAdd, btnAddRequest,
          btnSave, btnSubmit, btnUpdate, edtName, edtNoOfMembers, edtNumber, edtTypeOfSupportDetails,
          layoutActivity, layoutCategoryOfSupport, layoutDepartment, layoutSector, layoutTypeOfME,
          layoutTypeOfSupport, radioExisting, radioGroup, radioNew, radioNewOrExisting, radioNo,
          radioYes, recyclerGroup, spinnerActivity, spinnerCategoryOfSupport, spinnerDepartment,
          spinnerSector, spinnerTypeOfME, spinnerTypeOfSupport, txtActivity, txtCategoryOfSupport,
          txtDepartment, txtDocCheck, txtSchemeTitle, txtSector, txtTypeOfME, txtTypeOfSupport);
    }
    // Turns the numeric id left by the break into its resource name, of the form package:id/entry.
    // In the btn_addRequest example the message ends with id/btn_addRequest.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here keeps the @NonNull return type of bind and both inflate methods. A layout that
    // lacks any of these ids fails at bind time rather than later when a field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
