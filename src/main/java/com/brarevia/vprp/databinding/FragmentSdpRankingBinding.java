/*
 * Inflates the fragment_sdp_ranking layout and holds typed references to its two buttons,
 * recycler, swipe-refresh container, title text and included top-details layout. inflate builds
 * the tree and calls bind. bind checks the six ids in a fixed order and stops at the first one
 * missing, throwing a NullPointerException with that id's name. The included layout is wrapped in
 * LayoutVoTopDetailsBinding, so its views are reached through layoutInclude rather than directly.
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

public final class FragmentSdpRankingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnSave;

  @NonNull
  public final AppCompatButton btnSubmit;

  /**
   * A nested binding for the included layout, not a View; its own fields give access to the
   * included views.
   */
  @NonNull
  public final LayoutVoTopDetailsBinding layoutInclude;

  @NonNull
  public final RecyclerView recyclerPgdJobcard;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView txtSchemeTitle;

  /**
   * Private; bind is the only path that constructs an instance, and it does so after all six
   * lookups succeed.
   */
  private FragmentSdpRankingBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnSave, @NonNull AppCompatButton btnSubmit,
      @NonNull LayoutVoTopDetailsBinding layoutInclude,
      @NonNull RecyclerView recyclerPgdJobcard,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextView txtSchemeTitle) {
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
  public static FragmentSdpRankingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, leaving the caller to place getRoot() in a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSdpRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with a parent but attachToRoot false lets the parent provide layout params without
    // adding the view yet.
    View root = inflater.inflate(R.layout.fragment_sdp_ranking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSdpRankingBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error below can name the missing view.
    int id;
    // Failure jumps past the return to the throw below, and id still holds the id that failed. If
    // btn_save and btn_submit exist but layoutInclude does not, the message names layoutInclude.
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
      View layoutInclude = ViewBindings.findChildViewById(rootView, id);
      if (layoutInclude == null) {
        break missingId;
      }
      // The binding for the included layout is created as soon as that view is found, before the
      // remaining lookups; a later missing view still aborts the whole bind.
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

      // Requires a LinearLayout root; a different root type throws ClassCastException.
      return new FragmentSdpRankingBinding((LinearLayout) rootView, btnSave, btnSubmit,
          binding_layoutInclude, recyclerPgdJobcard, swipeRefreshLayout, txtSchemeTitle);
    }
    // Builds the error text from the resource name of the id that failed, not from its numeric
    // value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
