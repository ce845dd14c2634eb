/*
 * Wraps an inflated dialog_vo_shg_list layout and exposes a done button and a RecyclerView as
 * typed fields. The inflate overloads create the view tree and pass it to bind, and bind is also
 * callable on a view inflated elsewhere. The constructor runs only once both children have been
 * found under the root, so neither field is ever null.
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

public final class DialogVoShgListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnDone;

  @NonNull
  public final RecyclerView recyclerShgList;

  private DialogVoShgListBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton btnDone,
      @NonNull RecyclerView recyclerShgList) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.recyclerShgList = recyclerShgList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVoShgListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVoShgListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the parent only supplies layout params. A true attachToParent
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_vo_shg_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVoShgListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.btnDone;
      AppCompatButton btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      // Checked only after btnDone was found, so the error names whichever of the two views is
      // missing first in this order.
      id = R.id.recyclerShgList;
      RecyclerView recyclerShgList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerShgList == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new DialogVoShgListBinding((LinearLayout) rootView, btnDone, recyclerShgList);
    }
    // id still holds the identifier of the failed lookup, converted to its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
