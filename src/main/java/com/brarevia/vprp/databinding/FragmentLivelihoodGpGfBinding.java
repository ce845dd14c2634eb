/*
 * Holds typed references to the views of the fragment_livelihood_gp_gf layout, so callers can
 * reach its buttons, text fields, radio groups, spinners, labels and list without their own id
 * lookups. Callers get an instance from inflate, which inflates the layout and may attach it to a
 * parent, or from bind when the view tree already exists; both paths end in bind. bind resolves
 * all 35 child views by id in a fixed order and only then calls the private constructor, so an
 * instance exists only when every view was found. If a view is missing, binding stops with an
 * exception that names the first absent id.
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

/** A view binding that wires the root view plus the child views of the
 * GP/GF livelihood layout. */
public final class FragmentLivelihoodGpGfBinding implements ViewBinding {
  /** The root view for the bound layout. */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like every view field here, this is public and final and is set once by the constructor from a
   * bind lookup that has already rejected null, so callers can use it without a null check.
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

  /** Editable field for leased land. */
  @NonNull
  public final EditText edtLeasedLand;

  /** Editable field for name. */
  @NonNull
  public final EditText edtName;

  /** Editable field for no of members. */
  @NonNull
  public final EditText edtNoOfMembers;

  /** Editable field for number. */
  @NonNull
  public final EditText edtNumber;

  /** Editable field for type of support details. */
  @NonNull
  public final EditText edtTypeOfSupportDetails;

  /**
   * Four of the five containers are FrameLayout and layoutAdd is a LinearLayout; changing a
   * container's widget type in the layout means changing its field, constructor parameter and
   * local variable in bind together.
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
   * Its id is radio_group, while the other two groups use radioGroupOwnLease and
   * radioNewOrExisting; bind must use each exact R.id name, or the lookup fails at runtime.
   */
  @NonNull
  public final RadioGroup radioGroup;

  /** Radio group for own or lease. */
  @NonNull
  public final RadioGroup radioGroupOwnLease;

  @NonNull
  public final RadioButton radioLeased;

  @NonNull
  public final RadioButton radioNew;

  /** Radio group for new or existing. */
  @NonNull
  public final RadioGroup radioNewOrExisting;

  @NonNull
  public final RadioButton radioNo;

  @NonNull
  public final RadioButton radioOwn;

  @NonNull
  public final RadioButton radioYes;

  /**
   * Only the view reference is bound here; the caller must give it a layout manager and an adapter
   * before it can show any rows.
   */
  @NonNull
  public final RecyclerView recyclerGroup;

  /** Selector used for activity. */
  @NonNull
  public final Spinner spinnerActivity;

  /** Selector used for category of support. */
  @NonNull
  public final Spinner spinnerCategoryOfSupport;

  /** Selector used for department. */
  @NonNull
  public final Spinner spinnerDepartment;

  /** Selector used for type of support. */
  @NonNull
  public final Spinner spinnerTypeOfSupport;

  /** Label text describing the activity field. */
  @NonNull
  public final TextView txtActivity;

  /** Label text describing the category of support field. */
  @NonNull
  public final TextView txtCategoryOfSupport;

  /** Label text describing the department field. */
  @NonNull
  public final TextView txtDepartment;

  /** Label text describing the doc check field. */
  @NonNull
  public final TextView txtDocCheck;

  @NonNull
  public final TextView txtSchemeTitle;

  /** Label text describing the type of support field. */
  @NonNull
  public final TextView txtTypeOfSupport;

  /**
   * Private, so the only way to build an instance is through bind, which guarantees every argument
   * is non-null.
   */
  private FragmentLivelihoodGpGfBinding(@NonNull LinearLayout rootView,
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
    // The parameter order must match the argument order in bind's final call. Many parameters
    // share a type, so a swapped pair would still compile and silently bind views to the wrong
    // fields.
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

  /**
   * The return type narrows ViewBinding's View to LinearLayout, which is allowed because bind
   * casts the root to LinearLayout before construction.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The same root passed to bind, so getRoot() can be handed to a fragment or activity as its
    // content view.
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere; the caller decides where to add it.
   */
  @NonNull
  public static FragmentLivelihoodGpGfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is then called on it.
   */
  @NonNull
  public static FragmentLivelihoodGpGfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed so the inflater never attaches the root itself; a non-null parent is
    // still used to build the root's layout params.
    View root = inflater.inflate(R.layout.fragment_livelihood_gp_gf, parent, false);
    // Attaching after inflation keeps root as the returned view; attaching through the inflater
    // would make it return the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs whether or not the root was attached, so a missing view is reported in both
    // cases.
    return bind(root);
  }

  /**
   * Use this when the view tree was inflated elsewhere, for example by a fragment. rootView must
   * be the layout's root LinearLayout, and all 35 ids must be found under it.
   */
  @NonNull
  public static FragmentLivelihoodGpGfBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block, which skips the return below and lands
    // on the error path while id still holds the failing view's id.
    missingId: {
      // Lookups run in field order, so when several views are missing only the first one in this
      // sequence is reported; for example, if btn_add and btn_save are both absent, the message
      // names btn_add.
      id = R.id.btn_add;
      // findChildViewById is generic, so the result is cast to the local's declared type. If a
      // view with this id has a different widget class, the assignment throws ClassCastException,
      // not the missing-view exception.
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

      // The EditText lookups follow the same pattern. A field present in the layout but with a
      // renamed id counts as missing.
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

      // This id has no underscore, unlike most others here; it must match the layout's android:id
      // exactly.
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

      // The second camel-case group id; its buttons are looked up separately, so a group found
      // here does not mean its buttons exist.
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

      // The list is required like every other view, so a layout without recycler_group cannot be
      // bound even if the screen never uses the list.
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

      // The id uses underscores (txt_scheme_title), unlike the camel-case ids of its neighbours.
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

      // Reached only when all 35 lookups succeeded. If the root is not a LinearLayout, this cast
      // throws ClassCastException even though all children were found.
      return new FragmentLivelihoodGpGfBinding((LinearLayout) rootView, btnAdd, btnAddRequest,
          btnSave, btnSubmit, btnUpdate, edtLeasedLand, edtName, edtNoOfMembers, edtNumber,
          edtTypeOfSupportDetails, layoutActivity, layoutAdd, layoutCategoryOfSupport,
          layoutDepartment, layoutTypeOfSupport, radioExisting, radioGroup, radioGroupOwnLease,
          radioLeased, radioNew, radioNewOrExisting, radioNo, radioOwn, radioYes, recyclerGroup,
          spinnerActivity, spinnerCategoryOfSupport, spinnerDepartment, spinnerTypeOfSupport,
          txtActivity, txtCategoryOfSupport, txtDepartment, txtDocCheck, txtSchemeTitle,
          txtTypeOfSupport);
    }
    // getResourceName returns the id in package:type/entry form, so a missing btn_add is reported
    // with a name ending in :id/btn_add, not as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here makes a layout mismatch fail at bind time with a named id, instead of later as
    // an unexplained null on first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
