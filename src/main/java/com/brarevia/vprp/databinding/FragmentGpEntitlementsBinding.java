/*
 * Binds the fragment_gp_entitlements layout, a ConstraintLayout root with an options button, an
 * included header and a RecyclerView, to typed fields. The inflate overloads inflate the layout
 * unattached, optionally add it to a parent, and pass it to bind. bind looks up btn_options_gp,
 * layout and recycler_entitlements in that order, wrapping the included header in a
 * LayoutVoTopDetailsBinding. If any lookup fails, it throws a NullPointerException naming the
 * first missing id.
 */
package com.brarevia.vprp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarevia.vprp.R;

public final class FragmentGpEntitlementsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatButton btnOptionsGp;

    /**
     * Wrapper for the included header found at R.id.layout. Its inner views are reached through
     * this binding rather than through fields of this class.
     */
    @NonNull
    public final LayoutVoTopDetailsBinding layout;

    @NonNull
    public final RecyclerView recyclerEntitlements;

    private FragmentGpEntitlementsBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatButton btnOptionsGp, @NonNull LayoutVoTopDetailsBinding layout,
            @NonNull RecyclerView recyclerEntitlements) {
        this.rootView = rootView;
        this.btnOptionsGp = btnOptionsGp;
        this.layout = layout;
        this.recyclerEntitlements = recyclerEntitlements;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentGpEntitlementsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentGpEntitlementsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so that bind gets the layout root. Attaching afterwards
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_gp_entitlements, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentGpEntitlementsBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.btn_options_gp;
            AppCompatButton btnOptionsGp = ViewBindings.findChildViewById(rootView, id);
            if (btnOptionsGp == null) {
                break missingId;
            }

            id = R.id.layout;
            // Fetched as a plain View because the nested binding, not this class, resolves the
            // header's children.
            View layout = ViewBindings.findChildViewById(rootView, id);
            if (layout == null) {
                break missingId;
            }
            // Wrapped before recycler_entitlements is checked; the constructor takes this wrapper
            // in place of the raw view.
            LayoutVoTopDetailsBinding binding_layout = LayoutVoTopDetailsBinding.bind(layout);

            id = R.id.recycler_entitlements;
            RecyclerView recyclerEntitlements = ViewBindings.findChildViewById(rootView, id);
            if (recyclerEntitlements == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a ConstraintLayout.
            return new FragmentGpEntitlementsBinding((ConstraintLayout) rootView, btnOptionsGp,
                    binding_layout, recyclerEntitlements);
        }
        // Reached only via a break, with id still holding the failed lookup, for example
        // R.id.layout if the header is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
