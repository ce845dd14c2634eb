/*
 * Gives typed access to the views of the fragment_entitlement_pmjjby layout: four text inputs, a
 * yes/no radio pair in a group, a document checkbox with its text, a checklist RecyclerView, a
 * no-item label, title text, save, submit and update buttons, and two included bars. The inflate
 * overloads create the tree from that layout, and both end in bind. bind checks nineteen ids in a
 * fixed order, builds nested bindings for the two included bars, and only then calls the private
 * constructor. A missing id ends bind with a NullPointerException naming it, so a returned binding
 * never holds a null field.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarevia.vprp.R;

public final class FragmentEntitlementPmjjbyBinding implements ViewBinding {
  /**
   * Returned unchanged by getRoot; it is the view bind was given, after the ConstraintLayout cast.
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
   * Wraps the view under R.id.top_back_bar in that included layout's binding, so callers reach its
   * inner views through this field.
   */
  @NonNull
  public final LayoutVoTopDetailsBinding topBackBar;

  /**
   * Built the same way from the view under R.id.top_bar.
   */
  @NonNull
  public final LayoutBasicProfileTopNewThemeBinding topBar;

  /**
   * Typed as AppCompatTextView, so the view under tv_noItem must be of that class or a subclass
   * for bind to succeed.
   */
  @NonNull
  public final AppCompatTextView tvNoItem;

  @NonNull
  public final TextView txtDocCheck;

  @NonNull
  public final TextView txtSchemeTitle;

  /**
   * Private, so every instance passes through bind's null checks first.
   */
  private FragmentEntitlementPmjjbyBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnSave, @NonNull ConstraintLayout btnSaveLayout,
      @NonNull AppCompatButton btnSubmit, @NonNull AppCompatButton btnUpdate,
      @NonNull CheckBox checkboxDocCheck, @NonNull EditText edtAge, @NonNull EditText edtMember,
      @NonNull EditText edtName, @NonNull EditText edtNumber, @NonNull RadioGroup radioGroup,
      @NonNull RadioButton radioNo, @NonNull RadioButton radioYes,
      @NonNull RecyclerView recyclerDialogDocChecklist, @NonNull LayoutVoTopDetailsBinding topBackBar,
      @NonNull LayoutBasicProfileTopNewThemeBinding topBar, @NonNull AppCompatTextView tvNoItem,
      @NonNull TextView txtDocCheck, @NonNull TextView txtSchemeTitle) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.btnSaveLayout = btnSaveLayout;
    this.btnSubmit = btnSubmit;
    this.btnUpdate = btnUpdate;
    this.checkboxDocCheck = checkboxDocCheck;
    this.edtAge = edtAge;
    this.edtMember = edtMember;
    this.edtName = edtName;
    this.edtNumber = edtNumber;
    this.radioGroup = radioGroup;
    this.radioNo = radioNo;
    this.radioYes = radioYes;
    this.recyclerDialogDocChecklist = recyclerDialogDocChecklist;
    this.topBackBar = topBackBar;
    this.topBar = topBar;
    this.tvNoItem = tvNoItem;
    this.txtDocCheck = txtDocCheck;
    this.txtSchemeTitle = txtSchemeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEntitlementPmjjbyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching. The root's layout_* attributes then go unresolved,
    // because there is no container to build parameters for.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEntitlementPmjjbyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false so that it returns the inflated root itself; attaching is done by
    // hand below. parent is still passed so it can supply layout parameters.
    View root = inflater.inflate(R.layout.fragment_entitlement_pmjjby, parent, false);
    // Requires a non-null parent, because addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEntitlementPmjjbyBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one is reported by its resource name.
    int id;
    // On the first null lookup, a break jumps past this block to the error lines, with id holding
    // the failed id. For example, if every view up to recycler_dialog_docChecklist is found but
    // top_back_bar is not, id is R.id.top_back_bar, and neither nested binding is built.
    missingId: {
      // id is updated before each lookup, so the value seen after a break always belongs to the
      // lookup that failed.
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

      id = R.id.edt_age;
      EditText edtAge = ViewBindings.findChildViewById(rootView, id);
      if (edtAge == null) {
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
      // The included view serves as the root for its own layout's bind. Only the resulting binding
      // is stored, not the view.
      LayoutVoTopDetailsBinding binding_topBackBar = LayoutVoTopDetailsBinding.bind(topBackBar);

      id = R.id.top_bar;
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      LayoutBasicProfileTopNewThemeBinding binding_topBar = LayoutBasicProfileTopNewThemeBinding.bind(topBar);

      id = R.id.tv_noItem;
      // The generic lookup result is cast on assignment. A view under tv_noItem that is not an
      // AppCompatTextView throws ClassCastException rather than the missing-view error.
      AppCompatTextView tvNoItem = ViewBindings.findChildViewById(rootView, id);
      if (tvNoItem == null) {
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

      // rootView must be a ConstraintLayout; otherwise this cast throws after every lookup has
      // succeeded.
      return new FragmentEntitlementPmjjbyBinding((ConstraintLayout) rootView, btnSave,
          btnSaveLayout, btnSubmit, btnUpdate, checkboxDocCheck, edtAge, edtMember, edtName,
          edtNumber, radioGroup, radioNo, radioYes, recyclerDialogDocChecklist, binding_topBackBar,
          binding_topBar, tvNoItem, txtDocCheck, txtSchemeTitle);
    }
    // The id of the missing view is converted to its resource name, so the message names it as
    // written in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
