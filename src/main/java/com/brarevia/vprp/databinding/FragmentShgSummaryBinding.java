/*
 * Inflates the fragment_shg_summary layout and gives typed access to its reprioritize and submit
 * buttons and its summary RecyclerView. Either inflate method creates the tree and calls bind.
 * bind looks up the three ids in a fixed order. Finding all three produces a binding; the first
 * one missing stops bind with a NullPointerException naming that view.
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

public final class FragmentShgSummaryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnReprioritize;

  @NonNull
  public final AppCompatButton btnSubmit;

  @NonNull
  public final RecyclerView recyclerShgSummary;

  /**
   * Private; instances come only from bind once all three views are found.
   */
  private FragmentShgSummaryBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnReprioritize, @NonNull AppCompatButton btnSubmit,
      @NonNull RecyclerView recyclerShgSummary) {
    this.rootView = rootView;
    this.btnReprioritize = btnReprioritize;
    this.btnSubmit = btnSubmit;
    this.recyclerShgSummary = recyclerShgSummary;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShgSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the caller decides where getRoot() goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShgSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets it supply layout params; attachToRoot stays false, and adding to parent
    // happens only if attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_shg_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShgSummaryBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error below can name the missing view.
    int id;
    // The return inside the block is the only success exit; any break lands on the throw below,
    // with id naming the view that failed. If btn_reprioritize is found but btn_submit is not, the
    // error names btn_submit and recycler_shg_summary is never looked up.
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

      id = R.id.recycler_shg_summary;
      RecyclerView recyclerShgSummary = ViewBindings.findChildViewById(rootView, id);
      if (recyclerShgSummary == null) {
        break missingId;
      }

      // The root must be a LinearLayout; otherwise the cast throws ClassCastException.
      return new FragmentShgSummaryBinding((LinearLayout) rootView, btnReprioritize, btnSubmit,
          recyclerShgSummary);
    }
    // Turns the numeric id into its package:type/name resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
