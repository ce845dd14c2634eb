/*
 * Exposes the custom_options_dialogue_gp layout as typed fields: the root CardView, again as
 * cvOptions, plus one divider TextView and one AppCompatTextView. inflate inflates the layout and
 * calls bind, which reuses the root for cvOptions and finds the remaining two views by ID.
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

public final class CustomOptionsDialogueGpBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cvOptions;

  @NonNull
  public final TextView divider2;

  @NonNull
  public final AppCompatTextView tvSubmit;

  private CustomOptionsDialogueGpBinding(@NonNull CardView rootView, @NonNull CardView cvOptions,
      @NonNull TextView divider2, @NonNull AppCompatTextView tvSubmit) {
    this.rootView = rootView;
    this.cvOptions = cvOptions;
    this.divider2 = divider2;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomOptionsDialogueGpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomOptionsDialogueGpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so that bind gets the layout root; attaching happens below
    // only when it is asked for.
    View root = inflater.inflate(R.layout.custom_options_dialogue_gp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomOptionsDialogueGpBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be named in the exception.
    int id;
    missingId: {
      // This is not a child lookup: the root itself becomes cvOptions, so it is the same object as
      // rootView.
      CardView cvOptions = (CardView) rootView;

      // Only divider2 and tv_Submit can be reported missing, and divider2 is checked first.
      id = R.id.divider2;
      TextView divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.tv_Submit;
      AppCompatTextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      return new CustomOptionsDialogueGpBinding((CardView) rootView, cvOptions, divider2, tvSubmit);
    }
    // Runs only after a break and names whichever of the two IDs failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
