/*
 * Binds eleven children under a RelativeLayout root: a LinearLayout, seven TextViews, a
 * LottieAnimationView, a ProgressBar and an ImageView. bind resolves them by R.id constants in a
 * fixed order. The first null lookup ends the labeled block, and the code after it throws a
 * NullPointerException naming that id. With every view found, bind casts the root and passes all
 * of them, in the same order, to the private constructor.
 */
package cool.monkey.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import cool.monkey.android.R;

/**
 * View binding for the card page's tips when cards remain: progress, countdown, verification and
 * monkey chat views.
 */
public final class LtCardTipsSufficientBinding implements ViewBinding {
  @NonNull
  private RelativeLayout rootView;

  @NonNull
  public final LinearLayout contentView;

  @NonNull
  public final TextView countdownText;

  /**
   * Lottie's animation view; callers control its animation through the LottieAnimationView
   * methods.
   */
  @NonNull
  public final LottieAnimationView knockAnimation;

  @NonNull
  public final TextView knockCountText;

  /**
   * Like profileEditButton and verifyButton, this is typed as TextView, so the layout may declare
   * it as a TextView or any subclass such as Button and the assignment in bind still holds.
   */
  @NonNull
  public final TextView monkeyChatButton;

  @NonNull
  public final TextView profileEditButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final TextView verifyButton;

  @NonNull
  public final ImageView verifyIcon;

  @NonNull
  public final TextView verifyText;

  /**
   * Private and reached only from bind; with seven TextView parameters, matching positions in the
   * call is what keeps each view in its named field.
   */
  private LtCardTipsSufficientBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout contentView, @NonNull TextView countdownText, @NonNull LottieAnimationView knockAnimation, @NonNull TextView knockCountText, @NonNull TextView monkeyChatButton, @NonNull TextView profileEditButton, @NonNull ProgressBar progressBar, @NonNull TextView progressText, @NonNull TextView verifyButton, @NonNull ImageView verifyIcon, @NonNull TextView verifyText) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.countdownText = countdownText;
    this.knockAnimation = knockAnimation;
    this.knockCountText = knockCountText;
    this.monkeyChatButton = monkeyChatButton;
    this.profileEditButton = profileEditButton;
    this.progressBar = progressBar;
    this.progressText = progressText;
    this.verifyButton = verifyButton;
    this.verifyIcon = verifyIcon;
    this.verifyText = verifyText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LtCardTipsSufficientBinding bind(@NonNull View rootView) {
    // Declared outside the label so the id of the failed lookup is still readable after the break.
    int id;
    missingId: {
      // Lookups go in this order, and only the first missing view is reported; for example, with
      // both the countdown text and the verify icon absent, the message names countdown_text.
      id = R.id.content_view;
      LinearLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }
      id = R.id.countdown_text;
      TextView countdownText = ViewBindings.findChildViewById(rootView, id);
      if (countdownText == null) {
        break missingId;
      }
      id = R.id.knock_animation;
      // findChildViewById casts its result to the declared type unchecked, so a view with this id
      // that is not a LottieAnimationView fails with ClassCastException here instead of being
      // reported as missing.
      LottieAnimationView knockAnimation = ViewBindings.findChildViewById(rootView, id);
      if (knockAnimation == null) {
        break missingId;
      }
      id = R.id.knock_count_text;
      TextView knockCountText = ViewBindings.findChildViewById(rootView, id);
      if (knockCountText == null) {
        break missingId;
      }
      id = R.id.monkey_chat_button;
      TextView monkeyChatButton = ViewBindings.findChildViewById(rootView, id);
      if (monkeyChatButton == null) {
        break missingId;
      }
      id = R.id.profile_edit_button;
      TextView profileEditButton = ViewBindings.findChildViewById(rootView, id);
      if (profileEditButton == null) {
        break missingId;
      }
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      id = R.id.progress_text;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }
      id = R.id.verify_button;
      TextView verifyButton = ViewBindings.findChildViewById(rootView, id);
      if (verifyButton == null) {
        break missingId;
      }
      id = R.id.verify_icon;
      ImageView verifyIcon = ViewBindings.findChildViewById(rootView, id);
      if (verifyIcon == null) {
        break missingId;
      }
      id = R.id.verify_text;
      TextView verifyText = ViewBindings.findChildViewById(rootView, id);
      if (verifyText == null) {
        break missingId;
      }
      // The RelativeLayout cast throws ClassCastException if the root is another type.
      return new LtCardTipsSufficientBinding((RelativeLayout) rootView, contentView, countdownText, knockAnimation, knockCountText, monkeyChatButton, profileEditButton, progressBar, progressText, verifyButton, verifyIcon, verifyText);
    }
    // getResourceName gives the full package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
