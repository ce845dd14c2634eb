/*
 * Binds the cell_village layout. Inflating builds the view tree and hands its root to bind, which
 * resolves six children by id: a card, three images, a linear layout and a text view. It stores
 * them, with the root, in a holder whose fields are final. bind can also wrap a view already built
 * from this layout. Lookups run in declaration order, and the first missing id ends binding with a
 * NullPointerException naming its resource, so no field is ever null.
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

public final class CellVillageBinding implements ViewBinding {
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
  public final TextView txt;

  /**
   * Only bind calls this, after all six lookups have returned non-null views.
   */
  private CellVillageBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardShgLevel,
      @NonNull ImageView imgComplete, @NonNull ImageView imgUpload, @NonNull ImageView imgUser,
      @NonNull LinearLayout layout, @NonNull TextView txt) {
    this.rootView = rootView;
    this.cardShgLevel = cardShgLevel;
    this.imgComplete = imgComplete;
    this.imgUpload = imgUpload;
    this.imgUser = imgUser;
    this.layout = layout;
    this.txt = txt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellVillageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, since the view is added to it by hand.
   */
  @NonNull
  public static CellVillageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returning the inflated root rather than parent is why attachToRoot is false; here parent
    // only contributes layout params.
    View root = inflater.inflate(R.layout.cell_village, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellVillageBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    // A lookup searches the views below rootView, so the root's own id never satisfies one of
    // these checks.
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

      // Example: with every earlier view present but txt absent, id equals R.id.txt at the break,
      // and the message ends with id/txt.
      id = R.id.txt;
      TextView txt = ViewBindings.findChildViewById(rootView, id);
      if (txt == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root and throws ClassCastException for any other root
      // type.
      return new CellVillageBinding((ConstraintLayout) rootView, cardShgLevel, imgComplete,
          imgUpload, imgUser, layout, txt);
    }
    // Reached only through a break, because the block returns on success.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
