/*
 * Wraps the view tree of the fragment_livelihood_gp_ahi layout in an object with one typed field
 * per child view, so callers reach buttons, text fields, spinners, radio controls and labels
 * without their own lookups. Callers either inflate the layout through one of the two inflate
 * methods or pass an existing view to bind; both paths end in bind. bind resolves every child id
 * in turn and either returns a fully populated instance or throws naming the first id it could not
 * find. An instance holds no state beyond these view references, all fixed at construction.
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
 * Instances come only from bind, because the constructor is private, so every field holds a view
 * found under the root passed to bind.
 */
public final class FragmentLivelihoodGpAhiBinding implements ViewBinding {
  /**
   * The same view given to bind, cast to LinearLayout; callers reach it only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * findChildViewById returns whatever type the field declares, so a view with this id that is not
   * an AppCompatButton fails with a ClassCastException inside bind, not at the null check.
   */
  @NonNull
  public final AppCompatButton btnAddRequest;

  @NonNull
  public final AppCompatButton btnSave;

  @NonNull
  public final AppCompatButton btnSubmit;

  @NonNull
  public final AppCompatButton btnUpdate;

  /**
   * Public final fields are set once in the constructor and read directly by callers; none is ever
   * reassigned or null after bind returns.
   */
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
   * Two RadioGroup fields sit next to each other here (radioGroup and radioNewOrExisting), with
   * four RadioButton fields around them; which buttons belong to which group is set by the layout,
   * not by this class.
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
   * Arguments are positional, and many neighbours share a type, so swapping two of them in bind's
   * call still compiles but binds the wrong view to a field.
   */
  private FragmentLivelihoodGpAhiBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnAddRequest, @NonNull AppCompatButton btnSave,
      @NonNull AppCompatButton btnSubmit, @NonNull AppCompatButton btnUpdate,
      @NonNull EditText edtHead, @NonNull EditText edtMember, @NonNull EditText edtName,
      @NonNull EditText edtNumber, @NonNull EditText edtTypeOfSupportDetails,
      @NonNull FrameLayout layoutActivity, @NonNull FrameLayout layoutCategory,
      @NonNull FrameLayout layoutCategoryOfSupport, @NonNull FrameLayout layoutDepartment,
      @NonNull FrameLayout layoutTypeOfSupport, @NonNull RadioButton radioExisting,
      @NonNull RadioGroup radioGroup, @NonNull RadioButton radioNew,
      @NonNull RadioGroup radioNewOrExisting, @NonNull RadioButton radioNo,
      @NonNull RadioButton radioYes, @NonNull Spinner spinnerActivity,
      @NonNull Spinner spinnerCategory, @NonNull Spinner spinnerCategoryOfSupport,
      @NonNull Spinner spinnerDepartment, @NonNull Spinner spinnerTypeOfSupport,
      @NonNull TextView txtActivity, @NonNull TextView txtCategory,
      @NonNull TextView txtCategoryOfSupport, @NonNull TextView txtDepartment,
      @NonNull TextView txtDocCheck, @NonNull TextView txtSchemeTitle,
      @NonNull TextView txtTypeOfSupport) {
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
   * Returns the root as LinearLayout rather than View, since bind already cast it.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, LayoutInflater ignores the layout_* attributes on the layout's root
   * element, so the returned root carries no parent layout params until something adds it to a
   * container.
   */
  @NonNull
  public static FragmentLivelihoodGpAhiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLivelihoodGpAhiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater build layout params from the
    // parent while the view stays detached; attaching happens one step later only if requested.
    View root = inflater.inflate(R.layout.fragment_livelihood_gp_ahi, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attachment, so the root may already sit inside the parent when bind
    // looks up its children.
    return bind(root);
  }

  /**
   * Fails fast on the first missing child rather than collecting all of them; a layout missing two
   * ids reports only the one looked up first.
   */
  @NonNull
  public static FragmentLivelihoodGpAhiBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores the id it is about to search for before calling findChildViewById, so on a
    // break the variable still holds the id that failed. Example: if btn_addRequest is found but
    // btn_save is not, id equals R.id.btn_save at the break and the exception names that entry.
    missingId: {
      id = R.id.btn_addRequest;
      // findChildViewById searches the descendants of rootView for the id; a null result means no
      // such view exists under the root.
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

      // The two RadioGroup lookups use ids that follow different naming patterns (radio_group
      // versus radioNewOrExisting), so a rename in the layout must match each R.id constant
      // exactly.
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

      // Spinners are only located here; their adapters and selection listeners are not set by this
      // class, so they are empty until a caller fills them.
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

      // Last lookup; reaching the next statement means all 32 child lookups returned non-null.
      id = R.id.txt_typeOfSupport;
      TextView txtTypeOfSupport = ViewBindings.findChildViewById(rootView, id);
      if (txtTypeOfSupport == null) {
        break missingId;
      }

      // The cast requires the root view to be a LinearLayout; any other root type throws
      // ClassCastException even after every child was found.
      return new FragmentLivelihoodGpAhiBinding((LinearLayout) rootView, btnAddRequest, btnSave,
          btnSubmit, btnUpdate, edtHead, edtMember, edtName, edtNumber, edtTypeOfSupportDetails,
          layoutActivity, layoutCategory, layoutCategoryOfSupport, layoutDepartment,
          layoutTypeOfSupport, radioExisting, radioGroup, radioNew, radioNewOrExisting, radioNo,
          radioYes, spinnerActivity, spinnerCategory, spinnerCategoryOfSupport, spinnerDepartment,
          spinnerTypeOfSupport, txtActivity, txtCategory, txtCategoryOfSupport, txtDepartment,
          txtDocCheck, txtSchemeTitle, txtTypeOfSupport);
    }
    // Runs only after a break, turning the failing integer id back into its resource name for the
    // message; getResourceName throws Resources.NotFoundException if the id is not a known
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound object whose
    // @NonNull fields could be null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
