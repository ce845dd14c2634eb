/*
 * Binds the six child views of the cell_livelihoods_iplans layout to final fields under a
 * ConstraintLayout root. As in the other cell bindings, inflate creates the tree and passes it to
 * bind. bind finds each required ID in order and throws on the first one missing. Field types
 * follow the views in the layout, not the field names, so imgAdd and layout are both
 * ConstraintLayouts here.
 */
package com.brarevia.vprp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarevia.vprp.R;

public final class CellLivelihoodsIplansBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed ConstraintLayout, so this is a container in this layout. Code that treats the img_add
   * view as an ImageView would fail when casting it.
   */
  @NonNull
  public final ConstraintLayout imgAdd;

  @NonNull
  public final AppCompatImageView imgPreview;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView txtLivelihood;

  @NonNull
  public final TextView txtMemCount;

  @NonNull
  public final TextView txtSlNo;

  /**
   * The constructor is private, so instances come only from bind once every view is found.
   */
  private CellLivelihoodsIplansBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout imgAdd, @NonNull AppCompatImageView imgPreview,
      @NonNull ConstraintLayout layout, @NonNull TextView txtLivelihood,
      @NonNull TextView txtMemCount, @NonNull TextView txtSlNo) {
    this.rootView = rootView;
    this.imgAdd = imgAdd;
    this.imgPreview = imgPreview;
    this.layout = layout;
    this.txtLivelihood = txtLivelihood;
    this.txtMemCount = txtMemCount;
    this.txtSlNo = txtSlNo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellLivelihoodsIplansBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the root detached for the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellLivelihoodsIplansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the returned root is the inflated view. The parent only provides layout
    // params, and attaching is done below.
    View root = inflater.inflate(R.layout.cell_livelihoods_iplans, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellLivelihoodsIplansBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // A break leaves id holding the lookup that failed, for the error after the block.
    missingId: {
      id = R.id.img_add;
      // The same img_add ID is bound as an ImageView in CellLivelihoodsBinding but as a
      // ConstraintLayout here, because each layout declares its own view type for it.
      ConstraintLayout imgAdd = ViewBindings.findChildViewById(rootView, id);
      if (imgAdd == null) {
        break missingId;
      }

      id = R.id.img_preview;
      AppCompatImageView imgPreview = ViewBindings.findChildViewById(rootView, id);
      if (imgPreview == null) {
        break missingId;
      }

      id = R.id.layout;
      ConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.txt_livelihood;
      TextView txtLivelihood = ViewBindings.findChildViewById(rootView, id);
      if (txtLivelihood == null) {
        break missingId;
      }

      id = R.id.txt_mem_count;
      TextView txtMemCount = ViewBindings.findChildViewById(rootView, id);
      if (txtMemCount == null) {
        break missingId;
      }

      id = R.id.txt_slNo;
      TextView txtSlNo = ViewBindings.findChildViewById(rootView, id);
      if (txtSlNo == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root. Any other type throws a ClassCastException
      // rather than the missing-view error.
      return new CellLivelihoodsIplansBinding((ConstraintLayout) rootView, imgAdd, imgPreview,
          layout, txtLivelihood, txtMemCount, txtSlNo);
    }
    // Turns the int ID into its resource name so the exception shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
