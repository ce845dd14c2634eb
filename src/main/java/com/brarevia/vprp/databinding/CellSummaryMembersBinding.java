/*
 * Turns the cell_summary_members layout into typed view references. Either inflate overload builds
 * the view tree and passes its root to bind, which looks up thirteen child views by id in a fixed
 * order and stores them, with the root, in a new instance whose fields are all final. bind can
 * also be called directly on a view already built from this layout. The first lookup that fails
 * ends binding with a NullPointerException naming that view's resource. Because the private
 * constructor is reached only after every lookup succeeds, no instance ever holds a null view.
 */
package com.brarevia.vprp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarevia.vprp.R;

/**
 * Each instance ties one inflated root to its children and never changes afterwards, so a caller
 * keeps the instance for as long as it works with those views.
 */
public final class CellSummaryMembersBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and reached through getRoot, so callers attach or
   * display the whole cell through that method.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clOne;

  @NonNull
  public final TextView divider;

  @NonNull
  public final TextView dividerTwo;

  @NonNull
  public final ImageView dropdown;

  @NonNull
  public final ConstraintLayout icon;

  @NonNull
  public final TextView labelChangeRequest;

  @NonNull
  public final TextView labelNewRequest;

  @NonNull
  public final TextView labelScheme;

  @NonNull
  public final ConstraintLayout layout;

  /**
   * A nested list inside the cell; nothing here sets its adapter or layout manager, so the caller
   * must supply both before any items appear.
   */
  @NonNull
  public final RecyclerView recyclerEntitlements;

  @NonNull
  public final TextView txtMember;

  @NonNull
  public final TextView txtSlno;

  @NonNull
  public final ImageView updropdown;

  /**
   * Receives views that are already resolved and non-null; bind is the only caller, and it calls
   * only after all thirteen lookups succeed.
   */
  private CellSummaryMembersBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clOne, @NonNull TextView divider, @NonNull TextView dividerTwo,
      @NonNull ImageView dropdown, @NonNull ConstraintLayout icon,
      @NonNull TextView labelChangeRequest, @NonNull TextView labelNewRequest,
      @NonNull TextView labelScheme, @NonNull ConstraintLayout layout,
      @NonNull RecyclerView recyclerEntitlements, @NonNull TextView txtMember,
      @NonNull TextView txtSlno, @NonNull ImageView updropdown) {
    this.rootView = rootView;
    this.clOne = clOne;
    this.divider = divider;
    this.dividerTwo = dividerTwo;
    this.dropdown = dropdown;
    this.icon = icon;
    this.labelChangeRequest = labelChangeRequest;
    this.labelNewRequest = labelNewRequest;
    this.labelScheme = labelScheme;
    this.layout = layout;
    this.recyclerEntitlements = recyclerEntitlements;
    this.txtMember = txtMember;
    this.txtSlno = txtSlno;
    this.updropdown = updropdown;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_width and layout_height have no container to
   * resolve against until the view is added somewhere.
   */
  @NonNull
  public static CellSummaryMembersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because it is dereferenced to add the
   * view.
   */
  @NonNull
  public static CellSummaryMembersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent but
    // still return the inflated root itself, which bind needs, rather than parent.
    View root = inflater.inflate(R.layout.cell_summary_members, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellSummaryMembersBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    // The labeled block replaces nested ifs: a failed lookup breaks out with id still naming the
    // view that failed, while success returns from inside the block.
    missingId: {
      id = R.id.cl_one;
      ConstraintLayout clOne = ViewBindings.findChildViewById(rootView, id);
      if (clOne == null) {
        break missingId;
      }

      id = R.id.divider;
      TextView divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider_two;
      TextView dividerTwo = ViewBindings.findChildViewById(rootView, id);
      if (dividerTwo == null) {
        break missingId;
      }

      id = R.id.dropdown;
      ImageView dropdown = ViewBindings.findChildViewById(rootView, id);
      if (dropdown == null) {
        break missingId;
      }

      id = R.id.icon;
      ConstraintLayout icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.label_change_request;
      TextView labelChangeRequest = ViewBindings.findChildViewById(rootView, id);
      if (labelChangeRequest == null) {
        break missingId;
      }

      id = R.id.label_new_request;
      TextView labelNewRequest = ViewBindings.findChildViewById(rootView, id);
      if (labelNewRequest == null) {
        break missingId;
      }

      id = R.id.label_scheme;
      TextView labelScheme = ViewBindings.findChildViewById(rootView, id);
      if (labelScheme == null) {
        break missingId;
      }

      id = R.id.layout;
      ConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.recycler_entitlements;
      RecyclerView recyclerEntitlements = ViewBindings.findChildViewById(rootView, id);
      if (recyclerEntitlements == null) {
        break missingId;
      }

      id = R.id.txt_member;
      TextView txtMember = ViewBindings.findChildViewById(rootView, id);
      if (txtMember == null) {
        break missingId;
      }

      id = R.id.txt_slno;
      TextView txtSlno = ViewBindings.findChildViewById(rootView, id);
      if (txtSlno == null) {
        break missingId;
      }

      id = R.id.updropdown;
      ImageView updropdown = ViewBindings.findChildViewById(rootView, id);
      if (updropdown == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new CellSummaryMembersBinding((ConstraintLayout) rootView, clOne, divider, dividerTwo,
          dropdown, icon, labelChangeRequest, labelNewRequest, labelScheme, layout,
          recyclerEntitlements, txtMember, txtSlno, updropdown);
    }
    // Reached only through a break. Example: if divider and txt_member are both absent, the
    // divider check breaks first, so the message names only divider, in the package:id/divider
    // form that getResourceName gives.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
