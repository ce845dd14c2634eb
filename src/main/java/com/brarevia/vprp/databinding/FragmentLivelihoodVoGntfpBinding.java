/*
 * Binds the views of the fragment_livelihood_vo_gntfp layout to typed fields: five buttons, one
 * text input, three FrameLayout containers, three lists, three spinners and four labels. inflate
 * builds the tree and passes its root to bind. bind checks 19 ids in order and builds the binding
 * only when every one is found; otherwise it throws, naming the first missing id. The root must be
 * a LinearLayout for the cast in bind to succeed.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarevia.vprp.R;

/**
 * Instances exist only for a fully resolved tree, and every view field is final and non-null.
 */
public final class FragmentLivelihoodVoGntfpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnAdd;

  @NonNull
  public final AppCompatButton btnAddActivity;

  @NonNull
  public final AppCompatButton btnAddOther;

  @NonNull
  public final AppCompatButton btnBack;

  @NonNull
  public final AppCompatButton btnSave;

  @NonNull
  public final EditText edtNoOfMembers;

  @NonNull
  public final FrameLayout layoutActivity;

  @NonNull
  public final FrameLayout layoutCategoryOfSupport;

  @NonNull
  public final FrameLayout layoutTypeOfSupport;

  /**
   * bind sets no adapter on any of the three RecyclerViews, so each one stays empty until the
   * caller gives it one.
   */
  @NonNull
  public final RecyclerView recyclerActivities;

  @NonNull
  public final RecyclerView recyclerGroup;

  @NonNull
  public final RecyclerView recyclerMembers;

  @NonNull
  public final Spinner spinnerActivity;

  @NonNull
  public final Spinner spinnerCategoryOfSupport;

  @NonNull
  public final Spinner spinnerTypeOfSupport;

  /**
   * Nothing here keeps this label's text in step with the activities list, so the caller must
   * update both.
   */
  @NonNull
  public final TextView txtActivitiesCount;

  @NonNull
  public final TextView txtLiveStock;

  @NonNull
  public final TextView txtSchemeTitle;

  @NonNull
  public final TextView txtTypeOfSupport;

  /**
   * Only bind calls this constructor. Keep the parameter order aligned with that call, because the
   * three RecyclerView and three Spinner arguments could be swapped without a compile error.
   */
  private FragmentLivelihoodVoGntfpBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnAdd, @NonNull AppCompatButton btnAddActivity,
      @NonNull AppCompatButton btnAddOther, @NonNull AppCompatButton btnBack,
      @NonNull AppCompatButton btnSave, @NonNull EditText edtNoOfMembers,
      @NonNull FrameLayout layoutActivity, @NonNull FrameLayout layoutCategoryOfSupport,
      @NonNull FrameLayout layoutTypeOfSupport, @NonNull RecyclerView recyclerActivities,
      @NonNull RecyclerView recyclerGroup, @NonNull RecyclerView recyclerMembers,
      @NonNull Spinner spinnerActivity, @NonNull Spinner spinnerCategoryOfSupport,
      @NonNull Spinner spinnerTypeOfSupport, @NonNull TextView txtActivitiesCount,
      @NonNull TextView txtLiveStock, @NonNull TextView txtSchemeTitle,
      @NonNull TextView txtTypeOfSupport) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnAddActivity = btnAddActivity;
    this.btnAddOther = btnAddOther;
    this.btnBack = btnBack;
    this.btnSave = btnSave;
    this.edtNoOfMembers = edtNoOfMembers;
    this.layoutActivity = layoutActivity;
    this.layoutCategoryOfSupport = layoutCategoryOfSupport;
    this.layoutTypeOfSupport = layoutTypeOfSupport;
    this.recyclerActivities = recyclerActivities;
    this.recyclerGroup = recyclerGroup;
    this.recyclerMembers = recyclerMembers;
    this.spinnerActivity = spinnerActivity;
    this.spinnerCategoryOfSupport = spinnerCategoryOfSupport;
    this.spinnerTypeOfSupport = spinnerTypeOfSupport;
    this.txtActivitiesCount = txtActivitiesCount;
    this.txtLiveStock = txtLiveStock;
    this.txtSchemeTitle = txtSchemeTitle;
    this.txtTypeOfSupport = txtTypeOfSupport;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLivelihoodVoGntfpBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLivelihoodVoGntfpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the returned View is the layout root itself. With true,
    // inflate would return parent, and bind would search the wrong tree and cast the wrong view.
    View root = inflater.inflate(R.layout.fragment_livelihood_vo_gntfp, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLivelihoodVoGntfpBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    // Each failed lookup breaks out of this block to the throw below, and success returns from
    // inside it.
    missingId: {
      id = R.id.btn_add;
      AppCompatButton btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btn_add_activity;
      AppCompatButton btnAddActivity = ViewBindings.findChildViewById(rootView, id);
      if (btnAddActivity == null) {
        break missingId;
      }

      id = R.id.btn_add_other;
      AppCompatButton btnAddOther = ViewBindings.findChildViewById(rootView, id);
      if (btnAddOther == null) {
        break missingId;
      }

      // Ids in this layout mix naming styles, as in btn_Back, btnSave, layoutActivity and
      // txt_liveStock. Each constant must match the layout's id exactly, or this lookup returns
      // null and bind reports that id.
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

      id = R.id.edt_noOfMembers;
      EditText edtNoOfMembers = ViewBindings.findChildViewById(rootView, id);
      if (edtNoOfMembers == null) {
        break missingId;
      }

      id = R.id.layoutActivity;
      FrameLayout layoutActivity = ViewBindings.findChildViewById(rootView, id);
      if (layoutActivity == null) {
        break missingId;
      }

      id = R.id.layoutCategoryOfSupport;
      FrameLayout layoutCategoryOfSupport = ViewBindings.findChildViewById(rootView, id);
      if (layoutCategoryOfSupport == null) {
        break missingId;
      }

      id = R.id.layoutTypeOfSupport;
      FrameLayout layoutTypeOfSupport = ViewBindings.findChildViewById(rootView, id);
      if (layoutTypeOfSupport == null) {
        break missingId;
      }

      id = R.id.recycler_activities;
      RecyclerView recyclerActivities = ViewBindings.findChildViewById(rootView, id);
      if (recyclerActivities == null) {
        break missingId;
      }

      id = R.id.recycler_group;
      RecyclerView recyclerGroup = ViewBindings.findChildViewById(rootView, id);
      if (recyclerGroup == null) {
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

      id = R.id.txtActivitiesCount;
      TextView txtActivitiesCount = ViewBindings.findChildViewById(rootView, id);
      if (txtActivitiesCount == null) {
        break missingId;
      }

      id = R.id.txt_liveStock;
      TextView txtLiveStock = ViewBindings.findChildViewById(rootView, id);
      if (txtLiveStock == null) {
        break missingId;
      }

      id = R.id.txt_scheme_title;
      TextView txtSchemeTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSchemeTitle == null) {
        break missingId;
      }

      id = R.id.txtTypeOfSupport;
      TextView txtTypeOfSupport = ViewBindings.findChildViewById(rootView, id);
      if (txtTypeOfSupport == null) {
        break missingId;
      }

      // Reached only after all 19 lookups succeed. The LinearLayout cast throws ClassCastException
      // for any other root type.
      return new FragmentLivelihoodVoGntfpBinding((LinearLayout) rootView, btnAdd, btnAddActivity,
          btnAddOther, btnBack, btnSave, edtNoOfMembers, layoutActivity, layoutCategoryOfSupport,
          layoutTypeOfSupport, recyclerActivities, recyclerGroup, recyclerMembers, spinnerActivity,
          spinnerCategoryOfSupport, spinnerTypeOfSupport, txtActivitiesCount, txtLiveStock,
          txtSchemeTitle, txtTypeOfSupport);
    }
    // id still holds the constant that failed. For example, if btn_add and btn_add_activity
    // resolve but btn_add_other does not, the message ends with id/btn_add_other and no later ids
    // are checked.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here keeps the @NonNull contract of bind and both inflate methods, so no caller
    // receives a binding with absent views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
