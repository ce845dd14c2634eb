/*
 * Binds layout_vo_top_details to its ConstraintLayout root, an AppCompatImageView and an
 * AppCompatTextView. inflate builds the tree and hands it to bind, which resolves backButton and
 * then txt_voName under the root before the constructor stores them. If either lookup fails, bind
 * throws a NullPointerException naming that id.
 */
package com.brarevia.vprp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarevia.vprp.R;

public final class LayoutVoTopDetailsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The view with id backButton must be an AppCompatImageView or a subclass of it; otherwise
     * bind fails with ClassCastException when it assigns the result.
     */
    @NonNull
    public final AppCompatImageView backButton;

    @NonNull
    public final AppCompatTextView txtVoName;

    private LayoutVoTopDetailsBinding(@NonNull ConstraintLayout rootView,
        @NonNull AppCompatImageView backButton, @NonNull AppCompatTextView txtVoName) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.txtVoName = txtVoName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutVoTopDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutVoTopDetailsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is left to the next step so that bind receives the inflated root rather than
        // the parent.
        View root = inflater.inflate(R.layout.layout_vo_top_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutVoTopDetailsBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is not found.
        int id;
        missingId: {
            id = R.id.backButton;
            AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            // Looked up after backButton, so if both views are absent only backButton is reported.
            id = R.id.txt_voName;
            AppCompatTextView txtVoName = ViewBindings.findChildViewById(rootView, id);
            if (txtVoName == null) {
                break missingId;
            }

            // Both children are known to be non-null here. The cast of rootView can still throw if
            // the root is not a ConstraintLayout.
            return new LayoutVoTopDetailsBinding((ConstraintLayout) rootView, backButton, txtVoName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
