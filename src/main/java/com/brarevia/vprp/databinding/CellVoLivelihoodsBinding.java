/*
 * Maps the cell_vo_livelihoods layout onto six typed fields: two ConstraintLayouts, an
 * AppCompatImageView and three TextViews, all under a ConstraintLayout root. Both inflate
 * overloads end in bind, which searches the root for each id in turn. bind either returns a
 * binding with every field set or throws, naming the first id it could not find.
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
public final class CellVoLivelihoodsBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Typed as ConstraintLayout. The assignment in bind casts the view found under img_add to that
   * type, so a view of any other kind there throws ClassCastException.
   */
  public final ConstraintLayout imgAdd;

  public final AppCompatImageView imgPreview;

  /**
   * A nested ConstraintLayout found by id below the root, not the root itself. getRoot returns
   * rootView, a different object.
   */
  public final ConstraintLayout layout;

  public final TextView txtLivelihood;

  public final TextView txtMemCount;

  public final TextView txtSlNo;

  private CellVoLivelihoodsBinding(ConstraintLayout rootView, ConstraintLayout imgAdd,
      AppCompatImageView imgPreview, ConstraintLayout layout, TextView txtLivelihood,
      TextView txtMemCount, TextView txtSlNo) {
    this.rootView = rootView;
    this.imgAdd = imgAdd;
    this.imgPreview = imgPreview;
    this.layout = layout;
    this.txtLivelihood = txtLivelihood;
    this.txtMemCount = txtMemCount;
    this.txtSlNo = txtSlNo;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellVoLivelihoodsBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form is the same as passing a null parent with no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellVoLivelihoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here even when the caller asks to attach, so the parent only
    // supplies layout params. The addView below does the attaching, which makes a non-null parent
    // required in that case.
    View root = inflater.inflate(R.layout.cell_vo_livelihoods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellVoLivelihoodsBinding bind(@NonNull View rootView) {
    int id;
    // Six lookups run in field order. With img_add and img_preview present but no layout, the
    // third step breaks out with id set to R.id.layout, and the three TextViews are never looked
    // up.
    missingId: {
      id = R.id.img_add;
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

      // The root is cast again here. Only a ConstraintLayout root yields a binding.
      return new CellVoLivelihoodsBinding((ConstraintLayout) rootView, imgAdd, imgPreview, layout,
          txtLivelihood, txtMemCount, txtSlNo);
    }
    // id still holds the failed lookup's value, since each step sets it before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
