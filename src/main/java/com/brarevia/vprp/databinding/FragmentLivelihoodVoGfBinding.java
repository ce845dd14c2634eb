/*
 * Gives calling code typed references to the views of the fragment_livelihood_vo_gf layout, so it
 * can reach the buttons, text fields, radio groups, spinners, labels and the list without looking
 * up IDs itself. Both inflate overloads inflate that layout and pass the root to bind. bind finds
 * each required child by ID in a fixed order and builds the binding through the private
 * constructor. If any ID is not found, bind throws an exception that names the first missing one,
 * so a binding object exists only when every view was found. getRoot hands back the LinearLayout
 * root.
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
 * All fields are final and set once in the constructor, so each reference stays the same view for
 * the life of the binding object. The class only holds references and sets no listeners, adapters
 * or state on the views.
 */
public final class FragmentLivelihoodVoGfBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. The constructor takes it as a LinearLayout, so bind
   * has to cast the inflated root to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The five buttons are looked up like every other field, so the layout must contain all of them
   * for bind to succeed.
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
   * The text fields are bound as plain EditText, so the layout may declare them as EditText or any
   * subclass.
   */
  @NonNull
  public final EditText edtLeasedLand;

  @NonNull
  public final EditText edtName;

  @NonNull
  public final EditText edtNoOfMembers;

  @NonNull
  public final EditText edtNumber;

  @NonNull
  public final EditText edtTypeOfSupportDetails;

  /**
   * This FrameLayout and the Spinner of the same suffix are separate views with separate IDs. bind
   * requires both of them to exist.
   */
  @NonNull
  public final FrameLayout layoutActivity;

  @NonNull
  public final LinearLayout layoutAdd;

  @NonNull
  public final FrameLayout layoutCategoryOfSupport;

  @NonNull
  public final FrameLayout layoutDepartment;

  @NonNull
  public final FrameLayout layoutTypeOfSupport;

  @NonNull
  public final RadioButton radioExisting;

  /**
   * The three RadioGroups and six RadioButtons are each found by their own ID, starting from the
   * root, not through their group. A button is therefore bound wherever it sits below the root.
   */
  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioGroup radioGroupOwnLease;

  @NonNull
  public final RadioButton radioLeased;

  @NonNull
  public final RadioButton radioNew;

  @NonNull
  public final RadioGroup radioNewOrExisting;

  @NonNull
  public final RadioButton radioNo;

  @NonNull
  public final RadioButton radioOwn;

  @NonNull
  public final RadioButton radioYes;

  /**
   * Bound only as a reference. No adapter or layout manager is attached here, so the caller must
   * set them before the list shows items.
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
  public final TextView txtTypeOfSupport;

  /**
   * Private, so bind is the only way to create an instance. Many parameters share a type, so
   * swapping two same-typed arguments in the call from bind would still compile but would wire the
   * wrong views to the fields.
   */
  private FragmentLivelihoodVoGfBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnAdd, @NonNull AppCompatButton btnAddRequest,
      @NonNull AppCompatButton btnSave, @NonNull AppCompatButton btnSubmit,
      @NonNull AppCompatButton btnUpdate, @NonNull EditText edtLeasedLand,
      @NonNull EditText edtName, @NonNull EditText edtNoOfMembers, @NonNull EditText edtNumber,
      @NonNull EditText edtTypeOfSupportDetails, @NonNull FrameLayout layoutActivity,
      @NonNull LinearLayout layoutAdd, @NonNull FrameLayout layoutCategoryOfSupport,
      @NonNull FrameLayout layoutDepartment, @NonNull FrameLayout layoutTypeOfSupport,
      @NonNull RadioButton radioExisting, @NonNull RadioGroup radioGroup,
      @NonNull RadioGroup radioGroupOwnLease, @NonNull RadioButton radioLeased,
      @NonNull RadioButton radioNew, @NonNull RadioGroup radioNewOrExisting,
      @NonNull RadioButton radioNo, @NonNull RadioButton radioOwn, @NonNull RadioButton radioYes,
      @NonNull RecyclerView recyclerGroup, @NonNull Spinner spinnerActivity,
      @NonNull Spinner spinnerCategoryOfSupport, @NonNull Spinner spinnerDepartment,
      @NonNull Spinner spinnerTypeOfSupport, @NonNull TextView txtActivity,
      @NonNull TextView txtCategoryOfSupport, @NonNull TextView txtDepartment,
      @NonNull TextView txtDocCheck, @NonNull TextView txtSchemeTitle,
      @NonNull TextView txtTypeOfSupport) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnAddRequest = btnAddRequest;
    this.btnSave = btnSave;
    this.btnSubmit = btnSubmit;
    this.btnUpdate = btnUpdate;
    this.edtLeasedLand = edtLeasedLand;
    this.edtName = edtName;
    this.edtNoOfMembers = edtNoOfMembers;
    this.edtNumber = edtNumber;
    this.edtTypeOfSupportDetails = edtTypeOfSupportDetails;
    this.layoutActivity = layoutActivity;
    this.layoutAdd = layoutAdd;
    this.layoutCategoryOfSupport = layoutCategoryOfSupport;
    this.layoutDepartment = layoutDepartment;
    this.layoutTypeOfSupport = layoutTypeOfSupport;
    this.radioExisting = radioExisting;
    this.radioGroup = radioGroup;
    this.radioGroupOwnLease = radioGroupOwnLease;
    this.radioLeased = radioLeased;
    this.radioNew = radioNew;
    this.radioNewOrExisting = radioNewOrExisting;
    this.radioNo = radioNo;
    this.radioOwn = radioOwn;
    this.radioYes = radioYes;
    this.recyclerGroup = recyclerGroup;
    this.spinnerActivity = spinnerActivity;
    this.spinnerCategoryOfSupport = spinnerCategoryOfSupport;
    this.spinnerDepartment = spinnerDepartment;
    this.spinnerTypeOfSupport = spinnerTypeOfSupport;
    this.txtActivity = txtActivity;
    this.txtCategoryOfSupport = txtCategoryOfSupport;
    this.txtDepartment = txtDepartment;
    this.txtDocCheck = txtDocCheck;
    this.txtSchemeTitle = txtSchemeTitle;
    this.txtTypeOfSupport = txtTypeOfSupport;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLivelihoodVoGfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLivelihoodVoGfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_livelihood_vo_gf, parent, false);
    // Attachment is done by hand after inflation. The caller must give a non-null parent when
    // attachToParent is true, or addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    // All lookup and checking is left to bind, so every path that creates a binding goes through
    // the same required-view checks.
    return bind(root);
  }

  @NonNull
  public static FragmentLivelihoodVoGfBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // break leaves the labeled block, skips the return and reaches the throw at the end, with id
    // still holding the ID that failed. For example, if btn_save is absent, btnAdd and
    // btnAddRequest have been found, id equals R.id.btn_save when the break runs, and no later
    // lookup happens.
    missingId: {
      // id is set before each lookup so that, on failure, it names the view just searched for.
      // Because of this lookup order, only the first missing view is reported even if several are
      // absent.
      id = R.id.btn_add;
      // findChildViewById returns a generic type, so the compiler inserts a cast here. A view with
      // this ID but an incompatible class causes a ClassCastException instead of the missing-view
      // exception.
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

      id = R.id.edt_leasedLand;
      EditText edtLeasedLand = ViewBindings.findChildViewById(rootView, id);
      if (edtLeasedLand == null) {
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

      id = R.id.layout_add;
      LinearLayout layoutAdd = ViewBindings.findChildViewById(rootView, id);
      if (layoutAdd == null) {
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

      id = R.id.radio_no;
      RadioButton radioNo = ViewBindings.findChildViewById(rootView, id);
      if (radioNo == null) {
        break missingId;
      }

      id = R.id.radio_own;
      RadioButton radioOwn = ViewBindings.findChildViewById(rootView, id);
      if (radioOwn == null) {
        break missingId;
      }

      id = R.id.radio_yes;
      RadioButton radioYes = ViewBindings.findChildViewById(rootView, id);
      if (radioYes == null) {
        break missingId;
      }

      // Checked the same way as the plain widgets. A layout variant that leaves out the list makes
      // bind fail, just as a missing button would.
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

      // Last lookup. Reaching the return below means every one of the required views was found.
      id = R.id.txt_typeOfSupport;
      TextView txtTypeOfSupport = ViewBindings.findChildViewById(rootView, id);
      if (txtTypeOfSupport == null) {
        break missingId;
      }

      // The cast of rootView happens here, after all lookups. The argument order must match the
      // constructor's parameter order exactly.
      return new FragmentLivelihoodVoGfBinding((LinearLayout) rootView, btnAdd, btnAddRequest,
          btnSave, btnSubmit, btnUpdate, edtLeasedLand, edtName, edtNoOfMembers, edtNumber,
          edtTypeOfSupportDetails, layoutActivity, layoutAdd, layoutCategoryOfSupport,
          layoutDepartment, layoutTypeOfSupport, radioExisting, radioGroup, radioGroupOwnLease,
          radioLeased, radioNew, radioNewOrExisting, radioNo, radioOwn, radioYes, recyclerGroup,
          spinnerActivity, spinnerCategoryOfSupport, spinnerDepartment, spinnerTypeOfSupport,
          txtActivity, txtCategoryOfSupport, txtDepartment, txtDocCheck, txtSchemeTitle,
          txtTypeOfSupport);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message names
    // the view's ID in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here reports a mismatch between the layout and the binding when bind is called, not
    // later when a null field would first be used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
