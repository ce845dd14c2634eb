/*
 * Binds the views of the dialog_select_role layout to typed fields, so callers can reach them
 * without doing their own id lookups. Either inflate overload inflates the layout and hands its
 * root to bind; a caller that already has an inflated root can call bind directly. bind looks up
 * every id under that root in a fixed order and throws at the first one it cannot find. Otherwise
 * it passes all the views to the private constructor in one positional call. The fields are final,
 * so each binding keeps referring to the views found during that single bind.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.brarevia.vprp.R;

/**
 * Instances are created only through bind, because the constructor is private; every field is
 * assigned exactly once there and never reassigned.
 */
public final class DialogSelectRoleBinding implements ViewBinding {
  /**
   * Holds the root handed to bind, stored after the cast to ConstraintLayout; it is reachable only
   * through getRoot, not as a public field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field is non-null because bind reaches the constructor only after each lookup has
   * returned a view. A field with the Ent suffix comes from its own separate id, for example
   * MemberIcon from the id MemberIcon and MemberIconEnt from MemberIcon_Ent.
   */
  @NonNull
  public final ImageView MemberIcon;

  @NonNull
  public final ImageView MemberIcon2;

  @NonNull
  public final ImageView MemberIcon2Ent;

  @NonNull
  public final ImageView MemberIconEnt;

  /**
   * Typed as ConstraintLayout rather than MaterialCardView even though the name ends in Card,
   * matching the type bind uses for the SHG_Card lookup.
   */
  @NonNull
  public final ConstraintLayout SHGCard;

  @NonNull
  public final ConstraintLayout SHGCardEnt;

  @NonNull
  public final TextView SHGGroupCodeLabel;

  @NonNull
  public final TextView SHGGroupCodeLabelEnt;

  @NonNull
  public final ConstraintLayout cl2;

  /**
   * Comes from the id member_Image1, while the ImageView in memberImage11 comes from memberImage1.
   * The two ids differ only by an underscore, and the trailing 1 keeps the field names apart. The
   * same split repeats for slots 2 to 4, and the Ent variants put their ImageView in a field
   * ending in Ent1.
   */
  @NonNull
  public final MaterialCardView memberImage1;

  @NonNull
  public final ImageView memberImage11;

  @NonNull
  public final MaterialCardView memberImage1Ent;

  @NonNull
  public final ImageView memberImage1Ent1;

  @NonNull
  public final MaterialCardView memberImage2;

  @NonNull
  public final ImageView memberImage21;

  @NonNull
  public final MaterialCardView memberImage2Ent;

  @NonNull
  public final ImageView memberImage2Ent1;

  @NonNull
  public final MaterialCardView memberImage3;

  @NonNull
  public final ImageView memberImage31;

  @NonNull
  public final MaterialCardView memberImage3Ent;

  @NonNull
  public final ImageView memberImage3Ent1;

  @NonNull
  public final MaterialCardView memberImage4;

  @NonNull
  public final ImageView memberImage41;

  @NonNull
  public final MaterialCardView memberImage4Ent;

  @NonNull
  public final ImageView memberImage4Ent1;

  /**
   * Slot 5 has only this card and its Ent counterpart. Unlike slots 1 to 4, no ImageView inside it
   * is bound, so code that walks slots 1 to 5 has no image field for the last slot.
   */
  @NonNull
  public final MaterialCardView memberImage5;

  @NonNull
  public final MaterialCardView memberImage5Ent;

  @NonNull
  public final TextView memberintial1;

  @NonNull
  public final TextView memberintial1Ent;

  @NonNull
  public final TextView memberintial2;

  @NonNull
  public final TextView memberintial2Ent;

  @NonNull
  public final TextView memberintial3;

  @NonNull
  public final TextView memberintial3Ent;

  @NonNull
  public final TextView memberintial4;

  @NonNull
  public final TextView memberintial4Ent;

  @NonNull
  public final TextView memberintial5;

  @NonNull
  public final TextView memberintial5Ent;

  @NonNull
  public final MaterialCardView textcard1;

  @NonNull
  public final MaterialCardView textcard1Ent;

  @NonNull
  public final MaterialCardView textcard2;

  @NonNull
  public final MaterialCardView textcard2Ent;

  @NonNull
  public final MaterialCardView textcard3;

  @NonNull
  public final MaterialCardView textcard3Ent;

  @NonNull
  public final MaterialCardView textcard4;

  @NonNull
  public final MaterialCardView textcard4Ent;

  @NonNull
  public final MaterialCardView textcard5;

  @NonNull
  public final MaterialCardView textcard5Ent;

  @NonNull
  public final TextView tvFormationdate;

  @NonNull
  public final TextView tvFormationdateEnt;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvIdEnt;

  @NonNull
  public final TextView txtLhProCount;

  @NonNull
  public final TextView txtLhProCountEnt;

  @NonNull
  public final TextView txtMemberCount;

  @NonNull
  public final TextView txtMemberCountEnt;

  @NonNull
  public final TextView txtShg;

  @NonNull
  public final TextView txtShgEnt;

  /**
   * The parameters are positional and many share a type, so bind's call must list them in exactly
   * this order. Swapping two TextViews or two MaterialCardViews would still compile but would
   * leave fields pointing at the wrong views.
   */
  private DialogSelectRoleBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView MemberIcon,
      @NonNull ImageView MemberIcon2, @NonNull ImageView MemberIcon2Ent,
      @NonNull ImageView MemberIconEnt, @NonNull ConstraintLayout SHGCard,
      @NonNull ConstraintLayout SHGCardEnt, @NonNull TextView SHGGroupCodeLabel,
      @NonNull TextView SHGGroupCodeLabelEnt, @NonNull ConstraintLayout cl2,
      @NonNull MaterialCardView memberImage1, @NonNull ImageView memberImage11,
      @NonNull MaterialCardView memberImage1Ent, @NonNull ImageView memberImage1Ent1,
      @NonNull MaterialCardView memberImage2, @NonNull ImageView memberImage21,
      @NonNull MaterialCardView memberImage2Ent, @NonNull ImageView memberImage2Ent1,
      @NonNull MaterialCardView memberImage3, @NonNull ImageView memberImage31,
      @NonNull MaterialCardView memberImage3Ent, @NonNull ImageView memberImage3Ent1,
      @NonNull MaterialCardView memberImage4, @NonNull ImageView memberImage41,
      @NonNull MaterialCardView memberImage4Ent, @NonNull ImageView memberImage4Ent1,
      @NonNull MaterialCardView memberImage5, @NonNull MaterialCardView memberImage5Ent,
      @NonNull TextView memberintial1, @NonNull TextView memberintial1Ent,
      @NonNull TextView memberintial2, @NonNull TextView memberintial2Ent,
      @NonNull TextView memberintial3, @NonNull TextView memberintial3Ent,
      @NonNull TextView memberintial4, @NonNull TextView memberintial4Ent,
      @NonNull TextView memberintial5, @NonNull TextView memberintial5Ent,
      @NonNull MaterialCardView textcard1, @NonNull MaterialCardView textcard1Ent,
      @NonNull MaterialCardView textcard2, @NonNull MaterialCardView textcard2Ent,
      @NonNull MaterialCardView textcard3, @NonNull MaterialCardView textcard3Ent,
      @NonNull MaterialCardView textcard4, @NonNull MaterialCardView textcard4Ent,
      @NonNull MaterialCardView textcard5, @NonNull MaterialCardView textcard5Ent,
      @NonNull TextView tvFormationdate, @NonNull TextView tvFormationdateEnt,
      @NonNull TextView tvId, @NonNull TextView tvIdEnt, @NonNull TextView txtLhProCount,
      @NonNull TextView txtLhProCountEnt, @NonNull TextView txtMemberCount,
      @NonNull TextView txtMemberCountEnt, @NonNull TextView txtShg, @NonNull TextView txtShgEnt) {
    // Adding a view means adding a field, a parameter here, an assignment, a lookup in bind and an
    // argument in bind's final call, all kept in the same order.
    this.rootView = rootView;
    this.MemberIcon = MemberIcon;
    this.MemberIcon2 = MemberIcon2;
    this.MemberIcon2Ent = MemberIcon2Ent;
    this.MemberIconEnt = MemberIconEnt;
    this.SHGCard = SHGCard;
    this.SHGCardEnt = SHGCardEnt;
    this.SHGGroupCodeLabel = SHGGroupCodeLabel;
    this.SHGGroupCodeLabelEnt = SHGGroupCodeLabelEnt;
    this.cl2 = cl2;
    this.memberImage1 = memberImage1;
    this.memberImage11 = memberImage11;
    this.memberImage1Ent = memberImage1Ent;
    this.memberImage1Ent1 = memberImage1Ent1;
    this.memberImage2 = memberImage2;
    this.memberImage21 = memberImage21;
    this.memberImage2Ent = memberImage2Ent;
    this.memberImage2Ent1 = memberImage2Ent1;
    this.memberImage3 = memberImage3;
    this.memberImage31 = memberImage31;
    this.memberImage3Ent = memberImage3Ent;
    this.memberImage3Ent1 = memberImage3Ent1;
    this.memberImage4 = memberImage4;
    this.memberImage41 = memberImage41;
    this.memberImage4Ent = memberImage4Ent;
    this.memberImage4Ent1 = memberImage4Ent1;
    this.memberImage5 = memberImage5;
    this.memberImage5Ent = memberImage5Ent;
    this.memberintial1 = memberintial1;
    this.memberintial1Ent = memberintial1Ent;
    this.memberintial2 = memberintial2;
    this.memberintial2Ent = memberintial2Ent;
    this.memberintial3 = memberintial3;
    this.memberintial3Ent = memberintial3Ent;
    this.memberintial4 = memberintial4;
    this.memberintial4Ent = memberintial4Ent;
    this.memberintial5 = memberintial5;
    this.memberintial5Ent = memberintial5Ent;
    this.textcard1 = textcard1;
    this.textcard1Ent = textcard1Ent;
    this.textcard2 = textcard2;
    this.textcard2Ent = textcard2Ent;
    this.textcard3 = textcard3;
    this.textcard3Ent = textcard3Ent;
    this.textcard4 = textcard4;
    this.textcard4Ent = textcard4Ent;
    this.textcard5 = textcard5;
    this.textcard5Ent = textcard5Ent;
    this.tvFormationdate = tvFormationdate;
    this.tvFormationdateEnt = tvFormationdateEnt;
    this.tvId = tvId;
    this.tvIdEnt = tvIdEnt;
    this.txtLhProCount = txtLhProCount;
    this.txtLhProCountEnt = txtLhProCountEnt;
    this.txtMemberCount = txtMemberCount;
    this.txtMemberCountEnt = txtMemberCountEnt;
    this.txtShg = txtShg;
    this.txtShgEnt = txtShgEnt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root object that bind received, for callers that need the whole layout
    // rather than one child.
    return rootView;
  }

  @NonNull
  public static DialogSelectRoleBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root is inflated with no parent to resolve its layout parameters
    // against. Any layout_width or layout_height on the root element is therefore not applied
    // until the view is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectRoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when the caller asked to attach. Passing true
    // would make inflate return the parent instead of the new root, and bind needs the root. The
    // parent is still passed so it can generate layout parameters for the root.
    View root = inflater.inflate(R.layout.dialog_select_role, parent, false);
    // Attaching is done by hand afterwards; with attachToParent true the parent must be non-null,
    // otherwise addView fails with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so a missing view throws only once the root is already inside
    // the parent.
    return bind(root);
  }

  /**
   * Works on any view inflated from this layout, not only one produced by inflate. The root must
   * be a ConstraintLayout or the cast in the final construction fails, and that failure comes only
   * after every lookup has passed.
   */
  @NonNull
  public static DialogSelectRoleBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // The labeled block has two exits. It returns at its end when every view is found, or it
    // breaks at the first null, which skips the return and falls through to the error path after
    // the block.
    missingId: {
      // The lookup order decides which id is reported when several are missing. Only the first
      // missing one in this sequence appears in the message, so fixing it may reveal the next.
      id = R.id.MemberIcon;
      // findChildViewById returns null when no view with the id exists under rootView. The result
      // is assigned to the declared local type without an explicit check, so a view of another
      // class fails with a ClassCastException here instead of reaching the error path.
      ImageView MemberIcon = ViewBindings.findChildViewById(rootView, id);
      if (MemberIcon == null) {
        break missingId;
      }

      id = R.id.MemberIcon2;
      ImageView MemberIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (MemberIcon2 == null) {
        break missingId;
      }

      id = R.id.MemberIcon2_Ent;
      ImageView MemberIcon2Ent = ViewBindings.findChildViewById(rootView, id);
      if (MemberIcon2Ent == null) {
        break missingId;
      }

      id = R.id.MemberIcon_Ent;
      ImageView MemberIconEnt = ViewBindings.findChildViewById(rootView, id);
      if (MemberIconEnt == null) {
        break missingId;
      }

      id = R.id.SHG_Card;
      ConstraintLayout SHGCard = ViewBindings.findChildViewById(rootView, id);
      if (SHGCard == null) {
        break missingId;
      }

      id = R.id.SHG_Card_Ent;
      ConstraintLayout SHGCardEnt = ViewBindings.findChildViewById(rootView, id);
      if (SHGCardEnt == null) {
        break missingId;
      }

      id = R.id.SHG_Group_Code_Label;
      TextView SHGGroupCodeLabel = ViewBindings.findChildViewById(rootView, id);
      if (SHGGroupCodeLabel == null) {
        break missingId;
      }

      id = R.id.SHG_Group_Code_Label_Ent;
      TextView SHGGroupCodeLabelEnt = ViewBindings.findChildViewById(rootView, id);
      if (SHGGroupCodeLabelEnt == null) {
        break missingId;
      }

      id = R.id.cl_2;
      ConstraintLayout cl2 = ViewBindings.findChildViewById(rootView, id);
      if (cl2 == null) {
        break missingId;
      }

      id = R.id.member_Image1;
      MaterialCardView memberImage1 = ViewBindings.findChildViewById(rootView, id);
      if (memberImage1 == null) {
        break missingId;
      }

      // This lookup uses the id memberImage1 and yields the ImageView; the card came from
      // member_Image1 just before. Renaming either id in the layout breaks only its own lookup.
      id = R.id.memberImage1;
      ImageView memberImage11 = ViewBindings.findChildViewById(rootView, id);
      if (memberImage11 == null) {
        break missingId;
      }

      id = R.id.member_Image1_Ent;
      MaterialCardView memberImage1Ent = ViewBindings.findChildViewById(rootView, id);
      if (memberImage1Ent == null) {
        break missingId;
      }

      id = R.id.memberImage1_Ent;
      ImageView memberImage1Ent1 = ViewBindings.findChildViewById(rootView, id);
      if (memberImage1Ent1 == null) {
        break missingId;
      }

      id = R.id.member_Image2;
      MaterialCardView memberImage2 = ViewBindings.findChildViewById(rootView, id);
      if (memberImage2 == null) {
        break missingId;
      }

      id = R.id.memberImage2;
      ImageView memberImage21 = ViewBindings.findChildViewById(rootView, id);
      if (memberImage21 == null) {
        break missingId;
      }

      id = R.id.member_Image2_Ent;
      MaterialCardView memberImage2Ent = ViewBindings.findChildViewById(rootView, id);
      if (memberImage2Ent == null) {
        break missingId;
      }

      id = R.id.memberImage2_Ent;
      ImageView memberImage2Ent1 = ViewBindings.findChildViewById(rootView, id);
      if (memberImage2Ent1 == null) {
        break missingId;
      }

      id = R.id.member_Image3;
      MaterialCardView memberImage3 = ViewBindings.findChildViewById(rootView, id);
      if (memberImage3 == null) {
        break missingId;
      }

      id = R.id.memberImage3;
      ImageView memberImage31 = ViewBindings.findChildViewById(rootView, id);
      if (memberImage31 == null) {
        break missingId;
      }

      id = R.id.member_Image3_Ent;
      MaterialCardView memberImage3Ent = ViewBindings.findChildViewById(rootView, id);
      if (memberImage3Ent == null) {
        break missingId;
      }

      id = R.id.memberImage3_Ent;
      ImageView memberImage3Ent1 = ViewBindings.findChildViewById(rootView, id);
      if (memberImage3Ent1 == null) {
        break missingId;
      }

      id = R.id.member_Image4;
      MaterialCardView memberImage4 = ViewBindings.findChildViewById(rootView, id);
      if (memberImage4 == null) {
        break missingId;
      }

      id = R.id.memberImage4;
      ImageView memberImage41 = ViewBindings.findChildViewById(rootView, id);
      if (memberImage41 == null) {
        break missingId;
      }

      id = R.id.member_Image4_Ent;
      MaterialCardView memberImage4Ent = ViewBindings.findChildViewById(rootView, id);
      if (memberImage4Ent == null) {
        break missingId;
      }

      id = R.id.memberImage4_Ent;
      ImageView memberImage4Ent1 = ViewBindings.findChildViewById(rootView, id);
      if (memberImage4Ent1 == null) {
        break missingId;
      }

      // For slot 5 only the card ids member_Image5 and member_Image5_Ent are looked up; no
      // memberImage5 id is read.
      id = R.id.member_Image5;
      MaterialCardView memberImage5 = ViewBindings.findChildViewById(rootView, id);
      if (memberImage5 == null) {
        break missingId;
      }

      id = R.id.member_Image5_Ent;
      MaterialCardView memberImage5Ent = ViewBindings.findChildViewById(rootView, id);
      if (memberImage5Ent == null) {
        break missingId;
      }

      id = R.id.memberintial1;
      TextView memberintial1 = ViewBindings.findChildViewById(rootView, id);
      if (memberintial1 == null) {
        break missingId;
      }

      id = R.id.memberintial1_Ent;
      TextView memberintial1Ent = ViewBindings.findChildViewById(rootView, id);
      if (memberintial1Ent == null) {
        break missingId;
      }

      id = R.id.memberintial2;
      TextView memberintial2 = ViewBindings.findChildViewById(rootView, id);
      if (memberintial2 == null) {
        break missingId;
      }

      id = R.id.memberintial2_Ent;
      TextView memberintial2Ent = ViewBindings.findChildViewById(rootView, id);
      if (memberintial2Ent == null) {
        break missingId;
      }

      id = R.id.memberintial3;
      TextView memberintial3 = ViewBindings.findChildViewById(rootView, id);
      if (memberintial3 == null) {
        break missingId;
      }

      id = R.id.memberintial3_Ent;
      TextView memberintial3Ent = ViewBindings.findChildViewById(rootView, id);
      if (memberintial3Ent == null) {
        break missingId;
      }

      id = R.id.memberintial4;
      TextView memberintial4 = ViewBindings.findChildViewById(rootView, id);
      if (memberintial4 == null) {
        break missingId;
      }

      id = R.id.memberintial4_Ent;
      TextView memberintial4Ent = ViewBindings.findChildViewById(rootView, id);
      if (memberintial4Ent == null) {
        break missingId;
      }

      id = R.id.memberintial5;
      TextView memberintial5 = ViewBindings.findChildViewById(rootView, id);
      if (memberintial5 == null) {
        break missingId;
      }

      id = R.id.memberintial5_Ent;
      TextView memberintial5Ent = ViewBindings.findChildViewById(rootView, id);
      if (memberintial5Ent == null) {
        break missingId;
      }

      id = R.id.textcard1;
      MaterialCardView textcard1 = ViewBindings.findChildViewById(rootView, id);
      if (textcard1 == null) {
        break missingId;
      }

      id = R.id.textcard1_Ent;
      MaterialCardView textcard1Ent = ViewBindings.findChildViewById(rootView, id);
      if (textcard1Ent == null) {
        break missingId;
      }

      id = R.id.textcard2;
      MaterialCardView textcard2 = ViewBindings.findChildViewById(rootView, id);
      if (textcard2 == null) {
        break missingId;
      }

      id = R.id.textcard2_Ent;
      MaterialCardView textcard2Ent = ViewBindings.findChildViewById(rootView, id);
      if (textcard2Ent == null) {
        break missingId;
      }

      id = R.id.textcard3;
      MaterialCardView textcard3 = ViewBindings.findChildViewById(rootView, id);
      if (textcard3 == null) {
        break missingId;
      }

      id = R.id.textcard3_Ent;
      MaterialCardView textcard3Ent = ViewBindings.findChildViewById(rootView, id);
      if (textcard3Ent == null) {
        break missingId;
      }

      id = R.id.textcard4;
      MaterialCardView textcard4 = ViewBindings.findChildViewById(rootView, id);
      if (textcard4 == null) {
        break missingId;
      }

      id = R.id.textcard4_Ent;
      MaterialCardView textcard4Ent = ViewBindings.findChildViewById(rootView, id);
      if (textcard4Ent == null) {
        break missingId;
      }

      id = R.id.textcard5;
      MaterialCardView textcard5 = ViewBindings.findChildViewById(rootView, id);
      if (textcard5 == null) {
        break missingId;
      }

      id = R.id.textcard5_Ent;
      MaterialCardView textcard5Ent = ViewBindings.findChildViewById(rootView, id);
      if (textcard5Ent == null) {
        break missingId;
      }

      id = R.id.tv_formationdate;
      TextView tvFormationdate = ViewBindings.findChildViewById(rootView, id);
      if (tvFormationdate == null) {
        break missingId;
      }

      id = R.id.tv_formationdate_Ent;
      TextView tvFormationdateEnt = ViewBindings.findChildViewById(rootView, id);
      if (tvFormationdateEnt == null) {
        break missingId;
      }

      id = R.id.tv_id;
      TextView tvId = ViewBindings.findChildViewById(rootView, id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tv_id_Ent;
      TextView tvIdEnt = ViewBindings.findChildViewById(rootView, id);
      if (tvIdEnt == null) {
        break missingId;
      }

      id = R.id.txtLhProCount;
      TextView txtLhProCount = ViewBindings.findChildViewById(rootView, id);
      if (txtLhProCount == null) {
        break missingId;
      }

      id = R.id.txtLhProCount_Ent;
      TextView txtLhProCountEnt = ViewBindings.findChildViewById(rootView, id);
      if (txtLhProCountEnt == null) {
        break missingId;
      }

      id = R.id.txtMemberCount;
      TextView txtMemberCount = ViewBindings.findChildViewById(rootView, id);
      if (txtMemberCount == null) {
        break missingId;
      }

      id = R.id.txtMemberCount_Ent;
      TextView txtMemberCountEnt = ViewBindings.findChildViewById(rootView, id);
      if (txtMemberCountEnt == null) {
        break missingId;
      }

      id = R.id.txt_shg;
      TextView txtShg = ViewBindings.findChildViewById(rootView, id);
      if (txtShg == null) {
        break missingId;
      }

      // This is the last lookup; reaching the next statement means every id from MemberIcon onward
      // was found.
      id = R.id.txt_shg_Ent;
      TextView txtShgEnt = ViewBindings.findChildViewById(rootView, id);
      if (txtShgEnt == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups. The argument order must mirror the
      // constructor's parameter list exactly.
      return new DialogSelectRoleBinding((ConstraintLayout) rootView, MemberIcon, MemberIcon2,
          MemberIcon2Ent, MemberIconEnt, SHGCard, SHGCardEnt, SHGGroupCodeLabel,
          SHGGroupCodeLabelEnt, cl2, memberImage1, memberImage11, memberImage1Ent, memberImage1Ent1,
          memberImage2, memberImage21, memberImage2Ent, memberImage2Ent1, memberImage3,
          memberImage31, memberImage3Ent, memberImage3Ent1, memberImage4, memberImage41,
          memberImage4Ent, memberImage4Ent1, memberImage5, memberImage5Ent, memberintial1,
          memberintial1Ent, memberintial2, memberintial2Ent, memberintial3, memberintial3Ent,
          memberintial4, memberintial4Ent, memberintial5, memberintial5Ent, textcard1, textcard1Ent,
          textcard2, textcard2Ent, textcard3, textcard3Ent, textcard4, textcard4Ent, textcard5,
          textcard5Ent, tvFormationdate, tvFormationdateEnt, tvId, tvIdEnt, txtLhProCount,
          txtLhProCountEnt, txtMemberCount, txtMemberCountEnt, txtShg, txtShgEnt);
    }
    // Reached only through a break, so id still holds the constant set just before the failing
    // lookup. getResourceName turns it into the package:type/entry form, for example
    // com.brarevia.vprp:id/tv_id when tv_id is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws an unchecked NullPointerException rather than returning null, so the NonNull result
    // of bind and both inflate overloads holds for callers. With the tv_id example the message
    // reads Missing required view with ID: com.brarevia.vprp:id/tv_id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
