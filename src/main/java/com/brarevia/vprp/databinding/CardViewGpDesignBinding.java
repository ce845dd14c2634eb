/*
 * Holds typed references to the views of the card_view_gp_design layout, so callers reach them as
 * fields instead of looking each one up by ID. An instance comes either from one of the inflate
 * methods, which inflate the layout and pass its root to bind, or from calling bind directly on a
 * view already inflated from that layout. bind resolves twenty-nine child views by ID, stops at
 * the first one it cannot find, and otherwise passes them all with the root to the private
 * constructor. As a result, every public field is non-null once an instance exists. Instances hold
 * nothing beyond these final references and never change after construction.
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

public final class CardViewGpDesignBinding implements ViewBinding {
    /**
     * Kept private, so callers reach the layout root through getRoot, which is the ViewBinding
     * contract's entry point. It is the same object that was handed to bind, narrowed to
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout GpCard;

    @NonNull
    public final ImageView MemberIcon;

    @NonNull
    public final ImageView MemberIcon1;

    @NonNull
    public final TextView SHGGroupCodeLabel;

    @NonNull
    public final ConstraintLayout iconLayout;

    @NonNull
    public final ImageView imgComplete;

    @NonNull
    public final ImageView imgUpload;

    @NonNull
    public final ConstraintLayout imgView;

    /**
     * memberImage1 through memberImage5 are independent fields, each resolved by its own lookup in
     * bind. Adding a sixth would need a new field, a new constructor parameter and assignment, and
     * a new lookup, all kept in matching order.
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

    /**
     * Only four memberintial fields exist, against five memberImage and five textcard fields. Code
     * that walks all three groups by the same index therefore has no fifth initial view to use.
     */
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
    public final TextView txtGp;

    @NonNull
    public final TextView txtShgCount;

    @NonNull
    public final TextView txtVoCount;

    @NonNull
    public final ImageView view1;

    /**
     * Private, so every instance is built by bind, which has already checked each argument for
     * null. The constructor itself performs no checks and only stores the references it receives.
     */
    private CardViewGpDesignBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout GpCard,
            @NonNull ImageView MemberIcon, @NonNull ImageView MemberIcon1, @NonNull TextView SHGGroupCodeLabel,
            @NonNull ConstraintLayout iconLayout, @NonNull ImageView imgComplete, @NonNull ImageView imgUpload,
            @NonNull ConstraintLayout imgView, @NonNull MaterialCardView memberImage1,
            @NonNull MaterialCardView memberImage2, @NonNull MaterialCardView memberImage3,
            @NonNull MaterialCardView memberImage4, @NonNull MaterialCardView memberImage5,
            @NonNull ConstraintLayout memberLayout, @NonNull TextView memberintial1, @NonNull TextView memberintial2,
            @NonNull TextView memberintial3, @NonNull TextView memberintial4,
            @NonNull TextView remainingMemberCount, @NonNull MaterialCardView textcard1,
            @NonNull MaterialCardView textcard2, @NonNull MaterialCardView textcard3,
            @NonNull MaterialCardView textcard4, @NonNull MaterialCardView textcard5, @NonNull TextView tvId,
            @NonNull TextView txtGp, @NonNull TextView txtShgCount, @NonNull TextView txtVoCount,
            @NonNull ImageView view1) {
        // Assignments follow parameter order. bind's call must list its arguments in that same
        // order, and because many parameters share a type, a swapped pair would still compile and
        // would silently bind the wrong view.
        this.rootView = rootView;
        this.GpCard = GpCard;
        this.MemberIcon = MemberIcon;
        this.MemberIcon1 = MemberIcon1;
        this.SHGGroupCodeLabel = SHGGroupCodeLabel;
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
        this.txtGp = txtGp;
        this.txtShgCount = txtShgCount;
        this.txtVoCount = txtVoCount;
        this.view1 = view1;
    }

    /**
     * Returns the root view as ConstraintLayout rather than plain View, so callers can use it as
     * that type without a cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent. With no container, the inflater cannot turn the layout root's layout_
     * attributes into LayoutParams, so those attributes take effect only once the view is added to
     * a parent.
     */
    @NonNull
    public static CardViewGpDesignBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Always inflates with attachToRoot false and attaches by hand, so the binding wraps the
     * inflated root rather than the parent it would otherwise return. parent may be null only when
     * attachToParent is false. With true and a null parent, parent.addView throws.
     */
    @NonNull
    public static CardViewGpDesignBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent, even unattached, lets the inflater build LayoutParams of the parent's
        // type from the root's layout attributes.
        View root = inflater.inflate(R.layout.card_view_gp_design, parent, false);
        // Attaching happens before bind runs. If bind then throws for a missing view, the root
        // stays added to parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any view inflated from this layout. rootView must be a ConstraintLayout, or the cast
     * in the final constructor call throws ClassCastException, and only after every lookup has
     * succeeded.
     */
    @NonNull
    public static CardViewGpDesignBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id is declared outside the labelled block so that after a break it still holds the ID
        // whose lookup failed. Lookups stop at the first null, so when both img_upload and txt_gp
        // are absent, only img_upload is reported.
        missingId: {
            id = R.id.Gp_card;
            // Searches below rootView for the ID. A null means no such descendant exists. A view
            // that exists but has another type fails with ClassCastException on assignment instead
            // of reaching the null check.
            ConstraintLayout GpCard = ViewBindings.findChildViewById(rootView, id);
            if (GpCard == null) {
                break missingId;
            }

            id = R.id.MemberIcon;
            ImageView MemberIcon = ViewBindings.findChildViewById(rootView, id);
            if (MemberIcon == null) {
                break missingId;
            }

            id = R.id.MemberIcon1;
            ImageView MemberIcon1 = ViewBindings.findChildViewById(rootView, id);
            if (MemberIcon1 == null) {
                break missingId;
            }

            id = R.id.SHG_Group_Code_Label;
            TextView SHGGroupCodeLabel = ViewBindings.findChildViewById(rootView, id);
            if (SHGGroupCodeLabel == null) {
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

            id = R.id.txt_gp;
            TextView txtGp = ViewBindings.findChildViewById(rootView, id);
            if (txtGp == null) {
                break missingId;
            }

            id = R.id.txtShgCount;
            TextView txtShgCount = ViewBindings.findChildViewById(rootView, id);
            if (txtShgCount == null) {
                break missingId;
            }

            id = R.id.txtVoCount;
            TextView txtVoCount = ViewBindings.findChildViewById(rootView, id);
            if (txtVoCount == null) {
                break missingId;
            }

            id = R.id.view_1;
            ImageView view1 = ViewBindings.findChildViewById(rootView, id);
            if (view1 == null) {
                break missingId;
            }

            // Reached only when all twenty-nine lookups returned non-null. The argument list must
            // match the constructor's parameter order exactly.
            return new CardViewGpDesignBinding((ConstraintLayout) rootView, GpCard, MemberIcon, MemberIcon1,
                    SHGGroupCodeLabel, iconLayout, imgComplete, imgUpload, imgView, memberImage1, memberImage2,
                    memberImage3, memberImage4, memberImage5, memberLayout, memberintial1, memberintial2, memberintial3,
                    memberintial4, remainingMemberCount, textcard1, textcard2, textcard3, textcard4, textcard5, tvId,
                    txtGp, txtShgCount, txtVoCount, view1);
        }
        // Runs only after a break. getResourceName turns the numeric ID into its
        // package:type/entry form for the message, and itself throws Resources.NotFoundException
        // if rootView's resources do not know the ID.
        String missingId = rootView.getResources().getResourceName(id);
        // Failing here, rather than returning null or a partly filled binding, keeps the promise
        // that every field of a returned instance is non-null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
