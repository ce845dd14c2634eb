/*
 * Holds typed references to the root and fourteen child views of the cell_shg layout so callers
 * avoid repeated id lookups. Both inflate overloads build the view tree and hand its root to bind.
 * bind resolves each child in a fixed order and either returns a fully populated instance or
 * throws, naming the first absent id. Instances never change after construction and can only be
 * obtained through bind, directly or via inflate.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarevia.vprp.R;

public final class CellShgBinding implements ViewBinding {
  /**
   * Top view of the layout. bind casts the incoming view to ConstraintLayout, so a layout whose
   * top element has another type fails with a ClassCastException there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Child views are set once by the private constructor, which bind calls only after every lookup
   * returned non-null; that is what makes these NonNull annotations hold.
   */
  @NonNull
  public final CardView cardShgLevel;

  @NonNull
  public final ImageView imgArrow;

  @NonNull
  public final ImageView imgComplete;

  @NonNull
  public final ImageView imgUpload;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final LinearLayoutCompat layoutEnt;

  @NonNull
  public final LinearLayoutCompat layoutLh;

  @NonNull
  public final LinearLayoutCompat layoutPlans;

  @NonNull
  public final TextView txtEntCount;

  @NonNull
  public final TextView txtEntProCount;

  @NonNull
  public final TextView txtLhCount;

  @NonNull
  public final TextView txtLhProCount;

  @NonNull
  public final TextView txtMemberCount;

  @NonNull
  public final TextView txtShg;

  private CellShgBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardShgLevel,
      @NonNull ImageView imgArrow, @NonNull ImageView imgComplete, @NonNull ImageView imgUpload,
      @NonNull LinearLayout layout, @NonNull LinearLayoutCompat layoutEnt,
      @NonNull LinearLayoutCompat layoutLh, @NonNull LinearLayoutCompat layoutPlans,
      @NonNull TextView txtEntCount, @NonNull TextView txtEntProCount, @NonNull TextView txtLhCount,
      @NonNull TextView txtLhProCount, @NonNull TextView txtMemberCount, @NonNull TextView txtShg) {
    this.rootView = rootView;
    this.cardShgLevel = cardShgLevel;
    this.imgArrow = imgArrow;
    this.imgComplete = imgComplete;
    this.imgUpload = imgUpload;
    this.layout = layout;
    this.layoutEnt = layoutEnt;
    this.layoutLh = layoutLh;
    this.layoutPlans = layoutPlans;
    this.txtEntCount = txtEntCount;
    this.txtEntProCount = txtEntProCount;
    this.txtLhCount = txtLhCount;
    this.txtLhProCount = txtLhProCount;
    this.txtMemberCount = txtMemberCount;
    this.txtShg = txtShg;
  }

  /**
   * Returns the view given to bind, which inflate makes the layout's own root rather than any
   * parent group.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root's layout_ attributes yield no
   * LayoutParams until a caller adds it to a container.
   */
  @NonNull
  public static CellShgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellShgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false makes the inflater return the layout root itself instead of the parent, while
    // a non-null parent still lets the root get matching LayoutParams.
    View root = inflater.inflate(R.layout.cell_shg, parent, false);
    // Attaching is done here by hand, so attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellShgBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // The labelled block lets any failed lookup jump straight to the error code below, with id
    // still holding the id that failed.
    missingId: {
      // id is set before each lookup. If card_shg_level is found but img_arrow is not, the break
      // leaves id at R.id.img_arrow.
      id = R.id.card_shg_level;
      CardView cardShgLevel = ViewBindings.findChildViewById(rootView, id);
      if (cardShgLevel == null) {
        break missingId;
      }

      id = R.id.img_arrow;
      ImageView imgArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgArrow == null) {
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

      id = R.id.layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.layoutEnt;
      LinearLayoutCompat layoutEnt = ViewBindings.findChildViewById(rootView, id);
      if (layoutEnt == null) {
        break missingId;
      }

      id = R.id.layoutLh;
      LinearLayoutCompat layoutLh = ViewBindings.findChildViewById(rootView, id);
      if (layoutLh == null) {
        break missingId;
      }

      id = R.id.layoutPlans;
      LinearLayoutCompat layoutPlans = ViewBindings.findChildViewById(rootView, id);
      if (layoutPlans == null) {
        break missingId;
      }

      id = R.id.txtEntCount;
      TextView txtEntCount = ViewBindings.findChildViewById(rootView, id);
      if (txtEntCount == null) {
        break missingId;
      }

      id = R.id.txtEntProCount;
      TextView txtEntProCount = ViewBindings.findChildViewById(rootView, id);
      if (txtEntProCount == null) {
        break missingId;
      }

      id = R.id.txtLhCount;
      TextView txtLhCount = ViewBindings.findChildViewById(rootView, id);
      if (txtLhCount == null) {
        break missingId;
      }

      id = R.id.txtLhProCount;
      TextView txtLhProCount = ViewBindings.findChildViewById(rootView, id);
      if (txtLhProCount == null) {
        break missingId;
      }

      id = R.id.txtMemberCount;
      TextView txtMemberCount = ViewBindings.findChildViewById(rootView, id);
      if (txtMemberCount == null) {
        break missingId;
      }

      id = R.id.txt_shg;
      TextView txtShg = ViewBindings.findChildViewById(rootView, id);
      if (txtShg == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded. Because they run in this order, only the
      // earliest missing view is ever reported.
      return new CellShgBinding((ConstraintLayout) rootView, cardShgLevel, imgArrow, imgComplete,
          imgUpload, layout, layoutEnt, layoutLh, layoutPlans, txtEntCount, txtEntProCount,
          txtLhCount, txtLhProCount, txtMemberCount, txtShg);
    }
    // getResourceName returns the package:type/entry form, so the img_arrow example gives a
    // message ending in id/img_arrow. An id unknown to these resources throws
    // Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
