/*
 * Gives typed, ready-made references to the views of the fragment_livelihood_farm layout,
 * including a nested binding for its top bar. Both inflate methods build the view tree from that
 * layout and pass its root to bind. bind looks up every required child by id and builds an
 * instance only when all of them are found. Each reference is final and set once in the private
 * constructor, so an instance never changes which views it points at. If any id is absent, bind
 * throws a NullPointerException that names the missing resource.
 */
package com.brarevia.vprp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarevia.vprp.R;

/**
 * Instances come only from bind, directly or through inflate, because the constructor is private;
 * the public fields stand in for findViewById calls on the same tree.
 */
public final class FragmentLivelihoodFarmBinding implements ViewBinding {
    /**
     * Root of the bound tree, cast from the view given to bind; it is kept private and returned
     * through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Each public view field below is non-null only because bind refuses to construct an instance
     * when any lookup returns null. Names follow the layout ids in camel case, so btn_add becomes
     * btnAdd, while btnSave keeps its id unchanged.
     */
    @NonNull
    public final AppCompatButton btnAdd;

    @NonNull
    public final AppCompatButton btnAddActivity;

    @NonNull
    public final AppCompatButton btnNext;

    @NonNull
    public final AppCompatButton btnPrevious;

    @NonNull
    public final AppCompatButton btnSave;

    @NonNull
    public final FrameLayout contentContainer;

    @NonNull
    public final TextView dividerOne;

    @NonNull
    public final TextView dividerTwo;

    @NonNull
    public final EditText edtOtherSpecify;

    @NonNull
    public final EditText edtSupportOther;

    @NonNull
    public final FrameLayout layoutActivity;

    @NonNull
    public final FrameLayout layoutActivityType;

    /**
     * Unlike the other layout fields this one is a ConstraintLayout, so a type change in the
     * layout must be matched here, in the constructor and in bind.
     */
    @NonNull
    public final ConstraintLayout layoutNext;

    @NonNull
    public final FrameLayout layoutSupportCategory;

    @NonNull
    public final FrameLayout layoutTypeOfMonths;

    @NonNull
    public final FrameLayout layoutTypeOfSupport;

    @NonNull
    public final LinearLayout linearOtherfarm1;

    @NonNull
    public final LinearLayout linearOtherfarm2;

    /**
     * Both lists are only located here; nothing in this class sets an adapter or layout manager on
     * them.
     */
    @NonNull
    public final RecyclerView recyclerActivities;

    @NonNull
    public final RecyclerView recyclerMembers;

    @NonNull
    public final Spinner spinnerActivity;

    @NonNull
    public final Spinner spinnerActivityType;

    @NonNull
    public final Spinner spinnerCategoryOfSupport;

    @NonNull
    public final Spinner spinnerTypeOfMonths;

    @NonNull
    public final Spinner spinnerTypeOfSupport;

    /**
     * Not a view but the binding built from the top_bar view, so the top bar's children are
     * reached through this object's own fields.
     */
    @NonNull
    public final LayoutBasicProfileTopNewThemeBinding topBar;

    @NonNull
    public final TextView txtActivitiesCount;

    @NonNull
    public final TextView txtOtherCount;

    @NonNull
    public final TextView txtTypeOfMonths;

    /**
     * Only assigns fields, since every null check has already happened in bind. The argument order
     * must match the call at the end of bind exactly: many parameters share a type, so a swapped
     * pair would still compile but bind the wrong views.
     */
    private FragmentLivelihoodFarmBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatButton btnAdd, @NonNull AppCompatButton btnAddActivity,
            @NonNull AppCompatButton btnNext, @NonNull AppCompatButton btnPrevious,
            @NonNull AppCompatButton btnSave, @NonNull FrameLayout contentContainer,
            @NonNull TextView dividerOne, @NonNull TextView dividerTwo,
            @NonNull EditText edtOtherSpecify, @NonNull EditText edtSupportOther,
            @NonNull FrameLayout layoutActivity, @NonNull FrameLayout layoutActivityType,
            @NonNull ConstraintLayout layoutNext, @NonNull FrameLayout layoutSupportCategory,
            @NonNull FrameLayout layoutTypeOfMonths, @NonNull FrameLayout layoutTypeOfSupport,
            @NonNull LinearLayout linearOtherfarm1, @NonNull LinearLayout linearOtherfarm2,
            @NonNull RecyclerView recyclerActivities, @NonNull RecyclerView recyclerMembers,
            @NonNull Spinner spinnerActivity, @NonNull Spinner spinnerActivityType,
            @NonNull Spinner spinnerCategoryOfSupport, @NonNull Spinner spinnerTypeOfMonths,
            @NonNull Spinner spinnerTypeOfSupport,
            @NonNull LayoutBasicProfileTopNewThemeBinding topBar,
            @NonNull TextView txtActivitiesCount, @NonNull TextView txtOtherCount,
            @NonNull TextView txtTypeOfMonths) {
        this.rootView = rootView;
        this.btnAdd = btnAdd;
        this.btnAddActivity = btnAddActivity;
        this.btnNext = btnNext;
        this.btnPrevious = btnPrevious;
        this.btnSave = btnSave;
        this.contentContainer = contentContainer;
        this.dividerOne = dividerOne;
        this.dividerTwo = dividerTwo;
        this.edtOtherSpecify = edtOtherSpecify;
        this.edtSupportOther = edtSupportOther;
        this.layoutActivity = layoutActivity;
        this.layoutActivityType = layoutActivityType;
        this.layoutNext = layoutNext;
        this.layoutSupportCategory = layoutSupportCategory;
        this.layoutTypeOfMonths = layoutTypeOfMonths;
        this.layoutTypeOfSupport = layoutTypeOfSupport;
        this.linearOtherfarm1 = linearOtherfarm1;
        this.linearOtherfarm2 = linearOtherfarm2;
        this.recyclerActivities = recyclerActivities;
        this.recyclerMembers = recyclerMembers;
        this.spinnerActivity = spinnerActivity;
        this.spinnerActivityType = spinnerActivityType;
        this.spinnerCategoryOfSupport = spinnerCategoryOfSupport;
        this.spinnerTypeOfMonths = spinnerTypeOfMonths;
        this.spinnerTypeOfSupport = spinnerTypeOfSupport;
        this.topBar = topBar;
        this.txtActivitiesCount = txtActivitiesCount;
        this.txtOtherCount = txtOtherCount;
        this.txtTypeOfMonths = txtTypeOfMonths;
    }

    /**
     * Returns the view that was passed to bind, which is the inflated layout root, not the parent
     * given to inflate.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root's layout_ attributes have no parent to produce LayoutParams from,
     * and the result is not attached anywhere.
     */
    @NonNull
    public static FragmentLivelihoodFarmBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLivelihoodFarmBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here so that inflate returns the layout's own root rather
        // than parent. A non-null parent still supplies LayoutParams for that root, and attaching
        // is done by hand below.
        View root = inflater.inflate(R.layout.fragment_livelihood_farm, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so lookups see the same subtree either way.
        return bind(root);
    }

    @NonNull
    public static FragmentLivelihoodFarmBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress. Because it is set before each search, it still
        // names the failed id when control leaves the labeled block.
        int id;
        // Labeled block used as a single exit: any null lookup breaks out to the error path after
        // it and skips construction. Lookups run in a fixed order, so if several ids are absent,
        // only the first one checked is reported; if both btn_add and top_bar are absent, the
        // message names btn_add.
        missingId: {
            id = R.id.btn_add;
            // findChildViewById searches the children of rootView and their descendants. Its
            // result is cast to the variable's type, so a view with this id but a different class
            // fails with ClassCastException rather than yielding null.
            AppCompatButton btnAdd = ViewBindings.findChildViewById(rootView, id);
            if (btnAdd == null) {
                break missingId;
            }

            id = R.id.btn_add_activity;
            AppCompatButton btnAddActivity = ViewBindings.findChildViewById(rootView, id);
            if (btnAddActivity == null) {
                break missingId;
            }

            id = R.id.btn_next;
            AppCompatButton btnNext = ViewBindings.findChildViewById(rootView, id);
            if (btnNext == null) {
                break missingId;
            }

            id = R.id.btn_previous;
            AppCompatButton btnPrevious = ViewBindings.findChildViewById(rootView, id);
            if (btnPrevious == null) {
                break missingId;
            }

            id = R.id.btnSave;
            AppCompatButton btnSave = ViewBindings.findChildViewById(rootView, id);
            if (btnSave == null) {
                break missingId;
            }

            id = R.id.content_container;
            FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
            if (contentContainer == null) {
                break missingId;
            }

            id = R.id.divider_one;
            TextView dividerOne = ViewBindings.findChildViewById(rootView, id);
            if (dividerOne == null) {
                break missingId;
            }

            id = R.id.divider_two;
            TextView dividerTwo = ViewBindings.findChildViewById(rootView, id);
            if (dividerTwo == null) {
                break missingId;
            }

            id = R.id.edtOtherSpecify;
            EditText edtOtherSpecify = ViewBindings.findChildViewById(rootView, id);
            if (edtOtherSpecify == null) {
                break missingId;
            }

            id = R.id.edtSupportOther;
            EditText edtSupportOther = ViewBindings.findChildViewById(rootView, id);
            if (edtSupportOther == null) {
                break missingId;
            }

            id = R.id.layoutActivity;
            FrameLayout layoutActivity = ViewBindings.findChildViewById(rootView, id);
            if (layoutActivity == null) {
                break missingId;
            }

            id = R.id.layoutActivityType;
            FrameLayout layoutActivityType = ViewBindings.findChildViewById(rootView, id);
            if (layoutActivityType == null) {
                break missingId;
            }

            id = R.id.layout_next;
            ConstraintLayout layoutNext = ViewBindings.findChildViewById(rootView, id);
            if (layoutNext == null) {
                break missingId;
            }

            id = R.id.layoutSupportCategory;
            FrameLayout layoutSupportCategory = ViewBindings.findChildViewById(rootView, id);
            if (layoutSupportCategory == null) {
                break missingId;
            }

            id = R.id.layout_typeOfMonths;
            FrameLayout layoutTypeOfMonths = ViewBindings.findChildViewById(rootView, id);
            if (layoutTypeOfMonths == null) {
                break missingId;
            }

            id = R.id.layoutTypeOfSupport;
            FrameLayout layoutTypeOfSupport = ViewBindings.findChildViewById(rootView, id);
            if (layoutTypeOfSupport == null) {
                break missingId;
            }

            id = R.id.linearOtherfarm1;
            LinearLayout linearOtherfarm1 = ViewBindings.findChildViewById(rootView, id);
            if (linearOtherfarm1 == null) {
                break missingId;
            }

            id = R.id.linearOtherfarm2;
            LinearLayout linearOtherfarm2 = ViewBindings.findChildViewById(rootView, id);
            if (linearOtherfarm2 == null) {
                break missingId;
            }

            id = R.id.recycler_activities;
            RecyclerView recyclerActivities = ViewBindings.findChildViewById(rootView, id);
            if (recyclerActivities == null) {
                break missingId;
            }

            id = R.id.recycler_members;
            RecyclerView recyclerMembers = ViewBindings.findChildViewById(rootView, id);
            if (recyclerMembers == null) {
                break missingId;
            }

            id = R.id.spinnerActivity;
            Spinner spinnerActivity = ViewBindings.findChildViewById(rootView, id);
            if (spinnerActivity == null) {
                break missingId;
            }

            id = R.id.spinnerActivityType;
            Spinner spinnerActivityType = ViewBindings.findChildViewById(rootView, id);
            if (spinnerActivityType == null) {
                break missingId;
            }

            id = R.id.spinnerCategoryOfSupport;
            Spinner spinnerCategoryOfSupport = ViewBindings.findChildViewById(rootView, id);
            if (spinnerCategoryOfSupport == null) {
                break missingId;
            }

            id = R.id.spinner_typeOfMonths;
            Spinner spinnerTypeOfMonths = ViewBindings.findChildViewById(rootView, id);
            if (spinnerTypeOfMonths == null) {
                break missingId;
            }

            id = R.id.spinnerTypeOfSupport;
            Spinner spinnerTypeOfSupport = ViewBindings.findChildViewById(rootView, id);
            if (spinnerTypeOfSupport == null) {
                break missingId;
            }

            id = R.id.top_bar;
            // Found as a plain View and then handed to LayoutBasicProfileTopNewThemeBinding.bind,
            // which resolves the top bar's own children. This happens before txtActivitiesCount is
            // checked.
            View topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }
            LayoutBasicProfileTopNewThemeBinding binding_topBar = LayoutBasicProfileTopNewThemeBinding.bind(topBar);

            id = R.id.txtActivitiesCount;
            TextView txtActivitiesCount = ViewBindings.findChildViewById(rootView, id);
            if (txtActivitiesCount == null) {
                break missingId;
            }

            id = R.id.txtOtherCount;
            TextView txtOtherCount = ViewBindings.findChildViewById(rootView, id);
            if (txtOtherCount == null) {
                break missingId;
            }

            id = R.id.txt_typeOfMonths;
            TextView txtTypeOfMonths = ViewBindings.findChildViewById(rootView, id);
            if (txtTypeOfMonths == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded. The cast requires the layout's root
            // element to be a ConstraintLayout; any other root type throws ClassCastException
            // here, after all children have been found.
            return new FragmentLivelihoodFarmBinding((ConstraintLayout) rootView, btnAdd,
                    btnAddActivity, btnNext, btnPrevious, btnSave, contentContainer, dividerOne,
                    dividerTwo, edtOtherSpecify, edtSupportOther, layoutActivity, layoutActivityType,
                    layoutNext, layoutSupportCategory, layoutTypeOfMonths, layoutTypeOfSupport,
                    linearOtherfarm1, linearOtherfarm2, recyclerActivities, recyclerMembers,
                    spinnerActivity, spinnerActivityType, spinnerCategoryOfSupport,
                    spinnerTypeOfMonths, spinnerTypeOfSupport, binding_topBar, txtActivitiesCount,
                    txtOtherCount, txtTypeOfMonths);
        }
        // Converts the numeric id into its full resource name in package:type/entry form, so the
        // message names the view that was missing rather than a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown instead of returning null, so callers never receive a partly bound instance.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
