/*
 * Gives typed access to the four TextViews of layout_basic_profile_top_new_theme, one of which has
 * the id divider. inflate creates the views and calls bind, and bind resolves each child by id
 * before building the immutable holder. getRoot hands back the ConstraintLayout top view, which
 * the caller attaches or displays.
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

public final class LayoutBasicProfileTopNewThemeBinding implements ViewBinding {
  /**
   * Root of the inflated tree; bind requires it to be a ConstraintLayout because of the cast in
   * its return statement.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView divider;

  @NonNull
  public final TextView tvMemberName;

  @NonNull
  public final TextView txtMemId;

  @NonNull
  public final TextView txtMemIdLabel;

  private LayoutBasicProfileTopNewThemeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView divider, @NonNull TextView tvMemberName, @NonNull TextView txtMemId,
      @NonNull TextView txtMemIdLabel) {
    this.rootView = rootView;
    this.divider = divider;
    this.tvMemberName = tvMemberName;
    this.txtMemId = txtMemId;
    this.txtMemIdLabel = txtMemIdLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBasicProfileTopNewThemeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBasicProfileTopNewThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by inflate itself; parent, when given, only shapes the layout
    // params, and attaching happens through addView so that bind always sees the same
    // detached-or-attached root.
    View root = inflater.inflate(R.layout.layout_basic_profile_top_new_theme, parent, false);
    if (attachToParent) {
      // With attachToParent true and parent null this call throws NullPointerException, so the
      // flag needs a real parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBasicProfileTopNewThemeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any missing view jump straight to the error path; id is reassigned
    // before each lookup so it always names the view that was not found, checked in the order
    // divider, tv_member_name, txt_memId, txt_memId_label.
    missingId: {
      id = R.id.divider;
      TextView divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.tv_member_name;
      TextView tvMemberName = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberName == null) {
        break missingId;
      }

      id = R.id.txt_memId;
      TextView txtMemId = ViewBindings.findChildViewById(rootView, id);
      if (txtMemId == null) {
        break missingId;
      }

      id = R.id.txt_memId_label;
      TextView txtMemIdLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtMemIdLabel == null) {
        break missingId;
      }

      return new LayoutBasicProfileTopNewThemeBinding((ConstraintLayout) rootView, divider,
          tvMemberName, txtMemId, txtMemIdLabel);
    }
    // Reached only after a break, so id is the first missing view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
