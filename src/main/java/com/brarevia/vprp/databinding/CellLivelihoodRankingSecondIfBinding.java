/*
 * Binds the cell_livelihood_ranking_second_if layout to seven typed view fields under a
 * ConstraintLayout root. Both inflate overloads lead into bind, which looks up each child by id
 * and builds the holder only once every child is present, throwing otherwise, so a holder never
 * carries a null field.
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
 * Fields are final and assigned once by the private constructor; only bind creates instances.
 */
public final class CellLivelihoodRankingSecondIfBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgAvailed;

  @NonNull
  public final ImageView imgDelete;

  @NonNull
  public final ImageView imgEditLayout;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView txtActivity;

  @NonNull
  public final TextView txtDepartment;

  @NonNull
  public final TextView txtType;

  private CellLivelihoodRankingSecondIfBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgAvailed, @NonNull ImageView imgDelete,
      @NonNull ImageView imgEditLayout, @NonNull LinearLayout layout,
      @NonNull TextView txtActivity, @NonNull TextView txtDepartment, @NonNull TextView txtType) {
    this.rootView = rootView;
    this.imgAvailed = imgAvailed;
    this.imgDelete = imgDelete;
    this.imgEditLayout = imgEditLayout;
    this.layout = layout;
    this.txtActivity = txtActivity;
    this.txtDepartment = txtDepartment;
    this.txtType = txtType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellLivelihoodRankingSecondIfBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the cell gets no parent layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellLivelihoodRankingSecondIfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching even when the caller asks to attach, so the returned root is the
    // cell itself; the parent still supplies layout parameters, and attaching happens next.
    View root = inflater.inflate(R.layout.cell_livelihood_ranking_second_if, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellLivelihoodRankingSecondIfBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups stop at the first absent view: id then holds that view's id and control jumps past
    // the return to the exception. With txt_type absent, the six earlier views are found and the
    // message names txt_type.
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

      id = R.id.txt_type;
      TextView txtType = ViewBindings.findChildViewById(rootView, id);
      if (txtType == null) {
        break missingId;
      }

      // The cast requires the view passed to bind to be a ConstraintLayout.
      return new CellLivelihoodRankingSecondIfBinding((ConstraintLayout) rootView, imgAvailed,
          imgDelete, imgEditLayout, layout, txtActivity, txtDepartment, txtType);
    }
    // The resource name, rather than the raw integer, makes the failure readable in a stack trace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
