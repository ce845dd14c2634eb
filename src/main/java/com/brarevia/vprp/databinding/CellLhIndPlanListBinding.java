/*
 * Wraps the cell_lh_ind_plan_list layout: a root ConstraintLayout holding four ImageViews for the
 * img_* ids, an ImageView for menu, a LinearLayout, a RecyclerView and a TextView. The inflate
 * overloads build the view tree and pass it to bind, which finds the eight children in a fixed
 * order. The private constructor runs only when every lookup succeeds, so all fields of a returned
 * instance are non-null. The first absent id ends binding with a NullPointerException whose
 * message carries that id's resource name.
 */
package com.brarevia.vprp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarevia.vprp.R;

/**
 * A view binding implementation for {@link R.layout.cell_lh_ind_plan_list} layout file.
 */
public final class CellLhIndPlanListBinding implements ViewBinding {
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
     * Only the RecyclerView widget is bound here; its adapter and layout manager are not set by
     * this class.
     */
    @NonNull
    public final RecyclerView recyclerActivities;

    @NonNull
    public final TextView txtSeason;

    private CellLhIndPlanListBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView imgAvailed, @NonNull ImageView imgDelete,
            @NonNull ImageView imgEditLayout, @NonNull ImageView imgEditRank,
            @NonNull LinearLayout layout, @NonNull ImageView menu,
            @NonNull RecyclerView recyclerActivities, @NonNull TextView txtSeason) {
        this.rootView = rootView;
        this.imgAvailed = imgAvailed;
        this.imgDelete = imgDelete;
        this.imgEditLayout = imgEditLayout;
        this.imgEditRank = imgEditRank;
        this.layout = layout;
        this.menu = menu;
        this.recyclerActivities = recyclerActivities;
        this.txtSeason = txtSeason;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CellLhIndPlanListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching so parent only supplies layout params and the cell root is what
     * gets bound; if attachToParent is true, parent must be non-null because addView is called on
     * it.
     */
    @NonNull
    public static CellLhIndPlanListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.cell_lh_ind_plan_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CellLhIndPlanListBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // Lookups run in field order from img_availed to txt_season; the first that returns null
        // breaks out of this block, so later ids are never checked and only that one is reported.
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

            id = R.id.txt_season;
            TextView txtSeason = ViewBindings.findChildViewById(rootView, id);
            if (txtSeason == null) {
                break missingId;
            }

            // Reached only when all eight views were found; the cast throws ClassCastException if
            // the root is not a ConstraintLayout.
            return new CellLhIndPlanListBinding((ConstraintLayout) rootView, imgAvailed, imgDelete,
                    imgEditLayout, imgEditRank, layout, menu, recyclerActivities, txtSeason);
        }
        // For example, if recycler_activities is missing, the six earlier lookups pass, id equals
        // R.id.recycler_activities at the break, and its full resource name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
