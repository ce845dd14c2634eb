/*
 * Binds the fragment_vo_summary layout to a typed object with thirteen child views: three buttons,
 * an edit text, a frame layout, a RecyclerView, a spinner, two linear layouts, a nested scroll
 * view and three text views. Callers get an instance from inflate or bind, and in both paths bind
 * resolves each id below the root and throws on the first that is absent. The object only finds
 * views; it sets no text, adapter or listener, so callers must do that after binding.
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

/**
 * Every field, including the container views such as summaryBase and subReasonBase, is resolved
 * the same way, so nested views are reachable directly without walking the tree.
 */
public final class FragmentVoSummaryBinding implements ViewBinding {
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

  /**
   * Only located here; no adapter or layout manager is attached by this class, so the caller must
   * supply both before the list can show rows.
   */
  @NonNull
  public final RecyclerView recyclerMembers;

  @NonNull
  public final Spinner spinnerSubReason;

  @NonNull
  public final LinearLayout subReasonBase;

  /**
   * A NestedScrollView child rather than the root; the root stays a LinearLayout, which getRoot
   * returns.
   */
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
   * Private and called only from bind, with the root and thirteen views in the order they were
   * resolved.
   */
  private FragmentVoSummaryBinding(@NonNull LinearLayout rootView,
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

  /**
   * The short form, equal to inflate(inflater, null, false): nothing is attached and the root gets
   * no parent-derived layout parameters.
   */
  @NonNull
  public static FragmentVoSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent is applied by this method, not by the inflater, because false is always passed
   * to it; a true value with a null parent fails at parent.addView.
   */
  @NonNull
  public static FragmentVoSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_vo_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Whether or not the root was attached, the same bind step runs on it, so both paths give the
    // same checks.
    return bind(root);
  }

  /**
   * The root must be a LinearLayout inflated from this layout, and every one of the thirteen ids
   * must be present below it.
   */
  @NonNull
  public static FragmentVoSummaryBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // and its resource name is reported.
    int id;
    missingId: {
      // Each step assigns id before the lookup, so the value after a break identifies the failed
      // step.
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

      // findChildViewById returns the RecyclerView typed by the local variable; a view with this
      // id but of another class would fail with a ClassCastException, not with the missing-view
      // message.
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

      // Reached only after all thirteen lookups succeed, and this is the only place an instance is
      // created.
      return new FragmentVoSummaryBinding((LinearLayout) rootView, btnDownload, btnSubmit,
          btnSubmitOffline, edtOther, layoutSubReason, recyclerMembers, spinnerSubReason,
          subReasonBase, summaryBase, summaryEntBase, txtSubmitReason, txtTotalChangeReq,
          txtTotalNewReq);
    }
    // For example, a layout lacking txt_total_new_req passes the first twelve checks, and the
    // message ends with that entry's full name in the form package:id/txt_total_new_req.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so the failure reaches whatever code called inflate or bind, with the missing
    // name in its message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
