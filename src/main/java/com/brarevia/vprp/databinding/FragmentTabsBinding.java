/*
 * Binds the fragment_tabs layout: a LinearLayout root with an included top-details layout and a
 * RecyclerView. Both inflate overloads end in bind. bind first resolves the include and wraps it
 * in its own binding, then finds the RecyclerView. A missing view in either lookup stops the
 * process and is reported by its resource name.
 */
package com.brarevia.vprp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarevia.vprp.R;

public final class FragmentTabsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Binding of the layout included with id layoutInclude. Its views are reached through this
   * object rather than through id lookups on the root.
   */
  @NonNull
  public final LayoutVoTopDetailsBinding layoutInclude;

  @NonNull
  public final RecyclerView recyclerShgSummary;

  private FragmentTabsBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutVoTopDetailsBinding layoutInclude,
      @NonNull RecyclerView recyclerShgSummary) {
    this.rootView = rootView;
    this.layoutInclude = layoutInclude;
    this.recyclerShgSummary = recyclerShgSummary;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTabsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the inflated root. Attachment, if requested, is done
    // manually and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_tabs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the missing id, or ClassCastException if rootView is not a
   * LinearLayout.
   */
  @NonNull
  public static FragmentTabsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.layoutInclude;
      // Looked up as a plain View because only its nested binding is stored.
      View layoutInclude = ViewBindings.findChildViewById(rootView, id);
      if (layoutInclude == null) {
        break missingId;
      }
      // This runs before the RecyclerView lookup. If the nested bind throws, the
      // recycler_shg_summary lookup never happens.
      LayoutVoTopDetailsBinding binding_layoutInclude = LayoutVoTopDetailsBinding.bind(layoutInclude);

      id = R.id.recycler_shg_summary;
      RecyclerView recyclerShgSummary = ViewBindings.findChildViewById(rootView, id);
      if (recyclerShgSummary == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded. The cast requires a LinearLayout root.
      return new FragmentTabsBinding((LinearLayout) rootView, binding_layoutInclude,
          recyclerShgSummary);
    }
    // id still holds the value of the lookup that failed, so either layoutInclude or
    // recycler_shg_summary is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
