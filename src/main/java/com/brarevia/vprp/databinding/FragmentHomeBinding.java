/*
 * Holds typed references to the views of the fragment_home layout, so callers look each view up
 * once instead of searching by id again and again. Callers either use an inflate overload, which
 * hands the new view tree to bind, or call bind directly on a tree that is already inflated. bind
 * looks up every required child by id in a fixed order. It then either builds the object through
 * the private constructor or throws an exception naming the first id it could not find. After
 * construction every field is final and non-null, and getRoot returns the ConstraintLayout at the
 * top of the tree.
 */
package com.brarevia.vprp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarevia.vprp.R;

public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Top of the inflated tree. bind casts the view it is given to ConstraintLayout, so a layout
   * whose root is another type fails with a ClassCastException and no object is built.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * btnChangeRole is typed as an AppCompatButton but btnSwitchRole as a plain TextView. Each found
   * view is cast to its declared field type, so changing a widget's class in the layout also means
   * changing the type here.
   */
  @NonNull
  public final AppCompatButton btnChangeRole;

  @NonNull
  public final TextView btnSwitchRole;

  /**
   * Nine card containers, named by group (Gp, Shg, Vo) and by suffix. The imgSync buttons further
   * down use the same group and suffix names.
   */
  @NonNull
  public final ConstraintLayout cardGpEntLevel;

  @NonNull
  public final ConstraintLayout cardGpLevel;

  @NonNull
  public final ConstraintLayout cardGpLhLevel;

  @NonNull
  public final ConstraintLayout cardShgEntLevel;

  @NonNull
  public final ConstraintLayout cardShgLevel;

  @NonNull
  public final ConstraintLayout cardShgLivLevel;

  @NonNull
  public final ConstraintLayout cardVoEntLevel;

  @NonNull
  public final ConstraintLayout cardVoLevel;

  @NonNull
  public final ConstraintLayout cardVoLhLevel;

  @NonNull
  public final ConstraintLayout cd1;

  @NonNull
  public final ConstraintLayout cd2;

  /**
   * Despite its name this field is a CardView. The type comes from the view found under
   * R.id.constraintLayout, not from the name.
   */
  @NonNull
  public final CardView constraintLayout;

  @NonNull
  public final AppCompatButton imgSyncGp;

  @NonNull
  public final AppCompatButton imgSyncGpEnt;

  @NonNull
  public final AppCompatButton imgSyncGpLh;

  @NonNull
  public final AppCompatButton imgSyncShg;

  @NonNull
  public final AppCompatButton imgSyncShgEnt;

  @NonNull
  public final AppCompatButton imgSyncShgLiv;

  @NonNull
  public final AppCompatButton imgSyncVo;

  @NonNull
  public final AppCompatButton imgSyncVoEnt;

  @NonNull
  public final AppCompatButton imgSyncVoLh;

  /**
   * recyclerView and voRecyclerView are two distinct ids, so an adapter set on one does not affect
   * the other.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout refreshLayouts;

  @NonNull
  public final TextView requiredSignSc;

  /**
   * Same object as rootView and as getRoot(). bind fills it by casting the root, not by an id
   * lookup.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final Spinner spinnerRole;

  @NonNull
  public final TextView tvCrpName;

  @NonNull
  public final TextView tvCrpNameLabel;

  @NonNull
  public final TextView tvScTitle;

  @NonNull
  public final TextView tvUserNameValue;

  @NonNull
  public final TextView tvWelcome;

  @NonNull
  public final TextView txtGpId;

  @NonNull
  public final TextView txtGpIdLabel;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtYearId;

  @NonNull
  public final TextView txtYearlbl;

  @NonNull
  public final RecyclerView voRecyclerView;

  /**
   * Private, so bind is the only way to create an instance, which means every argument was found
   * in the tree before construction. The constructor only stores references and checks nothing
   * itself.
   */
  private FragmentHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnChangeRole, @NonNull TextView btnSwitchRole,
      @NonNull ConstraintLayout cardGpEntLevel, @NonNull ConstraintLayout cardGpLevel,
      @NonNull ConstraintLayout cardGpLhLevel, @NonNull ConstraintLayout cardShgEntLevel,
      @NonNull ConstraintLayout cardShgLevel, @NonNull ConstraintLayout cardShgLivLevel,
      @NonNull ConstraintLayout cardVoEntLevel, @NonNull ConstraintLayout cardVoLevel,
      @NonNull ConstraintLayout cardVoLhLevel, @NonNull ConstraintLayout cd1,
      @NonNull ConstraintLayout cd2, @NonNull CardView constraintLayout,
      @NonNull AppCompatButton imgSyncGp, @NonNull AppCompatButton imgSyncGpEnt,
      @NonNull AppCompatButton imgSyncGpLh, @NonNull AppCompatButton imgSyncShg,
      @NonNull AppCompatButton imgSyncShgEnt, @NonNull AppCompatButton imgSyncShgLiv,
      @NonNull AppCompatButton imgSyncVo, @NonNull AppCompatButton imgSyncVoEnt,
      @NonNull AppCompatButton imgSyncVoLh, @NonNull RecyclerView recyclerView,
      @NonNull ConstraintLayout refreshLayouts, @NonNull TextView requiredSignSc,
      @NonNull ConstraintLayout rootLayout, @NonNull Spinner spinnerRole, @NonNull TextView tvCrpName,
      @NonNull TextView tvCrpNameLabel, @NonNull TextView tvScTitle,
      @NonNull TextView tvUserNameValue, @NonNull TextView tvWelcome, @NonNull TextView txtGpId,
      @NonNull TextView txtGpIdLabel, @NonNull TextView txtName, @NonNull TextView txtYearId,
      @NonNull TextView txtYearlbl, @NonNull RecyclerView voRecyclerView) {
    this.rootView = rootView;
    this.btnChangeRole = btnChangeRole;
    this.btnSwitchRole = btnSwitchRole;
    this.cardGpEntLevel = cardGpEntLevel;
    this.cardGpLevel = cardGpLevel;
    this.cardGpLhLevel = cardGpLhLevel;
    this.cardShgEntLevel = cardShgEntLevel;
    this.cardShgLevel = cardShgLevel;
    this.cardShgLivLevel = cardShgLivLevel;
    this.cardVoEntLevel = cardVoEntLevel;
    this.cardVoLevel = cardVoLevel;
    this.cardVoLhLevel = cardVoLhLevel;
    this.cd1 = cd1;
    this.cd2 = cd2;
    this.constraintLayout = constraintLayout;
    this.imgSyncGp = imgSyncGp;
    this.imgSyncGpEnt = imgSyncGpEnt;
    this.imgSyncGpLh = imgSyncGpLh;
    this.imgSyncShg = imgSyncShg;
    this.imgSyncShgEnt = imgSyncShgEnt;
    this.imgSyncShgLiv = imgSyncShgLiv;
    this.imgSyncVo = imgSyncVo;
    this.imgSyncVoEnt = imgSyncVoEnt;
    this.imgSyncVoLh = imgSyncVoLh;
    this.recyclerView = recyclerView;
    this.refreshLayouts = refreshLayouts;
    this.requiredSignSc = requiredSignSc;
    this.rootLayout = rootLayout;
    this.spinnerRole = spinnerRole;
    this.tvCrpName = tvCrpName;
    this.tvCrpNameLabel = tvCrpNameLabel;
    this.tvScTitle = tvScTitle;
    this.tvUserNameValue = tvUserNameValue;
    this.tvWelcome = tvWelcome;
    this.txtGpId = txtGpId;
    this.txtGpIdLabel = txtGpIdLabel;
    this.txtName = txtName;
    this.txtYearId = txtYearId;
    this.txtYearlbl = txtYearlbl;
    this.voRecyclerView = voRecyclerView;
  }

  /**
   * Returns the view that was handed to bind. All the child fields point into this same tree.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere. The caller must add it to a hierarchy itself.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null. Otherwise addView throws a
   * NullPointerException after inflation has already happened.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that the root gets layout params matching that container.
    // Attaching is left to the explicit addView below, so the inflater returns the new root rather
    // than the parent.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the optional attach. If a required child is missing, the root has already
    // been added to parent by the time the exception is thrown.
    return bind(root);
  }

  /**
   * Works on any view tree inflated from fragment_home, not only on one made by inflate. The
   * tree's root must be a ConstraintLayout and every listed id must be present among its
   * descendants.
   */
  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id in id before searching, so breaking out of this labelled block
    // leaves id set to the missing view. The lookups run in the order listed, and only the first
    // missing id is reported even if later ones are also absent.
    missingId: {
      id = R.id.btnChangeRole;
      // findChildViewById searches the root's descendants and returns null when nothing matches.
      // The result is cast to the declared type, so a view with the right id but a different class
      // throws ClassCastException instead of taking the missing-id path.
      AppCompatButton btnChangeRole = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeRole == null) {
        break missingId;
      }

      id = R.id.btnSwitchRole;
      TextView btnSwitchRole = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitchRole == null) {
        break missingId;
      }

      id = R.id.card_gp_ent_level;
      ConstraintLayout cardGpEntLevel = ViewBindings.findChildViewById(rootView, id);
      if (cardGpEntLevel == null) {
        break missingId;
      }

      id = R.id.card_gp_level;
      ConstraintLayout cardGpLevel = ViewBindings.findChildViewById(rootView, id);
      if (cardGpLevel == null) {
        break missingId;
      }

      id = R.id.card_gp_lh_level;
      ConstraintLayout cardGpLhLevel = ViewBindings.findChildViewById(rootView, id);
      if (cardGpLhLevel == null) {
        break missingId;
      }

      id = R.id.card_shg_ent_level;
      ConstraintLayout cardShgEntLevel = ViewBindings.findChildViewById(rootView, id);
      if (cardShgEntLevel == null) {
        break missingId;
      }

      id = R.id.card_shg_level;
      ConstraintLayout cardShgLevel = ViewBindings.findChildViewById(rootView, id);
      if (cardShgLevel == null) {
        break missingId;
      }

      id = R.id.card_shg_liv_level;
      ConstraintLayout cardShgLivLevel = ViewBindings.findChildViewById(rootView, id);
      if (cardShgLivLevel == null) {
        break missingId;
      }

      id = R.id.card_vo_ent_level;
      ConstraintLayout cardVoEntLevel = ViewBindings.findChildViewById(rootView, id);
      if (cardVoEntLevel == null) {
        break missingId;
      }

      id = R.id.card_vo_level;
      ConstraintLayout cardVoLevel = ViewBindings.findChildViewById(rootView, id);
      if (cardVoLevel == null) {
        break missingId;
      }

      id = R.id.card_vo_lh_level;
      ConstraintLayout cardVoLhLevel = ViewBindings.findChildViewById(rootView, id);
      if (cardVoLhLevel == null) {
        break missingId;
      }

      id = R.id.cd_1;
      ConstraintLayout cd1 = ViewBindings.findChildViewById(rootView, id);
      if (cd1 == null) {
        break missingId;
      }

      id = R.id.cd_2;
      ConstraintLayout cd2 = ViewBindings.findChildViewById(rootView, id);
      if (cd2 == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      CardView constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.imgSyncGp;
      AppCompatButton imgSyncGp = ViewBindings.findChildViewById(rootView, id);
      if (imgSyncGp == null) {
        break missingId;
      }

      id = R.id.imgSyncGpEnt;
      AppCompatButton imgSyncGpEnt = ViewBindings.findChildViewById(rootView, id);
      if (imgSyncGpEnt == null) {
        break missingId;
      }

      id = R.id.imgSyncGpLh;
      AppCompatButton imgSyncGpLh = ViewBindings.findChildViewById(rootView, id);
      if (imgSyncGpLh == null) {
        break missingId;
      }

      id = R.id.imgSyncShg;
      AppCompatButton imgSyncShg = ViewBindings.findChildViewById(rootView, id);
      if (imgSyncShg == null) {
        break missingId;
      }

      id = R.id.imgSyncShgEnt;
      AppCompatButton imgSyncShgEnt = ViewBindings.findChildViewById(rootView, id);
      if (imgSyncShgEnt == null) {
        break missingId;
      }

      id = R.id.imgSyncShgLiv;
      AppCompatButton imgSyncShgLiv = ViewBindings.findChildViewById(rootView, id);
      if (imgSyncShgLiv == null) {
        break missingId;
      }

      id = R.id.imgSyncVo;
      AppCompatButton imgSyncVo = ViewBindings.findChildViewById(rootView, id);
      if (imgSyncVo == null) {
        break missingId;
      }

      id = R.id.imgSyncVoEnt;
      AppCompatButton imgSyncVoEnt = ViewBindings.findChildViewById(rootView, id);
      if (imgSyncVoEnt == null) {
        break missingId;
      }

      id = R.id.imgSyncVoLh;
      AppCompatButton imgSyncVoLh = ViewBindings.findChildViewById(rootView, id);
      if (imgSyncVoLh == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layouts;
      ConstraintLayout refreshLayouts = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayouts == null) {
        break missingId;
      }

      id = R.id.required_sign_sc;
      TextView requiredSignSc = ViewBindings.findChildViewById(rootView, id);
      if (requiredSignSc == null) {
        break missingId;
      }

      // No lookup here: rootLayout is the root itself, so it can never be missing. The cast still
      // throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.spinnerRole;
      Spinner spinnerRole = ViewBindings.findChildViewById(rootView, id);
      if (spinnerRole == null) {
        break missingId;
      }

      id = R.id.tv_crp_name;
      TextView tvCrpName = ViewBindings.findChildViewById(rootView, id);
      if (tvCrpName == null) {
        break missingId;
      }

      id = R.id.tv_crp_name_label;
      TextView tvCrpNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCrpNameLabel == null) {
        break missingId;
      }

      id = R.id.tv_sc_title;
      TextView tvScTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvScTitle == null) {
        break missingId;
      }

      id = R.id.tv_user_name_value;
      TextView tvUserNameValue = ViewBindings.findChildViewById(rootView, id);
      if (tvUserNameValue == null) {
        break missingId;
      }

      id = R.id.tv_welcome;
      TextView tvWelcome = ViewBindings.findChildViewById(rootView, id);
      if (tvWelcome == null) {
        break missingId;
      }

      id = R.id.txt_gpId;
      TextView txtGpId = ViewBindings.findChildViewById(rootView, id);
      if (txtGpId == null) {
        break missingId;
      }

      id = R.id.txt_gpId_label;
      TextView txtGpIdLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtGpIdLabel == null) {
        break missingId;
      }

      id = R.id.txt_name;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txt_yearId;
      TextView txtYearId = ViewBindings.findChildViewById(rootView, id);
      if (txtYearId == null) {
        break missingId;
      }

      id = R.id.txt_yearlbl;
      TextView txtYearlbl = ViewBindings.findChildViewById(rootView, id);
      if (txtYearlbl == null) {
        break missingId;
      }

      id = R.id.voRecyclerView;
      RecyclerView voRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (voRecyclerView == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root is cast again for the private rootView
      // field, so rootView and rootLayout refer to the same object.
      return new FragmentHomeBinding((ConstraintLayout) rootView, btnChangeRole, btnSwitchRole,
          cardGpEntLevel, cardGpLevel, cardGpLhLevel, cardShgEntLevel, cardShgLevel, cardShgLivLevel,
          cardVoEntLevel, cardVoLevel, cardVoLhLevel, cd1, cd2, constraintLayout, imgSyncGp,
          imgSyncGpEnt, imgSyncGpLh, imgSyncShg, imgSyncShgEnt, imgSyncShgLiv, imgSyncVo,
          imgSyncVoEnt, imgSyncVoLh, recyclerView, refreshLayouts, requiredSignSc, rootLayout,
          spinnerRole, tvCrpName, tvCrpNameLabel, tvScTitle, tvUserNameValue, tvWelcome, txtGpId,
          txtGpIdLabel, txtName, txtYearId, txtYearlbl, voRecyclerView);
    }
    // getResourceName turns the numeric id into its full resource name. For example, if
    // spinnerRole was the first view not found, the name ends in id/spinnerRole and the message
    // points at that layout element.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here makes a missing view fail at bind time, rather than later when a null field
    // would be used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
