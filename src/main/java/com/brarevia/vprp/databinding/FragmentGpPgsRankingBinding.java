/*
 * Binds the fragment_gp_pgs_ranking layout, giving direct access to two buttons, a RecyclerView
 * and a title TextView under a LinearLayout root. Calls flow from inflate to bind to the private
 * constructor. bind checks all four views before building, so each field of a returned binding is
 * non-null and fixed for the life of the object.
 */
package com.brarevia.vprp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarevia.vprp.R;

public final class FragmentGpPgsRankingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnSave;

  @NonNull
  public final AppCompatButton btnSubmit;

  @NonNull
  public final RecyclerView recyclerPgdJobcard;

  @NonNull
  public final TextView txtSchemeTitle;

  /**
   * The arguments arrive by position from the single call in bind, so the order in that call must
   * follow this parameter list.
   */
  private FragmentGpPgsRankingBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnSave, @NonNull AppCompatButton btnSubmit,
      @NonNull RecyclerView recyclerPgdJobcard, @NonNull TextView txtSchemeTitle) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.btnSubmit = btnSubmit;
    this.recyclerPgdJobcard = recyclerPgdJobcard;
    this.txtSchemeTitle = txtSchemeTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGpPgsRankingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGpPgsRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root, but attaching is left to addView, which runs
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_gp_pgs_ranking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGpPgsRankingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookup order is btn_save, btn_submit, recycler_pgd_jobcard, then txt_scheme_title. A
    // missing title, for example, is reported only after the other three were found.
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

      id = R.id.recycler_pgd_jobcard;
      RecyclerView recyclerPgdJobcard = ViewBindings.findChildViewById(rootView, id);
      if (recyclerPgdJobcard == null) {
        break missingId;
      }

      id = R.id.txt_scheme_title;
      TextView txtSchemeTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSchemeTitle == null) {
        break missingId;
      }

      return new FragmentGpPgsRankingBinding((LinearLayout) rootView, btnSave, btnSubmit,
          recyclerPgdJobcard, txtSchemeTitle);
    }
    // Because id is left at the failed lookup, the message names that view's resource; a missing
    // title gives txt_scheme_title's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
