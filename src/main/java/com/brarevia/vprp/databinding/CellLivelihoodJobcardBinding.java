/*
 * Binds the five views of the cell_livelihood_jobcard layout to final fields. The inflate
 * overloads create the layout and delegate to bind. Its chain of id lookups either fills every
 * field through the private constructor or throws a NullPointerException carrying the resource
 * name of the first view it could not find.
 */
package com.brarevia.vprp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarevia.vprp.R;

public final class CellLivelihoodJobcardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView txtBeneficiary;

  @NonNull
  public final TextView txtRank;

  @NonNull
  public final TextView txtWard;

  @NonNull
  public final TextView txtWardNum;

  private CellLivelihoodJobcardBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout layout, @NonNull TextView txtBeneficiary, @NonNull TextView txtRank,
      @NonNull TextView txtWard, @NonNull TextView txtWardNum) {
    this.rootView = rootView;
    this.layout = layout;
    this.txtBeneficiary = txtBeneficiary;
    this.txtRank = txtRank;
    this.txtWard = txtWard;
    this.txtWardNum = txtWardNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellLivelihoodJobcardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellLivelihoodJobcardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while inflating without attaching lets the root's layout attributes be
    // resolved against it; attachment, if asked for, happens only through the addView that
    // follows.
    View root = inflater.inflate(R.layout.cell_livelihood_jobcard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellLivelihoodJobcardBinding bind(@NonNull View rootView) {
    // Tracks the id of each lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      // findChildViewById searches the views beneath rootView, so the id layout refers to a
      // descendant LinearLayout, not to the root itself.
      id = R.id.layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.txt_beneficiary;
      TextView txtBeneficiary = ViewBindings.findChildViewById(rootView, id);
      if (txtBeneficiary == null) {
        break missingId;
      }

      // This id is txt_Rank with a capital R, and lookup by id is exact, so the layout must
      // declare that same id.
      id = R.id.txt_Rank;
      TextView txtRank = ViewBindings.findChildViewById(rootView, id);
      if (txtRank == null) {
        break missingId;
      }

      id = R.id.txt_ward;
      TextView txtWard = ViewBindings.findChildViewById(rootView, id);
      if (txtWard == null) {
        break missingId;
      }

      // Example: with layout, txt_beneficiary, txt_Rank and txt_ward all present but txt_wardNum
      // absent, the block breaks here with id equal to R.id.txt_wardNum.
      id = R.id.txt_wardNum;
      TextView txtWardNum = ViewBindings.findChildViewById(rootView, id);
      if (txtWardNum == null) {
        break missingId;
      }

      return new CellLivelihoodJobcardBinding((ConstraintLayout) rootView, layout, txtBeneficiary,
          txtRank, txtWard, txtWardNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
