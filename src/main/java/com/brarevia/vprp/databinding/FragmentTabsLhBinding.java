/*
 * Binds the view tree of the fragment_tabs_lh layout to typed, final references, so callers can
 * reach its buttons, containers, lists and labels without looking up ids themselves. Either
 * inflate overload builds the views from the layout resource and hands the root to bind; a caller
 * can also pass a tree it built elsewhere straight to bind. bind resolves all twenty child ids in
 * a fixed order and creates an instance only when every one is found. As a result, each public
 * field holds a live view for the life of the object.
 */
package com.brarevia.vprp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarevia.vprp.R;

public final class FragmentTabsLhBinding implements ViewBinding {
  /**
   * This is the top of the tree. bind casts the view it receives to LinearLayout, so a layout
   * whose root is some other type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The six buttons come in two kinds, reprioritize and submit, for each of the Shg, NonShg and
   * NonShgGroup variants. This class attaches no listeners, so that wiring is left to the caller.
   */
  @NonNull
  public final Button btnReprioritizeNonShg;

  @NonNull
  public final Button btnReprioritizeNonShgGroup;

  @NonNull
  public final Button btnReprioritizeShg;

  @NonNull
  public final Button btnSubmitNonShg;

  @NonNull
  public final Button btnSubmitNonShgGroup;

  @NonNull
  public final Button btnSubmitShg;

  /**
   * The six LinearLayout containers are held as plain references. Nothing here shows or hides
   * them, so their visibility is whatever the layout and the caller set.
   */
  @NonNull
  public final LinearLayout layoutNonShgSummary;

  @NonNull
  public final LinearLayout layoutNonShgSummaryGroup;

  @NonNull
  public final LinearLayout layoutOtherSchemes;

  @NonNull
  public final LinearLayout layoutPmSchemes;

  @NonNull
  public final LinearLayout layoutShgSummary;

  @NonNull
  public final LinearLayout layoutTab;

  /**
   * This class sets no adapter or layout manager on any of the three lists; that setup is left to
   * the caller.
   */
  @NonNull
  public final RecyclerView recyclerNonShgSummary;

  @NonNull
  public final RecyclerView recyclerNonShgSummaryGroup;

  @NonNull
  public final RecyclerView recyclerShgSummary;

  @NonNull
  public final TextView txtNonShg;

  @NonNull
  public final TextView txtSchemeTitle;

  @NonNull
  public final TextView txtShg;

  /**
   * viewNonShg and viewShg are typed only as View, so any view class at those ids satisfies bind.
   */
  @NonNull
  public final View viewNonShg;

  @NonNull
  public final View viewShg;

  private FragmentTabsLhBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnReprioritizeNonShg, @NonNull Button btnReprioritizeNonShgGroup,
      @NonNull Button btnReprioritizeShg, @NonNull Button btnSubmitNonShg,
      @NonNull Button btnSubmitNonShgGroup, @NonNull Button btnSubmitShg,
      @NonNull LinearLayout layoutNonShgSummary, @NonNull LinearLayout layoutNonShgSummaryGroup,
      @NonNull LinearLayout layoutOtherSchemes, @NonNull LinearLayout layoutPmSchemes,
      @NonNull LinearLayout layoutShgSummary, @NonNull LinearLayout layoutTab,
      @NonNull RecyclerView recyclerNonShgSummary,
      @NonNull RecyclerView recyclerNonShgSummaryGroup,
      @NonNull RecyclerView recyclerShgSummary, @NonNull TextView txtNonShg,
      @NonNull TextView txtSchemeTitle, @NonNull TextView txtShg, @NonNull View viewNonShg,
      @NonNull View viewShg) {
    this.rootView = rootView;
    this.btnReprioritizeNonShg = btnReprioritizeNonShg;
    this.btnReprioritizeNonShgGroup = btnReprioritizeNonShgGroup;
    this.btnReprioritizeShg = btnReprioritizeShg;
    this.btnSubmitNonShg = btnSubmitNonShg;
    this.btnSubmitNonShgGroup = btnSubmitNonShgGroup;
    this.btnSubmitShg = btnSubmitShg;
    this.layoutNonShgSummary = layoutNonShgSummary;
    this.layoutNonShgSummaryGroup = layoutNonShgSummaryGroup;
    this.layoutOtherSchemes = layoutOtherSchemes;
    this.layoutPmSchemes = layoutPmSchemes;
    this.layoutShgSummary = layoutShgSummary;
    this.layoutTab = layoutTab;
    this.recyclerNonShgSummary = recyclerNonShgSummary;
    this.recyclerNonShgSummaryGroup = recyclerNonShgSummaryGroup;
    this.recyclerShgSummary = recyclerShgSummary;
    this.txtNonShg = txtNonShg;
    this.txtSchemeTitle = txtSchemeTitle;
    this.txtShg = txtShg;
    this.viewNonShg = viewNonShg;
    this.viewShg = viewShg;
  }

  /**
   * Satisfies ViewBinding with a narrowed LinearLayout return type, so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTabsLhBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a container and stays detached
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTabsLhBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false. It still supplies layout params for the root,
    // but the add is done explicitly below, so the value returned here is the layout's own root
    // rather than the parent.
    View root = inflater.inflate(R.layout.fragment_tabs_lh, parent, false);
    // Passing true with a null parent makes addView throw NullPointerException, so this flag needs
    // a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each id is searched among the views beneath rootView through ViewBindings.findChildViewById.
   */
  @NonNull
  public static FragmentTabsLhBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break it still names the view that was
    // not found.
    int id;
    // Any failed lookup breaks out of this labeled block, skipping the constructor and falling
    // through to the exception below. Success returns from inside the block.
    missingId: {
      id = R.id.btn_reprioritize_nonShg;
      Button btnReprioritizeNonShg = ViewBindings.findChildViewById(rootView, id);
      if (btnReprioritizeNonShg == null) {
        break missingId;
      }

      id = R.id.btn_reprioritize_nonShgGroup;
      Button btnReprioritizeNonShgGroup = ViewBindings.findChildViewById(rootView, id);
      if (btnReprioritizeNonShgGroup == null) {
        break missingId;
      }

      id = R.id.btn_reprioritize_shg;
      Button btnReprioritizeShg = ViewBindings.findChildViewById(rootView, id);
      if (btnReprioritizeShg == null) {
        break missingId;
      }

      id = R.id.btn_submit_nonShg;
      Button btnSubmitNonShg = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmitNonShg == null) {
        break missingId;
      }

      id = R.id.btn_submit_nonShgGroup;
      Button btnSubmitNonShgGroup = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmitNonShgGroup == null) {
        break missingId;
      }

      id = R.id.btn_submit_shg;
      Button btnSubmitShg = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmitShg == null) {
        break missingId;
      }

      id = R.id.layout_non_shg_summary;
      LinearLayout layoutNonShgSummary = ViewBindings.findChildViewById(rootView, id);
      if (layoutNonShgSummary == null) {
        break missingId;
      }

      id = R.id.layout_non_shg_summary_group;
      LinearLayout layoutNonShgSummaryGroup = ViewBindings.findChildViewById(rootView, id);
      if (layoutNonShgSummaryGroup == null) {
        break missingId;
      }

      id = R.id.layout_otherSchemes;
      LinearLayout layoutOtherSchemes = ViewBindings.findChildViewById(rootView, id);
      if (layoutOtherSchemes == null) {
        break missingId;
      }

      id = R.id.layout_pmSchemes;
      LinearLayout layoutPmSchemes = ViewBindings.findChildViewById(rootView, id);
      if (layoutPmSchemes == null) {
        break missingId;
      }

      id = R.id.layout_shg_summary;
      LinearLayout layoutShgSummary = ViewBindings.findChildViewById(rootView, id);
      if (layoutShgSummary == null) {
        break missingId;
      }

      id = R.id.layout_tab;
      LinearLayout layoutTab = ViewBindings.findChildViewById(rootView, id);
      if (layoutTab == null) {
        break missingId;
      }

      id = R.id.recycler_non_shg_summary;
      RecyclerView recyclerNonShgSummary = ViewBindings.findChildViewById(rootView, id);
      if (recyclerNonShgSummary == null) {
        break missingId;
      }

      id = R.id.recycler_non_shg_summary_group;
      RecyclerView recyclerNonShgSummaryGroup = ViewBindings.findChildViewById(rootView, id);
      if (recyclerNonShgSummaryGroup == null) {
        break missingId;
      }

      id = R.id.recycler_shg_summary;
      RecyclerView recyclerShgSummary = ViewBindings.findChildViewById(rootView, id);
      if (recyclerShgSummary == null) {
        break missingId;
      }

      id = R.id.txt_non_shg;
      TextView txtNonShg = ViewBindings.findChildViewById(rootView, id);
      if (txtNonShg == null) {
        break missingId;
      }

      id = R.id.txt_scheme_title;
      TextView txtSchemeTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSchemeTitle == null) {
        break missingId;
      }

      id = R.id.txt_shg;
      TextView txtShg = ViewBindings.findChildViewById(rootView, id);
      if (txtShg == null) {
        break missingId;
      }

      id = R.id.view_nonShg;
      View viewNonShg = ViewBindings.findChildViewById(rootView, id);
      if (viewNonShg == null) {
        break missingId;
      }

      id = R.id.view_shg;
      View viewShg = ViewBindings.findChildViewById(rootView, id);
      if (viewShg == null) {
        break missingId;
      }

      // This line is reached only when all twenty lookups succeeded. The arguments must follow the
      // constructor's parameter order, which the compiler checks only by type, so swapping two
      // Buttons would compile and put each in the wrong field.
      return new FragmentTabsLhBinding((LinearLayout) rootView, btnReprioritizeNonShg,
          btnReprioritizeNonShgGroup, btnReprioritizeShg, btnSubmitNonShg, btnSubmitNonShgGroup,
          btnSubmitShg, layoutNonShgSummary, layoutNonShgSummaryGroup, layoutOtherSchemes,
          layoutPmSchemes, layoutShgSummary, layoutTab, recyclerNonShgSummary,
          recyclerNonShgSummaryGroup, recyclerShgSummary, txtNonShg, txtSchemeTitle, txtShg,
          viewNonShg, viewShg);
    }
    // Turns the failing id into its full resource name. For example, if btn_submit_shg is absent,
    // the lookups stop at the sixth step and this yields a name of the form
    // package:id/btn_submit_shg.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id in lookup order is reported. With both btn_reprioritize_shg and
    // txt_shg absent, the message names btn_reprioritize_shg, and txt_shg is never checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
