/*
 * Binds the views of the fragment_gp_home layout to typed fields, so callers reach each child
 * without looking it up again. Either inflate overload builds the view tree and hands its root to
 * bind. bind finds every required child by id and passes them all to the private constructor, so a
 * returned instance has every field set. The included region under layoutInclude is wrapped in its
 * own LayoutVoTopDetailsBinding rather than held as a plain View. Callers get the tree's top view
 * through getRoot.
 */
package com.brarevia.vprp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarevia.vprp.R;

public final class FragmentGpHomeBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; bind casts the given root to ConstraintLayout,
   * so the layout's top element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnOptions;

  @NonNull
  public final AppCompatButton btnOptionslh;

  @NonNull
  public final ConstraintLayout cardEntitlement;

  @NonNull
  public final ConstraintLayout cardLivelihood;

  @NonNull
  public final ConstraintLayout cardPublic;

  @NonNull
  public final ConstraintLayout cardRanking;

  @NonNull
  public final ConstraintLayout cardSocial;

  @NonNull
  public final ConstraintLayout entitlementLayout;

  /**
   * Holds a nested binding built from the included view, so that region's children are reached
   * through this object instead of through a single View.
   */
  @NonNull
  public final LayoutVoTopDetailsBinding layoutInclude;

  @NonNull
  public final ConstraintLayout livelihoodLayout;

  @NonNull
  public final ImageView rounded;

  @NonNull
  public final ImageView rounded1;

  @NonNull
  public final ImageView rounded1Lh;

  @NonNull
  public final ImageView rounded2;

  @NonNull
  public final ImageView roundedLh;

  @NonNull
  public final TextView txtLhPl;

  @NonNull
  public final TextView txtLhRank;

  @NonNull
  public final TextView txtPublic;

  @NonNull
  public final TextView txtSocial;

  @NonNull
  public final TextView txtVo;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * each argument is stored in its field as given.
   */
  private FragmentGpHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnOptions, @NonNull AppCompatButton btnOptionslh,
      @NonNull ConstraintLayout cardEntitlement, @NonNull ConstraintLayout cardLivelihood,
      @NonNull ConstraintLayout cardPublic, @NonNull ConstraintLayout cardRanking,
      @NonNull ConstraintLayout cardSocial, @NonNull ConstraintLayout entitlementLayout,
      @NonNull LayoutVoTopDetailsBinding layoutInclude, @NonNull ConstraintLayout livelihoodLayout,
      @NonNull ImageView rounded, @NonNull ImageView rounded1, @NonNull ImageView rounded1Lh,
      @NonNull ImageView rounded2, @NonNull ImageView roundedLh, @NonNull TextView txtLhPl,
      @NonNull TextView txtLhRank, @NonNull TextView txtPublic, @NonNull TextView txtSocial,
      @NonNull TextView txtVo) {
    this.rootView = rootView;
    this.btnOptions = btnOptions;
    this.btnOptionslh = btnOptionslh;
    this.cardEntitlement = cardEntitlement;
    this.cardLivelihood = cardLivelihood;
    this.cardPublic = cardPublic;
    this.cardRanking = cardRanking;
    this.cardSocial = cardSocial;
    this.entitlementLayout = entitlementLayout;
    this.layoutInclude = layoutInclude;
    this.livelihoodLayout = livelihoodLayout;
    this.rounded = rounded;
    this.rounded1 = rounded1;
    this.rounded1Lh = rounded1Lh;
    this.rounded2 = rounded2;
    this.roundedLh = roundedLh;
    this.txtLhPl = txtLhPl;
    this.txtLhRank = txtLhRank;
    this.txtPublic = txtPublic;
    this.txtSocial = txtSocial;
    this.txtVo = txtVo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere; the caller must add getRoot to a hierarchy itself.
   */
  @NonNull
  public static FragmentGpHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent is passed to the inflater only so it can create layout params for the root;
   * attaching is done separately afterward. When attachToParent is true the parent must be
   * non-null, because addView is then called on it directly.
   */
  @NonNull
  public static FragmentGpHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout's own root; with true the inflater would
    // return the parent instead, which bind could not use.
    View root = inflater.inflate(R.layout.fragment_gp_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can also bind a tree inflated elsewhere. Lookups run in the order of the fields, and the first
   * child not found ends the method with a NullPointerException, so no partly filled binding is
   * returned.
   */
  @NonNull
  public static FragmentGpHomeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.btn_options;
      // findChildViewById searches the root's descendants for the id and returns null when none
      // matches, which is the case each check below tests.
      AppCompatButton btnOptions = ViewBindings.findChildViewById(rootView, id);
      if (btnOptions == null) {
        break missingId;
      }

      id = R.id.btn_optionslh;
      AppCompatButton btnOptionslh = ViewBindings.findChildViewById(rootView, id);
      if (btnOptionslh == null) {
        break missingId;
      }

      id = R.id.card_entitlement;
      ConstraintLayout cardEntitlement = ViewBindings.findChildViewById(rootView, id);
      if (cardEntitlement == null) {
        break missingId;
      }

      id = R.id.card_livelihood;
      ConstraintLayout cardLivelihood = ViewBindings.findChildViewById(rootView, id);
      if (cardLivelihood == null) {
        break missingId;
      }

      id = R.id.card_public;
      ConstraintLayout cardPublic = ViewBindings.findChildViewById(rootView, id);
      if (cardPublic == null) {
        break missingId;
      }

      id = R.id.card_ranking;
      ConstraintLayout cardRanking = ViewBindings.findChildViewById(rootView, id);
      if (cardRanking == null) {
        break missingId;
      }

      id = R.id.card_social;
      ConstraintLayout cardSocial = ViewBindings.findChildViewById(rootView, id);
      if (cardSocial == null) {
        break missingId;
      }

      id = R.id.entitlementLayout;
      ConstraintLayout entitlementLayout = ViewBindings.findChildViewById(rootView, id);
      if (entitlementLayout == null) {
        break missingId;
      }

      id = R.id.layoutInclude;
      // The included view is null-checked like the others before it is wrapped.
      View layoutInclude = ViewBindings.findChildViewById(rootView, id);
      if (layoutInclude == null) {
        break missingId;
      }
      // Any exception thrown inside LayoutVoTopDetailsBinding.bind passes out of this method
      // unchanged rather than through the missing-id report below.
      LayoutVoTopDetailsBinding binding_layoutInclude = LayoutVoTopDetailsBinding.bind(layoutInclude);

      id = R.id.livelihoodLayout;
      ConstraintLayout livelihoodLayout = ViewBindings.findChildViewById(rootView, id);
      if (livelihoodLayout == null) {
        break missingId;
      }

      id = R.id.rounded;
      ImageView rounded = ViewBindings.findChildViewById(rootView, id);
      if (rounded == null) {
        break missingId;
      }

      id = R.id.rounded1;
      ImageView rounded1 = ViewBindings.findChildViewById(rootView, id);
      if (rounded1 == null) {
        break missingId;
      }

      id = R.id.rounded1_lh;
      ImageView rounded1Lh = ViewBindings.findChildViewById(rootView, id);
      if (rounded1Lh == null) {
        break missingId;
      }

      id = R.id.rounded2;
      ImageView rounded2 = ViewBindings.findChildViewById(rootView, id);
      if (rounded2 == null) {
        break missingId;
      }

      id = R.id.rounded_lh;
      ImageView roundedLh = ViewBindings.findChildViewById(rootView, id);
      if (roundedLh == null) {
        break missingId;
      }

      id = R.id.txt_lh_pl;
      TextView txtLhPl = ViewBindings.findChildViewById(rootView, id);
      if (txtLhPl == null) {
        break missingId;
      }

      id = R.id.txt_lh_rank;
      TextView txtLhRank = ViewBindings.findChildViewById(rootView, id);
      if (txtLhRank == null) {
        break missingId;
      }

      id = R.id.txt_public;
      TextView txtPublic = ViewBindings.findChildViewById(rootView, id);
      if (txtPublic == null) {
        break missingId;
      }

      id = R.id.txt_social;
      TextView txtSocial = ViewBindings.findChildViewById(rootView, id);
      if (txtSocial == null) {
        break missingId;
      }

      id = R.id.txt_vo;
      TextView txtVo = ViewBindings.findChildViewById(rootView, id);
      if (txtVo == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeed; the cast throws ClassCastException if the
      // root itself is not a ConstraintLayout.
      return new FragmentGpHomeBinding((ConstraintLayout) rootView, btnOptions, btnOptionslh,
          cardEntitlement, cardLivelihood, cardPublic, cardRanking, cardSocial, entitlementLayout,
          binding_layoutInclude, livelihoodLayout, rounded, rounded1, rounded1Lh, rounded2,
          roundedLh, txtLhPl, txtLhRank, txtPublic, txtSocial, txtVo);
    }
    // id still holds the value of the lookup that failed, so the message names that view. For
    // example, if btn_options through card_ranking are found but card_public is absent, the name
    // has the form package:id/card_public. Only the first missing view is reported, even when
    // several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
