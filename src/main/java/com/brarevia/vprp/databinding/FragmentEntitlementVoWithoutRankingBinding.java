/*
 * Binds the views of the fragment_entitlement_vo_without_ranking layout, which has a LinearLayout
 * root, using the same inflate-then-bind flow. The bind method checks each required id in order
 * and throws on the first one missing. One member is itself a binding for an included layout,
 * built by delegating to LayoutVoTopDetailsBinding.bind, so views inside that include are reached
 * through it.
 */
package com.brarevia.vprp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarevia.vprp.R;

public final class FragmentEntitlementVoWithoutRankingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnOptions;

  @NonNull
  public final AppCompatButton btnSave;

  @NonNull
  public final AppCompatButton btnSubmit;

  /**
   * This field holds a nested binding rather than a view. Widgets from the included layout are
   * reached through its fields, and the include's root view through its getRoot.
   */
  @NonNull
  public final LayoutVoTopDetailsBinding layoutInclude;

  @NonNull
  public final RecyclerView recyclerRanking;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView txtSchemeTitle;

  private FragmentEntitlementVoWithoutRankingBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnOptions, @NonNull AppCompatButton btnSave,
      @NonNull AppCompatButton btnSubmit, @NonNull LayoutVoTopDetailsBinding layoutInclude,
      @NonNull RecyclerView recyclerRanking, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull TextView txtSchemeTitle) {
    this.rootView = rootView;
    this.btnOptions = btnOptions;
    this.btnSave = btnSave;
    this.btnSubmit = btnSubmit;
    this.layoutInclude = layoutInclude;
    this.recyclerRanking = recyclerRanking;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.txtSchemeTitle = txtSchemeTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEntitlementVoWithoutRankingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEntitlementVoWithoutRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the single-parent overload pattern, inflation never attaches directly, and a null
    // parent combined with attachToParent set to true fails in addView.
    View root = inflater.inflate(R.layout.fragment_entitlement_vo_without_ranking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEntitlementVoWithoutRankingBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.btn_options;
      AppCompatButton btnOptions = ViewBindings.findChildViewById(rootView, id);
      if (btnOptions == null) {
        break missingId;
      }

      id = R.id.btn_save;
      AppCompatButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      AppCompatButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.layoutInclude;
      // The include is located as a plain View because only its root is needed here. The nested
      // bind then resolves the views inside it and can throw its own missing-view exception before
      // the ids below are checked.
      View layoutInclude = ViewBindings.findChildViewById(rootView, id);
      if (layoutInclude == null) {
        break missingId;
      }
      LayoutVoTopDetailsBinding binding_layoutInclude = LayoutVoTopDetailsBinding.bind(layoutInclude);

      id = R.id.recycler_ranking;
      RecyclerView recyclerRanking = ViewBindings.findChildViewById(rootView, id);
      if (recyclerRanking == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.txt_scheme_title;
      TextView txtSchemeTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSchemeTitle == null) {
        break missingId;
      }

      // This runs only when all six lookups and the nested bind succeed. The root must be a
      // LinearLayout, or the cast throws.
      return new FragmentEntitlementVoWithoutRankingBinding((LinearLayout) rootView, btnOptions,
          btnSave, btnSubmit, binding_layoutInclude, recyclerRanking, swipeRefreshLayout,
          txtSchemeTitle);
    }
    // The id still holds the lookup that failed, so the message names the first view missing from
    // this layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
