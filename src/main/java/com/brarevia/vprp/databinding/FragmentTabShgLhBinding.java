/*
 * Binds the fragment_tab_shg_lh layout and exposes only its root FrameLayout. There are no child
 * lookups, so the only failures are a null root or a root of another type.
 */
package com.brarevia.vprp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brarevia.vprp.R;

public final class FragmentTabShgLhBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FragmentTabShgLhBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTabShgLhBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTabShgLhBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the inflated view reaches bind. attachToParent true needs a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.fragment_tab_shg_lh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTabShgLhBinding bind(@NonNull View rootView) {
    // Casting null would succeed, so this check is what guarantees getRoot never returns null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentTabShgLhBinding((FrameLayout) rootView);
  }
}
