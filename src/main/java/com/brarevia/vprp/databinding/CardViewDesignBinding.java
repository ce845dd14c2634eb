/*
 * Wraps one inflated card layout and holds direct references to its child views, so callers reach
 * them by field instead of repeated lookups. Callers get an instance from inflate or bind. inflate
 * builds the view tree from R.layout.card_view_design and hands its root to bind. bind looks up
 * every required child by id in a fixed order, stops at the first one that is absent and throws,
 * and otherwise passes all found views to the private constructor. Because that constructor is
 * reachable only through bind, every public field of a returned binding refers to a view that was
 * present under the root when bind ran.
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
 * Instances are immutable after construction: every field is final and assigned exactly once in
 * the constructor, so a binding keeps pointing at the views it was built from even if the
 * hierarchy is later changed.
 */
public final class CardViewDesignBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot so the root is reached through the ViewBinding
   * interface; it is the same object bind received, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Most views come in pairs, a plain field and one with the Ent suffix, each pair filled from two
   * distinct ids; cl2, iconLayout, iconLayout2, txtEntProCount, txtLhProCount, view1 and view2Ent
   * have no such partner.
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
   * Two separate ConstraintLayout containers, SHGCard and SHGCardEnt, live under the same root, so
   * a caller can show or hide each half independently through these fields.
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

  @NonNull
  public final ConstraintLayout iconLayout;

  @NonNull
  public final ConstraintLayout iconLayout2;

  @NonNull
  public final ImageView imgComplete;

  @NonNull
  public final ImageView imgCompleteEnt;

  @NonNull
  public final ImageView imgResubmit;

  @NonNull
  public final ImageView imgResubmitEnt;

  @NonNull
  public final ImageView imgUpload;

  @NonNull
  public final ImageView imgUploadEnt;

  @NonNull
  public final ConstraintLayout imgView;

  @NonNull
  public final ConstraintLayout imgViewEnt;

  /**
   * memberImage runs from 1 to 5 and textcard from 1 to 5, while memberintial runs only from 1 to
   * 4; code that loops over these by index must respect the shorter range for memberintial.
   */
  @NonNull
  public final MaterialCardView memberImage1;

  @NonNull
  public final MaterialCardView memberImage1Ent;

  @NonNull
  public final MaterialCardView memberImage2;

  @NonNull
  public final MaterialCardView memberImage2Ent;

  @NonNull
  public final MaterialCardView memberImage3;

  @NonNull
  public final MaterialCardView memberImage3Ent;

  @NonNull
  public final MaterialCardView memberImage4;

  @NonNull
  public final MaterialCardView memberImage4Ent;

  @NonNull
  public final MaterialCardView memberImage5;

  @NonNull
  public final MaterialCardView memberImage5Ent;

  @NonNull
  public final ConstraintLayout memberLayout;

  @NonNull
  public final ConstraintLayout memberLayoutEnt;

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

  /**
   * remainingMemberCount and its Ent partner sit beside the numbered member views; with
   * memberImage1 to memberImage5 bound, any count shown here is separate text the caller sets,
   * nothing in this class computes it.
   */
  @NonNull
  public final TextView remainingMemberCount;

  @NonNull
  public final TextView remainingMemberCountEnt;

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
  public final TextView txtEntProCount;

  @NonNull
  public final TextView txtLhProCount;

  @NonNull
  public final TextView txtMemberCount;

  @NonNull
  public final TextView txtMemberCountEnt;

  @NonNull
  public final TextView txtShg;

  @NonNull
  public final TextView txtShgEnt;

  @NonNull
  public final ImageView view1;

  @NonNull
  public final ImageView view2Ent;

  /**
   * Private so that the only way to obtain an instance is through bind, which has already checked
   * each argument for null; the parameter order must match the argument order in bind's return
   * statement exactly, since many parameters share a type and a swap would compile silently.
   */
  private CardViewDesignBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView MemberIcon,
      @NonNull ImageView MemberIcon2, @NonNull ImageView MemberIcon2Ent,
      @NonNull ImageView MemberIconEnt, @NonNull ConstraintLayout SHGCard,
      @NonNull ConstraintLayout SHGCardEnt, @NonNull TextView SHGGroupCodeLabel,
      @NonNull TextView SHGGroupCodeLabelEnt, @NonNull ConstraintLayout cl2,
      @NonNull ConstraintLayout iconLayout, @NonNull ConstraintLayout iconLayout2,
      @NonNull ImageView imgComplete, @NonNull ImageView imgCompleteEnt,
      @NonNull ImageView imgResubmit, @NonNull ImageView imgResubmitEnt,
      @NonNull ImageView imgUpload, @NonNull ImageView imgUploadEnt,
      @NonNull ConstraintLayout imgView, @NonNull ConstraintLayout imgViewEnt,
      @NonNull MaterialCardView memberImage1, @NonNull MaterialCardView memberImage1Ent,
      @NonNull MaterialCardView memberImage2, @NonNull MaterialCardView memberImage2Ent,
      @NonNull MaterialCardView memberImage3, @NonNull MaterialCardView memberImage3Ent,
      @NonNull MaterialCardView memberImage4, @NonNull MaterialCardView memberImage4Ent,
      @NonNull MaterialCardView memberImage5, @NonNull MaterialCardView memberImage5Ent,
      @NonNull ConstraintLayout memberLayout, @NonNull ConstraintLayout memberLayoutEnt,
      @NonNull TextView memberintial1, @NonNull TextView memberintial1Ent,
      @NonNull TextView memberintial2, @NonNull TextView memberintial2Ent,
      @NonNull TextView memberintial3, @NonNull TextView memberintial3Ent,
      @NonNull TextView memberintial4, @NonNull TextView memberintial4Ent,
      @NonNull TextView remainingMemberCount, @NonNull TextView remainingMemberCountEnt,
      @NonNull MaterialCardView textcard1, @NonNull MaterialCardView textcard1Ent,
      @NonNull MaterialCardView textcard2, @NonNull MaterialCardView textcard2Ent,
      @NonNull MaterialCardView textcard3, @NonNull MaterialCardView textcard3Ent,
      @NonNull MaterialCardView textcard4, @NonNull MaterialCardView textcard4Ent,
      @NonNull MaterialCardView textcard5, @NonNull MaterialCardView textcard5Ent,
      @NonNull TextView tvFormationdate, @NonNull TextView tvFormationdateEnt,
      @NonNull TextView tvId, @NonNull TextView tvIdEnt, @NonNull TextView txtEntProCount,
      @NonNull TextView txtLhProCount, @NonNull TextView txtMemberCount,
      @NonNull TextView txtMemberCountEnt, @NonNull TextView txtShg, @NonNull TextView txtShgEnt,
      @NonNull ImageView view1, @NonNull ImageView view2Ent) {
    // Only references are stored, so these fields point at the live views in the hierarchy; text
    // or visibility set through them appears on screen directly.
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
    this.iconLayout = iconLayout;
    this.iconLayout2 = iconLayout2;
    this.imgComplete = imgComplete;
    this.imgCompleteEnt = imgCompleteEnt;
    this.imgResubmit = imgResubmit;
    this.imgResubmitEnt = imgResubmitEnt;
    this.imgUpload = imgUpload;
    this.imgUploadEnt = imgUploadEnt;
    this.imgView = imgView;
    this.imgViewEnt = imgViewEnt;
    this.memberImage1 = memberImage1;
    this.memberImage1Ent = memberImage1Ent;
    this.memberImage2 = memberImage2;
    this.memberImage2Ent = memberImage2Ent;
    this.memberImage3 = memberImage3;
    this.memberImage3Ent = memberImage3Ent;
    this.memberImage4 = memberImage4;
    this.memberImage4Ent = memberImage4Ent;
    this.memberImage5 = memberImage5;
    this.memberImage5Ent = memberImage5Ent;
    this.memberLayout = memberLayout;
    this.memberLayoutEnt = memberLayoutEnt;
    this.memberintial1 = memberintial1;
    this.memberintial1Ent = memberintial1Ent;
    this.memberintial2 = memberintial2;
    this.memberintial2Ent = memberintial2Ent;
    this.memberintial3 = memberintial3;
    this.memberintial3Ent = memberintial3Ent;
    this.memberintial4 = memberintial4;
    this.memberintial4Ent = memberintial4Ent;
    this.remainingMemberCount = remainingMemberCount;
    this.remainingMemberCountEnt = remainingMemberCountEnt;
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
    this.txtEntProCount = txtEntProCount;
    this.txtLhProCount = txtLhProCount;
    this.txtMemberCount = txtMemberCount;
    this.txtMemberCountEnt = txtMemberCountEnt;
    this.txtShg = txtShg;
    this.txtShgEnt = txtShgEnt;
    this.view1 = view1;
    this.view2Ent = view2Ent;
  }

  /**
   * Narrows the return type from View to ConstraintLayout, which is valid because bind casts the
   * root to ConstraintLayout before construction.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is not
   * attached; the caller must add getRoot to a parent itself.
   */
  @NonNull
  public static CardViewDesignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is called on it
   * directly.
   */
  @NonNull
  public static CardViewDesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here even when attaching: with true, LayoutInflater returns the
    // parent instead of the inflated root, and bind would then search the wrong tree and cast the
    // parent; passing parent still lets the inflater build layout parameters suited to it.
    View root = inflater.inflate(R.layout.card_view_design, parent, false);
    // Attaching happens after inflation, as a separate step, so the returned root is always the
    // card layout itself.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any id missing from the inflated layout makes bind throw here, so inflate either returns a
    // complete binding or fails.
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout; that cast is only reached after every lookup succeeds, so
   * a wrong root type with all ids present fails with ClassCastException, while a missing id fails
   * first with NullPointerException.
   */
  @NonNull
  public static CardViewDesignBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id of the
    // lookup that failed, which the error path turns into a name.
    int id;
    // Each break missingId jumps to the statement after this block; reaching the end of the block
    // normally is impossible because its last statement returns.
    missingId: {
      // ViewBindings.findChildViewById searches the views beneath rootView, not rootView itself,
      // and returns null when nothing matches; every step below repeats this assign-id, look-up,
      // null-check pattern.
      id = R.id.MemberIcon;
      ImageView MemberIcon = ViewBindings.findChildViewById(rootView, id);
      if (MemberIcon == null) {
        break missingId;
      }

      id = R.id.MemberIcon2;
      ImageView MemberIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (MemberIcon2 == null) {
        break missingId;
      }

      // Resource ids keep the layout's spelling, such as MemberIcon2_Ent, while fields drop the
      // underscores; renaming an id in the layout means changing the R.id reference here, not the
      // field.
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

      id = R.id.icon_layout;
      ConstraintLayout iconLayout = ViewBindings.findChildViewById(rootView, id);
      if (iconLayout == null) {
        break missingId;
      }

      id = R.id.icon_layout_2;
      ConstraintLayout iconLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (iconLayout2 == null) {
        break missingId;
      }

      id = R.id.img_complete;
      ImageView imgComplete = ViewBindings.findChildViewById(rootView, id);
      if (imgComplete == null) {
        break missingId;
      }

      id = R.id.img_complete_Ent;
      ImageView imgCompleteEnt = ViewBindings.findChildViewById(rootView, id);
      if (imgCompleteEnt == null) {
        break missingId;
      }

      id = R.id.img_resubmit;
      ImageView imgResubmit = ViewBindings.findChildViewById(rootView, id);
      if (imgResubmit == null) {
        break missingId;
      }

      // This id is spelled img_resubmit_ent with a lowercase suffix, unlike the _Ent ids around
      // it; the field name imgResubmitEnt does not reveal the id's case, so check the layout when
      // editing either.
      id = R.id.img_resubmit_ent;
      ImageView imgResubmitEnt = ViewBindings.findChildViewById(rootView, id);
      if (imgResubmitEnt == null) {
        break missingId;
      }

      id = R.id.img_upload;
      ImageView imgUpload = ViewBindings.findChildViewById(rootView, id);
      if (imgUpload == null) {
        break missingId;
      }

      id = R.id.img_upload_Ent;
      ImageView imgUploadEnt = ViewBindings.findChildViewById(rootView, id);
      if (imgUploadEnt == null) {
        break missingId;
      }

      id = R.id.img_view;
      ConstraintLayout imgView = ViewBindings.findChildViewById(rootView, id);
      if (imgView == null) {
        break missingId;
      }

      id = R.id.img_view_Ent;
      ConstraintLayout imgViewEnt = ViewBindings.findChildViewById(rootView, id);
      if (imgViewEnt == null) {
        break missingId;
      }

      // Worked case: if the layout lacks member_Image3, id is R.id.member_Image3 when that check
      // breaks, every later lookup is skipped, and the message names member_Image3 even if
      // textcard5 or other later ids are also absent, so only the first missing id in this order
      // is reported.
      id = R.id.member_Image1;
      MaterialCardView memberImage1 = ViewBindings.findChildViewById(rootView, id);
      if (memberImage1 == null) {
        break missingId;
      }

      id = R.id.member_Image1_Ent;
      MaterialCardView memberImage1Ent = ViewBindings.findChildViewById(rootView, id);
      if (memberImage1Ent == null) {
        break missingId;
      }

      id = R.id.member_Image2;
      MaterialCardView memberImage2 = ViewBindings.findChildViewById(rootView, id);
      if (memberImage2 == null) {
        break missingId;
      }

      id = R.id.member_Image2_Ent;
      MaterialCardView memberImage2Ent = ViewBindings.findChildViewById(rootView, id);
      if (memberImage2Ent == null) {
        break missingId;
      }

      id = R.id.member_Image3;
      MaterialCardView memberImage3 = ViewBindings.findChildViewById(rootView, id);
      if (memberImage3 == null) {
        break missingId;
      }

      id = R.id.member_Image3_Ent;
      MaterialCardView memberImage3Ent = ViewBindings.findChildViewById(rootView, id);
      if (memberImage3Ent == null) {
        break missingId;
      }

      id = R.id.member_Image4;
      MaterialCardView memberImage4 = ViewBindings.findChildViewById(rootView, id);
      if (memberImage4 == null) {
        break missingId;
      }

      id = R.id.member_Image4_Ent;
      MaterialCardView memberImage4Ent = ViewBindings.findChildViewById(rootView, id);
      if (memberImage4Ent == null) {
        break missingId;
      }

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

      id = R.id.member_layout;
      ConstraintLayout memberLayout = ViewBindings.findChildViewById(rootView, id);
      if (memberLayout == null) {
        break missingId;
      }

      id = R.id.member_layout_Ent;
      ConstraintLayout memberLayoutEnt = ViewBindings.findChildViewById(rootView, id);
      if (memberLayoutEnt == null) {
        break missingId;
      }

      // The member initial views are looked up only after all five memberImage pairs; any
      // reordering of these steps changes which missing id gets reported first, but not whether
      // bind succeeds.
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

      id = R.id.remainingMemberCount;
      TextView remainingMemberCount = ViewBindings.findChildViewById(rootView, id);
      if (remainingMemberCount == null) {
        break missingId;
      }

      id = R.id.remainingMemberCount_Ent;
      TextView remainingMemberCountEnt = ViewBindings.findChildViewById(rootView, id);
      if (remainingMemberCountEnt == null) {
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

      // txtEntProCount and txtLhProCount are single views without an Ent partner, so they are
      // looked up once each, unlike the paired steps before and after them.
      id = R.id.txtEntProCount;
      TextView txtEntProCount = ViewBindings.findChildViewById(rootView, id);
      if (txtEntProCount == null) {
        break missingId;
      }

      id = R.id.txtLhProCount;
      TextView txtLhProCount = ViewBindings.findChildViewById(rootView, id);
      if (txtLhProCount == null) {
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

      id = R.id.txt_shg_Ent;
      TextView txtShgEnt = ViewBindings.findChildViewById(rootView, id);
      if (txtShgEnt == null) {
        break missingId;
      }

      // view_1 and view_2_Ent are the last two lookups; both are required like the rest, so
      // removing either from the layout makes bind throw even though they are not paired with each
      // other.
      id = R.id.view_1;
      ImageView view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view_2_Ent;
      ImageView view2Ent = ViewBindings.findChildViewById(rootView, id);
      if (view2Ent == null) {
        break missingId;
      }

      // Reached only when every lookup above found its view; the cast relies on the layout's root
      // element being a ConstraintLayout.
      return new CardViewDesignBinding((ConstraintLayout) rootView, MemberIcon, MemberIcon2,
          MemberIcon2Ent, MemberIconEnt, SHGCard, SHGCardEnt, SHGGroupCodeLabel,
          SHGGroupCodeLabelEnt, cl2, iconLayout, iconLayout2, imgComplete, imgCompleteEnt,
          imgResubmit, imgResubmitEnt, imgUpload, imgUploadEnt, imgView, imgViewEnt, memberImage1,
          memberImage1Ent, memberImage2, memberImage2Ent, memberImage3, memberImage3Ent,
          memberImage4, memberImage4Ent, memberImage5, memberImage5Ent, memberLayout,
          memberLayoutEnt, memberintial1, memberintial1Ent, memberintial2, memberintial2Ent,
          memberintial3, memberintial3Ent, memberintial4, memberintial4Ent, remainingMemberCount,
          remainingMemberCountEnt, textcard1, textcard1Ent, textcard2, textcard2Ent, textcard3,
          textcard3Ent, textcard4, textcard4Ent, textcard5, textcard5Ent, tvFormationdate,
          tvFormationdateEnt, tvId, tvIdEnt, txtEntProCount, txtLhProCount, txtMemberCount,
          txtMemberCountEnt, txtShg, txtShgEnt, view1, view2Ent);
    }
    // Only runs after a break; getResourceName turns the numeric id into its full resource name,
    // which includes the package and the id type, so the message points at the exact layout id.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here, rather than returning null or a partly filled binding, keeps the guarantee
    // that every field of a returned instance is non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
