/*
 * Binds a LinearLayout-rooted layout holding an avatar image, a StopWatchView and two text views
 * into one object of typed references. inflate builds the view tree from a numeric layout id and
 * passes its root to bind. bind looks up each child by id and either builds the binding or throws,
 * naming the first id it could not find. Callers then read the public fields and getRoot, and no
 * field changes after construction.
 */
package cool.monkey.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cool.monkey.android.mvp.widget.StopWatchView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class TwoPPairUserWaitingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final StopWatchView stopWatch;

  @NonNull
  public final AppCompatTextView t2Text;

  @NonNull
  public final AppCompatTextView youWillHaveTextViewText;

  /**
   * Only bind calls this, after every lookup has succeeded, so no argument is null.
   */
  private TwoPPairUserWaitingBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView avatarImage, @NonNull StopWatchView stopWatch,
      @NonNull AppCompatTextView t2Text, @NonNull AppCompatTextView youWillHaveTextViewText) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.stopWatch = stopWatch;
    this.t2Text = t2Text;
    this.youWillHaveTextViewText = youWillHaveTextViewText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TwoPPairUserWaitingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from the
    // parent without adding the view; adding happens below, and only on request.
    View root = inflater.inflate(2131559098, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TwoPPairUserWaitingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = 2131362361;
      CircleImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = 2131364347;
      StopWatchView stopWatch = ViewBindings.findChildViewById(rootView, id);
      if (stopWatch == null) {
        break missingId;
      }

      id = 2131364599;
      AppCompatTextView t2Text = ViewBindings.findChildViewById(rootView, id);
      if (t2Text == null) {
        break missingId;
      }

      id = 2131364686;
      AppCompatTextView youWillHaveTextViewText = ViewBindings.findChildViewById(rootView, id);
      if (youWillHaveTextViewText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a LinearLayout.
      return new TwoPPairUserWaitingBinding((LinearLayout) rootView, avatarImage, stopWatch, t2Text,
          youWillHaveTextViewText);
    }
    // This is reached only through a break, and id still holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
