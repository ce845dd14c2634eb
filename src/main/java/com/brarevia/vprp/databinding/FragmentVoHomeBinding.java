/*
 * Binds the fragment_vo_home layout: a ConstraintLayout root carrying an options button, eight
 * ConstraintLayout containers, an included LayoutVoTopDetailsBinding section, six ImageViews and
 * six TextViews. inflate creates the tree and hands the root to bind. bind looks up twenty-two ids
 * in a fixed order, wraps the include in its own binding, and only then builds the object. The
 * first id it cannot find ends the search and is reported in a NullPointerException, so a binding
 * either exists with every view present or is not created at all.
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

public final class FragmentVoHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * btn_options is looked up only beneath this root, so the id resolves to this layout's button
   * even if other layouts use the same id.
   */
  @NonNull
  public final AppCompatButton btnOptions;

  /**
   * The card_* fields are typed as ConstraintLayout, so each id must resolve to that class or a
   * subclass. Any other view type makes the assignment from findChildViewById throw
   * ClassCastException.
   */
  @NonNull
  public final ConstraintLayout cardEntitlement;

  @NonNull
  public final ConstraintLayout cardLivelihood;

  @NonNull
  public final ConstraintLayout cardLivelihoodProfile;

  @NonNull
  public final ConstraintLayout cardPublic;

  @NonNull
  public final ConstraintLayout cardRanking;

  @NonNull
  public final ConstraintLayout cardSocial;

  /**
   * Unlike the card_* containers, this one and livelihoodLayout are found by the camel-case ids
   * entitlementLayout and livelihoodLayout.
   */
  @NonNull
  public final ConstraintLayout entitlementLayout;

  /**
   * A nested binding for the included section. Its own views are reached through it, not through
   * fields of this class.
   */
  @NonNull
  public final LayoutVoTopDetailsBinding layoutInclude;

  @NonNull
  public final ConstraintLayout livelihoodLayout;

  /**
   * The image ids differ in casing: roundedLh_1 has a capital L, while roundedlh_2 and roundedlh_3
   * do not. bind looks up each spelling exactly as given.
   */
  @NonNull
  public final ImageView rounded;

  @NonNull
  public final ImageView rounded1;

  @NonNull
  public final ImageView rounded2;

  @NonNull
  public final ImageView roundedLh1;

  @NonNull
  public final ImageView roundedlh2;

  @NonNull
  public final ImageView roundedlh3;

  /**
   * This class assigns no text to these six labels, so their content comes from the layout or the
   * caller.
   */
  @NonNull
  public final TextView txtLivelihood;

  @NonNull
  public final TextView txtPublic;

  @NonNull
  public final TextView txtRanking;

  @NonNull
  public final TextView txtSocial;

  @NonNull
  public final TextView txtVo;

  @NonNull
  public final TextView txtVoCardLivelihoodProfile;

  /**
   * The constructor is private. bind is its only caller here, and it calls it only after all
   * twenty-two lookups succeed.
   */
  private FragmentVoHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnOptions, @NonNull ConstraintLayout cardEntitlement,
      @NonNull ConstraintLayout cardLivelihood, @NonNull ConstraintLayout cardLivelihoodProfile,
      @NonNull ConstraintLayout cardPublic, @NonNull ConstraintLayout cardRanking,
      @NonNull ConstraintLayout cardSocial, @NonNull ConstraintLayout entitlementLayout,
      @NonNull LayoutVoTopDetailsBinding layoutInclude,
      @NonNull ConstraintLayout livelihoodLayout, @NonNull ImageView rounded,
      @NonNull ImageView rounded1, @NonNull ImageView rounded2, @NonNull ImageView roundedLh1,
      @NonNull ImageView roundedlh2, @NonNull ImageView roundedlh3, @NonNull TextView txtLivelihood,
      @NonNull TextView txtPublic, @NonNull TextView txtRanking, @NonNull TextView txtSocial,
      @NonNull TextView txtVo, @NonNull TextView txtVoCardLivelihoodProfile) {
    this.rootView = rootView;
    this.btnOptions = btnOptions;
    this.cardEntitlement = cardEntitlement;
    this.cardLivelihood = cardLivelihood;
    this.cardLivelihoodProfile = cardLivelihoodProfile;
    this.cardPublic = cardPublic;
    this.cardRanking = cardRanking;
    this.cardSocial = cardSocial;
    this.entitlementLayout = entitlementLayout;
    this.layoutInclude = layoutInclude;
    this.livelihoodLayout = livelihoodLayout;
    this.rounded = rounded;
    this.rounded1 = rounded1;
    this.rounded2 = rounded2;
    this.roundedLh1 = roundedLh1;
    this.roundedlh2 = roundedlh2;
    this.roundedlh3 = roundedlh3;
    this.txtLivelihood = txtLivelihood;
    this.txtPublic = txtPublic;
    this.txtRanking = txtRanking;
    this.txtSocial = txtSocial;
    this.txtVo = txtVo;
    this.txtVoCardLivelihoodProfile = txtVoCardLivelihoodProfile;
  }

  /**
   * Returns the same ConstraintLayout the binding was built from, typed narrowly so callers need
   * no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVoHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVoHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the call returns the layout's own root, which
    // bind needs, rather than the parent.
    View root = inflater.inflate(R.layout.fragment_vo_home, parent, false);
    // Needs a non-null parent when true, because addView on null throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVoHomeBinding bind(@NonNull View rootView) {
    // Tracks the current lookup so that, after a break, the exception can name the id that failed.
    int id;
    missingId: {
      id = R.id.btn_options;
      AppCompatButton btnOptions = ViewBindings.findChildViewById(rootView, id);
      if (btnOptions == null) {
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

      id = R.id.card_livelihood_profile;
      ConstraintLayout cardLivelihoodProfile = ViewBindings.findChildViewById(rootView, id);
      if (cardLivelihoodProfile == null) {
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

      // The include is found as a plain View, since only LayoutVoTopDetailsBinding binds the views
      // inside it.
      id = R.id.layoutInclude;
      View layoutInclude = ViewBindings.findChildViewById(rootView, id);
      if (layoutInclude == null) {
        break missingId;
      }
      // The wrapping happens partway through the sequence, so the included section is bound before
      // livelihoodLayout and the remaining ids are checked.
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

      id = R.id.rounded2;
      ImageView rounded2 = ViewBindings.findChildViewById(rootView, id);
      if (rounded2 == null) {
        break missingId;
      }

      id = R.id.roundedLh_1;
      ImageView roundedLh1 = ViewBindings.findChildViewById(rootView, id);
      if (roundedLh1 == null) {
        break missingId;
      }

      id = R.id.roundedlh_2;
      ImageView roundedlh2 = ViewBindings.findChildViewById(rootView, id);
      if (roundedlh2 == null) {
        break missingId;
      }

      id = R.id.roundedlh_3;
      ImageView roundedlh3 = ViewBindings.findChildViewById(rootView, id);
      if (roundedlh3 == null) {
        break missingId;
      }

      id = R.id.txt_livelihood;
      TextView txtLivelihood = ViewBindings.findChildViewById(rootView, id);
      if (txtLivelihood == null) {
        break missingId;
      }

      id = R.id.txt_public;
      TextView txtPublic = ViewBindings.findChildViewById(rootView, id);
      if (txtPublic == null) {
        break missingId;
      }

      id = R.id.txt_ranking;
      TextView txtRanking = ViewBindings.findChildViewById(rootView, id);
      if (txtRanking == null) {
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

      id = R.id.txt_vo_card_livelihood_profile;
      TextView txtVoCardLivelihoodProfile = ViewBindings.findChildViewById(rootView, id);
      if (txtVoCardLivelihoodProfile == null) {
        break missingId;
      }

      // Arguments must stay in constructor order. Many neighbours share a type (eight
      // ConstraintLayouts, six ImageViews, six TextViews), so a swap would compile and silently
      // put views in the wrong fields.
      return new FragmentVoHomeBinding((ConstraintLayout) rootView, btnOptions, cardEntitlement,
          cardLivelihood, cardLivelihoodProfile, cardPublic, cardRanking, cardSocial,
          entitlementLayout, binding_layoutInclude, livelihoodLayout, rounded, rounded1, rounded2,
          roundedLh1, roundedlh2, roundedlh3, txtLivelihood, txtPublic, txtRanking, txtSocial,
          txtVo, txtVoCardLivelihoodProfile);
    }
    // For example, if roundedlh_2 is absent, bind stops at the fifteenth lookup and the message
    // ends in id/roundedlh_2. Later ids such as txt_vo are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
