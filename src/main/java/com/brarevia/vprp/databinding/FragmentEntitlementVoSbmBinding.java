/*
 * Wraps one inflated fragment_entitlement_vo_sbm layout and keeps typed references to its 27
 * id-bearing views and its root ConstraintLayout. Besides the inputs, labels and
 * document-checklist views, it exposes a RadioGroup named radioGroupToiletRepair with two
 * RadioButtons. Both inflate overloads lead to bind, which resolves every id in declaration order
 * and throws on the first one missing, so no half-filled instance is ever built. Once created, the
 * object only hands out these final references and has no lifecycle of its own.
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
import android.widget.RadioGroup;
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

public final class FragmentEntitlementVoSbmBinding implements ViewBinding {
  /**
   * The layout's root, which bind passes in and getRoot gives back unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound as a TextView despite its name, so only TextView methods are available on it.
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
   * clickableOverlay is a FrameLayout looked up like any other view; the binding sets no listeners
   * or visibility on it.
   */
  @NonNull
  public final FrameLayout clickableOverlay;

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

  @NonNull
  public final ConstraintLayout layoutNonShg;

  @NonNull
  public final ConstraintLayout linearbasicprofile;

  @NonNull
  public final ImageView personIcon;

  /**
   * The group and its two buttons are three independent lookups, so the binding does not check
   * that radioNew and radioRepair are children of this group; checking and clearing go through
   * whatever the layout's nesting provides.
   */
  @NonNull
  public final RadioGroup radioGroupToiletRepair;

  /**
   * radioNew and radioRepair are stored as separate fields, so code can set or read either button
   * directly instead of going through the group's checked id.
   */
  @NonNull
  public final RadioButton radioNew;

  @NonNull
  public final RadioButton radioRepair;

  /**
   * The RecyclerView is only located here; it has no adapter or layout manager until the fragment
   * supplies them.
   */
  @NonNull
  public final RecyclerView recyclerDialogDocChecklist;

  /**
   * These four TextViews are unrelated to the EditTexts as far as this class is concerned; any
   * show or hide logic lives with the caller.
   */
  @NonNull
  public final TextView requiredSignHoh;

  @NonNull
  public final TextView requiredSignMem;

  @NonNull
  public final TextView requiredSignWname;

  @NonNull
  public final TextView requiredSignWno;

  /**
   * The NestedScrollView is bound by the id scroll; any scrolling to a particular field is left to
   * the caller.
   */
  @NonNull
  public final NestedScrollView scroll;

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
   * Private so that only bind can create instances, after all 27 lookups have succeeded; adding a
   * view means adding a field, a parameter here, an assignment and a lookup in bind, all four
   * together.
   */
  private FragmentEntitlementVoSbmBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnAddNonShg, @NonNull AppCompatButton btnSave,
      @NonNull AppCompatButton btnUpdate, @NonNull CheckBox checkboxDocCheck,
      @NonNull FrameLayout clickableOverlay, @NonNull LinearLayout docLay, @NonNull EditText edtHead,
      @NonNull EditText edtMember, @NonNull EditText edtNumber, @NonNull EditText edtWardName,
      @NonNull ConstraintLayout layoutNonShg, @NonNull ConstraintLayout linearbasicprofile,
      @NonNull ImageView personIcon, @NonNull RadioGroup radioGroupToiletRepair,
      @NonNull RadioButton radioNew, @NonNull RadioButton radioRepair,
      @NonNull RecyclerView recyclerDialogDocChecklist, @NonNull TextView requiredSignHoh,
      @NonNull TextView requiredSignMem, @NonNull TextView requiredSignWname,
      @NonNull TextView requiredSignWno, @NonNull NestedScrollView scroll,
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
    this.edtHead = edtHead;
    this.edtMember = edtMember;
    this.edtNumber = edtNumber;
    this.edtWardName = edtWardName;
    this.layoutNonShg = layoutNonShg;
    this.linearbasicprofile = linearbasicprofile;
    this.personIcon = personIcon;
    this.radioGroupToiletRepair = radioGroupToiletRepair;
    this.radioNew = radioNew;
    this.radioRepair = radioRepair;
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

  /**
   * Satisfies ViewBinding by returning the stored root; callers such as a fragment's onCreateView
   * typically return this view.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut that inflates with no parent and no attach, so the root's layout params are not taken
   * from any container.
   */
  @NonNull
  public static FragmentEntitlementVoSbmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent argument is passed to the inflater but attachToParent is applied manually
   * afterwards rather than by the inflater.
   */
  @NonNull
  public static FragmentEntitlementVoSbmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent set to false here means the inflater returns the layout's own
    // root rather than the parent, which is what bind expects.
    View root = inflater.inflate(R.layout.fragment_entitlement_vo_sbm, parent, false);
    // When attachToParent is true this calls addView on parent directly, so a null parent then
    // causes a NullPointerException before any binding.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any inflated view; it succeeds only if that view is a ConstraintLayout and every id
   * below is found beneath it.
   */
  @NonNull
  public static FragmentEntitlementVoSbmBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // Leaving this block by break means a lookup failed, and id still names that view; if all
    // lookups succeed, the method returns before the code after the block.
    missingId: {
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

      // The three radio lookups run after personIcon and before the RecyclerView, so when several
      // views are missing the error names whichever comes first in this order.
      id = R.id.radioGroupToiletRepair;
      RadioGroup radioGroupToiletRepair = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupToiletRepair == null) {
        break missingId;
      }

      id = R.id.radio_new;
      RadioButton radioNew = ViewBindings.findChildViewById(rootView, id);
      if (radioNew == null) {
        break missingId;
      }

      id = R.id.radio_repair;
      RadioButton radioRepair = ViewBindings.findChildViewById(rootView, id);
      if (radioRepair == null) {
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

      // The cast to ConstraintLayout is checked only here, after all lookups, so a wrong root type
      // surfaces as ClassCastException rather than the missing-view error.
      return new FragmentEntitlementVoSbmBinding((ConstraintLayout) rootView, btnAddNonShg, btnSave,
          btnUpdate, checkboxDocCheck, clickableOverlay, docLay, edtHead, edtMember, edtNumber,
          edtWardName, layoutNonShg, linearbasicprofile, personIcon, radioGroupToiletRepair,
          radioNew, radioRepair, recyclerDialogDocChecklist, requiredSignHoh, requiredSignMem,
          requiredSignWname, requiredSignWno, scroll, tvHohTitle, tvMemberName, tvWardNameTitle,
          tvWardNoTitle, txtDocCheck);
    }
    // The id left from the failed lookup is resolved through the root's Resources; if radio_new
    // were absent, the message would carry the qualified name for radio_new.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is used to report a layout mismatch, so catching it around bind also
    // catches this missing-view case.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
