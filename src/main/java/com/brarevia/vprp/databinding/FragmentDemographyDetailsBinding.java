/*
 * Binds the fragment_demography_details layout to typed fields: two navigation buttons, a radio
 * group with two radio buttons, three spinners with their title text views, further text views and
 * one included header bound as a nested binding. inflate creates the view tree from the layout
 * resource and hands its root to bind. bind resolves every id in a fixed order and passes the
 * results to the private constructor. Every view is required, so a layout edit that drops or
 * renames any of these ids fails at bind time with a NullPointerException naming the first missing
 * id.
 */
package com.brarevia.vprp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarevia.vprp.R;

public final class FragmentDemographyDetailsBinding implements ViewBinding {
  /**
   * Root of the inflated tree, private and returned by getRoot as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by its own id, independently of spinnerTC; bind does not check how the two relate in the
   * layout.
   */
  @NonNull
  public final FrameLayout basespinnerTC;

  @NonNull
  public final AppCompatButton btnNext;

  @NonNull
  public final AppCompatButton btnPrevious;

  /**
   * Nested binding for the include whose id is layout; that include's own views are reached
   * through this object.
   */
  @NonNull
  public final LayoutBasicProfileTopDetailsBinding layout;

  /**
   * The group and the two radio buttons below are separate lookups; bind does not check that
   * radioNo and radioYes sit inside this group.
   */
  @NonNull
  public final RadioGroup radioGroupSelfBeneficiary;

  @NonNull
  public final RadioButton radioNo;

  @NonNull
  public final RadioButton radioYes;

  @NonNull
  public final TextView requiredSignSc;

  @NonNull
  public final Spinner spinnerOC;

  @NonNull
  public final Spinner spinnerSC;

  @NonNull
  public final Spinner spinnerTC;

  @NonNull
  public final TextView tvOcTitle;

  @NonNull
  public final TextView tvScTitle;

  @NonNull
  public final TextView tvTcTitle;

  @NonNull
  public final TextView txtOldAgePension;

  /**
   * Private, so instances come only from bind; several parameters share a type (three Spinners,
   * five TextViews), so the argument order in bind must match this list, because a swap still
   * compiles.
   */
  private FragmentDemographyDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout basespinnerTC, @NonNull AppCompatButton btnNext,
      @NonNull AppCompatButton btnPrevious, @NonNull LayoutBasicProfileTopDetailsBinding layout,
      @NonNull RadioGroup radioGroupSelfBeneficiary, @NonNull RadioButton radioNo,
      @NonNull RadioButton radioYes, @NonNull TextView requiredSignSc, @NonNull Spinner spinnerOC,
      @NonNull Spinner spinnerSC, @NonNull Spinner spinnerTC, @NonNull TextView tvOcTitle,
      @NonNull TextView tvScTitle, @NonNull TextView tvTcTitle, @NonNull TextView txtOldAgePension) {
    this.rootView = rootView;
    this.basespinnerTC = basespinnerTC;
    this.btnNext = btnNext;
    this.btnPrevious = btnPrevious;
    this.layout = layout;
    this.radioGroupSelfBeneficiary = radioGroupSelfBeneficiary;
    this.radioNo = radioNo;
    this.radioYes = radioYes;
    this.requiredSignSc = requiredSignSc;
    this.spinnerOC = spinnerOC;
    this.spinnerSC = spinnerSC;
    this.spinnerTC = spinnerTC;
    this.tvOcTitle = tvOcTitle;
    this.tvScTitle = tvScTitle;
    this.tvTcTitle = tvTcTitle;
    this.txtOldAgePension = txtOldAgePension;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDemographyDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no parent layout parameters apply and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDemographyDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so the inflater uses parent only for layout parameters and
    // addView does the attaching; with attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.fragment_demography_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDemographyDetailsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id left in "id" for the error below.
    int id;
    missingId: {
      id = R.id.basespinnerTC;
      // Lookups run in this order and the first miss is reported: if both btnNext and
      // txtOldAgePension were absent, the message would name btnNext.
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

      id = R.id.layout;
      View layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so a view missing inside the include
      // throws from LayoutBasicProfileTopDetailsBinding.bind before radioGroupSelfBeneficiary is
      // checked.
      LayoutBasicProfileTopDetailsBinding binding_layout = LayoutBasicProfileTopDetailsBinding.bind(layout);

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

      id = R.id.radio_yes;
      RadioButton radioYes = ViewBindings.findChildViewById(rootView, id);
      if (radioYes == null) {
        break missingId;
      }

      id = R.id.required_sign_sc;
      TextView requiredSignSc = ViewBindings.findChildViewById(rootView, id);
      if (requiredSignSc == null) {
        break missingId;
      }

      id = R.id.spinnerOC;
      Spinner spinnerOC = ViewBindings.findChildViewById(rootView, id);
      if (spinnerOC == null) {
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

      id = R.id.tv_oc_title;
      TextView tvOcTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOcTitle == null) {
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

      id = R.id.txtOldAgePension;
      TextView txtOldAgePension = ViewBindings.findChildViewById(rootView, id);
      if (txtOldAgePension == null) {
        break missingId;
      }

      // The cast requires the root itself to be a ConstraintLayout; any other root type throws
      // ClassCastException here, after every lookup has succeeded.
      return new FragmentDemographyDetailsBinding((ConstraintLayout) rootView, basespinnerTC,
          btnNext, btnPrevious, binding_layout, radioGroupSelfBeneficiary, radioNo, radioYes,
          requiredSignSc, spinnerOC, spinnerSC, spinnerTC, tvOcTitle, tvScTitle, tvTcTitle,
          txtOldAgePension);
    }
    // Turns the int id into its full package:type/entry name, for example
    // com.brarevia.vprp:id/basespinnerTC, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
