/*
 * Holds direct references to the views of the fragment_credit_profile layout so callers can reach
 * them without their own id lookups. Callers get an instance from inflate, which builds the view
 * tree, or from bind, which wraps a tree that already exists. Both paths end in bind, which
 * resolves every id under the root and fails on the first one it cannot find. Each field is then
 * fixed for the life of the object, and the root is exposed through getRoot. Two of the fields
 * wrap included sub-layouts in their own binding classes instead of holding plain views.
 */
package com.brarevia.vprp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarevia.vprp.R;

/**
 * Every reference is final and is set once in the private constructor, so bind is the only place
 * where a complete instance can be made.
 */
@SuppressWarnings("ALL")
public final class FragmentCreditProfileBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot; bind casts the root to ConstraintLayout, so a root of
   * any other type fails with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnNext;

  @NonNull
  public final AppCompatButton btnPrevious;

  /**
   * Each CheckBox field and each EditText field is a separate required view with its own id;
   * nothing in this class links a check box to a text field.
   */
  @NonNull
  public final CheckBox chkAgriPacs;

  @NonNull
  public final CheckBox chkAnimalHusbandry;

  @NonNull
  public final CheckBox chkCropsFarming;

  @NonNull
  public final CheckBox chkInformalSources;

  @NonNull
  public final CheckBox chkMeNonFarm;

  @NonNull
  public final CheckBox chkNtpf;

  @NonNull
  public final CheckBox chkOther;

  @NonNull
  public final CheckBox chkOtherFarm;

  @NonNull
  public final CheckBox chkOtherNbfcMicro;

  @NonNull
  public final CheckBox chkSHG;

  @NonNull
  public final CheckBox chkSHGBankLinkage;

  /**
   * Field names are the layout ids in camel case with underscores dropped, so the id divider_2
   * becomes divider2 and et_chkSHG becomes etChkSHG.
   */
  @NonNull
  public final TextView divider;

  @NonNull
  public final TextView divider2;

  @NonNull
  public final TextView divider3;

  @NonNull
  public final TextView divider4;

  @NonNull
  public final EditText edtInterestRate;

  @NonNull
  public final EditText edtOther;

  @NonNull
  public final EditText etChkAgriPacs;

  @NonNull
  public final EditText etChkInformalSources;

  @NonNull
  public final EditText etChkOther;

  @NonNull
  public final EditText etChkOtherNbfcMicro;

  @NonNull
  public final EditText etChkSHG;

  @NonNull
  public final EditText etChkSHGBankLinkage;

  @NonNull
  public final ConstraintLayout layoutNext;

  @NonNull
  public final LinearLayout layoutOtherViews;

  /**
   * The RadioGroup and the two RadioButton fields are bound separately, so callers can read the
   * checked button either from the group or from each button.
   */
  @NonNull
  public final RadioGroup radioChoice;

  @NonNull
  public final RadioButton radioNo;

  @NonNull
  public final RadioButton radioYes;

  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final Spinner spinnerCreditRange;

  /**
   * Holds a binding object, not a View: bind finds the included view by id and wraps it with the
   * nested binding's own bind.
   */
  @NonNull
  public final LayoutVoTopDetailsBinding topBackBar;

  /**
   * Same pattern as topBackBar, wrapping the view found under the top_bar id.
   */
  @NonNull
  public final LayoutBasicProfileTopNewThemeBinding topBar;

  @NonNull
  public final TextView tvTotalAmt;

  /**
   * Receives views that bind has already checked for null, which is why every parameter can be
   * marked NonNull without checks here.
   */
  private FragmentCreditProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnNext, @NonNull AppCompatButton btnPrevious,
      @NonNull CheckBox chkAgriPacs, @NonNull CheckBox chkAnimalHusbandry,
      @NonNull CheckBox chkCropsFarming, @NonNull CheckBox chkInformalSources,
      @NonNull CheckBox chkMeNonFarm, @NonNull CheckBox chkNtpf, @NonNull CheckBox chkOther,
      @NonNull CheckBox chkOtherFarm, @NonNull CheckBox chkOtherNbfcMicro,
      @NonNull CheckBox chkSHG, @NonNull CheckBox chkSHGBankLinkage, @NonNull TextView divider,
      @NonNull TextView divider2, @NonNull TextView divider3, @NonNull TextView divider4,
      @NonNull EditText edtInterestRate, @NonNull EditText edtOther, @NonNull EditText etChkAgriPacs,
      @NonNull EditText etChkInformalSources, @NonNull EditText etChkOther,
      @NonNull EditText etChkOtherNbfcMicro, @NonNull EditText etChkSHG,
      @NonNull EditText etChkSHGBankLinkage, @NonNull ConstraintLayout layoutNext,
      @NonNull LinearLayout layoutOtherViews, @NonNull RadioGroup radioChoice,
      @NonNull RadioButton radioNo, @NonNull RadioButton radioYes, @NonNull NestedScrollView scroll,
      @NonNull Spinner spinnerCreditRange, @NonNull LayoutVoTopDetailsBinding topBackBar,
      @NonNull LayoutBasicProfileTopNewThemeBinding topBar, @NonNull TextView tvTotalAmt) {
    // Plain field assignments; the constructor makes no lookups and does no validation of its own.
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnPrevious = btnPrevious;
    this.chkAgriPacs = chkAgriPacs;
    this.chkAnimalHusbandry = chkAnimalHusbandry;
    this.chkCropsFarming = chkCropsFarming;
    this.chkInformalSources = chkInformalSources;
    this.chkMeNonFarm = chkMeNonFarm;
    this.chkNtpf = chkNtpf;
    this.chkOther = chkOther;
    this.chkOtherFarm = chkOtherFarm;
    this.chkOtherNbfcMicro = chkOtherNbfcMicro;
    this.chkSHG = chkSHG;
    this.chkSHGBankLinkage = chkSHGBankLinkage;
    this.divider = divider;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.edtInterestRate = edtInterestRate;
    this.edtOther = edtOther;
    this.etChkAgriPacs = etChkAgriPacs;
    this.etChkInformalSources = etChkInformalSources;
    this.etChkOther = etChkOther;
    this.etChkOtherNbfcMicro = etChkOtherNbfcMicro;
    this.etChkSHG = etChkSHG;
    this.etChkSHGBankLinkage = etChkSHGBankLinkage;
    this.layoutNext = layoutNext;
    this.layoutOtherViews = layoutOtherViews;
    this.radioChoice = radioChoice;
    this.radioNo = radioNo;
    this.radioYes = radioYes;
    this.scroll = scroll;
    this.spinnerCreditRange = spinnerCreditRange;
    this.topBackBar = topBackBar;
    this.topBar = topBar;
    this.tvTotalAmt = tvTotalAmt;
  }

  /**
   * Returns the same ConstraintLayout instance that was passed to bind, which is the view a
   * fragment would hand back as its content.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the new tree is not attached anywhere and its layout
   * parameters are not resolved against a parent.
   */
  @NonNull
  public static FragmentCreditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because it is used directly in
   * parent.addView.
   */
  @NonNull
  public static FragmentCreditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot set to false even when attachment is requested, so inflate always
    // returns the layout's own root rather than the parent; attaching happens afterwards.
    View root = inflater.inflate(R.layout.fragment_credit_profile, parent, false);
    // With false, the caller must add getRoot to a container itself, as a fragment does when it
    // returns it from its view creation.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree whose root is a ConstraintLayout and contains every required id below
   * it; lookups go through ViewBindings.findChildViewById rather than calling findViewById on the
   * root directly.
   */
  @NonNull
  public static FragmentCreditProfileBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    // The labeled block lets a single break skip the rest of the lookups and the constructor call,
    // landing on the error path with id still set.
    missingId: {
      // id is overwritten before each lookup, so when a break happens it holds the id of the view
      // that was just found to be null.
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

      id = R.id.chkAgriPacs;
      CheckBox chkAgriPacs = ViewBindings.findChildViewById(rootView, id);
      if (chkAgriPacs == null) {
        break missingId;
      }

      id = R.id.chkAnimalHusbandry;
      CheckBox chkAnimalHusbandry = ViewBindings.findChildViewById(rootView, id);
      if (chkAnimalHusbandry == null) {
        break missingId;
      }

      id = R.id.chkCropsFarming;
      CheckBox chkCropsFarming = ViewBindings.findChildViewById(rootView, id);
      if (chkCropsFarming == null) {
        break missingId;
      }

      id = R.id.chkInformalSources;
      CheckBox chkInformalSources = ViewBindings.findChildViewById(rootView, id);
      if (chkInformalSources == null) {
        break missingId;
      }

      id = R.id.chkMeNonFarm;
      CheckBox chkMeNonFarm = ViewBindings.findChildViewById(rootView, id);
      if (chkMeNonFarm == null) {
        break missingId;
      }

      id = R.id.chkNtpf;
      CheckBox chkNtpf = ViewBindings.findChildViewById(rootView, id);
      if (chkNtpf == null) {
        break missingId;
      }

      id = R.id.chkOther;
      CheckBox chkOther = ViewBindings.findChildViewById(rootView, id);
      if (chkOther == null) {
        break missingId;
      }

      id = R.id.chkOtherFarm;
      CheckBox chkOtherFarm = ViewBindings.findChildViewById(rootView, id);
      if (chkOtherFarm == null) {
        break missingId;
      }

      id = R.id.chkOtherNbfcMicro;
      CheckBox chkOtherNbfcMicro = ViewBindings.findChildViewById(rootView, id);
      if (chkOtherNbfcMicro == null) {
        break missingId;
      }

      id = R.id.chkSHG;
      CheckBox chkSHG = ViewBindings.findChildViewById(rootView, id);
      if (chkSHG == null) {
        break missingId;
      }

      id = R.id.chkSHGBankLinkage;
      CheckBox chkSHGBankLinkage = ViewBindings.findChildViewById(rootView, id);
      if (chkSHGBankLinkage == null) {
        break missingId;
      }

      id = R.id.divider;
      TextView divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Lookups follow the field order, not the order of views in the layout; if both divider_2
      // and scroll were absent, the message would name divider_2, because it is checked first.
      id = R.id.divider_2;
      TextView divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider_3;
      TextView divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.divider_4;
      TextView divider4 = ViewBindings.findChildViewById(rootView, id);
      if (divider4 == null) {
        break missingId;
      }

      id = R.id.edtInterestRate;
      EditText edtInterestRate = ViewBindings.findChildViewById(rootView, id);
      if (edtInterestRate == null) {
        break missingId;
      }

      id = R.id.edtOther;
      EditText edtOther = ViewBindings.findChildViewById(rootView, id);
      if (edtOther == null) {
        break missingId;
      }

      // The et_ prefixed ids are looked up the same way as the rest; each one is required, whether
      // or not it is shown on screen.
      id = R.id.et_chkAgriPacs;
      EditText etChkAgriPacs = ViewBindings.findChildViewById(rootView, id);
      if (etChkAgriPacs == null) {
        break missingId;
      }

      id = R.id.et_chkInformalSources;
      EditText etChkInformalSources = ViewBindings.findChildViewById(rootView, id);
      if (etChkInformalSources == null) {
        break missingId;
      }

      id = R.id.et_chkOther;
      EditText etChkOther = ViewBindings.findChildViewById(rootView, id);
      if (etChkOther == null) {
        break missingId;
      }

      id = R.id.et_chkOtherNbfcMicro;
      EditText etChkOtherNbfcMicro = ViewBindings.findChildViewById(rootView, id);
      if (etChkOtherNbfcMicro == null) {
        break missingId;
      }

      id = R.id.et_chkSHG;
      EditText etChkSHG = ViewBindings.findChildViewById(rootView, id);
      if (etChkSHG == null) {
        break missingId;
      }

      id = R.id.et_chkSHGBankLinkage;
      EditText etChkSHGBankLinkage = ViewBindings.findChildViewById(rootView, id);
      if (etChkSHGBankLinkage == null) {
        break missingId;
      }

      // Checks only that a view exists for the id; if the view has a different type from the
      // declared local, the failure is a ClassCastException, not the missing-view error.
      id = R.id.layout_next;
      ConstraintLayout layoutNext = ViewBindings.findChildViewById(rootView, id);
      if (layoutNext == null) {
        break missingId;
      }

      id = R.id.layoutOtherViews;
      LinearLayout layoutOtherViews = ViewBindings.findChildViewById(rootView, id);
      if (layoutOtherViews == null) {
        break missingId;
      }

      id = R.id.radioChoice;
      RadioGroup radioChoice = ViewBindings.findChildViewById(rootView, id);
      if (radioChoice == null) {
        break missingId;
      }

      id = R.id.radioNo;
      RadioButton radioNo = ViewBindings.findChildViewById(rootView, id);
      if (radioNo == null) {
        break missingId;
      }

      id = R.id.radioYes;
      RadioButton radioYes = ViewBindings.findChildViewById(rootView, id);
      if (radioYes == null) {
        break missingId;
      }

      id = R.id.scroll;
      NestedScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.spinnerCreditRange;
      Spinner spinnerCreditRange = ViewBindings.findChildViewById(rootView, id);
      if (spinnerCreditRange == null) {
        break missingId;
      }

      // Looked up as a plain View because it is only handed to the nested binding, which does its
      // own lookups inside it.
      id = R.id.top_back_bar;
      View topBackBar = ViewBindings.findChildViewById(rootView, id);
      if (topBackBar == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so the sub-layout is bound even if a later required
      // view turns out to be missing.
      LayoutVoTopDetailsBinding binding_topBackBar = LayoutVoTopDetailsBinding.bind(topBackBar);

      id = R.id.top_bar;
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      // Like binding_topBackBar, this is stored instead of the raw topBar view, so callers reach
      // its children through this nested object.
      LayoutBasicProfileTopNewThemeBinding binding_topBar = LayoutBasicProfileTopNewThemeBinding.bind(topBar);

      id = R.id.tv_total_amt;
      TextView tvTotalAmt = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAmt == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast of rootView here is where a root that
      // is not a ConstraintLayout fails.
      return new FragmentCreditProfileBinding((ConstraintLayout) rootView, btnNext, btnPrevious,
          chkAgriPacs, chkAnimalHusbandry, chkCropsFarming, chkInformalSources, chkMeNonFarm,
          chkNtpf, chkOther, chkOtherFarm, chkOtherNbfcMicro, chkSHG, chkSHGBankLinkage, divider,
          divider2, divider3, divider4, edtInterestRate, edtOther, etChkAgriPacs,
          etChkInformalSources, etChkOther, etChkOtherNbfcMicro, etChkSHG, etChkSHGBankLinkage,
          layoutNext, layoutOtherViews, radioChoice, radioNo, radioYes, scroll, spinnerCreditRange,
          binding_topBackBar, binding_topBar, tvTotalAmt);
    }
    // Turns the numeric id into its resource name for the message. For example, a missing
    // tv_total_amt is reported by its full name, such as the package, the type id and
    // tv_total_amt, rather than as a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Uses NullPointerException to report a missing view. The break can only happen when a lookup
    // returns null, so this throw always names the first missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
