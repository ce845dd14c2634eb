/*
 * Binds the widgets of the fragment_vo_livelihood_services layout: a LinearLayout root with two
 * navigation buttons and thirteen check boxes. Callers either hand a LayoutInflater to inflate,
 * which builds the layout and passes its root to bind, or pass an already inflated root straight
 * to bind. bind looks up every widget by id and stops at the first one missing, so a binding that
 * exists always holds all fifteen widgets. Instances keep nothing beyond these final references,
 * and bind is the only way to build one.
 */
package com.brarevia.vprp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarevia.vprp.R;

/**
 * Implements ViewBinding, so generic code can reach the layout root through getRoot without
 * knowing the concrete widget fields.
 */
public final class FragmentVoLivelihoodServicesBinding implements ViewBinding {
  /**
   * Root of the inflated layout. It is private and exposed only through getRoot, which returns it
   * already typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each widget field is public and final and is assigned once by the constructor. bind passes
   * only views it has found, so callers can use any of them without a null check.
   */
  @NonNull
  public final AppCompatButton btnNext;

  @NonNull
  public final AppCompatButton btnPrevious;

  @NonNull
  public final CheckBox chkAgricultureAPMC;

  @NonNull
  public final CheckBox chkCHCBank;

  @NonNull
  public final CheckBox chkCleaning;

  @NonNull
  public final CheckBox chkForest;

  @NonNull
  public final CheckBox chkGrading;

  @NonNull
  public final CheckBox chkLand;

  @NonNull
  public final CheckBox chkMilling;

  @NonNull
  public final CheckBox chkPackaging;

  @NonNull
  public final CheckBox chkSorting;

  @NonNull
  public final CheckBox chkStorageFacility;

  @NonNull
  public final CheckBox chkThreshing;

  @NonNull
  public final CheckBox chkWater;

  @NonNull
  public final CheckBox chkWeeklyMarket;

  /**
   * Private, so every instance comes from bind after all fifteen lookups have succeeded. The
   * constructor only stores the references and does no checking of its own.
   */
  private FragmentVoLivelihoodServicesBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnNext, @NonNull AppCompatButton btnPrevious,
      @NonNull CheckBox chkAgricultureAPMC, @NonNull CheckBox chkCHCBank,
      @NonNull CheckBox chkCleaning, @NonNull CheckBox chkForest, @NonNull CheckBox chkGrading,
      @NonNull CheckBox chkLand, @NonNull CheckBox chkMilling, @NonNull CheckBox chkPackaging,
      @NonNull CheckBox chkSorting, @NonNull CheckBox chkStorageFacility,
      @NonNull CheckBox chkThreshing, @NonNull CheckBox chkWater,
      @NonNull CheckBox chkWeeklyMarket) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnPrevious = btnPrevious;
    this.chkAgricultureAPMC = chkAgricultureAPMC;
    this.chkCHCBank = chkCHCBank;
    this.chkCleaning = chkCleaning;
    this.chkForest = chkForest;
    this.chkGrading = chkGrading;
    this.chkLand = chkLand;
    this.chkMilling = chkMilling;
    this.chkPackaging = chkPackaging;
    this.chkSorting = chkSorting;
    this.chkStorageFacility = chkStorageFacility;
    this.chkThreshing = chkThreshing;
    this.chkWater = chkWater;
    this.chkWeeklyMarket = chkWeeklyMarket;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut that inflates with no parent and no attachment. With no parent, the root's layout_
   * attributes have nothing to build layout params from.
   */
  @NonNull
  public static FragmentVoLivelihoodServicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVoLivelihoodServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached (false) and attaches by hand below. A parent, when given, still
    // lets the inflater build the root's layout params from its layout_ attributes.
    View root = inflater.inflate(R.layout.fragment_vo_livelihood_services, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binds the newly inflated root, not the parent, whether or not it was attached.
    return bind(root);
  }

  /**
   * Works on any root whose subtree contains the fifteen ids below. The root itself must be a
   * LinearLayout, because the constructor call casts it.
   */
  @NonNull
  public static FragmentVoLivelihoodServicesBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // Each step stores the id before its lookup, so a break leaves id naming the view that was
      // not found. Checks run in this fixed order: if both btnPrevious and chk_land were absent,
      // the error would name btnPrevious.
      id = R.id.btnNext;
      // findChildViewById searches the views below rootView, not rootView itself, and returns null
      // when no view carries the id.
      AppCompatButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btnPrevious;
      AppCompatButton btnPrevious = ViewBindings.findChildViewById(rootView, id);
      if (btnPrevious == null) {
        break missingId;
      }

      // Layout ids use underscores (chk_Agriculture_APMC) while the fields are camel case.
      // Renaming an id in the layout changes which R.id constant this line must use.
      id = R.id.chk_Agriculture_APMC;
      CheckBox chkAgricultureAPMC = ViewBindings.findChildViewById(rootView, id);
      if (chkAgricultureAPMC == null) {
        break missingId;
      }

      id = R.id.chk_CHC_Bank;
      CheckBox chkCHCBank = ViewBindings.findChildViewById(rootView, id);
      if (chkCHCBank == null) {
        break missingId;
      }

      id = R.id.chk_Cleaning;
      CheckBox chkCleaning = ViewBindings.findChildViewById(rootView, id);
      if (chkCleaning == null) {
        break missingId;
      }

      id = R.id.chk_forest;
      CheckBox chkForest = ViewBindings.findChildViewById(rootView, id);
      if (chkForest == null) {
        break missingId;
      }

      id = R.id.chk_Grading;
      CheckBox chkGrading = ViewBindings.findChildViewById(rootView, id);
      if (chkGrading == null) {
        break missingId;
      }

      id = R.id.chk_land;
      CheckBox chkLand = ViewBindings.findChildViewById(rootView, id);
      if (chkLand == null) {
        break missingId;
      }

      id = R.id.chk_Milling;
      CheckBox chkMilling = ViewBindings.findChildViewById(rootView, id);
      if (chkMilling == null) {
        break missingId;
      }

      id = R.id.chk_Packaging;
      CheckBox chkPackaging = ViewBindings.findChildViewById(rootView, id);
      if (chkPackaging == null) {
        break missingId;
      }

      id = R.id.chk_Sorting;
      CheckBox chkSorting = ViewBindings.findChildViewById(rootView, id);
      if (chkSorting == null) {
        break missingId;
      }

      id = R.id.chk_Storage_facility;
      CheckBox chkStorageFacility = ViewBindings.findChildViewById(rootView, id);
      if (chkStorageFacility == null) {
        break missingId;
      }

      id = R.id.chk_Threshing;
      CheckBox chkThreshing = ViewBindings.findChildViewById(rootView, id);
      if (chkThreshing == null) {
        break missingId;
      }

      id = R.id.chk_water;
      CheckBox chkWater = ViewBindings.findChildViewById(rootView, id);
      if (chkWater == null) {
        break missingId;
      }

      id = R.id.chk_Weekly_market;
      CheckBox chkWeeklyMarket = ViewBindings.findChildViewById(rootView, id);
      if (chkWeeklyMarket == null) {
        break missingId;
      }

      // Reached only when every lookup has succeeded. The cast throws ClassCastException if the
      // root is any other view type.
      return new FragmentVoLivelihoodServicesBinding((LinearLayout) rootView, btnNext, btnPrevious,
          chkAgricultureAPMC, chkCHCBank, chkCleaning, chkForest, chkGrading, chkLand, chkMilling,
          chkPackaging, chkSorting, chkStorageFacility, chkThreshing, chkWater, chkWeeklyMarket);
    }
    // getResourceName gives the id's full package:type/entry name, for example one ending in
    // id/chk_Milling, so the message names the missing layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning null, makes a layout that lacks a view fail at bind time
    // rather than at its first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
