/*
 * Turns the cell_gp_sdp_ranking layout into one object that holds its root ConstraintLayout and
 * twenty-three typed child views, so callers never look views up again. Callers either call an
 * inflate overload, which builds the view tree and hands it to bind, or call bind directly on a
 * tree they already have. bind resolves every child by id in a fixed order and calls the private
 * constructor only after all of them are found, so a returned instance never holds a null field.
 * The first id that cannot be found stops the process with a NullPointerException naming that id.
 * An instance keeps no state beyond these final references.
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
 * A view binding implementation for {@link R.layout.cell_gp_sdp_ranking} layout file.
 */
public final class CellGpSdpRankingBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to ConstraintLayout; it stays private and is reached only
     * through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Each public field below matches one id looked up in bind and is assigned once in the
     * constructor; since bind returns only after every lookup succeeds, none of them is null
     * despite having no checks of its own.
     */
    @NonNull
    public final ConstraintLayout constraint1;

    /**
     * Declared as plain View, so bind accepts a view of any class for the divider id, unlike the
     * narrower types of the fields around it.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final TextView headerPublicIssue;

    @NonNull
    public final TextView headerSector;

    @NonNull
    public final ImageView imgDelete;

    @NonNull
    public final ImageView imgDown;

    @NonNull
    public final ImageView imgEditLayout;

    @NonNull
    public final ImageView imgUp;

    @NonNull
    public final ConstraintLayout layout;

    @NonNull
    public final ConstraintLayout layout1;

    /**
     * Typed as MaterialCardView; a view with this id but another class fails the cast in bind with
     * ClassCastException rather than the missing-view exception.
     */
    @NonNull
    public final MaterialCardView memberImage;

    @NonNull
    public final TextView memberintial;

    @NonNull
    public final TextView tvHeaderFuncd;

    @NonNull
    public final TextView txtBeneficiary;

    @NonNull
    public final TextView txtDelete;

    @NonNull
    public final TextView txtEdit;

    @NonNull
    public final TextView txtFund;

    @NonNull
    public final TextView txtHeaderLastRank;

    @NonNull
    public final TextView txtHeaderMemberName;

    @NonNull
    public final TextView txtIssue;

    @NonNull
    public final TextView txtSector;

    @NonNull
    public final TextView txtShgRank;

    @NonNull
    public final TextView txtViewMore;

    /**
     * Private, so bind is the only way to get an instance; the arguments are stored as given,
     * relying on bind to have already rejected nulls.
     */
    private CellGpSdpRankingBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout constraint1, @NonNull View divider,
            @NonNull TextView headerPublicIssue, @NonNull TextView headerSector,
            @NonNull ImageView imgDelete, @NonNull ImageView imgDown,
            @NonNull ImageView imgEditLayout, @NonNull ImageView imgUp,
            @NonNull ConstraintLayout layout, @NonNull ConstraintLayout layout1,
            @NonNull MaterialCardView memberImage, @NonNull TextView memberintial,
            @NonNull TextView tvHeaderFuncd, @NonNull TextView txtBeneficiary,
            @NonNull TextView txtDelete, @NonNull TextView txtEdit, @NonNull TextView txtFund,
            @NonNull TextView txtHeaderLastRank, @NonNull TextView txtHeaderMemberName,
            @NonNull TextView txtIssue, @NonNull TextView txtSector, @NonNull TextView txtShgRank,
            @NonNull TextView txtViewMore) {
        this.rootView = rootView;
        this.constraint1 = constraint1;
        this.divider = divider;
        this.headerPublicIssue = headerPublicIssue;
        this.headerSector = headerSector;
        this.imgDelete = imgDelete;
        this.imgDown = imgDown;
        this.imgEditLayout = imgEditLayout;
        this.imgUp = imgUp;
        this.layout = layout;
        this.layout1 = layout1;
        this.memberImage = memberImage;
        this.memberintial = memberintial;
        this.tvHeaderFuncd = tvHeaderFuncd;
        this.txtBeneficiary = txtBeneficiary;
        this.txtDelete = txtDelete;
        this.txtEdit = txtEdit;
        this.txtFund = txtFund;
        this.txtHeaderLastRank = txtHeaderLastRank;
        this.txtHeaderMemberName = txtHeaderMemberName;
        this.txtIssue = txtIssue;
        this.txtSector = txtSector;
        this.txtShgRank = txtShgRank;
        this.txtViewMore = txtViewMore;
    }

    /**
     * Returns the same view bind received, with the narrower ConstraintLayout return type that
     * Java allows when overriding the ViewBinding method.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment; with a null parent the inflater does not turn the
     * root's layout_* attributes into layout params.
     */
    @NonNull
    public static CellGpSdpRankingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot always false, so parent only supplies layout params and the
     * inflater returns the cell root rather than the parent; attaching is then done by hand when
     * asked, and bind always sees the cell root.
     */
    @NonNull
    public static CellGpSdpRankingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.cell_gp_sdp_ranking, parent, false);
        // Precondition: parent must be non-null when attachToParent is true, because addView is
        // called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up ids in declaration order and returns only when all twenty-three are found. For
     * example, if header_sector is absent, the first three lookups pass, the fourth breaks out
     * with id still equal to R.id.header_sector, and the exception message ends with that
     * resource's full name.
     */
    @NonNull
    public static CellGpSdpRankingBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // Every failed lookup breaks out of this block, skipping the constructor call and falling
        // through to the throw below; only the first missing id is reported even when several are
        // absent.
        missingId: {
            id = R.id.constraint_1;
            ConstraintLayout constraint1 = ViewBindings.findChildViewById(rootView, id);
            if (constraint1 == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.header_public_issue;
            TextView headerPublicIssue = ViewBindings.findChildViewById(rootView, id);
            if (headerPublicIssue == null) {
                break missingId;
            }

            id = R.id.header_sector;
            TextView headerSector = ViewBindings.findChildViewById(rootView, id);
            if (headerSector == null) {
                break missingId;
            }

            id = R.id.img_delete;
            ImageView imgDelete = ViewBindings.findChildViewById(rootView, id);
            if (imgDelete == null) {
                break missingId;
            }

            id = R.id.img_down;
            ImageView imgDown = ViewBindings.findChildViewById(rootView, id);
            if (imgDown == null) {
                break missingId;
            }

            id = R.id.img_editLayout;
            ImageView imgEditLayout = ViewBindings.findChildViewById(rootView, id);
            if (imgEditLayout == null) {
                break missingId;
            }

            id = R.id.img_up;
            ImageView imgUp = ViewBindings.findChildViewById(rootView, id);
            if (imgUp == null) {
                break missingId;
            }

            id = R.id.layout;
            ConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
            if (layout == null) {
                break missingId;
            }

            id = R.id.layout1;
            ConstraintLayout layout1 = ViewBindings.findChildViewById(rootView, id);
            if (layout1 == null) {
                break missingId;
            }

            // The Java field is memberImage but the resource id keeps its mixed-case spelling, so
            // the id name in the layout must match member_Image exactly.
            id = R.id.member_Image;
            MaterialCardView memberImage = ViewBindings.findChildViewById(rootView, id);
            if (memberImage == null) {
                break missingId;
            }

            id = R.id.memberintial;
            TextView memberintial = ViewBindings.findChildViewById(rootView, id);
            if (memberintial == null) {
                break missingId;
            }

            id = R.id.tv_header_funcd;
            TextView tvHeaderFuncd = ViewBindings.findChildViewById(rootView, id);
            if (tvHeaderFuncd == null) {
                break missingId;
            }

            id = R.id.txt_beneficiary;
            TextView txtBeneficiary = ViewBindings.findChildViewById(rootView, id);
            if (txtBeneficiary == null) {
                break missingId;
            }

            id = R.id.txt_delete;
            TextView txtDelete = ViewBindings.findChildViewById(rootView, id);
            if (txtDelete == null) {
                break missingId;
            }

            id = R.id.txt_edit;
            TextView txtEdit = ViewBindings.findChildViewById(rootView, id);
            if (txtEdit == null) {
                break missingId;
            }

            id = R.id.txt_fund;
            TextView txtFund = ViewBindings.findChildViewById(rootView, id);
            if (txtFund == null) {
                break missingId;
            }

            id = R.id.txt_header_lastRank;
            TextView txtHeaderLastRank = ViewBindings.findChildViewById(rootView, id);
            if (txtHeaderLastRank == null) {
                break missingId;
            }

            id = R.id.txt_header_memberName;
            TextView txtHeaderMemberName = ViewBindings.findChildViewById(rootView, id);
            if (txtHeaderMemberName == null) {
                break missingId;
            }

            id = R.id.txt_issue;
            TextView txtIssue = ViewBindings.findChildViewById(rootView, id);
            if (txtIssue == null) {
                break missingId;
            }

            id = R.id.txt_sector;
            TextView txtSector = ViewBindings.findChildViewById(rootView, id);
            if (txtSector == null) {
                break missingId;
            }

            id = R.id.txt_shgRank;
            TextView txtShgRank = ViewBindings.findChildViewById(rootView, id);
            if (txtShgRank == null) {
                break missingId;
            }

            id = R.id.txt_view_more;
            TextView txtViewMore = ViewBindings.findChildViewById(rootView, id);
            if (txtViewMore == null) {
                break missingId;
            }

            // Reached only when every lookup above succeeded; the cast of rootView throws
            // ClassCastException if the layout root is not a ConstraintLayout.
            return new CellGpSdpRankingBinding((ConstraintLayout) rootView, constraint1, divider,
                    headerPublicIssue, headerSector, imgDelete, imgDown, imgEditLayout, imgUp,
                    layout, layout1, memberImage, memberintial, tvHeaderFuncd, txtBeneficiary,
                    txtDelete, txtEdit, txtFund, txtHeaderLastRank, txtHeaderMemberName, txtIssue,
                    txtSector, txtShgRank, txtViewMore);
        }
        // id holds the last value assigned before the break, which is the id whose lookup failed;
        // getResourceName turns it into a package:type/entry string for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here keeps the @NonNull promise of bind, since no path returns null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
