/*
 * Holds the views of the cell_vo_livelihood_group layout: a card, a text input, a delete image and
 * a LinearLayout, all found by id under a ConstraintLayout root. inflate creates the view tree and
 * passes it to bind, the only place the fields get their values. A binding either has all four
 * views or is never built.
 */
package com.brarevia.vprp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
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
public final class CellVoLivelihoodGroupBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final CardView cardShgLevel;

  public final EditText edtMemName;

  public final ImageView imgDelete;

  public final LinearLayout layout;

  private CellVoLivelihoodGroupBinding(ConstraintLayout rootView, CardView cardShgLevel,
      EditText edtMemName, ImageView imgDelete, LinearLayout layout) {
    this.rootView = rootView;
    this.cardShgLevel = cardShgLevel;
    this.edtMemName = edtMemName;
    this.imgDelete = imgDelete;
    this.layout = layout;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellVoLivelihoodGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellVoLivelihoodGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView below, not by the inflater, so the view is attached at
    // most once. parent may be null only when attachToParent is false.
    View root = inflater.inflate(R.layout.cell_vo_livelihood_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellVoLivelihoodGroupBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order: card, text input, delete image, layout. The first one that
    // returns null ends the block, and the ids after it are not searched.
    missingId: {
      id = R.id.card_shg_level;
      CardView cardShgLevel = ViewBindings.findChildViewById(rootView, id);
      if (cardShgLevel == null) {
        break missingId;
      }

      id = R.id.edt_memName;
      EditText edtMemName = ViewBindings.findChildViewById(rootView, id);
      if (edtMemName == null) {
        break missingId;
      }

      id = R.id.img_delete;
      ImageView imgDelete = ViewBindings.findChildViewById(rootView, id);
      if (imgDelete == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded, so every public field is non-null.
      return new CellVoLivelihoodGroupBinding((ConstraintLayout) rootView, cardShgLevel, edtMemName,
          imgDelete, layout);
    }
    // getResourceName turns the number left in id into its full resource name for the message. For
    // example, a missing img_delete is reported by that name. The call throws
    // Resources.NotFoundException if the id has no name in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
