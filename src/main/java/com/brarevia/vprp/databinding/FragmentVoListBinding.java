/*
 * Binds the fragment_vo_list layout, a LinearLayout root with one RecyclerView and two TextViews,
 * to typed fields. inflate inflates the layout and passes its root to bind, which either finds all
 * three children or throws, so a returned binding has no null fields.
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

public final class FragmentVoListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerVo;

  @NonNull
  public final TextView txtGpId;

  @NonNull
  public final TextView txtName;

  private FragmentVoListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerVo, @NonNull TextView txtGpId, @NonNull TextView txtName) {
    this.rootView = rootView;
    this.recyclerVo = recyclerVo;
    this.txtGpId = txtGpId;
    this.txtName = txtName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVoListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and then adds the root by hand, so that bind receives the layout root
    // and not the parent; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_vo_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVoListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run recycler_vo, then txt_gpId, then txt_name, and the first one that fails sets the
    // id named in the exception.
    missingId: {
      id = R.id.recycler_vo;
      RecyclerView recyclerVo = ViewBindings.findChildViewById(rootView, id);
      if (recyclerVo == null) {
        break missingId;
      }

      id = R.id.txt_gpId;
      TextView txtGpId = ViewBindings.findChildViewById(rootView, id);
      if (txtGpId == null) {
        break missingId;
      }

      id = R.id.txt_name;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout and throws ClassCastException
      // otherwise.
      return new FragmentVoListBinding((LinearLayout) rootView, recyclerVo, txtGpId, txtName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
