/*
 * Binds the top_crp_vo_details layout, which exposes no child views, only its LinearLayout root.
 * inflate builds the view tree, attaches it to the parent only when asked, and hands it to bind,
 * which null-checks and casts the root.
 */
package com.brarevia.vprp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brarevia.vprp.R;

public final class TopCrpVoDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private TopCrpVoDetailsBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopCrpVoDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopCrpVoDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.top_crp_vo_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopCrpVoDetailsBinding bind(@NonNull View rootView) {
    // Casting null does not throw, so without this check a null root would be stored silently and
    // fail only later, when the binding is used.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout fails here with ClassCastException.
    return new TopCrpVoDetailsBinding((LinearLayout) rootView);
  }
}
