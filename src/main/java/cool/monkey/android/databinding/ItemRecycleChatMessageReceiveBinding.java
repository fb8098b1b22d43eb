/*
 * Binds a chat message row whose LinearLayout root holds sixteen required children, among them an
 * audio player, a ratio layout, a progress bar, several images, two inner layouts and four text
 * views. inflate inflates the named layout resource unattached, adds it to parent when asked, then
 * calls bind. bind looks up each child in a fixed order and throws a NullPointerException naming
 * the first missing id. The seventeenth view field, messageText, gets no lookup of its own: bind
 * fills it from a view it already found.
 */
package cool.monkey.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cool.monkey.android.R;

import com.makeramen.roundedimageview.RoundedImageView;

import cool.monkey.android.mvp.widget.MessageAudioPlayerLayout;
import cool.monkey.android.mvp.widget.RoundRatioLayout;

public final class ItemRecycleChatMessageReceiveBinding implements ViewBinding {
  /**
   * All view fields are final and non-null once built, because bind constructs the object only
   * after every lookup has succeeded.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MessageAudioPlayerLayout audioPlayer;

  /**
   * Filled from the textThird lookup rather than its own id, so changing textThird's id or type in
   * bind also changes what messageText refers to.
   */
  @NonNull
  public final TextView messageText;

  /**
   * Declared as plain View, so any view class at this id satisfies the lookup.
   */
  @NonNull
  public final View spacer;

  /**
   * RoundRatioLayout and MessageAudioPlayerLayout are app widgets; their lookups use the same
   * generic call as the framework views.
   */
  @NonNull
  public final RoundRatioLayout ratioLayout;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView imageFirst;

  @NonNull
  public final RoundedImageView roundedImage;

  @NonNull
  public final ImageView imageSecond;

  @NonNull
  public final ImageView imageThird;

  @NonNull
  public final ImageView imageFourth;

  @NonNull
  public final LinearLayout layoutFirst;

  @NonNull
  public final LinearLayout layoutSecond;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textFirst;

  @NonNull
  public final TextView textSecond;

  @NonNull
  public final TextView textThird;

  @NonNull
  public final TextView textFourth;

  /**
   * The parameter order differs from the field order: messageText comes last here, after
   * textFourth, although it is declared second among the fields, so positional arguments must
   * follow this list.
   */
  private ItemRecycleChatMessageReceiveBinding(@NonNull LinearLayout rootView,
      @NonNull MessageAudioPlayerLayout audioPlayer, @NonNull View spacer,
      @NonNull RoundRatioLayout ratioLayout, @NonNull FrameLayout frameLayout,
      @NonNull ImageView imageFirst, @NonNull RoundedImageView roundedImage,
      @NonNull ImageView imageSecond, @NonNull ImageView imageThird,
      @NonNull ImageView imageFourth, @NonNull LinearLayout layoutFirst,
      @NonNull LinearLayout layoutSecond, @NonNull ProgressBar progressBar,
      @NonNull TextView textFirst, @NonNull TextView textSecond, @NonNull TextView textThird,
      @NonNull TextView textFourth, @NonNull TextView messageText) {
    this.rootView = rootView;
    this.audioPlayer = audioPlayer;
    this.spacer = spacer;
    this.ratioLayout = ratioLayout;
    this.frameLayout = frameLayout;
    this.imageFirst = imageFirst;
    this.roundedImage = roundedImage;
    this.imageSecond = imageSecond;
    this.imageThird = imageThird;
    this.imageFourth = imageFourth;
    this.layoutFirst = layoutFirst;
    this.layoutSecond = layoutSecond;
    this.progressBar = progressBar;
    this.textFirst = textFirst;
    this.textSecond = textSecond;
    this.textThird = textThird;
    this.textFourth = textFourth;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecycleChatMessageReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the row's own LinearLayout; it is attached to
    // parent only in the next step.
    View root = inflater.inflate(R.layout.item_recycle_chat_message_receive, parent, false);
    // Passing attachToParent as true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional attach, so a missing-view exception leaves the inflated row
    // inside parent.
    return bind(root);
  }

  @NonNull
  public static ItemRecycleChatMessageReceiveBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so that after a break the error path can name the exact view
    // that was missing.
    int id;
    // Any failed lookup breaks out of this labeled block; only the return at its end leaves it
    // normally.
    missingId: {
      // Lookups run in this fixed order and stop at the first null: a missing progressBar, for
      // example, leaves id at the progressBar id, and the four text views are never searched.
      id = 2131362351;
      MessageAudioPlayerLayout audioPlayer = ViewBindings.findChildViewById(rootView, id);
      if (audioPlayer == null) {
        break missingId;
      }

      id = 2131362465;
      View spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = 2131362699;
      // The generic lookup result is cast on assignment, so a view of the wrong class at this id
      // throws ClassCastException instead of taking the missing-id path.
      RoundRatioLayout ratioLayout = ViewBindings.findChildViewById(rootView, id);
      if (ratioLayout == null) {
        break missingId;
      }

      id = 2131362704;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = 2131362894;
      ImageView imageFirst = ViewBindings.findChildViewById(rootView, id);
      if (imageFirst == null) {
        break missingId;
      }

      id = 2131363001;
      RoundedImageView roundedImage = ViewBindings.findChildViewById(rootView, id);
      if (roundedImage == null) {
        break missingId;
      }

      id = 2131363002;
      ImageView imageSecond = ViewBindings.findChildViewById(rootView, id);
      if (imageSecond == null) {
        break missingId;
      }

      id = 2131363039;
      ImageView imageThird = ViewBindings.findChildViewById(rootView, id);
      if (imageThird == null) {
        break missingId;
      }

      id = 2131363090;
      ImageView imageFourth = ViewBindings.findChildViewById(rootView, id);
      if (imageFourth == null) {
        break missingId;
      }

      id = 2131363306;
      LinearLayout layoutFirst = ViewBindings.findChildViewById(rootView, id);
      if (layoutFirst == null) {
        break missingId;
      }

      id = 2131363313;
      LinearLayout layoutSecond = ViewBindings.findChildViewById(rootView, id);
      if (layoutSecond == null) {
        break missingId;
      }

      id = 2131363761;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The four text lookups run last; a failure among them reports only that text view's id.
      id = 2131364517;
      TextView textFirst = ViewBindings.findChildViewById(rootView, id);
      if (textFirst == null) {
        break missingId;
      }

      id = 2131364519;
      TextView textSecond = ViewBindings.findChildViewById(rootView, id);
      if (textSecond == null) {
        break missingId;
      }

      id = 2131364524;
      TextView textThird = ViewBindings.findChildViewById(rootView, id);
      if (textThird == null) {
        break missingId;
      }

      id = 2131364525;
      // After this check, messageText needs no lookup or null check of its own, because textThird
      // has already passed.
      TextView textFourth = ViewBindings.findChildViewById(rootView, id);
      if (textFourth == null) {
        break missingId;
      }

      // The message text is the bubble above (the text chat reads the same view as textThird).
      TextView messageText = textThird;

      // textThird is passed twice, once for textThird and again as messageText in the last
      // position, so both fields reference one TextView; the root must be a LinearLayout or the
      // cast throws.
      return new ItemRecycleChatMessageReceiveBinding((LinearLayout) rootView, audioPlayer, spacer,
          ratioLayout, frameLayout, imageFirst, roundedImage, imageSecond, imageThird, imageFourth,
          layoutFirst, layoutSecond, progressBar, textFirst, textSecond, textThird, textFourth, messageText);
    }
    // getResourceName throws Resources.NotFoundException if the id is unknown to these resources;
    // otherwise its name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
