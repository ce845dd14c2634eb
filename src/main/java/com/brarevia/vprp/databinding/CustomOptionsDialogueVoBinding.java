/*
 * Holds typed fields for the custom_options_dialogue_vo layout: the root CardView, repeated as
 * cvOptions, two divider TextViews and two AppCompatTextViews. Both inflate overloads end in bind,
 * which takes cvOptions from the root. bind resolves the four children by ID in a fixed order and
 * throws a NullPointerException naming the first one it cannot find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarevia.vprp.R;

public final class CustomOptionsDialogueVoBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cvOptions;

  @NonNull
  public final TextView divider;

  @NonNull
  public final TextView divider2;

  @NonNull
  public final AppCompatTextView tvSubmit;

  @NonNull
  public final AppCompatTextView tvView;

  private CustomOptionsDialogueVoBinding(@NonNull CardView rootView, @NonNull CardView cvOptions,
      @NonNull TextView divider, @NonNull TextView divider2, @NonNull AppCompatTextView tvSubmit,
      @NonNull AppCompatTextView tvView) {
    this.rootView = rootView;
    this.cvOptions = cvOptions;
    this.divider = divider;
    this.divider2 = divider2;
    this.tvSubmit = tvSubmit;
    this.tvView = tvView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomOptionsDialogueVoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so placing getRoot() is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomOptionsDialogueVoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; the returned view is this layout's root, which is what
    // bind expects.
    View root = inflater.inflate(R.layout.custom_options_dialogue_vo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomOptionsDialogueVoBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be named in the exception.
    int id;
    missingId: {
      // The cast happens before any lookup, so a root of the wrong type fails with
      // ClassCastException, not with the missing-view exception.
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

      // Example: if tv_Submit is absent, tv_view is never checked and the message names tv_Submit.
      id = R.id.tv_Submit;
      AppCompatTextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_view;
      AppCompatTextView tvView = ViewBindings.findChildViewById(rootView, id);
      if (tvView == null) {
        break missingId;
      }

      return new CustomOptionsDialogueVoBinding((CardView) rootView, cvOptions, divider, divider2,
          tvSubmit, tvView);
    }
    // id is still the ID of the lookup that broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
