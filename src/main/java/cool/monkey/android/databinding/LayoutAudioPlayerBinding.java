/*
 * Binds a LinearLayout root to three required children: a Lottie animation view, an icon ImageView
 * and a title TextView. bind takes a root that is already inflated and looks up the three ids in
 * order. It throws NullPointerException naming the first id it cannot find.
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

public final class LayoutAudioPlayerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView animation;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  private LayoutAudioPlayerBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView animation, @NonNull ImageView icon, @NonNull TextView title) {
    this.rootView = rootView;
    this.animation = animation;
    this.icon = icon;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be the layout's root: the search runs only below it, and the cast on return
   * requires a LinearLayout.
   */
  @NonNull
  public static LayoutAudioPlayerBinding bind(@NonNull View rootView) {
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

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all three lookups have succeeded.
      return new LayoutAudioPlayerBinding((LinearLayout) rootView, animation, icon, title);
    }
    // Example: with animation found but icon absent, id is R.id.icon, and the message carries that
    // id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
