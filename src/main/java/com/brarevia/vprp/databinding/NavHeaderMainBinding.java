/*
 * Binds nav_header_main to its ConstraintLayout root, a MaterialCardView and two TextViews.
 * inflate builds the tree and, on request, adds it to a parent, then calls bind. bind resolves
 * member_Image, memberintial and username in that order and builds the object only when all three
 * exist; otherwise it throws a NullPointerException naming the first missing id.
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

import com.google.android.material.card.MaterialCardView;
import com.brarevia.vprp.R;

public final class NavHeaderMainBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Bound from the id member_Image. Resource ids are case-sensitive, so the layout must use that
     * exact spelling.
     */
    @NonNull
    public final MaterialCardView memberImage;

    @NonNull
    public final TextView memberintial;

    @NonNull
    public final TextView username;

    /**
     * Private; bind calls it only after all three views have been found.
     */
    private NavHeaderMainBinding(@NonNull ConstraintLayout rootView,
        @NonNull MaterialCardView memberImage, @NonNull TextView memberintial,
        @NonNull TextView username) {
        this.rootView = rootView;
        this.memberImage = memberImage;
        this.memberintial = memberintial;
        this.username = username;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so inflate returns the header root itself; the parent is used
        // only for its LayoutParams.
        View root = inflater.inflate(R.layout.nav_header_main, parent, false);
        if (attachToParent) {
            // Attaching after inflation puts the root after any children the parent already has.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NavHeaderMainBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is not found.
        int id;
        missingId: {
            // Searched only among rootView's descendants, not rootView itself.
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

            id = R.id.username;
            TextView username = ViewBindings.findChildViewById(rootView, id);
            if (username == null) {
                break missingId;
            }

            // Throws ClassCastException if the given view is not a ConstraintLayout.
            return new NavHeaderMainBinding((ConstraintLayout) rootView, memberImage, memberintial,
                username);
        }
        // id is the first of the three lookups that returned null. For example, with memberintial
        // absent, username is never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
