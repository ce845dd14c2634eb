/*
 * Wraps one inflated tree of the fragment_entitlement_vo_hc layout and exposes its root
 * ConstraintLayout plus 27 named child views as final fields. A caller gets an instance either
 * from inflate, which inflates the layout and hands the root to bind, or from bind on a tree it
 * already holds. bind resolves every field by id before the private constructor runs, so an
 * instance exists only when every view was found. Otherwise it throws, naming the first id that
 * was missing. The class holds view references only and sets no listeners, adapters or text of its
 * own.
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

public final class FragmentEntitlementVoHcBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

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
   * Only the reference is stored; nothing here sets an adapter or layout manager, so the caller
   * must attach them before the list shows anything.
   */
  @NonNull
  public final RecyclerView recyclerDialogDocChecklist;

  /**
   * First of five TextViews looked up under required_sign_* ids. Each one is stored like any other
   * field, and nothing here changes its text or visibility.
   */
  @NonNull
  public final TextView requiredSignHoh;

  @NonNull
  public final TextView requiredSignHs;

  @NonNull
  public final TextView requiredSignMem;

  @NonNull
  public final TextView requiredSignWname;

  @NonNull
  public final TextView requiredSignWno;

  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final AppCompatTextView tvHealthScheme;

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

  @NonNull
  public final TextView txtHealthScheme;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * The parameter order matches the order of the lookups in bind.
   */
  private FragmentEntitlementVoHcBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnAddNonShg, @NonNull AppCompatButton btnSave,
      @NonNull AppCompatButton btnUpdate, @NonNull CheckBox checkboxDocCheck,
      @NonNull FrameLayout clickableOverlay, @NonNull LinearLayout docLay, @NonNull EditText edtHead,
      @NonNull EditText edtMember, @NonNull EditText edtNumber, @NonNull EditText edtWardName,
      @NonNull ConstraintLayout layoutNonShg, @NonNull ConstraintLayout linearbasicprofile,
      @NonNull ImageView personIcon, @NonNull RecyclerView recyclerDialogDocChecklist,
      @NonNull TextView requiredSignHoh, @NonNull TextView requiredSignHs,
      @NonNull TextView requiredSignMem, @NonNull TextView requiredSignWname,
      @NonNull TextView requiredSignWno, @NonNull NestedScrollView scroll,
      @NonNull AppCompatTextView tvHealthScheme, @NonNull AppCompatTextView tvHohTitle,
      @NonNull AppCompatTextView tvMemberName, @NonNull AppCompatTextView tvWardNameTitle,
      @NonNull AppCompatTextView tvWardNoTitle, @NonNull TextView txtDocCheck,
      @NonNull TextView txtHealthScheme) {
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
    this.requiredSignHs = requiredSignHs;
    this.requiredSignMem = requiredSignMem;
    this.requiredSignWname = requiredSignWname;
    this.requiredSignWno = requiredSignWno;
    this.scroll = scroll;
    this.tvHealthScheme = tvHealthScheme;
    this.tvHohTitle = tvHohTitle;
    this.tvMemberName = tvMemberName;
    this.tvWardNameTitle = tvWardNameTitle;
    this.tvWardNoTitle = tvWardNoTitle;
    this.txtDocCheck = txtDocCheck;
    this.txtHealthScheme = txtHealthScheme;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEntitlementVoHcBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attachment, so the inflated root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEntitlementVoHcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, so inflate returns the layout's own root and
    // not the parent. The parent is still passed so it can supply layout params, and bind
    // therefore always receives the ConstraintLayout root.
    View root = inflater.inflate(R.layout.fragment_entitlement_vo_hc, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEntitlementVoHcBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labeled block: each lookup stores its id in id before searching. A break therefore leaves id
    // holding the first missing view's id, and the code after the block turns that id into the
    // error message.
    missingId: {
      id = R.id.btn_add_non_shg;
      // Lookups run in a fixed order and stop at the first miss. For example, a layout lacking
      // both btn_add_non_shg and btn_save reports only btn_add_non_shg.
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

      id = R.id.required_sign_hs;
      TextView requiredSignHs = ViewBindings.findChildViewById(rootView, id);
      if (requiredSignHs == null) {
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

      id = R.id.tv_healthScheme;
      AppCompatTextView tvHealthScheme = ViewBindings.findChildViewById(rootView, id);
      if (tvHealthScheme == null) {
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

      id = R.id.txt_healthScheme;
      TextView txtHealthScheme = ViewBindings.findChildViewById(rootView, id);
      if (txtHealthScheme == null) {
        break missingId;
      }

      // Reached only when all 27 lookups returned a view. The cast comes after the child lookups,
      // so a root that isn't a ConstraintLayout fails here with ClassCastException, not with the
      // missing-view message.
      return new FragmentEntitlementVoHcBinding((ConstraintLayout) rootView, btnAddNonShg, btnSave,
          btnUpdate, checkboxDocCheck, clickableOverlay, docLay, edtHead, edtMember, edtNumber,
          edtWardName, layoutNonShg, linearbasicprofile, personIcon, recyclerDialogDocChecklist,
          requiredSignHoh, requiredSignHs, requiredSignMem, requiredSignWname, requiredSignWno,
          scroll, tvHealthScheme, tvHohTitle, tvMemberName, tvWardNameTitle, tvWardNoTitle,
          txtDocCheck, txtHealthScheme);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // points at the layout view. This runs only on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
