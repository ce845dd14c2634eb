/*
 * Wraps the fragment_entitlement_jci layout in an object whose final fields hold its buttons,
 * radio buttons, layouts, member-name text and two nested header bindings. Callers get an instance
 * from inflate, which builds the view tree and then calls bind, or from bind directly on a tree
 * they already have. bind resolves every field before the private constructor runs, so an instance
 * never holds a null view, and a missing id throws instead. The root must be a ConstraintLayout,
 * which getRoot returns.
 */
package com.brarevia.vprp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarevia.vprp.R;

public final class FragmentEntitlementJciBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnDelete;

  @NonNull
  public final AppCompatButton btnExistingOkay;

  @NonNull
  public final AppCompatButton btnNewOkay;

  @NonNull
  public final ConstraintLayout btnOkLayout;

  @NonNull
  public final AppCompatButton btnUpdate;

  @NonNull
  public final LinearLayout layoutExisting;

  @NonNull
  public final LinearLayout layoutNew;

  @NonNull
  public final RadioButton radioExisting;

  @NonNull
  public final RadioButton radioNew;

  @NonNull
  public final RadioButton radioNoAdditional;

  @NonNull
  public final RadioButton radioNoMnreg;

  @NonNull
  public final RadioButton radioYesAdditional;

  @NonNull
  public final RadioButton radioYesMnreg;

  /**
   * Nested binding built by LayoutVoTopDetailsBinding.bind from the view with id top_back_bar,
   * rather than the bare view itself.
   */
  @NonNull
  public final LayoutVoTopDetailsBinding topBackBar;

  /**
   * Same pattern as topBackBar, built by LayoutBasicProfileTopNewThemeBinding.bind from the view
   * with id top_bar.
   */
  @NonNull
  public final LayoutBasicProfileTopNewThemeBinding topBar;

  @NonNull
  public final TextView txtMemberName;

  /**
   * Private, so instances come only from bind, which calls this after every lookup has returned
   * non-null.
   */
  private FragmentEntitlementJciBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnDelete, @NonNull AppCompatButton btnExistingOkay,
      @NonNull AppCompatButton btnNewOkay, @NonNull ConstraintLayout btnOkLayout,
      @NonNull AppCompatButton btnUpdate, @NonNull LinearLayout layoutExisting,
      @NonNull LinearLayout layoutNew, @NonNull RadioButton radioExisting,
      @NonNull RadioButton radioNew, @NonNull RadioButton radioNoAdditional,
      @NonNull RadioButton radioNoMnreg, @NonNull RadioButton radioYesAdditional,
      @NonNull RadioButton radioYesMnreg, @NonNull LayoutVoTopDetailsBinding topBackBar,
      @NonNull LayoutBasicProfileTopNewThemeBinding topBar, @NonNull TextView txtMemberName) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnExistingOkay = btnExistingOkay;
    this.btnNewOkay = btnNewOkay;
    this.btnOkLayout = btnOkLayout;
    this.btnUpdate = btnUpdate;
    this.layoutExisting = layoutExisting;
    this.layoutNew = layoutNew;
    this.radioExisting = radioExisting;
    this.radioNew = radioNew;
    this.radioNoAdditional = radioNoAdditional;
    this.radioNoMnreg = radioNoMnreg;
    this.radioYesAdditional = radioYesAdditional;
    this.radioYesMnreg = radioYesMnreg;
    this.topBackBar = topBackBar;
    this.topBar = topBar;
    this.txtMemberName = txtMemberName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and false, so no container is used for the root's layout
   * parameters and the null parent is never dereferenced.
   */
  @NonNull
  public static FragmentEntitlementJciBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, and attaching is done afterwards with addView, so
   * bind always receives the layout's own root rather than the parent that an attaching inflate
   * would return. Passing parent still lets the root's layout parameters be derived from it. If
   * attachToParent is true, parent must be non-null, or addView throws NullPointerException.
   */
  @NonNull
  public static FragmentEntitlementJciBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_entitlement_jci, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Stores the current id in the shared local before each lookup, in a fixed order. The first
   * lookup returning null breaks out of the labeled block with id still naming that view, and the
   * code after the block turns it into the exception message. For example, if btnDelete exists but
   * btn_existingOkay does not, the message names btn_existingOkay and no later id is looked up.
   */
  @NonNull
  public static FragmentEntitlementJciBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // First of sixteen lookups; its position decides which id is reported when several are
      // missing.
      id = R.id.btnDelete;
      AppCompatButton btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_existingOkay;
      AppCompatButton btnExistingOkay = ViewBindings.findChildViewById(rootView, id);
      if (btnExistingOkay == null) {
        break missingId;
      }

      id = R.id.btn_newOkay;
      AppCompatButton btnNewOkay = ViewBindings.findChildViewById(rootView, id);
      if (btnNewOkay == null) {
        break missingId;
      }

      id = R.id.btn_ok_layout;
      ConstraintLayout btnOkLayout = ViewBindings.findChildViewById(rootView, id);
      if (btnOkLayout == null) {
        break missingId;
      }

      id = R.id.btnUpdate;
      AppCompatButton btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.layout_existing;
      LinearLayout layoutExisting = ViewBindings.findChildViewById(rootView, id);
      if (layoutExisting == null) {
        break missingId;
      }

      id = R.id.layout_new;
      LinearLayout layoutNew = ViewBindings.findChildViewById(rootView, id);
      if (layoutNew == null) {
        break missingId;
      }

      id = R.id.radio_existing;
      RadioButton radioExisting = ViewBindings.findChildViewById(rootView, id);
      if (radioExisting == null) {
        break missingId;
      }

      id = R.id.radio_new;
      RadioButton radioNew = ViewBindings.findChildViewById(rootView, id);
      if (radioNew == null) {
        break missingId;
      }

      id = R.id.radio_noAdditional;
      RadioButton radioNoAdditional = ViewBindings.findChildViewById(rootView, id);
      if (radioNoAdditional == null) {
        break missingId;
      }

      id = R.id.radio_noMnreg;
      RadioButton radioNoMnreg = ViewBindings.findChildViewById(rootView, id);
      if (radioNoMnreg == null) {
        break missingId;
      }

      id = R.id.radio_yesAdditional;
      RadioButton radioYesAdditional = ViewBindings.findChildViewById(rootView, id);
      if (radioYesAdditional == null) {
        break missingId;
      }

      id = R.id.radio_yesMnreg;
      RadioButton radioYesMnreg = ViewBindings.findChildViewById(rootView, id);
      if (radioYesMnreg == null) {
        break missingId;
      }

      id = R.id.top_back_bar;
      // Kept as a plain View because it is only handed on to the nested binding's bind, and the
      // null check runs first so that call never receives null.
      View topBackBar = ViewBindings.findChildViewById(rootView, id);
      if (topBackBar == null) {
        break missingId;
      }
      LayoutVoTopDetailsBinding binding_topBackBar = LayoutVoTopDetailsBinding.bind(topBackBar);

      id = R.id.top_bar;
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      LayoutBasicProfileTopNewThemeBinding binding_topBar = LayoutBasicProfileTopNewThemeBinding.bind(topBar);

      id = R.id.txt_memberName;
      TextView txtMemberName = ViewBindings.findChildViewById(rootView, id);
      if (txtMemberName == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded. Several arguments share a type, so
      // swapping two of them would still compile, and the order must match the constructor's
      // parameters.
      return new FragmentEntitlementJciBinding((ConstraintLayout) rootView, btnDelete,
          btnExistingOkay, btnNewOkay, btnOkLayout, btnUpdate, layoutExisting, layoutNew,
          radioExisting, radioNew, radioNoAdditional, radioNoMnreg, radioYesAdditional,
          radioYesMnreg, binding_topBackBar, binding_topBar, txtMemberName);
    }
    // Only reached through a break, so id holds the first missing view's id; getResourceName gives
    // its full package:type/entry name, so the message points at the layout entry rather than a
    // raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
