/*
 * Inflates the fragment_select_home layout and exposes its cards, buttons, text views and sections
 * as typed fields. bind treats two groups differently. Thirteen views are required: the first one
 * missing stops bind with a NullPointerException naming its id. Five others (remarks,
 * requestForResubmitBtn, spinner_reason, statusTxt, syncApprovalStatus) are looked up without any
 * check and stored even when null. Callers may therefore rely on the @NonNull fields, but must
 * null-check the @Nullable ones before use.
 */
package com.brarevia.vprp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarevia.vprp.R;

public final class FragmentSelectHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView basicProfileTxt;

  @NonNull
  public final AppCompatButton btnLhSubmit;

  @NonNull
  public final AppCompatButton btnSubmit;

  @NonNull
  public final AppCompatButton btnSummary;

  @NonNull
  public final AppCompatButton btnSummaryLh;

  @NonNull
  public final CardView cardBasicProfile;

  @NonNull
  public final CardView cardEntitlement;

  @NonNull
  public final CardView cardLivelihood;

  @NonNull
  public final CardView cardLivelihoodProfile;

  @NonNull
  public final CardView cardRanking;

  @NonNull
  public final TextView entPlansTxt;

  @NonNull
  public final LinearLayout entitlementLayout;

  @NonNull
  public final LinearLayout livelihoodLayout;

  /**
   * May be null when the inflated layout has no view with this id; the same holds for the four
   * fields that follow.
   */
  @Nullable
  public final EditText remarks;

  @Nullable
  public final AppCompatButton requestForResubmitBtn;

  @Nullable
  public final Spinner spinnerReason;

  @Nullable
  public final TextView statusTxt;

  @Nullable
  public final AppCompatButton syncApprovalStatus;

  /**
   * Private; bind passes non-null values for the first thirteen view parameters and possibly null
   * for the last five.
   */
  private FragmentSelectHomeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView basicProfileTxt, @NonNull AppCompatButton btnLhSubmit,
      @NonNull AppCompatButton btnSubmit, @NonNull AppCompatButton btnSummary,
      @NonNull AppCompatButton btnSummaryLh, @NonNull CardView cardBasicProfile,
      @NonNull CardView cardEntitlement, @NonNull CardView cardLivelihood,
      @NonNull CardView cardLivelihoodProfile, @NonNull CardView cardRanking,
      @NonNull TextView entPlansTxt, @NonNull LinearLayout entitlementLayout,
      @NonNull LinearLayout livelihoodLayout, @Nullable EditText remarks,
      @Nullable AppCompatButton requestForResubmitBtn, @Nullable Spinner spinnerReason,
      @Nullable TextView statusTxt, @Nullable AppCompatButton syncApprovalStatus) {
    this.rootView = rootView;
    this.basicProfileTxt = basicProfileTxt;
    this.btnLhSubmit = btnLhSubmit;
    this.btnSubmit = btnSubmit;
    this.btnSummary = btnSummary;
    this.btnSummaryLh = btnSummaryLh;
    this.cardBasicProfile = cardBasicProfile;
    this.cardEntitlement = cardEntitlement;
    this.cardLivelihood = cardLivelihood;
    this.cardLivelihoodProfile = cardLivelihoodProfile;
    this.cardRanking = cardRanking;
    this.entPlansTxt = entPlansTxt;
    this.entitlementLayout = entitlementLayout;
    this.livelihoodLayout = livelihoodLayout;
    this.remarks = remarks;
    this.requestForResubmitBtn = requestForResubmitBtn;
    this.spinnerReason = spinnerReason;
    this.statusTxt = statusTxt;
    this.syncApprovalStatus = syncApprovalStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the root's layout_ attributes are not resolved against
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attachToParent is true; the explicit addView below does
    // the attaching instead.
    View root = inflater.inflate(R.layout.fragment_select_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs on root after any attachment, and its lookups stay within root.
    return bind(root);
  }

  @NonNull
  public static FragmentSelectHomeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error below can name the missing view.
    int id;
    // Only the required lookups set id and can break out; the optional lookups further down never
    // reach the throw, so id at the throw always refers to a required view.
    missingId: {
      // Required lookups run in field order. For example, if basic_profile_txt through
      // card_ranking are present but ent_plans_txt is missing, bind stops there and never reaches
      // the optional views.
      id = R.id.basic_profile_txt;
      TextView basicProfileTxt = ViewBindings.findChildViewById(rootView, id);
      if (basicProfileTxt == null) {
        break missingId;
      }

      id = R.id.btn_lh_submit;
      AppCompatButton btnLhSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnLhSubmit == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      AppCompatButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.btn_summary;
      AppCompatButton btnSummary = ViewBindings.findChildViewById(rootView, id);
      if (btnSummary == null) {
        break missingId;
      }

      id = R.id.btn_summary_lh;
      AppCompatButton btnSummaryLh = ViewBindings.findChildViewById(rootView, id);
      if (btnSummaryLh == null) {
        break missingId;
      }

      id = R.id.card_basic_profile;
      CardView cardBasicProfile = ViewBindings.findChildViewById(rootView, id);
      if (cardBasicProfile == null) {
        break missingId;
      }

      id = R.id.card_entitlement;
      CardView cardEntitlement = ViewBindings.findChildViewById(rootView, id);
      if (cardEntitlement == null) {
        break missingId;
      }

      id = R.id.card_livelihood;
      CardView cardLivelihood = ViewBindings.findChildViewById(rootView, id);
      if (cardLivelihood == null) {
        break missingId;
      }

      id = R.id.card_livelihood_profile;
      CardView cardLivelihoodProfile = ViewBindings.findChildViewById(rootView, id);
      if (cardLivelihoodProfile == null) {
        break missingId;
      }

      id = R.id.card_ranking;
      CardView cardRanking = ViewBindings.findChildViewById(rootView, id);
      if (cardRanking == null) {
        break missingId;
      }

      id = R.id.ent_plans_txt;
      TextView entPlansTxt = ViewBindings.findChildViewById(rootView, id);
      if (entPlansTxt == null) {
        break missingId;
      }

      id = R.id.entitlementLayout;
      LinearLayout entitlementLayout = ViewBindings.findChildViewById(rootView, id);
      if (entitlementLayout == null) {
        break missingId;
      }

      id = R.id.livelihoodLayout;
      LinearLayout livelihoodLayout = ViewBindings.findChildViewById(rootView, id);
      if (livelihoodLayout == null) {
        break missingId;
      }

      // These views are optional and may be absent from the layout.
      EditText remarks = ViewBindings.findChildViewById(rootView, R.id.remarks);

      // A missing view here leaves the field null rather than failing, because the id is neither
      // recorded nor checked.
      AppCompatButton requestForResubmitBtn = ViewBindings.findChildViewById(rootView, R.id.requestForResubmitBtn);

      Spinner spinnerReason = ViewBindings.findChildViewById(rootView, R.id.spinner_reason);

      TextView statusTxt = ViewBindings.findChildViewById(rootView, R.id.statusTxt);

      AppCompatButton syncApprovalStatus = ViewBindings.findChildViewById(rootView, R.id.syncApprovalStatus);

      // The cast demands a LinearLayout root and throws ClassCastException otherwise; the optional
      // arguments are passed through as found, null or not.
      return new FragmentSelectHomeBinding((LinearLayout) rootView, basicProfileTxt, btnLhSubmit,
          btnSubmit, btnSummary, btnSummaryLh, cardBasicProfile, cardEntitlement, cardLivelihood,
          cardLivelihoodProfile, cardRanking, entPlansTxt, entitlementLayout, livelihoodLayout,
          remarks, requestForResubmitBtn, spinnerReason, statusTxt, syncApprovalStatus);
    }
    // Reached only when one of the thirteen required lookups failed; the resource name of that id
    // becomes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
