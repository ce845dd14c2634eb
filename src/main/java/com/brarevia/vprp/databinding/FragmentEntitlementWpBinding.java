/*
 * Binds the fragment_entitlement_wp layout to typed fields, so callers can reach its buttons, text
 * inputs, radio choices, document checklist list and two included header layouts without repeated
 * id lookups. Callers either use one of the two inflate methods, which both end in bind, or pass
 * an already inflated view straight to bind. bind resolves each required id under the root in a
 * fixed sequence and wraps the two included headers in their own binding objects. It then hands
 * everything to the private constructor, so an instance exists only when every view was found. A
 * missing id stops the sequence at once and raises a NullPointerException that names that
 * resource.
 */
package com.brarevia.vprp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarevia.vprp.R;

public final class FragmentEntitlementWpBinding implements ViewBinding {
    /**
     * Held privately and exposed only through getRoot. bind casts the incoming view to
     * ConstraintLayout, so this is always the layout's own root and never a parent container.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatButton btnAddRequest;

    @NonNull
    public final AppCompatButton btnSave;

    @NonNull
    public final AppCompatButton btnSubmit;

    @NonNull
    public final AppCompatButton btnUpdate;

    @NonNull
    public final CheckBox checkboxDocCheck;

    @NonNull
    public final ConstraintLayout clBottomLayout;

    /**
     * Although named divider, bind reads it as a TextView. The view under that id must be a
     * TextView or a subclass, or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final TextView divider;

    @NonNull
    public final EditText edtAge;

    @NonNull
    public final EditText edtBeneficiary;

    /**
     * Typed as TextView, unlike the other edt fields, so it cannot be read as an EditText without
     * a cast.
     */
    @NonNull
    public final TextView edtBeneficiaryLabl;

    @NonNull
    public final EditText edtHead;

    @NonNull
    public final EditText edtMember;

    @NonNull
    public final EditText edtName;

    @NonNull
    public final EditText edtNameOfShg;

    @NonNull
    public final EditText edtNumber;

    @NonNull
    public final RadioButton radioBeneficiary;

    @NonNull
    public final RadioGroup radioGroupSelfBeneficiary;

    @NonNull
    public final RadioButton radioNoBankAcc;

    @NonNull
    public final RadioButton radioNoDoc;

    @NonNull
    public final RadioButton radioSelf;

    @NonNull
    public final RadioButton radioYesBankAcc;

    @NonNull
    public final RadioButton radioYesDoc;

    @NonNull
    public final RecyclerView recyclerDialogDocChecklist;

    @NonNull
    public final NestedScrollView scroll;

    /**
     * Binding for the included header found at R.id.top_back_bar. Its child views are reached
     * through this object, not through fields of this class.
     */
    @NonNull
    public final LayoutVoTopDetailsBinding topBackBar;

    /**
     * Second included header, found at R.id.top_bar and wrapped the same way as topBackBar but
     * with a different binding class.
     */
    @NonNull
    public final LayoutBasicProfileTopNewThemeBinding topBar;

    @NonNull
    public final TextView txtDocCheck;

    @NonNull
    public final TextView txtSchemeTitle;

    /**
     * Private, so instances come only from bind, which has already rejected every null before
     * calling it.
     */
    private FragmentEntitlementWpBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatButton btnAddRequest, @NonNull AppCompatButton btnSave,
            @NonNull AppCompatButton btnSubmit, @NonNull AppCompatButton btnUpdate,
            @NonNull CheckBox checkboxDocCheck, @NonNull ConstraintLayout clBottomLayout,
            @NonNull TextView divider, @NonNull EditText edtAge, @NonNull EditText edtBeneficiary,
            @NonNull TextView edtBeneficiaryLabl, @NonNull EditText edtHead,
            @NonNull EditText edtMember, @NonNull EditText edtName, @NonNull EditText edtNameOfShg,
            @NonNull EditText edtNumber, @NonNull RadioButton radioBeneficiary,
            @NonNull RadioGroup radioGroupSelfBeneficiary, @NonNull RadioButton radioNoBankAcc,
            @NonNull RadioButton radioNoDoc, @NonNull RadioButton radioSelf,
            @NonNull RadioButton radioYesBankAcc, @NonNull RadioButton radioYesDoc,
            @NonNull RecyclerView recyclerDialogDocChecklist, @NonNull NestedScrollView scroll,
            @NonNull LayoutVoTopDetailsBinding topBackBar,
            @NonNull LayoutBasicProfileTopNewThemeBinding topBar, @NonNull TextView txtDocCheck,
            @NonNull TextView txtSchemeTitle) {
        this.rootView = rootView;
        this.btnAddRequest = btnAddRequest;
        this.btnSave = btnSave;
        this.btnSubmit = btnSubmit;
        this.btnUpdate = btnUpdate;
        this.checkboxDocCheck = checkboxDocCheck;
        this.clBottomLayout = clBottomLayout;
        this.divider = divider;
        this.edtAge = edtAge;
        this.edtBeneficiary = edtBeneficiary;
        this.edtBeneficiaryLabl = edtBeneficiaryLabl;
        this.edtHead = edtHead;
        this.edtMember = edtMember;
        this.edtName = edtName;
        this.edtNameOfShg = edtNameOfShg;
        this.edtNumber = edtNumber;
        this.radioBeneficiary = radioBeneficiary;
        this.radioGroupSelfBeneficiary = radioGroupSelfBeneficiary;
        this.radioNoBankAcc = radioNoBankAcc;
        this.radioNoDoc = radioNoDoc;
        this.radioSelf = radioSelf;
        this.radioYesBankAcc = radioYesBankAcc;
        this.radioYesDoc = radioYesDoc;
        this.recyclerDialogDocChecklist = recyclerDialogDocChecklist;
        this.scroll = scroll;
        this.topBackBar = topBackBar;
        this.topBar = topBar;
        this.txtDocCheck = txtDocCheck;
        this.txtSchemeTitle = txtSchemeTitle;
    }

    /**
     * Returns the exact view that was given to bind, for callers to return or attach as their
     * content.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for the three-argument form with no parent. The root's layout parameters from the
     * XML then have no container to be resolved against, and the view stays detached.
     */
    @NonNull
    public static FragmentEntitlementWpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Always inflates with attachToRoot false and adds the view afterwards. Inflating with
     * attachment would return the parent, and bind must receive the layout's own root.
     */
    @NonNull
    public static FragmentEntitlementWpBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_entitlement_wp, parent, false);
        // If the flag is true and parent is null, parent.addView throws NullPointerException, so
        // pass false when no parent is given.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Resolves every required child in a fixed sequence and builds the binding only if all are
     * present. When several views are absent, this sequence decides which id gets reported.
     */
    @NonNull
    public static FragmentEntitlementWpBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // Each null check breaks out of this labeled block, skipping the return. Control falls
        // through to the error path with id still set to the lookup that failed.
        missingId: {
            id = R.id.btn_addRequest;
            // findChildViewById searches the views beneath rootView. The returned type is inferred
            // from the local variable, so a view of the wrong class fails here with
            // ClassCastException instead of returning null.
            AppCompatButton btnAddRequest = ViewBindings.findChildViewById(rootView, id);
            if (btnAddRequest == null) {
                break missingId;
            }

            // Example: if btn_addRequest exists but btn_save does not, the break fires with id
            // equal to R.id.btn_save, and none of the later lookups run.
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

            id = R.id.btn_update;
            AppCompatButton btnUpdate = ViewBindings.findChildViewById(rootView, id);
            if (btnUpdate == null) {
                break missingId;
            }

            id = R.id.checkbox_docCheck;
            CheckBox checkboxDocCheck = ViewBindings.findChildViewById(rootView, id);
            if (checkboxDocCheck == null) {
                break missingId;
            }

            id = R.id.cl_bottom_layout;
            ConstraintLayout clBottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (clBottomLayout == null) {
                break missingId;
            }

            id = R.id.divider;
            TextView divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.edt_age;
            EditText edtAge = ViewBindings.findChildViewById(rootView, id);
            if (edtAge == null) {
                break missingId;
            }

            id = R.id.edt_beneficiary;
            EditText edtBeneficiary = ViewBindings.findChildViewById(rootView, id);
            if (edtBeneficiary == null) {
                break missingId;
            }

            id = R.id.edt_beneficiary_labl;
            TextView edtBeneficiaryLabl = ViewBindings.findChildViewById(rootView, id);
            if (edtBeneficiaryLabl == null) {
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

            id = R.id.edt_name;
            EditText edtName = ViewBindings.findChildViewById(rootView, id);
            if (edtName == null) {
                break missingId;
            }

            id = R.id.edt_nameOfShg;
            EditText edtNameOfShg = ViewBindings.findChildViewById(rootView, id);
            if (edtNameOfShg == null) {
                break missingId;
            }

            id = R.id.edt_number;
            EditText edtNumber = ViewBindings.findChildViewById(rootView, id);
            if (edtNumber == null) {
                break missingId;
            }

            id = R.id.radio_beneficiary;
            RadioButton radioBeneficiary = ViewBindings.findChildViewById(rootView, id);
            if (radioBeneficiary == null) {
                break missingId;
            }

            id = R.id.radioGroupSelfBeneficiary;
            RadioGroup radioGroupSelfBeneficiary = ViewBindings.findChildViewById(rootView, id);
            if (radioGroupSelfBeneficiary == null) {
                break missingId;
            }

            id = R.id.radio_noBankAcc;
            RadioButton radioNoBankAcc = ViewBindings.findChildViewById(rootView, id);
            if (radioNoBankAcc == null) {
                break missingId;
            }

            id = R.id.radio_noDoc;
            RadioButton radioNoDoc = ViewBindings.findChildViewById(rootView, id);
            if (radioNoDoc == null) {
                break missingId;
            }

            id = R.id.radio_self;
            RadioButton radioSelf = ViewBindings.findChildViewById(rootView, id);
            if (radioSelf == null) {
                break missingId;
            }

            id = R.id.radio_yesBankAcc;
            RadioButton radioYesBankAcc = ViewBindings.findChildViewById(rootView, id);
            if (radioYesBankAcc == null) {
                break missingId;
            }

            id = R.id.radio_yesDoc;
            RadioButton radioYesDoc = ViewBindings.findChildViewById(rootView, id);
            if (radioYesDoc == null) {
                break missingId;
            }

            id = R.id.recycler_dialog_docChecklist;
            RecyclerView recyclerDialogDocChecklist = ViewBindings.findChildViewById(rootView, id);
            if (recyclerDialogDocChecklist == null) {
                break missingId;
            }

            id = R.id.scroll;
            NestedScrollView scroll = ViewBindings.findChildViewById(rootView, id);
            if (scroll == null) {
                break missingId;
            }

            id = R.id.top_back_bar;
            // Read as a plain View because only the included layout's root is needed here; the
            // nested binding below resolves its own children.
            View topBackBar = ViewBindings.findChildViewById(rootView, id);
            if (topBackBar == null) {
                break missingId;
            }
            // The included header is wrapped before the next lookup, and the constructor receives
            // this wrapper rather than the raw view.
            LayoutVoTopDetailsBinding binding_topBackBar = LayoutVoTopDetailsBinding.bind(topBackBar);

            id = R.id.top_bar;
            View topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }
            // Same pattern for the second header; both wrappers must exist before the constructor
            // call.
            LayoutBasicProfileTopNewThemeBinding binding_topBar = LayoutBasicProfileTopNewThemeBinding.bind(topBar);

            id = R.id.txt_docCheck;
            TextView txtDocCheck = ViewBindings.findChildViewById(rootView, id);
            if (txtDocCheck == null) {
                break missingId;
            }

            id = R.id.txt_scheme_title;
            TextView txtSchemeTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtSchemeTitle == null) {
                break missingId;
            }

            // Reached only when all lookups succeed. The cast to ConstraintLayout throws
            // ClassCastException if the root passed in is some other view type, even though every
            // child was found.
            return new FragmentEntitlementWpBinding((ConstraintLayout) rootView, btnAddRequest,
                    btnSave, btnSubmit, btnUpdate, checkboxDocCheck, clBottomLayout, divider,
                    edtAge, edtBeneficiary, edtBeneficiaryLabl, edtHead, edtMember, edtName,
                    edtNameOfShg, edtNumber, radioBeneficiary, radioGroupSelfBeneficiary,
                    radioNoBankAcc, radioNoDoc, radioSelf, radioYesBankAcc, radioYesDoc,
                    recyclerDialogDocChecklist, scroll, binding_topBackBar, binding_topBar,
                    txtDocCheck, txtSchemeTitle);
        }
        // Reached only through a break. getResourceName converts the numeric id to its
        // package:type/name form, so a missing btn_save gives a message ending in id/btn_save.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
