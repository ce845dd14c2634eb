/*
 * Holds typed references to the views of the custom_rank_bottomsheet layout so that callers do not
 * need repeated findViewById lookups. The inflate overloads inflate that layout and pass its root
 * to bind. bind looks up each required child by id and builds the object only when every child is
 * present; otherwise it throws a NullPointerException naming the first absent id. The root must be
 * a CardView, and it is exposed both through getRoot and as cvOptions. All fields are final and
 * set once in the private constructor.
 */
package com.brarevia.vprp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.SearchView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarevia.vprp.R;

/**
 * Implements ViewBinding so that generic code can reach the root through getRoot without knowing
 * which layout it came from.
 */
public final class CustomRankBottomsheetBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CheckBox checkboxOther;

  @NonNull
  public final ConstraintLayout clReasons;

  /**
   * Refers to the same CardView object as rootView, not to a separate child, so changes made
   * through either field affect one view.
   */
  @NonNull
  public final CardView cvOptions;

  @NonNull
  public final TextView divider;

  @NonNull
  public final AppCompatEditText edtOther;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rvReasonsRanking;

  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final SearchView svSearchView;

  @NonNull
  public final TextView tvAddRanking;

  @NonNull
  public final EditText tvChooseRank;

  @NonNull
  public final TextView tvConfirmRanking;

  @NonNull
  public final TextView tvReasonTitle;

  /**
   * Private so that instances come only from bind, which has already checked every reference for
   * null.
   */
  private CustomRankBottomsheetBinding(@NonNull CardView rootView, @NonNull CheckBox checkboxOther,
      @NonNull ConstraintLayout clReasons, @NonNull CardView cvOptions, @NonNull TextView divider,
      @NonNull AppCompatEditText edtOther, @NonNull ImageView ivClose,
      @NonNull RecyclerView rvReasonsRanking, @NonNull NestedScrollView scroll,
      @NonNull SearchView svSearchView, @NonNull TextView tvAddRanking,
      @NonNull EditText tvChooseRank, @NonNull TextView tvConfirmRanking,
      @NonNull TextView tvReasonTitle) {
    this.rootView = rootView;
    this.checkboxOther = checkboxOther;
    this.clReasons = clReasons;
    this.cvOptions = cvOptions;
    this.divider = divider;
    this.edtOther = edtOther;
    this.ivClose = ivClose;
    this.rvReasonsRanking = rvReasonsRanking;
    this.scroll = scroll;
    this.svSearchView = svSearchView;
    this.tvAddRanking = tvAddRanking;
    this.tvChooseRank = tvChooseRank;
    this.tvConfirmRanking = tvConfirmRanking;
    this.tvReasonTitle = tvReasonTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomRankBottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the inflater build layout params for the root even when attachToParent is
   * false. When attachToParent is true, parent must be non-null because addView is called on it.
   */
  @NonNull
  public static CustomRankBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and adds the view by hand afterwards. This way the returned
    // view is the inflated CardView itself rather than parent, which is the root bind needs.
    View root = inflater.inflate(R.layout.custom_rank_bottomsheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomRankBottomsheetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The lookups run in a fixed order and id is reassigned before each one. So when several
      // views are absent, only the earliest in this sequence is reported.
      id = R.id.checkbox_other;
      CheckBox checkboxOther = ViewBindings.findChildViewById(rootView, id);
      if (checkboxOther == null) {
        break missingId;
      }

      id = R.id.cl_reasons;
      ConstraintLayout clReasons = ViewBindings.findChildViewById(rootView, id);
      if (clReasons == null) {
        break missingId;
      }

      // Taken from the root itself rather than searched for, because findChildViewById only
      // searches the root's descendants. If the root is not a CardView, this cast throws
      // ClassCastException before any later lookup runs.
      CardView cvOptions = (CardView) rootView;

      id = R.id.divider;
      TextView divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.edt_other;
      AppCompatEditText edtOther = ViewBindings.findChildViewById(rootView, id);
      if (edtOther == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rv_reasons_ranking;
      RecyclerView rvReasonsRanking = ViewBindings.findChildViewById(rootView, id);
      if (rvReasonsRanking == null) {
        break missingId;
      }

      id = R.id.scroll;
      NestedScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.sv_searchView;
      SearchView svSearchView = ViewBindings.findChildViewById(rootView, id);
      if (svSearchView == null) {
        break missingId;
      }

      id = R.id.tv_add_ranking;
      TextView tvAddRanking = ViewBindings.findChildViewById(rootView, id);
      if (tvAddRanking == null) {
        break missingId;
      }

      id = R.id.tv_choose_rank;
      EditText tvChooseRank = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseRank == null) {
        break missingId;
      }

      id = R.id.tv_confirm_ranking;
      TextView tvConfirmRanking = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmRanking == null) {
        break missingId;
      }

      id = R.id.tv_reason_title;
      TextView tvReasonTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvReasonTitle == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded, so every field of the new binding is
      // non-null.
      return new CustomRankBottomsheetBinding((CardView) rootView, checkboxOther, clReasons,
          cvOptions, divider, edtOther, ivClose, rvReasonsRanking, scroll, svSearchView,
          tvAddRanking, tvChooseRank, tvConfirmRanking, tvReasonTitle);
    }
    // Turns the id into its resource name so the exception names the missing view, for example
    // "com.brarevia.vprp:id/scroll".
    String missingId = rootView.getResources().getResourceName(id);
    // The exception carries the resource name rather than the numeric id. No binding is returned,
    // so a caller that catches it holds no partial references.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
