/*
 * Binds the fragment_livelihood_vo_plans_ranking layout, exposing three AppCompatButtons, one
 * RecyclerView and two TextViews beside the LinearLayout root. inflate creates the tree and passes
 * it to bind. bind searches the six ids in field order and builds the instance only when every one
 * is present, so no field is ever null. No listeners or adapters are set here; that is left to the
 * holder of the binding.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarevia.vprp.R;

public final class FragmentLivelihoodVoPlansRankingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnCopyVO;

  /**
   * Unlike FragmentLivelihoodVoOtherfarmBinding, this btnSave is found by R.id.btn_save, so the
   * two same-named fields depend on different layout ids.
   */
  @NonNull
  public final AppCompatButton btnSave;

  @NonNull
  public final AppCompatButton btnSubmit;

  @NonNull
  public final RecyclerView recyclerRanking;

  @NonNull
  public final TextView txtShgRank;

  @NonNull
  public final TextView txtVoRank;

  /**
   * The constructor is private and is reached only from bind. btnCopyVO, btnSave and btnSubmit are
   * all AppCompatButton, so swapping them in bind's call would compile but attach clicks to the
   * wrong button.
   */
  private FragmentLivelihoodVoPlansRankingBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnCopyVO, @NonNull AppCompatButton btnSave,
      @NonNull AppCompatButton btnSubmit, @NonNull RecyclerView recyclerRanking,
      @NonNull TextView txtShgRank, @NonNull TextView txtVoRank) {
    this.rootView = rootView;
    this.btnCopyVO = btnCopyVO;
    this.btnSave = btnSave;
    this.btnSubmit = btnSubmit;
    this.recyclerRanking = recyclerRanking;
    this.txtShgRank = txtShgRank;
    this.txtVoRank = txtVoRank;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLivelihoodVoPlansRankingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLivelihoodVoPlansRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated root rather than parent, which bind needs in order to
    // search and cast the right view.
    View root = inflater.inflate(R.layout.fragment_livelihood_vo_plans_ranking, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent; otherwise addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLivelihoodVoPlansRankingBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id for the error message.
    int id;
    missingId: {
      // btnCopyVO is checked first. If it is missing, the other five ids are never searched and
      // the message names btnCopyVO even when later views are also absent.
      id = R.id.btnCopyVO;
      AppCompatButton btnCopyVO = ViewBindings.findChildViewById(rootView, id);
      if (btnCopyVO == null) {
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

      // This recycler_ranking id is the same constant used by the two other plans bindings. The
      // lookup is still scoped to this rootView.
      id = R.id.recycler_ranking;
      RecyclerView recyclerRanking = ViewBindings.findChildViewById(rootView, id);
      if (recyclerRanking == null) {
        break missingId;
      }

      id = R.id.txt_shgRank;
      TextView txtShgRank = ViewBindings.findChildViewById(rootView, id);
      if (txtShgRank == null) {
        break missingId;
      }

      id = R.id.txt_voRank;
      TextView txtVoRank = ViewBindings.findChildViewById(rootView, id);
      if (txtVoRank == null) {
        break missingId;
      }

      // All six views are non-null at this point. The LinearLayout cast is the final check and
      // throws ClassCastException if the layout's root is some other type.
      return new FragmentLivelihoodVoPlansRankingBinding((LinearLayout) rootView, btnCopyVO,
          btnSave, btnSubmit, recyclerRanking, txtShgRank, txtVoRank);
    }
    // getResourceName gives the id's full name, for example ending in id/btn_submit, so the
    // failing view can be found in the layout by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
