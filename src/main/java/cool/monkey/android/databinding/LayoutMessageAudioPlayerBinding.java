/*
 * Binds a LinearLayout root to five required children: an animation, an icon, a text view, a
 * divider and a voice-point view. bind looks them up in order and throws NullPointerException
 * naming the first missing id. When all five are found, it builds the binding through the private
 * constructor.
 */
package cool.monkey.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import cool.monkey.android.R;

public final class LayoutMessageAudioPlayerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView animation;

  @NonNull
  public final ImageView icon;

  /**
   * Filled from R.id.title, not from an id named text.
   */
  @NonNull
  public final TextView text;

  /**
   * Typed as plain View, so any view class under R.id.divider passes the lookup.
   */
  @NonNull
  public final View divider;

  /** The dot shown while the message has not been played. */
  @NonNull
  public final View viewVoicePoint;

  private LayoutMessageAudioPlayerBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView animation, @NonNull ImageView icon, @NonNull TextView text,
      @NonNull View divider, @NonNull View viewVoicePoint) {
    this.rootView = rootView;
    this.animation = animation;
    this.icon = icon;
    this.text = text;
    this.divider = divider;
    this.viewVoicePoint = viewVoicePoint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be the layout's root: the lookups search below it, and the cast on return
   * requires a LinearLayout.
   */
  @NonNull
  public static LayoutMessageAudioPlayerBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.animation;
      LottieAnimationView animation = ViewBindings.findChildViewById(rootView, id);
      if (animation == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The text field is found by the id title, the same id that LayoutAudioPlayerBinding uses
      // for its title.
      id = R.id.title;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.view_voice_point;
      View viewVoicePoint = ViewBindings.findChildViewById(rootView, id);
      if (viewVoicePoint == null) {
        break missingId;
      }

      // Reached only when all five views were found.
      return new LayoutMessageAudioPlayerBinding((LinearLayout) rootView, animation, icon, text,
          divider, viewVoicePoint);
    }
    // Example: with the first three views present but divider absent, id is R.id.divider here, and
    // view_voice_point is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
