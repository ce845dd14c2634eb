/*
 * Binds the fragment_vo_livelihood_plans_list layout, in which only the recycler is guaranteed.
 * The button, the text view and the view with id layout may be absent and are then stored as null.
 * When that view is present it is wrapped in its own binding through
 * LayoutVoTopDetailsBinding.bind. The root is kept as a plain View, without a cast.
 */
package com.brarevia.vprp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarevia.vprp.R;

public final class FragmentVoLivelihoodPlansListBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Null when the inflated layout has no btn_options_gp view, so callers must check before use.
   */
  @Nullable
  public final AppCompatButton btnOptionsGp;

  /**
   * Binding built from the view with id layout, or null when that view is absent.
   */
  @Nullable
  public final LayoutVoTopDetailsBinding layout;

  @NonNull
  public final RecyclerView recyclerVoEntitlements;

  @Nullable
  public final TextView totalCount;

  private FragmentVoLivelihoodPlansListBinding(@NonNull View rootView,
      @Nullable AppCompatButton btnOptionsGp, @Nullable LayoutVoTopDetailsBinding layout,
      @NonNull RecyclerView recyclerVoEntitlements, @Nullable TextView totalCount) {
    this.rootView = rootView;
    this.btnOptionsGp = btnOptionsGp;
    this.layout = layout;
    this.recyclerVoEntitlements = recyclerVoEntitlements;
    this.totalCount = totalCount;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVoLivelihoodPlansListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVoLivelihoodPlansListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_vo_livelihood_plans_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVoLivelihoodPlansListBinding bind(@NonNull View rootView) {
    // Only the recycler is required; the other views may be absent.
    int id;
    // id still changes at each lookup, but only the recycler check can break out of the block, so
    // the exception can only ever name recycler_vo_entitlements.
    missingId: {
      id = R.id.btn_options_gp;
      AppCompatButton btnOptionsGp = ViewBindings.findChildViewById(rootView, id);

      id = R.id.layout;
      View layout = ViewBindings.findChildViewById(rootView, id);
      LayoutVoTopDetailsBinding layout1;
      // Delegates to the nested binding only when the view exists, so layout1 stays null instead
      // of failing.
      if (layout == null) {
        layout1 = null;
      } else {
        layout1 = LayoutVoTopDetailsBinding.bind(layout);
      }

      id = R.id.recycler_vo_entitlements;
      RecyclerView recyclerVoEntitlements = ViewBindings.findChildViewById(rootView, id);
      if (recyclerVoEntitlements == null) {
        break missingId;
      }

      id = R.id.total_count;
      TextView totalCount = ViewBindings.findChildViewById(rootView, id);

      // rootView is passed as it is, so any root view type is accepted here.
      return new FragmentVoLivelihoodPlansListBinding(rootView, btnOptionsGp, layout1,
          recyclerVoEntitlements, totalCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
