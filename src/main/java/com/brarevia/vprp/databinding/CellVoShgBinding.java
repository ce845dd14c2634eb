package com.brarevia.vprp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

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
public final class CellVoShgBinding implements ViewBinding {
  /**
   * The root is private and returned only from getRoot.
   */
  private final ConstraintLayout rootView;

  public final ImageView img;

  public final ImageView img2;

  public final ImageView imgUser;

  public final TextView txtName;

  private CellVoShgBinding(ConstraintLayout rootView, ImageView img, ImageView img2,
      ImageView imgUser, TextView txtName) {
    this.rootView = rootView;
    this.img = img;
    this.img2 = img2;
    this.imgUser = imgUser;
    this.txtName = txtName;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellVoShgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellVoShgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached for correct layout params. addView below attaches it only on
    // request.
    View root = inflater.inflate(R.layout.cell_vo_shg, parent, false);
    // A null parent with attachToParent true throws a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellVoShgBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes id first, so a break leaves the missing view's id for the message below.
    missingId: {
      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.img2;
      ImageView img2 = ViewBindings.findChildViewById(rootView, id);
      if (img2 == null) {
        break missingId;
      }

      id = R.id.img_user;
      ImageView imgUser = ViewBindings.findChildViewById(rootView, id);
      if (imgUser == null) {
        break missingId;
      }

      id = R.id.txtName;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      // This relies on the root tag being a ConstraintLayout, otherwise a ClassCastException is
      // thrown.
      return new CellVoShgBinding((ConstraintLayout) rootView, img, img2, imgUser, txtName);
    }
    // This is reached only after a break. It throws with the resource name rather than returning a
    // partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
