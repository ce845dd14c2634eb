/*
 * Gives typed access to the views of the entitlement plans dropdown dialog: a heading, recycler1,
 * three spinners, three text views, benlist, and cancel and done buttons. Inflating through either
 * overload and binding an existing view both lead to bind. bind resolves all eleven child views by
 * ID in a fixed order and constructs the binding only when every one is found. A missing view ends
 * in a NullPointerException naming its resource, so a layout change that drops or renames an ID
 * shows up at bind time rather than on first use of the field.
 */
package com.brarevia.vprp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarevia.vprp.R;

public final class EntitlementPlansDropdownDialogBinding implements ViewBinding {
  /**
   * Set from bind's argument after the cast to LinearLayout; it is the view getRoot returns and
   * the one every child was searched under.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout benlist;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnDoneFinance;

  @NonNull
  public final AppCompatTextView dialogHeading;

  @NonNull
  public final RecyclerView recycler1;

  @NonNull
  public final Spinner spinnerAccessed;

  @NonNull
  public final Spinner spinnerEligible;

  @NonNull
  public final Spinner spinnerSelf;

  @NonNull
  public final TextView txtMembersAccessed;

  @NonNull
  public final TextView txtMembersEligible;

  @NonNull
  public final TextView txtSelfDP;

  private EntitlementPlansDropdownDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout benlist, @NonNull AppCompatButton btnCancel,
      @NonNull AppCompatButton btnDoneFinance, @NonNull AppCompatTextView dialogHeading,
      @NonNull RecyclerView recycler1, @NonNull Spinner spinnerAccessed,
      @NonNull Spinner spinnerEligible, @NonNull Spinner spinnerSelf,
      @NonNull TextView txtMembersAccessed, @NonNull TextView txtMembersEligible,
      @NonNull TextView txtSelfDP) {
    this.rootView = rootView;
    this.benlist = benlist;
    this.btnCancel = btnCancel;
    this.btnDoneFinance = btnDoneFinance;
    this.dialogHeading = dialogHeading;
    this.recycler1 = recycler1;
    this.spinnerAccessed = spinnerAccessed;
    this.spinnerEligible = spinnerEligible;
    this.spinnerSelf = spinnerSelf;
    this.txtMembersAccessed = txtMembersAccessed;
    this.txtMembersEligible = txtMembersEligible;
    this.txtSelfDP = txtSelfDP;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EntitlementPlansDropdownDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToParent false, the view is inflated on its own, and the caller
    // must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EntitlementPlansDropdownDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; attaching is done afterwards with addView. This keeps the
    // value passed to bind the layout's own root, whereas inflating with attach set to true would
    // return the parent instead.
    View root = inflater.inflate(R.layout.entitlement_plans_dropdown_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EntitlementPlansDropdownDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in declaration order, and the first one that returns null breaks out with id
    // still holding that view's ID. Only the first absent view is reported, even if several are
    // missing. For example, with spinnerEligible absent, benlist through spinnerAccessed succeed,
    // the seventh lookup fails, and the message names spinnerEligible's resource.
    missingId: {
      id = R.id.benlist;
      LinearLayout benlist = ViewBindings.findChildViewById(rootView, id);
      if (benlist == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_done_finance;
      AppCompatButton btnDoneFinance = ViewBindings.findChildViewById(rootView, id);
      if (btnDoneFinance == null) {
        break missingId;
      }

      id = R.id.dialog_heading;
      AppCompatTextView dialogHeading = ViewBindings.findChildViewById(rootView, id);
      if (dialogHeading == null) {
        break missingId;
      }

      id = R.id.recycler1;
      RecyclerView recycler1 = ViewBindings.findChildViewById(rootView, id);
      if (recycler1 == null) {
        break missingId;
      }

      id = R.id.spinnerAccessed;
      Spinner spinnerAccessed = ViewBindings.findChildViewById(rootView, id);
      if (spinnerAccessed == null) {
        break missingId;
      }

      id = R.id.spinnerEligible;
      Spinner spinnerEligible = ViewBindings.findChildViewById(rootView, id);
      if (spinnerEligible == null) {
        break missingId;
      }

      id = R.id.spinnerSelf;
      Spinner spinnerSelf = ViewBindings.findChildViewById(rootView, id);
      if (spinnerSelf == null) {
        break missingId;
      }

      id = R.id.txtMembersAccessed;
      TextView txtMembersAccessed = ViewBindings.findChildViewById(rootView, id);
      if (txtMembersAccessed == null) {
        break missingId;
      }

      id = R.id.txtMembersEligible;
      TextView txtMembersEligible = ViewBindings.findChildViewById(rootView, id);
      if (txtMembersEligible == null) {
        break missingId;
      }

      id = R.id.txtSelfDP;
      TextView txtSelfDP = ViewBindings.findChildViewById(rootView, id);
      if (txtSelfDP == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed; the cast throws ClassCastException if the
      // layout root is not a LinearLayout.
      return new EntitlementPlansDropdownDialogBinding((LinearLayout) rootView, benlist, btnCancel,
          btnDoneFinance, dialogHeading, recycler1, spinnerAccessed, spinnerEligible, spinnerSelf,
          txtMembersAccessed, txtMembersEligible, txtSelfDP);
    }
    // Turns the numeric id into its package:type/entry resource name, so the message names the
    // view rather than showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
