/*
 * Keeps typed references to the fragment_members layout: a button, a list and a title text under a
 * LinearLayout root. The inflate overloads inflate the layout and pass its root to bind. bind
 * looks up the three children by id and builds the instance only if all are present; otherwise it
 * throws a NullPointerException that names the first missing id.
 */
package com.brarevia.vprp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarevia.vprp.R;

public final class FragmentMembersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnView;

  @NonNull
  public final RecyclerView recyclerMembers;

  @NonNull
  public final TextView txtSchemeTitle;

  private FragmentMembersBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton btnView,
      @NonNull RecyclerView recyclerMembers, @NonNull TextView txtSchemeTitle) {
    this.rootView = rootView;
    this.btnView = btnView;
    this.recyclerMembers = recyclerMembers;
    this.txtSchemeTitle = txtSchemeTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMembersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMembersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout's own root. When attachToParent is true,
    // parent must be non-null because it receives the root through addView.
    View root = inflater.inflate(R.layout.fragment_members, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMembersBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Lookups run in the order btn_view, recycler_members, txt_scheme_title. The first null breaks
    // out with id still naming that view.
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

      id = R.id.txt_scheme_title;
      TextView txtSchemeTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSchemeTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, unlike the ConstraintLayout roots
      // of the other bindings in this package.
      return new FragmentMembersBinding((LinearLayout) rootView, btnView, recyclerMembers,
          txtSchemeTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
