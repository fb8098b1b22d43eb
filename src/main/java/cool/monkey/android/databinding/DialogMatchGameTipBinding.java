/*
 * Binds a match-game tip dialog layout whose FrameLayout root exposes three ImageViews and three
 * TextViews, including a tip button text and a close image. inflate builds the tree from a layout
 * resource and delegates to bind. bind resolves the six children by ID in a fixed order and
 * returns them in one immutable instance, or throws a NullPointerException naming the first
 * missing ID.
 */
package cool.monkey.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cool.monkey.android.R;

public final class DialogMatchGameTipBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  /**
   * Looked up through R.id rather than a numeric literal, but still required like the others.
   */
  @NonNull
  public final TextView tvTipBtn;

  @NonNull
  public final ImageView ivClose;

  private DialogMatchGameTipBinding(@NonNull FrameLayout rootView, @NonNull ImageView firstImage,
      @NonNull ImageView secondImage, @NonNull TextView firstText, @NonNull TextView secondText,
      @NonNull TextView tvTipBtn,
      @NonNull ImageView ivClose) {
    this.rootView = rootView;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.firstText = firstText;
    this.secondText = secondText;
    this.tvTipBtn = tvTipBtn;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMatchGameTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the inflated root its layout params; adding to the parent happens below and
    // dereferences it, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(2131558720, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMatchGameTipBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported below.
    int id;
    // Each null result breaks to the throw with id still set to that lookup's ID; if both images
    // and the first text resolve but the second text does not, the message names 2131364629.
    missingId: {
      id = 2131362901;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = 2131363083;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = 2131364312;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = 2131364629;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.match_game_tip_button;
      TextView tvTipBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvTipBtn == null) {
        break missingId;
      }

      // Last lookup, so the throw reports the close view only after all five earlier lookups have
      // succeeded.
      id = R.id.match_game_tip_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other type throws ClassCastException instead of the
      // missing-view exception.
      return new DialogMatchGameTipBinding((FrameLayout) rootView, firstImage, secondImage,
          firstText, secondText,
          tvTipBtn,
          ivClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
