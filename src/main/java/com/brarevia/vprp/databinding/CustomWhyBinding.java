/*
 * Binds the custom_why layout, whose only referenced view is its CardView root. bind performs no
 * child lookups: it rejects a null view, otherwise casts it and stores it as both rootView and
 * cvOptions. So getRoot and cvOptions return one object.
 */
package com.brarevia.vprp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.brarevia.vprp.R;

public final class CustomWhyBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cvOptions;

  private CustomWhyBinding(@NonNull CardView rootView, @NonNull CardView cvOptions) {
    this.rootView = rootView;
    this.cvOptions = cvOptions;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomWhyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomWhyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_why, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomWhyBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a null root would be stored silently.
    // The exception message is just "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any non-null view that is not a CardView fails here with ClassCastException. No missing-id
    // message is possible for this layout.
    CardView cvOptions = (CardView) rootView;

    return new CustomWhyBinding((CardView) rootView, cvOptions);
  }
}
