/*
 * Binds a ConstraintLayout-rooted layout with two CircleImageViews, an ImageFilterView and two
 * TextViews into typed fields. inflate inflates a numeric layout id and hands the root to bind.
 * bind looks up the five children in a fixed order. On the first null, it turns the held id into
 * its resource name for the exception. Once built, the binding's fields are final, though the
 * views they point to can still change.
 */
package cool.monkey.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

public final class TwoPPairWaitingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final CircleImageView imageView;

  @NonNull
  public final ImageFilterView imageView2;

  @NonNull
  public final TextView t2Text;

  @NonNull
  public final TextView youWillHaveTextViewText;

  /**
   * The constructor is private, so bind is the only way to get an instance and every field is
   * non-null.
   */
  private TwoPPairWaitingBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView avatarImage, @NonNull CircleImageView imageView,
      @NonNull ImageFilterView imageView2, @NonNull TextView t2Text,
      @NonNull TextView youWillHaveTextViewText) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.imageView = imageView;
    this.imageView2 = imageView2;
    this.t2Text = t2Text;
    this.youWillHaveTextViewText = youWillHaveTextViewText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TwoPPairWaitingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params; attaching is done below, so it happens once
    // and only when asked.
    View root = inflater.inflate(2131559099, parent, false);
    // A true flag needs a non-null parent, because addView is called on it here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TwoPPairWaitingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      // Lookup order decides which id is reported: if avatarImage and imageView are both absent,
      // only the avatarImage id appears in the message.
      id = 2131362859;
      CircleImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = 2131362860;
      CircleImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131363780;
      ImageFilterView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = 2131364487;
      TextView t2Text = ViewBindings.findChildViewById(rootView, id);
      if (t2Text == null) {
        break missingId;
      }

      id = 2131364628;
      TextView youWillHaveTextViewText = ViewBindings.findChildViewById(rootView, id);
      if (youWillHaveTextViewText == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a ConstraintLayout.
      return new TwoPPairWaitingBinding((ConstraintLayout) rootView, avatarImage, imageView,
          imageView2, t2Text, youWillHaveTextViewText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
