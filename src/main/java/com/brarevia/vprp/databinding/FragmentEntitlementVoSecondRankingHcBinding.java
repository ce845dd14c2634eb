/*
 * Wraps the ranking layout whose root is a LinearLayout, giving typed access to its list and two
 * text views. inflate produces the root and bind looks up each child by id, so every instance has
 * all three views present.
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

public final class FragmentEntitlementVoSecondRankingHcBinding implements ViewBinding {
@NonNull
private final LinearLayout rootView;

@NonNull
public final RecyclerView recyclerRanking;

@NonNull
public final TextView txtMemberName;

/**
 * Like the other two fields, assigned once in the constructor and never changed.
 */
@NonNull
public final TextView txtSchemeTitle;

private FragmentEntitlementVoSecondRankingHcBinding(@NonNull LinearLayout rootView,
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
public static FragmentEntitlementVoSecondRankingHcBinding inflate(
    @NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static FragmentEntitlementVoSecondRankingHcBinding inflate(
    @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
  // Always inflates unattached, so the result is the layout root itself. It is added to the parent
  // only when asked, and in that case parent must be non-null.
  View root = inflater.inflate(R.layout.fragment_entitlement_vo_second_ranking_hc, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static FragmentEntitlementVoSecondRankingHcBinding bind(@NonNull View rootView) {
  // Each lookup breaks out with the id of the first missing view.
  int id;
  missingId: {
    // The lookups run in a fixed order: recycler_ranking, then txt_memberName, then
    // txt_scheme_title. The first one absent is the one named in the error.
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

    // Fails with ClassCastException if the root is not a LinearLayout, even when all three ids
    // were found.
    return new FragmentEntitlementVoSecondRankingHcBinding((LinearLayout) rootView, recyclerRanking,
        txtMemberName, txtSchemeTitle);
  }
  // Reports the absent view by its full resource name, for example ending in id/txt_scheme_title.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
