/*
 * Maps the custom_options_nonshg_vo layout onto typed fields: its root CardView, also exposed as
 * cvOptions, two divider TextViews, and the AppCompatTextViews tvNonshg and tvShg. The inflate
 * overloads inflate the layout and pass its root to bind. bind reuses the root for cvOptions and
 * requires all four children to be found before building the instance.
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

public final class CustomOptionsNonshgVoBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * References the same CardView as rootView and getRoot(), not a nested card.
   */
  @NonNull
  public final CardView cvOptions;

  @NonNull
  public final TextView divider;

  @NonNull
  public final TextView divider2;

  @NonNull
  public final AppCompatTextView tvNonshg;

  @NonNull
  public final AppCompatTextView tvShg;

  private CustomOptionsNonshgVoBinding(@NonNull CardView rootView, @NonNull CardView cvOptions,
      @NonNull TextView divider, @NonNull TextView divider2, @NonNull AppCompatTextView tvNonshg,
      @NonNull AppCompatTextView tvShg) {
    this.rootView = rootView;
    this.cvOptions = cvOptions;
    this.divider = divider;
    this.divider2 = divider2;
    this.tvNonshg = tvNonshg;
    this.tvShg = tvShg;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomOptionsNonshgVoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomOptionsNonshgVoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is not attached during inflation, so bind always receives the layout root; with
    // attachToParent true the caller must supply a non-null parent.
    View root = inflater.inflate(R.layout.custom_options_nonshg_vo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomOptionsNonshgVoBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be named in the exception.
    int id;
    // Children are checked in the order divider, divider2, tv_nonshg, tv_shg; the first null one
    // ends the block and is the only one reported.
    missingId: {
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

      id = R.id.tv_nonshg;
      AppCompatTextView tvNonshg = ViewBindings.findChildViewById(rootView, id);
      if (tvNonshg == null) {
        break missingId;
      }

      id = R.id.tv_shg;
      AppCompatTextView tvShg = ViewBindings.findChildViewById(rootView, id);
      if (tvShg == null) {
        break missingId;
      }

      // All four children were found by this point, so every field passed here is non-null.
      return new CustomOptionsNonshgVoBinding((CardView) rootView, cvOptions, divider, divider2,
          tvNonshg, tvShg);
    }
    // Builds the message from the resource name of the failing ID, which is held in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
