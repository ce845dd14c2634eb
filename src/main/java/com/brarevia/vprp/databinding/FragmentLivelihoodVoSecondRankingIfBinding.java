/*
 * Binds the second ranking layout variant, which adds a member name text to the list and scheme
 * title. inflate creates the view tree and hands it to bind. bind resolves recycler_ranking,
 * txt_memberName and txt_scheme_title in that order, storing them in final fields on success or
 * throwing with the name of the first missing ID. getRoot returns the LinearLayout root that bind
 * received.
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

public final class FragmentLivelihoodVoSecondRankingIfBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerRanking;

  @NonNull
  public final TextView txtMemberName;

  @NonNull
  public final TextView txtSchemeTitle;

  private FragmentLivelihoodVoSecondRankingIfBinding(@NonNull LinearLayout rootView,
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
  public static FragmentLivelihoodVoSecondRankingIfBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLivelihoodVoSecondRankingIfBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only. A true attachToParent adds the view by hand and
    // so needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_livelihood_vo_second_ranking_if, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLivelihoodVoSecondRankingIfBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.recycler_ranking;
      RecyclerView recyclerRanking = ViewBindings.findChildViewById(rootView, id);
      if (recyclerRanking == null) {
        break missingId;
      }

      id = R.id.txt_memberName;
      TextView txtMemberName = ViewBindings.findChildViewById(rootView, id);
      if (txtMemberName == null) {
        // Example: a layout with recycler_ranking but no txt_memberName stops here, so
        // txt_scheme_title is never checked and the message names txt_memberName.
        break missingId;
      }

      id = R.id.txt_scheme_title;
      TextView txtSchemeTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSchemeTitle == null) {
        break missingId;
      }

      // This line is reached only when all three lookups succeed. The cast requires the root to be
      // a LinearLayout.
      return new FragmentLivelihoodVoSecondRankingIfBinding((LinearLayout) rootView, recyclerRanking,
          txtMemberName, txtSchemeTitle);
    }
    // id still holds the ID whose lookup failed, so its resource name identifies exactly which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
