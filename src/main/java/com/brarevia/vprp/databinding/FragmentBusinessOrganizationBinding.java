/*
 * Holds typed, non-null references to 38 views of the fragment_business_organization layout, whose
 * root is a ConstraintLayout. They are two buttons, 21 check boxes in four numbered series, three
 * TextViews, three EditTexts, three containers, a RadioGroup with two RadioButtons, a
 * NestedScrollView, and two included layouts wrapped in their own binding classes. inflate turns
 * the layout into views and hands the root to bind. bind looks up every id in a fixed order and
 * throws on the first one it cannot find. Only a full set of lookups reaches the private
 * constructor, so every view field of an instance is set.
 */
package com.brarevia.vprp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarevia.vprp.R;

public final class FragmentBusinessOrganizationBinding implements ViewBinding {
  /**
   * This is the same view bind received, cast to ConstraintLayout and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each field's declared type must match the layout entry under its id, or a subclass of it;
   * otherwise bind fails with ClassCastException.
   */
  @NonNull
  public final AppCompatButton btnNext;

  @NonNull
  public final AppCompatButton btnPrevious;

  /**
   * chkActivity1 to chkActivity4 are a fixed series of four. Adding a fifth box to the layout
   * needs a matching field, constructor parameter, assignment and lookup in bind.
   */
  @NonNull
  public final CheckBox chkActivity1;

  @NonNull
  public final CheckBox chkActivity2;

  @NonNull
  public final CheckBox chkActivity3;

  @NonNull
  public final CheckBox chkActivity4;

  /**
   * The chkForNoMemberShip series has five boxes, while chkMemberShip below has six, so the two
   * series cannot be walked with one shared index.
   */
  @NonNull
  public final CheckBox chkForNoMemberShip1;

  @NonNull
  public final CheckBox chkForNoMemberShip2;

  @NonNull
  public final CheckBox chkForNoMemberShip3;

  @NonNull
  public final CheckBox chkForNoMemberShip4;

  @NonNull
  public final CheckBox chkForNoMemberShip5;

  @NonNull
  public final CheckBox chkMemberShip1;

  @NonNull
  public final CheckBox chkMemberShip2;

  @NonNull
  public final CheckBox chkMemberShip3;

  @NonNull
  public final CheckBox chkMemberShip4;

  @NonNull
  public final CheckBox chkMemberShip5;

  @NonNull
  public final CheckBox chkMemberShip6;

  /**
   * chkType1 to chkType6 are six separate fields, not an array, so code handling all of them must
   * name each one.
   */
  @NonNull
  public final CheckBox chkType1;

  @NonNull
  public final CheckBox chkType2;

  @NonNull
  public final CheckBox chkType3;

  @NonNull
  public final CheckBox chkType4;

  @NonNull
  public final CheckBox chkType5;

  @NonNull
  public final CheckBox chkType6;

  /**
   * The three dividers are TextViews, not plain Views, so their layout entries under divider,
   * divider_three and divider_two must be TextView or a subclass.
   */
  @NonNull
  public final TextView divider;

  @NonNull
  public final TextView dividerThree;

  @NonNull
  public final TextView dividerTwo;

  /**
   * There is one free-text field each for the activity, membership and type series; the
   * chkForNoMemberShip series has no matching EditText.
   */
  @NonNull
  public final EditText edtActivityOther;

  @NonNull
  public final EditText edtMemberShipOther;

  @NonNull
  public final EditText edtTypeOther;

  /**
   * layoutNext is found under R.id.layout_next and is a ConstraintLayout nested inside the root
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout layoutNext;

  /**
   * layoutOtherViews and layoutQuestionForNoOpt are only held here; the binding sets no visibility
   * or content on them.
   */
  @NonNull
  public final LinearLayout layoutOtherViews;

  @NonNull
  public final LinearLayout layoutQuestionForNoOpt;

  /**
   * radioNo and radioYes are found by their own ids from the root, not through radioChoice, so
   * each needs its own id in the layout.
   */
  @NonNull
  public final RadioGroup radioChoice;

  @NonNull
  public final RadioButton radioNo;

  @NonNull
  public final RadioButton radioYes;

  @NonNull
  public final NestedScrollView scroll;

  /**
   * This nested binding covers the layout included under R.id.top_back_bar. Its inner views are
   * reached through this object, not through fields of this class.
   */
  @NonNull
  public final LayoutVoTopDetailsBinding topBackBar;

  /**
   * This follows the same arrangement as topBackBar, for the view under R.id.top_bar wrapped by
   * LayoutBasicProfileTopNewThemeBinding.
   */
  @NonNull
  public final LayoutBasicProfileTopNewThemeBinding topBar;

  /**
   * The constructor is private, so instances come only from bind, after every view is found. The
   * parameter order must match the argument order in bind: many parameters share a type, so a swap
   * would compile and wire the wrong view to a field.
   */
  private FragmentBusinessOrganizationBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnNext, @NonNull AppCompatButton btnPrevious,
      @NonNull CheckBox chkActivity1, @NonNull CheckBox chkActivity2, @NonNull CheckBox chkActivity3,
      @NonNull CheckBox chkActivity4, @NonNull CheckBox chkForNoMemberShip1,
      @NonNull CheckBox chkForNoMemberShip2, @NonNull CheckBox chkForNoMemberShip3,
      @NonNull CheckBox chkForNoMemberShip4, @NonNull CheckBox chkForNoMemberShip5,
      @NonNull CheckBox chkMemberShip1, @NonNull CheckBox chkMemberShip2,
      @NonNull CheckBox chkMemberShip3, @NonNull CheckBox chkMemberShip4,
      @NonNull CheckBox chkMemberShip5, @NonNull CheckBox chkMemberShip6, @NonNull CheckBox chkType1,
      @NonNull CheckBox chkType2, @NonNull CheckBox chkType3, @NonNull CheckBox chkType4,
      @NonNull CheckBox chkType5, @NonNull CheckBox chkType6, @NonNull TextView divider,
      @NonNull TextView dividerThree, @NonNull TextView dividerTwo,
      @NonNull EditText edtActivityOther, @NonNull EditText edtMemberShipOther,
      @NonNull EditText edtTypeOther, @NonNull ConstraintLayout layoutNext,
      @NonNull LinearLayout layoutOtherViews, @NonNull LinearLayout layoutQuestionForNoOpt,
      @NonNull RadioGroup radioChoice, @NonNull RadioButton radioNo, @NonNull RadioButton radioYes,
      @NonNull NestedScrollView scroll, @NonNull LayoutVoTopDetailsBinding topBackBar,
      @NonNull LayoutBasicProfileTopNewThemeBinding topBar) {
    // These are plain assignments; building the binding changes nothing in the view tree.
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnPrevious = btnPrevious;
    this.chkActivity1 = chkActivity1;
    this.chkActivity2 = chkActivity2;
    this.chkActivity3 = chkActivity3;
    this.chkActivity4 = chkActivity4;
    this.chkForNoMemberShip1 = chkForNoMemberShip1;
    this.chkForNoMemberShip2 = chkForNoMemberShip2;
    this.chkForNoMemberShip3 = chkForNoMemberShip3;
    this.chkForNoMemberShip4 = chkForNoMemberShip4;
    this.chkForNoMemberShip5 = chkForNoMemberShip5;
    this.chkMemberShip1 = chkMemberShip1;
    this.chkMemberShip2 = chkMemberShip2;
    this.chkMemberShip3 = chkMemberShip3;
    this.chkMemberShip4 = chkMemberShip4;
    this.chkMemberShip5 = chkMemberShip5;
    this.chkMemberShip6 = chkMemberShip6;
    this.chkType1 = chkType1;
    this.chkType2 = chkType2;
    this.chkType3 = chkType3;
    this.chkType4 = chkType4;
    this.chkType5 = chkType5;
    this.chkType6 = chkType6;
    this.divider = divider;
    this.dividerThree = dividerThree;
    this.dividerTwo = dividerTwo;
    this.edtActivityOther = edtActivityOther;
    this.edtMemberShipOther = edtMemberShipOther;
    this.edtTypeOther = edtTypeOther;
    this.layoutNext = layoutNext;
    this.layoutOtherViews = layoutOtherViews;
    this.layoutQuestionForNoOpt = layoutQuestionForNoOpt;
    this.radioChoice = radioChoice;
    this.radioNo = radioNo;
    this.radioYes = radioYes;
    this.scroll = scroll;
    this.topBackBar = topBackBar;
    this.topBar = topBar;
  }

  /**
   * The covariant ConstraintLayout return type lets callers use layout methods without casting the
   * ViewBinding root.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * This form passes no parent, so the root's XML layout parameters are not resolved against any
   * container; use the three-argument form when they matter.
   */
  @NonNull
  public static FragmentBusinessOrganizationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBusinessOrganizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false so this call returns the layout's own root, which bind
    // needs. The parent still supplies that root's layout parameters.
    View root = inflater.inflate(R.layout.fragment_business_organization, parent, false);
    // Attachment happens before bind, so a missing view throws after the root is already in the
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * bind also accepts a tree inflated elsewhere. rootView must be a ConstraintLayout, or the cast
   * in the return statement throws ClassCastException.
   */
  @NonNull
  public static FragmentBusinessOrganizationBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the failure message can name the missing view.
    int id;
    // Each failed lookup breaks out of this labeled block to the error code after it, skipping the
    // return, with id still set to the failed id.
    missingId: {
      // When several views are missing, only the first in this order is reported; for example, if
      // chkType2 and radioNo are both absent, the message names chkType2.
      id = R.id.btnNext;
      // The generic result is cast to AppCompatButton on assignment, so a view of another type
      // under this id throws ClassCastException here rather than yielding null.
      AppCompatButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btnPrevious;
      AppCompatButton btnPrevious = ViewBindings.findChildViewById(rootView, id);
      if (btnPrevious == null) {
        break missingId;
      }

      id = R.id.chkActivity1;
      CheckBox chkActivity1 = ViewBindings.findChildViewById(rootView, id);
      if (chkActivity1 == null) {
        break missingId;
      }

      id = R.id.chkActivity2;
      CheckBox chkActivity2 = ViewBindings.findChildViewById(rootView, id);
      if (chkActivity2 == null) {
        break missingId;
      }

      id = R.id.chkActivity3;
      CheckBox chkActivity3 = ViewBindings.findChildViewById(rootView, id);
      if (chkActivity3 == null) {
        break missingId;
      }

      id = R.id.chkActivity4;
      CheckBox chkActivity4 = ViewBindings.findChildViewById(rootView, id);
      if (chkActivity4 == null) {
        break missingId;
      }

      id = R.id.chkForNoMemberShip1;
      CheckBox chkForNoMemberShip1 = ViewBindings.findChildViewById(rootView, id);
      if (chkForNoMemberShip1 == null) {
        break missingId;
      }

      id = R.id.chkForNoMemberShip2;
      CheckBox chkForNoMemberShip2 = ViewBindings.findChildViewById(rootView, id);
      if (chkForNoMemberShip2 == null) {
        break missingId;
      }

      id = R.id.chkForNoMemberShip3;
      CheckBox chkForNoMemberShip3 = ViewBindings.findChildViewById(rootView, id);
      if (chkForNoMemberShip3 == null) {
        break missingId;
      }

      id = R.id.chkForNoMemberShip4;
      CheckBox chkForNoMemberShip4 = ViewBindings.findChildViewById(rootView, id);
      if (chkForNoMemberShip4 == null) {
        break missingId;
      }

      id = R.id.chkForNoMemberShip5;
      CheckBox chkForNoMemberShip5 = ViewBindings.findChildViewById(rootView, id);
      if (chkForNoMemberShip5 == null) {
        break missingId;
      }

      id = R.id.chkMemberShip1;
      CheckBox chkMemberShip1 = ViewBindings.findChildViewById(rootView, id);
      if (chkMemberShip1 == null) {
        break missingId;
      }

      id = R.id.chkMemberShip2;
      CheckBox chkMemberShip2 = ViewBindings.findChildViewById(rootView, id);
      if (chkMemberShip2 == null) {
        break missingId;
      }

      id = R.id.chkMemberShip3;
      CheckBox chkMemberShip3 = ViewBindings.findChildViewById(rootView, id);
      if (chkMemberShip3 == null) {
        break missingId;
      }

      id = R.id.chkMemberShip4;
      CheckBox chkMemberShip4 = ViewBindings.findChildViewById(rootView, id);
      if (chkMemberShip4 == null) {
        break missingId;
      }

      id = R.id.chkMemberShip5;
      CheckBox chkMemberShip5 = ViewBindings.findChildViewById(rootView, id);
      if (chkMemberShip5 == null) {
        break missingId;
      }

      id = R.id.chkMemberShip6;
      CheckBox chkMemberShip6 = ViewBindings.findChildViewById(rootView, id);
      if (chkMemberShip6 == null) {
        break missingId;
      }

      id = R.id.chkType1;
      CheckBox chkType1 = ViewBindings.findChildViewById(rootView, id);
      if (chkType1 == null) {
        break missingId;
      }

      id = R.id.chkType2;
      CheckBox chkType2 = ViewBindings.findChildViewById(rootView, id);
      if (chkType2 == null) {
        break missingId;
      }

      id = R.id.chkType3;
      CheckBox chkType3 = ViewBindings.findChildViewById(rootView, id);
      if (chkType3 == null) {
        break missingId;
      }

      id = R.id.chkType4;
      CheckBox chkType4 = ViewBindings.findChildViewById(rootView, id);
      if (chkType4 == null) {
        break missingId;
      }

      id = R.id.chkType5;
      CheckBox chkType5 = ViewBindings.findChildViewById(rootView, id);
      if (chkType5 == null) {
        break missingId;
      }

      id = R.id.chkType6;
      CheckBox chkType6 = ViewBindings.findChildViewById(rootView, id);
      if (chkType6 == null) {
        break missingId;
      }

      // Three ids use underscores (divider, divider_three, divider_two, layout_next, top_back_bar,
      // top_bar) while their fields use camel case, so searching the layout by field name will not
      // find them.
      id = R.id.divider;
      TextView divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider_three;
      TextView dividerThree = ViewBindings.findChildViewById(rootView, id);
      if (dividerThree == null) {
        break missingId;
      }

      id = R.id.divider_two;
      TextView dividerTwo = ViewBindings.findChildViewById(rootView, id);
      if (dividerTwo == null) {
        break missingId;
      }

      id = R.id.edtActivityOther;
      EditText edtActivityOther = ViewBindings.findChildViewById(rootView, id);
      if (edtActivityOther == null) {
        break missingId;
      }

      id = R.id.edtMemberShipOther;
      EditText edtMemberShipOther = ViewBindings.findChildViewById(rootView, id);
      if (edtMemberShipOther == null) {
        break missingId;
      }

      id = R.id.edtTypeOther;
      EditText edtTypeOther = ViewBindings.findChildViewById(rootView, id);
      if (edtTypeOther == null) {
        break missingId;
      }

      id = R.id.layout_next;
      ConstraintLayout layoutNext = ViewBindings.findChildViewById(rootView, id);
      if (layoutNext == null) {
        break missingId;
      }

      id = R.id.layoutOtherViews;
      LinearLayout layoutOtherViews = ViewBindings.findChildViewById(rootView, id);
      if (layoutOtherViews == null) {
        break missingId;
      }

      id = R.id.layoutQuestionForNoOpt;
      LinearLayout layoutQuestionForNoOpt = ViewBindings.findChildViewById(rootView, id);
      if (layoutQuestionForNoOpt == null) {
        break missingId;
      }

      // The group and both buttons are checked one after another; a layout without either button
      // fails here even when the group exists.
      id = R.id.radioChoice;
      RadioGroup radioChoice = ViewBindings.findChildViewById(rootView, id);
      if (radioChoice == null) {
        break missingId;
      }

      id = R.id.radioNo;
      RadioButton radioNo = ViewBindings.findChildViewById(rootView, id);
      if (radioNo == null) {
        break missingId;
      }

      id = R.id.radioYes;
      RadioButton radioYes = ViewBindings.findChildViewById(rootView, id);
      if (radioYes == null) {
        break missingId;
      }

      id = R.id.scroll;
      NestedScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      // The included view is fetched as a plain View, so its concrete type is not checked here; it
      // goes straight to the nested binding's bind.
      id = R.id.top_back_bar;
      View topBackBar = ViewBindings.findChildViewById(rootView, id);
      if (topBackBar == null) {
        break missingId;
      }
      // The wrapper is built before the next lookup, so if a later lookup fails it is simply
      // discarded with the other found views.
      LayoutVoTopDetailsBinding binding_topBackBar = LayoutVoTopDetailsBinding.bind(topBackBar);

      id = R.id.top_bar;
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      // topBar is the last required lookup; passing it means all 38 ids were found.
      LayoutBasicProfileTopNewThemeBinding binding_topBar = LayoutBasicProfileTopNewThemeBinding.bind(topBar);

      // Arguments go in constructor order, with the two nested bindings last instead of the raw
      // included views.
      return new FragmentBusinessOrganizationBinding((ConstraintLayout) rootView, btnNext,
          btnPrevious, chkActivity1, chkActivity2, chkActivity3, chkActivity4, chkForNoMemberShip1,
          chkForNoMemberShip2, chkForNoMemberShip3, chkForNoMemberShip4, chkForNoMemberShip5,
          chkMemberShip1, chkMemberShip2, chkMemberShip3, chkMemberShip4, chkMemberShip5,
          chkMemberShip6, chkType1, chkType2, chkType3, chkType4, chkType5, chkType6, divider,
          dividerThree, dividerTwo, edtActivityOther, edtMemberShipOther, edtTypeOther, layoutNext,
          layoutOtherViews, layoutQuestionForNoOpt, radioChoice, radioNo, radioYes, scroll,
          binding_topBackBar, binding_topBar);
    }
    // This is reached only by a break. getResourceName turns the numeric id into its
    // package:type/name string, so a missing chkType3 yields a name ending in id/chkType3.
    String missingId = rootView.getResources().getResourceName(id);
    // The method throws rather than return null, keeping the @NonNull promise on bind and on every
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
