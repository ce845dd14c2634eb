/*
 * Maps the layout_vo_summary_top_details resource to a ConstraintLayout root and six TextViews.
 * Callers reach bind either through an inflate overload or directly with an existing view. bind
 * checks the six ids one at a time in the order shown and constructs the object only after all of
 * them are found, so the public fields are never null.
 */
package com.brarevia.vprp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarevia.vprp.R;

/**
 * The public TextViews are final and assigned once. Callers write to the views themselves, not to
 * the fields.
 */
public final class LayoutVoSummaryTopDetailsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView txtDate;

    @NonNull
    public final TextView txtGpId;

    @NonNull
    public final TextView txtMemCount;

    @NonNull
    public final TextView txtName;

    @NonNull
    public final TextView txtVoId;

    @NonNull
    public final TextView txtVoName;

    /**
     * Private and reached only from bind, after each of the six references has passed its null
     * check.
     */
    private LayoutVoSummaryTopDetailsBinding(@NonNull ConstraintLayout rootView,
        @NonNull TextView txtDate, @NonNull TextView txtGpId, @NonNull TextView txtMemCount,
        @NonNull TextView txtName, @NonNull TextView txtVoId, @NonNull TextView txtVoName) {
        this.rootView = rootView;
        this.txtDate = txtDate;
        this.txtGpId = txtGpId;
        this.txtMemCount = txtMemCount;
        this.txtName = txtName;
        this.txtVoId = txtVoId;
        this.txtVoName = txtVoName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutVoSummaryTopDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's LayoutParams are not generated from a parent and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutVoSummaryTopDetailsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false even when a parent is given, so the View returned here is
        // always the layout's root, which bind then searches.
        View root = inflater.inflate(R.layout.layout_vo_summary_top_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutVoSummaryTopDetailsBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is not found.
        int id;
        // A break leaves this block and skips the return inside it, so the code after the block
        // runs only when a view is missing.
        missingId: {
            id = R.id.txt_date;
            TextView txtDate = ViewBindings.findChildViewById(rootView, id);
            if (txtDate == null) {
                break missingId;
            }

            id = R.id.txt_gpId;
            TextView txtGpId = ViewBindings.findChildViewById(rootView, id);
            if (txtGpId == null) {
                break missingId;
            }

            id = R.id.txt_mem_count;
            TextView txtMemCount = ViewBindings.findChildViewById(rootView, id);
            if (txtMemCount == null) {
                break missingId;
            }

            id = R.id.txt_name;
            TextView txtName = ViewBindings.findChildViewById(rootView, id);
            if (txtName == null) {
                break missingId;
            }

            // txt_voId is checked before txt_voName. If both are absent, only txt_voId appears in
            // the error.
            id = R.id.txt_voId;
            TextView txtVoId = ViewBindings.findChildViewById(rootView, id);
            if (txtVoId == null) {
                break missingId;
            }

            id = R.id.txt_voName;
            TextView txtVoName = ViewBindings.findChildViewById(rootView, id);
            if (txtVoName == null) {
                break missingId;
            }

            // Throws ClassCastException if rootView is not a ConstraintLayout, even after every
            // child lookup has succeeded.
            return new LayoutVoSummaryTopDetailsBinding((ConstraintLayout) rootView, txtDate,
                txtGpId, txtMemCount, txtName, txtVoId, txtVoName);
        }
        // Converts the failing numeric id to its package:type/entry name, so the message shows a
        // readable id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
