/*
 * Gives typed access to the views of one cell_gp_lh_ranking layout. Under a ConstraintLayout root
 * it holds an ImageView, a LinearLayout, a RecyclerView and six text views. inflate creates the
 * tree and forwards its root to bind, which locates each child by ID and passes them to a private
 * constructor. bind can also be used on a tree inflated elsewhere. The recyclerView field is only
 * looked up here; no adapter or layout manager is set, so that is left to whoever holds the
 * binding. Any missing child aborts binding with a NullPointerException naming it.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarevia.vprp.R;

public final class CellGpLhRankingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgRank;

  @NonNull
  public final LinearLayout layout;

  /**
   * Exposed unconfigured: the binding only finds this RecyclerView and attaches nothing to it.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView txtBeneficiary;

  @NonNull
  public final TextView txtCount;

  @NonNull
  public final TextView txtShg;

  @NonNull
  public final TextView txtShgRank;

  @NonNull
  public final TextView txtVo;

  @NonNull
  public final TextView txtVoRank;

  /**
   * Private; bind invokes it only once all nine children are found, so every public field is
   * non-null.
   */
  private CellGpLhRankingBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgRank,
      @NonNull LinearLayout layout, @NonNull RecyclerView recyclerView,
      @NonNull TextView txtBeneficiary, @NonNull TextView txtCount, @NonNull TextView txtShg,
      @NonNull TextView txtShgRank, @NonNull TextView txtVo, @NonNull TextView txtVoRank) {
    this.rootView = rootView;
    this.imgRank = imgRank;
    this.layout = layout;
    this.recyclerView = recyclerView;
    this.txtBeneficiary = txtBeneficiary;
    this.txtCount = txtCount;
    this.txtShg = txtShg;
    this.txtShgRank = txtShgRank;
    this.txtVo = txtVo;
    this.txtVoRank = txtVoRank;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellGpLhRankingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without container layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellGpLhRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; addView does so only when attachToParent is
    // true, and in that case parent must not be null.
    View root = inflater.inflate(R.layout.cell_gp_lh_ranking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellGpLhRankingBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.img_rank;
      ImageView imgRank = ViewBindings.findChildViewById(rootView, id);
      if (imgRank == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // Declared as RecyclerView, so the view with this ID must be a RecyclerView or a subclass of
      // it.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.txtBeneficiary;
      TextView txtBeneficiary = ViewBindings.findChildViewById(rootView, id);
      if (txtBeneficiary == null) {
        break missingId;
      }

      id = R.id.txtCount;
      TextView txtCount = ViewBindings.findChildViewById(rootView, id);
      if (txtCount == null) {
        break missingId;
      }

      id = R.id.txtShg;
      TextView txtShg = ViewBindings.findChildViewById(rootView, id);
      if (txtShg == null) {
        break missingId;
      }

      id = R.id.txtShgRank;
      TextView txtShgRank = ViewBindings.findChildViewById(rootView, id);
      if (txtShgRank == null) {
        break missingId;
      }

      id = R.id.txtVo;
      TextView txtVo = ViewBindings.findChildViewById(rootView, id);
      if (txtVo == null) {
        break missingId;
      }

      id = R.id.txtVoRank;
      TextView txtVoRank = ViewBindings.findChildViewById(rootView, id);
      if (txtVoRank == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout for this cast; a different root element throws
      // ClassCastException.
      return new CellGpLhRankingBinding((ConstraintLayout) rootView, imgRank, layout, recyclerView,
          txtBeneficiary, txtCount, txtShg, txtShgRank, txtVo, txtVoRank);
    }
    // At this point id is the ID of the lookup that failed. For example, if img_rank, layout and
    // recyclerView resolve but txtBeneficiary does not, the message names txtBeneficiary, and the
    // five later text views are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
