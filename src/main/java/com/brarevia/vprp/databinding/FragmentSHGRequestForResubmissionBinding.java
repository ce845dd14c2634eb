/*
 * Binds the fragment_s_h_g_request_for_resubmission layout: a ConstraintLayout root holding label
 * and status TextViews, a remarks EditText, a reason Spinner, two buttons, and an included view
 * wrapped as LayoutVoTopDetailsBinding. Callers obtain it through inflate, which creates the root
 * and passes it on, or through bind on an existing root. bind resolves thirteen children in the
 * order the fields are declared, wraps the include, and throws naming the first missing id, so a
 * returned instance has every field set.
 */
package com.brarevia.vprp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarevia.vprp.R;

public final class FragmentSHGRequestForResubmissionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * divider and divider2 are typed as TextView, so the views at those ids must be TextView
   * instances or subclasses. Otherwise the generic result of findChildViewById fails with
   * ClassCastException on assignment.
   */
  @NonNull
  public final TextView divider;

  @NonNull
  public final TextView divider2;

  @NonNull
  public final EditText etRemarks;

  @NonNull
  public final TextView indicator;

  @NonNull
  public final AppCompatButton requestForResubmitBtn;

  @NonNull
  public final Spinner spinnerReason;

  @NonNull
  public final AppCompatButton syncApprovalStatus;

  @NonNull
  public final LayoutVoTopDetailsBinding topBackBar;

  @NonNull
  public final TextView tvRemarksLabel;

  @NonNull
  public final TextView tvResubmissionLabel;

  @NonNull
  public final TextView tvResubmitTitle;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvStatusLabel;

  /**
   * Private, so only bind creates instances, after all thirteen lookups and the nested binding
   * have succeeded.
   */
  private FragmentSHGRequestForResubmissionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView divider, @NonNull TextView divider2, @NonNull EditText etRemarks,
      @NonNull TextView indicator, @NonNull AppCompatButton requestForResubmitBtn,
      @NonNull Spinner spinnerReason, @NonNull AppCompatButton syncApprovalStatus,
      @NonNull LayoutVoTopDetailsBinding topBackBar, @NonNull TextView tvRemarksLabel,
      @NonNull TextView tvResubmissionLabel, @NonNull TextView tvResubmitTitle,
      @NonNull TextView tvStatus, @NonNull TextView tvStatusLabel) {
    this.rootView = rootView;
    this.divider = divider;
    this.divider2 = divider2;
    this.etRemarks = etRemarks;
    this.indicator = indicator;
    this.requestForResubmitBtn = requestForResubmitBtn;
    this.spinnerReason = spinnerReason;
    this.syncApprovalStatus = syncApprovalStatus;
    this.topBackBar = topBackBar;
    this.tvRemarksLabel = tvRemarksLabel;
    this.tvResubmissionLabel = tvResubmissionLabel;
    this.tvResubmitTitle = tvResubmitTitle;
    this.tvStatus = tvStatus;
    this.tvStatusLabel = tvStatusLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSHGRequestForResubmissionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to resolve the root's layout_ attributes
    // against, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSHGRequestForResubmissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so inflate returns the layout root itself, which bind casts,
    // not the parent. Attachment, when requested, happens through addView and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_s_h_g_request_for_resubmission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSHGRequestForResubmissionBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first view that is missing.
    int id;
    // Stops at the first failed lookup. With et_remarks and tv_status both absent, id holds
    // et_remarks when the break fires, and the later lookups never run.
    missingId: {
      id = R.id.divider;
      TextView divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider_2;
      TextView divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.et_remarks;
      // The remarks field is bound as EditText, not TextView, so the layout must place an EditText
      // or subclass under et_remarks.
      EditText etRemarks = ViewBindings.findChildViewById(rootView, id);
      if (etRemarks == null) {
        break missingId;
      }

      id = R.id.indicator;
      TextView indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.requestForResubmitBtn;
      AppCompatButton requestForResubmitBtn = ViewBindings.findChildViewById(rootView, id);
      if (requestForResubmitBtn == null) {
        break missingId;
      }

      id = R.id.spinner_reason;
      Spinner spinnerReason = ViewBindings.findChildViewById(rootView, id);
      if (spinnerReason == null) {
        break missingId;
      }

      id = R.id.syncApprovalStatus;
      AppCompatButton syncApprovalStatus = ViewBindings.findChildViewById(rootView, id);
      if (syncApprovalStatus == null) {
        break missingId;
      }

      // The include is taken as a plain View and wrapped after the null check, so
      // LayoutVoTopDetailsBinding.bind always receives a found view. The same top_back_bar id and
      // wrapper type appear in FragmentRankingTabBinding.
      id = R.id.top_back_bar;
      View topBackBar = ViewBindings.findChildViewById(rootView, id);
      if (topBackBar == null) {
        break missingId;
      }
      LayoutVoTopDetailsBinding binding_topBackBar = LayoutVoTopDetailsBinding.bind(topBackBar);

      id = R.id.tv_remarks_label;
      TextView tvRemarksLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvRemarksLabel == null) {
        break missingId;
      }

      id = R.id.tv_resubmission_label;
      TextView tvResubmissionLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvResubmissionLabel == null) {
        break missingId;
      }

      id = R.id.tv_resubmit_title;
      TextView tvResubmitTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvResubmitTitle == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_status_label;
      TextView tvStatusLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusLabel == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException.
      return new FragmentSHGRequestForResubmissionBinding((ConstraintLayout) rootView, divider,
          divider2, etRemarks, indicator, requestForResubmitBtn, spinnerReason, syncApprovalStatus,
          binding_topBackBar, tvRemarksLabel, tvResubmissionLabel, tvResubmitTitle, tvStatus,
          tvStatusLabel);
    }
    // The numeric id is turned back into its resource name so the message identifies the view. For
    // example, a missing tv_status yields a name ending in id/tv_status.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
