/*
 * Binds layout_shg_top_details to its ConstraintLayout root and three TextViews. inflate creates
 * the tree and attaches it only when asked. bind then resolves txt_gpName, txt_name and txt_shgId
 * in that order under the root, and the private constructor stores them. A missing id stops bind
 * with a NullPointerException instead of returning a partial binding.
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

public final class LayoutShgTopDetailsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView txtGpName;

    @NonNull
    public final TextView txtName;

    @NonNull
    public final TextView txtShgId;

    /**
     * Only bind calls this, and only after each lookup has returned a non-null view.
     */
    private LayoutShgTopDetailsBinding(@NonNull ConstraintLayout rootView,
        @NonNull TextView txtGpName, @NonNull TextView txtName, @NonNull TextView txtShgId) {
        this.rootView = rootView;
        this.txtGpName = txtGpName;
        this.txtName = txtName;
        this.txtShgId = txtShgId;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the stored root field. Adding it to a parent is the caller's job unless inflate
        // was asked to attach it.
        return rootView;
    }

    @NonNull
    public static LayoutShgTopDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutShgTopDetailsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies LayoutParams only. Because attaching is deferred, bind receives the
        // layout root rather than the parent.
        View root = inflater.inflate(R.layout.layout_shg_top_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutShgTopDetailsBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is not found.
        int id;
        missingId: {
            id = R.id.txt_gpName;
            TextView txtGpName = ViewBindings.findChildViewById(rootView, id);
            if (txtGpName == null) {
                break missingId;
            }

            id = R.id.txt_name;
            // txt_name is searched for only inside this root, so views with the same id elsewhere
            // on the screen are not matched.
            TextView txtName = ViewBindings.findChildViewById(rootView, id);
            if (txtName == null) {
                break missingId;
            }

            id = R.id.txt_shgId;
            TextView txtShgId = ViewBindings.findChildViewById(rootView, id);
            if (txtShgId == null) {
                break missingId;
            }

            // The cast assumes the given view is a ConstraintLayout and throws ClassCastException
            // otherwise.
            return new LayoutShgTopDetailsBinding((ConstraintLayout) rootView, txtGpName, txtName,
                txtShgId);
        }
        // id holds whichever of the three lookups failed first; if txt_gpName is absent, the other
        // two are never tried.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
