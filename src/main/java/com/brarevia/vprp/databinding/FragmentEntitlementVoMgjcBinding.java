/*
 * Binds the views of the fragment_entitlement_vo_mgjc layout, which has a ConstraintLayout root,
 * to twenty-seven typed final fields. Callers either inflate through one of the two inflate
 * overloads, both of which funnel into bind, or hand an already inflated root to bind directly.
 * bind looks up every child by id in a fixed sequence and builds the binding only after all of
 * them are found. A single absent view aborts the whole bind with an exception naming that view.
 * The instance only holds references and attaches no listeners, adapters or state of its own, so
 * wiring the views is left to whoever holds the binding.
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

public final class FragmentEntitlementVoMgjcBinding implements ViewBinding {
  /**
   * Root of the tree. It is set only through the cast in bind, which throws ClassCastException if
   * the layout root is not a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as TextView, so only TextView methods are reachable through this field. The lookup
   * accepts any view whose class is TextView or a subclass of it.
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

  /**
   * Typed as ConstraintLayout, so the lookup in bind fails with ClassCastException if the view
   * carrying this id is of any other class.
   */
  @NonNull
  public final ConstraintLayout linearbasicprofile;

  @NonNull
  public final ImageView personIcon;

  /**
   * Only the view reference is held here; an adapter and layout manager are not set anywhere in
   * this class.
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
   * Found by the same descendant search as the other views. Views nested inside this scroll
   * container are therefore resolved from rootView just like direct children.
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
   * Private, so bind is the only way to create an instance, and every argument has already passed
   * its null check there.
   */
  private FragmentEntitlementVoMgjcBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnAddNonShg, @NonNull AppCompatButton btnSave,
      @NonNull AppCompatButton btnUpdate, @NonNull CheckBox checkboxDocCheck,
      @NonNull FrameLayout clickableOverlay, @NonNull LinearLayout docLay,
      @NonNull EditText edtAge, @NonNull EditText edtHead, @NonNull EditText edtMember,
      @NonNull EditText edtNumber, @NonNull EditText edtWardName,
      @NonNull ConstraintLayout layoutNonShg, @NonNull ConstraintLayout linearbasicprofile,
      @NonNull ImageView personIcon, @NonNull RecyclerView recyclerDialogDocChecklist,
      @NonNull TextView requiredAge, @NonNull TextView requiredSignHoh,
      @NonNull TextView requiredSignMem, @NonNull TextView requiredSignWname,
      @NonNull TextView requiredSignWno, @NonNull NestedScrollView scroll,
      @NonNull AppCompatTextView tvAgeTitle, @NonNull AppCompatTextView tvHohTitle,
      @NonNull AppCompatTextView tvMemberName, @NonNull AppCompatTextView tvWardNameTitle,
      @NonNull AppCompatTextView tvWardNoTitle, @NonNull TextView txtDocCheck) {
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
    this.linearbasicprofile = linearbasicprofile;
    this.personIcon = personIcon;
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
   * Returns the same root object passed to bind, narrowed to ConstraintLayout so callers need no
   * cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout params from the XML are not resolved against any
   * container.
   */
  @NonNull
  public static FragmentEntitlementVoMgjcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEntitlementVoMgjcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attaching even when the caller asked to attach. This keeps the returned
    // view as the layout root, which bind must receive, rather than the parent.
    View root = inflater.inflate(R.layout.fragment_entitlement_vo_mgjc, parent, false);
    // A true attachToParent requires a non-null parent; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEntitlementVoMgjcBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported below.
    int id;
    // Any failed lookup breaks out of this block and skips construction. id keeps the last id
    // assigned, so it always points at the view that was not found.
    missingId: {
      id = R.id.btn_add_non_shg;
      // The generic lookup infers TextView from the variable. A view with this id that is not a
      // TextView throws ClassCastException here rather than being treated as missing.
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

      // If this id exists only in another layout and not under rootView, the lookup returns null
      // and bind stops at this point.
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

      // Lookups run in the sequence written here, not in the order the views appear in the XML.
      // When several views are absent, the one reported is the earliest in this sequence.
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

      // Reached only after all twenty-seven lookups returned non-null. Many parameters share a
      // type, such as the five TextViews and five EditTexts, so the argument order must mirror the
      // constructor exactly: a misordered pair would compile and silently bind the wrong views.
      return new FragmentEntitlementVoMgjcBinding((ConstraintLayout) rootView, btnAddNonShg,
          btnSave, btnUpdate, checkboxDocCheck, clickableOverlay, docLay, edtAge, edtHead,
          edtMember, edtNumber, edtWardName, layoutNonShg, linearbasicprofile, personIcon,
          recyclerDialogDocChecklist, requiredAge, requiredSignHoh, requiredSignMem,
          requiredSignWname, requiredSignWno, scroll, tvAgeTitle, tvHohTitle, tvMemberName,
          tvWardNameTitle, tvWardNoTitle, txtDocCheck);
    }
    // Example: if every lookup up to edt_age succeeds but edt_head returns null, id still holds
    // R.id.edt_head. The message then ends with that id's full resource name, in
    // package:id/edt_head form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
