/*
 * Binds the views of layout fragment_entitlement_hc, whose root is a ConstraintLayout, to typed,
 * non-null fields. Both inflate overloads end in bind, which looks up 26 entries by ID in a fixed
 * order and constructs the binding only if every one is present. The entries top_back_bar and
 * top_bar are not kept as plain views: bind passes each found view to the bind method of
 * LayoutVoTopDetailsBinding or LayoutBasicProfileTopNewThemeBinding, so callers reach their
 * contents through those nested bindings. The first ID whose lookup returns null stops the process
 * and is named in a NullPointerException.
 */
package com.brarevia.vprp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarevia.vprp.R;

/**
 * Holds one final field per looked-up entry plus the root and has no setters, so wrapping another
 * view tree means calling bind again for a new instance.
 */
public final class FragmentEntitlementHcBinding implements ViewBinding {
  /**
   * The view bind received, cast to ConstraintLayout; it is returned by getRoot and is not itself
   * found by ID.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnAddRequest;

  @NonNull
  public final AppCompatButton btnSave;

  @NonNull
  public final AppCompatButton btnSubmit;

  @NonNull
  public final AppCompatButton btnUpdate;

  @NonNull
  public final CheckBox checkboxBplCard;

  @NonNull
  public final CheckBox checkboxDocCheck;

  /**
   * A ConstraintLayout inside the root, found by its own ID; it is a different view from rootView
   * even though the two share a type.
   */
  @NonNull
  public final ConstraintLayout clBottomLayout;

  /**
   * Typed as TextView, so any TextView subclass carrying edt_beneficiary_labl, EditText included,
   * satisfies the lookup.
   */
  @NonNull
  public final TextView edtBeneficiaryLabl;

  @NonNull
  public final EditText edtHead;

  @NonNull
  public final EditText edtMember;

  @NonNull
  public final EditText edtName;

  @NonNull
  public final EditText edtNumber;

  @NonNull
  public final FrameLayout layoutHealthScheme;

  @NonNull
  public final RadioButton radioAge;

  @NonNull
  public final RadioButton radioApl;

  /**
   * bind checks that both radio groups and each radio button exist, but not which buttons sit in
   * which group; that grouping comes only from the layout.
   */
  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioGroup radioGroupAgeApl;

  @NonNull
  public final RadioButton radioNo;

  @NonNull
  public final RadioButton radioYes;

  /**
   * bind only finds this view and sets neither an adapter nor a layout manager, so a caller must
   * set both before any items appear.
   */
  @NonNull
  public final RecyclerView recyclerDialogDocChecklist;

  @NonNull
  public final Spinner spinnerHealthScheme;

  /**
   * Typed as a binding class rather than a View; bind builds it from the view found at
   * top_back_bar, and top_bar below is handled the same way.
   */
  @NonNull
  public final LayoutVoTopDetailsBinding topBackBar;

  @NonNull
  public final LayoutBasicProfileTopNewThemeBinding topBar;

  @NonNull
  public final TextView txtDocCheck;

  @NonNull
  public final TextView txtHealthScheme;

  @NonNull
  public final TextView txtSchemeTitle;

  /**
   * Private so that instances come only from bind, after every view and nested binding has been
   * obtained. The argument order at the single call in bind must match this parameter list
   * exactly.
   */
  private FragmentEntitlementHcBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnAddRequest, @NonNull AppCompatButton btnSave,
      @NonNull AppCompatButton btnSubmit, @NonNull AppCompatButton btnUpdate,
      @NonNull CheckBox checkboxBplCard, @NonNull CheckBox checkboxDocCheck,
      @NonNull ConstraintLayout clBottomLayout, @NonNull TextView edtBeneficiaryLabl,
      @NonNull EditText edtHead, @NonNull EditText edtMember, @NonNull EditText edtName,
      @NonNull EditText edtNumber, @NonNull FrameLayout layoutHealthScheme,
      @NonNull RadioButton radioAge, @NonNull RadioButton radioApl, @NonNull RadioGroup radioGroup,
      @NonNull RadioGroup radioGroupAgeApl, @NonNull RadioButton radioNo,
      @NonNull RadioButton radioYes, @NonNull RecyclerView recyclerDialogDocChecklist,
      @NonNull Spinner spinnerHealthScheme, @NonNull LayoutVoTopDetailsBinding topBackBar,
      @NonNull LayoutBasicProfileTopNewThemeBinding topBar, @NonNull TextView txtDocCheck,
      @NonNull TextView txtHealthScheme, @NonNull TextView txtSchemeTitle) {
    this.rootView = rootView;
    this.btnAddRequest = btnAddRequest;
    this.btnSave = btnSave;
    this.btnSubmit = btnSubmit;
    this.btnUpdate = btnUpdate;
    this.checkboxBplCard = checkboxBplCard;
    this.checkboxDocCheck = checkboxDocCheck;
    this.clBottomLayout = clBottomLayout;
    this.edtBeneficiaryLabl = edtBeneficiaryLabl;
    this.edtHead = edtHead;
    this.edtMember = edtMember;
    this.edtName = edtName;
    this.edtNumber = edtNumber;
    this.layoutHealthScheme = layoutHealthScheme;
    this.radioAge = radioAge;
    this.radioApl = radioApl;
    this.radioGroup = radioGroup;
    this.radioGroupAgeApl = radioGroupAgeApl;
    this.radioNo = radioNo;
    this.radioYes = radioYes;
    this.recyclerDialogDocChecklist = recyclerDialogDocChecklist;
    this.spinnerHealthScheme = spinnerHealthScheme;
    this.topBackBar = topBackBar;
    this.topBar = topBar;
    this.txtDocCheck = txtDocCheck;
    this.txtHealthScheme = txtHealthScheme;
    this.txtSchemeTitle = txtSchemeTitle;
  }

  /**
   * Returns the root with the narrower ConstraintLayout type, allowed by ViewBinding as a
   * covariant return.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the root element's layout_ attributes produce no LayoutParams, so a caller
   * adding the root to a container must supply them.
   */
  @NonNull
  public static FragmentEntitlementHcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEntitlementHcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here; attachToRoot is false so that inflate returns
    // the layout root itself, which is what bind needs.
    View root = inflater.inflate(R.layout.fragment_entitlement_hc, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree contains all 26 IDs. It throws NullPointerException for the
   * first missing one and ClassCastException if the root is not a ConstraintLayout or a found view
   * does not match its declared type.
   */
  @NonNull
  public static FragmentEntitlementHcBinding bind(@NonNull View rootView) {
    // Kept outside the labelled block so that after a break it still holds the ID that failed, for
    // the message at the end.
    int id;
    // Each lookup sets id first and breaks out on null, so the code after the block runs only on
    // failure; if radio_apl is missing, for example, id is R.id.radio_apl and the remaining 12
    // lookups never run.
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

      id = R.id.checkbox_bplCard;
      CheckBox checkboxBplCard = ViewBindings.findChildViewById(rootView, id);
      if (checkboxBplCard == null) {
        break missingId;
      }

      id = R.id.checkbox_docCheck;
      CheckBox checkboxDocCheck = ViewBindings.findChildViewById(rootView, id);
      if (checkboxDocCheck == null) {
        break missingId;
      }

      id = R.id.cl_bottom_layout;
      ConstraintLayout clBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (clBottomLayout == null) {
        break missingId;
      }

      id = R.id.edt_beneficiary_labl;
      TextView edtBeneficiaryLabl = ViewBindings.findChildViewById(rootView, id);
      if (edtBeneficiaryLabl == null) {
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

      id = R.id.layout_healthScheme;
      FrameLayout layoutHealthScheme = ViewBindings.findChildViewById(rootView, id);
      if (layoutHealthScheme == null) {
        break missingId;
      }

      id = R.id.radio_age;
      RadioButton radioAge = ViewBindings.findChildViewById(rootView, id);
      if (radioAge == null) {
        break missingId;
      }

      id = R.id.radio_apl;
      RadioButton radioApl = ViewBindings.findChildViewById(rootView, id);
      if (radioApl == null) {
        break missingId;
      }

      id = R.id.radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.radioGroupAgeApl;
      RadioGroup radioGroupAgeApl = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupAgeApl == null) {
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

      id = R.id.spinner_healthScheme;
      Spinner spinnerHealthScheme = ViewBindings.findChildViewById(rootView, id);
      if (spinnerHealthScheme == null) {
        break missingId;
      }

      // Fetched as a plain View, since its concrete type comes from the included layout; only
      // after the null check is it handed to the nested binding.
      id = R.id.top_back_bar;
      View topBackBar = ViewBindings.findChildViewById(rootView, id);
      if (topBackBar == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups here, so any exception it throws
      // surfaces ahead of a missing top_bar or any later ID in this layout.
      LayoutVoTopDetailsBinding binding_topBackBar = LayoutVoTopDetailsBinding.bind(topBackBar);

      id = R.id.top_bar;
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      // Built the same way as binding_topBackBar, from the view found at top_bar.
      LayoutBasicProfileTopNewThemeBinding binding_topBar = LayoutBasicProfileTopNewThemeBinding.bind(topBar);

      id = R.id.txt_docCheck;
      TextView txtDocCheck = ViewBindings.findChildViewById(rootView, id);
      if (txtDocCheck == null) {
        break missingId;
      }

      id = R.id.txt_healthScheme;
      TextView txtHealthScheme = ViewBindings.findChildViewById(rootView, id);
      if (txtHealthScheme == null) {
        break missingId;
      }

      id = R.id.txt_scheme_title;
      TextView txtSchemeTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSchemeTitle == null) {
        break missingId;
      }

      // Reached only after all 26 lookups and both nested binds succeeded; the cast to
      // ConstraintLayout is the only check on the root's type.
      return new FragmentEntitlementHcBinding((ConstraintLayout) rootView, btnAddRequest, btnSave,
          btnSubmit, btnUpdate, checkboxBplCard, checkboxDocCheck, clBottomLayout,
          edtBeneficiaryLabl, edtHead, edtMember, edtName, edtNumber, layoutHealthScheme, radioAge,
          radioApl, radioGroup, radioGroupAgeApl, radioNo, radioYes, recyclerDialogDocChecklist,
          spinnerHealthScheme, binding_topBackBar, binding_topBar, txtDocCheck, txtHealthScheme,
          txtSchemeTitle);
    }
    // getResourceName yields the package:type/entry form, so the message names the view, for
    // example ending in id/radio_apl, instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing ID in lookup order is reported; any further missing views appear one
    // at a time as earlier ones are restored.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
