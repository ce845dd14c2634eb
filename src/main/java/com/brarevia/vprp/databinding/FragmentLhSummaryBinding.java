/*
 * Holds typed references to the views of the fragment_lh_summary layout, including a nested
 * binding for the bar found under top_back_bar. The inflate overloads inflate the layout and pass
 * the tree to bind. bind looks up each required child by id in a fixed order and wraps the bar
 * view in LayoutVoTopDetailsBinding. It then builds the object through the private constructor or
 * throws an exception naming the first id it could not find. The root must be a LinearLayout.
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

public final class FragmentLhSummaryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Despite its name, btnLhDownload is typed as a LinearLayout, so only View and ViewGroup methods
   * apply to it, not button ones.
   */
  @NonNull
  public final LinearLayout btnLhDownload;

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
  public final LinearLayout summaryLhBase;

  /**
   * Not a raw view: the child found under top_back_bar is wrapped in its own binding. Its inner
   * views are reached through that binding's fields rather than looked up by this class.
   */
  @NonNull
  public final LayoutVoTopDetailsBinding topBackBar;

  @NonNull
  public final TextView txtSubmitReason;

  @NonNull
  public final TextView txtTotalChangeReq;

  @NonNull
  public final TextView txtTotalNewReq;

  private FragmentLhSummaryBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnLhDownload, @NonNull AppCompatButton btnSubmit,
      @NonNull AppCompatButton btnSubmitOffline, @NonNull EditText edtOther,
      @NonNull FrameLayout layoutSubReason, @NonNull RecyclerView recyclerMembers,
      @NonNull Spinner spinnerSubReason, @NonNull LinearLayout subReasonBase,
      @NonNull NestedScrollView summaryBase, @NonNull LinearLayout summaryLhBase,
      @NonNull LayoutVoTopDetailsBinding topBackBar, @NonNull TextView txtSubmitReason,
      @NonNull TextView txtTotalChangeReq, @NonNull TextView txtTotalNewReq) {
    this.rootView = rootView;
    this.btnLhDownload = btnLhDownload;
    this.btnSubmit = btnSubmit;
    this.btnSubmitOffline = btnSubmitOffline;
    this.edtOther = edtOther;
    this.layoutSubReason = layoutSubReason;
    this.recyclerMembers = recyclerMembers;
    this.spinnerSubReason = spinnerSubReason;
    this.subReasonBase = subReasonBase;
    this.summaryBase = summaryBase;
    this.summaryLhBase = summaryLhBase;
    this.topBackBar = topBackBar;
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
  public static FragmentLhSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLhSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. Attaching happens through addView below, only when
    // attachToParent is true, and that case requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_lh_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLhSummaryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each search, so breaking out of this block leaves the first missing id for
    // the message built after it.
    missingId: {
      id = R.id.btn_lh_download;
      LinearLayout btnLhDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnLhDownload == null) {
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

      id = R.id.summary_lh_base;
      LinearLayout summaryLhBase = ViewBindings.findChildViewById(rootView, id);
      if (summaryLhBase == null) {
        break missingId;
      }

      id = R.id.top_back_bar;
      // Looked up as a plain View because the nested binding built next takes the found view as
      // its root. A missing bar takes the same missing-id path as the other views.
      View topBackBar = ViewBindings.findChildViewById(rootView, id);
      if (topBackBar == null) {
        break missingId;
      }
      // This nested bind runs before the last three lookups. Anything it throws therefore surfaces
      // ahead of a missing txt_submit_reason, txt_total_change_req or txt_total_new_req.
      LayoutVoTopDetailsBinding binding_topBackBar = LayoutVoTopDetailsBinding.bind(topBackBar);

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

      // The root is cast to LinearLayout only here, after all the lookups. A root of another type
      // throws ClassCastException even when every child was found.
      return new FragmentLhSummaryBinding((LinearLayout) rootView, btnLhDownload, btnSubmit,
          btnSubmitOffline, edtOther, layoutSubReason, recyclerMembers, spinnerSubReason,
          subReasonBase, summaryBase, summaryLhBase, binding_topBackBar, txtSubmitReason,
          txtTotalChangeReq, txtTotalNewReq);
    }
    // Builds the message from the resource name of the id left by the failed lookup, so the error
    // names the view in fragment_lh_summary that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
