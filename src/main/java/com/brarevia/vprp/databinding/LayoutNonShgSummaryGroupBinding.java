/*
 * Binds layout_non_shg_summary_group, which has two buttons, a LinearLayout and a RecyclerView, to
 * typed fields. It matches the non-group summary binding except that the LinearLayout id is
 * layout_non_shg_summary_group. inflate creates the views and calls bind, which resolves each id
 * and wraps the ConstraintLayout root. getRoot returns that root for display.
 */
package com.brarevia.vprp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarevia.vprp.R;

public final class LayoutNonShgSummaryGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnReprioritizeNonShg;

  @NonNull
  public final Button btnSubmitNonShg;

  /**
   * The one field whose id differs from LayoutNonShgSummaryBinding; the buttons and recycler reuse
   * the same ids.
   */
  @NonNull
  public final LinearLayout layoutNonShgSummaryGroup;

  @NonNull
  public final RecyclerView recyclerNonShgSummary;

  private LayoutNonShgSummaryGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnReprioritizeNonShg, @NonNull Button btnSubmitNonShg,
      @NonNull LinearLayout layoutNonShgSummaryGroup, @NonNull RecyclerView recyclerNonShgSummary) {
    this.rootView = rootView;
    this.btnReprioritizeNonShg = btnReprioritizeNonShg;
    this.btnSubmitNonShg = btnSubmitNonShg;
    this.layoutNonShgSummaryGroup = layoutNonShgSummaryGroup;
    this.recyclerNonShgSummary = recyclerNonShgSummary;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNonShgSummaryGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNonShgSummaryGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout parameters; attaching is left to addView below, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_non_shg_summary_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNonShgSummaryGroupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order btn_reprioritize_nonShg, btn_submit_nonShg,
    // layout_non_shg_summary_group, recycler_non_shg_summary, and id is updated before each so a
    // break leaves it naming the missing view.
    missingId: {
      id = R.id.btn_reprioritize_nonShg;
      Button btnReprioritizeNonShg = ViewBindings.findChildViewById(rootView, id);
      if (btnReprioritizeNonShg == null) {
        break missingId;
      }

      id = R.id.btn_submit_nonShg;
      Button btnSubmitNonShg = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmitNonShg == null) {
        break missingId;
      }

      id = R.id.layout_non_shg_summary_group;
      // A view with this id that is not a LinearLayout throws ClassCastException here, since the
      // generic lookup's result is cast on assignment.
      LinearLayout layoutNonShgSummaryGroup = ViewBindings.findChildViewById(rootView, id);
      if (layoutNonShgSummaryGroup == null) {
        break missingId;
      }

      id = R.id.recycler_non_shg_summary;
      RecyclerView recyclerNonShgSummary = ViewBindings.findChildViewById(rootView, id);
      if (recyclerNonShgSummary == null) {
        break missingId;
      }

      // The cast requires the given root to be a ConstraintLayout; any other root class throws
      // ClassCastException even when every child was found.
      return new LayoutNonShgSummaryGroupBinding((ConstraintLayout) rootView, btnReprioritizeNonShg,
          btnSubmitNonShg, layoutNonShgSummaryGroup, recyclerNonShgSummary);
    }
    // For example, if only the recycler is missing, the three earlier lookups pass, id is
    // R.id.recycler_non_shg_summary, and its name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
