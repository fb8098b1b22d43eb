/*
 * Binds a layout whose children are inflated directly into a caller-supplied parent, exposing a
 * CircleProgressBar, two ImageViews, a ProgressBar and a MonkeyPlayerView. inflate adds the layout
 * to the parent and then binds against the parent itself, so getRoot returns that parent rather
 * than a view owned by the layout. bind can also be called on any view that already contains these
 * children, and it throws on the first missing one.
 */
package cool.monkey.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cool.monkey.android.mvp.widget.MonkeyPlayerView;
import cool.monkey.android.mvp.widget.progressbar.CircleProgressBar;

public final class ChatMediaLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CircleProgressBar progressBar;

  @NonNull
  public final ImageView firstImageView;

  @NonNull
  public final ImageView secondImageView;

  @NonNull
  public final ProgressBar spinner;

  @NonNull
  public final MonkeyPlayerView playerView;

  /**
   * rootView is kept as a plain View because the root here is whatever container holds the
   * children, not a fixed layout type.
   */
  private ChatMediaLayoutBinding(@NonNull View rootView, @NonNull CircleProgressBar progressBar,
      @NonNull ImageView firstImageView, @NonNull ImageView secondImageView,
      @NonNull ProgressBar spinner, @NonNull MonkeyPlayerView playerView) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.firstImageView = firstImageView;
    this.secondImageView = secondImageView;
    this.spinner = spinner;
    this.playerView = playerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatMediaLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required here, unlike in the other bindings' inflate methods, because the inflated
    // views have nowhere else to go; a null parent is rejected up front with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent because parent is non-null,
    // so no separate addView is needed.
    inflater.inflate(2131558658, parent);
    // Binding against parent rather than the inflate result means the lookups search the whole
    // parent. Views with these ids elsewhere under parent could also be found.
    return bind(parent);
  }

  @NonNull
  public static ChatMediaLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each id is assigned before its lookup so that a break leaves id naming the missing view.
      // The CircleProgressBar is checked first, so it is reported if several views are absent.
      id = 2131362475;
      CircleProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = 2131363001;
      ImageView firstImageView = ViewBindings.findChildViewById(rootView, id);
      if (firstImageView == null) {
        break missingId;
      }

      id = 2131363024;
      ImageView secondImageView = ViewBindings.findChildViewById(rootView, id);
      if (secondImageView == null) {
        break missingId;
      }

      id = 2131363790;
      ProgressBar spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = 2131364732;
      MonkeyPlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      // No cast is applied to rootView, so any View subclass is accepted as the root, unlike the
      // layout-typed bindings.
      return new ChatMediaLayoutBinding(rootView, progressBar, firstImageView, secondImageView,
          spinner, playerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
