/*
 * Inflates the fragment_schemes_entitlements layout and exposes its views as typed final fields,
 * so callers need no repeated lookups. Both inflate methods build the view tree and pass it to
 * bind. bind finds each required view by id, hands the two included layouts to their own binding
 * classes, and then calls the private constructor. If any required view is absent, bind throws a
 * NullPointerException naming that view's resource. Every field is assigned once, so an instance
 * always describes the single tree it was bound to.
 */
package com.brarevia.vprp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarevia.vprp.R;

public final class FragmentSchemesEntitlementsBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, so the root type seen by callers is
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnPrevious;

  @NonNull
  public final AppCompatButton btnSubmit;

  @NonNull
  public final CheckBox chkDisabilityPension;

  @NonNull
  public final CheckBox chkOldAgePension;

  @NonNull
  public final CheckBox chkWidowPension;

  /**
   * Unlike the plain view fields, this holds the binding object for an included layout, so its
   * views are reached one level deeper, as layout.someView.
   */
  @NonNull
  public final LayoutBasicProfileTopNewThemeBinding layout;

  @NonNull
  public final NestedScrollView layoutEnt;

  @NonNull
  public final ConstraintLayout layoutSubmit;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Also a nested binding, built from the view with id top_back_bar rather than stored as that
   * view itself.
   */
  @NonNull
  public final LayoutVoTopDetailsBinding topBackBar;

  @NonNull
  public final TextView txtDisabilityPension;

  @NonNull
  public final TextView txtOldAgePension;

  @NonNull
  public final TextView txtWidowPension;

  /**
   * Private, so instances come only from bind, which passes each argument only after checking it
   * is non-null.
   */
  private FragmentSchemesEntitlementsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnPrevious, @NonNull AppCompatButton btnSubmit,
      @NonNull CheckBox chkDisabilityPension, @NonNull CheckBox chkOldAgePension,
      @NonNull CheckBox chkWidowPension, @NonNull LayoutBasicProfileTopNewThemeBinding layout,
      @NonNull NestedScrollView layoutEnt, @NonNull ConstraintLayout layoutSubmit,
      @NonNull RecyclerView recyclerView, @NonNull LayoutVoTopDetailsBinding topBackBar,
      @NonNull TextView txtDisabilityPension, @NonNull TextView txtOldAgePension,
      @NonNull TextView txtWidowPension) {
    this.rootView = rootView;
    this.btnPrevious = btnPrevious;
    this.btnSubmit = btnSubmit;
    this.chkDisabilityPension = chkDisabilityPension;
    this.chkOldAgePension = chkOldAgePension;
    this.chkWidowPension = chkWidowPension;
    this.layout = layout;
    this.layoutEnt = layoutEnt;
    this.layoutSubmit = layoutSubmit;
    this.recyclerView = recyclerView;
    this.topBackBar = topBackBar;
    this.txtDisabilityPension = txtDisabilityPension;
    this.txtOldAgePension = txtOldAgePension;
    this.txtWidowPension = txtWidowPension;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSchemesEntitlementsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root element's layout_ attributes are not resolved against any
    // container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSchemesEntitlementsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so it can supply layout params, but attachToRoot is always false here;
    // attaching is done explicitly below, and only when the caller asks for it.
    View root = inflater.inflate(R.layout.fragment_schemes_entitlements, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attachment; the lookups search only under root, so attaching does
    // not change what is found.
    return bind(root);
  }

  @NonNull
  public static FragmentSchemesEntitlementsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error below can name the missing view.
    int id;
    // Each failed check breaks out of this labeled block, and success returns from inside it, so
    // the code after the block runs only on failure, with id holding the last id tried. For
    // example, if btnPrevious is found but btnSubmit is not, id is R.id.btnSubmit at the break,
    // and the message names that view.
    missingId: {
      id = R.id.btnPrevious;
      AppCompatButton btnPrevious = ViewBindings.findChildViewById(rootView, id);
      if (btnPrevious == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      AppCompatButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.chkDisabilityPension;
      CheckBox chkDisabilityPension = ViewBindings.findChildViewById(rootView, id);
      if (chkDisabilityPension == null) {
        break missingId;
      }

      id = R.id.chkOldAgePension;
      CheckBox chkOldAgePension = ViewBindings.findChildViewById(rootView, id);
      if (chkOldAgePension == null) {
        break missingId;
      }

      id = R.id.chkWidowPension;
      CheckBox chkWidowPension = ViewBindings.findChildViewById(rootView, id);
      if (chkWidowPension == null) {
        break missingId;
      }

      id = R.id.layout;
      View layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }
      // The included view is found as a plain View and then wrapped by its layout's binding class;
      // any further checks belong to that class.
      LayoutBasicProfileTopNewThemeBinding binding_layout = LayoutBasicProfileTopNewThemeBinding.bind(layout);

      id = R.id.layout_ent;
      NestedScrollView layoutEnt = ViewBindings.findChildViewById(rootView, id);
      if (layoutEnt == null) {
        break missingId;
      }

      id = R.id.layout_submit;
      ConstraintLayout layoutSubmit = ViewBindings.findChildViewById(rootView, id);
      if (layoutSubmit == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.top_back_bar;
      View topBackBar = ViewBindings.findChildViewById(rootView, id);
      if (topBackBar == null) {
        break missingId;
      }
      LayoutVoTopDetailsBinding binding_topBackBar = LayoutVoTopDetailsBinding.bind(topBackBar);

      id = R.id.txtDisabilityPension;
      TextView txtDisabilityPension = ViewBindings.findChildViewById(rootView, id);
      if (txtDisabilityPension == null) {
        break missingId;
      }

      id = R.id.txtOldAgePension;
      TextView txtOldAgePension = ViewBindings.findChildViewById(rootView, id);
      if (txtOldAgePension == null) {
        break missingId;
      }

      id = R.id.txtWidowPension;
      TextView txtWidowPension = ViewBindings.findChildViewById(rootView, id);
      if (txtWidowPension == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new FragmentSchemesEntitlementsBinding((ConstraintLayout) rootView, btnPrevious,
          btnSubmit, chkDisabilityPension, chkOldAgePension, chkWidowPension, binding_layout,
          layoutEnt, layoutSubmit, recyclerView, binding_topBackBar, txtDisabilityPension,
          txtOldAgePension, txtWidowPension);
    }
    // getResourceName turns the numeric id into its package:type/name form for the error text, and
    // throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
