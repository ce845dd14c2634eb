/*
 * Binds a ranking layout whose root is a LinearLayout. It exposes a list and two text views under
 * the same ids as the other ranking binding. bind requires all three to exist under the root and
 * checks them in declaration order.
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

public final class FragmentEntitlementVoSecondRankingMniwBinding implements ViewBinding {
@NonNull
private final LinearLayout rootView;

/**
 * The binding attaches no adapter or layout manager, so the caller provides both.
 */
@NonNull
public final RecyclerView recyclerRanking;

@NonNull
public final TextView txtMemberName;

@NonNull
public final TextView txtSchemeTitle;

private FragmentEntitlementVoSecondRankingMniwBinding(@NonNull LinearLayout rootView,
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
public static FragmentEntitlementVoSecondRankingMniwBinding inflate(
    @NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static FragmentEntitlementVoSecondRankingMniwBinding inflate(
    @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
  // The layout is always inflated without attaching. The manual addView that follows needs a
  // non-null parent whenever attachToParent is true.
  View root = inflater.inflate(R.layout.fragment_entitlement_vo_second_ranking_mniw, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static FragmentEntitlementVoSecondRankingMniwBinding bind(@NonNull View rootView) {
  // Each lookup breaks out with the id of the first missing view.
  int id;
  missingId: {
    // If recycler_ranking and txt_memberName are both absent, only recycler_ranking is reported,
    // because the block exits at the first failure.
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

    // The root is narrowed to LinearLayout only after all children are found; any other root type
    // throws ClassCastException.
    return new FragmentEntitlementVoSecondRankingMniwBinding((LinearLayout) rootView, recyclerRanking,
        txtMemberName, txtSchemeTitle);
  }
  // The resource name gives the error message a readable id instead of a number.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
