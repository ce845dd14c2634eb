/*
 * Holds typed references to the views of the fragment_basic_profile_members layout, a LinearLayout
 * root holding an AppCompatButton and a RecyclerView. Both inflate methods build the view tree and
 * pass its root to bind. bind finds each child by id and throws if one is absent, so an instance
 * always holds both views.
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

public final class FragmentBasicProfileMembersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnOptions;

  @NonNull
  public final RecyclerView recyclerMembers;

  private FragmentBasicProfileMembersBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnOptions, @NonNull RecyclerView recyclerMembers) {
    this.rootView = rootView;
    this.btnOptions = btnOptions;
    this.recyclerMembers = recyclerMembers;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBasicProfileMembersBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater does not apply the root element's XML layout parameters
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBasicProfileMembersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand so inflate always gets the layout's own root back for bind. The
    // parent is still passed so the root gets layout parameters generated by it.
    View root = inflater.inflate(R.layout.fragment_basic_profile_members, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBasicProfileMembersBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the failure message can name the missing view.
    int id;
    // A break jumps past the return to the code below, with id still holding the id that failed.
    missingId: {
      id = R.id.btn_options;
      AppCompatButton btnOptions = ViewBindings.findChildViewById(rootView, id);
      if (btnOptions == null) {
        break missingId;
      }

      id = R.id.recycler_members;
      RecyclerView recyclerMembers = ViewBindings.findChildViewById(rootView, id);
      if (recyclerMembers == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentBasicProfileMembersBinding((LinearLayout) rootView, btnOptions,
          recyclerMembers);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
