/*
 * Connects the fragment_entitlement_vo_wp layout to typed view references by finding each listed
 * child view by id and keeping them in public final fields next to the root ConstraintLayout. Both
 * inflate overloads inflate the layout and pass the result to bind. bind checks the ids one at a
 * time in a fixed order. If every view is found, it calls the private constructor with all of
 * them. Otherwise it throws a NullPointerException naming the first missing id. An instance holds
 * no mutable state, and its fields never change after construction.
 */
package com.brarevia.vprp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarevia.vprp.R;

/**
 * The constructor is private, so every instance comes from bind, and bind builds one only after
 * each lookup has returned a view. That is why every public field can be read without a null
 * check.
 */
public final class FragmentEntitlementVoWpBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. It is typed ConstraintLayout because bind casts the
   * view it is given to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as a plain TextView, so button-specific calls on it need the view's own TextView API
   * or a cast.
   */
  @NonNull
  public final TextView btnAddNonShg;

  @NonNull
  public final AppCompatButton btnSave;

  @NonNull
  public final AppCompatButton btnUpdate;

  @NonNull
  public final CheckBox checkboxDocCheck;

  /**
   * The FrameLayout registered under clickableOverlay in the layout; this class only stores the
   * reference and sets no listeners.
   */
  @NonNull
  public final FrameLayout clickableOverlay;

  @NonNull
  public final LinearLayout docLay;

  @NonNull
  public final EditText edtAge;

  @NonNull
  public final EditText edtHead;

  @NonNull
  public final EditText edtMember;

  @NonNull
  public final EditText edtNumber;

  @NonNull
  public final EditText edtWardName;

  /**
   * Declared as ConstraintLayout. The generic lookup in bind is cast to this type on assignment,
   * so a view of another class under this id throws ClassCastException there.
   */
  @NonNull
  public final ConstraintLayout layoutNonShg;

  @NonNull
  public final LinearLayout linearBank;

  @NonNull
  public final LinearLayout linearCorrection;

  @NonNull
  public final ConstraintLayout linearbasicprofile;

  @NonNull
  public final ImageView personIcon;

  @NonNull
  public final RadioButton radioNoBankAcc;

  @NonNull
  public final RadioButton radioNoDoc;

  @NonNull
  public final RadioButton radioYesBankAcc;

  @NonNull
  public final RadioButton radioYesDoc;

  /**
   * Only the RecyclerView reference is held here. Adapter and layout manager are not set by this
   * class and must be attached by the code that uses the binding.
   */
  @NonNull
  public final RecyclerView recyclerDialogDocChecklist;

  @NonNull
  public final TextView requiredAge;

  @NonNull
  public final TextView requiredSignHoh;

  @NonNull
  public final TextView requiredSignMem;

  @NonNull
  public final TextView requiredSignWname;

  @NonNull
  public final TextView requiredSignWno;

  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final AppCompatTextView tvAgeTitle;

  @NonNull
  public final AppCompatTextView tvHohTitle;

  @NonNull
  public final AppCompatTextView tvMemberName;

  @NonNull
  public final AppCompatTextView tvWardNameTitle;

  @NonNull
  public final AppCompatTextView tvWardNoTitle;

  @NonNull
  public final TextView txtDocCheck;

  /**
   * Stores references only and checks nothing itself. It relies on bind having rejected any
   * missing view before it is called.
   */
  private FragmentEntitlementVoWpBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnAddNonShg, @NonNull AppCompatButton btnSave,
      @NonNull AppCompatButton btnUpdate, @NonNull CheckBox checkboxDocCheck,
      @NonNull FrameLayout clickableOverlay, @NonNull LinearLayout docLay, @NonNull EditText edtAge,
      @NonNull EditText edtHead, @NonNull EditText edtMember, @NonNull EditText edtNumber,
      @NonNull EditText edtWardName, @NonNull ConstraintLayout layoutNonShg,
      @NonNull LinearLayout linearBank, @NonNull LinearLayout linearCorrection,
      @NonNull ConstraintLayout linearbasicprofile, @NonNull ImageView personIcon,
      @NonNull RadioButton radioNoBankAcc, @NonNull RadioButton radioNoDoc,
      @NonNull RadioButton radioYesBankAcc, @NonNull RadioButton radioYesDoc,
      @NonNull RecyclerView recyclerDialogDocChecklist, @NonNull TextView requiredAge,
      @NonNull TextView requiredSignHoh, @NonNull TextView requiredSignMem,
      @NonNull TextView requiredSignWname, @NonNull TextView requiredSignWno,
      @NonNull NestedScrollView scroll, @NonNull AppCompatTextView tvAgeTitle,
      @NonNull AppCompatTextView tvHohTitle, @NonNull AppCompatTextView tvMemberName,
      @NonNull AppCompatTextView tvWardNameTitle, @NonNull AppCompatTextView tvWardNoTitle,
      @NonNull TextView txtDocCheck) {
    this.rootView = rootView;
    this.btnAddNonShg = btnAddNonShg;
    this.btnSave = btnSave;
    this.btnUpdate = btnUpdate;
    this.checkboxDocCheck = checkboxDocCheck;
    this.clickableOverlay = clickableOverlay;
    this.docLay = docLay;
    this.edtAge = edtAge;
    this.edtHead = edtHead;
    this.edtMember = edtMember;
    this.edtNumber = edtNumber;
    this.edtWardName = edtWardName;
    this.layoutNonShg = layoutNonShg;
    this.linearBank = linearBank;
    this.linearCorrection = linearCorrection;
    this.linearbasicprofile = linearbasicprofile;
    this.personIcon = personIcon;
    this.radioNoBankAcc = radioNoBankAcc;
    this.radioNoDoc = radioNoDoc;
    this.radioYesBankAcc = radioYesBankAcc;
    this.radioYesDoc = radioYesDoc;
    this.recyclerDialogDocChecklist = recyclerDialogDocChecklist;
    this.requiredAge = requiredAge;
    this.requiredSignHoh = requiredSignHoh;
    this.requiredSignMem = requiredSignMem;
    this.requiredSignWname = requiredSignWname;
    this.requiredSignWno = requiredSignWno;
    this.scroll = scroll;
    this.tvAgeTitle = tvAgeTitle;
    this.tvHohTitle = tvHohTitle;
    this.tvMemberName = tvMemberName;
    this.tvWardNameTitle = tvWardNameTitle;
    this.tvWardNoTitle = tvWardNoTitle;
    this.txtDocCheck = txtDocCheck;
  }

  /**
   * Returns the same view that was passed to bind on every call, whether it came from inflate or
   * from an existing view.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form for callers that will place the view themselves.
   */
  @NonNull
  public static FragmentEntitlementVoWpBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the returned root is attached to nothing, and the inflater has
    // no parent to build layout params for the root element.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEntitlementVoWpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent set to false and attaches afterwards. Passing parent
    // still lets the inflater build layout params for the root from that parent.
    View root = inflater.inflate(R.layout.fragment_entitlement_vo_wp, parent, false);
    // A true flag requires a non-null parent; with a null parent this call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any attachment, so when attachToParent is true the root is already a child of
    // parent before the lookups run.
    return bind(root);
  }

  @NonNull
  public static FragmentEntitlementVoWpBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // The labeled block has two exits. Every failed lookup leaves by break, with id still holding
    // the failing resource id. A full set of lookups leaves through the return at the end of the
    // block.
    missingId: {
      // The lookup order decides which id is reported. If btn_save and edt_age are both missing,
      // the exception names btn_save, because it is checked first and stops the search.
      id = R.id.btn_add_non_shg;
      TextView btnAddNonShg = ViewBindings.findChildViewById(rootView, id);
      if (btnAddNonShg == null) {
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

      // Each lookup below follows the same three steps: record the id, find the view, stop on
      // null. Adding a view means adding a block, a constructor parameter and a field in matching
      // order.
      id = R.id.checkbox_docCheck;
      CheckBox checkboxDocCheck = ViewBindings.findChildViewById(rootView, id);
      if (checkboxDocCheck == null) {
        break missingId;
      }

      id = R.id.clickableOverlay;
      FrameLayout clickableOverlay = ViewBindings.findChildViewById(rootView, id);
      if (clickableOverlay == null) {
        break missingId;
      }

      id = R.id.doc_lay;
      LinearLayout docLay = ViewBindings.findChildViewById(rootView, id);
      if (docLay == null) {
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

      id = R.id.edt_number;
      EditText edtNumber = ViewBindings.findChildViewById(rootView, id);
      if (edtNumber == null) {
        break missingId;
      }

      id = R.id.edt_ward_name;
      EditText edtWardName = ViewBindings.findChildViewById(rootView, id);
      if (edtWardName == null) {
        break missingId;
      }

      id = R.id.layout_non_shg;
      ConstraintLayout layoutNonShg = ViewBindings.findChildViewById(rootView, id);
      if (layoutNonShg == null) {
        break missingId;
      }

      id = R.id.linear_bank;
      LinearLayout linearBank = ViewBindings.findChildViewById(rootView, id);
      if (linearBank == null) {
        break missingId;
      }

      id = R.id.linear_correction;
      LinearLayout linearCorrection = ViewBindings.findChildViewById(rootView, id);
      if (linearCorrection == null) {
        break missingId;
      }

      // Found by id like the rest, then held as a ConstraintLayout through the cast that generics
      // add on assignment.
      id = R.id.linearbasicprofile;
      ConstraintLayout linearbasicprofile = ViewBindings.findChildViewById(rootView, id);
      if (linearbasicprofile == null) {
        break missingId;
      }

      id = R.id.person_icon;
      ImageView personIcon = ViewBindings.findChildViewById(rootView, id);
      if (personIcon == null) {
        break missingId;
      }

      id = R.id.radio_noBankAcc;
      RadioButton radioNoBankAcc = ViewBindings.findChildViewById(rootView, id);
      if (radioNoBankAcc == null) {
        break missingId;
      }

      id = R.id.radio_noDoc;
      RadioButton radioNoDoc = ViewBindings.findChildViewById(rootView, id);
      if (radioNoDoc == null) {
        break missingId;
      }

      id = R.id.radio_yesBankAcc;
      RadioButton radioYesBankAcc = ViewBindings.findChildViewById(rootView, id);
      if (radioYesBankAcc == null) {
        break missingId;
      }

      id = R.id.radio_yesDoc;
      RadioButton radioYesDoc = ViewBindings.findChildViewById(rootView, id);
      if (radioYesDoc == null) {
        break missingId;
      }

      // Like every lookup here, a null result stops the whole bind call; no view in this class is
      // optional.
      id = R.id.recycler_dialog_docChecklist;
      RecyclerView recyclerDialogDocChecklist = ViewBindings.findChildViewById(rootView, id);
      if (recyclerDialogDocChecklist == null) {
        break missingId;
      }

      id = R.id.required_age;
      TextView requiredAge = ViewBindings.findChildViewById(rootView, id);
      if (requiredAge == null) {
        break missingId;
      }

      id = R.id.required_sign_hoh;
      TextView requiredSignHoh = ViewBindings.findChildViewById(rootView, id);
      if (requiredSignHoh == null) {
        break missingId;
      }

      id = R.id.required_sign_mem;
      TextView requiredSignMem = ViewBindings.findChildViewById(rootView, id);
      if (requiredSignMem == null) {
        break missingId;
      }

      id = R.id.required_sign_wname;
      TextView requiredSignWname = ViewBindings.findChildViewById(rootView, id);
      if (requiredSignWname == null) {
        break missingId;
      }

      id = R.id.required_sign_wno;
      TextView requiredSignWno = ViewBindings.findChildViewById(rootView, id);
      if (requiredSignWno == null) {
        break missingId;
      }

      // The NestedScrollView is found by id like any other child. A view being nested inside this
      // scroll view does not change how it is looked up.
      id = R.id.scroll;
      NestedScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.tv_age_title;
      AppCompatTextView tvAgeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAgeTitle == null) {
        break missingId;
      }

      id = R.id.tv_hoh_title;
      AppCompatTextView tvHohTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHohTitle == null) {
        break missingId;
      }

      id = R.id.tv_memberName;
      AppCompatTextView tvMemberName = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberName == null) {
        break missingId;
      }

      id = R.id.tv_wardName_title;
      AppCompatTextView tvWardNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWardNameTitle == null) {
        break missingId;
      }

      id = R.id.tv_wardNo_title;
      AppCompatTextView tvWardNoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWardNoTitle == null) {
        break missingId;
      }

      // The last lookup. Reaching the return below means every id in the sequence resolved to a
      // view.
      id = R.id.txt_docCheck;
      TextView txtDocCheck = ViewBindings.findChildViewById(rootView, id);
      if (txtDocCheck == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all lookups pass. A root of another class
      // fails here with ClassCastException rather than the missing-view exception. The argument
      // order must match the constructor's parameter order.
      return new FragmentEntitlementVoWpBinding((ConstraintLayout) rootView, btnAddNonShg, btnSave,
          btnUpdate, checkboxDocCheck, clickableOverlay, docLay, edtAge, edtHead, edtMember,
          edtNumber, edtWardName, layoutNonShg, linearBank, linearCorrection, linearbasicprofile,
          personIcon, radioNoBankAcc, radioNoDoc, radioYesBankAcc, radioYesDoc,
          recyclerDialogDocChecklist, requiredAge, requiredSignHoh, requiredSignMem,
          requiredSignWname, requiredSignWno, scroll, tvAgeTitle, tvHohTitle, tvMemberName,
          tvWardNameTitle, tvWardNoTitle, txtDocCheck);
    }
    // Turns the numeric id left by the failed lookup into its full resource name, in the form
    // package:id/entry, for example ending in id/btn_save.
    String missingId = rootView.getResources().getResourceName(id);
    // The only failure path for a missing view. bind never returns null, so callers get either a
    // complete binding or this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
