/*
 * Binds a LinearLayout-rooted dialog that shows an animated GlideGifImageView above a title and
 * subtitle. bind reuses the root as the container field and looks up the other three views in
 * order. It throws on the first missing one, giving that view's resource name.
 */
package cool.monkey.android.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cool.monkey.android.mvp.widget.GlideGifImageView;

public final class DialogWaitingForAnswerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Aliases the root view; there is no separate container child in this binding.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final GlideGifImageView gifImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  private DialogWaitingForAnswerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull GlideGifImageView gifImage,
      @NonNull TextView titleText, @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.container = container;
    this.gifImage = gifImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWaitingForAnswerBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      LinearLayout container = (LinearLayout) rootView;

      // Lookup order is gif, title, subtitle, so if the gif and a text view are both absent, the
      // error reports the gif's ID.
      id = 2131362723;
      GlideGifImageView gifImage = ViewBindings.findChildViewById(rootView, id);
      if (gifImage == null) {
        break missingId;
      }

      id = 2131364374;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131364543;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      return new DialogWaitingForAnswerBinding((LinearLayout) rootView, container, gifImage,
          titleText, subtitleText);
    }
    // id holds the last ID that was tried, which is the one that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
