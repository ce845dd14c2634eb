/*
 * Binds the three text views of layout_gp_top_details, with ids txt_gpId, txt_name and txt_voName,
 * to public fields. Either inflate overload feeds the new view tree to bind. bind finds each
 * child, failing on the first that is absent, and wraps the ConstraintLayout root.
 */
package com.brarevia.vprp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarevia.vprp.R;

public final class LayoutGpTopDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView txtGpId;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtVoName;

  private LayoutGpTopDetailsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView txtGpId,
      @NonNull TextView txtName, @NonNull TextView txtVoName) {
    this.rootView = rootView;
    this.txtGpId = txtGpId;
    this.txtName = txtName;
    this.txtVoName = txtVoName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGpTopDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGpTopDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches manually below, so the binding's root is the inflated layout
    // rather than parent.
    View root = inflater.inflate(R.layout.layout_gp_top_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGpTopDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each findChildViewById result is assigned to a TextView through the library's generic return
    // type, so a view with the right id but another class fails with ClassCastException; a missing
    // view breaks out with id naming it.
    missingId: {
      id = R.id.txt_gpId;
      TextView txtGpId = ViewBindings.findChildViewById(rootView, id);
      if (txtGpId == null) {
        break missingId;
      }

      id = R.id.txt_name;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txt_voName;
      TextView txtVoName = ViewBindings.findChildViewById(rootView, id);
      if (txtVoName == null) {
        break missingId;
      }

      // Only reached when all three lookups found a view, which is why the fields can be marked
      // non-null.
      return new LayoutGpTopDetailsBinding((ConstraintLayout) rootView, txtGpId, txtName,
          txtVoName);
    }
    // For example, if only txt_voName is missing, id still holds R.id.txt_voName here and the
    // message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
