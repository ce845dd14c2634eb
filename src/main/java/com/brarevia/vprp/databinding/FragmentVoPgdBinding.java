/*
 * Binds the widgets of the fragment_vo_pgd layout: a LinearLayout root with three action buttons,
 * five text fields, two radio buttons, a spinner and a FrameLayout. inflate creates the view tree
 * and passes its root to bind, which finds each of the twelve widgets by id and throws on the
 * first one missing. A returned binding therefore always holds every widget, and it stores nothing
 * else.
 */
package com.brarevia.vprp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarevia.vprp.R;

public final class FragmentVoPgdBinding implements ViewBinding {
  /**
   * Layout root, exposed through getRoot and passed to bind as the starting point of every id
   * lookup.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Widget fields are final and assigned once. bind supplies only views it actually found, so none
   * of them is null.
   */
  @NonNull
  public final AppCompatButton btnAddRequest;

  @NonNull
  public final AppCompatButton btnSave;

  @NonNull
  public final AppCompatButton btnUpdate;

  @NonNull
  public final EditText edtDescDetails;

  @NonNull
  public final EditText edtLocation;

  @NonNull
  public final EditText edtNoOfUnits;

  @NonNull
  public final EditText edtOther;

  @NonNull
  public final EditText edtRank;

  @NonNull
  public final FrameLayout layoutSpinner;

  /**
   * radioNew and radioRenovation are bound as two separate fields. Whether they exclude each other
   * is decided by the layout, not by this class.
   */
  @NonNull
  public final RadioButton radioNew;

  @NonNull
  public final RadioButton radioRenovation;

  @NonNull
  public final Spinner spinner;

  /**
   * Private, so construction goes through bind, which has already checked all twelve views.
   */
  private FragmentVoPgdBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnAddRequest, @NonNull AppCompatButton btnSave,
      @NonNull AppCompatButton btnUpdate, @NonNull EditText edtDescDetails,
      @NonNull EditText edtLocation, @NonNull EditText edtNoOfUnits, @NonNull EditText edtOther,
      @NonNull EditText edtRank, @NonNull FrameLayout layoutSpinner, @NonNull RadioButton radioNew,
      @NonNull RadioButton radioRenovation, @NonNull Spinner spinner) {
    this.rootView = rootView;
    this.btnAddRequest = btnAddRequest;
    this.btnSave = btnSave;
    this.btnUpdate = btnUpdate;
    this.edtDescDetails = edtDescDetails;
    this.edtLocation = edtLocation;
    this.edtNoOfUnits = edtNoOfUnits;
    this.edtOther = edtOther;
    this.edtRank = edtRank;
    this.layoutSpinner = layoutSpinner;
    this.radioNew = radioNew;
    this.radioRenovation = radioRenovation;
    this.spinner = spinner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): no parent supplies layout params and nothing is
   * attached.
   */
  @NonNull
  public static FragmentVoPgdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVoPgdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached. A non-null parent is used only to build the root's layout params.
    View root = inflater.inflate(R.layout.fragment_vo_pgd, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a LinearLayout containing all twelve ids. Lookups search only below the root,
   * so none of the ids may sit on the root view itself.
   */
  @NonNull
  public static FragmentVoPgdBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // Setting id before each lookup lets the code after the block report exactly which id
      // failed. With btn_save and spinner both absent, for example, btn_save is reported because
      // it is checked first.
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

      id = R.id.btn_update;
      AppCompatButton btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.edt_descDetails;
      EditText edtDescDetails = ViewBindings.findChildViewById(rootView, id);
      if (edtDescDetails == null) {
        break missingId;
      }

      id = R.id.edt_location;
      EditText edtLocation = ViewBindings.findChildViewById(rootView, id);
      if (edtLocation == null) {
        break missingId;
      }

      id = R.id.edt_noOfUnits;
      EditText edtNoOfUnits = ViewBindings.findChildViewById(rootView, id);
      if (edtNoOfUnits == null) {
        break missingId;
      }

      // This text field's id is edtOther in camel case, unlike the underscore ids of the other
      // text fields, so the constant differs in form from its neighbours.
      id = R.id.edtOther;
      EditText edtOther = ViewBindings.findChildViewById(rootView, id);
      if (edtOther == null) {
        break missingId;
      }

      id = R.id.edt_rank;
      EditText edtRank = ViewBindings.findChildViewById(rootView, id);
      if (edtRank == null) {
        break missingId;
      }

      id = R.id.layout_spinner;
      FrameLayout layoutSpinner = ViewBindings.findChildViewById(rootView, id);
      if (layoutSpinner == null) {
        break missingId;
      }

      id = R.id.radio_new;
      RadioButton radioNew = ViewBindings.findChildViewById(rootView, id);
      if (radioNew == null) {
        break missingId;
      }

      id = R.id.radio_renovation;
      RadioButton radioRenovation = ViewBindings.findChildViewById(rootView, id);
      if (radioRenovation == null) {
        break missingId;
      }

      id = R.id.spinner;
      Spinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. The cast fails with ClassCastException if the
      // root is not a LinearLayout.
      return new FragmentVoPgdBinding((LinearLayout) rootView, btnAddRequest, btnSave, btnUpdate,
          edtDescDetails, edtLocation, edtNoOfUnits, edtOther, edtRank, layoutSpinner, radioNew,
          radioRenovation, spinner);
    }
    // Converts the failing id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as NullPointerException, so the binding is never handed out with a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
