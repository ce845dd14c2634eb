/*
 * Binds the cell_vo layout to seven typed children plus its root. Either inflate overload builds
 * the tree and passes the root to bind, which resolves a card, three images, a linear layout and
 * two text views by id, in a fixed order. They go into a holder with final fields. The first id
 * not found ends binding with a NullPointerException naming that resource, so a built instance
 * never holds a null view.
 */
package com.brarevia.vprp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarevia.vprp.R;

public final class CellVoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardShgLevel;

  @NonNull
  public final ImageView imgComplete;

  @NonNull
  public final ImageView imgUpload;

  @NonNull
  public final ImageView imgUser;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView txtMemCount;

  @NonNull
  public final TextView txtVo;

  /**
   * Reached only from bind, after all seven lookups have succeeded.
   */
  private CellVoBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardShgLevel,
      @NonNull ImageView imgComplete, @NonNull ImageView imgUpload, @NonNull ImageView imgUser,
      @NonNull LinearLayout layout, @NonNull TextView txtMemCount, @NonNull TextView txtVo) {
    this.rootView = rootView;
    this.cardShgLevel = cardShgLevel;
    this.imgComplete = imgComplete;
    this.imgUpload = imgUpload;
    this.imgUser = imgUser;
    this.layout = layout;
    this.txtMemCount = txtMemCount;
    this.txtVo = txtVo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellVoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, since it is dereferenced to add the
   * view.
   */
  @NonNull
  public static CellVoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so the cell root, not parent, is returned and passed to bind, while
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.cell_vo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellVoBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    // The labeled block gives every failed lookup one exit, with id naming the view that failed;
    // success returns from within.
    missingId: {
      id = R.id.card_shg_level;
      CardView cardShgLevel = ViewBindings.findChildViewById(rootView, id);
      if (cardShgLevel == null) {
        break missingId;
      }

      id = R.id.img_complete;
      ImageView imgComplete = ViewBindings.findChildViewById(rootView, id);
      if (imgComplete == null) {
        break missingId;
      }

      id = R.id.img_upload;
      ImageView imgUpload = ViewBindings.findChildViewById(rootView, id);
      if (imgUpload == null) {
        break missingId;
      }

      id = R.id.img_user;
      ImageView imgUser = ViewBindings.findChildViewById(rootView, id);
      if (imgUser == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      // This id is looked up as txtMemCount, so the layout must declare exactly that id; a view
      // declared as txt_mem_count would not match and binding would stop here.
      id = R.id.txtMemCount;
      TextView txtMemCount = ViewBindings.findChildViewById(rootView, id);
      if (txtMemCount == null) {
        break missingId;
      }

      id = R.id.txt_vo;
      TextView txtVo = ViewBindings.findChildViewById(rootView, id);
      if (txtVo == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout and throws ClassCastException otherwise.
      return new CellVoBinding((ConstraintLayout) rootView, cardShgLevel, imgComplete, imgUpload,
          imgUser, layout, txtMemCount, txtVo);
    }
    // Example: if img_upload and txt_vo are both missing, img_upload is checked first, so only its
    // name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
