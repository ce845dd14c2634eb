/*
 * Binds the fragment_entitlements layout, a LinearLayout root holding a RecyclerView and two count
 * TextViews, to typed fields. Both inflate overloads inflate the layout and pass it to bind. bind
 * resolves the three ids in order and returns an instance only when all are found; otherwise it
 * throws a NullPointerException naming the first missing id.
 */
package com.brarevia.vprp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarevia.vprp.R;

public final class FragmentEntitlementsBinding implements ViewBinding {
    /**
     * The cast in bind makes this a LinearLayout; a root of any other type fails there with
     * ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView recyclerEntitlements;

    @NonNull
    public final TextView totalChangCount;

    @NonNull
    public final TextView totalNewCount;

    private FragmentEntitlementsBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView recyclerEntitlements, @NonNull TextView totalChangCount,
            @NonNull TextView totalNewCount) {
        this.rootView = rootView;
        this.recyclerEntitlements = recyclerEntitlements;
        this.totalChangCount = totalChangCount;
        this.totalNewCount = totalNewCount;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * No parent is supplied, so the result stays detached and its XML layout parameters are not
     * resolved against any container.
     */
    @NonNull
    public static FragmentEntitlementsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentEntitlementsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so that bind always gets the layout root. Attaching happens next,
        // and if the flag is true with a null parent, addView throws NullPointerException.
        View root = inflater.inflate(R.layout.fragment_entitlements, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentEntitlementsBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // A failed lookup breaks out of this block with id set to that view's id, skipping the
        // return. For example, if the first two lookups succeed and total_new_count is missing, id
        // is left at R.id.total_new_count.
        missingId: {
            id = R.id.recycler_entitlements;
            RecyclerView recyclerEntitlements = ViewBindings.findChildViewById(rootView, id);
            if (recyclerEntitlements == null) {
                break missingId;
            }

            id = R.id.total_chang_count;
            TextView totalChangCount = ViewBindings.findChildViewById(rootView, id);
            if (totalChangCount == null) {
                break missingId;
            }

            id = R.id.total_new_count;
            TextView totalNewCount = ViewBindings.findChildViewById(rootView, id);
            if (totalNewCount == null) {
                break missingId;
            }

            return new FragmentEntitlementsBinding((LinearLayout) rootView, recyclerEntitlements,
                    totalChangCount, totalNewCount);
        }
        // Only reached via a break; the resource name puts a readable id into the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
