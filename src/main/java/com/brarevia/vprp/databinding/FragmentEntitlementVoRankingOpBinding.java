/*
 * Holds typed references to the views of one LinearLayout-rooted screen so callers reach each view
 * without repeated lookups. inflate builds the view tree from
 * R.layout.fragment_entitlement_vo_ranking_op and hands its root to bind. bind finds each required
 * child by id in a fixed order, wraps the included sub-layout in its own
 * LayoutVoTopDetailsBinding, and passes everything to the private constructor. A binding is
 * therefore either complete or never created: the first lookup that returns null makes bind throw
 * a NullPointerException naming that id.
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

public final class FragmentEntitlementVoRankingOpBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnCopyVO;

  @NonNull
  public final AppCompatButton btnOptions;

  @NonNull
  public final AppCompatButton btnSave;

  @NonNull
  public final AppCompatButton btnSubmit;

  /**
   * Holds a nested binding rather than a raw View, so the included layout's children are reached
   * through its own fields.
   */
  @NonNull
  public final LayoutVoTopDetailsBinding layoutInclude;

  @NonNull
  public final RecyclerView recyclerRanking;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView txtSchemeTitle;

  private FragmentEntitlementVoRankingOpBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnCopyVO, @NonNull AppCompatButton btnOptions,
      @NonNull AppCompatButton btnSave, @NonNull AppCompatButton btnSubmit,
      @NonNull LayoutVoTopDetailsBinding layoutInclude, @NonNull RecyclerView recyclerRanking,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextView txtSchemeTitle) {
    this.rootView = rootView;
    this.btnCopyVO = btnCopyVO;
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
  public static FragmentEntitlementVoRankingOpBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEntitlementVoRankingOpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater returns the layout's own root; the parent only supplies
    // layout parameters, and any attaching happens below.
    View root = inflater.inflate(R.layout.fragment_entitlement_vo_ranking_op, parent, false);
    if (attachToParent) {
      // The parent is marked nullable, but when attachToParent is true it is dereferenced here and
      // must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEntitlementVoRankingOpBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      // id is reassigned before every lookup, so after a break it still holds the id that failed.
      // For example, if btn_options is absent, id equals R.id.btn_options and the exception names
      // that view.
      id = R.id.btnCopyVO;
      AppCompatButton btnCopyVO = ViewBindings.findChildViewById(rootView, id);
      if (btnCopyVO == null) {
        break missingId;
      }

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
      View layoutInclude = ViewBindings.findChildViewById(rootView, id);
      if (layoutInclude == null) {
        break missingId;
      }
      // Binding the included view can throw on its own if that sub-layout lacks any of its
      // required views.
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

      // The cast assumes the root is a LinearLayout; any other root type throws ClassCastException
      // here.
      return new FragmentEntitlementVoRankingOpBinding((LinearLayout) rootView, btnCopyVO,
          btnOptions, btnSave, btnSubmit, binding_layoutInclude, recyclerRanking,
          swipeRefreshLayout, txtSchemeTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
