/*
 * Wraps the cell_jobcard layout, whose root is a ConstraintLayout holding one LinearLayout and
 * five TextViews. Both inflate overloads build the tree and pass it to bind, which finds each
 * child by id in a fixed order and builds the instance only when all six are present. The first
 * absent id stops binding with a NullPointerException that carries its resource name, so a
 * returned instance has no null fields.
 */
package com.brarevia.vprp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarevia.vprp.R;

/**
 * A view binding implementation for {@link R.layout.cell_jobcard} layout file.
 */
public final class CellJobcardBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Bound to the id layout and typed LinearLayout; a view with that id of another class fails
     * the cast in bind with ClassCastException.
     */
    @NonNull
    public final LinearLayout layout;

    @NonNull
    public final TextView txtBeneficiary;

    @NonNull
    public final TextView txtRank;

    @NonNull
    public final TextView txtShg;

    @NonNull
    public final TextView txtWard;

    @NonNull
    public final TextView txtWardNum;

    private CellJobcardBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout layout,
            @NonNull TextView txtBeneficiary, @NonNull TextView txtRank, @NonNull TextView txtShg,
            @NonNull TextView txtWard, @NonNull TextView txtWardNum) {
        this.rootView = rootView;
        this.layout = layout;
        this.txtBeneficiary = txtBeneficiary;
        this.txtRank = txtRank;
        this.txtShg = txtShg;
        this.txtWard = txtWard;
        this.txtWardNum = txtWardNum;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CellJobcardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater never attaches (attachToRoot false), so the returned root is the cell itself;
     * when attachToParent is true the method adds it to parent, which must then be non-null.
     */
    @NonNull
    public static CellJobcardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.cell_jobcard, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CellJobcardBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // A failed lookup breaks out here, skipping the return and leaving id set to the view that
        // was not found.
        missingId: {
            id = R.id.layout;
            LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
            if (layout == null) {
                break missingId;
            }

            id = R.id.txt_beneficiary;
            TextView txtBeneficiary = ViewBindings.findChildViewById(rootView, id);
            if (txtBeneficiary == null) {
                break missingId;
            }

            // The id spells Rank with a capital R while the field is txtRank, so the layout's id
            // must keep that exact casing.
            id = R.id.txt_Rank;
            TextView txtRank = ViewBindings.findChildViewById(rootView, id);
            if (txtRank == null) {
                break missingId;
            }

            id = R.id.txt_shg;
            TextView txtShg = ViewBindings.findChildViewById(rootView, id);
            if (txtShg == null) {
                break missingId;
            }

            id = R.id.txt_ward;
            TextView txtWard = ViewBindings.findChildViewById(rootView, id);
            if (txtWard == null) {
                break missingId;
            }

            id = R.id.txt_wardNum;
            TextView txtWardNum = ViewBindings.findChildViewById(rootView, id);
            if (txtWardNum == null) {
                break missingId;
            }

            // Runs only after all six lookups pass; the cast fails with ClassCastException if the
            // layout root is not a ConstraintLayout.
            return new CellJobcardBinding((ConstraintLayout) rootView, layout, txtBeneficiary,
                    txtRank, txtShg, txtWard, txtWardNum);
        }
        // For example, if txt_ward is absent, id equals R.id.txt_ward here and the message ends
        // with its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
