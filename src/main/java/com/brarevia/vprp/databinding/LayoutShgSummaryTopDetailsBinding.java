/*
 * Binds the layout_shg_summary_top_details resource to its ConstraintLayout root and six
 * TextViews. inflate creates the tree and hands it to bind, which searches the root's descendants
 * for each id in a fixed order. The object is built only when all six ids resolve; otherwise bind
 * raises a NullPointerException naming the first absent id.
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
 * Holds references only and sets no text, so callers fill the six TextViews after obtaining an
 * instance.
 */
public final class LayoutShgSummaryTopDetailsBinding implements ViewBinding {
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
    public final TextView txtShgId;

    @NonNull
    public final TextView txtShgName;

    private LayoutShgSummaryTopDetailsBinding(@NonNull ConstraintLayout rootView,
        @NonNull TextView txtDate, @NonNull TextView txtGpId, @NonNull TextView txtMemCount,
        @NonNull TextView txtName, @NonNull TextView txtShgId, @NonNull TextView txtShgName) {
        this.rootView = rootView;
        this.txtDate = txtDate;
        this.txtGpId = txtGpId;
        this.txtMemCount = txtMemCount;
        this.txtName = txtName;
        this.txtShgId = txtShgId;
        this.txtShgName = txtShgName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutShgSummaryTopDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutShgSummaryTopDetailsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The returned View is the layout's own root, the one bind expects, because attaching is
        // left to the step below.
        View root = inflater.inflate(R.layout.layout_shg_summary_top_details, parent, false);
        if (attachToParent) {
            // addView with no index places the root after the parent's existing children.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutShgSummaryTopDetailsBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is not found.
        int id;
        missingId: {
            // Lookups run in the order written, and that order decides which id is reported when
            // several are missing. For example, with txt_date present but txt_gpId and txt_name
            // absent, the message cites txt_gpId.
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

            // The result is assigned to the declared type. A view with this id that is not a
            // TextView therefore fails with ClassCastException here, before the null check runs.
            id = R.id.txt_name;
            TextView txtName = ViewBindings.findChildViewById(rootView, id);
            if (txtName == null) {
                break missingId;
            }

            id = R.id.txt_shgId;
            TextView txtShgId = ViewBindings.findChildViewById(rootView, id);
            if (txtShgId == null) {
                break missingId;
            }

            id = R.id.txt_shgName;
            TextView txtShgName = ViewBindings.findChildViewById(rootView, id);
            if (txtShgName == null) {
                break missingId;
            }

            return new LayoutShgSummaryTopDetailsBinding((ConstraintLayout) rootView, txtDate,
                txtGpId, txtMemCount, txtName, txtShgId, txtShgName);
        }
        // getResourceName builds the full resource name for the message. It throws
        // Resources.NotFoundException itself if the id cannot be resolved.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
