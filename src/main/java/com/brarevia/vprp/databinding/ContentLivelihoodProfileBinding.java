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
public final class ContentLivelihoodProfileBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * layoutLivelihoodProfile is the same object as the root returned by getRoot.
   */
  public final ConstraintLayout layoutLivelihoodProfile;

  private ContentLivelihoodProfileBinding(ConstraintLayout rootView,
      ConstraintLayout layoutLivelihoodProfile) {
    this.rootView = rootView;
    this.layoutLivelihoodProfile = layoutLivelihoodProfile;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentLivelihoodProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentLivelihoodProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached, with parent used only for layout params.
    View root = inflater.inflate(R.layout.content_livelihood_profile, parent, false);
    // A null parent with attachToParent true throws from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentLivelihoodProfileBinding bind(@NonNull View rootView) {
    // This is the only null guard, since this bind performs no child lookups.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The id sits on the root tag itself, so the root is reused here. A root of another type
    // throws ClassCastException.
    ConstraintLayout layoutLivelihoodProfile = (ConstraintLayout) rootView;

    return new ContentLivelihoodProfileBinding((ConstraintLayout) rootView,
        layoutLivelihoodProfile);
  }
}
