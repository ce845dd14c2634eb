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
public final class CellVoLhRankingBinding implements ViewBinding {
  /**
   * The root is private and exposed only through getRoot.
   */
  private final ConstraintLayout rootView;

  public final LinearLayout layout;

  public final RecyclerView recyclerView;

  public final TextView txtCount;

  public final TextView txtShg;

  private CellVoLhRankingBinding(ConstraintLayout rootView, LinearLayout layout,
      RecyclerView recyclerView, TextView txtCount, TextView txtShg) {
    this.rootView = rootView;
    this.layout = layout;
    this.recyclerView = recyclerView;
    this.txtCount = txtCount;
    this.txtShg = txtShg;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellVoLhRankingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellVoLhRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated against parent for its layout params but not attached. Attaching
    // happens below only on request.
    View root = inflater.inflate(R.layout.cell_vo_lh_ranking, parent, false);
    // With attachToParent true, a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellVoLhRankingBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so on break it still holds the id that was not found.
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

      id = R.id.txtCount;
      TextView txtCount = ViewBindings.findChildViewById(rootView, id);
      if (txtCount == null) {
        break missingId;
      }

      id = R.id.txtShg;
      TextView txtShg = ViewBindings.findChildViewById(rootView, id);
      if (txtShg == null) {
        break missingId;
      }

      // This assumes the root tag is a ConstraintLayout, otherwise a ClassCastException is thrown.
      return new CellVoLhRankingBinding((ConstraintLayout) rootView, layout, recyclerView,
          txtCount, txtShg);
    }
    // This is reached only through a break. The exception names the first missing view in lookup
    // order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
