/*
 * Binds the fragment_gp_ecr_jobcard layout, a LinearLayout root with two buttons and a
 * RecyclerView, to typed fields. The inflate overloads inflate the layout unattached, optionally
 * add it to a parent, and hand it to bind. bind looks up btn_save, btn_submit and recycler_jobcard
 * in that order. Only when all three are found does it call the private constructor; otherwise a
 * NullPointerException names the first id that failed.
 */
package com.brarevia.vprp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarevia.vprp.R;

public final class FragmentGpEcrJobcardBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatButton btnSave;

    @NonNull
    public final AppCompatButton btnSubmit;

    @NonNull
    public final RecyclerView recyclerJobcard;

    /**
     * Private, so every instance comes from bind after each view has passed its null check.
     */
    private FragmentGpEcrJobcardBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatButton btnSave, @NonNull AppCompatButton btnSubmit,
            @NonNull RecyclerView recyclerJobcard) {
        this.rootView = rootView;
        this.btnSave = btnSave;
        this.btnSubmit = btnSubmit;
        this.recyclerJobcard = recyclerJobcard;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentGpEcrJobcardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentGpEcrJobcardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so bind receives the layout's own root. When attachToParent is
        // true, parent must be non-null, or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.fragment_gp_ecr_jobcard, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentGpEcrJobcardBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // Each lookup writes its id before searching, so when a break leaves this block, id names
        // the missing view. For example, it holds R.id.btn_submit if only btn_save was found.
        missingId: {
            id = R.id.btn_save;
            AppCompatButton btnSave = ViewBindings.findChildViewById(rootView, id);
            if (btnSave == null) {
                break missingId;
            }

            id = R.id.btn_submit;
            AppCompatButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
            if (btnSubmit == null) {
                break missingId;
            }

            id = R.id.recycler_jobcard;
            RecyclerView recyclerJobcard = ViewBindings.findChildViewById(rootView, id);
            if (recyclerJobcard == null) {
                break missingId;
            }

            // The cast throws ClassCastException if rootView is not a LinearLayout.
            return new FragmentGpEcrJobcardBinding((LinearLayout) rootView, btnSave, btnSubmit,
                    recyclerJobcard);
        }
        // Converts the failed id to its resource name for the error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
