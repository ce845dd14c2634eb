/*
 * Binds the fragment_entitlement_vo_aos layout to twenty-four public view fields plus a private
 * ConstraintLayout root. The two inflate overloads load that layout and hand its root to bind,
 * which is also the entry point for a tree inflated elsewhere. bind resolves each ID in a fixed
 * order, halting at the first absent view and throwing a NullPointerException that names it. Only
 * a complete set reaches the private constructor, so a binding's fields are all non-null. No field
 * here is a nested binding; each holds the view found at its ID.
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

public final class FragmentEntitlementVoAosBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot typed as ConstraintLayout. It is the view passed to bind,
   * not one found by ID.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as TextView, not AppCompatButton like btnSave and btnUpdate. The lookup in bind fails
   * with ClassCastException if the view at btn_add_non_shg is not a TextView.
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
   * A FrameLayout bound by the clickableOverlay ID. The binding only exposes it and attaches no
   * listeners.
   */
  @NonNull
  public final FrameLayout clickableOverlay;

  /**
   * A LinearLayout at doc_lay. It is held separately from checkboxDocCheck, txtDocCheck and
   * recyclerDialogDocChecklist, which are each looked up on their own IDs.
   */
  @NonNull
  public final LinearLayout docLay;

  @NonNull
  public final EditText edtHead;

  @NonNull
  public final EditText edtMember;

  @NonNull
  public final EditText edtNumber;

  @NonNull
  public final EditText edtWardName;

  /**
   * A ConstraintLayout at layout_non_shg, bound next to btnAddNonShg but looked up on its own ID.
   */
  @NonNull
  public final ConstraintLayout layoutNonShg;

  /**
   * Typed as ConstraintLayout; bind's lookup enforces that type regardless of the field's name.
   */
  @NonNull
  public final ConstraintLayout linearbasicprofile;

  @NonNull
  public final ImageView personIcon;

  @NonNull
  public final RecyclerView recyclerDialogDocChecklist;

  /**
   * requiredSignHoh, requiredSignMem, requiredSignWname and requiredSignWno are four independent
   * TextViews, each looked up by its own ID and each required.
   */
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

  /**
   * tvHohTitle, tvMemberName, tvWardNameTitle and tvWardNoTitle are typed AppCompatTextView, so a
   * plain TextView at those IDs fails the lookup's cast.
   */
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
   * The constructor is private, and only bind calls it, passing the root and then the twenty-four
   * found views in field order.
   */
  private FragmentEntitlementVoAosBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnAddNonShg, @NonNull AppCompatButton btnSave,
      @NonNull AppCompatButton btnUpdate, @NonNull CheckBox checkboxDocCheck,
      @NonNull FrameLayout clickableOverlay, @NonNull LinearLayout docLay,
      @NonNull EditText edtHead, @NonNull EditText edtMember, @NonNull EditText edtNumber,
      @NonNull EditText edtWardName, @NonNull ConstraintLayout layoutNonShg,
      @NonNull ConstraintLayout linearbasicprofile, @NonNull ImageView personIcon,
      @NonNull RecyclerView recyclerDialogDocChecklist, @NonNull TextView requiredSignHoh,
      @NonNull TextView requiredSignMem, @NonNull TextView requiredSignWname,
      @NonNull TextView requiredSignWno, @NonNull NestedScrollView scroll,
      @NonNull AppCompatTextView tvHohTitle, @NonNull AppCompatTextView tvMemberName,
      @NonNull AppCompatTextView tvWardNameTitle, @NonNull AppCompatTextView tvWardNoTitle,
      @NonNull TextView txtDocCheck) {
    // Fields are assigned once here and are final, so a binding always points at the views it was
    // built with.
    this.rootView = rootView;
    this.btnAddNonShg = btnAddNonShg;
    this.btnSave = btnSave;
    this.btnUpdate = btnUpdate;
    this.checkboxDocCheck = checkboxDocCheck;
    this.clickableOverlay = clickableOverlay;
    this.docLay = docLay;
    this.edtHead = edtHead;
    this.edtMember = edtMember;
    this.edtNumber = edtNumber;
    this.edtWardName = edtWardName;
    this.layoutNonShg = layoutNonShg;
    this.linearbasicprofile = linearbasicprofile;
    this.personIcon = personIcon;
    this.recyclerDialogDocChecklist = recyclerDialogDocChecklist;
    this.requiredSignHoh = requiredSignHoh;
    this.requiredSignMem = requiredSignMem;
    this.requiredSignWname = requiredSignWname;
    this.requiredSignWno = requiredSignWno;
    this.scroll = scroll;
    this.tvHohTitle = tvHohTitle;
    this.tvMemberName = tvMemberName;
    this.tvWardNameTitle = tvWardNameTitle;
    this.tvWardNoTitle = tvWardNoTitle;
    this.txtDocCheck = txtDocCheck;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEntitlementVoAosBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEntitlementVoAosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root for bind; parent, when
    // given, still shapes the layout params. attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.fragment_entitlement_vo_aos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEntitlementVoAosBinding bind(@NonNull View rootView) {
    // The first required view that is missing breaks out and its ID is reported.
    int id;
    missingId: {
      // Lookup order follows the fields, and when several IDs are absent the first in this list is
      // reported. For example, with both btn_save and scroll missing, the message names btn_save.
      id = R.id.btn_add_non_shg;
      // findChildViewById infers its return type from this variable, so a view at that ID of
      // another type fails with ClassCastException rather than the missing-view error.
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

      // Each lookup overwrites id before searching, so after a break it still identifies the view
      // that was not found.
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

      id = R.id.recycler_dialog_docChecklist;
      RecyclerView recyclerDialogDocChecklist = ViewBindings.findChildViewById(rootView, id);
      if (recyclerDialogDocChecklist == null) {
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

      // All twenty-four lookups passed, and the cast requires the layout's root to be a
      // ConstraintLayout.
      return new FragmentEntitlementVoAosBinding((ConstraintLayout) rootView, btnAddNonShg, btnSave,
          btnUpdate, checkboxDocCheck, clickableOverlay, docLay, edtHead, edtMember, edtNumber,
          edtWardName, layoutNonShg, linearbasicprofile, personIcon, recyclerDialogDocChecklist,
          requiredSignHoh, requiredSignMem, requiredSignWname, requiredSignWno, scroll, tvHohTitle,
          tvMemberName, tvWardNameTitle, tvWardNoTitle, txtDocCheck);
    }
    // The failed ID is resolved to its resource name, and concat joins it to the fixed prefix to
    // form the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
