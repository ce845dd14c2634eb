/*
 * Wraps the fragment_livelihood_plans_list layout and gives typed access to a plans list, a column
 * header row, a total expected income block and two included header bars. Both inflate overloads
 * lead into bind, which checks each required id in turn. It builds the binding only when all of
 * them are present. Otherwise it throws a NullPointerException that names the first absent id.
 */
package com.brarevia.vprp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarevia.vprp.R;

/**
 * All fields are final and non-null once built, and instances come only from bind through the
 * private constructor.
 */
public final class FragmentLivelihoodPlansListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llColumns;

  @NonNull
  public final RecyclerView recyclerPlans;

  /**
   * A nested binding built from the included view top_back_bar, not a View, so the bar's own
   * children are reached through it.
   */
  @NonNull
  public final LayoutVoTopDetailsBinding topBackBar;

  /**
   * Nested binding built from the included view top_bar.
   */
  @NonNull
  public final LayoutBasicProfileTopNewThemeBinding topBar;

  @NonNull
  public final LinearLayout totalIncomeLayout;

  @NonNull
  public final TextView tvTotalExpectedIncome;

  @NonNull
  public final TextView tvTotalExpectedIncomeTitle;

  private FragmentLivelihoodPlansListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llColumns, @NonNull RecyclerView recyclerPlans,
      @NonNull LayoutVoTopDetailsBinding topBackBar,
      @NonNull LayoutBasicProfileTopNewThemeBinding topBar,
      @NonNull LinearLayout totalIncomeLayout, @NonNull TextView tvTotalExpectedIncome,
      @NonNull TextView tvTotalExpectedIncomeTitle) {
    this.rootView = rootView;
    this.llColumns = llColumns;
    this.recyclerPlans = recyclerPlans;
    this.topBackBar = topBackBar;
    this.topBar = topBar;
    this.totalIncomeLayout = totalIncomeLayout;
    this.tvTotalExpectedIncome = tvTotalExpectedIncome;
    this.tvTotalExpectedIncomeTitle = tvTotalExpectedIncomeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no LayoutParams from a parent.
   */
  @NonNull
  public static FragmentLivelihoodPlansListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLivelihoodPlansListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes the root's LayoutParams here; attaching happens below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_livelihood_plans_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLivelihoodPlansListBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    missingId: {
      // The order of the checks decides which id is reported: if recycler_plans and
      // total_income_layout are both absent, the error names recycler_plans, the earlier one.
      id = R.id.ll_columns;
      LinearLayout llColumns = ViewBindings.findChildViewById(rootView, id);
      if (llColumns == null) {
        break missingId;
      }

      id = R.id.recycler_plans;
      RecyclerView recyclerPlans = ViewBindings.findChildViewById(rootView, id);
      if (recyclerPlans == null) {
        break missingId;
      }

      id = R.id.top_back_bar;
      View topBackBar = ViewBindings.findChildViewById(rootView, id);
      if (topBackBar == null) {
        break missingId;
      }
      // Wrapped only after the null check, so LayoutVoTopDetailsBinding.bind never receives null.
      LayoutVoTopDetailsBinding binding_topBackBar = LayoutVoTopDetailsBinding.bind(topBackBar);

      id = R.id.top_bar;
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      LayoutBasicProfileTopNewThemeBinding binding_topBar = LayoutBasicProfileTopNewThemeBinding.bind(topBar);

      id = R.id.total_income_layout;
      LinearLayout totalIncomeLayout = ViewBindings.findChildViewById(rootView, id);
      if (totalIncomeLayout == null) {
        break missingId;
      }

      id = R.id.tv_total_expected_income;
      TextView tvTotalExpectedIncome = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalExpectedIncome == null) {
        break missingId;
      }

      id = R.id.tv_total_expected_income_title;
      TextView tvTotalExpectedIncomeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalExpectedIncomeTitle == null) {
        break missingId;
      }

      // The cast to ConstraintLayout comes last, so a wrong root type shows up as a
      // ClassCastException, and only when all seven views were found.
      return new FragmentLivelihoodPlansListBinding((ConstraintLayout) rootView, llColumns,
          recyclerPlans, binding_topBackBar, binding_topBar, totalIncomeLayout,
          tvTotalExpectedIncome, tvTotalExpectedIncomeTitle);
    }
    // id still holds the id whose lookup failed, and getResourceName turns it into a readable full
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
