/*
 * Exposes the nine child views of the cell_livelihood_vo_ranking_gf layout, three edit images, a
 * LinearLayout and five text views, as final fields of one holder. The inflate overloads create
 * the view tree and pass its root to bind, which resolves the children one by one and either
 * builds the holder or throws for the first absent id. CellLivelihoodVoRankingIfBinding declares
 * the same nine fields with the same types but inflates a different layout, so the two classes
 * cannot stand in for each other.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarevia.vprp.R;

/**
 * Only bind can create an instance, through the private constructor, and it does so only after all
 * nine views are found.
 */
public final class CellLivelihoodVoRankingGfBinding implements ViewBinding {
  /**
   * The inflated cell itself, returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgEditLayout;

  @NonNull
  public final ImageView imgEditRank;

  @NonNull
  public final ImageView imgEditVoRank;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtNoOfMems;

  @NonNull
  public final TextView txtShg;

  @NonNull
  public final TextView txtShgRank;

  @NonNull
  public final TextView txtVoRank;

  private CellLivelihoodVoRankingGfBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgEditLayout, @NonNull ImageView imgEditRank,
      @NonNull ImageView imgEditVoRank, @NonNull LinearLayout layout, @NonNull TextView txtName,
      @NonNull TextView txtNoOfMems, @NonNull TextView txtShg, @NonNull TextView txtShgRank,
      @NonNull TextView txtVoRank) {
    this.rootView = rootView;
    this.imgEditLayout = imgEditLayout;
    this.imgEditRank = imgEditRank;
    this.imgEditVoRank = imgEditVoRank;
    this.layout = layout;
    this.txtName = txtName;
    this.txtNoOfMems = txtNoOfMems;
    this.txtShg = txtShg;
    this.txtShgRank = txtShgRank;
    this.txtVoRank = txtVoRank;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellLivelihoodVoRankingGfBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the cell is built detached and without parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellLivelihoodVoRankingGfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so the value returned is the cell root; attaching, when
    // asked for, is done separately just below.
    View root = inflater.inflate(R.layout.cell_livelihood_vo_ranking_gf, parent, false);
    // A parent is required here; a null parent with attachToParent true fails when addView is
    // called.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellLivelihoodVoRankingGfBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup first records its id, so breaking out on a null result leaves id naming the
    // first absent view and skips the rest. If txt_shg is absent, the six views before it are
    // found, txt_shg fails, and txt_shgRank and txt_voRank are never searched.
    missingId: {
      id = R.id.img_editLayout;
      // The assignment casts to ImageView; a view with this id of another class throws
      // ClassCastException rather than reaching the null check.
      ImageView imgEditLayout = ViewBindings.findChildViewById(rootView, id);
      if (imgEditLayout == null) {
        break missingId;
      }

      id = R.id.img_editRank;
      ImageView imgEditRank = ViewBindings.findChildViewById(rootView, id);
      if (imgEditRank == null) {
        break missingId;
      }

      id = R.id.img_editVoRank;
      ImageView imgEditVoRank = ViewBindings.findChildViewById(rootView, id);
      if (imgEditVoRank == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.txt_name;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txt_noOfMems;
      TextView txtNoOfMems = ViewBindings.findChildViewById(rootView, id);
      if (txtNoOfMems == null) {
        break missingId;
      }

      id = R.id.txt_shg;
      TextView txtShg = ViewBindings.findChildViewById(rootView, id);
      if (txtShg == null) {
        break missingId;
      }

      id = R.id.txt_shgRank;
      TextView txtShgRank = ViewBindings.findChildViewById(rootView, id);
      if (txtShgRank == null) {
        break missingId;
      }

      id = R.id.txt_voRank;
      TextView txtVoRank = ViewBindings.findChildViewById(rootView, id);
      if (txtVoRank == null) {
        break missingId;
      }

      // Runs only when every lookup succeeded; the root passed to bind must be a ConstraintLayout
      // or this cast throws.
      return new CellLivelihoodVoRankingGfBinding((ConstraintLayout) rootView, imgEditLayout,
          imgEditRank, imgEditVoRank, layout, txtName, txtNoOfMems, txtShg, txtShgRank, txtVoRank);
    }
    // The resource name of the recorded id makes the exception point at the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
