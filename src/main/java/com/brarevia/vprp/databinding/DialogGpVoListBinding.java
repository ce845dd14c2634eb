/*
 * Binds the dialog_gp_vo_list layout, a LinearLayout root holding an AppCompatButton with id
 * btnDone and a RecyclerView with id recyclerVoList. inflate builds the tree and passes it to
 * bind, which looks the two up in that order. bind returns a binding holding both, or throws a
 * NullPointerException with the resource name of the first one missing.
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

public final class DialogGpVoListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnDone;

  @NonNull
  public final RecyclerView recyclerVoList;

  private DialogGpVoListBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton btnDone,
      @NonNull RecyclerView recyclerVoList) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.recyclerVoList = recyclerVoList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGpVoListBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent: the root is returned detached, and the caller must attach or show it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGpVoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the LinearLayout itself. When attachToParent is
    // true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.dialog_gp_vo_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGpVoListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The resource names here are btnDone and recyclerVoList, so a failure message ends with,
      // for example, id/recyclerVoList when only the list is absent.
      id = R.id.btnDone;
      AppCompatButton btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.recyclerVoList;
      RecyclerView recyclerVoList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerVoList == null) {
        break missingId;
      }

      // Requires a LinearLayout root; any other root type throws ClassCastException here, after
      // both lookups succeed.
      return new DialogGpVoListBinding((LinearLayout) rootView, btnDone, recyclerVoList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
