/*
 * Binds the fragment_entitlement_vo_ranking_mnjc layout, rooted in a LinearLayout, to typed fields
 * for its four buttons, ranking list, SwipeRefreshLayout, title, and an included block held as a
 * LayoutVoTopDetailsBinding. inflate builds the layout and passes the root to bind. bind checks
 * the eight child IDs in a fixed order and hands the included block's view to
 * LayoutVoTopDetailsBinding.bind. It then returns a complete instance, or throws naming the first
 * ID it could not find.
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

public final class FragmentEntitlementVoRankingMnjcBinding implements ViewBinding {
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
   * Holds a binding object, not a view; bind builds it from the view found under
   * R.id.layoutInclude.
   */
  @NonNull
  public final LayoutVoTopDetailsBinding layoutInclude;

  @NonNull
  public final RecyclerView recyclerRanking;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView txtSchemeTitle;

  /**
   * Private and called only from bind after every lookup and the nested bind have succeeded, so
   * all fields, including layoutInclude, are non-null.
   */
  private FragmentEntitlementVoRankingMnjcBinding(@NonNull LinearLayout rootView,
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
  public static FragmentEntitlementVoRankingMnjcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEntitlementVoRankingMnjcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached so that bind receives this layout's root. Attaching, when
    // requested, happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_entitlement_vo_ranking_mnjc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEntitlementVoRankingMnjcBinding bind(@NonNull View rootView) {
    int id;
    // Each id is set before its lookup, so a null result breaks out with id naming that view. For
    // example, if swipeRefreshLayout and txt_scheme_title are both missing, only
    // swipeRefreshLayout is reported.
    missingId: {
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
      // The include is fetched as a plain View because only the nested binding needs its concrete
      // type. A null here takes the same missing-ID path, with id set to layoutInclude.
      View layoutInclude = ViewBindings.findChildViewById(rootView, id);
      if (layoutInclude == null) {
        break missingId;
      }
      // Runs only after the include's view was found, and hands that view to the nested bind as
      // its root. Any exception from the nested bind propagates out of this method directly,
      // bypassing the missing-ID message below.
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

      // Receives binding_layoutInclude rather than the raw include view. The root is cast to
      // LinearLayout only here, so a root of another type throws ClassCastException.
      return new FragmentEntitlementVoRankingMnjcBinding((LinearLayout) rootView, btnCopyVO,
          btnOptions, btnSave, btnSubmit, binding_layoutInclude, recyclerRanking,
          swipeRefreshLayout, txtSchemeTitle);
    }
    // Resolves the failing ID to its package:id/entry name and throws, so no partly filled binding
    // is ever returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
