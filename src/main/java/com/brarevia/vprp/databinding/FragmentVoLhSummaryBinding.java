/*
 * Wraps the fragment_vo_lh_summary layout, whose root is a LinearLayout, in an object that holds
 * one typed reference per required child view. Callers either call inflate, which always finishes
 * by calling bind, or pass an already inflated view straight to bind. bind looks up all thirteen
 * child ids in a fixed order and either returns a fully populated binding or throws, so once an
 * instance exists none of its view fields is null. The instance stores view references only and
 * keeps no other state.
 */
package com.brarevia.vprp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarevia.vprp.R;

public final class FragmentVoLhSummaryBinding implements ViewBinding {
  /**
   * Root of the inflated layout, which is the same view passed to bind after a cast to
   * LinearLayout; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnDownload;

  @NonNull
  public final AppCompatButton btnSubmit;

  @NonNull
  public final AppCompatButton btnSubmitOffline;

  @NonNull
  public final EditText edtOther;

  @NonNull
  public final FrameLayout layoutSubReason;

  @NonNull
  public final RecyclerView recyclerMembers;

  @NonNull
  public final Spinner spinnerSubReason;

  @NonNull
  public final LinearLayout subReasonBase;

  @NonNull
  public final NestedScrollView summaryBase;

  @NonNull
  public final LinearLayout summaryEntBase;

  @NonNull
  public final TextView txtSubmitReason;

  @NonNull
  public final TextView txtTotalChangeReq;

  @NonNull
  public final TextView txtTotalNewReq;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private FragmentVoLhSummaryBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnDownload, @NonNull AppCompatButton btnSubmit,
      @NonNull AppCompatButton btnSubmitOffline, @NonNull EditText edtOther,
      @NonNull FrameLayout layoutSubReason, @NonNull RecyclerView recyclerMembers,
      @NonNull Spinner spinnerSubReason, @NonNull LinearLayout subReasonBase,
      @NonNull NestedScrollView summaryBase, @NonNull LinearLayout summaryEntBase,
      @NonNull TextView txtSubmitReason, @NonNull TextView txtTotalChangeReq,
      @NonNull TextView txtTotalNewReq) {
    this.rootView = rootView;
    this.btnDownload = btnDownload;
    this.btnSubmit = btnSubmit;
    this.btnSubmitOffline = btnSubmitOffline;
    this.edtOther = edtOther;
    this.layoutSubReason = layoutSubReason;
    this.recyclerMembers = recyclerMembers;
    this.spinnerSubReason = spinnerSubReason;
    this.subReasonBase = subReasonBase;
    this.summaryBase = summaryBase;
    this.summaryEntBase = summaryEntBase;
    this.txtSubmitReason = txtSubmitReason;
    this.txtTotalChangeReq = txtTotalChangeReq;
    this.txtTotalNewReq = txtTotalNewReq;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVoLhSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a container until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVoLhSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, because LayoutInflater would otherwise return the parent
    // rather than the layout root that bind needs; passing parent still lets the root get layout
    // parameters that suit that container.
    View root = inflater.inflate(R.layout.fragment_vo_lh_summary, parent, false);
    // When attachToParent is true, parent must be non-null because it is dereferenced here; the
    // root is then added as the parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVoLhSummaryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Ids are checked in the order the fields are declared, so when several views are missing only
    // the first is reported; for example, if both btn_submit and edtOther are absent, the
    // exception names btn_submit and edtOther is never searched.
    missingId: {
      id = R.id.btn_download;
      AppCompatButton btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      AppCompatButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.btn_submit_offline;
      AppCompatButton btnSubmitOffline = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmitOffline == null) {
        break missingId;
      }

      id = R.id.edtOther;
      EditText edtOther = ViewBindings.findChildViewById(rootView, id);
      if (edtOther == null) {
        break missingId;
      }

      id = R.id.layoutSubReason;
      FrameLayout layoutSubReason = ViewBindings.findChildViewById(rootView, id);
      if (layoutSubReason == null) {
        break missingId;
      }

      id = R.id.recycler_members;
      RecyclerView recyclerMembers = ViewBindings.findChildViewById(rootView, id);
      if (recyclerMembers == null) {
        break missingId;
      }

      id = R.id.spinnerSubReason;
      Spinner spinnerSubReason = ViewBindings.findChildViewById(rootView, id);
      if (spinnerSubReason == null) {
        break missingId;
      }

      id = R.id.sub_reason_base;
      LinearLayout subReasonBase = ViewBindings.findChildViewById(rootView, id);
      if (subReasonBase == null) {
        break missingId;
      }

      id = R.id.summary_base;
      NestedScrollView summaryBase = ViewBindings.findChildViewById(rootView, id);
      if (summaryBase == null) {
        break missingId;
      }

      id = R.id.summary_ent_base;
      LinearLayout summaryEntBase = ViewBindings.findChildViewById(rootView, id);
      if (summaryEntBase == null) {
        break missingId;
      }

      id = R.id.txt_submit_reason;
      TextView txtSubmitReason = ViewBindings.findChildViewById(rootView, id);
      if (txtSubmitReason == null) {
        break missingId;
      }

      id = R.id.txt_total_change_req;
      TextView txtTotalChangeReq = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalChangeReq == null) {
        break missingId;
      }

      id = R.id.txt_total_new_req;
      TextView txtTotalNewReq = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalNewReq == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; the cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new FragmentVoLhSummaryBinding((LinearLayout) rootView, btnDownload, btnSubmit,
          btnSubmitOffline, edtOther, layoutSubReason, recyclerMembers, spinnerSubReason,
          subReasonBase, summaryBase, summaryEntBase, txtSubmitReason, txtTotalChangeReq,
          txtTotalNewReq);
    }
    // Converts the failing numeric id into its full resource name, of the form package:id/entry,
    // so the message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
