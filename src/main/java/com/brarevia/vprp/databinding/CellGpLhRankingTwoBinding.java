/*
 * Binds one cell_gp_lh_ranking_two layout, a ConstraintLayout root with a LinearLayout, a
 * RecyclerView and one text view, to typed fields. inflate builds the tree and passes it to bind,
 * which can also be called on a tree inflated elsewhere. bind resolves the three children in
 * order, and the first missing one aborts with a NullPointerException naming it. The RecyclerView
 * is only located here; configuring it is up to the caller.
 */
package com.brarevia.vprp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarevia.vprp.R;

public final class CellGpLhRankingTwoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView txtShg;

  /**
   * Private, so bind is the only caller, and it passes all three children only after each was
   * found.
   */
  private CellGpLhRankingTwoBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout layout, @NonNull RecyclerView recyclerView, @NonNull TextView txtShg) {
    this.rootView = rootView;
    this.layout = layout;
    this.recyclerView = recyclerView;
    this.txtShg = txtShg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellGpLhRankingTwoBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without container layout params and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellGpLhRankingTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached by addView rather than by the inflater, and only when attachToParent is
    // true; a null parent in that case throws.
    View root = inflater.inflate(R.layout.cell_gp_lh_ranking_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellGpLhRankingTwoBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.txtShg;
      TextView txtShg = ViewBindings.findChildViewById(rootView, id);
      if (txtShg == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a ConstraintLayout, or ClassCastException is
      // thrown.
      return new CellGpLhRankingTwoBinding((ConstraintLayout) rootView, layout, recyclerView,
          txtShg);
    }
    // If layout is found but recyclerView is not, id is recyclerView's ID here, the message names
    // it, and txtShg is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
