/*
 * Binds the six views of layout_shg_lh_ranking_top_details, a LinearLayout and five TextViews, to
 * public fields. inflate builds the tree and passes it to bind. bind resolves each child by id in
 * a fixed order and stops at the first absent one with an exception naming it. Otherwise it wraps
 * the ConstraintLayout root, which getRoot returns for display.
 */
package com.brarevia.vprp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarevia.vprp.R;

public final class LayoutShgLhRankingTopDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The only non-text child; bind looks it up first, so a missing memberBaseLayout is reported
   * ahead of any missing text view.
   */
  @NonNull
  public final LinearLayout memberBaseLayout;

  @NonNull
  public final TextView txtGpName;

  @NonNull
  public final TextView txtMemberName;

  @NonNull
  public final TextView txtMonth;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtShgId;

  private LayoutShgLhRankingTopDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout memberBaseLayout, @NonNull TextView txtGpName,
      @NonNull TextView txtMemberName, @NonNull TextView txtMonth, @NonNull TextView txtName,
      @NonNull TextView txtShgId) {
    this.rootView = rootView;
    this.memberBaseLayout = memberBaseLayout;
    this.txtGpName = txtGpName;
    this.txtMemberName = txtMemberName;
    this.txtMonth = txtMonth;
    this.txtName = txtName;
    this.txtShgId = txtShgId;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShgLhRankingTopDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShgLhRankingTopDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so parent affects only layout parameters; attaching is done by the
    // addView call when attachToParent is set.
    View root = inflater.inflate(R.layout.layout_shg_lh_ranking_top_details, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShgLhRankingTopDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Six lookups run in the order memberBaseLayout, txt_gpName, txt_memberName, txt_month,
    // txt_name, txt_shgId; each assignment casts the generic result to its declared type, and a
    // null breaks out with id holding that view's resource.
    missingId: {
      id = R.id.memberBaseLayout;
      LinearLayout memberBaseLayout = ViewBindings.findChildViewById(rootView, id);
      if (memberBaseLayout == null) {
        break missingId;
      }

      id = R.id.txt_gpName;
      TextView txtGpName = ViewBindings.findChildViewById(rootView, id);
      if (txtGpName == null) {
        break missingId;
      }

      id = R.id.txt_memberName;
      TextView txtMemberName = ViewBindings.findChildViewById(rootView, id);
      if (txtMemberName == null) {
        break missingId;
      }

      id = R.id.txt_month;
      TextView txtMonth = ViewBindings.findChildViewById(rootView, id);
      if (txtMonth == null) {
        break missingId;
      }

      // Found only after txt_month passes; with both txt_month and txt_name missing, the error
      // names txt_month.
      id = R.id.txt_name;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txt_shgId;
      TextView txtShgId = ViewBindings.findChildViewById(rootView, id);
      if (txtShgId == null) {
        break missingId;
      }

      // Reached only when all six views exist; the ConstraintLayout cast then decides whether the
      // holder is built.
      return new LayoutShgLhRankingTopDetailsBinding((ConstraintLayout) rootView, memberBaseLayout,
          txtGpName, txtMemberName, txtMonth, txtName, txtShgId);
    }
    // id is the first missing view's resource, and getResourceName spells it out as
    // package:type/name in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
