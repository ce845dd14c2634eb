/*
 * Binds the fragment_village_list layout, whose LinearLayout root holds an included section and a
 * RecyclerView. inflate builds the tree and passes it to bind, which resolves the include and then
 * the list. It returns a binding holding both, or throws naming the first id it could not find.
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

public final class FragmentVillageListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding for the included layout. Its views are reached through this field rather than
   * directly on this class.
   */
  @NonNull
  public final LayoutVoTopDetailsBinding layoutInclude;

  @NonNull
  public final RecyclerView recycler;

  private FragmentVillageListBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutVoTopDetailsBinding layoutInclude, @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.layoutInclude = layoutInclude;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVillageListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVillageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_village_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVillageListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layoutInclude;
      View layoutInclude = ViewBindings.findChildViewById(rootView, id);
      if (layoutInclude == null) {
        break missingId;
      }
      // The include is found as a plain View and wrapped by LayoutVoTopDetailsBinding.bind before
      // the list is looked up, so its binding is built first.
      LayoutVoTopDetailsBinding binding_layoutInclude = LayoutVoTopDetailsBinding.bind(layoutInclude);

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout. It runs only after both lookups
      // have succeeded.
      return new FragmentVillageListBinding((LinearLayout) rootView, binding_layoutInclude, recycler);
    }
    // id still holds the lookup that broke out, so the message names either layoutInclude or
    // recycler.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
