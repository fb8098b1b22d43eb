/*
 * Binds the privacy-update tip dialog's views under a FrameLayout root: confirm, content, first,
 * second and title texts, plus agree and refuse buttons. Two inflate overloads create the layout
 * and pass its root to bind. bind checks seven children in a fixed order and throws with the name
 * of the first one missing.
 */
package cool.monkey.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cool.monkey.android.R;

public final class DialogPrivacyUpdateTipBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView tvAgreeBtn;

  @NonNull
  public final TextView tvRefuseBtn;

  private DialogPrivacyUpdateTipBinding(@NonNull FrameLayout rootView,
      @NonNull TextView confirmText, @NonNull TextView contentText, @NonNull TextView firstText,
      @NonNull TextView secondText, @NonNull TextView titleText,
      @NonNull TextView tvAgreeBtn,
      @NonNull TextView tvRefuseBtn) {
    this.rootView = rootView;
    this.confirmText = confirmText;
    this.contentText = contentText;
    this.firstText = firstText;
    this.secondText = secondText;
    this.titleText = titleText;
    this.tvAgreeBtn = tvAgreeBtn;
    this.tvRefuseBtn = tvRefuseBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * A shortcut for inflating with no parent. The root gets no parent-derived layout params and is
   * never attached.
   */
  @NonNull
  public static DialogPrivacyUpdateTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing false together with null keeps the three-argument overload from calling addView on a
    // null parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrivacyUpdateTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout's own root because attachToRoot is false, which is what bind needs.
    View root = inflater.inflate(2131558738, parent, false);
    // Requires a non-null parent when attachToParent is true, because addView is called on parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrivacyUpdateTipBinding bind(@NonNull View rootView) {
    int id;
    // The five literal-ID lookups run first, then the two R.id lookups. A break at any point
    // carries the failing id to the exception below.
    missingId: {
      id = 2131364237;
      TextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      id = 2131364313;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = 2131364314;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = 2131364529;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = 2131364633;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The agree and refuse buttons use R.id constants rather than numeric literals; they resolve
      // through the same findChildViewById call.
      id = R.id.tv_agree_btn;

      TextView tvAgreeBtn = ViewBindings.findChildViewById(rootView, id);

      if (tvAgreeBtn == null) {

        break missingId;

      }


      id = R.id.tv_refuse_btn;

      TextView tvRefuseBtn = ViewBindings.findChildViewById(rootView, id);

      if (tvRefuseBtn == null) {

        break missingId;

      }


      // The FrameLayout cast runs only after all seven children are found. A root of another type
      // throws ClassCastException here instead of the missing-view exception.
      return new DialogPrivacyUpdateTipBinding((FrameLayout) rootView, confirmText, contentText,
          firstText, secondText, titleText,

          tvAgreeBtn, tvRefuseBtn);
    }
    // Maps the failing ID back to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
