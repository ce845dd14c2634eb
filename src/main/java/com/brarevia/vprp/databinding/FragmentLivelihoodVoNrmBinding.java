/*
 * Holds typed references to the views of the fragment_livelihood_vo_nrm layout, so callers avoid
 * repeated id lookups and casts. A binding is made in one of two ways. The inflate overloads
 * inflate the layout and hand its root to bind. Callers can also call bind directly on a view that
 * already exists. Bind looks up each required child by id in a fixed order and passes them all to
 * the private constructor, so every public field of a returned binding is non-null. If any child
 * is absent, no binding is made and a NullPointerException names the first missing id.
 */
package com.brarevia.vprp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarevia.vprp.R;

/**
 * Instances come only from bind, because the constructor is private; the object holds view
 * references and no other state.
 */
public final class FragmentLivelihoodVoNrmBinding implements ViewBinding {
  /**
   * Top-level LinearLayout of the layout; bind receives it as a plain View and casts it, so a
   * layout whose root is another type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is final and set once by the constructor; bind passes only non-null views,
   * which backs the NonNull marks on these fields.
   */
  @NonNull
  public final AppCompatButton btnAddActivity;

  @NonNull
  public final TextView btnAddNonShg;

  @NonNull
  public final AppCompatButton btnBack;

  @NonNull
  public final AppCompatButton btnSave;

  @NonNull
  public final FrameLayout clickableOverlay;

  @NonNull
  public final EditText edtHead;

  @NonNull
  public final EditText edtMember;

  @NonNull
  public final EditText edtName;

  @NonNull
  public final EditText edtNumber;

  @NonNull
  public final FrameLayout layoutCategoryOfSupport;

  @NonNull
  public final ConstraintLayout layoutNonShg;

  @NonNull
  public final FrameLayout layoutTypeOfSupport;

  @NonNull
  public final ImageView personIcon;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton radioNo;

  @NonNull
  public final RadioButton radioYes;

  @NonNull
  public final RecyclerView recyclerActivities;

  @NonNull
  public final TextView requiredSignHoh;

  @NonNull
  public final TextView requiredSignMem;

  @NonNull
  public final TextView requiredSignWname;

  @NonNull
  public final TextView requiredSignWno;

  @NonNull
  public final LinearLayout self;

  @NonNull
  public final Spinner spinnerCategoryOfSupport;

  @NonNull
  public final Spinner spinnerTypeOfSupport;

  @NonNull
  public final AppCompatTextView tvHohTitle;

  @NonNull
  public final AppCompatTextView tvMemberName;

  @NonNull
  public final AppCompatTextView tvWardNameTitle;

  @NonNull
  public final AppCompatTextView tvWardNoTitle;

  @NonNull
  public final TextView txtActivitiesCount;

  @NonNull
  public final TextView txtTypeOfSupport;

  /**
   * Takes the views in the same order bind finds them and does no checks of its own, relying on
   * bind to reject nulls. Adding a view means adding a field, a parameter here and a lookup in
   * bind, in matching positions.
   */
  private FragmentLivelihoodVoNrmBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnAddActivity, @NonNull TextView btnAddNonShg,
      @NonNull AppCompatButton btnBack, @NonNull AppCompatButton btnSave,
      @NonNull FrameLayout clickableOverlay, @NonNull EditText edtHead, @NonNull EditText edtMember,
      @NonNull EditText edtName, @NonNull EditText edtNumber,
      @NonNull FrameLayout layoutCategoryOfSupport, @NonNull ConstraintLayout layoutNonShg,
      @NonNull FrameLayout layoutTypeOfSupport, @NonNull ImageView personIcon,
      @NonNull RadioGroup radioGroup, @NonNull RadioButton radioNo, @NonNull RadioButton radioYes,
      @NonNull RecyclerView recyclerActivities, @NonNull TextView requiredSignHoh,
      @NonNull TextView requiredSignMem, @NonNull TextView requiredSignWname,
      @NonNull TextView requiredSignWno, @NonNull LinearLayout self,
      @NonNull Spinner spinnerCategoryOfSupport, @NonNull Spinner spinnerTypeOfSupport,
      @NonNull AppCompatTextView tvHohTitle, @NonNull AppCompatTextView tvMemberName,
      @NonNull AppCompatTextView tvWardNameTitle, @NonNull AppCompatTextView tvWardNoTitle,
      @NonNull TextView txtActivitiesCount, @NonNull TextView txtTypeOfSupport) {
    this.rootView = rootView;
    this.btnAddActivity = btnAddActivity;
    this.btnAddNonShg = btnAddNonShg;
    this.btnBack = btnBack;
    this.btnSave = btnSave;
    this.clickableOverlay = clickableOverlay;
    this.edtHead = edtHead;
    this.edtMember = edtMember;
    this.edtName = edtName;
    this.edtNumber = edtNumber;
    this.layoutCategoryOfSupport = layoutCategoryOfSupport;
    this.layoutNonShg = layoutNonShg;
    this.layoutTypeOfSupport = layoutTypeOfSupport;
    this.personIcon = personIcon;
    this.radioGroup = radioGroup;
    this.radioNo = radioNo;
    this.radioYes = radioYes;
    this.recyclerActivities = recyclerActivities;
    this.requiredSignHoh = requiredSignHoh;
    this.requiredSignMem = requiredSignMem;
    this.requiredSignWname = requiredSignWname;
    this.requiredSignWno = requiredSignWno;
    this.self = self;
    this.spinnerCategoryOfSupport = spinnerCategoryOfSupport;
    this.spinnerTypeOfSupport = spinnerTypeOfSupport;
    this.tvHohTitle = tvHohTitle;
    this.tvMemberName = tvMemberName;
    this.tvWardNameTitle = tvWardNameTitle;
    this.tvWardNoTitle = tvWardNoTitle;
    this.txtActivitiesCount = txtActivitiesCount;
    this.txtTypeOfSupport = txtTypeOfSupport;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root that bind received; all the other fields are views found beneath it.
    return rootView;
  }

  @NonNull
  public static FragmentLivelihoodVoNrmBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and stays
    // unattached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLivelihoodVoNrmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated root rather than the parent, which is
    // the view bind needs; a non-null parent still supplies the layout parameters for that root.
    View root = inflater.inflate(R.layout.fragment_livelihood_vo_nrm, parent, false);
    // Attaching by hand after inflation has the same effect as inflating with attachment; when
    // attachToParent is true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if bind throws, the root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentLivelihoodVoNrmBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    // Each lookup writes its id before searching, so a break leaves id at the first failing
    // lookup, and reaching the return means every view was found. For example, if btn_add_activity
    // is found but btn_add_non_shg is not, the break happens with id equal to
    // R.id.btn_add_non_shg, and the lookups from btn_Back onward never run.
    missingId: {
      id = R.id.btn_add_activity;
      // findChildViewById searches beneath rootView and returns null when nothing matches; its
      // generic result is cast to the declared type, so a view of another class carrying this id
      // throws ClassCastException here rather than taking the null path.
      AppCompatButton btnAddActivity = ViewBindings.findChildViewById(rootView, id);
      if (btnAddActivity == null) {
        break missingId;
      }

      id = R.id.btn_add_non_shg;
      TextView btnAddNonShg = ViewBindings.findChildViewById(rootView, id);
      if (btnAddNonShg == null) {
        break missingId;
      }

      // Ids mix naming styles such as btn_Back, btnSave and layoutCategoryOfSupport because each
      // R.id constant must match the id written in the layout exactly.
      id = R.id.btn_Back;
      AppCompatButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnSave;
      AppCompatButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.clickableOverlay;
      FrameLayout clickableOverlay = ViewBindings.findChildViewById(rootView, id);
      if (clickableOverlay == null) {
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

      id = R.id.edt_number;
      EditText edtNumber = ViewBindings.findChildViewById(rootView, id);
      if (edtNumber == null) {
        break missingId;
      }

      id = R.id.layoutCategoryOfSupport;
      FrameLayout layoutCategoryOfSupport = ViewBindings.findChildViewById(rootView, id);
      if (layoutCategoryOfSupport == null) {
        break missingId;
      }

      id = R.id.layout_non_shg;
      ConstraintLayout layoutNonShg = ViewBindings.findChildViewById(rootView, id);
      if (layoutNonShg == null) {
        break missingId;
      }

      id = R.id.layoutTypeOfSupport;
      FrameLayout layoutTypeOfSupport = ViewBindings.findChildViewById(rootView, id);
      if (layoutTypeOfSupport == null) {
        break missingId;
      }

      id = R.id.person_icon;
      ImageView personIcon = ViewBindings.findChildViewById(rootView, id);
      if (personIcon == null) {
        break missingId;
      }

      id = R.id.radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.radio_no;
      RadioButton radioNo = ViewBindings.findChildViewById(rootView, id);
      if (radioNo == null) {
        break missingId;
      }

      id = R.id.radio_yes;
      RadioButton radioYes = ViewBindings.findChildViewById(rootView, id);
      if (radioYes == null) {
        break missingId;
      }

      id = R.id.recycler_activities;
      RecyclerView recyclerActivities = ViewBindings.findChildViewById(rootView, id);
      if (recyclerActivities == null) {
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

      // Looks up a LinearLayout child whose id is self; it is a separate view from rootView.
      id = R.id.self;
      LinearLayout self = ViewBindings.findChildViewById(rootView, id);
      if (self == null) {
        break missingId;
      }

      id = R.id.spinnerCategoryOfSupport;
      Spinner spinnerCategoryOfSupport = ViewBindings.findChildViewById(rootView, id);
      if (spinnerCategoryOfSupport == null) {
        break missingId;
      }

      id = R.id.spinnerTypeOfSupport;
      Spinner spinnerTypeOfSupport = ViewBindings.findChildViewById(rootView, id);
      if (spinnerTypeOfSupport == null) {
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

      id = R.id.txtActivitiesCount;
      TextView txtActivitiesCount = ViewBindings.findChildViewById(rootView, id);
      if (txtActivitiesCount == null) {
        break missingId;
      }

      id = R.id.txtTypeOfSupport;
      TextView txtTypeOfSupport = ViewBindings.findChildViewById(rootView, id);
      if (txtTypeOfSupport == null) {
        break missingId;
      }

      // The cast of rootView happens only after every lookup succeeds, so a missing view is
      // reported before a wrong root type would be.
      return new FragmentLivelihoodVoNrmBinding((LinearLayout) rootView, btnAddActivity,
          btnAddNonShg, btnBack, btnSave, clickableOverlay, edtHead, edtMember, edtName, edtNumber,
          layoutCategoryOfSupport, layoutNonShg, layoutTypeOfSupport, personIcon, radioGroup,
          radioNo, radioYes, recyclerActivities, requiredSignHoh, requiredSignMem,
          requiredSignWname, requiredSignWno, self, spinnerCategoryOfSupport, spinnerTypeOfSupport,
          tvHohTitle, tvMemberName, tvWardNameTitle, tvWardNoTitle, txtActivitiesCount,
          txtTypeOfSupport);
    }
    // Converts the numeric id to its resource name, of the form package:id/entry, so the message
    // names the view; if only the last lookup failed, the message ends in id/txtTypeOfSupport.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException even though nothing was dereferenced; callers can
    // read the missing view's name from the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
