/*
 * Binds the custom_group_menu layout, a ConstraintLayout root with five TextViews: two dividers
 * and three menu entries for delete, edit member and edit SHG. inflate builds the tree and bind
 * looks up each id below the root in turn, storing the views in final public fields. Callers read
 * those fields after inflate or bind returns. A missing id throws at bind time instead of leaving
 * a null field.
 */
package com.brarevia.vprp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarevia.vprp.R;

/**
 * Use the {@link #inflate} factory methods to render ViewBinding for the
 * corresponding layout.
 * <p>
 * Field variables are named based on id attributes in the XML file, converted
 * to camel case (for example, {@code id_button} will become {@code idButton}).
 * <p>
 * Views with no id attribute defined in the XML are accessed by including the
 * root tag's ViewGroup.
 */
public final class CustomGroupMenuBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Both dividers are typed as TextView, so bind casts whatever is found under divider_2 and
   * divider_3 to TextView.
   */
  public final TextView divider2;

  public final TextView divider3;

  public final TextView menuDelete;

  public final TextView menuEditMember;

  public final TextView menuEditShg;

  private CustomGroupMenuBinding(ConstraintLayout rootView, TextView divider2, TextView divider3,
      TextView menuDelete, TextView menuEditMember, TextView menuEditShg) {
    this.rootView = rootView;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.menuDelete = menuDelete;
    this.menuEditMember = menuEditMember;
    this.menuEditShg = menuEditShg;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomGroupMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, which gives a detached root with no
    // container-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomGroupMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. The addView below does it only on request, so attachToParent
    // true with a null parent is not allowed.
    View root = inflater.inflate(R.layout.custom_group_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomGroupMenuBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the lookup in progress. A null result breaks out with that value,
    // so the error names the first missing view in order divider_2, divider_3, menu_delete,
    // menu_edit_member, menu_edit_shg.
    missingId: {
      id = R.id.divider_2;
      TextView divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider_3;
      TextView divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.menu_delete;
      TextView menuDelete = ViewBindings.findChildViewById(rootView, id);
      if (menuDelete == null) {
        break missingId;
      }

      id = R.id.menu_edit_member;
      TextView menuEditMember = ViewBindings.findChildViewById(rootView, id);
      if (menuEditMember == null) {
        break missingId;
      }

      id = R.id.menu_edit_shg;
      TextView menuEditShg = ViewBindings.findChildViewById(rootView, id);
      if (menuEditShg == null) {
        break missingId;
      }

      // All five lookups returned non-null, so every field is set. The root must be a
      // ConstraintLayout for the cast to succeed.
      return new CustomGroupMenuBinding((ConstraintLayout) rootView, divider2, divider3, menuDelete,
          menuEditMember, menuEditShg);
    }
    // Reports the missing view by resource name rather than by number. The exception type is
    // NullPointerException, so callers see it as a null failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
