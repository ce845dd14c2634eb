/*
 * Holds direct references to the views of the fragment_livelihood_gp_gme layout, so callers can
 * reach them without repeated lookups. A caller either inflates the layout through one of the two
 * inflate methods or passes an already inflated root to bind. Both paths end in bind, which looks
 * up all thirty-six child views by id and hands them, with the root, to the private constructor.
 * If any lookup fails, no instance is created and bind throws instead, so every public field of a
 * returned binding is non-null. The fields are final and set once, so a binding stays tied to the
 * view tree it was built from.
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
 * Implements ViewBinding, so generic code can reach the root through getRoot without knowing this
 * concrete class or its fields.
 */
public final class FragmentLivelihoodGpGmeBinding implements ViewBinding {
  /**
   * Root of the inflated layout. It is private and reached only through getRoot, which narrows the
   * return type to LinearLayout; bind casts the supplied root to this type.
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
   * A separate group from radioNewOrExisting below: this field is found by R.id.radio_group, the
   * other by R.id.radioNewOrExisting, so each refers to its own view.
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
   * Only the reference is stored; this class sets no adapter or layout manager on it, so whatever
   * the layout or caller assigns is what it has.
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
   * Private, so instances come only from bind, which has already checked every argument. The
   * parameter order must match the call at the end of bind: many parameters share a type, so
   * swapping two of the same type would still compile but bind the wrong views.
   */
  private FragmentLivelihoodGpGmeBinding(@NonNull LinearLayout rootView,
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
      @NonNull TextView txtSchemeTitle, @NonNull TextView txtSector,
      @NonNull TextView txtTypeOfME, @NonNull TextView txtTypeOfSupport) {
    // Plain assignments with no checks here; the null checks have already run in bind.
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
   * Returns the same LinearLayout that bind received, not a copy or a wrapper.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a parent and is not
   * attached anywhere.
   */
  @NonNull
  public static FragmentLivelihoodGpGmeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must not be null, because addView is called
   * on it directly.
   */
  @NonNull
  public static FragmentLivelihoodGpGmeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Passing parent still lets the inflater build layout
    // parameters suited to it, and the call returns the layout root itself rather than the parent,
    // which is the view bind needs.
    View root = inflater.inflate(R.layout.fragment_livelihood_gp_gme, parent, false);
    // Attaching happens after inflation but before bind, so if bind then throws, the view has
    // already been added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Performs no inflation, so it also works on a root inflated elsewhere. Children are looked up
   * in a fixed order, and the first one that is missing ends the search.
   */
  @NonNull
  public static FragmentLivelihoodGpGmeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labeled block: each failed lookup breaks out to the throw below, and success leaves through
    // the return inside. The code after the block therefore runs only when a view is missing.
    missingId: {
      // id is set before each lookup, so when a break happens it still holds the id that was not
      // found.
      id = R.id.btn_add;
      AppCompatButton btnAdd = ViewBindings.findChildViewById(rootView, id);
      // A null result means no view with this id was found under rootView. A view with the id but
      // of another class would instead fail with a ClassCastException at the typed assignment
      // above.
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

      // This id has no underscore, unlike its neighbours. The lookup uses R.id.radioNewOrExisting
      // exactly, so a rename in the layout must be matched here.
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

      // The ME suffix is kept in upper case in both the id and the field name; the lookup is
      // case-sensitive to the id constant.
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

      // This is the last lookup. Getting past it means all thirty-six children were found.
      id = R.id.txt_typeOfSupport;
      TextView txtTypeOfSupport = ViewBindings.findChildViewById(rootView, id);
      if (txtTypeOfSupport == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout. Any other root type throws a
      // ClassCastException here rather than the missing-view error.
      return new FragmentLivelihoodGpGmeBinding((LinearLayout) rootView, btnAdd, btnAddRequest,
          btnSave, btnSubmit, btnUpdate, edtName, edtNoOfMembers, edtNumber,
          edtTypeOfSupportDetails, layoutActivity, layoutCategoryOfSupport, layoutDepartment,
          layoutSector, layoutTypeOfME, layoutTypeOfSupport, radioExisting, radioGroup, radioNew,
          radioNewOrExisting, radioNo, radioYes, recyclerGroup, spinnerActivity,
          spinnerCategoryOfSupport, spinnerDepartment, spinnerSector, spinnerTypeOfME,
          spinnerTypeOfSupport, txtActivity, txtCategoryOfSupport, txtDepartment, txtDocCheck,
          txtSchemeTitle, txtSector, txtTypeOfME, txtTypeOfSupport);
    }
    // Turns the numeric id into its resource name for the message. Example: if btn_add is found
    // but btn_addRequest is not, id equals R.id.btn_addRequest at the break, so the name ends in
    // id/btn_addRequest. If several views are missing, only the first in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is reported as a NullPointerException, and no partially filled binding is
    // ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
