/*
 * Wraps the custom_rank_vo layout, whose CardView root contains an ImageView, an AppCompatButton,
 * an EditText and an AppCompatTextView. inflate creates the tree, and bind resolves btnCancel,
 * btnUpdate, edtRank and tvAddRank by id in that order. If one is not found, bind throws a
 * NullPointerException with that view's resource name. cvOptions is not looked up; it is the root
 * itself, so getRoot and cvOptions return the same object.
 */
package com.brarevia.vprp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarevia.vprp.R;

public final class CustomRankVoBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView btnCancel;

  @NonNull
  public final AppCompatButton btnUpdate;

  /**
   * Same object as rootView; it is a separate public field but adds no second view.
   */
  @NonNull
  public final CardView cvOptions;

  @NonNull
  public final EditText edtRank;

  @NonNull
  public final AppCompatTextView tvAddRank;

  private CustomRankVoBinding(@NonNull CardView rootView, @NonNull ImageView btnCancel,
      @NonNull AppCompatButton btnUpdate, @NonNull CardView cvOptions, @NonNull EditText edtRank,
      @NonNull AppCompatTextView tvAddRank) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnUpdate = btnUpdate;
    this.cvOptions = cvOptions;
    this.edtRank = edtRank;
    this.tvAddRank = tvAddRank;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomRankVoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root is returned detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomRankVoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeps attachToRoot false so that the returned view is the CardView root. The manual addView
    // afterwards attaches it only when asked.
    View root = inflater.inflate(R.layout.custom_rank_vo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomRankVoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      ImageView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_update;
      AppCompatButton btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      // The root is cast here, between two lookups, but this step never breaks out of the block. A
      // non-CardView root throws ClassCastException instead of the missing-view exception.
      CardView cvOptions = (CardView) rootView;

      id = R.id.edt_rank;
      EditText edtRank = ViewBindings.findChildViewById(rootView, id);
      if (edtRank == null) {
        break missingId;
      }

      id = R.id.tv_addRank;
      AppCompatTextView tvAddRank = ViewBindings.findChildViewById(rootView, id);
      if (tvAddRank == null) {
        break missingId;
      }

      // Both CardView arguments are the same rootView, so the constructor stores one view twice.
      return new CustomRankVoBinding((CardView) rootView, btnCancel, btnUpdate, cvOptions, edtRank,
          tvAddRank);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: a layout lacking tv_addRank passes the first three lookups and ends here with id
    // equal to R.id.tv_addRank, so the message ends with that name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
