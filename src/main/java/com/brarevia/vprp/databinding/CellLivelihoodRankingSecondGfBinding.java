/*
 * Wraps the cell_livelihood_ranking_second_gf layout so callers reach its ten child views through
 * typed fields instead of repeated lookups. Callers either inflate the layout through one of the
 * inflate methods, which both end in bind, or pass an already inflated view straight to bind. bind
 * resolves every required child in a fixed order and calls the private constructor only after
 * that, so each instance holds a non-null reference for every field, all living under one
 * ConstraintLayout root.
 */
package com.brarevia.vprp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarevia.vprp.R;

/**
 * Instances are fixed holders: every field is final and set once by the private constructor, which
 * only bind calls.
 */
public final class CellLivelihoodRankingSecondGfBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot as ViewBinding requires; it is the same view that was
   * passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgAvailed;

  @NonNull
  public final ImageView imgDelete;

  @NonNull
  public final ImageView imgEditLayout;

  @NonNull
  public final ImageView imgEditRank;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView txtActivity;

  @NonNull
  public final TextView txtDepartment;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtNoOfMems;

  @NonNull
  public final TextView txtRank;

  private CellLivelihoodRankingSecondGfBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgAvailed, @NonNull ImageView imgDelete,
      @NonNull ImageView imgEditLayout, @NonNull ImageView imgEditRank,
      @NonNull LinearLayout layout, @NonNull TextView txtActivity,
      @NonNull TextView txtDepartment, @NonNull TextView txtName, @NonNull TextView txtNoOfMems,
      @NonNull TextView txtRank) {
    this.rootView = rootView;
    this.imgAvailed = imgAvailed;
    this.imgDelete = imgDelete;
    this.imgEditLayout = imgEditLayout;
    this.imgEditRank = imgEditRank;
    this.layout = layout;
    this.txtActivity = txtActivity;
    this.txtDepartment = txtDepartment;
    this.txtName = txtName;
    this.txtNoOfMems = txtNoOfMems;
    this.txtRank = txtRank;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellLivelihoodRankingSecondGfBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is built without layout parameters from a parent and its
    // own layout_ attributes have no effect until something attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellLivelihoodRankingSecondGfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout parameters; attaching is
    // always false here and done separately below, so bind receives the cell's own root rather
    // than the parent.
    View root = inflater.inflate(R.layout.cell_livelihood_ranking_second_gf, parent, false);
    // When attachToParent is true the parent must be non-null, because it is dereferenced on the
    // next line.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellLivelihoodRankingSecondGfBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before searching, so when a lookup returns null and breaks out of
    // this block, id still names that first absent view and the later views are never searched.
    // For example, if img_delete is absent, imgAvailed is found, id is left as img_delete, and the
    // message below names it.
    missingId: {
      id = R.id.img_availed;
      ImageView imgAvailed = ViewBindings.findChildViewById(rootView, id);
      if (imgAvailed == null) {
        break missingId;
      }

      id = R.id.img_delete;
      ImageView imgDelete = ViewBindings.findChildViewById(rootView, id);
      if (imgDelete == null) {
        break missingId;
      }

      id = R.id.img_editLayout;
      ImageView imgEditLayout = ViewBindings.findChildViewById(rootView, id);
      if (imgEditLayout == null) {
        break missingId;
      }

      id = R.id.img_editRank;
      ImageView imgEditRank = ViewBindings.findChildViewById(rootView, id);
      if (imgEditRank == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.txt_activity;
      TextView txtActivity = ViewBindings.findChildViewById(rootView, id);
      if (txtActivity == null) {
        break missingId;
      }

      id = R.id.txt_department;
      TextView txtDepartment = ViewBindings.findChildViewById(rootView, id);
      if (txtDepartment == null) {
        break missingId;
      }

      id = R.id.txt_name;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txt_noOfMems;
      TextView txtNoOfMems = ViewBindings.findChildViewById(rootView, id);
      if (txtNoOfMems == null) {
        break missingId;
      }

      id = R.id.txt_rank;
      TextView txtRank = ViewBindings.findChildViewById(rootView, id);
      if (txtRank == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the cast requires the view given to bind to
      // be a ConstraintLayout, and any other root type throws ClassCastException here.
      return new CellLivelihoodRankingSecondGfBinding((ConstraintLayout) rootView, imgAvailed,
          imgDelete, imgEditLayout, imgEditRank, layout, txtActivity, txtDepartment, txtName,
          txtNoOfMems, txtRank);
    }
    // Turns the numeric id into its resource name so the exception says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
