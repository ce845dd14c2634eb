/*
 * Gives typed access to the views with ids in the fragment_entitlement_vo_op layout, so calling
 * code reaches them as plain fields instead of repeated id lookups. A caller gets an instance from
 * one of the inflate overloads, which inflate the layout and then delegate to bind, or calls bind
 * directly with a view tree that is already inflated. bind looks up each required id below the
 * root and builds the object only when every lookup succeeds. The private constructor only stores
 * the references, and getRoot hands back the root for the host to display.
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
 * Every field is final and assigned once in the constructor, so a binding stays tied to the one
 * view tree it was built from. If the layout is inflated again, a new binding must be created,
 * because the old fields would still point at the detached views.
 */
public final class FragmentEntitlementVoOpBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. Its ConstraintLayout type is guaranteed by the
   * cast in bind, so the layout's root element must be a ConstraintLayout or binding fails with
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as a TextView, so callers get only TextView methods on it without a cast, even though
   * the name reads like a button.
   */
  @NonNull
  public final TextView btnAddNonShg;

  @NonNull
  public final AppCompatButton btnSave;

  @NonNull
  public final AppCompatButton btnUpdate;

  @NonNull
  public final CheckBox checkboxDocCheck;

  @NonNull
  public final FrameLayout clickableOverlay;

  /**
   * Field types must match the element types in the layout. findChildViewById is generic, so a
   * mismatch surfaces as a ClassCastException where bind assigns the result, not at compile time.
   */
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

  /**
   * The four radio buttons are bound as independent fields. Nothing here groups them, so any
   * exclusive yes/no behaviour depends on the layout or on caller code.
   */
  @NonNull
  public final RadioButton radioNoBankAcc;

  @NonNull
  public final RadioButton radioNoDoc;

  @NonNull
  public final RadioButton radioYesBankAcc;

  @NonNull
  public final RadioButton radioYesDoc;

  /**
   * Bound without a layout manager or adapter. A RecyclerView lays out nothing until the caller
   * supplies both.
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

  /**
   * The scroll container is bound by its own id, separately from the root. Code that scrolls the
   * form should use this field, since getRoot returns the outer ConstraintLayout.
   */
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
   * Performs no null checks of its own. It relies on bind having confirmed every view before
   * calling it, which is why it is private.
   */
  private FragmentEntitlementVoOpBinding(@NonNull ConstraintLayout rootView,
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
   * Returns the same instance on every call, namely the view that bind received and cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the inflater has no parent to resolve the root element's layout_
   * attributes against, and those attributes are ignored. Use the three-argument overload when a
   * container is available.
   */
  @NonNull
  public static FragmentEntitlementVoOpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEntitlementVoOpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and, when requested, attaches by hand afterwards, so
    // that bind receives the layout root itself rather than the parent. Here the parent only
    // supplies layout params. If attachToParent is true while parent is null, the addView call
    // below throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_entitlement_vo_op, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so a missing id still throws even though the view may
    // already have been added to the parent.
    return bind(root);
  }

  /**
   * rootView must be the inflated root of this layout. Passing any other view either fails the
   * first lookup or fails the ConstraintLayout cast once the lookups succeed.
   */
  @NonNull
  public static FragmentEntitlementVoOpBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The lookup order decides only which id is reported. For example, if both edt_age and scroll
    // are absent, edt_age is reported because it is checked first, and the later lookups are never
    // attempted.
    missingId: {
      // Each lookup searches the views below rootView for the given id. The local variables exist
      // only inside this block, so the constructor call at its end is the only place they are all
      // in scope together.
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

      id = R.id.txt_docCheck;
      TextView txtDocCheck = ViewBindings.findChildViewById(rootView, id);
      if (txtDocCheck == null) {
        break missingId;
      }

      // Reached only when all lookups returned non-null. The cast of rootView is unchecked until
      // run time and throws ClassCastException if the root is not a ConstraintLayout.
      return new FragmentEntitlementVoOpBinding((ConstraintLayout) rootView, btnAddNonShg, btnSave,
          btnUpdate, checkboxDocCheck, clickableOverlay, docLay, edtAge, edtHead, edtMember,
          edtNumber, edtWardName, layoutNonShg, linearBank, linearCorrection, linearbasicprofile,
          personIcon, radioNoBankAcc, radioNoDoc, radioYesBankAcc, radioYesDoc,
          recyclerDialogDocChecklist, requiredAge, requiredSignHoh, requiredSignMem,
          requiredSignWname, requiredSignWno, scroll, tvAgeTitle, tvHohTitle, tvMemberName,
          tvWardNameTitle, tvWardNoTitle, txtDocCheck);
    }
    // Runs only after a break, so id still holds the value that failed. getResourceName converts
    // that integer into a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing fast here means a binding never exists with a null field, which is what lets every
    // public field be marked NonNull.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
