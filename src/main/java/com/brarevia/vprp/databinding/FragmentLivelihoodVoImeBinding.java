/*
 * Binds the views of the fragment_livelihood_vo_ime layout to typed final fields, so callers reach
 * each child without their own lookups. Control runs from inflate(inflater) to inflate(inflater,
 * parent, attachToParent), then to bind(root), then to the private constructor. bind searches the
 * inflated tree for each required id in a fixed order and fails on the first one it cannot find,
 * and the constructor only stores the references. Every field is assigned once at construction and
 * never changed afterwards, and the binding keeps no other state. bind casts the root to
 * LinearLayout, so the layout's top element must be one.
 */
package com.brarevia.vprp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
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

public final class FragmentLivelihoodVoImeBinding implements ViewBinding {
  /**
   * Holds the view handed to bind, cast to LinearLayout, and getRoot returns it; it is a different
   * object from the field named self, which is a child found by id.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnAdd;

  @NonNull
  public final AppCompatButton btnAddActivity;

  /**
   * Typed as TextView rather than a button class, so bind accepts any view with this id whose
   * class extends TextView, AppCompatButton included.
   */
  @NonNull
  public final TextView btnAddNonShg;

  @NonNull
  public final AppCompatButton btnBack;

  @NonNull
  public final AppCompatButton btnSave;

  @NonNull
  public final FrameLayout clickableOverlay;

  @NonNull
  public final EditText edtActivityOther;

  @NonNull
  public final EditText edtHead;

  @NonNull
  public final EditText edtMember;

  @NonNull
  public final EditText edtName;

  @NonNull
  public final EditText edtNumber;

  @NonNull
  public final EditText edtSupportOther;

  @NonNull
  public final FrameLayout layoutActivity;

  @NonNull
  public final FrameLayout layoutActivityType;

  @NonNull
  public final FrameLayout layoutCategoryOfSupport;

  @NonNull
  public final ConstraintLayout layoutNonShg;

  @NonNull
  public final FrameLayout layoutTypeOfSupport;

  @NonNull
  public final ImageView personIcon;

  @NonNull
  public final RadioButton radioExisting;

  /**
   * The binding stores this group and radioNewOrExisting as separate lookups and records nothing
   * about which radio buttons sit inside which group.
   */
  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton radioNew;

  @NonNull
  public final RadioGroup radioNewOrExisting;

  @NonNull
  public final RadioButton radioNo;

  @NonNull
  public final RadioButton radioYes;

  @NonNull
  public final RecyclerView recyclerActivities;

  @NonNull
  public final RecyclerView recyclerMembers;

  @NonNull
  public final TextView requiredSignHoh;

  @NonNull
  public final TextView requiredSignMem;

  @NonNull
  public final TextView requiredSignWname;

  @NonNull
  public final TextView requiredSignWno;

  /**
   * Found by id among the descendants of the root, so it is never the root view itself, even
   * though both are LinearLayouts.
   */
  @NonNull
  public final LinearLayout self;

  @NonNull
  public final Spinner spinnerActivity;

  @NonNull
  public final Spinner spinnerActivityType;

  @NonNull
  public final Spinner spinnerCategoryOfSupport;

  @NonNull
  public final Spinner spinnerTypeOfSupport;

  @NonNull
  public final AppCompatTextView tvHohTitle;

  @NonNull
  public final AppCompatTextView tvMemberName;

  @NonNull
  public final AppCompatTextView tvWardNameTitle;

  @NonNull
  public final AppCompatTextView tvWardNoTitle;

  @NonNull
  public final TextView txtActivitiesCount;

  @NonNull
  public final TextView txtLiveStock;

  @NonNull
  public final TextView txtLiveStockCount;

  @NonNull
  public final TextView txtTypeOfSupport;

  /**
   * Private, so bind is its only caller, and bind calls it only after every lookup has succeeded;
   * each argument is therefore non-null, matching the field annotations.
   */
  private FragmentLivelihoodVoImeBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnAdd, @NonNull AppCompatButton btnAddActivity,
      @NonNull TextView btnAddNonShg, @NonNull AppCompatButton btnBack,
      @NonNull AppCompatButton btnSave, @NonNull FrameLayout clickableOverlay,
      @NonNull EditText edtActivityOther, @NonNull EditText edtHead, @NonNull EditText edtMember,
      @NonNull EditText edtName, @NonNull EditText edtNumber, @NonNull EditText edtSupportOther,
      @NonNull FrameLayout layoutActivity, @NonNull FrameLayout layoutActivityType,
      @NonNull FrameLayout layoutCategoryOfSupport, @NonNull ConstraintLayout layoutNonShg,
      @NonNull FrameLayout layoutTypeOfSupport, @NonNull ImageView personIcon,
      @NonNull RadioButton radioExisting, @NonNull RadioGroup radioGroup,
      @NonNull RadioButton radioNew, @NonNull RadioGroup radioNewOrExisting,
      @NonNull RadioButton radioNo, @NonNull RadioButton radioYes,
      @NonNull RecyclerView recyclerActivities, @NonNull RecyclerView recyclerMembers,
      @NonNull TextView requiredSignHoh, @NonNull TextView requiredSignMem,
      @NonNull TextView requiredSignWname, @NonNull TextView requiredSignWno,
      @NonNull LinearLayout self, @NonNull Spinner spinnerActivity,
      @NonNull Spinner spinnerActivityType, @NonNull Spinner spinnerCategoryOfSupport,
      @NonNull Spinner spinnerTypeOfSupport, @NonNull AppCompatTextView tvHohTitle,
      @NonNull AppCompatTextView tvMemberName, @NonNull AppCompatTextView tvWardNameTitle,
      @NonNull AppCompatTextView tvWardNoTitle, @NonNull TextView txtActivitiesCount,
      @NonNull TextView txtLiveStock, @NonNull TextView txtLiveStockCount,
      @NonNull TextView txtTypeOfSupport) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnAddActivity = btnAddActivity;
    this.btnAddNonShg = btnAddNonShg;
    this.btnBack = btnBack;
    this.btnSave = btnSave;
    this.clickableOverlay = clickableOverlay;
    this.edtActivityOther = edtActivityOther;
    this.edtHead = edtHead;
    this.edtMember = edtMember;
    this.edtName = edtName;
    this.edtNumber = edtNumber;
    this.edtSupportOther = edtSupportOther;
    this.layoutActivity = layoutActivity;
    this.layoutActivityType = layoutActivityType;
    this.layoutCategoryOfSupport = layoutCategoryOfSupport;
    this.layoutNonShg = layoutNonShg;
    this.layoutTypeOfSupport = layoutTypeOfSupport;
    this.personIcon = personIcon;
    this.radioExisting = radioExisting;
    this.radioGroup = radioGroup;
    this.radioNew = radioNew;
    this.radioNewOrExisting = radioNewOrExisting;
    this.radioNo = radioNo;
    this.radioYes = radioYes;
    this.recyclerActivities = recyclerActivities;
    this.recyclerMembers = recyclerMembers;
    this.requiredSignHoh = requiredSignHoh;
    this.requiredSignMem = requiredSignMem;
    this.requiredSignWname = requiredSignWname;
    this.requiredSignWno = requiredSignWno;
    this.self = self;
    this.spinnerActivity = spinnerActivity;
    this.spinnerActivityType = spinnerActivityType;
    this.spinnerCategoryOfSupport = spinnerCategoryOfSupport;
    this.spinnerTypeOfSupport = spinnerTypeOfSupport;
    this.tvHohTitle = tvHohTitle;
    this.tvMemberName = tvMemberName;
    this.tvWardNameTitle = tvWardNameTitle;
    this.tvWardNoTitle = tvWardNoTitle;
    this.txtActivitiesCount = txtActivitiesCount;
    this.txtLiveStock = txtLiveStock;
    this.txtLiveStockCount = txtLiveStockCount;
    this.txtTypeOfSupport = txtTypeOfSupport;
  }

  /**
   * Returns the LinearLayout passed to bind, whether or not inflate attached it to a parent.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root gets no LayoutParams from a parent and stays
   * detached; the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static FragmentLivelihoodVoImeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLivelihoodVoImeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always called with attach false, and the root is attached by hand
    // afterwards. With attach true, LayoutInflater.inflate returns the parent rather than the
    // layout's root, and bind would then receive the wrong view. A non-null parent still supplies
    // the LayoutParams.
    View root = inflater.inflate(R.layout.fragment_livelihood_vo_ime, parent, false);
    // Attaching calls addView on parent, so callers passing true must also pass a non-null parent
    // despite the @Nullable annotation.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the required ids in the same order as the fields, then builds the binding. If every
   * lookup succeeds it returns a fully populated instance; otherwise it throws, so a caller never
   * receives a binding with a null field. Example: if a layout lacks edt_head, the first seven
   * lookups succeed, the eighth returns null, and the break leaves id holding R.id.edt_head, which
   * the message then names.
   */
  @NonNull
  public static FragmentLivelihoodVoImeBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id kept for the error message.
    int id;
    // The labelled block lets each failed check jump straight to the error code below it; normal
    // completion never reaches that code, because the block ends with a return.
    missingId: {
      // Each step assigns id before its lookup, so that after a break id names exactly the view
      // that was missing and not the last one found.
      id = R.id.btn_add;
      // ViewBindings.findChildViewById searches the descendants of rootView, not rootView itself.
      // Its generic result is cast to the variable's type, so a view that has this id but an
      // incompatible class fails here with ClassCastException rather than with the missing-view
      // error.
      AppCompatButton btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btn_add_activity;
      AppCompatButton btnAddActivity = ViewBindings.findChildViewById(rootView, id);
      if (btnAddActivity == null) {
        break missingId;
      }

      id = R.id.btn_add_non_shg;
      // Any class extending TextView satisfies this lookup, which is why a button widget under
      // this id binds without error.
      TextView btnAddNonShg = ViewBindings.findChildViewById(rootView, id);
      if (btnAddNonShg == null) {
        break missingId;
      }

      id = R.id.btn_Back;
      AppCompatButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnSave;
      AppCompatButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.clickableOverlay;
      FrameLayout clickableOverlay = ViewBindings.findChildViewById(rootView, id);
      if (clickableOverlay == null) {
        break missingId;
      }

      id = R.id.edtActivityOther;
      EditText edtActivityOther = ViewBindings.findChildViewById(rootView, id);
      if (edtActivityOther == null) {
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

      id = R.id.edtSupportOther;
      EditText edtSupportOther = ViewBindings.findChildViewById(rootView, id);
      if (edtSupportOther == null) {
        break missingId;
      }

      id = R.id.layoutActivity;
      FrameLayout layoutActivity = ViewBindings.findChildViewById(rootView, id);
      if (layoutActivity == null) {
        break missingId;
      }

      id = R.id.layoutActivityType;
      FrameLayout layoutActivityType = ViewBindings.findChildViewById(rootView, id);
      if (layoutActivityType == null) {
        break missingId;
      }

      id = R.id.layoutCategoryOfSupport;
      FrameLayout layoutCategoryOfSupport = ViewBindings.findChildViewById(rootView, id);
      if (layoutCategoryOfSupport == null) {
        break missingId;
      }

      id = R.id.layout_non_shg;
      // The required type here is ConstraintLayout, the only lookup that expects that container; a
      // FrameLayout or LinearLayout under this id would fail the cast.
      ConstraintLayout layoutNonShg = ViewBindings.findChildViewById(rootView, id);
      if (layoutNonShg == null) {
        break missingId;
      }

      id = R.id.layoutTypeOfSupport;
      FrameLayout layoutTypeOfSupport = ViewBindings.findChildViewById(rootView, id);
      if (layoutTypeOfSupport == null) {
        break missingId;
      }

      id = R.id.person_icon;
      ImageView personIcon = ViewBindings.findChildViewById(rootView, id);
      if (personIcon == null) {
        break missingId;
      }

      id = R.id.radio_existing;
      RadioButton radioExisting = ViewBindings.findChildViewById(rootView, id);
      if (radioExisting == null) {
        break missingId;
      }

      id = R.id.radio_group;
      // This group and radioNewOrExisting below are found independently, so both ids must be
      // present even if the screen shows only one group at a time.
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.radio_new;
      RadioButton radioNew = ViewBindings.findChildViewById(rootView, id);
      if (radioNew == null) {
        break missingId;
      }

      id = R.id.radioNewOrExisting;
      RadioGroup radioNewOrExisting = ViewBindings.findChildViewById(rootView, id);
      if (radioNewOrExisting == null) {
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

      id = R.id.recycler_activities;
      RecyclerView recyclerActivities = ViewBindings.findChildViewById(rootView, id);
      if (recyclerActivities == null) {
        break missingId;
      }

      id = R.id.recycler_members;
      RecyclerView recyclerMembers = ViewBindings.findChildViewById(rootView, id);
      if (recyclerMembers == null) {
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

      id = R.id.self;
      // Because only descendants are searched, this finds a nested LinearLayout with id self, and
      // an id placed on the root alone would count as missing.
      LinearLayout self = ViewBindings.findChildViewById(rootView, id);
      if (self == null) {
        break missingId;
      }

      id = R.id.spinnerActivity;
      Spinner spinnerActivity = ViewBindings.findChildViewById(rootView, id);
      if (spinnerActivity == null) {
        break missingId;
      }

      id = R.id.spinnerActivityType;
      Spinner spinnerActivityType = ViewBindings.findChildViewById(rootView, id);
      if (spinnerActivityType == null) {
        break missingId;
      }

      id = R.id.spinnerCategoryOfSupport;
      Spinner spinnerCategoryOfSupport = ViewBindings.findChildViewById(rootView, id);
      if (spinnerCategoryOfSupport == null) {
        break missingId;
      }

      id = R.id.spinnerTypeOfSupport;
      // The four spinners are bound as plain Spinner views; bind sets no adapters or selections,
      // so callers must fill them before use.
      Spinner spinnerTypeOfSupport = ViewBindings.findChildViewById(rootView, id);
      if (spinnerTypeOfSupport == null) {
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

      id = R.id.txtActivitiesCount;
      TextView txtActivitiesCount = ViewBindings.findChildViewById(rootView, id);
      if (txtActivitiesCount == null) {
        break missingId;
      }

      id = R.id.txt_liveStock;
      TextView txtLiveStock = ViewBindings.findChildViewById(rootView, id);
      if (txtLiveStock == null) {
        break missingId;
      }

      id = R.id.txtLiveStockCount;
      TextView txtLiveStockCount = ViewBindings.findChildViewById(rootView, id);
      if (txtLiveStockCount == null) {
        break missingId;
      }

      id = R.id.txtTypeOfSupport;
      // Last of the 43 lookups; a view missing anywhere earlier in the sequence stops the method
      // before it gets this far.
      TextView txtTypeOfSupport = ViewBindings.findChildViewById(rootView, id);
      if (txtTypeOfSupport == null) {
        break missingId;
      }

      // Reached only when all 43 lookups have found their views. The cast requires the root to be
      // a LinearLayout, and a different root class throws ClassCastException. Arguments are passed
      // by position, and several share a type (six EditText, four Spinner, four
      // AppCompatTextView), so reordering same-typed arguments would still compile but would bind
      // fields to the wrong views.
      return new FragmentLivelihoodVoImeBinding((LinearLayout) rootView, btnAdd, btnAddActivity,
          btnAddNonShg, btnBack, btnSave, clickableOverlay, edtActivityOther, edtHead, edtMember,
          edtName, edtNumber, edtSupportOther, layoutActivity, layoutActivityType,
          layoutCategoryOfSupport, layoutNonShg, layoutTypeOfSupport, personIcon, radioExisting,
          radioGroup, radioNew, radioNewOrExisting, radioNo, radioYes, recyclerActivities,
          recyclerMembers, requiredSignHoh, requiredSignMem, requiredSignWname, requiredSignWno,
          self, spinnerActivity, spinnerActivityType, spinnerCategoryOfSupport,
          spinnerTypeOfSupport, tvHohTitle, tvMemberName, tvWardNameTitle, tvWardNoTitle,
          txtActivitiesCount, txtLiveStock, txtLiveStockCount, txtTypeOfSupport);
    }
    // Turns the integer id into its full resource name of the form package:type/entry, so the
    // message names the missing view instead of showing a number.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as NullPointerException with the resource name appended; callers
    // that catch it can read which view the layout lacked from the message text.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
