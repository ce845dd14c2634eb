/*
 * Binds the fragment_livelihood_selected_members layout, rooted at a ConstraintLayout, to one
 * object. The object exposes five check boxes, five EditTexts whose IDs carry the same suffixes,
 * navigation buttons, labels, nested containers and two included top bars. inflate produces the
 * view tree, and bind resolves all eighteen child IDs in a fixed order, wrapping the two included
 * bars in their own bindings as it goes. The private constructor is reached only after every
 * lookup succeeds, so every public field is non-null. The first absent ID aborts with a
 * NullPointerException that names it.
 */
package com.brarevia.vprp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarevia.vprp.R;

public final class FragmentLivelihoodSelectedMembersBinding implements ViewBinding {
  /**
   * Root ConstraintLayout. bind casts the passed view to this type, so a root of a different type
   * fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnNext;

  @NonNull
  public final AppCompatButton btnPrevious;

  /**
   * Nothing in this class links a check box to the EditText with the matching name. Any enabling
   * of an EditText, or reading of its text, based on check state must be done by the caller.
   */
  @NonNull
  public final CheckBox chkAnimalHusbandry;

  @NonNull
  public final CheckBox chkCropsFarming;

  @NonNull
  public final CheckBox chkMeNonFarm;

  @NonNull
  public final CheckBox chkNtpf;

  @NonNull
  public final CheckBox chkOtherFarm;

  /**
   * divider is typed as a TextView, so the layout element with this ID must be a TextView or a
   * subclass for the assignment in bind to succeed.
   */
  @NonNull
  public final TextView divider;

  @NonNull
  public final EditText etChkAnimalHusbandry;

  @NonNull
  public final EditText etChkCropsFarming;

  @NonNull
  public final EditText etChkMeNonFarm;

  @NonNull
  public final EditText etChkNtpf;

  @NonNull
  public final EditText etChkOtherFarm;

  /**
   * A ConstraintLayout nested inside the tree, separate from rootView even though both have the
   * same type.
   */
  @NonNull
  public final ConstraintLayout layoutNext;

  @NonNull
  public final LinearLayout linearExisting;

  /**
   * Included bars are kept as binding objects built from the included root found by ID, so their
   * inner views are reached through these fields.
   */
  @NonNull
  public final LayoutVoTopDetailsBinding topBackBar;

  @NonNull
  public final LayoutBasicProfileTopNewThemeBinding topBar;

  @NonNull
  public final TextView tvExistingIncome;

  private FragmentLivelihoodSelectedMembersBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnNext, @NonNull AppCompatButton btnPrevious,
      @NonNull CheckBox chkAnimalHusbandry, @NonNull CheckBox chkCropsFarming,
      @NonNull CheckBox chkMeNonFarm, @NonNull CheckBox chkNtpf, @NonNull CheckBox chkOtherFarm,
      @NonNull TextView divider, @NonNull EditText etChkAnimalHusbandry,
      @NonNull EditText etChkCropsFarming, @NonNull EditText etChkMeNonFarm,
      @NonNull EditText etChkNtpf, @NonNull EditText etChkOtherFarm,
      @NonNull ConstraintLayout layoutNext, @NonNull LinearLayout linearExisting,
      @NonNull LayoutVoTopDetailsBinding topBackBar,
      @NonNull LayoutBasicProfileTopNewThemeBinding topBar, @NonNull TextView tvExistingIncome) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnPrevious = btnPrevious;
    this.chkAnimalHusbandry = chkAnimalHusbandry;
    this.chkCropsFarming = chkCropsFarming;
    this.chkMeNonFarm = chkMeNonFarm;
    this.chkNtpf = chkNtpf;
    this.chkOtherFarm = chkOtherFarm;
    this.divider = divider;
    this.etChkAnimalHusbandry = etChkAnimalHusbandry;
    this.etChkCropsFarming = etChkCropsFarming;
    this.etChkMeNonFarm = etChkMeNonFarm;
    this.etChkNtpf = etChkNtpf;
    this.etChkOtherFarm = etChkOtherFarm;
    this.layoutNext = layoutNext;
    this.linearExisting = linearExisting;
    this.topBackBar = topBackBar;
    this.topBar = topBar;
    this.tvExistingIncome = tvExistingIncome;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLivelihoodSelectedMembersBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is passed here, so the root gets no container layout parameters and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLivelihoodSelectedMembersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the parent only supplies layout parameters. With attachToParent
    // true, addView is called on the parent, which then must be non-null.
    View root = inflater.inflate(R.layout.fragment_livelihood_selected_members, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLivelihoodSelectedMembersBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one leaves the block and is reported.
    int id;
    missingId: {
      // Lookups run in this order, so the first missing view in the sequence is the one reported,
      // even if later ones are missing too.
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

      id = R.id.chkOtherFarm;
      CheckBox chkOtherFarm = ViewBindings.findChildViewById(rootView, id);
      if (chkOtherFarm == null) {
        break missingId;
      }

      id = R.id.divider;
      TextView divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.et_chkAnimalHusbandry;
      EditText etChkAnimalHusbandry = ViewBindings.findChildViewById(rootView, id);
      if (etChkAnimalHusbandry == null) {
        break missingId;
      }

      id = R.id.et_chkCropsFarming;
      EditText etChkCropsFarming = ViewBindings.findChildViewById(rootView, id);
      if (etChkCropsFarming == null) {
        break missingId;
      }

      id = R.id.et_chkMeNonFarm;
      EditText etChkMeNonFarm = ViewBindings.findChildViewById(rootView, id);
      if (etChkMeNonFarm == null) {
        break missingId;
      }

      id = R.id.et_chkNtpf;
      EditText etChkNtpf = ViewBindings.findChildViewById(rootView, id);
      if (etChkNtpf == null) {
        break missingId;
      }

      id = R.id.et_chkOtherFarm;
      EditText etChkOtherFarm = ViewBindings.findChildViewById(rootView, id);
      if (etChkOtherFarm == null) {
        break missingId;
      }

      id = R.id.layout_next;
      ConstraintLayout layoutNext = ViewBindings.findChildViewById(rootView, id);
      if (layoutNext == null) {
        break missingId;
      }

      id = R.id.linearExisting;
      LinearLayout linearExisting = ViewBindings.findChildViewById(rootView, id);
      if (linearExisting == null) {
        break missingId;
      }

      id = R.id.top_back_bar;
      View topBackBar = ViewBindings.findChildViewById(rootView, id);
      if (topBackBar == null) {
        break missingId;
      }
      // This nested binding is created before top_bar is checked. A missing top_bar still throws,
      // and the nested binding already built is simply dropped.
      LayoutVoTopDetailsBinding binding_topBackBar = LayoutVoTopDetailsBinding.bind(topBackBar);

      id = R.id.top_bar;
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      LayoutBasicProfileTopNewThemeBinding binding_topBar = LayoutBasicProfileTopNewThemeBinding.bind(topBar);

      id = R.id.tv_existing_income;
      TextView tvExistingIncome = ViewBindings.findChildViewById(rootView, id);
      if (tvExistingIncome == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameters. Five neighbouring CheckBox
      // arguments and five EditText arguments share a type, so swapping two of them would compile
      // but bind the wrong views.
      return new FragmentLivelihoodSelectedMembersBinding((ConstraintLayout) rootView, btnNext,
          btnPrevious, chkAnimalHusbandry, chkCropsFarming, chkMeNonFarm, chkNtpf, chkOtherFarm,
          divider, etChkAnimalHusbandry, etChkCropsFarming, etChkMeNonFarm, etChkNtpf,
          etChkOtherFarm, layoutNext, linearExisting, binding_topBackBar, binding_topBar,
          tvExistingIncome);
    }
    // Example: if every view up to linearExisting is present but top_back_bar is absent, id is
    // left at R.id.top_back_bar. The message then names top_back_bar, and top_bar and
    // tv_existing_income are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
