/*
 * Binds the views of the cell_vo_jobcard layout into one object: inflate builds the view tree from
 * the layout resource and hands its root to bind, which finds six child views by id and keeps them
 * in final fields next to the ConstraintLayout root. Code that already holds an inflated view can
 * call bind directly. If any view is missing, bind throws and no partial binding is returned.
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

/**
 * Use the {@link #inflate} factory methods to render ViewBinding for the
 * corresponding layout.
 * <p>
 * Field variables are named based on id attributes in the XML file, converted
 * to camel case (for example, {@code id_button} will become {@code idButton}).
 * <p>
 * Views with no id attribute defined in the XML are accessed by including the
 * root tag's ViewGroup.
 */
public final class CellVoJobcardBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given view to ConstraintLayout, so a root of any other
   * type fails with ClassCastException.
   */
  private final ConstraintLayout rootView;

  public final LinearLayout layout;

  public final TextView txtBeneficiary;

  public final TextView txtShg;

  public final TextView txtShgRank;

  public final TextView txtVoRank;

  public final TextView txtWardNum;

  private CellVoJobcardBinding(ConstraintLayout rootView, LinearLayout layout,
      TextView txtBeneficiary, TextView txtShg, TextView txtShgRank, TextView txtVoRank,
      TextView txtWardNum) {
    this.rootView = rootView;
    this.layout = layout;
    this.txtBeneficiary = txtBeneficiary;
    this.txtShg = txtShg;
    this.txtShgRank = txtShgRank;
    this.txtVoRank = txtVoRank;
    this.txtWardNum = txtWardNum;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellVoJobcardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellVoJobcardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout params come from it, but the inflater never
    // attaches the view. Attaching happens below only on request, so when attachToParent is true
    // the parent must be non-null.
    View root = inflater.inflate(R.layout.cell_vo_jobcard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellVoJobcardBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its id into id before the search, so a break leaves id holding the id that
    // failed. For example, if txt_shg is absent, layout and txt_beneficiary are found and id is
    // R.id.txt_shg at the break.
    missingId: {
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

      id = R.id.txt_shg;
      TextView txtShg = ViewBindings.findChildViewById(rootView, id);
      if (txtShg == null) {
        break missingId;
      }

      id = R.id.txt_shgRank;
      TextView txtShgRank = ViewBindings.findChildViewById(rootView, id);
      if (txtShgRank == null) {
        break missingId;
      }

      id = R.id.txt_voRank;
      TextView txtVoRank = ViewBindings.findChildViewById(rootView, id);
      if (txtVoRank == null) {
        break missingId;
      }

      id = R.id.txt_wardNum;
      TextView txtWardNum = ViewBindings.findChildViewById(rootView, id);
      if (txtWardNum == null) {
        break missingId;
      }

      return new CellVoJobcardBinding((ConstraintLayout) rootView, layout, txtBeneficiary, txtShg,
          txtShgRank, txtVoRank, txtWardNum);
    }
    // Reached only through a break. The failing id is turned into its resource name so the message
    // names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
