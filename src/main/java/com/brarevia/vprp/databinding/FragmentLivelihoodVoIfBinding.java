/*
 * Wraps the fragment_livelihood_vo_if layout so callers reach its child views through typed final
 * fields instead of repeated id lookups. Control runs from either inflate overload into bind,
 * which finds every required child by id and passes them all to the private constructor. bind
 * returns a binding only when every lookup succeeds; the first missing id ends the search with a
 * NullPointerException naming that id. Instances hold no mutable state; each inflate or bind call
 * builds a separate binding tied to one view tree.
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

/**
 * Each field refers to a view inside one inflated tree and stays valid only for that tree;
 * inflating again yields new views and needs a new binding.
 */
public final class FragmentLivelihoodVoIfBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the view it receives to ConstraintLayout, so the layout's top
   * element must be that class or a subclass.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field is non-null because the constructor is reached only after bind has checked
   * each lookup for null.
   */
  @NonNull
  public final AppCompatButton btnAdd;

  @NonNull
  public final AppCompatButton btnAddActivity;

  /**
   * Typed as TextView, so a TextView or any subclass in the layout at btn_add_non_shg satisfies
   * the lookup.
   */
  @NonNull
  public final TextView btnAddNonShg;

  @NonNull
  public final AppCompatButton btnBack;

  @NonNull
  public final AppCompatButton btnSave;

  /**
   * Held as a FrameLayout; bind does not look inside it, so its own children are not checked here.
   */
  @NonNull
  public final FrameLayout clickableOverlay;

  @NonNull
  public final EditText edtActivityOther;

  @NonNull
  public final EditText edtArea;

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

  /**
   * A nested ConstraintLayout within the root; its children with ids are still found by bind
   * because the search covers all descendants.
   */
  @NonNull
  public final ConstraintLayout layoutNonShg;

  @NonNull
  public final FrameLayout layoutTypeOfAreaUnit;

  @NonNull
  public final FrameLayout layoutTypeOfSeason;

  @NonNull
  public final FrameLayout layoutTypeOfSupport;

  @NonNull
  public final ImageView personIcon;

  @NonNull
  public final RadioButton radioExisting;

  /**
   * Two RadioGroup fields and four RadioButton fields are bound separately; bind checks only that
   * each id exists somewhere in the tree, not which group a button sits in.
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

  /**
   * Both RecyclerView fields are bound with no adapter or layout manager set; bind only finds
   * them.
   */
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
   * Bound as a LinearLayout, so the view at R.id.self must be that class or a subclass.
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
  public final Spinner spinnerTypeOfAreaUnit;

  @NonNull
  public final Spinner spinnerTypeOfSeason;

  @NonNull
  public final Spinner spinnerTypeOfSupport;

  /**
   * These fields use AppCompatTextView rather than TextView, so the layout views at those ids must
   * be AppCompatTextView or a subclass, or the assignment in bind fails with ClassCastException.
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
  public final AppCompatTextView txAreaHeader;

  @NonNull
  public final TextView txtActivitiesCount;

  @NonNull
  public final TextView txtAreaUnit;

  @NonNull
  public final TextView txtCrop;

  @NonNull
  public final TextView txtCropsCount;

  @NonNull
  public final TextView txtSeason;

  @NonNull
  public final TextView txtTypeOfSupport;

  /**
   * Private, so bind is the only way to build an instance. Many neighbouring parameters share a
   * type, such as seven EditText in a row, so swapping two arguments at the call in bind would
   * still compile but link fields to the wrong views.
   */
  private FragmentLivelihoodVoIfBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnAdd, @NonNull AppCompatButton btnAddActivity,
      @NonNull TextView btnAddNonShg, @NonNull AppCompatButton btnBack,
      @NonNull AppCompatButton btnSave, @NonNull FrameLayout clickableOverlay,
      @NonNull EditText edtActivityOther, @NonNull EditText edtArea, @NonNull EditText edtHead,
      @NonNull EditText edtMember, @NonNull EditText edtName, @NonNull EditText edtNumber,
      @NonNull EditText edtSupportOther, @NonNull FrameLayout layoutActivity,
      @NonNull FrameLayout layoutActivityType, @NonNull FrameLayout layoutCategoryOfSupport,
      @NonNull ConstraintLayout layoutNonShg, @NonNull FrameLayout layoutTypeOfAreaUnit,
      @NonNull FrameLayout layoutTypeOfSeason, @NonNull FrameLayout layoutTypeOfSupport,
      @NonNull ImageView personIcon, @NonNull RadioButton radioExisting,
      @NonNull RadioGroup radioGroup, @NonNull RadioButton radioNew,
      @NonNull RadioGroup radioNewOrExisting, @NonNull RadioButton radioNo,
      @NonNull RadioButton radioYes, @NonNull RecyclerView recyclerActivities,
      @NonNull RecyclerView recyclerMembers, @NonNull TextView requiredSignHoh,
      @NonNull TextView requiredSignMem, @NonNull TextView requiredSignWname,
      @NonNull TextView requiredSignWno, @NonNull LinearLayout self, @NonNull Spinner spinnerActivity,
      @NonNull Spinner spinnerActivityType, @NonNull Spinner spinnerCategoryOfSupport,
      @NonNull Spinner spinnerTypeOfAreaUnit, @NonNull Spinner spinnerTypeOfSeason,
      @NonNull Spinner spinnerTypeOfSupport, @NonNull AppCompatTextView tvHohTitle,
      @NonNull AppCompatTextView tvMemberName, @NonNull AppCompatTextView tvWardNameTitle,
      @NonNull AppCompatTextView tvWardNoTitle, @NonNull AppCompatTextView txAreaHeader,
      @NonNull TextView txtActivitiesCount, @NonNull TextView txtAreaUnit, @NonNull TextView txtCrop,
      @NonNull TextView txtCropsCount, @NonNull TextView txtSeason,
      @NonNull TextView txtTypeOfSupport) {
    // Plain reference copies with no lookups or checks; bind has done the validation.
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnAddActivity = btnAddActivity;
    this.btnAddNonShg = btnAddNonShg;
    this.btnBack = btnBack;
    this.btnSave = btnSave;
    this.clickableOverlay = clickableOverlay;
    this.edtActivityOther = edtActivityOther;
    this.edtArea = edtArea;
    this.edtHead = edtHead;
    this.edtMember = edtMember;
    this.edtName = edtName;
    this.edtNumber = edtNumber;
    this.edtSupportOther = edtSupportOther;
    this.layoutActivity = layoutActivity;
    this.layoutActivityType = layoutActivityType;
    this.layoutCategoryOfSupport = layoutCategoryOfSupport;
    this.layoutNonShg = layoutNonShg;
    this.layoutTypeOfAreaUnit = layoutTypeOfAreaUnit;
    this.layoutTypeOfSeason = layoutTypeOfSeason;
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
    this.spinnerTypeOfAreaUnit = spinnerTypeOfAreaUnit;
    this.spinnerTypeOfSeason = spinnerTypeOfSeason;
    this.spinnerTypeOfSupport = spinnerTypeOfSupport;
    this.tvHohTitle = tvHohTitle;
    this.tvMemberName = tvMemberName;
    this.tvWardNameTitle = tvWardNameTitle;
    this.tvWardNoTitle = tvWardNoTitle;
    this.txAreaHeader = txAreaHeader;
    this.txtActivitiesCount = txtActivitiesCount;
    this.txtAreaUnit = txtAreaUnit;
    this.txtCrop = txtCrop;
    this.txtCropsCount = txtCropsCount;
    this.txtSeason = txtSeason;
    this.txtTypeOfSupport = txtTypeOfSupport;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that bind received, so for inflate it is the freshly
    // inflated layout root and not any parent.
    return rootView;
  }

  @NonNull
  public static FragmentLivelihoodVoIfBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout_ attributes are not turned into layout params
    // until it is added to a container elsewhere.
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, because the addView call below runs on parent
   * directly and a null parent throws NullPointerException there.
   */
  @NonNull
  public static FragmentLivelihoodVoIfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching is requested. The inflater then returns the
    // layout's own root, which bind needs, rather than the parent; passing parent still lets the
    // root's layout params be built for that parent type.
    View root = inflater.inflate(R.layout.fragment_livelihood_vo_if, parent, false);
    if (attachToParent) {
      // The layout params built during inflation are already set on root, so addView keeps the
      // sizes declared in the layout.
      parent.addView(root);
    }
    // root is already in the parent when bind runs, so a missing-view exception here leaves the
    // added view in place.
    return bind(root);
  }

  /**
   * Works on any view whose tree holds these ids, not only one inflated by this class.
   * ViewBindings.findChildViewById searches the descendants of rootView, so the root's own id
   * cannot satisfy a lookup. Each result is cast to the declared local type through an unchecked
   * generic return, so a view of the wrong class fails with ClassCastException at that assignment
   * rather than with the missing-id message.
   */
  @NonNull
  public static FragmentLivelihoodVoIfBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id, which is reported below.
    int id;
    // The block ends normally only through the return at its end, so code after the block runs
    // only when a lookup came back null.
    missingId: {
      // id is set before each lookup so it always holds the id being searched when a break
      // happens. For example, if btn_add is found but btn_add_activity is not, id equals
      // R.id.btn_add_activity when the break at the second check fires, and that name is reported.
      id = R.id.btn_add;
      AppCompatButton btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btn_add_activity;
      AppCompatButton btnAddActivity = ViewBindings.findChildViewById(rootView, id);
      if (btnAddActivity == null) {
        break missingId;
      }

      // Each R.id constant here must exist among the ids the layout declares; removing or renaming
      // an id there removes the constant and stops this lookup from compiling until it is changed
      // too.
      id = R.id.btn_add_non_shg;
      TextView btnAddNonShg = ViewBindings.findChildViewById(rootView, id);
      if (btnAddNonShg == null) {
        break missingId;
      }

      id = R.id.btn_Back;
      AppCompatButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      // Lookups run in a fixed order, so when several views are missing only the first one in this
      // sequence appears in the exception.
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

      id = R.id.edtArea;
      EditText edtArea = ViewBindings.findChildViewById(rootView, id);
      if (edtArea == null) {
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

      // The nested ConstraintLayout is found like any other view; its ConstraintLayout type is
      // checked only by the cast at assignment.
      id = R.id.layout_non_shg;
      ConstraintLayout layoutNonShg = ViewBindings.findChildViewById(rootView, id);
      if (layoutNonShg == null) {
        break missingId;
      }

      id = R.id.layout_typeOfAreaUnit;
      FrameLayout layoutTypeOfAreaUnit = ViewBindings.findChildViewById(rootView, id);
      if (layoutTypeOfAreaUnit == null) {
        break missingId;
      }

      id = R.id.layout_typeOfSeason;
      FrameLayout layoutTypeOfSeason = ViewBindings.findChildViewById(rootView, id);
      if (layoutTypeOfSeason == null) {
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

      // Both RadioGroup lookups run one after another with the buttons around them, each needing
      // its own id in the tree.
      id = R.id.radio_group;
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

      // The id constant is named self like the field; the lookup works the same way as the others.
      id = R.id.self;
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

      id = R.id.spinner_typeOfAreaUnit;
      Spinner spinnerTypeOfAreaUnit = ViewBindings.findChildViewById(rootView, id);
      if (spinnerTypeOfAreaUnit == null) {
        break missingId;
      }

      id = R.id.spinner_typeOfSeason;
      Spinner spinnerTypeOfSeason = ViewBindings.findChildViewById(rootView, id);
      if (spinnerTypeOfSeason == null) {
        break missingId;
      }

      id = R.id.spinnerTypeOfSupport;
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

      id = R.id.tx_area_header;
      AppCompatTextView txAreaHeader = ViewBindings.findChildViewById(rootView, id);
      if (txAreaHeader == null) {
        break missingId;
      }

      id = R.id.txtActivitiesCount;
      TextView txtActivitiesCount = ViewBindings.findChildViewById(rootView, id);
      if (txtActivitiesCount == null) {
        break missingId;
      }

      id = R.id.txtAreaUnit;
      TextView txtAreaUnit = ViewBindings.findChildViewById(rootView, id);
      if (txtAreaUnit == null) {
        break missingId;
      }

      id = R.id.txtCrop;
      TextView txtCrop = ViewBindings.findChildViewById(rootView, id);
      if (txtCrop == null) {
        break missingId;
      }

      id = R.id.txtCropsCount;
      TextView txtCropsCount = ViewBindings.findChildViewById(rootView, id);
      if (txtCropsCount == null) {
        break missingId;
      }

      id = R.id.txtSeason;
      TextView txtSeason = ViewBindings.findChildViewById(rootView, id);
      if (txtSeason == null) {
        break missingId;
      }

      // Last lookup; once it passes, every required view has been found and none of the references
      // is null.
      id = R.id.txtTypeOfSupport;
      TextView txtTypeOfSupport = ViewBindings.findChildViewById(rootView, id);
      if (txtTypeOfSupport == null) {
        break missingId;
      }

      // The cast of rootView happens only after all lookups succeed, so a root that is not a
      // ConstraintLayout throws ClassCastException here, not the missing-id error. Arguments must
      // keep the constructor's parameter order.
      return new FragmentLivelihoodVoIfBinding((ConstraintLayout) rootView, btnAdd, btnAddActivity,
          btnAddNonShg, btnBack, btnSave, clickableOverlay, edtActivityOther, edtArea, edtHead,
          edtMember, edtName, edtNumber, edtSupportOther, layoutActivity, layoutActivityType,
          layoutCategoryOfSupport, layoutNonShg, layoutTypeOfAreaUnit, layoutTypeOfSeason,
          layoutTypeOfSupport, personIcon, radioExisting, radioGroup, radioNew, radioNewOrExisting,
          radioNo, radioYes, recyclerActivities, recyclerMembers, requiredSignHoh,
          requiredSignMem, requiredSignWname, requiredSignWno, self, spinnerActivity,
          spinnerActivityType, spinnerCategoryOfSupport, spinnerTypeOfAreaUnit, spinnerTypeOfSeason,
          spinnerTypeOfSupport, tvHohTitle, tvMemberName, tvWardNameTitle, tvWardNoTitle,
          txAreaHeader, txtActivitiesCount, txtAreaUnit, txtCrop, txtCropsCount, txtSeason,
          txtTypeOfSupport);
    }
    // getResourceName turns the int id into the full package:type/entry form, so a missing btn_add
    // is reported with a name ending in :id/btn_add. It throws Resources.NotFoundException if the
    // id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so it passes through inflate to the caller without being declared; it carries
    // only the first missing id, never the full list.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
