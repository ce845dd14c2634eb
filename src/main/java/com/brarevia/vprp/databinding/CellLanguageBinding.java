/*
 * Wraps the cell_language layout, whose LinearLayout root also serves as the layout field, with
 * one TextView found by id beneath it; inflate builds the tree and hands it to bind, which fails
 * with a NullPointerException naming the id if that view is absent.
 */
package com.brarevia.vprp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarevia.vprp.R;

/**
 * A view binding implementation for {@link R.layout.cell_language} layout file.
 */
public final class CellLanguageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout layout;

    @NonNull
    public final TextView txt;

    private CellLanguageBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layout,
            @NonNull TextView txt) {
        this.rootView = rootView;
        this.layout = layout;
        this.txt = txt;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CellLanguageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CellLanguageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.cell_language, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Unlike the other lookups, layout needs no search: the cast on the root runs first, so a root
     * that is not a LinearLayout throws ClassCastException before txt is ever looked up.
     */
    @NonNull
    public static CellLanguageBinding bind(@NonNull View rootView) {
        // The root view itself is the "layout" view.
        LinearLayout layout = (LinearLayout) rootView;

        // Holds the id being searched so the throw below can name it; here it can only be
        // R.id.txt.
        int id;
        missingId: {
            id = R.id.txt;
            TextView txt = ViewBindings.findChildViewById(rootView, id);
            if (txt == null) {
                break missingId;
            }

            // rootView is cast again for the root field, so rootView and layout hold the same
            // object.
            return new CellLanguageBinding((LinearLayout) rootView, layout, txt);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
