/*
 * Holds typed references to the views of the fragment_skill_mapping layout, so callers reach them
 * without repeated id lookups. Both inflate overloads inflate the layout and then call bind; a
 * caller holding an already inflated root can call bind directly. bind looks up sixteen required
 * views in a fixed order, wraps the two included top bars in their own binding objects, and
 * returns one holder. The first id that cannot be found stops the lookups and is raised as an
 * exception. Every public field is final and set once by the private constructor, so an instance
 * reflects the views that were present when bind ran.
 */
package com.brarevia.vprp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarevia.vprp.R;

/**
 * The constructor is private, so bind is the only way to create an instance, and it returns only
 * after every lookup has succeeded.
 */
public final class FragmentSkillMappingBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. The cast in bind means the layout's root element must be a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnPrevious;

  @NonNull
  public final AppCompatButton btnSave;

  @NonNull
  public final AppCompatButton btnSubmit;

  @NonNull
  public final EditText edtRemarks;

  @NonNull
  public final EditText edtTrainingInstitute;

  @NonNull
  public final EditText edtTrainingYearInWhich;

  @NonNull
  public final EditText edtTypeOfSkilling;

  @NonNull
  public final ConstraintLayout layoutSubmit;

  @NonNull
  public final LinearLayout linearQ1;

  @NonNull
  public final LinearLayout linearQ2;

  @NonNull
  public final LinearLayout linearTrainingInstitute;

  @NonNull
  public final LinearLayout linearTrainingYear;

  @NonNull
  public final LinearLayout linearTypeOf;

  @NonNull
  public final Spinner spinnerResult;

  /**
   * This is the binding of an included layout, built from the view with id top_back_bar. Reach
   * that layout's views through this object instead of looking them up by id on the root.
   */
  @NonNull
  public final LayoutVoTopDetailsBinding topBackBar;

  /**
   * Nested binding for the include with id top_bar, built the same way as topBackBar.
   */
  @NonNull
  public final LayoutBasicProfileTopNewThemeBinding topBar;

  /**
   * Only stores references and does no lookup or checking; it relies on bind to pass views that
   * were all found.
   */
  private FragmentSkillMappingBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnPrevious, @NonNull AppCompatButton btnSave,
      @NonNull AppCompatButton btnSubmit, @NonNull EditText edtRemarks,
      @NonNull EditText edtTrainingInstitute, @NonNull EditText edtTrainingYearInWhich,
      @NonNull EditText edtTypeOfSkilling, @NonNull ConstraintLayout layoutSubmit,
      @NonNull LinearLayout linearQ1, @NonNull LinearLayout linearQ2,
      @NonNull LinearLayout linearTrainingInstitute, @NonNull LinearLayout linearTrainingYear,
      @NonNull LinearLayout linearTypeOf, @NonNull Spinner spinnerResult,
      @NonNull LayoutVoTopDetailsBinding topBackBar,
      @NonNull LayoutBasicProfileTopNewThemeBinding topBar) {
    this.rootView = rootView;
    this.btnPrevious = btnPrevious;
    this.btnSave = btnSave;
    this.btnSubmit = btnSubmit;
    this.edtRemarks = edtRemarks;
    this.edtTrainingInstitute = edtTrainingInstitute;
    this.edtTrainingYearInWhich = edtTrainingYearInWhich;
    this.edtTypeOfSkilling = edtTypeOfSkilling;
    this.layoutSubmit = layoutSubmit;
    this.linearQ1 = linearQ1;
    this.linearQ2 = linearQ2;
    this.linearTrainingInstitute = linearTrainingInstitute;
    this.linearTrainingYear = linearTrainingYear;
    this.linearTypeOf = linearTypeOf;
    this.spinnerResult = spinnerResult;
    this.topBackBar = topBackBar;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false). With no parent, no layout params are generated for the
   * root and it stays unattached.
   */
  @NonNull
  public static FragmentSkillMappingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so that parent only supplies layout params, then adds the
   * root manually. This way the root passed to bind is the inflated view, not parent, which
   * LayoutInflater would return if it attached.
   */
  @NonNull
  public static FragmentSkillMappingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_skill_mapping, parent, false);
    // When attachToParent is true, parent must be non-null, because the root is added to it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first missing id in the order below. Throws
   * ClassCastException if rootView is not a ConstraintLayout.
   */
  @NonNull
  public static FragmentSkillMappingBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labeled block, and success returns from inside it. The
    // code after the block therefore runs only on failure, with id holding the missing view's id.
    missingId: {
      id = R.id.btnPrevious;
      // The result is cast to the declared type through generic inference. A view that has the
      // right id but a different class fails with ClassCastException, not with a missing-id error.
      AppCompatButton btnPrevious = ViewBindings.findChildViewById(rootView, id);
      if (btnPrevious == null) {
        break missingId;
      }

      id = R.id.btnSave;
      AppCompatButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      AppCompatButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.edt_remarks;
      EditText edtRemarks = ViewBindings.findChildViewById(rootView, id);
      if (edtRemarks == null) {
        break missingId;
      }

      id = R.id.edt_trainingInstitute;
      EditText edtTrainingInstitute = ViewBindings.findChildViewById(rootView, id);
      if (edtTrainingInstitute == null) {
        break missingId;
      }

      id = R.id.edt_trainingYearInWhich;
      EditText edtTrainingYearInWhich = ViewBindings.findChildViewById(rootView, id);
      if (edtTrainingYearInWhich == null) {
        break missingId;
      }

      id = R.id.edt_typeOfSkilling;
      EditText edtTypeOfSkilling = ViewBindings.findChildViewById(rootView, id);
      if (edtTypeOfSkilling == null) {
        break missingId;
      }

      id = R.id.layout_submit;
      ConstraintLayout layoutSubmit = ViewBindings.findChildViewById(rootView, id);
      if (layoutSubmit == null) {
        break missingId;
      }

      id = R.id.linearQ1;
      LinearLayout linearQ1 = ViewBindings.findChildViewById(rootView, id);
      if (linearQ1 == null) {
        break missingId;
      }

      id = R.id.linearQ2;
      LinearLayout linearQ2 = ViewBindings.findChildViewById(rootView, id);
      if (linearQ2 == null) {
        break missingId;
      }

      id = R.id.linearTrainingInstitute;
      LinearLayout linearTrainingInstitute = ViewBindings.findChildViewById(rootView, id);
      if (linearTrainingInstitute == null) {
        break missingId;
      }

      id = R.id.linearTrainingYear;
      LinearLayout linearTrainingYear = ViewBindings.findChildViewById(rootView, id);
      if (linearTrainingYear == null) {
        break missingId;
      }

      id = R.id.linearTypeOf;
      LinearLayout linearTypeOf = ViewBindings.findChildViewById(rootView, id);
      if (linearTypeOf == null) {
        break missingId;
      }

      id = R.id.spinner_result;
      Spinner spinnerResult = ViewBindings.findChildViewById(rootView, id);
      if (spinnerResult == null) {
        break missingId;
      }

      id = R.id.top_back_bar;
      // Taken as a plain View because the included layout gets its own binding on the next step.
      View topBackBar = ViewBindings.findChildViewById(rootView, id);
      if (topBackBar == null) {
        break missingId;
      }
      // Any exception thrown by the nested bind propagates unchanged out of this method.
      LayoutVoTopDetailsBinding binding_topBackBar = LayoutVoTopDetailsBinding.bind(topBackBar);

      id = R.id.top_bar;
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      LayoutBasicProfileTopNewThemeBinding binding_topBar = LayoutBasicProfileTopNewThemeBinding.bind(topBar);

      // Reached only when all sixteen lookups have succeeded. The cast is where a root of another
      // type fails.
      return new FragmentSkillMappingBinding((ConstraintLayout) rootView, btnPrevious, btnSave,
          btnSubmit, edtRemarks, edtTrainingInstitute, edtTrainingYearInWhich, edtTypeOfSkilling,
          layoutSubmit, linearQ1, linearQ2, linearTrainingInstitute, linearTrainingYear,
          linearTypeOf, spinnerResult, binding_topBackBar, binding_topBar);
    }
    // Turns the int id into its full resource name. For example, a missing spinner_result is
    // reported with a name ending in id/spinner_result.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is reported and later lookups are never attempted, so several
    // missing views show up one per run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
