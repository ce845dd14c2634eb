/*
 * Binds item_recycler_view, a LinearLayout with a spinner and two text views, into one object that
 * exposes each of them. Both inflate overloads produce the view tree and pass it to bind, which
 * finds the three ids in order and throws on the first that is missing.
 */
package com.brarevia.vprp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarevia.vprp.R;

public final class ItemRecyclerViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Spinner spinnerOptions;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textSr;

  /**
   * Private; instances come only from bind, with all three views already checked.
   */
  private ItemRecyclerViewBinding(@NonNull LinearLayout rootView, @NonNull Spinner spinnerOptions,
      @NonNull TextView textName, @NonNull TextView textSr) {
    this.rootView = rootView;
    this.spinnerOptions = spinnerOptions;
    this.textName = textName;
    this.textSr = textSr;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecyclerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * To let a container such as a RecyclerView add the view itself, pass its parent with
   * attachToParent false, so the root gets layout parameters from that parent without being added
   * twice.
   */
  @NonNull
  public static ItemRecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_recycler_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a LinearLayout holding spinnerOptions, textName and textSr below it.
   */
  @NonNull
  public static ItemRecyclerViewBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // and its resource name is reported.
    int id;
    missingId: {
      id = R.id.spinnerOptions;
      Spinner spinnerOptions = ViewBindings.findChildViewById(rootView, id);
      if (spinnerOptions == null) {
        break missingId;
      }

      id = R.id.textName;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.textSr;
      TextView textSr = ViewBindings.findChildViewById(rootView, id);
      if (textSr == null) {
        break missingId;
      }

      return new ItemRecyclerViewBinding((LinearLayout) rootView, spinnerOptions, textName,
          textSr);
    }
    // For example, if textSr is the only one absent, id still holds R.id.textSr, and its full
    // resource name is placed in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
