/*
 * Gives typed access to the views of the fragment_entitlement_mgjc layout, so callers do not look
 * up IDs by hand. Both inflate methods inflate the layout and then pass its root to bind, and a
 * caller that already has a root can call bind directly. bind finds each required child under the
 * root and wraps the two included bars in their own binding classes. Only then does it call the
 * private constructor, so every instance has all of its fields filled. A missing view stops the
 * lookup and raises a NullPointerException that names the missing ID.
 */
package com.brarevia.vprp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarevia.vprp.R;

public final class FragmentEntitlementMgjcBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and handed out only through getRoot so the caller
   * can attach it or return it as a whole.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnSave;

  @NonNull
  public final ConstraintLayout btnSaveLayout;

  @NonNull
  public final AppCompatButton btnSubmit;

  @NonNull
  public final AppCompatButton btnUpdate;

  @NonNull
  public final CheckBox checkboxDocCheck;

  @NonNull
  public final EditText edtAge;

  @NonNull
  public final EditText edtHead;

  @NonNull
  public final EditText edtMember;

  @NonNull
  public final EditText edtName;

  @NonNull
  public final EditText edtNumber;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton radioNo;

  @NonNull
  public final RadioButton radioYes;

  @NonNull
  public final RecyclerView recyclerDialogDocChecklist;

  /**
   * Holds a LayoutVoTopDetailsBinding instead of the raw View, so the children of the included
   * top_back_bar can be reached as fields of that binding.
   */
  @NonNull
  public final LayoutVoTopDetailsBinding topBackBar;

  @NonNull
  public final LayoutBasicProfileTopNewThemeBinding topBar;

  @NonNull
  public final TextView txtDocCheck;

  @NonNull
  public final TextView txtSchemeTitle;

  /**
   * The constructor is private, so an instance can only come from bind, which has already checked
   * every argument for null before it gets here.
   */
  private FragmentEntitlementMgjcBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnSave, @NonNull ConstraintLayout btnSaveLayout,
      @NonNull AppCompatButton btnSubmit, @NonNull AppCompatButton btnUpdate,
      @NonNull CheckBox checkboxDocCheck, @NonNull EditText edtAge, @NonNull EditText edtHead,
      @NonNull EditText edtMember, @NonNull EditText edtName, @NonNull EditText edtNumber,
      @NonNull RadioGroup radioGroup, @NonNull RadioButton radioNo, @NonNull RadioButton radioYes,
      @NonNull RecyclerView recyclerDialogDocChecklist, @NonNull LayoutVoTopDetailsBinding topBackBar,
      @NonNull LayoutBasicProfileTopNewThemeBinding topBar, @NonNull TextView txtDocCheck,
      @NonNull TextView txtSchemeTitle) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.btnSaveLayout = btnSaveLayout;
    this.btnSubmit = btnSubmit;
    this.btnUpdate = btnUpdate;
    this.checkboxDocCheck = checkboxDocCheck;
    this.edtAge = edtAge;
    this.edtHead = edtHead;
    this.edtMember = edtMember;
    this.edtName = edtName;
    this.edtNumber = edtNumber;
    this.radioGroup = radioGroup;
    this.radioNo = radioNo;
    this.radioYes = radioYes;
    this.recyclerDialogDocChecklist = recyclerDialogDocChecklist;
    this.topBackBar = topBackBar;
    this.topBar = topBar;
    this.txtDocCheck = txtDocCheck;
    this.txtSchemeTitle = txtSchemeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEntitlementMgjcBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the inflater ignores the root's layout_* attributes
    // until the caller adds the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEntitlementMgjcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here, so the inflater returns the layout root itself rather than the
    // parent. The parent is still used to build the root's layout params, and attaching is done by
    // hand below.
    View root = inflater.inflate(R.layout.fragment_entitlement_mgjc, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so a layout that lacks a required view throws only once its
    // root is already in parent.
    return bind(root);
  }

  @NonNull
  public static FragmentEntitlementMgjcBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break out of the labelled block it still holds the
    // ID of the view that was not found.
    int id;
    missingId: {
      id = R.id.btn_save;
      AppCompatButton btnSave = ViewBindings.findChildViewById(rootView, id);
      // Lookups run in this order and stop at the first failure. For example, if btn_save is found
      // but btn_save_layout is not, id is left as R.id.btn_save_layout and none of the later views
      // are searched.
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btn_save_layout;
      ConstraintLayout btnSaveLayout = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveLayout == null) {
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

      id = R.id.checkbox_docCheck;
      CheckBox checkboxDocCheck = ViewBindings.findChildViewById(rootView, id);
      if (checkboxDocCheck == null) {
        break missingId;
      }

      id = R.id.edt_age;
      EditText edtAge = ViewBindings.findChildViewById(rootView, id);
      if (edtAge == null) {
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

      id = R.id.recycler_dialog_docChecklist;
      RecyclerView recyclerDialogDocChecklist = ViewBindings.findChildViewById(rootView, id);
      if (recyclerDialogDocChecklist == null) {
        break missingId;
      }

      id = R.id.top_back_bar;
      View topBackBar = ViewBindings.findChildViewById(rootView, id);
      if (topBackBar == null) {
        break missingId;
      }
      // The included bar is wrapped by LayoutVoTopDetailsBinding.bind, which can throw on its own
      // if a view inside that bar is missing.
      LayoutVoTopDetailsBinding binding_topBackBar = LayoutVoTopDetailsBinding.bind(topBackBar);

      id = R.id.top_bar;
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      LayoutBasicProfileTopNewThemeBinding binding_topBar = LayoutBasicProfileTopNewThemeBinding.bind(topBar);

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

      // This line is reached only when every lookup has succeeded. The cast needs the layout root
      // to be a ConstraintLayout.
      return new FragmentEntitlementMgjcBinding((ConstraintLayout) rootView, btnSave, btnSaveLayout,
          btnSubmit, btnUpdate, checkboxDocCheck, edtAge, edtHead, edtMember, edtName, edtNumber,
          radioGroup, radioNo, radioYes, recyclerDialogDocChecklist, binding_topBackBar, binding_topBar,
          txtDocCheck, txtSchemeTitle);
    }
    // Turns the numeric id left by the failed lookup into its full resource name, in the form
    // package:id/entry, so the message names the view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null keeps the @NonNull contract of bind and of both
    // inflate methods.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
