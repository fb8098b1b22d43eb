/*
 * Maps the activity_verification_bind_code layout to fields: a SecurityCodeView code input, a back
 * icon and six text views, under a LinearLayout root. Callers either inflate the layout through
 * the inflate methods or pass an existing root to bind. Both routes end in bind, which finds the
 * eight required views in order and builds the binding, or throws an exception naming the first
 * one it cannot find. The object keeps no state beyond these final references.
 */
package cool.monkey.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cool.monkey.android.R;
import cool.monkey.android.mvp.widget.SecurityCodeView;

public final class ActivityVerificationBindCodeBinding implements ViewBinding {
  /**
   * The LinearLayout the layout starts from; getRoot returns it, and it is never reassigned after
   * construction.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SecurityCodeView codeInput;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final TextView phoneText;

  @NonNull
  public final TextView timerText;

  @NonNull
  public final TextView resendText;

  @NonNull
  public final TextView submitText;

  /**
   * Called only from bind; each argument is stored in the field of the same name, and six of them
   * are TextViews, so their order must match the call in bind.
   */
  private ActivityVerificationBindCodeBinding(@NonNull LinearLayout rootView,
      @NonNull SecurityCodeView codeInput, @NonNull ImageView backIcon, @NonNull TextView hintText,
      @NonNull TextView tipText, @NonNull TextView phoneText, @NonNull TextView timerText,
      @NonNull TextView resendText, @NonNull TextView submitText) {
    this.rootView = rootView;
    this.codeInput = codeInput;
    this.backIcon = backIcon;
    this.hintText = hintText;
    this.tipText = tipText;
    this.phoneText = phoneText;
    this.timerText = timerText;
    this.resendText = resendText;
    this.submitText = submitText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVerificationBindCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVerificationBindCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so that bind receives the layout's root rather than parent;
    // attachment, if requested, is done by addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_verification_bind_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVerificationBindCodeBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so the error can name the missing view.
    int id;
    // Breaking out of this block skips the return and goes to the throw; id at that moment
    // identifies the view that was not found.
    missingId: {
      id = R.id.code_input;
      // The view under this id must be a SecurityCodeView or a subclass, or the typed assignment
      // throws ClassCastException instead of the missing-view error.
      SecurityCodeView codeInput = ViewBindings.findChildViewById(rootView, id);
      if (codeInput == null) {
        break missingId;
      }

      id = R.id.back_icon;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.hint_text;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.tip_text;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      id = R.id.phone_text;
      TextView phoneText = ViewBindings.findChildViewById(rootView, id);
      if (phoneText == null) {
        break missingId;
      }

      id = R.id.timer_text;
      TextView timerText = ViewBindings.findChildViewById(rootView, id);
      if (timerText == null) {
        break missingId;
      }

      id = R.id.resend_text;
      TextView resendText = ViewBindings.findChildViewById(rootView, id);
      if (resendText == null) {
        break missingId;
      }

      id = R.id.submit_text;
      TextView submitText = ViewBindings.findChildViewById(rootView, id);
      if (submitText == null) {
        break missingId;
      }

      // The root must be a LinearLayout; this cast runs only after all eight lookups have passed.
      return new ActivityVerificationBindCodeBinding((LinearLayout) rootView, codeInput, backIcon,
          hintText, tipText, phoneText, timerText, resendText, submitText);
    }
    // For example, if resend_text is absent, the search stops there with id set to
    // R.id.resend_text, submit_text is never checked, and the message ends in ":id/resend_text".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
