/*
 * Inflates one layout resource, finds each of its required child views by ID, and exposes them as
 * final public fields so callers can reach them without repeated lookups. Control flows from
 * either inflate overload into bind, which checks every ID in a fixed order and builds an instance
 * only when all of them resolve. If any lookup fails, bind throws instead of returning, so a
 * caller either gets a fully populated binding or an exception naming the first absent ID.
 * Instances hold no state beyond these references and the root view.
 */
package com.brarevia.vprp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarevia.vprp.R;

/**
 * Immutable after construction: every field is final and set once by the private constructor, so
 * the references stay tied to the root view passed to bind.
 */
public final class FragmentEntitlementVoPmaygBinding implements ViewBinding {
    /**
     * The same View object that was given to bind, cast to ConstraintLayout; it is kept private
     * and exposed only through getRoot.
     */
    private final ConstraintLayout rootView;

    /**
     * Typed as TextView even though the name suggests a button, so callers only get TextView
     * methods unless they cast.
     */
    public final TextView btnAddNonShg;

    public final AppCompatButton btnSave;

    public final AppCompatButton btnUpdate;

    public final CheckBox checkboxDocCheck;

    public final FrameLayout clickableOverlay;

    public final LinearLayout docLay;

    public final EditText edtHead;

    public final EditText edtMember;

    public final EditText edtNumber;

    public final EditText edtWardName;

    public final ConstraintLayout layoutNonShg;

    public final ConstraintLayout linearbasicprofile;

    public final ImageView personIcon;

    /**
     * A plain reference with no adapter or layout manager set here; whoever uses this binding must
     * configure the RecyclerView before it shows items.
     */
    public final RecyclerView recyclerDialogDocChecklist;

    public final TextView requiredSignHoh;

    public final TextView requiredSignMem;

    public final TextView requiredSignWname;

    public final TextView requiredSignWno;

    public final NestedScrollView scroll;

    public final AppCompatTextView tvHohTitle;

    public final AppCompatTextView tvMemberName;

    public final AppCompatTextView tvWardNameTitle;

    public final AppCompatTextView tvWardNoTitle;

    public final TextView txtDocCheck;

    /**
     * Private, so bind is the only way to create an instance, and bind calls it only after every
     * lookup returned non-null. That makes every field non-null for any instance a caller holds.
     */
    private FragmentEntitlementVoPmaygBinding(ConstraintLayout rootView, TextView btnAddNonShg,
            AppCompatButton btnSave, AppCompatButton btnUpdate, CheckBox checkboxDocCheck,
            FrameLayout clickableOverlay, LinearLayout docLay, EditText edtHead,
            EditText edtMember, EditText edtNumber, EditText edtWardName, ConstraintLayout layoutNonShg,
            ConstraintLayout linearbasicprofile, ImageView personIcon,
            RecyclerView recyclerDialogDocChecklist, TextView requiredSignHoh,
            TextView requiredSignMem, TextView requiredSignWname, TextView requiredSignWno,
            NestedScrollView scroll, AppCompatTextView tvHohTitle, AppCompatTextView tvMemberName,
            AppCompatTextView tvWardNameTitle, AppCompatTextView tvWardNoTitle,
            TextView txtDocCheck) {
        this.rootView = rootView;
        this.btnAddNonShg = btnAddNonShg;
        this.btnSave = btnSave;
        this.btnUpdate = btnUpdate;
        this.checkboxDocCheck = checkboxDocCheck;
        this.clickableOverlay = clickableOverlay;
        this.docLay = docLay;
        this.edtHead = edtHead;
        this.edtMember = edtMember;
        this.edtNumber = edtNumber;
        this.edtWardName = edtWardName;
        this.layoutNonShg = layoutNonShg;
        this.linearbasicprofile = linearbasicprofile;
        this.personIcon = personIcon;
        this.recyclerDialogDocChecklist = recyclerDialogDocChecklist;
        this.requiredSignHoh = requiredSignHoh;
        this.requiredSignMem = requiredSignMem;
        this.requiredSignWname = requiredSignWname;
        this.requiredSignWno = requiredSignWno;
        this.scroll = scroll;
        this.tvHohTitle = tvHohTitle;
        this.tvMemberName = tvMemberName;
        this.tvWardNameTitle = tvWardNameTitle;
        this.tvWardNoTitle = tvWardNoTitle;
        this.txtDocCheck = txtDocCheck;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and false, so the inflated root is detached and its layout params are
     * not generated from any parent.
     */
    public static FragmentEntitlementVoPmaygBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because parent.addView would otherwise
     * throw a NullPointerException after inflation.
     */
    public static FragmentEntitlementVoPmaygBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach set to false, even when attachToParent is true. Passing
        // parent still lets the inflater build layout params that match the parent type, and bind
        // then receives the layout's own root rather than the parent.
        View root = inflater.inflate(R.layout.fragment_entitlement_vo_pmayg, parent, false);
        // The root is attached manually here instead of by the inflater, so the value handed to
        // bind is the same in both cases.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any already-inflated view, not only on one from inflate. rootView must be a
     * ConstraintLayout, or the cast at the return throws ClassCastException after all lookups have
     * succeeded.
     */
    public static FragmentEntitlementVoPmaygBinding bind(View rootView) {
        // Updated before each lookup, so after a break it still holds the ID that could not be
        // found.
        int id;
        // Labelled block: a break jumps straight past the return to the error path, so the throw
        // below runs only when a lookup has failed.
        missingId: {
            // findChildViewById searches the views under rootView, and the result is assigned to
            // the declared type without an explicit cast.
            id = R.id.btn_add_non_shg;
            TextView btnAddNonShg = ViewBindings.findChildViewById(rootView, id);
            if (btnAddNonShg == null) {
                break missingId;
            }

            id = R.id.btn_save;
            AppCompatButton btnSave = ViewBindings.findChildViewById(rootView, id);
            if (btnSave == null) {
                break missingId;
            }

            id = R.id.btn_update;
            AppCompatButton btnUpdate = ViewBindings.findChildViewById(rootView, id);
            if (btnUpdate == null) {
                break missingId;
            }

            // Example: if the layout lacks checkbox_docCheck, the first three lookups succeed, id
            // is left as R.id.checkbox_docCheck, and the exception message ends in that entry's
            // full resource name.
            id = R.id.checkbox_docCheck;
            CheckBox checkboxDocCheck = ViewBindings.findChildViewById(rootView, id);
            if (checkboxDocCheck == null) {
                break missingId;
            }

            id = R.id.clickableOverlay;
            FrameLayout clickableOverlay = ViewBindings.findChildViewById(rootView, id);
            if (clickableOverlay == null) {
                break missingId;
            }

            id = R.id.doc_lay;
            LinearLayout docLay = ViewBindings.findChildViewById(rootView, id);
            if (docLay == null) {
                break missingId;
            }

            id = R.id.edt_head;
            EditText edtHead = ViewBindings.findChildViewById(rootView, id);
            if (edtHead == null) {
                break missingId;
            }

            id = R.id.edt_member;
            EditText edtMember = ViewBindings.findChildViewById(rootView, id);
            if (edtMember == null) {
                break missingId;
            }

            id = R.id.edt_number;
            EditText edtNumber = ViewBindings.findChildViewById(rootView, id);
            if (edtNumber == null) {
                break missingId;
            }

            id = R.id.edt_ward_name;
            EditText edtWardName = ViewBindings.findChildViewById(rootView, id);
            if (edtWardName == null) {
                break missingId;
            }

            id = R.id.layout_non_shg;
            ConstraintLayout layoutNonShg = ViewBindings.findChildViewById(rootView, id);
            if (layoutNonShg == null) {
                break missingId;
            }

            id = R.id.linearbasicprofile;
            ConstraintLayout linearbasicprofile = ViewBindings.findChildViewById(rootView, id);
            if (linearbasicprofile == null) {
                break missingId;
            }

            id = R.id.person_icon;
            ImageView personIcon = ViewBindings.findChildViewById(rootView, id);
            if (personIcon == null) {
                break missingId;
            }

            // The resource entry name mixes underscores and camel case, while the field uses plain
            // camel case. Renaming the layout ID requires changing this lookup.
            id = R.id.recycler_dialog_docChecklist;
            RecyclerView recyclerDialogDocChecklist = ViewBindings.findChildViewById(rootView, id);
            if (recyclerDialogDocChecklist == null) {
                break missingId;
            }

            id = R.id.required_sign_hoh;
            TextView requiredSignHoh = ViewBindings.findChildViewById(rootView, id);
            if (requiredSignHoh == null) {
                break missingId;
            }

            id = R.id.required_sign_mem;
            TextView requiredSignMem = ViewBindings.findChildViewById(rootView, id);
            if (requiredSignMem == null) {
                break missingId;
            }

            id = R.id.required_sign_wname;
            TextView requiredSignWname = ViewBindings.findChildViewById(rootView, id);
            if (requiredSignWname == null) {
                break missingId;
            }

            id = R.id.required_sign_wno;
            TextView requiredSignWno = ViewBindings.findChildViewById(rootView, id);
            if (requiredSignWno == null) {
                break missingId;
            }

            id = R.id.scroll;
            NestedScrollView scroll = ViewBindings.findChildViewById(rootView, id);
            if (scroll == null) {
                break missingId;
            }

            id = R.id.tv_hoh_title;
            AppCompatTextView tvHohTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvHohTitle == null) {
                break missingId;
            }

            id = R.id.tv_memberName;
            AppCompatTextView tvMemberName = ViewBindings.findChildViewById(rootView, id);
            if (tvMemberName == null) {
                break missingId;
            }

            id = R.id.tv_wardName_title;
            AppCompatTextView tvWardNameTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvWardNameTitle == null) {
                break missingId;
            }

            id = R.id.tv_wardNo_title;
            AppCompatTextView tvWardNoTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvWardNoTitle == null) {
                break missingId;
            }

            id = R.id.txt_docCheck;
            TextView txtDocCheck = ViewBindings.findChildViewById(rootView, id);
            if (txtDocCheck == null) {
                break missingId;
            }

            // Reached only when all the locals are non-null. Their order must match the
            // constructor parameter order, or two same-typed views such as the EditTexts could end
            // up in each other's fields.
            return new FragmentEntitlementVoPmaygBinding((ConstraintLayout) rootView, btnAddNonShg,
                    btnSave, btnUpdate, checkboxDocCheck, clickableOverlay, docLay, edtHead, edtMember,
                    edtNumber, edtWardName, layoutNonShg, linearbasicprofile, personIcon,
                    recyclerDialogDocChecklist, requiredSignHoh, requiredSignMem, requiredSignWname,
                    requiredSignWno, scroll, tvHohTitle, tvMemberName, tvWardNameTitle, tvWardNoTitle,
                    txtDocCheck);
        }
        // Turns the numeric ID into its readable package:type/entry name, so the message shows
        // which view is missing instead of a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown instead of returning null, so a layout that no longer matches this binding fails
        // as soon as it is bound.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
