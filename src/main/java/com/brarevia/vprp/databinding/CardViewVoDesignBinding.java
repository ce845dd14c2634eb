/*
 * Holds typed references to the views of the card_view_vo_design layout, so callers reach them as
 * fields rather than by ID lookups. It mirrors CardViewGpDesignBinding, but binds twenty-seven
 * child views: it has no MemberIcon1 or txtVoCount, and it has VoCard and txtVo where that class
 * has GpCard and txtGp. The inflate methods inflate the layout and pass its root to bind, while
 * bind can also be called on a view inflated elsewhere. bind looks up each child in a fixed order,
 * stops at the first missing one, and otherwise builds the instance through the private
 * constructor, so a returned binding never has a null field.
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

public final class CardViewVoDesignBinding implements ViewBinding {
    /**
     * Private root reference, returned unchanged by getRoot. It is the view passed to bind, after
     * the cast to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView MemberIcon;

    @NonNull
    public final TextView SHGGroupCodeLabel;

    /**
     * VoCard is looked up by ID among rootView's descendants, separately from the root itself, and
     * is stored as its own field.
     */
    @NonNull
    public final ConstraintLayout VoCard;

    @NonNull
    public final ConstraintLayout iconLayout;

    @NonNull
    public final ImageView imgComplete;

    @NonNull
    public final ImageView imgUpload;

    @NonNull
    public final ConstraintLayout imgView;

    /**
     * memberImage1 through memberImage5 and textcard1 through textcard5 come in fives, while
     * memberintial has only four fields. Any code pairing these groups by index has no fifth
     * initial view.
     */
    @NonNull
    public final MaterialCardView memberImage1;

    @NonNull
    public final MaterialCardView memberImage2;

    @NonNull
    public final MaterialCardView memberImage3;

    @NonNull
    public final MaterialCardView memberImage4;

    @NonNull
    public final MaterialCardView memberImage5;

    @NonNull
    public final ConstraintLayout memberLayout;

    @NonNull
    public final TextView memberintial1;

    @NonNull
    public final TextView memberintial2;

    @NonNull
    public final TextView memberintial3;

    @NonNull
    public final TextView memberintial4;

    @NonNull
    public final TextView remainingMemberCount;

    @NonNull
    public final MaterialCardView textcard1;

    @NonNull
    public final MaterialCardView textcard2;

    @NonNull
    public final MaterialCardView textcard3;

    @NonNull
    public final MaterialCardView textcard4;

    @NonNull
    public final MaterialCardView textcard5;

    @NonNull
    public final TextView tvId;

    @NonNull
    public final TextView txtShgCount;

    @NonNull
    public final TextView txtVo;

    @NonNull
    public final ImageView view1;

    /**
     * Private, so construction goes only through bind, which has already confirmed every view
     * exists. The constructor does nothing but store references.
     */
    private CardViewVoDesignBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView MemberIcon,
            @NonNull TextView SHGGroupCodeLabel, @NonNull ConstraintLayout VoCard,
            @NonNull ConstraintLayout iconLayout, @NonNull ImageView imgComplete, @NonNull ImageView imgUpload,
            @NonNull ConstraintLayout imgView, @NonNull MaterialCardView memberImage1,
            @NonNull MaterialCardView memberImage2, @NonNull MaterialCardView memberImage3,
            @NonNull MaterialCardView memberImage4, @NonNull MaterialCardView memberImage5,
            @NonNull ConstraintLayout memberLayout, @NonNull TextView memberintial1, @NonNull TextView memberintial2,
            @NonNull TextView memberintial3, @NonNull TextView memberintial4,
            @NonNull TextView remainingMemberCount, @NonNull MaterialCardView textcard1,
            @NonNull MaterialCardView textcard2, @NonNull MaterialCardView textcard3,
            @NonNull MaterialCardView textcard4, @NonNull MaterialCardView textcard5, @NonNull TextView tvId,
            @NonNull TextView txtShgCount, @NonNull TextView txtVo, @NonNull ImageView view1) {
        // Storage follows parameter order. Because bind passes many same-typed arguments
        // positionally, reordering parameters without updating that call would compile but bind
        // the wrong views.
        this.rootView = rootView;
        this.MemberIcon = MemberIcon;
        this.SHGGroupCodeLabel = SHGGroupCodeLabel;
        this.VoCard = VoCard;
        this.iconLayout = iconLayout;
        this.imgComplete = imgComplete;
        this.imgUpload = imgUpload;
        this.imgView = imgView;
        this.memberImage1 = memberImage1;
        this.memberImage2 = memberImage2;
        this.memberImage3 = memberImage3;
        this.memberImage4 = memberImage4;
        this.memberImage5 = memberImage5;
        this.memberLayout = memberLayout;
        this.memberintial1 = memberintial1;
        this.memberintial2 = memberintial2;
        this.memberintial3 = memberintial3;
        this.memberintial4 = memberintial4;
        this.remainingMemberCount = remainingMemberCount;
        this.textcard1 = textcard1;
        this.textcard2 = textcard2;
        this.textcard3 = textcard3;
        this.textcard4 = textcard4;
        this.textcard5 = textcard5;
        this.tvId = tvId;
        this.txtShgCount = txtShgCount;
        this.txtVo = txtVo;
        this.view1 = view1;
    }

    /**
     * Narrows the ViewBinding return type to ConstraintLayout, so callers can use layout-specific
     * methods on the root directly.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with a null parent, so the root's layout_ attributes produce no LayoutParams until
     * the view is placed in a container.
     */
    @NonNull
    public static CardViewVoDesignBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates detached and then attaches by hand when asked, so the result wraps the layout root,
     * not the parent. attachToParent true requires a non-null parent, or the addView call throws.
     */
    @NonNull
    public static CardViewVoDesignBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Supplying parent lets the inflater derive LayoutParams of the parent's type from the
        // layout's root attributes, even though it is not attached here.
        View root = inflater.inflate(R.layout.card_view_vo_design, parent, false);
        // The root is added to parent before bind checks its children. A later missing-view
        // failure therefore leaves it attached.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a ConstraintLayout whose descendants carry every ID below. A wrong root
     * type throws ClassCastException, but only once all lookups have passed.
     */
    @NonNull
    public static CardViewVoDesignBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id lives outside the labelled block so its last value survives the break and identifies
        // the failed lookup. With several IDs missing, the first in this sequence, for example
        // MemberIcon before txt_vo, is the one reported.
        missingId: {
            id = R.id.MemberIcon;
            // findChildViewById searches below rootView and returns null when no descendant has
            // the ID. A match of the wrong view type throws ClassCastException at this assignment
            // instead.
            ImageView MemberIcon = ViewBindings.findChildViewById(rootView, id);
            if (MemberIcon == null) {
                break missingId;
            }

            id = R.id.SHG_Group_Code_Label;
            TextView SHGGroupCodeLabel = ViewBindings.findChildViewById(rootView, id);
            if (SHGGroupCodeLabel == null) {
                break missingId;
            }

            id = R.id.Vo_card;
            ConstraintLayout VoCard = ViewBindings.findChildViewById(rootView, id);
            if (VoCard == null) {
                break missingId;
            }

            id = R.id.icon_layout;
            ConstraintLayout iconLayout = ViewBindings.findChildViewById(rootView, id);
            if (iconLayout == null) {
                break missingId;
            }

            id = R.id.img_complete;
            ImageView imgComplete = ViewBindings.findChildViewById(rootView, id);
            if (imgComplete == null) {
                break missingId;
            }

            id = R.id.img_upload;
            ImageView imgUpload = ViewBindings.findChildViewById(rootView, id);
            if (imgUpload == null) {
                break missingId;
            }

            id = R.id.img_view;
            ConstraintLayout imgView = ViewBindings.findChildViewById(rootView, id);
            if (imgView == null) {
                break missingId;
            }

            id = R.id.member_Image1;
            MaterialCardView memberImage1 = ViewBindings.findChildViewById(rootView, id);
            if (memberImage1 == null) {
                break missingId;
            }

            id = R.id.member_Image2;
            MaterialCardView memberImage2 = ViewBindings.findChildViewById(rootView, id);
            if (memberImage2 == null) {
                break missingId;
            }

            id = R.id.member_Image3;
            MaterialCardView memberImage3 = ViewBindings.findChildViewById(rootView, id);
            if (memberImage3 == null) {
                break missingId;
            }

            id = R.id.member_Image4;
            MaterialCardView memberImage4 = ViewBindings.findChildViewById(rootView, id);
            if (memberImage4 == null) {
                break missingId;
            }

            id = R.id.member_Image5;
            MaterialCardView memberImage5 = ViewBindings.findChildViewById(rootView, id);
            if (memberImage5 == null) {
                break missingId;
            }

            id = R.id.member_layout;
            ConstraintLayout memberLayout = ViewBindings.findChildViewById(rootView, id);
            if (memberLayout == null) {
                break missingId;
            }

            id = R.id.memberintial1;
            TextView memberintial1 = ViewBindings.findChildViewById(rootView, id);
            if (memberintial1 == null) {
                break missingId;
            }

            id = R.id.memberintial2;
            TextView memberintial2 = ViewBindings.findChildViewById(rootView, id);
            if (memberintial2 == null) {
                break missingId;
            }

            id = R.id.memberintial3;
            TextView memberintial3 = ViewBindings.findChildViewById(rootView, id);
            if (memberintial3 == null) {
                break missingId;
            }

            id = R.id.memberintial4;
            TextView memberintial4 = ViewBindings.findChildViewById(rootView, id);
            if (memberintial4 == null) {
                break missingId;
            }

            id = R.id.remainingMemberCount;
            TextView remainingMemberCount = ViewBindings.findChildViewById(rootView, id);
            if (remainingMemberCount == null) {
                break missingId;
            }

            id = R.id.textcard1;
            MaterialCardView textcard1 = ViewBindings.findChildViewById(rootView, id);
            if (textcard1 == null) {
                break missingId;
            }

            id = R.id.textcard2;
            MaterialCardView textcard2 = ViewBindings.findChildViewById(rootView, id);
            if (textcard2 == null) {
                break missingId;
            }

            id = R.id.textcard3;
            MaterialCardView textcard3 = ViewBindings.findChildViewById(rootView, id);
            if (textcard3 == null) {
                break missingId;
            }

            id = R.id.textcard4;
            MaterialCardView textcard4 = ViewBindings.findChildViewById(rootView, id);
            if (textcard4 == null) {
                break missingId;
            }

            id = R.id.textcard5;
            MaterialCardView textcard5 = ViewBindings.findChildViewById(rootView, id);
            if (textcard5 == null) {
                break missingId;
            }

            id = R.id.tv_id;
            TextView tvId = ViewBindings.findChildViewById(rootView, id);
            if (tvId == null) {
                break missingId;
            }

            id = R.id.txtShgCount;
            TextView txtShgCount = ViewBindings.findChildViewById(rootView, id);
            if (txtShgCount == null) {
                break missingId;
            }

            id = R.id.txt_vo;
            TextView txtVo = ViewBindings.findChildViewById(rootView, id);
            if (txtVo == null) {
                break missingId;
            }

            id = R.id.view_1;
            ImageView view1 = ViewBindings.findChildViewById(rootView, id);
            if (view1 == null) {
                break missingId;
            }

            // Reached only when all twenty-seven lookups found a view. The arguments must keep the
            // constructor's parameter order.
            return new CardViewVoDesignBinding((ConstraintLayout) rootView, MemberIcon, SHGGroupCodeLabel, VoCard,
                    iconLayout, imgComplete, imgUpload, imgView, memberImage1, memberImage2, memberImage3, memberImage4,
                    memberImage5, memberLayout, memberintial1, memberintial2, memberintial3, memberintial4,
                    remainingMemberCount, textcard1, textcard2, textcard3, textcard4, textcard5, tvId, txtShgCount,
                    txtVo, view1);
        }
        // Reached only through a break. The numeric id is turned into its package:type/entry
        // resource name for the message, and getResourceName throws Resources.NotFoundException if
        // the ID cannot be resolved.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing rather than returning guarantees that a returned binding never has a null
        // field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
