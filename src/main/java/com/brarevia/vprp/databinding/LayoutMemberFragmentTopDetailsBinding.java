/*
 * Gives typed access to the five text views of layout_member_fragment_top_details. It covers the
 * same txtCrp, txtGp, txtMember and txtShg ids as the basic profile binding, plus txtMemberCount.
 * Either inflate overload builds the views and calls bind, which resolves each child by id and
 * returns a holder for the ConstraintLayout root. Since every field is final and set once, the
 * holder reflects the tree at bind time.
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

public final class LayoutMemberFragmentTopDetailsBinding implements ViewBinding {
  /**
   * Returned by getRoot; the cast in bind forces this to be a ConstraintLayout.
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
  public final TextView txtMemberCount;

  @NonNull
  public final TextView txtShg;

  private LayoutMemberFragmentTopDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView txtCrp, @NonNull TextView txtGp, @NonNull TextView txtMember,
      @NonNull TextView txtMemberCount, @NonNull TextView txtShg) {
    this.rootView = rootView;
    this.txtCrp = txtCrp;
    this.txtGp = txtGp;
    this.txtMember = txtMember;
    this.txtMemberCount = txtMemberCount;
    this.txtShg = txtShg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMemberFragmentTopDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMemberFragmentTopDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters; attachment is done below with addView, so
    // attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_member_fragment_top_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMemberFragmentTopDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Views are looked up in the order txtCrp, txtGp, txtMember, txtMemberCount, txtShg; if
    // txtMemberCount were the only one missing, the block breaks after four lookups and txtShg is
    // never searched.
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

      id = R.id.txtMemberCount;
      TextView txtMemberCount = ViewBindings.findChildViewById(rootView, id);
      if (txtMemberCount == null) {
        break missingId;
      }

      id = R.id.txtShg;
      TextView txtShg = ViewBindings.findChildViewById(rootView, id);
      if (txtShg == null) {
        break missingId;
      }

      return new LayoutMemberFragmentTopDetailsBinding((ConstraintLayout) rootView, txtCrp, txtGp,
          txtMember, txtMemberCount, txtShg);
    }
    // id still holds the resource that failed, and getResourceName gives its package:type/name
    // text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
