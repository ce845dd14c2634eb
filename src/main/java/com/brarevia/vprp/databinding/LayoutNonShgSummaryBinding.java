/*
 * Binds the summary layout layout_non_shg_summary, which holds two buttons, a LinearLayout and a
 * RecyclerView, to public fields. inflate produces the view tree and passes it to bind, which
 * finds each child by id and builds a holder for the ConstraintLayout root. Callers use the fields
 * to attach click listeners and an adapter, with getRoot supplying the view to display.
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

public final class LayoutNonShgSummaryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The button fields and recyclerNonShgSummary share ids with LayoutNonShgSummaryGroupBinding, so
   * code written against one binding's ids matches the other layout.
   */
  @NonNull
  public final Button btnReprioritizeNonShg;

  @NonNull
  public final Button btnSubmitNonShg;

  @NonNull
  public final LinearLayout layoutNonShgSummary;

  @NonNull
  public final RecyclerView recyclerNonShgSummary;

  private LayoutNonShgSummaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnReprioritizeNonShg, @NonNull Button btnSubmitNonShg,
      @NonNull LinearLayout layoutNonShgSummary, @NonNull RecyclerView recyclerNonShgSummary) {
    this.rootView = rootView;
    this.btnReprioritizeNonShg = btnReprioritizeNonShg;
    this.btnSubmitNonShg = btnSubmitNonShg;
    this.layoutNonShgSummary = layoutNonShgSummary;
    this.recyclerNonShgSummary = recyclerNonShgSummary;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNonShgSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNonShgSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and attaching manually means the returned binding always wraps the
    // inflated ConstraintLayout, not parent.
    View root = inflater.inflate(R.layout.layout_non_shg_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNonShgSummaryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The generic findChildViewById result is assigned straight to the declared widget type, so a
    // view found under the right id but of the wrong class throws ClassCastException instead of
    // breaking out.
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

      // The LinearLayout is looked up after both buttons; a missing button is reported first even
      // if this view is missing too.
      id = R.id.layout_non_shg_summary;
      LinearLayout layoutNonShgSummary = ViewBindings.findChildViewById(rootView, id);
      if (layoutNonShgSummary == null) {
        break missingId;
      }

      // The last lookup; once it succeeds, all four fields are non-null and the constructor below
      // runs.
      id = R.id.recycler_non_shg_summary;
      RecyclerView recyclerNonShgSummary = ViewBindings.findChildViewById(rootView, id);
      if (recyclerNonShgSummary == null) {
        break missingId;
      }

      return new LayoutNonShgSummaryBinding((ConstraintLayout) rootView, btnReprioritizeNonShg,
          btnSubmitNonShg, layoutNonShgSummary, recyclerNonShgSummary);
    }
    // Only a missing view reaches this point, and id names the first one in lookup order, turned
    // into readable text by getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
