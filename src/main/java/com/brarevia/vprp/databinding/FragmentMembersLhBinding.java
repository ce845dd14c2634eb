/*
 * Keeps typed references to the fragment_members_lh layout, whose ConstraintLayout root holds a
 * button and a list with the same ids as in fragment_members but no title text. inflate produces
 * the root and bind finds both children. A missing child raises a NullPointerException that names
 * the first missing id instead of returning a partial binding.
 */
package com.brarevia.vprp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarevia.vprp.R;

public final class FragmentMembersLhBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnView;

  @NonNull
  public final RecyclerView recyclerMembers;

  private FragmentMembersLhBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnView, @NonNull RecyclerView recyclerMembers) {
    this.rootView = rootView;
    this.btnView = btnView;
    this.recyclerMembers = recyclerMembers;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMembersLhBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMembersLhBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the layout's own root as the result. Attaching to
    // parent, which must then be non-null, happens separately.
    View root = inflater.inflate(R.layout.fragment_members_lh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMembersLhBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // btn_view is looked up before recycler_members, so when both are missing the message names
    // btn_view.
    missingId: {
      id = R.id.btn_view;
      AppCompatButton btnView = ViewBindings.findChildViewById(rootView, id);
      if (btnView == null) {
        break missingId;
      }

      id = R.id.recycler_members;
      RecyclerView recyclerMembers = ViewBindings.findChildViewById(rootView, id);
      if (recyclerMembers == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout here, so binding a root of another class fails with a
      // ClassCastException.
      return new FragmentMembersLhBinding((ConstraintLayout) rootView, btnView, recyclerMembers);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
