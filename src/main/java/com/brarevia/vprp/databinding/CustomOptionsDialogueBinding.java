/*
 * Binds the custom_options_dialogue layout to typed fields for two dividers, a ConstraintLayout
 * and four AppCompatTextViews. Its root CardView is exposed both through getRoot and as cvOptions.
 * The inflate overloads inflate the layout and delegate to bind, which takes cvOptions straight
 * from the root. bind then finds the six other views by ID and throws on the first one that is
 * absent.
 */
package com.brarevia.vprp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarevia.vprp.R;

public final class CustomOptionsDialogueBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * This is the same object as rootView; bind assigns it from the root rather than by a child
   * lookup.
   */
  @NonNull
  public final CardView cvOptions;

  @NonNull
  public final TextView divider;

  @NonNull
  public final TextView divider2;

  @NonNull
  public final ConstraintLayout layoutSubmit;

  @NonNull
  public final AppCompatTextView tvReqResubmit;

  @NonNull
  public final AppCompatTextView tvSubmit;

  @NonNull
  public final AppCompatTextView tvSubmitLh;

  @NonNull
  public final AppCompatTextView tvView;

  private CustomOptionsDialogueBinding(@NonNull CardView rootView, @NonNull CardView cvOptions,
      @NonNull TextView divider, @NonNull TextView divider2,
      @NonNull ConstraintLayout layoutSubmit, @NonNull AppCompatTextView tvReqResubmit,
      @NonNull AppCompatTextView tvSubmit, @NonNull AppCompatTextView tvSubmitLh,
      @NonNull AppCompatTextView tvView) {
    this.rootView = rootView;
    this.cvOptions = cvOptions;
    this.divider = divider;
    this.divider2 = divider2;
    this.layoutSubmit = layoutSubmit;
    this.tvReqResubmit = tvReqResubmit;
    this.tvSubmit = tvSubmit;
    this.tvSubmitLh = tvSubmitLh;
    this.tvView = tvView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomOptionsDialogueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomOptionsDialogueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachment false makes inflate return this layout's root; when attachToParent is
    // true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.custom_options_dialogue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomOptionsDialogueBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be named in the exception.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a CardView throws
      // ClassCastException before any child is checked. The root needs no null check or recorded
      // ID because it is the view passed in.
      CardView cvOptions = (CardView) rootView;

      id = R.id.divider;
      TextView divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider2;
      TextView divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.layout_submit;
      ConstraintLayout layoutSubmit = ViewBindings.findChildViewById(rootView, id);
      if (layoutSubmit == null) {
        break missingId;
      }

      // If tv_req_resubmit is missing, the later lookups for tv_Submit, tv_Submit_lh and tv_view
      // are skipped, and only tv_req_resubmit appears in the message.
      id = R.id.tv_req_resubmit;
      AppCompatTextView tvReqResubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvReqResubmit == null) {
        break missingId;
      }

      id = R.id.tv_Submit;
      AppCompatTextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_Submit_lh;
      AppCompatTextView tvSubmitLh = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmitLh == null) {
        break missingId;
      }

      id = R.id.tv_view;
      AppCompatTextView tvView = ViewBindings.findChildViewById(rootView, id);
      if (tvView == null) {
        break missingId;
      }

      // rootView and cvOptions receive the same CardView, so changes made through either field act
      // on one view.
      return new CustomOptionsDialogueBinding((CardView) rootView, cvOptions, divider, divider2,
          layoutSubmit, tvReqResubmit, tvSubmit, tvSubmitLh, tvView);
    }
    // id here is the last ID assigned before the break, that is, the first child not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
