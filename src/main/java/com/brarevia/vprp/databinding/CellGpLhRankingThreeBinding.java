/*
 * Provides typed fields for one cell_gp_lh_ranking_three layout: a LinearLayout and three text
 * views under a ConstraintLayout root. The inflate overloads create the tree and delegate to bind.
 * bind can also wrap an existing tree, and it looks up the four children in order before building
 * the binding through a private constructor. A missing child ends binding with a
 * NullPointerException naming it, so no partial binding is returned.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarevia.vprp.R;

public final class CellGpLhRankingThreeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView txtGpRank;

  @NonNull
  public final TextView txtMember;

  @NonNull
  public final TextView txtVoRank;

  /**
   * Private; only bind constructs instances, and only with all four children resolved.
   */
  private CellGpLhRankingThreeBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout layout, @NonNull TextView txtGpRank, @NonNull TextView txtMember,
      @NonNull TextView txtVoRank) {
    this.rootView = rootView;
    this.layout = layout;
    this.txtGpRank = txtGpRank;
    this.txtMember = txtMember;
    this.txtVoRank = txtVoRank;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellGpLhRankingThreeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellGpLhRankingThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's own attach is always off; addView attaches only when asked, and parent must
    // then be non-null.
    View root = inflater.inflate(R.layout.cell_gp_lh_ranking_three, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellGpLhRankingThreeBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.txtGpRank;
      TextView txtGpRank = ViewBindings.findChildViewById(rootView, id);
      if (txtGpRank == null) {
        break missingId;
      }

      id = R.id.txtMember;
      TextView txtMember = ViewBindings.findChildViewById(rootView, id);
      if (txtMember == null) {
        break missingId;
      }

      id = R.id.txtVoRank;
      TextView txtVoRank = ViewBindings.findChildViewById(rootView, id);
      if (txtVoRank == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root; another root type fails this cast with
      // ClassCastException.
      return new CellGpLhRankingThreeBinding((ConstraintLayout) rootView, layout, txtGpRank,
          txtMember, txtVoRank);
    }
    // If layout and txtGpRank resolve but txtMember does not, id is txtMember's ID here, and
    // txtVoRank is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
