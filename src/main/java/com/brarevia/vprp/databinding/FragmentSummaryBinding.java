/*
 * Holds typed references to the views of the fragment_summary layout, whose root is a
 * LinearLayout. Both inflate overloads end in bind. bind looks up fourteen required descendants in
 * a fixed order, wraps the include with id top_back_bar in its own binding, and builds one holder
 * from the results. Lookup stops at the first missing id, which is turned into its resource name
 * and thrown as a NullPointerException. All fields are final and assigned once in the private
 * constructor.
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

public final class FragmentSummaryBinding implements ViewBinding {
  /**
   * Exposed through getRoot. The cast in bind requires the layout's root element to be a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as LinearLayout rather than a button, so any click handling is attached to this
   * container.
   */
  @NonNull
  public final LinearLayout btnDownload;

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

  /**
   * A NestedScrollView below the LinearLayout root. The root itself is not a scrolling view.
   */
  @NonNull
  public final NestedScrollView summaryBase;

  @NonNull
  public final LinearLayout summaryEntBase;

  /**
   * Binding of the included layout, of the same type used for top_back_bar in the skill-mapping
   * binding. Its views are reached through this object.
   */
  @NonNull
  public final LayoutVoTopDetailsBinding topBackBar;

  @NonNull
  public final TextView txtSubmitReason;

  @NonNull
  public final TextView txtTotalChangeReq;

  @NonNull
  public final TextView txtTotalNewReq;

  /**
   * Only assigns references. Non-null values are guaranteed by bind, not checked here.
   */
  private FragmentSummaryBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnDownload, @NonNull AppCompatButton btnSubmit,
      @NonNull AppCompatButton btnSubmitOffline, @NonNull EditText edtOther,
      @NonNull FrameLayout layoutSubReason, @NonNull RecyclerView recyclerMembers,
      @NonNull Spinner spinnerSubReason, @NonNull LinearLayout subReasonBase,
      @NonNull NestedScrollView summaryBase, @NonNull LinearLayout summaryEntBase,
      @NonNull LayoutVoTopDetailsBinding topBackBar, @NonNull TextView txtSubmitReason,
      @NonNull TextView txtTotalChangeReq, @NonNull TextView txtTotalNewReq) {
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
  public static FragmentSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no parent layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated view, not parent, is what bind receives. Attaching is
    // done manually below.
    View root = inflater.inflate(R.layout.fragment_summary, parent, false);
    // A true attachToParent with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an already inflated fragment_summary root. Throws NullPointerException for the first
   * missing id and ClassCastException if the root is not a LinearLayout.
   */
  @NonNull
  public static FragmentSummaryBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Breaking out of this block is the failure path. The method returns from inside the block
    // only when every lookup succeeded.
    missingId: {
      id = R.id.btn_download;
      // Each lookup first stores its id, so the failure path knows which view was missing.
      LinearLayout btnDownload = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.top_back_bar;
      View topBackBar = ViewBindings.findChildViewById(rootView, id);
      if (topBackBar == null) {
        break missingId;
      }
      // The nested bind runs before the remaining text views are checked. An exception from it
      // leaves this method before those lookups.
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

      // All fourteen lookups succeeded here. The cast rejects a root of any other type.
      return new FragmentSummaryBinding((LinearLayout) rootView, btnDownload, btnSubmit,
          btnSubmitOffline, edtOther, layoutSubReason, recyclerMembers, spinnerSubReason,
          subReasonBase, summaryBase, summaryEntBase, binding_topBackBar, txtSubmitReason,
          txtTotalChangeReq, txtTotalNewReq);
    }
    // For example, if txt_total_new_req is absent, the message ends with that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
