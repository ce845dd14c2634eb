/*
 * Binds the layout fragment_livelihood_vo_ahi: a LinearLayout root and its required child views,
 * each exposed as a final public field. Control runs from either inflate overload into bind, which
 * looks up every child by resource ID and only then calls the private constructor. A binding
 * object therefore exists only when all lookups succeeded. When any lookup fails, no object is
 * created and a NullPointerException names the first missing ID. Instances share no state; each
 * one just holds references into one inflated view tree.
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

public final class FragmentLivelihoodVoAhiBinding implements ViewBinding {
  /**
   * The same object passed to bind, cast to LinearLayout there, and handed back unchanged by
   * getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field is final and set once in the constructor, so a reference never changes for
   * the binding's lifetime. Holding the binding also keeps the whole view tree reachable.
   */
  @NonNull
  public final AppCompatButton btnAdd;

  @NonNull
  public final AppCompatButton btnAddActivity;

  /**
   * Typed as a plain TextView despite its name, so callers get only TextView methods here, not the
   * AppCompatButton API the other btn fields have.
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
  public final EditText edtCount;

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
  public final FrameLayout layoutCategoryOfSupport;

  /**
   * The only ConstraintLayout among the fields; bind looks it up under layout_non_shg.
   */
  @NonNull
  public final ConstraintLayout layoutNonShg;

  @NonNull
  public final FrameLayout layoutTypeOfSupport;

  @NonNull
  public final ImageView personIcon;

  @NonNull
  public final RadioButton radioExisting;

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
   * A child LinearLayout found under R.id.self, distinct from rootView, which getRoot returns.
   */
  @NonNull
  public final LinearLayout self;

  @NonNull
  public final Spinner spinnerActivity;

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
  public final TextView txtCount;

  @NonNull
  public final TextView txtLiveStock;

  @NonNull
  public final TextView txtTypeOfSupport;

  private FragmentLivelihoodVoAhiBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnAdd, @NonNull AppCompatButton btnAddActivity,
      @NonNull TextView btnAddNonShg, @NonNull AppCompatButton btnBack,
      @NonNull AppCompatButton btnSave, @NonNull FrameLayout clickableOverlay,
      @NonNull EditText edtActivityOther, @NonNull EditText edtCount, @NonNull EditText edtHead,
      @NonNull EditText edtMember, @NonNull EditText edtName, @NonNull EditText edtNumber,
      @NonNull EditText edtSupportOther, @NonNull FrameLayout layoutActivity,
      @NonNull FrameLayout layoutCategoryOfSupport, @NonNull ConstraintLayout layoutNonShg,
      @NonNull FrameLayout layoutTypeOfSupport, @NonNull ImageView personIcon,
      @NonNull RadioButton radioExisting, @NonNull RadioGroup radioGroup,
      @NonNull RadioButton radioNew, @NonNull RadioGroup radioNewOrExisting,
      @NonNull RadioButton radioNo, @NonNull RadioButton radioYes,
      @NonNull RecyclerView recyclerActivities, @NonNull RecyclerView recyclerMembers,
      @NonNull TextView requiredSignHoh, @NonNull TextView requiredSignMem,
      @NonNull TextView requiredSignWname, @NonNull TextView requiredSignWno,
      @NonNull LinearLayout self, @NonNull Spinner spinnerActivity,
      @NonNull Spinner spinnerCategoryOfSupport, @NonNull Spinner spinnerTypeOfSupport,
      @NonNull AppCompatTextView tvHohTitle, @NonNull AppCompatTextView tvMemberName,
      @NonNull AppCompatTextView tvWardNameTitle, @NonNull AppCompatTextView tvWardNoTitle,
      @NonNull TextView txtActivitiesCount, @NonNull TextView txtCount,
      @NonNull TextView txtLiveStock, @NonNull TextView txtTypeOfSupport) {
    // Plain assignments in parameter order. Adding a view means changing the field, this parameter
    // list, this block and the call in bind together, or values land in the wrong fields.
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnAddActivity = btnAddActivity;
    this.btnAddNonShg = btnAddNonShg;
    this.btnBack = btnBack;
    this.btnSave = btnSave;
    this.clickableOverlay = clickableOverlay;
    this.edtActivityOther = edtActivityOther;
    this.edtCount = edtCount;
    this.edtHead = edtHead;
    this.edtMember = edtMember;
    this.edtName = edtName;
    this.edtNumber = edtNumber;
    this.edtSupportOther = edtSupportOther;
    this.layoutActivity = layoutActivity;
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
    this.spinnerCategoryOfSupport = spinnerCategoryOfSupport;
    this.spinnerTypeOfSupport = spinnerTypeOfSupport;
    this.tvHohTitle = tvHohTitle;
    this.tvMemberName = tvMemberName;
    this.tvWardNameTitle = tvWardNameTitle;
    this.tvWardNoTitle = tvWardNoTitle;
    this.txtActivitiesCount = txtActivitiesCount;
    this.txtCount = txtCount;
    this.txtLiveStock = txtLiveStock;
    this.txtTypeOfSupport = txtTypeOfSupport;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout, so callers can use the root's
   * LinearLayout API without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLivelihoodVoAhiBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no ViewGroup to build LayoutParams from, so the root
    // element's layout_ attributes are not applied. The root is also not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLivelihoodVoAhiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent, when given, only supplies LayoutParams for
    // the root, and attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_livelihood_vo_ahi, parent, false);
    // Precondition: attachToParent true requires a non-null parent, otherwise the addView call
    // throws a NullPointerException. Passing false, as fragments usually do, leaves attaching to
    // the caller.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so a missing view still throws even though root may
    // already sit in parent.
    return bind(root);
  }

  /**
   * Works on any view whose tree holds the required IDs, not only one this class inflated. This
   * lets a caller bind a view that was created elsewhere.
   */
  @NonNull
  public static FragmentLivelihoodVoAhiBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing aborts with its ID.
    int id;
    // A labelled block instead of early returns: each failed lookup breaks out past the return at
    // the end, straight to the code that builds the error message from id.
    missingId: {
      // id is reassigned before each lookup, so after a break it holds exactly the ID that failed.
      // For example, if btn_add exists but btn_add_activity does not, the break carries
      // R.id.btn_add_activity.
      id = R.id.btn_add;
      // findChildViewById searches rootView's descendants and returns a generic type. If a view
      // with this ID exists but is not an AppCompatButton, the assignment throws a
      // ClassCastException rather than breaking to the missing-view error.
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
      TextView btnAddNonShg = ViewBindings.findChildViewById(rootView, id);
      if (btnAddNonShg == null) {
        break missingId;
      }

      // IDs are used exactly as named in the layout, including mixed case such as btn_Back.
      // Renaming an ID in the XML requires the same change in the matching R.id reference here.
      id = R.id.btn_Back;
      AppCompatButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      // Lookups run in field order, so when several views are absent only the earliest is
      // reported. A layout without both btnSave and spinnerActivity fails on btnSave.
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

      id = R.id.edtCount;
      EditText edtCount = ViewBindings.findChildViewById(rootView, id);
      if (edtCount == null) {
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

      id = R.id.layoutCategoryOfSupport;
      FrameLayout layoutCategoryOfSupport = ViewBindings.findChildViewById(rootView, id);
      if (layoutCategoryOfSupport == null) {
        break missingId;
      }

      // Must resolve to a ConstraintLayout specifically. Switching this layout's container type in
      // the XML breaks the assignment even though the ID is still found.
      id = R.id.layout_non_shg;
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

      // This group and radioNewOrExisting below are looked up independently of the RadioButtons.
      // No nesting between them is checked here; only the presence and type of each ID are.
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

      // Both RecyclerViews are only found here, not configured. Any adapter or layout manager has
      // to be set by the code holding the binding before lists can show.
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

      // Looked up among the children, so this ID must belong to a nested view. A match on rootView
      // itself would not count.
      id = R.id.self;
      LinearLayout self = ViewBindings.findChildViewById(rootView, id);
      if (self == null) {
        break missingId;
      }

      // The three Spinners are only located here, not populated. Their adapters and selection
      // listeners come from callers.
      id = R.id.spinnerActivity;
      Spinner spinnerActivity = ViewBindings.findChildViewById(rootView, id);
      if (spinnerActivity == null) {
        break missingId;
      }

      id = R.id.spinnerCategoryOfSupport;
      Spinner spinnerCategoryOfSupport = ViewBindings.findChildViewById(rootView, id);
      if (spinnerCategoryOfSupport == null) {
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

      id = R.id.txtActivitiesCount;
      TextView txtActivitiesCount = ViewBindings.findChildViewById(rootView, id);
      if (txtActivitiesCount == null) {
        break missingId;
      }

      id = R.id.txt_count;
      TextView txtCount = ViewBindings.findChildViewById(rootView, id);
      if (txtCount == null) {
        break missingId;
      }

      id = R.id.txt_liveStock;
      TextView txtLiveStock = ViewBindings.findChildViewById(rootView, id);
      if (txtLiveStock == null) {
        break missingId;
      }

      // The last check. Reaching the return below means all required child views exist with the
      // declared types.
      id = R.id.txtTypeOfSupport;
      TextView txtTypeOfSupport = ViewBindings.findChildViewById(rootView, id);
      if (txtTypeOfSupport == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after every lookup passed. A root of another type
      // therefore throws a ClassCastException here, not the missing-view NullPointerException.
      return new FragmentLivelihoodVoAhiBinding((LinearLayout) rootView, btnAdd, btnAddActivity,
          btnAddNonShg, btnBack, btnSave, clickableOverlay, edtActivityOther, edtCount, edtHead,
          edtMember, edtName, edtNumber, edtSupportOther, layoutActivity, layoutCategoryOfSupport,
          layoutNonShg, layoutTypeOfSupport, personIcon, radioExisting, radioGroup, radioNew,
          radioNewOrExisting, radioNo, radioYes, recyclerActivities, recyclerMembers,
          requiredSignHoh, requiredSignMem, requiredSignWname, requiredSignWno, self,
          spinnerActivity, spinnerCategoryOfSupport, spinnerTypeOfSupport, tvHohTitle, tvMemberName,
          tvWardNameTitle, tvWardNoTitle, txtActivitiesCount, txtCount, txtLiveStock,
          txtTypeOfSupport);
    }
    // Reached only through a break. getResourceName turns the numeric id into package:type/entry
    // form. If txt_count were absent, the text would end in id/txt_count.
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns null. A layout lacking a required view fails at once with this exception,
    // so the lookup code never needs a null check on any field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
