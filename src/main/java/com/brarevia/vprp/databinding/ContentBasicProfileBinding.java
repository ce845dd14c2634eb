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
public final class ContentBasicProfileBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * layoutBasic is the root view itself, so it and getRoot() are the same object.
   */
  public final ConstraintLayout layoutBasic;

  private ContentBasicProfileBinding(ConstraintLayout rootView, ConstraintLayout layoutBasic) {
    this.rootView = rootView;
    this.layoutBasic = layoutBasic;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentBasicProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentBasicProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so parent supplies only layout params.
    View root = inflater.inflate(R.layout.content_basic_profile, parent, false);
    // With attachToParent true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentBasicProfileBinding bind(@NonNull View rootView) {
    // This is an explicit null check, needed because no child lookup runs that would otherwise
    // fail.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root carries the id, so no child lookup is made. A non-ConstraintLayout root throws
    // ClassCastException.
    ConstraintLayout layoutBasic = (ConstraintLayout) rootView;

    return new ContentBasicProfileBinding((ConstraintLayout) rootView, layoutBasic);
  }
}
