/*
 * Binds one cell_gp_lh_ranking_new layout, whose root is a LinearLayout rather than a
 * ConstraintLayout, to six text views and a nested LinearLayout. inflate builds the tree and
 * passes it to bind. bind also works on any tree already inflated from this layout, and it
 * resolves the seven children in order before calling the private constructor. If any child is
 * absent, binding fails with a NullPointerException naming the first missing resource, so a
 * returned binding is always complete.
 */
package com.brarevia.vprp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarevia.vprp.R;

public final class CellGpLhRankingNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView beneficiaryName;

  @NonNull
  public final TextView gpRank;

  /**
   * A separate child LinearLayout found by ID, distinct from the root held in rootView.
   */
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView sNo;

  @NonNull
  public final TextView shgName;

  @NonNull
  public final TextView voName;

  @NonNull
  public final TextView voRank;

  /**
   * Private, reached only from bind after each of the seven lookups has returned a view.
   */
  private CellGpLhRankingNewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView beneficiaryName, @NonNull TextView gpRank, @NonNull LinearLayout layout,
      @NonNull TextView sNo, @NonNull TextView shgName, @NonNull TextView voName,
      @NonNull TextView voRank) {
    this.rootView = rootView;
    this.beneficiaryName = beneficiaryName;
    this.gpRank = gpRank;
    this.layout = layout;
    this.sNo = sNo;
    this.shgName = shgName;
    this.voName = voName;
    this.voRank = voRank;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellGpLhRankingNewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is created without container layout params and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellGpLhRankingNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never done by the inflater; addView runs only when attachToParent is true,
    // which then requires a non-null parent.
    View root = inflater.inflate(R.layout.cell_gp_lh_ranking_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellGpLhRankingNewBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.beneficiaryName;
      TextView beneficiaryName = ViewBindings.findChildViewById(rootView, id);
      if (beneficiaryName == null) {
        break missingId;
      }

      id = R.id.gpRank;
      TextView gpRank = ViewBindings.findChildViewById(rootView, id);
      if (gpRank == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.sNo;
      TextView sNo = ViewBindings.findChildViewById(rootView, id);
      if (sNo == null) {
        break missingId;
      }

      id = R.id.shgName;
      TextView shgName = ViewBindings.findChildViewById(rootView, id);
      if (shgName == null) {
        break missingId;
      }

      id = R.id.voName;
      TextView voName = ViewBindings.findChildViewById(rootView, id);
      if (voName == null) {
        break missingId;
      }

      id = R.id.voRank;
      TextView voRank = ViewBindings.findChildViewById(rootView, id);
      if (voRank == null) {
        break missingId;
      }

      // The cast here is to LinearLayout, so this layout's top element must be a LinearLayout or
      // the call throws ClassCastException.
      return new CellGpLhRankingNewBinding((LinearLayout) rootView, beneficiaryName, gpRank, layout,
          sNo, shgName, voName, voRank);
    }
    // id reflects the failed lookup. If beneficiaryName and gpRank resolve but layout is missing,
    // the message names layout, and sNo onward are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
