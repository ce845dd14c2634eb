/*
 * Connects the cell_entitlement_ranking_mniw layout to ten typed fields under a ConstraintLayout
 * root. The inflate overloads create the tree and pass it to bind, which checks every required
 * child id in a fixed order. The first absent child stops the process with an exception naming
 * that id. Otherwise all the views go to the private constructor, so a finished object has no null
 * fields. This file shares several ids with the mncw binding, including img_delete,
 * img_editLayout, img_editRank, layout, txt_LastRank and txt_Rank.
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

public final class CellEntitlementRankingMniwBinding implements ViewBinding {
  /**
   * getRoot returns this field. It is the same view passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgDelete;

  @NonNull
  public final ImageView imgEditLayout;

  @NonNull
  public final ImageView imgEditRank;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView txtLastRank;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtNoOfMems;

  @NonNull
  public final TextView txtRank;

  @NonNull
  public final TextView txtVulnerablility;

  @NonNull
  public final TextView txtWardNum;

  /**
   * The constructor is private, so bind is the only source of instances, and every argument has
   * already been checked for null.
   */
  private CellEntitlementRankingMniwBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgDelete, @NonNull ImageView imgEditLayout, @NonNull ImageView imgEditRank,
      @NonNull LinearLayout layout, @NonNull TextView txtLastRank, @NonNull TextView txtName,
      @NonNull TextView txtNoOfMems, @NonNull TextView txtRank, @NonNull TextView txtVulnerablility,
      @NonNull TextView txtWardNum) {
    this.rootView = rootView;
    this.imgDelete = imgDelete;
    this.imgEditLayout = imgEditLayout;
    this.imgEditRank = imgEditRank;
    this.layout = layout;
    this.txtLastRank = txtLastRank;
    this.txtName = txtName;
    this.txtNoOfMems = txtNoOfMems;
    this.txtRank = txtRank;
    this.txtVulnerablility = txtVulnerablility;
    this.txtWardNum = txtWardNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellEntitlementRankingMniwBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellEntitlementRankingMniwBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the cell root rather than the parent, while a
    // non-null parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.cell_entitlement_ranking_mniw, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellEntitlementRankingMniwBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    // Any failed lookup leaves this block through a single break and goes to the error path.
    // Success returns from inside the block, so the code after it runs only on failure.
    missingId: {
      // Lookups run in this order, and only the earliest absent child is reported. For example,
      // with img_editRank and txt_wardNum both missing, the message names img_editRank.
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

      // Here R.id.layout must be a LinearLayout, or the assignment throws ClassCastException. The
      // aos binding expects a ConstraintLayout under the same id.
      id = R.id.layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      // Resource ids are case-sensitive, so txt_LastRank, txt_noOfMems and txt_wardNum must match
      // the layout's capitals exactly.
      id = R.id.txt_LastRank;
      TextView txtLastRank = ViewBindings.findChildViewById(rootView, id);
      if (txtLastRank == null) {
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

      id = R.id.txt_Rank;
      TextView txtRank = ViewBindings.findChildViewById(rootView, id);
      if (txtRank == null) {
        break missingId;
      }

      id = R.id.txt_vulnerablility;
      TextView txtVulnerablility = ViewBindings.findChildViewById(rootView, id);
      if (txtVulnerablility == null) {
        break missingId;
      }

      id = R.id.txt_wardNum;
      TextView txtWardNum = ViewBindings.findChildViewById(rootView, id);
      if (txtWardNum == null) {
        break missingId;
      }

      // The cast runs only once all ten children are found, so a root of the wrong type throws
      // ClassCastException instead of the missing-view error.
      return new CellEntitlementRankingMniwBinding((ConstraintLayout) rootView, imgDelete,
          imgEditLayout, imgEditRank, layout, txtLastRank, txtName, txtNoOfMems, txtRank,
          txtVulnerablility, txtWardNum);
    }
    // id still holds the value assigned just before the break, so getResourceName names the first
    // absent child, and that name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
