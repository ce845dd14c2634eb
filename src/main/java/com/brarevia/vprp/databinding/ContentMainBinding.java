package com.brarevia.vprp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brarevia.vprp.R;

/**
 * Use the {@link #inflate} factory methods to render ViewBinding for the
 * corresponding layout.
 * <p>
 * Field variables are named based on id attributes in the XML file, converted
 * to camel case (for example, {@code id_button} will become {@code idButton}).
 * <p>
 * Views with no id attribute defined in the XML are accessed by including the
 * root tag's ViewGroup.
 */
public final class ContentMainBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * layoutCons is the root view itself, identical to getRoot().
   */
  public final ConstraintLayout layoutCons;

  private ContentMainBinding(ConstraintLayout rootView, ConstraintLayout layoutCons) {
    this.rootView = rootView;
    this.layoutCons = layoutCons;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached, with parent providing only layout params.
    View root = inflater.inflate(R.layout.content_main, parent, false);
    // When attachToParent is true, a null parent throws from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentMainBinding bind(@NonNull View rootView) {
    // This is an explicit guard, since no child lookup here would reject a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root tag holds this id, so it is reused rather than searched. A non-ConstraintLayout
    // root throws ClassCastException.
    ConstraintLayout layoutCons = (ConstraintLayout) rootView;

    return new ContentMainBinding((ConstraintLayout) rootView, layoutCons);
  }
}
