/*
 * Binds the fragment_non_shg_summary layout. It inflates the layout or accepts an existing
 * LinearLayout root, looks up the two buttons and the RecyclerView by id, and holds them in final
 * fields for callers. Both inflate overloads end in bind, so every instance passes the same
 * missing-view checks: bind either returns a fully populated object or throws.
 */
package com.brarevia.vprp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarevia.vprp.R;

public final class FragmentNonShgSummaryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnReprioritize;

  @NonNull
  public final AppCompatButton btnSubmit;

  @NonNull
  public final RecyclerView recyclerNonShgSummary;

  private FragmentNonShgSummaryBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnReprioritize, @NonNull AppCompatButton btnSubmit,
      @NonNull RecyclerView recyclerNonShgSummary) {
    this.rootView = rootView;
    this.btnReprioritize = btnReprioritize;
    this.btnSubmit = btnSubmit;
    this.recyclerNonShgSummary = recyclerNonShgSummary;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNonShgSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to resolve the root's layout_ attributes
    // against, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNonShgSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so inflate returns the inflated root itself, not the parent,
    // which bind needs for its cast. When attachment is asked for, addView does it afterwards, so
    // a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_non_shg_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNonShgSummaryBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first view that is missing.
    int id;
    // Checks run in field order and stop at the first null. If both btn_submit and
    // recycler_non_shg_summary are absent, the exception names btn_submit.
    missingId: {
      id = R.id.btn_reprioritize;
      AppCompatButton btnReprioritize = ViewBindings.findChildViewById(rootView, id);
      if (btnReprioritize == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      AppCompatButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.recycler_non_shg_summary;
      RecyclerView recyclerNonShgSummary = ViewBindings.findChildViewById(rootView, id);
      if (recyclerNonShgSummary == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a LinearLayout; any other view type fails
      // here with ClassCastException.
      return new FragmentNonShgSummaryBinding((LinearLayout) rootView, btnReprioritize, btnSubmit,
          recyclerNonShgSummary);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
