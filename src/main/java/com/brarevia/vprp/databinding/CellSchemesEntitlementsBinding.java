/*
 * Holds the views of the cell_schemes_entitlements layout: four check boxes, an image view, two
 * nested constraint layouts and two text views under a constraint layout root. inflate loads the
 * layout and calls bind, which looks up each view by ID and passes all of them with the root to
 * the private constructor. Since the constructor is reached only after every lookup succeeds, each
 * public field of an instance is non-null.
 */
package com.brarevia.vprp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarevia.vprp.R;

public final class CellSchemesEntitlementsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox chkScheme;

  @NonNull
  public final CheckBox chkSchemeNew;

  @NonNull
  public final ImageView infoIcon;

  @NonNull
  public final ConstraintLayout layout1;

  @NonNull
  public final CheckBox option1;

  @NonNull
  public final CheckBox option2;

  @NonNull
  public final ConstraintLayout schemeOptions;

  @NonNull
  public final TextView txtScheme;

  @NonNull
  public final TextView txtSlNo;

  private CellSchemesEntitlementsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox chkScheme, @NonNull CheckBox chkSchemeNew, @NonNull ImageView infoIcon,
      @NonNull ConstraintLayout layout1, @NonNull CheckBox option1, @NonNull CheckBox option2,
      @NonNull ConstraintLayout schemeOptions, @NonNull TextView txtScheme,
      @NonNull TextView txtSlNo) {
    this.rootView = rootView;
    this.chkScheme = chkScheme;
    this.chkSchemeNew = chkSchemeNew;
    this.infoIcon = infoIcon;
    this.layout1 = layout1;
    this.option1 = option1;
    this.option2 = option2;
    this.schemeOptions = schemeOptions;
    this.txtScheme = txtScheme;
    this.txtSlNo = txtSlNo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellSchemesEntitlementsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout_ attributes get no container to resolve against until
    // the view is added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellSchemesEntitlementsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the layout's own root, which bind expects; any attaching
    // happens in the separate step below.
    View root = inflater.inflate(R.layout.cell_schemes_entitlements, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellSchemesEntitlementsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first miss. If chkScheme and chkSchemeNew
      // are found but infoIcon is not, id is left at R.id.infoIcon and the later six views are
      // never searched.
      id = R.id.chkScheme;
      CheckBox chkScheme = ViewBindings.findChildViewById(rootView, id);
      if (chkScheme == null) {
        break missingId;
      }

      id = R.id.chkSchemeNew;
      CheckBox chkSchemeNew = ViewBindings.findChildViewById(rootView, id);
      if (chkSchemeNew == null) {
        break missingId;
      }

      id = R.id.infoIcon;
      ImageView infoIcon = ViewBindings.findChildViewById(rootView, id);
      if (infoIcon == null) {
        break missingId;
      }

      id = R.id.layout1;
      ConstraintLayout layout1 = ViewBindings.findChildViewById(rootView, id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.option1;
      CheckBox option1 = ViewBindings.findChildViewById(rootView, id);
      if (option1 == null) {
        break missingId;
      }

      id = R.id.option2;
      CheckBox option2 = ViewBindings.findChildViewById(rootView, id);
      if (option2 == null) {
        break missingId;
      }

      id = R.id.schemeOptions;
      ConstraintLayout schemeOptions = ViewBindings.findChildViewById(rootView, id);
      if (schemeOptions == null) {
        break missingId;
      }

      id = R.id.txtScheme;
      TextView txtScheme = ViewBindings.findChildViewById(rootView, id);
      if (txtScheme == null) {
        break missingId;
      }

      id = R.id.txtSlNo;
      TextView txtSlNo = ViewBindings.findChildViewById(rootView, id);
      if (txtSlNo == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so binding a view of any other type throws
      // ClassCastException here even when every child was found.
      return new CellSchemesEntitlementsBinding((ConstraintLayout) rootView, chkScheme, chkSchemeNew,
          infoIcon, layout1, option1, option2, schemeOptions, txtScheme, txtSlNo);
    }
    // getResourceName converts the failing ID into its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
