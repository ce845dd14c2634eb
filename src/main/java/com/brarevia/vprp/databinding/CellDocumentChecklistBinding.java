/*
 * Gives typed access to the cell_document_checklist layout, whose root is a LinearLayout rather
 * than a ConstraintLayout, holding a nested LinearLayout, three RadioButtons and a TextView.
 * inflate creates the views and hands the root to bind. bind resolves the five children by id and
 * throws if any is absent, so a returned binding always has every field set.
 */
package com.brarevia.vprp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarevia.vprp.R;

public final class CellDocumentChecklistBinding implements ViewBinding {
  /**
   * Typed as LinearLayout to match the layout's top view, and getRoot returns it with that
   * narrower type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layout;

  /**
   * This class sets no listeners or checked state on the three RadioButtons. Any mutual exclusion
   * between them comes from how the layout arranges them, not from this code.
   */
  @NonNull
  public final RadioButton radioHelpRequired;

  @NonNull
  public final RadioButton radioNoRc;

  @NonNull
  public final RadioButton radioYesRc;

  @NonNull
  public final TextView txtDocName;

  private CellDocumentChecklistBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layout,
      @NonNull RadioButton radioHelpRequired, @NonNull RadioButton radioNoRc,
      @NonNull RadioButton radioYesRc, @NonNull TextView txtDocName) {
    this.rootView = rootView;
    this.layout = layout;
    this.radioHelpRequired = radioHelpRequired;
    this.radioNoRc = radioNoRc;
    this.radioYesRc = radioYesRc;
    this.txtDocName = txtDocName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellDocumentChecklistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, the parent must be non-null, since addView is called on it after
   * inflation. When it is false, the parent is used only for the root's layout params.
   */
  @NonNull
  public static CellDocumentChecklistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_document_checklist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellDocumentChecklistBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    // Order of checks: layout, radio_helpRequired, radio_no_rc, radio_yes_rc, txt_docName. The
    // first id that is not found stays in id and is the one named in the exception.
    missingId: {
      id = R.id.layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.radio_helpRequired;
      RadioButton radioHelpRequired = ViewBindings.findChildViewById(rootView, id);
      if (radioHelpRequired == null) {
        break missingId;
      }

      id = R.id.radio_no_rc;
      RadioButton radioNoRc = ViewBindings.findChildViewById(rootView, id);
      if (radioNoRc == null) {
        break missingId;
      }

      id = R.id.radio_yes_rc;
      RadioButton radioYesRc = ViewBindings.findChildViewById(rootView, id);
      if (radioYesRc == null) {
        break missingId;
      }

      id = R.id.txt_docName;
      TextView txtDocName = ViewBindings.findChildViewById(rootView, id);
      if (txtDocName == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout here, so a layout with a different top view type throws
      // ClassCastException after all five children have been found.
      return new CellDocumentChecklistBinding((LinearLayout) rootView, layout, radioHelpRequired,
          radioNoRc, radioYesRc, txtDocName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
