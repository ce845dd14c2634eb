/*
 * Wraps the inflated fragment_gp_sdp layout, whose LinearLayout root holds four buttons, two text
 * inputs, a pair of radio buttons, two spinners, a frame and a title text, and exposes each of
 * these as a typed final field. Both inflate methods end in bind, and callers that already have
 * the view can call bind directly. bind looks up every child by id and builds the object only when
 * all of them are found. After that the object holds plain references and does no further lookups.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarevia.vprp.R;

public final class FragmentGpSdpBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot, which is typed as LinearLayout so callers get the
   * narrower type without a cast.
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
  public final EditText edtGoal;

  @NonNull
  public final EditText edtPeopleEffected;

  @NonNull
  public final FrameLayout layoutSpinner;

  @NonNull
  public final RadioButton radioNo;

  @NonNull
  public final RadioButton radioYes;

  @NonNull
  public final Spinner spinnerSector;

  @NonNull
  public final Spinner spinnerSocialIssue;

  @NonNull
  public final TextView txtSchemeTitle;

  /**
   * Private, so every instance comes from bind, which has already checked that each argument is
   * non-null.
   */
  private FragmentGpSdpBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnAddRequest, @NonNull AppCompatButton btnSave,
      @NonNull AppCompatButton btnSubmit, @NonNull AppCompatButton btnUpdate,
      @NonNull EditText edtGoal, @NonNull EditText edtPeopleEffected,
      @NonNull FrameLayout layoutSpinner, @NonNull RadioButton radioNo,
      @NonNull RadioButton radioYes, @NonNull Spinner spinnerSector,
      @NonNull Spinner spinnerSocialIssue, @NonNull TextView txtSchemeTitle) {
    this.rootView = rootView;
    this.btnAddRequest = btnAddRequest;
    this.btnSave = btnSave;
    this.btnSubmit = btnSubmit;
    this.btnUpdate = btnUpdate;
    this.edtGoal = edtGoal;
    this.edtPeopleEffected = edtPeopleEffected;
    this.layoutSpinner = layoutSpinner;
    this.radioNo = radioNo;
    this.radioYes = radioYes;
    this.spinnerSector = spinnerSector;
    this.spinnerSocialIssue = spinnerSocialIssue;
    this.txtSchemeTitle = txtSchemeTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGpSdpBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not resolved against any container,
    // and the view is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGpSdpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are built for that container.
    // Attaching is kept false here and done below, so bind always receives the layout's own root
    // rather than the parent.
    View root = inflater.inflate(R.layout.fragment_gp_sdp, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGpSdpBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // A break from this labelled block skips the return and falls through to the throw, with id
    // still holding the id whose lookup failed.
    missingId: {
      id = R.id.btn_addRequest;
      AppCompatButton btnAddRequest = ViewBindings.findChildViewById(rootView, id);
      if (btnAddRequest == null) {
        break missingId;
      }

      // For example, if btn_addRequest is found but btn_save is not, the block exits here, the
      // message names btn_save, and the later views are never looked up.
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

      id = R.id.edt_goal;
      EditText edtGoal = ViewBindings.findChildViewById(rootView, id);
      if (edtGoal == null) {
        break missingId;
      }

      id = R.id.edt_peopleEffected;
      EditText edtPeopleEffected = ViewBindings.findChildViewById(rootView, id);
      if (edtPeopleEffected == null) {
        break missingId;
      }

      id = R.id.layout_spinner;
      FrameLayout layoutSpinner = ViewBindings.findChildViewById(rootView, id);
      if (layoutSpinner == null) {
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

      id = R.id.spinner_sector;
      Spinner spinnerSector = ViewBindings.findChildViewById(rootView, id);
      if (spinnerSector == null) {
        break missingId;
      }

      id = R.id.spinner_socialIssue;
      Spinner spinnerSocialIssue = ViewBindings.findChildViewById(rootView, id);
      if (spinnerSocialIssue == null) {
        break missingId;
      }

      id = R.id.txt_scheme_title;
      TextView txtSchemeTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSchemeTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException here, even after every child was found.
      return new FragmentGpSdpBinding((LinearLayout) rootView, btnAddRequest, btnSave, btnSubmit,
          btnUpdate, edtGoal, edtPeopleEffected, layoutSpinner, radioNo, radioYes, spinnerSector,
          spinnerSocialIssue, txtSchemeTitle);
    }
    // getResourceName yields the full package:type/entry name of the failed id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
