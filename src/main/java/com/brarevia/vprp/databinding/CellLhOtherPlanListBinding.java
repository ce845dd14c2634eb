/*
 * Wraps the cell_lh_other_plan_list layout, looking up the same seven child ids as
 * CellLhIndPlanListBinding but with no txt_season view. Either inflate overload builds the view
 * tree and passes it to bind, which finds the children in a fixed order under a root
 * ConstraintLayout. The private constructor runs only when every lookup succeeds, so all fields of
 * a returned instance are non-null. The first absent id ends binding with a NullPointerException
 * naming it.
 */
package com.brarevia.vprp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarevia.vprp.R;

/**
 * A view binding implementation for {@link R.layout.cell_lh_other_plan_list} layout file.
 */
public final class CellLhOtherPlanListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imgAvailed;

    @NonNull
    public final ImageView imgDelete;

    @NonNull
    public final ImageView imgEditLayout;

    @NonNull
    public final ImageView imgEditRank;

    @NonNull
    public final LinearLayout layout;

    @NonNull
    public final ImageView menu;

    /**
     * Only the RecyclerView widget is held; nothing here sets its adapter or layout manager.
     */
    @NonNull
    public final RecyclerView recyclerActivities;

    private CellLhOtherPlanListBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView imgAvailed, @NonNull ImageView imgDelete,
            @NonNull ImageView imgEditLayout, @NonNull ImageView imgEditRank,
            @NonNull LinearLayout layout, @NonNull ImageView menu,
            @NonNull RecyclerView recyclerActivities) {
        this.rootView = rootView;
        this.imgAvailed = imgAvailed;
        this.imgDelete = imgDelete;
        this.imgEditLayout = imgEditLayout;
        this.imgEditRank = imgEditRank;
        this.layout = layout;
        this.menu = menu;
        this.recyclerActivities = recyclerActivities;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CellLhOtherPlanListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot is always false so the inflater returns the cell root; attachment happens only
     * through addView below, which needs a non-null parent when attachToParent is true.
     */
    @NonNull
    public static CellLhOtherPlanListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.cell_lh_other_plan_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CellLhOtherPlanListBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // Each lookup stores its id before searching, and a null result breaks out of this block
        // to the throw, so only the first missing view among the seven is reported.
        missingId: {
            id = R.id.img_availed;
            ImageView imgAvailed = ViewBindings.findChildViewById(rootView, id);
            if (imgAvailed == null) {
                break missingId;
            }

            id = R.id.img_delete;
            ImageView imgDelete = ViewBindings.findChildViewById(rootView, id);
            if (imgDelete == null) {
                break missingId;
            }

            id = R.id.img_editLayout;
            ImageView imgEditLayout = ViewBindings.findChildViewById(rootView, id);
            if (imgEditLayout == null) {
                break missingId;
            }

            id = R.id.img_editRank;
            ImageView imgEditRank = ViewBindings.findChildViewById(rootView, id);
            if (imgEditRank == null) {
                break missingId;
            }

            id = R.id.layout;
            LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
            if (layout == null) {
                break missingId;
            }

            id = R.id.menu;
            ImageView menu = ViewBindings.findChildViewById(rootView, id);
            if (menu == null) {
                break missingId;
            }

            id = R.id.recycler_activities;
            RecyclerView recyclerActivities = ViewBindings.findChildViewById(rootView, id);
            if (recyclerActivities == null) {
                break missingId;
            }

            // Runs only after all seven lookups pass; a root that is not a ConstraintLayout fails
            // here with ClassCastException.
            return new CellLhOtherPlanListBinding((ConstraintLayout) rootView, imgAvailed,
                    imgDelete, imgEditLayout, imgEditRank, layout, menu, recyclerActivities);
        }
        // For example, if menu is absent, id equals R.id.menu at the break and the message ends
        // with its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
