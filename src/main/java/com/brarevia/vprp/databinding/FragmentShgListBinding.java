/*
 * Inflates the fragment_shg_list layout and exposes its RecyclerView and name TextView under a
 * LinearLayout root. The inflate overloads pass the new tree to bind, which checks recycler_shg
 * and then txt_name, in that order. The first view missing makes bind throw a NullPointerException
 * naming it; otherwise bind builds the binding through the private constructor.
 */
package com.brarevia.vprp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarevia.vprp.R;

public final class FragmentShgListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerShg;

  @NonNull
  public final TextView txtName;

  /**
   * Private; only bind constructs instances, after both lookups succeed.
   */
  private FragmentShgListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerShg, @NonNull TextView txtName) {
    this.rootView = rootView;
    this.recyclerShg = recyclerShg;
    this.txtName = txtName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShgListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShgListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false; if attachToParent is set, the view is added to parent
    // afterwards.
    View root = inflater.inflate(R.layout.fragment_shg_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShgListBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error below can name the missing view.
    int id;
    // A failed check breaks to the throw with id still set. If recycler_shg exists but txt_name
    // does not, id equals R.id.txt_name and the message names it.
    missingId: {
      id = R.id.recycler_shg;
      RecyclerView recyclerShg = ViewBindings.findChildViewById(rootView, id);
      if (recyclerShg == null) {
        break missingId;
      }

      id = R.id.txt_name;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout; any other type throws ClassCastException.
      return new FragmentShgListBinding((LinearLayout) rootView, recyclerShg, txtName);
    }
    // Resolves the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
