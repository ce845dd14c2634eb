/*
 * Gives typed access to the second ranking layout's list and scheme title. Instances come only
 * from bind, which is called directly for an existing view or through inflate for a new one. bind
 * looks up the RecyclerView first, then the TextView, and throws a NullPointerException naming
 * whichever ID it fails to find first.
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

public final class FragmentLivelihoodVoSecondRankingGfBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerRanking;

  @NonNull
  public final TextView txtSchemeTitle;

  private FragmentLivelihoodVoSecondRankingGfBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerRanking, @NonNull TextView txtSchemeTitle) {
    this.rootView = rootView;
    this.recyclerRanking = recyclerRanking;
    this.txtSchemeTitle = txtSchemeTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLivelihoodVoSecondRankingGfBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLivelihoodVoSecondRankingGfBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false while passing parent keeps the parent's layout parameters.
    // The manual addView below then needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_livelihood_vo_second_ranking_gf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLivelihoodVoSecondRankingGfBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.recycler_ranking;
      RecyclerView recyclerRanking = ViewBindings.findChildViewById(rootView, id);
      if (recyclerRanking == null) {
        break missingId;
      }

      id = R.id.txt_scheme_title;
      TextView txtSchemeTitle = ViewBindings.findChildViewById(rootView, id);
      // Example: if the list exists but txt_scheme_title does not, id has already moved on to
      // R.id.txt_scheme_title before the break, so the message names the title rather than the
      // list.
      if (txtSchemeTitle == null) {
        break missingId;
      }

      return new FragmentLivelihoodVoSecondRankingGfBinding((LinearLayout) rootView, recyclerRanking,
          txtSchemeTitle);
    }
    // getResourceName yields the full package:type/entry form of the failing ID. The exception
    // reaches whoever called inflate or bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
