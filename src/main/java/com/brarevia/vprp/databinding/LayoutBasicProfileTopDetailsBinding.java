/*
 * Holds typed references to the four text views of the layout_basic_profile_top_details layout, so
 * callers can reach them without their own lookups. Either inflate overload builds the view tree
 * and passes it to bind. bind finds each child by id and builds the holder, whose getRoot returns
 * the ConstraintLayout at the top. bind can also be called on its own for a view that is already
 * inflated.
 */
package com.brarevia.vprp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarevia.vprp.R;

public final class LayoutBasicProfileTopDetailsBinding implements ViewBinding {
  /**
   * The layout's top-level view; bind casts the given root to ConstraintLayout, so a root of
   * another type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView txtCrp;

  @NonNull
  public final TextView txtGp;

  @NonNull
  public final TextView txtMember;

  @NonNull
  public final TextView txtShg;

  private LayoutBasicProfileTopDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView txtCrp, @NonNull TextView txtGp, @NonNull TextView txtMember,
      @NonNull TextView txtShg) {
    this.rootView = rootView;
    this.txtCrp = txtCrp;
    this.txtGp = txtGp;
    this.txtMember = txtMember;
    this.txtShg = txtShg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBasicProfileTopDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBasicProfileTopDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate from attaching, so parent only supplies layout parameters; the
    // addView below does the attaching, which makes a non-null parent a precondition when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_basic_profile_top_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBasicProfileTopDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order txtCrp, txtGp, txtMember, txtShg, and the first null breaks out
    // while id still holds that resource, so with txtGp and txtShg both absent only txtGp is
    // reported.
    missingId: {
      id = R.id.txtCrp;
      TextView txtCrp = ViewBindings.findChildViewById(rootView, id);
      if (txtCrp == null) {
        break missingId;
      }

      id = R.id.txtGp;
      TextView txtGp = ViewBindings.findChildViewById(rootView, id);
      if (txtGp == null) {
        break missingId;
      }

      id = R.id.txtMember;
      TextView txtMember = ViewBindings.findChildViewById(rootView, id);
      if (txtMember == null) {
        break missingId;
      }

      id = R.id.txtShg;
      TextView txtShg = ViewBindings.findChildViewById(rootView, id);
      if (txtShg == null) {
        break missingId;
      }

      return new LayoutBasicProfileTopDetailsBinding((ConstraintLayout) rootView, txtCrp, txtGp,
          txtMember, txtShg);
    }
    // getResourceName turns the numeric id into its readable package:type/name form for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
