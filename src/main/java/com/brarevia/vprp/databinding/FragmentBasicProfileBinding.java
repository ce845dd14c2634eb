/*
 * Turns the fragment_basic_profile layout resource into one object that holds typed references to
 * the form's text fields, spinners, radio groups, buttons and labels, so callers skip repeated id
 * lookups. Control passes from either inflate overload into bind. bind looks up each required id
 * under the root, wraps two nested views in their own binding types, and hands everything to the
 * private constructor. After that the object holds only final references and does no more lookups,
 * so each view keeps its own state. If any lookup finds nothing, bind throws NullPointerException
 * naming that id, so no instance ever has an unset field.
 */
package com.brarevia.vprp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarevia.vprp.R;

/**
 * Final with a private constructor, so bind is the only way to build one, and every field points
 * into the single view tree found under one root. The fields keep those views reachable for as
 * long as the binding object is held.
 */
public final class FragmentBasicProfileBinding implements ViewBinding {
  /**
   * Set from the view passed to bind after a cast to ConstraintLayout, so bind needs a root of
   * exactly that class or the cast throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout basespinnerTC;

  @NonNull
  public final AppCompatButton btnNext;

  @NonNull
  public final AppCompatButton btnPrevious;

  @NonNull
  public final EditText edtAge;

  @NonNull
  public final EditText edtDob;

  @NonNull
  public final EditText edtHead;

  @NonNull
  public final EditText edtJoiningDate;

  @NonNull
  public final EditText edtNumber;

  @NonNull
  public final EditText edtRelationName;

  @NonNull
  public final EditText edtWardName;

  /**
   * Holds the result of LayoutBasicProfileTopNewThemeBinding.bind on the view with id layout, not
   * the view itself, so that view's children are reached through this object rather than through
   * fields of this class.
   */
  @NonNull
  public final LayoutBasicProfileTopNewThemeBinding layout;

  /**
   * Typed as ConstraintLayout whatever its name suggests; the lookup in bind casts to this type,
   * so the view with this id must be a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout linearbasicprofile;

  @NonNull
  public final RadioButton radioFamilyMem;

  /**
   * The groups and the four radio buttons are stored as separate references; this class never
   * links a button to a group, so any grouping comes from the view tree itself.
   */
  @NonNull
  public final RadioGroup radioGroupForest;

  @NonNull
  public final RadioGroup radioGroupSelfBeneficiary;

  @NonNull
  public final RadioButton radioNo;

  @NonNull
  public final RadioButton radioSelf;

  @NonNull
  public final RadioButton radioYes;

  @NonNull
  public final TextView requiredSign;

  @NonNull
  public final TextView requiredSignHead;

  @NonNull
  public final TextView requiredSignHoh;

  @NonNull
  public final TextView requiredSignSc;

  @NonNull
  public final TextView requiredSignWname;

  @NonNull
  public final TextView requiredSignWno;

  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final Spinner spinnerBPL;

  @NonNull
  public final Spinner spinnerEducation;

  @NonNull
  public final Spinner spinnerGender;

  @NonNull
  public final Spinner spinnerMC;

  @NonNull
  public final Spinner spinnerOC;

  @NonNull
  public final Spinner spinnerPipCategory;

  @NonNull
  public final Spinner spinnerRelation;

  @NonNull
  public final Spinner spinnerReligion;

  @NonNull
  public final Spinner spinnerSC;

  @NonNull
  public final Spinner spinnerTC;

  /**
   * Like layout, this keeps the nested binding built from the top_back_bar view, and its inner
   * views are read through that object.
   */
  @NonNull
  public final LayoutVoTopDetailsBinding topBackBar;

  @NonNull
  public final AppCompatTextView tvAgeTitle;

  @NonNull
  public final TextView tvBplTitle;

  @NonNull
  public final AppCompatTextView tvDobTitle;

  @NonNull
  public final TextView tvEducationTitle;

  @NonNull
  public final TextView tvGenderTitle;

  @NonNull
  public final AppCompatTextView tvHeadTitle;

  @NonNull
  public final AppCompatTextView tvHohTitle;

  @NonNull
  public final TextView tvJoiningDateTitle;

  @NonNull
  public final TextView tvMaritalStatusTitle;

  @NonNull
  public final TextView tvOcTitle;

  @NonNull
  public final TextView tvPipCategoryTitle;

  @NonNull
  public final TextView tvRelationNameTitle;

  @NonNull
  public final TextView tvRelationTitle;

  @NonNull
  public final TextView tvReligionTitle;

  @NonNull
  public final TextView tvScTitle;

  @NonNull
  public final TextView tvTcTitle;

  @NonNull
  public final AppCompatTextView tvWardNameTitle;

  @NonNull
  public final AppCompatTextView tvWardNoTitle;

  @NonNull
  public final TextView txtOldAgePension;

  /**
   * Stores each argument unchanged. Many parameters share a type (EditText, Spinner, TextView), so
   * the order of the call in bind must match this list exactly. Two swapped arguments of the same
   * type would still compile but would wire the wrong view to a field.
   */
  private FragmentBasicProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout basespinnerTC, @NonNull AppCompatButton btnNext,
      @NonNull AppCompatButton btnPrevious, @NonNull EditText edtAge, @NonNull EditText edtDob,
      @NonNull EditText edtHead, @NonNull EditText edtJoiningDate, @NonNull EditText edtNumber,
      @NonNull EditText edtRelationName, @NonNull EditText edtWardName,
      @NonNull LayoutBasicProfileTopNewThemeBinding layout,
      @NonNull ConstraintLayout linearbasicprofile, @NonNull RadioButton radioFamilyMem,
      @NonNull RadioGroup radioGroupForest, @NonNull RadioGroup radioGroupSelfBeneficiary,
      @NonNull RadioButton radioNo, @NonNull RadioButton radioSelf, @NonNull RadioButton radioYes,
      @NonNull TextView requiredSign, @NonNull TextView requiredSignHead,
      @NonNull TextView requiredSignHoh, @NonNull TextView requiredSignSc,
      @NonNull TextView requiredSignWname, @NonNull TextView requiredSignWno,
      @NonNull NestedScrollView scroll, @NonNull Spinner spinnerBPL,
      @NonNull Spinner spinnerEducation, @NonNull Spinner spinnerGender, @NonNull Spinner spinnerMC,
      @NonNull Spinner spinnerOC, @NonNull Spinner spinnerPipCategory,
      @NonNull Spinner spinnerRelation, @NonNull Spinner spinnerReligion,
      @NonNull Spinner spinnerSC, @NonNull Spinner spinnerTC,
      @NonNull LayoutVoTopDetailsBinding topBackBar, @NonNull AppCompatTextView tvAgeTitle,
      @NonNull TextView tvBplTitle, @NonNull AppCompatTextView tvDobTitle,
      @NonNull TextView tvEducationTitle, @NonNull TextView tvGenderTitle,
      @NonNull AppCompatTextView tvHeadTitle, @NonNull AppCompatTextView tvHohTitle,
      @NonNull TextView tvJoiningDateTitle, @NonNull TextView tvMaritalStatusTitle,
      @NonNull TextView tvOcTitle, @NonNull TextView tvPipCategoryTitle,
      @NonNull TextView tvRelationNameTitle, @NonNull TextView tvRelationTitle,
      @NonNull TextView tvReligionTitle, @NonNull TextView tvScTitle, @NonNull TextView tvTcTitle,
      @NonNull AppCompatTextView tvWardNameTitle, @NonNull AppCompatTextView tvWardNoTitle,
      @NonNull TextView txtOldAgePension) {
    this.rootView = rootView;
    this.basespinnerTC = basespinnerTC;
    this.btnNext = btnNext;
    this.btnPrevious = btnPrevious;
    this.edtAge = edtAge;
    this.edtDob = edtDob;
    this.edtHead = edtHead;
    this.edtJoiningDate = edtJoiningDate;
    this.edtNumber = edtNumber;
    this.edtRelationName = edtRelationName;
    this.edtWardName = edtWardName;
    this.layout = layout;
    this.linearbasicprofile = linearbasicprofile;
    this.radioFamilyMem = radioFamilyMem;
    this.radioGroupForest = radioGroupForest;
    this.radioGroupSelfBeneficiary = radioGroupSelfBeneficiary;
    this.radioNo = radioNo;
    this.radioSelf = radioSelf;
    this.radioYes = radioYes;
    this.requiredSign = requiredSign;
    this.requiredSignHead = requiredSignHead;
    this.requiredSignHoh = requiredSignHoh;
    this.requiredSignSc = requiredSignSc;
    this.requiredSignWname = requiredSignWname;
    this.requiredSignWno = requiredSignWno;
    this.scroll = scroll;
    this.spinnerBPL = spinnerBPL;
    this.spinnerEducation = spinnerEducation;
    this.spinnerGender = spinnerGender;
    this.spinnerMC = spinnerMC;
    this.spinnerOC = spinnerOC;
    this.spinnerPipCategory = spinnerPipCategory;
    this.spinnerRelation = spinnerRelation;
    this.spinnerReligion = spinnerReligion;
    this.spinnerSC = spinnerSC;
    this.spinnerTC = spinnerTC;
    this.topBackBar = topBackBar;
    this.tvAgeTitle = tvAgeTitle;
    this.tvBplTitle = tvBplTitle;
    this.tvDobTitle = tvDobTitle;
    this.tvEducationTitle = tvEducationTitle;
    this.tvGenderTitle = tvGenderTitle;
    this.tvHeadTitle = tvHeadTitle;
    this.tvHohTitle = tvHohTitle;
    this.tvJoiningDateTitle = tvJoiningDateTitle;
    this.tvMaritalStatusTitle = tvMaritalStatusTitle;
    this.tvOcTitle = tvOcTitle;
    this.tvPipCategoryTitle = tvPipCategoryTitle;
    this.tvRelationNameTitle = tvRelationNameTitle;
    this.tvRelationTitle = tvRelationTitle;
    this.tvReligionTitle = tvReligionTitle;
    this.tvScTitle = tvScTitle;
    this.tvTcTitle = tvTcTitle;
    this.tvWardNameTitle = tvWardNameTitle;
    this.tvWardNoTitle = tvWardNoTitle;
    this.txtOldAgePension = txtOldAgePension;
  }

  /**
   * Returns the same view object that bind received, with no copy or new inflation, so it is the
   * view a caller adds to or returns from its container.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for a call with no parent. With a null parent, LayoutInflater cannot build
   * LayoutParams for the root, so the root's layout_width and layout_height attributes do not
   * apply until it is added to a container.
   */
  @NonNull
  public static FragmentBasicProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent with a parent adds the new root to that parent. A false one only uses
   * the parent to shape the root's LayoutParams and leaves it detached.
   */
  @NonNull
  public static FragmentBasicProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attaching, even when the caller asked for it, so the inflater
    // returns the layout's own root and not the parent. The attach then happens by hand below, and
    // bind always gets the right view.
    View root = inflater.inflate(R.layout.fragment_basic_profile, parent, false);
    // Example: inflate(inflater, container, true) inflates the layout with LayoutParams of
    // container's type, appends the root as container's last child, and then binds it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach. The lookups search only below the root, so adding it to a
    // parent does not change which views are found.
    return bind(root);
  }

  /**
   * Also usable on a root inflated some other way, as long as its subtree holds every required id.
   * Each call searches the tree again and returns a new instance, so two calls on one root give
   * two objects that share the same views.
   */
  @NonNull
  public static FragmentBasicProfileBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int id;
    // The success path returns from inside this labeled block. Any break falls through to the
    // lines after it, where id still holds the last id tried. Ids are checked in the listed order,
    // so only the first missing one is reported: if both btnNext and scroll are absent, the
    // message names btnNext alone.
    missingId: {
      id = R.id.basespinnerTC;
      // findChildViewById searches the children of rootView, not rootView itself, and its generic
      // result is cast to this local's type. A view with this id but of another class throws
      // ClassCastException here instead of the missing-view error.
      FrameLayout basespinnerTC = ViewBindings.findChildViewById(rootView, id);
      if (basespinnerTC == null) {
        break missingId;
      }

      id = R.id.btnNext;
      AppCompatButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btnPrevious;
      AppCompatButton btnPrevious = ViewBindings.findChildViewById(rootView, id);
      if (btnPrevious == null) {
        break missingId;
      }

      id = R.id.edt_age;
      EditText edtAge = ViewBindings.findChildViewById(rootView, id);
      if (edtAge == null) {
        break missingId;
      }

      id = R.id.edt_dob;
      EditText edtDob = ViewBindings.findChildViewById(rootView, id);
      if (edtDob == null) {
        break missingId;
      }

      id = R.id.edt_head;
      EditText edtHead = ViewBindings.findChildViewById(rootView, id);
      if (edtHead == null) {
        break missingId;
      }

      id = R.id.edt_joining_date;
      EditText edtJoiningDate = ViewBindings.findChildViewById(rootView, id);
      if (edtJoiningDate == null) {
        break missingId;
      }

      id = R.id.edt_number;
      EditText edtNumber = ViewBindings.findChildViewById(rootView, id);
      if (edtNumber == null) {
        break missingId;
      }

      id = R.id.edt_relation_name;
      EditText edtRelationName = ViewBindings.findChildViewById(rootView, id);
      if (edtRelationName == null) {
        break missingId;
      }

      id = R.id.edt_ward_name;
      EditText edtWardName = ViewBindings.findChildViewById(rootView, id);
      if (edtWardName == null) {
        break missingId;
      }

      id = R.id.layout;
      // Taken as a plain View because only the nested binding below needs its contents.
      View layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }
      // The nested bind runs right away, before the lookups that follow, so its own checks happen
      // first. If a later lookup then fails, this nested binding object is dropped along with the
      // rest.
      LayoutBasicProfileTopNewThemeBinding binding_layout = LayoutBasicProfileTopNewThemeBinding.bind(layout);

      id = R.id.linearbasicprofile;
      ConstraintLayout linearbasicprofile = ViewBindings.findChildViewById(rootView, id);
      if (linearbasicprofile == null) {
        break missingId;
      }

      id = R.id.radio_familyMem;
      RadioButton radioFamilyMem = ViewBindings.findChildViewById(rootView, id);
      if (radioFamilyMem == null) {
        break missingId;
      }

      id = R.id.radioGroupForest;
      RadioGroup radioGroupForest = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupForest == null) {
        break missingId;
      }

      id = R.id.radioGroupSelfBeneficiary;
      RadioGroup radioGroupSelfBeneficiary = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupSelfBeneficiary == null) {
        break missingId;
      }

      id = R.id.radio_no;
      RadioButton radioNo = ViewBindings.findChildViewById(rootView, id);
      if (radioNo == null) {
        break missingId;
      }

      id = R.id.radio_self;
      RadioButton radioSelf = ViewBindings.findChildViewById(rootView, id);
      if (radioSelf == null) {
        break missingId;
      }

      id = R.id.radio_yes;
      RadioButton radioYes = ViewBindings.findChildViewById(rootView, id);
      if (radioYes == null) {
        break missingId;
      }

      id = R.id.required_sign;
      TextView requiredSign = ViewBindings.findChildViewById(rootView, id);
      if (requiredSign == null) {
        break missingId;
      }

      id = R.id.required_sign_head;
      TextView requiredSignHead = ViewBindings.findChildViewById(rootView, id);
      if (requiredSignHead == null) {
        break missingId;
      }

      id = R.id.required_sign_hoh;
      TextView requiredSignHoh = ViewBindings.findChildViewById(rootView, id);
      if (requiredSignHoh == null) {
        break missingId;
      }

      id = R.id.required_sign_sc;
      TextView requiredSignSc = ViewBindings.findChildViewById(rootView, id);
      if (requiredSignSc == null) {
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

      id = R.id.spinnerBPL;
      Spinner spinnerBPL = ViewBindings.findChildViewById(rootView, id);
      if (spinnerBPL == null) {
        break missingId;
      }

      id = R.id.spinnerEducation;
      Spinner spinnerEducation = ViewBindings.findChildViewById(rootView, id);
      if (spinnerEducation == null) {
        break missingId;
      }

      id = R.id.spinnerGender;
      Spinner spinnerGender = ViewBindings.findChildViewById(rootView, id);
      if (spinnerGender == null) {
        break missingId;
      }

      id = R.id.spinnerMC;
      Spinner spinnerMC = ViewBindings.findChildViewById(rootView, id);
      if (spinnerMC == null) {
        break missingId;
      }

      id = R.id.spinnerOC;
      Spinner spinnerOC = ViewBindings.findChildViewById(rootView, id);
      if (spinnerOC == null) {
        break missingId;
      }

      id = R.id.spinnerPipCategory;
      Spinner spinnerPipCategory = ViewBindings.findChildViewById(rootView, id);
      if (spinnerPipCategory == null) {
        break missingId;
      }

      id = R.id.spinnerRelation;
      Spinner spinnerRelation = ViewBindings.findChildViewById(rootView, id);
      if (spinnerRelation == null) {
        break missingId;
      }

      id = R.id.spinnerReligion;
      Spinner spinnerReligion = ViewBindings.findChildViewById(rootView, id);
      if (spinnerReligion == null) {
        break missingId;
      }

      id = R.id.spinnerSC;
      Spinner spinnerSC = ViewBindings.findChildViewById(rootView, id);
      if (spinnerSC == null) {
        break missingId;
      }

      id = R.id.spinnerTC;
      Spinner spinnerTC = ViewBindings.findChildViewById(rootView, id);
      if (spinnerTC == null) {
        break missingId;
      }

      id = R.id.top_back_bar;
      // Like layout: found as a plain View and turned at once into its own binding type.
      View topBackBar = ViewBindings.findChildViewById(rootView, id);
      if (topBackBar == null) {
        break missingId;
      }
      LayoutVoTopDetailsBinding binding_topBackBar = LayoutVoTopDetailsBinding.bind(topBackBar);

      id = R.id.tv_age_title;
      AppCompatTextView tvAgeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAgeTitle == null) {
        break missingId;
      }

      id = R.id.tv_bpl_title;
      TextView tvBplTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBplTitle == null) {
        break missingId;
      }

      id = R.id.tv_dob_title;
      AppCompatTextView tvDobTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDobTitle == null) {
        break missingId;
      }

      id = R.id.tv_education_title;
      TextView tvEducationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEducationTitle == null) {
        break missingId;
      }

      id = R.id.tv_gender_title;
      TextView tvGenderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGenderTitle == null) {
        break missingId;
      }

      id = R.id.tv_head_title;
      AppCompatTextView tvHeadTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHeadTitle == null) {
        break missingId;
      }

      id = R.id.tv_hoh_title;
      AppCompatTextView tvHohTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHohTitle == null) {
        break missingId;
      }

      id = R.id.tv_joining_date_title;
      TextView tvJoiningDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvJoiningDateTitle == null) {
        break missingId;
      }

      id = R.id.tv_marital_status_title;
      TextView tvMaritalStatusTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMaritalStatusTitle == null) {
        break missingId;
      }

      id = R.id.tv_oc_title;
      TextView tvOcTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOcTitle == null) {
        break missingId;
      }

      id = R.id.tv_pip_category_title;
      TextView tvPipCategoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPipCategoryTitle == null) {
        break missingId;
      }

      id = R.id.tv_relation_name_title;
      TextView tvRelationNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRelationNameTitle == null) {
        break missingId;
      }

      id = R.id.tv_relation_title;
      TextView tvRelationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRelationTitle == null) {
        break missingId;
      }

      id = R.id.tv_religion_title;
      TextView tvReligionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvReligionTitle == null) {
        break missingId;
      }

      id = R.id.tv_sc_title;
      TextView tvScTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvScTitle == null) {
        break missingId;
      }

      id = R.id.tv_tc_title;
      TextView tvTcTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTcTitle == null) {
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

      id = R.id.txtOldAgePension;
      TextView txtOldAgePension = ViewBindings.findChildViewById(rootView, id);
      if (txtOldAgePension == null) {
        break missingId;
      }

      // Reached only when every lookup above found a view. The root is cast to ConstraintLayout
      // here, after all lookups, so a wrong root class surfaces only when nothing is missing.
      return new FragmentBasicProfileBinding((ConstraintLayout) rootView, basespinnerTC, btnNext,
          btnPrevious, edtAge, edtDob, edtHead, edtJoiningDate, edtNumber, edtRelationName,
          edtWardName, binding_layout, linearbasicprofile, radioFamilyMem, radioGroupForest,
          radioGroupSelfBeneficiary, radioNo, radioSelf, radioYes, requiredSign, requiredSignHead,
          requiredSignHoh, requiredSignSc, requiredSignWname, requiredSignWno, scroll, spinnerBPL,
          spinnerEducation, spinnerGender, spinnerMC, spinnerOC, spinnerPipCategory, spinnerRelation,
          spinnerReligion, spinnerSC, spinnerTC, binding_topBackBar, tvAgeTitle, tvBplTitle,
          tvDobTitle, tvEducationTitle, tvGenderTitle, tvHeadTitle, tvHohTitle, tvJoiningDateTitle,
          tvMaritalStatusTitle, tvOcTitle, tvPipCategoryTitle, tvRelationNameTitle, tvRelationTitle,
          tvReligionTitle, tvScTitle, tvTcTitle, tvWardNameTitle, tvWardNoTitle, txtOldAgePension);
    }
    // id always holds one of the R.id constants assigned above, so getResourceName can resolve it.
    // It returns the full name in package:type/entry form, which makes the message point at one
    // specific view id.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException, so callers of bind and inflate declare nothing. Any of
    // them fails the same way when the view tree lacks an id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
