/*
 * Binds a name-entry dialog layout whose root is a RelativeLayout: two edit texts, a linear
 * layout, four text views, cancel and save text views, and an error-tip text. inflate creates the
 * layout and hands its root to bind, which resolves each child by ID and throws if any is absent,
 * so a returned binding holds only non-null views. The relativeLayout field is the root itself,
 * not a child, so it and getRoot return the same object.
 */
package cool.monkey.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cool.monkey.android.R;

public final class DialogAddFirstNameBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText editText;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final TextView fourthText;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView saveButton;

  @NonNull
  public final EditText nameInput;

  @NonNull
  public final TextView errorTip;

  private DialogAddFirstNameBinding(@NonNull RelativeLayout rootView, @NonNull EditText editText,
      @NonNull LinearLayout linearLayout, @NonNull RelativeLayout relativeLayout,
      @NonNull TextView firstText, @NonNull TextView secondText, @NonNull TextView thirdText,
      @NonNull TextView fourthText,
      @NonNull TextView cancelButton,
      @NonNull TextView saveButton,
      @NonNull EditText nameInput,
      @NonNull TextView errorTip) {
    this.rootView = rootView;
    this.editText = editText;
    this.linearLayout = linearLayout;
    this.relativeLayout = relativeLayout;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.cancelButton = cancelButton;
    this.saveButton = saveButton;
    this.nameInput = nameInput;
    this.errorTip = errorTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot false even when a parent is given, so the parent only supplies
   * layout params for the root; attaching happens separately through addView. When attachToParent
   * is true, parent must be non-null, or addView throws a NullPointerException.
   */
  @NonNull
  public static DialogAddFirstNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131558685, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks children in declaration order and reports only the first one missing, because id always
   * holds the ID of the lookup that just ran. For example, if the edit text and linear layout
   * resolve but the first text view does not, the error names the first text view's ID and the
   * save, input and tip views are never searched.
   */
  @NonNull
  public static DialogAddFirstNameBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131362611;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = 2131363364;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      // The root doubles as the relativeLayout field. This cast throws ClassCastException, not the
      // missing-view exception, if the root is another type, and it runs before the remaining
      // lookups.
      RelativeLayout relativeLayout = (RelativeLayout) rootView;

      id = 2131364425;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = 2131364539;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = 2131364541;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = 2131364569;
      TextView fourthText = ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      id = R.id.add_first_name_cancel;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.user_setting_save_tv;
      TextView saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.user_setting_firstname_et;
      EditText nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.user_setting_bottom_tip;
      TextView errorTip = ViewBindings.findChildViewById(rootView, id);
      if (errorTip == null) {
        break missingId;
      }

      return new DialogAddFirstNameBinding((RelativeLayout) rootView, editText, linearLayout,
          relativeLayout, firstText, secondText, thirdText, fourthText,
          cancelButton,
          saveButton,
          nameInput,
          errorTip);
    }
    // Reached only through break; getResourceName converts the failing ID into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
