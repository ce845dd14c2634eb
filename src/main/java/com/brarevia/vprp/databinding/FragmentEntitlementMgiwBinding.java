/*
 * Wraps fragment_entitlement_mgiw, a LinearLayout-rooted layout with four buttons, five text
 * inputs, a yes/no radio group, the name-of-work spinner in its frame and three text views.
 * inflate builds the tree and passes it to bind, and bind can also be used directly on a tree.
 * bind resolves all seventeen ids before the private constructor runs. So an instance either has
 * every field set or is never created, because a NullPointerException naming the first missing id
 * is thrown.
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

public final class FragmentEntitlementMgiwBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the passed view to LinearLayout, so a root of another type
   * fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnAddRequest;

  @NonNull
  public final AppCompatButton btnSave;

  @NonNull
  public final AppCompatButton btnSubmit;

  @NonNull
  public final AppCompatButton btnUpdate;

  @NonNull
  public final EditText edtDetailsOfWork;

  @NonNull
  public final EditText edtHead;

  @NonNull
  public final EditText edtMember;

  @NonNull
  public final EditText edtName;

  @NonNull
  public final EditText edtNumber;

  @NonNull
  public final FrameLayout layoutNameOfWork;

  /**
   * Held alongside radioNo and radioYes, which bind finds by their own ids from the root rather
   * than through this group.
   */
  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton radioNo;

  @NonNull
  public final RadioButton radioYes;

  @NonNull
  public final Spinner spinnerNameOfWork;

  @NonNull
  public final TextView txtDocCheck;

  @NonNull
  public final TextView txtNameOfWork;

  @NonNull
  public final TextView txtSchemeTitle;

  /**
   * Private, so instances come only from bind, after all seventeen lookups have returned non-null
   * views.
   */
  private FragmentEntitlementMgiwBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnAddRequest, @NonNull AppCompatButton btnSave,
      @NonNull AppCompatButton btnSubmit, @NonNull AppCompatButton btnUpdate,
      @NonNull EditText edtDetailsOfWork, @NonNull EditText edtHead, @NonNull EditText edtMember,
      @NonNull EditText edtName, @NonNull EditText edtNumber,
      @NonNull FrameLayout layoutNameOfWork, @NonNull RadioGroup radioGroup,
      @NonNull RadioButton radioNo, @NonNull RadioButton radioYes,
      @NonNull Spinner spinnerNameOfWork, @NonNull TextView txtDocCheck,
      @NonNull TextView txtNameOfWork, @NonNull TextView txtSchemeTitle) {
    this.rootView = rootView;
    this.btnAddRequest = btnAddRequest;
    this.btnSave = btnSave;
    this.btnSubmit = btnSubmit;
    this.btnUpdate = btnUpdate;
    this.edtDetailsOfWork = edtDetailsOfWork;
    this.edtHead = edtHead;
    this.edtMember = edtMember;
    this.edtName = edtName;
    this.edtNumber = edtNumber;
    this.layoutNameOfWork = layoutNameOfWork;
    this.radioGroup = radioGroup;
    this.radioNo = radioNo;
    this.radioYes = radioYes;
    this.spinnerNameOfWork = spinnerNameOfWork;
    this.txtDocCheck = txtDocCheck;
    this.txtNameOfWork = txtNameOfWork;
    this.txtSchemeTitle = txtSchemeTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and false, so nothing is attached and the null parent is never
   * dereferenced.
   */
  @NonNull
  public static FragmentEntitlementMgiwBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching is done with addView after inflating, not by the inflater, so bind always gets the
   * layout's own root rather than the parent. parent is still passed so the root's layout
   * parameters can be derived from it. attachToParent true with a null parent makes addView throw
   * NullPointerException.
   */
  @NonNull
  public static FragmentEntitlementMgiwBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_entitlement_mgiw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup first writes its id into the shared local, and a null result breaks out of the
   * labeled block with that id still set. The code after the block runs only on such a break and
   * reports that single id, since later lookups are skipped.
   */
  @NonNull
  public static FragmentEntitlementMgiwBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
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

      id = R.id.edt_detailsOfWork;
      EditText edtDetailsOfWork = ViewBindings.findChildViewById(rootView, id);
      if (edtDetailsOfWork == null) {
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

      id = R.id.layout_nameOfWork;
      FrameLayout layoutNameOfWork = ViewBindings.findChildViewById(rootView, id);
      if (layoutNameOfWork == null) {
        break missingId;
      }

      // The group is looked up before its buttons. If it is missing, the message names radio_group
      // even when radio_no and radio_yes are absent too.
      id = R.id.radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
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

      id = R.id.spinner_nameOfWork;
      Spinner spinnerNameOfWork = ViewBindings.findChildViewById(rootView, id);
      if (spinnerNameOfWork == null) {
        break missingId;
      }

      id = R.id.txt_docCheck;
      TextView txtDocCheck = ViewBindings.findChildViewById(rootView, id);
      if (txtDocCheck == null) {
        break missingId;
      }

      id = R.id.txt_nameOfWork;
      TextView txtNameOfWork = ViewBindings.findChildViewById(rootView, id);
      if (txtNameOfWork == null) {
        break missingId;
      }

      id = R.id.txt_scheme_title;
      TextView txtSchemeTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSchemeTitle == null) {
        break missingId;
      }

      // Reached only when all seventeen views were found. Five EditText arguments sit side by
      // side, so a swapped pair would compile, and the order must follow the constructor's
      // parameters.
      return new FragmentEntitlementMgiwBinding((LinearLayout) rootView, btnAddRequest, btnSave,
          btnSubmit, btnUpdate, edtDetailsOfWork, edtHead, edtMember, edtName, edtNumber,
          layoutNameOfWork, radioGroup, radioNo, radioYes, spinnerNameOfWork, txtDocCheck,
          txtNameOfWork, txtSchemeTitle);
    }
    // Only reached through a break. For example, if edt_head is missing, five lookups have passed,
    // the message carries edt_head's full resource name, and edt_member and every later id are
    // never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
