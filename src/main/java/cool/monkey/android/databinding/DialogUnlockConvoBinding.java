/*
 * Holds typed references to the views of an unlock dialog whose root is a RelativeLayout. inflate
 * builds the layout from a fixed layout ID and hands the new root to bind. bind looks up, in a
 * fixed order, two ShapeableImageViews, a LinearLayout, an inner RelativeLayout, three TextViews,
 * two buttons kept as plain Views, two avatar ImageViews and a price text. Each lookup must
 * succeed before the next runs; the first null sends control to one exception naming the absent
 * ID. The root is kept both as rootView, returned by getRoot(), and as the public rootLayout
 * field.
 */
package cool.monkey.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import cool.monkey.android.R;
import android.widget.ImageView;

public final class DialogUnlockConvoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ShapeableImageView imageView1;

  @NonNull
  public final ShapeableImageView imageView2;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast. bind fills it
   * from the descendant whose ID is R.id.root_view.
   */
  @NonNull
  public final View cancelButton;

  @NonNull
  public final View unlockButton;

  @NonNull
  public final TextView gemsText;

  @NonNull
  public final ImageView myAvatar;

  @NonNull
  public final ImageView peerAvatar;

  @NonNull
  public final TextView priceText;

  private DialogUnlockConvoBinding(@NonNull RelativeLayout rootView,
      @NonNull ShapeableImageView imageView1, @NonNull ShapeableImageView imageView2,
      @NonNull LinearLayout linearLayout, @NonNull RelativeLayout relativeLayout,
      @NonNull RelativeLayout rootLayout, @NonNull TextView textView1, @NonNull TextView textView2,
      @NonNull TextView textView3,
      @NonNull View cancelButton,
      @NonNull View unlockButton,
      @NonNull TextView gemsText,
      @NonNull ImageView myAvatar,
      @NonNull ImageView peerAvatar,
      @NonNull TextView priceText) {
    this.rootView = rootView;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.linearLayout = linearLayout;
    this.relativeLayout = relativeLayout;
    this.rootLayout = rootLayout;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.cancelButton = cancelButton;
    this.unlockButton = unlockButton;
    this.gemsText = gemsText;
    this.myAvatar = myAvatar;
    this.peerAvatar = peerAvatar;
    this.priceText = priceText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUnlockConvoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for that parent, and false keeps the
    // new view unattached. This way inflate returns the layout's own root rather than the parent,
    // and bind gets the view it expects.
    View root = inflater.inflate(2131558768, parent, false);
    // If attachToParent is true and parent is null, addView throws a NullPointerException before
    // bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUnlockConvoBinding bind(@NonNull View rootView) {
    int id;
    // Any null result breaks out to the error path below. Because id is reassigned before each
    // lookup, it still holds the ID that failed when control lands there.
    missingId: {
      id = 2131362859;
      ShapeableImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = 2131362860;
      ShapeableImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = 2131363375;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = 2131363861;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      // rootLayout is the root itself, cast here in the middle of the lookups. A root that is not
      // a RelativeLayout throws ClassCastException at this point, before the text views, buttons
      // and avatars below are checked.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = 2131364323;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = 2131364668;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = 2131364671;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      // findChildViewById searches the children of rootView and their descendants, not the root
      // itself. This ID must therefore belong to a view inside the layout.
      id = R.id.root_view;
      View cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.tv_unlock_chat;
      View unlockButton = ViewBindings.findChildViewById(rootView, id);
      if (unlockButton == null) {
        break missingId;
      }

      id = R.id.tv_current_gems;
      TextView gemsText = ViewBindings.findChildViewById(rootView, id);
      if (gemsText == null) {
        break missingId;
      }

      id = R.id.iv_me_avatar;
      ImageView myAvatar = ViewBindings.findChildViewById(rootView, id);
      if (myAvatar == null) {
        break missingId;
      }

      id = R.id.iv_other_avatar;
      ImageView peerAvatar = ViewBindings.findChildViewById(rootView, id);
      if (peerAvatar == null) {
        break missingId;
      }

      id = R.id.tv_unlock_fee;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      // rootView is cast a second time here. Both casts yield the same object, so getRoot() and
      // rootLayout always return the same view.
      return new DialogUnlockConvoBinding((RelativeLayout) rootView, imageView1, imageView2,
          linearLayout, relativeLayout, rootLayout, textView1, textView2, textView3,
          cancelButton,
          unlockButton,
          gemsText,
          myAvatar,
          peerAvatar,
          priceText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
