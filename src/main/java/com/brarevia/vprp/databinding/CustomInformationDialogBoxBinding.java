/*
 * Binds the custom_information_dialog_box layout, rooted in a ConstraintLayout, to typed fields
 * for a CardView and two TextViews. The inflate overloads inflate the layout and delegate to bind,
 * which resolves the three children by ID and builds the instance only if all are present.
 */
package com.brarevia.vprp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarevia.vprp.R;

public final class CustomInformationDialogBoxBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvInfo;

  @NonNull
  public final TextView infoDialogue;

  @NonNull
  public final TextView infoTitle;

  private CustomInformationDialogBoxBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvInfo, @NonNull TextView infoDialogue, @NonNull TextView infoTitle) {
    this.rootView = rootView;
    this.cvInfo = cvInfo;
    this.infoDialogue = infoDialogue;
    this.infoTitle = infoTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomInformationDialogBoxBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload inflates a detached root, so the caller must add getRoot() to a view hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomInformationDialogBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left false so inflate returns this layout's root, not the parent, and bind is
    // applied to that root.
    View root = inflater.inflate(R.layout.custom_information_dialog_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomInformationDialogBoxBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be named in the exception.
    int id;
    // Lookup order is cv_info, infoDialogue, infoTitle; if two are missing, the exception names
    // the earlier one.
    missingId: {
      id = R.id.cv_info;
      CardView cvInfo = ViewBindings.findChildViewById(rootView, id);
      if (cvInfo == null) {
        break missingId;
      }

      id = R.id.infoDialogue;
      TextView infoDialogue = ViewBindings.findChildViewById(rootView, id);
      if (infoDialogue == null) {
        break missingId;
      }

      id = R.id.infoTitle;
      TextView infoTitle = ViewBindings.findChildViewById(rootView, id);
      if (infoTitle == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException.
      return new CustomInformationDialogBoxBinding((ConstraintLayout) rootView, cvInfo,
          infoDialogue, infoTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
