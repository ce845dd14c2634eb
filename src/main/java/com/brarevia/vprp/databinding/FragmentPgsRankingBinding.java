/*
 * Binds the fragment_pgs_ranking layout: a LinearLayout root holding save and submit buttons, a
 * RecyclerView, a SwipeRefreshLayout, a title TextView, and an included view wrapped in its own
 * LayoutVoTopDetailsBinding. inflate creates the root and hands it to bind. bind looks up each
 * child in a fixed order, wraps the include, and throws naming the first id it cannot find.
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

public final class FragmentPgsRankingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnSave;

  @NonNull
  public final AppCompatButton btnSubmit;

  /**
   * Holds a nested binding rather than a raw View, so the include's children are reached through
   * it.
   */
  @NonNull
  public final LayoutVoTopDetailsBinding layoutInclude;

  @NonNull
  public final RecyclerView recyclerPgdJobcard;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView txtSchemeTitle;

  private FragmentPgsRankingBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton btnSave,
      @NonNull AppCompatButton btnSubmit, @NonNull LayoutVoTopDetailsBinding layoutInclude,
      @NonNull RecyclerView recyclerPgdJobcard, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull TextView txtSchemeTitle) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.btnSubmit = btnSubmit;
    this.layoutInclude = layoutInclude;
    this.recyclerPgdJobcard = recyclerPgdJobcard;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.txtSchemeTitle = txtSchemeTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPgsRankingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPgsRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the returned view is the layout root that bind casts, not
    // the parent. When attachToParent is true, addView attaches it and parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_pgs_ranking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPgsRankingBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first view that is missing.
    int id;
    // The order of checks decides which id is reported. With btn_save and txt_scheme_title both
    // absent, the message names btn_save.
    missingId: {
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
      // The include root is fetched as a plain View and wrapped only after the null check passes,
      // so LayoutVoTopDetailsBinding.bind is never handed null. Any exception raised inside that
      // call propagates from here unchanged.
      View layoutInclude = ViewBindings.findChildViewById(rootView, id);
      if (layoutInclude == null) {
        break missingId;
      }
      LayoutVoTopDetailsBinding binding_layoutInclude = LayoutVoTopDetailsBinding.bind(layoutInclude);

      id = R.id.recycler_pgd_jobcard;
      RecyclerView recyclerPgdJobcard = ViewBindings.findChildViewById(rootView, id);
      if (recyclerPgdJobcard == null) {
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

      // The cast requires a LinearLayout root; other root types throw ClassCastException.
      return new FragmentPgsRankingBinding((LinearLayout) rootView, btnSave, btnSubmit,
          binding_layoutInclude, recyclerPgdJobcard, swipeRefreshLayout, txtSchemeTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
