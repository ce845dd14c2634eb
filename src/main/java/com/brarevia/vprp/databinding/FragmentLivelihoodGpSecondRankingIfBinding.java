/*
 * Binds the fragment_livelihood_gp_second_ranking_if layout: a ranking RecyclerView, a member-name
 * TextView and a scheme-title TextView under a LinearLayout root. Both inflate methods end in
 * bind. bind checks the children in the order recycler_ranking, txt_memberName, txt_scheme_title,
 * and throws on the first one absent, so a constructed binding has all three fields set.
 */
package com.brarevia.vprp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarevia.vprp.R;

public final class FragmentLivelihoodGpSecondRankingIfBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerRanking;

  @NonNull
  public final TextView txtMemberName;

  @NonNull
  public final TextView txtSchemeTitle;

  private FragmentLivelihoodGpSecondRankingIfBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerRanking, @NonNull TextView txtMemberName,
      @NonNull TextView txtSchemeTitle) {
    this.rootView = rootView;
    this.recyclerRanking = recyclerRanking;
    this.txtMemberName = txtMemberName;
    this.txtSchemeTitle = txtSchemeTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLivelihoodGpSecondRankingIfBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always runs detached. When attachToParent is true, the root is then added to parent
   * as its last child.
   */
  @NonNull
  public static FragmentLivelihoodGpSecondRankingIfBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_livelihood_gp_second_ranking_if, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLivelihoodGpSecondRankingIfBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each search, so the message always names the failing view. For
    // example, with recycler_ranking present and txt_memberName absent, the exception names
    // txt_memberName, and txt_scheme_title is not checked.
    missingId: {
      id = R.id.recycler_ranking;
      RecyclerView recyclerRanking = ViewBindings.findChildViewById(rootView, id);
      if (recyclerRanking == null) {
        break missingId;
      }

      id = R.id.txt_memberName;
      TextView txtMemberName = ViewBindings.findChildViewById(rootView, id);
      if (txtMemberName == null) {
        break missingId;
      }

      id = R.id.txt_scheme_title;
      TextView txtSchemeTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSchemeTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws a ClassCastException.
      return new FragmentLivelihoodGpSecondRankingIfBinding((LinearLayout) rootView, recyclerRanking,
          txtMemberName, txtSchemeTitle);
    }
    // This maps the failing numeric ID to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
