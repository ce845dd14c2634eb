/*
 * Binds the fragment_entitlement_ujjwala layout, whose root is a ConstraintLayout, to seventeen
 * public fields. inflate creates the tree and passes it to bind. bind looks up each view by ID in
 * a fixed order and stops at the first one that is absent, throwing with that ID's resource name.
 * Two of the lookups, top_back_bar and top_bar, are wrapped in their own binding classes, so those
 * fields expose the included layouts through LayoutVoTopDetailsBinding and
 * LayoutBasicProfileTopNewThemeBinding instead of plain views. A binding is built only once all
 * seventeen are present.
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

public final class FragmentEntitlementUjjwalaBinding implements ViewBinding {
  /**
   * Root of the tree. It is private, so it is read through getRoot, which returns it typed as
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnSave;

  /**
   * A ConstraintLayout found by its own ID, separate from btnSave; the two are looked up
   * independently and both must exist.
   */
  @NonNull
  public final ConstraintLayout btnSaveLayout;

  @NonNull
  public final AppCompatButton btnSubmit;

  @NonNull
  public final AppCompatButton btnUpdate;

  @NonNull
  public final CheckBox checkboxDocCheck;

  @NonNull
  public final EditText edtHead;

  @NonNull
  public final EditText edtMember;

  @NonNull
  public final EditText edtName;

  @NonNull
  public final EditText edtNumber;

  /**
   * radioGroup, radioNo and radioYes are bound as three separate fields. The binding does not
   * check that the buttons sit inside the group.
   */
  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton radioNo;

  @NonNull
  public final RadioButton radioYes;

  @NonNull
  public final RecyclerView recyclerDialogDocChecklist;

  /**
   * Holds a nested binding, not a View: bind wraps the view found at top_back_bar with
   * LayoutVoTopDetailsBinding.bind.
   */
  @NonNull
  public final LayoutVoTopDetailsBinding topBackBar;

  /**
   * This is likewise a nested binding, built from the view found at top_bar.
   */
  @NonNull
  public final LayoutBasicProfileTopNewThemeBinding topBar;

  @NonNull
  public final TextView txtDocCheck;

  @NonNull
  public final TextView txtSchemeTitle;

  /**
   * The constructor is private, so instances come only from bind, which supplies every argument
   * non-null. Arguments are taken in the same order as the fields.
   */
  private FragmentEntitlementUjjwalaBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnSave, @NonNull ConstraintLayout btnSaveLayout,
      @NonNull AppCompatButton btnSubmit, @NonNull AppCompatButton btnUpdate,
      @NonNull CheckBox checkboxDocCheck, @NonNull EditText edtHead, @NonNull EditText edtMember,
      @NonNull EditText edtName, @NonNull EditText edtNumber, @NonNull RadioGroup radioGroup,
      @NonNull RadioButton radioNo, @NonNull RadioButton radioYes,
      @NonNull RecyclerView recyclerDialogDocChecklist,
      @NonNull LayoutVoTopDetailsBinding topBackBar, @NonNull LayoutBasicProfileTopNewThemeBinding topBar,
      @NonNull TextView txtDocCheck, @NonNull TextView txtSchemeTitle) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.btnSaveLayout = btnSaveLayout;
    this.btnSubmit = btnSubmit;
    this.btnUpdate = btnUpdate;
    this.checkboxDocCheck = checkboxDocCheck;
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
  public static FragmentEntitlementUjjwalaBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attaching. The returned root is detached until
    // something adds getRoot to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEntitlementUjjwalaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes the inflater return the layout root, which is what
    // bind needs; parent only supplies layout params. The manual addView below requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_entitlement_ujjwala, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEntitlementUjjwalaBinding bind(@NonNull View rootView) {
    // The first required view that is missing breaks out and its ID is reported.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are missing the earliest one decides the
      // message. For example, with btn_save and edt_head both absent, the error names btn_save.
      id = R.id.btn_save;
      AppCompatButton btnSave = ViewBindings.findChildViewById(rootView, id);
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
      // Looked up as a plain View because only its presence is checked here; its type is left to
      // the nested binding.
      View topBackBar = ViewBindings.findChildViewById(rootView, id);
      if (topBackBar == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind is never handed null.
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

      // Every lookup has succeeded by this point. The root is cast to ConstraintLayout, and the
      // two nested bindings go in place of their raw views.
      return new FragmentEntitlementUjjwalaBinding((ConstraintLayout) rootView, btnSave,
          btnSaveLayout, btnSubmit, btnUpdate, checkboxDocCheck, edtHead, edtMember, edtName,
          edtNumber, radioGroup, radioNo, radioYes, recyclerDialogDocChecklist, binding_topBackBar,
          binding_topBar, txtDocCheck, txtSchemeTitle);
    }
    // getResourceName turns the failed numeric ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
