/*
 * Holds the copy, save and submit buttons, the ranking list and two rank labels of the
 * fragment_livelihood_gp_plans_ranking layout. Compared with the Plans binding it adds btnCopy,
 * txtShgRank and txtVoRank and has no title label. Both inflate methods end in bind, which looks
 * up all six children in a fixed order and builds the instance only when every one is present.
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

public final class FragmentLivelihoodGpPlansRankingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnCopy;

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
   * Reachable only from bind, so all six fields are guaranteed non-null once an instance exists.
   */
  private FragmentLivelihoodGpPlansRankingBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnCopy, @NonNull AppCompatButton btnSave,
      @NonNull AppCompatButton btnSubmit, @NonNull RecyclerView recyclerRanking,
      @NonNull TextView txtShgRank, @NonNull TextView txtVoRank) {
    this.rootView = rootView;
    this.btnCopy = btnCopy;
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
  public static FragmentLivelihoodGpPlansRankingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the result stays detached and the root's XML layout parameters are not applied
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLivelihoodGpPlansRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is deferred to the next lines so that bind gets the layout's root and not the parent.
    // A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_livelihood_gp_plans_ranking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLivelihoodGpPlansRankingBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    // A break carries id out to the throw. Only finishing every lookup reaches the return.
    missingId: {
      // Lookup order sets which id is reported: if btnCopy and txt_voRank are both absent, only
      // btnCopy is named.
      id = R.id.btnCopy;
      AppCompatButton btnCopy = ViewBindings.findChildViewById(rootView, id);
      if (btnCopy == null) {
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

      // The cast throws ClassCastException if the layout's top view is not a LinearLayout.
      return new FragmentLivelihoodGpPlansRankingBinding((LinearLayout) rootView, btnCopy, btnSave,
          btnSubmit, recyclerRanking, txtShgRank, txtVoRank);
    }
    // getResourceName gives the full package:type/entry name of the failing id, or throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
