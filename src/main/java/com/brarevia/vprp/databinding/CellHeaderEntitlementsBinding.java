/*
 * Wraps the cell_header_entitlements layout: bind finds three TextViews by id under the root
 * ConstraintLayout and passes them with the root to a private constructor. The inflate overloads
 * build the tree and then delegate to bind, and a missing id ends in a NullPointerException naming
 * it.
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
 * A view binding implementation for {@link R.layout.cell_header_entitlements} layout file.
 */
public final class CellHeaderEntitlementsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as TextView here, so the view with the divider id in this layout must be a TextView or
     * the cast in bind fails.
     */
    @NonNull
    public final TextView divider;

    @NonNull
    public final TextView headerTitle;

    @NonNull
    public final TextView tvWhy;

    private CellHeaderEntitlementsBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView divider, @NonNull TextView headerTitle, @NonNull TextView tvWhy) {
        this.rootView = rootView;
        this.divider = divider;
        this.headerTitle = headerTitle;
        this.tvWhy = tvWhy;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CellHeaderEntitlementsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot is passed as false so the inflater returns the cell root; parent must be
     * non-null if attachToParent is true, since addView is called on it.
     */
    @NonNull
    public static CellHeaderEntitlementsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.cell_header_entitlements, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CellHeaderEntitlementsBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // Lookups run divider, header_title, tv_why; a break from any of them skips the
        // constructor and reaches the throw with id naming the failed view.
        missingId: {
            id = R.id.divider;
            TextView divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.header_title;
            TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
            if (headerTitle == null) {
                break missingId;
            }

            id = R.id.tv_why;
            TextView tvWhy = ViewBindings.findChildViewById(rootView, id);
            if (tvWhy == null) {
                break missingId;
            }

            // The root cast happens only after all three lookups pass, so a wrong root class
            // surfaces as ClassCastException, not the missing-view message.
            return new CellHeaderEntitlementsBinding((ConstraintLayout) rootView, divider,
                    headerTitle, tvWhy);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
