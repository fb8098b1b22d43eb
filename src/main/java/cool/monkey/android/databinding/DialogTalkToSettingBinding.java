/*
 * Holds typed references to the views of a settings dialog layout, so callers skip repeated id
 * lookups. inflate builds the layout from a numeric layout resource and hands its root to bind.
 * bind looks up each required child in a fixed order, then builds the binding through the private
 * constructor; if any lookup fails, it throws naming the first id it could not find. The root must
 * be a RelativeLayout and is held twice: privately for getRoot and publicly as rootLayout. Every
 * field is final, so a binding never changes after it is built.
 */
package cool.monkey.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cool.monkey.android.R;

public final class DialogTalkToSettingBinding implements ViewBinding {
  /**
   * Private so callers reach the root only through getRoot, which returns it already typed as
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox checkBoxOne;

  @NonNull
  public final CheckBox checkBoxTwo;

  @NonNull
  public final CheckBox checkBoxThree;

  @NonNull
  public final LinearLayout layoutOne;

  @NonNull
  public final LinearLayout layoutTwo;

  @NonNull
  public final LinearLayout layoutThree;

  /**
   * Same object as rootView: bind takes it by casting the root rather than searching, because
   * findChildViewById looks among the root's children and not at the root itself.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final CheckBox allCheck;

  @NonNull
  public final CheckBox maleCheck;

  @NonNull
  public final CheckBox femaleCheck;

  @NonNull
  public final View allOption;

  @NonNull
  public final View maleOption;

  @NonNull
  public final View femaleOption;

  @NonNull
  public final View closeButton;

  /**
   * Private, so bind is the only source of instances and each field is non-null once built.
   */
  private DialogTalkToSettingBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox checkBoxOne, @NonNull CheckBox checkBoxTwo,
      @NonNull CheckBox checkBoxThree, @NonNull LinearLayout layoutOne,
      @NonNull LinearLayout layoutTwo, @NonNull LinearLayout layoutThree,
      @NonNull RelativeLayout rootLayout,
      @NonNull CheckBox allCheck, @NonNull CheckBox maleCheck, @NonNull CheckBox femaleCheck, @NonNull View allOption, @NonNull View maleOption, @NonNull View femaleOption, @NonNull View closeButton) {
    this.rootView = rootView;
    this.checkBoxOne = checkBoxOne;
    this.checkBoxTwo = checkBoxTwo;
    this.checkBoxThree = checkBoxThree;
    this.layoutOne = layoutOne;
    this.layoutTwo = layoutTwo;
    this.layoutThree = layoutThree;
    this.rootLayout = rootLayout;
    this.allCheck = allCheck;
    this.maleCheck = maleCheck;
    this.femaleCheck = femaleCheck;
    this.allOption = allOption;
    this.maleOption = maleOption;
    this.femaleOption = femaleOption;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTalkToSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the parent only supplies layout parameters; with true,
    // LayoutInflater would return the parent instead of the inflated view, and bind would get the
    // wrong root.
    View root = inflater.inflate(2131558758, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTalkToSettingBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup just failed.
    int id;
    missingId: {
      // Each id is stored before its lookup, and lookups run top to bottom, so if several views
      // are absent, the earliest one in this order is the one reported.
      id = 2131362437;
      // The lookup's type comes from this assignment; a view that has this id but is not a
      // CheckBox throws ClassCastException here rather than the missing-view exception.
      CheckBox checkBoxOne = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxOne == null) {
        break missingId;
      }

      id = 2131362438;
      CheckBox checkBoxTwo = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxTwo == null) {
        break missingId;
      }

      id = 2131362440;
      CheckBox checkBoxThree = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxThree == null) {
        break missingId;
      }

      id = 2131363173;
      LinearLayout layoutOne = ViewBindings.findChildViewById(rootView, id);
      if (layoutOne == null) {
        break missingId;
      }

      id = 2131363177;
      LinearLayout layoutTwo = ViewBindings.findChildViewById(rootView, id);
      if (layoutTwo == null) {
        break missingId;
      }

      id = 2131363232;
      LinearLayout layoutThree = ViewBindings.findChildViewById(rootView, id);
      if (layoutThree == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a RelativeLayout.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.all_check;
      CheckBox allCheck = ViewBindings.findChildViewById(rootView, id);
      if (allCheck == null) {
        break missingId;
      }

      id = R.id.male_check;
      CheckBox maleCheck = ViewBindings.findChildViewById(rootView, id);
      if (maleCheck == null) {
        break missingId;
      }

      id = R.id.female_check;
      CheckBox femaleCheck = ViewBindings.findChildViewById(rootView, id);
      if (femaleCheck == null) {
        break missingId;
      }

      id = R.id.all_option;
      View allOption = ViewBindings.findChildViewById(rootView, id);
      if (allOption == null) {
        break missingId;
      }

      id = R.id.male_option;
      View maleOption = ViewBindings.findChildViewById(rootView, id);
      if (maleOption == null) {
        break missingId;
      }

      id = R.id.female_option;
      View femaleOption = ViewBindings.findChildViewById(rootView, id);
      if (femaleOption == null) {
        break missingId;
      }

      id = R.id.close_button;
      View closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      return new DialogTalkToSettingBinding((RelativeLayout) rootView, checkBoxOne, checkBoxTwo,
          checkBoxThree, layoutOne, layoutTwo, layoutThree, rootLayout,
          allCheck, maleCheck, femaleCheck, allOption, maleOption, femaleOption, closeButton);
    }
    // Turns the numeric id of the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout lacking any required view therefore fails at bind time instead of leaving a null in
    // a @NonNull field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
