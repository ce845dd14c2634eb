/*
 * Wraps layout_drop_title, a layout made of one TextView that serves as both root and text1.
 * inflate builds it and passes it to bind, which checks for null and casts, with no search for
 * children.
 */
package com.brarevia.vprp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brarevia.vprp.R;

public final class LayoutDropTitleBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView text1;

  private LayoutDropTitleBinding(@NonNull TextView rootView, @NonNull TextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDropTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDropTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout parameters here; attaching is left to the addView call, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_drop_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDropTitleBinding bind(@NonNull View rootView) {
    // Reports a null root as NullPointerException with the name rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the text view itself, so text1 and getRoot() refer to one object; a root of
    // another class throws ClassCastException.
    TextView text1 = (TextView) rootView;

    return new LayoutDropTitleBinding((TextView) rootView, text1);
  }
}
