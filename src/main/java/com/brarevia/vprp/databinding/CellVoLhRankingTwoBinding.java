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
public final class CellVoLhRankingTwoBinding implements ViewBinding {
  /**
   * The root is private and exposed only through getRoot.
   */
  private final ConstraintLayout rootView;

  public final LinearLayout layout;

  public final TextView txtMember;

  public final TextView txtShgRank;

  public final TextView txtVoRank;

  private CellVoLhRankingTwoBinding(ConstraintLayout rootView, LinearLayout layout,
      TextView txtMember, TextView txtShgRank, TextView txtVoRank) {
    this.rootView = rootView;
    this.layout = layout;
    this.txtMember = txtMember;
    this.txtShgRank = txtShgRank;
    this.txtVoRank = txtVoRank;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellVoLhRankingTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellVoLhRankingTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so parent only supplies layout params. Attaching is done
    // below if asked.
    View root = inflater.inflate(R.layout.cell_vo_lh_ranking_two, parent, false);
    // When attachToParent is true, parent must not be null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellVoLhRankingTwoBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves id naming the view that is missing.
    missingId: {
      id = R.id.layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.txtMember;
      TextView txtMember = ViewBindings.findChildViewById(rootView, id);
      if (txtMember == null) {
        break missingId;
      }

      id = R.id.txtShgRank;
      TextView txtShgRank = ViewBindings.findChildViewById(rootView, id);
      if (txtShgRank == null) {
        break missingId;
      }

      id = R.id.txtVoRank;
      TextView txtVoRank = ViewBindings.findChildViewById(rootView, id);
      if (txtVoRank == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root tag, otherwise a ClassCastException is thrown.
      return new CellVoLhRankingTwoBinding((ConstraintLayout) rootView, layout, txtMember,
          txtShgRank, txtVoRank);
    }
    // This is reached only after a break. No binding is returned unless every required view
    // exists.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
