/*
 * Gives typed access to the views of the layout_shg_summary resource: a ConstraintLayout root, two
 * buttons, a LinearLayout and a RecyclerView. Either inflate overload builds the view tree and
 * passes its root to bind. bind looks up each child under that root and calls the private
 * constructor only after all four are found, so a returned instance never holds a null view.
 */
package com.brarevia.vprp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarevia.vprp.R;

/**
 * Every field is final and set once, so a binding stays tied to the tree it was built from.
 * Inflating again yields a new binding with new views.
 */
public final class LayoutShgSummaryBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnReprioritizeShg;

    @NonNull
    public final Button btnSubmitShg;

    @NonNull
    public final LinearLayout layoutShgSummary;

    @NonNull
    public final RecyclerView recyclerShgSummary;

    /**
     * Private, so instances come only from bind, which has already checked each reference against
     * null.
     */
    private LayoutShgSummaryBinding(@NonNull ConstraintLayout rootView,
        @NonNull Button btnReprioritizeShg, @NonNull Button btnSubmitShg,
        @NonNull LinearLayout layoutShgSummary, @NonNull RecyclerView recyclerShgSummary) {
        this.rootView = rootView;
        this.btnReprioritizeShg = btnReprioritizeShg;
        this.btnSubmitShg = btnSubmitShg;
        this.layoutShgSummary = layoutShgSummary;
        this.recyclerShgSummary = recyclerShgSummary;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutShgSummaryBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, no parent generates LayoutParams for the root and the root is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutShgSummaryBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is kept false so that inflate returns the layout's own root rather than the
        // parent, which is what bind needs. The parent, when given, still shapes the root's
        // LayoutParams.
        View root = inflater.inflate(R.layout.layout_shg_summary, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutShgSummaryBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is not found.
        int id;
        missingId: {
            id = R.id.btn_reprioritize_shg;
            Button btnReprioritizeShg = ViewBindings.findChildViewById(rootView, id);
            if (btnReprioritizeShg == null) {
                break missingId;
            }

            id = R.id.btn_submit_shg;
            Button btnSubmitShg = ViewBindings.findChildViewById(rootView, id);
            if (btnSubmitShg == null) {
                break missingId;
            }

            // Although this id has the same name as the layout file, it names a LinearLayout
            // inside the tree. findChildViewById searches only below rootView, so it cannot match
            // the root itself.
            id = R.id.layout_shg_summary;
            LinearLayout layoutShgSummary = ViewBindings.findChildViewById(rootView, id);
            if (layoutShgSummary == null) {
                break missingId;
            }

            id = R.id.recycler_shg_summary;
            RecyclerView recyclerShgSummary = ViewBindings.findChildViewById(rootView, id);
            if (recyclerShgSummary == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a ConstraintLayout, even when
            // all four children were found.
            return new LayoutShgSummaryBinding((ConstraintLayout) rootView, btnReprioritizeShg,
                btnSubmitShg, layoutShgSummary, recyclerShgSummary);
        }
        // Reached only through a break, with id still holding the last id tried. For example, if
        // btn_submit_shg and recycler_shg_summary are both absent, the search stops at
        // btn_submit_shg and the message names it in package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
