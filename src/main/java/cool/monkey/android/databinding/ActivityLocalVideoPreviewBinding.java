/*
 * Binds the local video preview screen: top buttons and title, sticker layers, cover and play
 * images, icons for trim, filter and effect, a loading animation, time labels, a hint, a sticker
 * editor and the video live window. Callers get a binding from inflate, which inflates the layout
 * and hands its root to bind, or call bind on a root they already have. bind resolves nineteen
 * child views one at a time and stops at the first absent one, throwing a NullPointerException
 * that names it; only a full set of views reaches the private constructor, whose fields are final.
 */
package cool.monkey.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.meicam.sdk.NvsLiveWindow;

import cool.monkey.android.R;
import cool.monkey.android.mvp.widget.StickerEditorView;

public final class ActivityLocalVideoPreviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Not a child lookup: bind assigns the root view itself here, so previewContainer and getRoot()
   * return the same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout previewContainer;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final ImageButton nextButton;

  @NonNull
  public final FrameLayout stickerContainer;

  @NonNull
  public final FrameLayout textStickerContainer;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final ImageView trimIcon;

  @NonNull
  public final ImageView filterIcon;

  @NonNull
  public final ImageView effectIcon;

  @NonNull
  public final LinearLayout controlsLayout;

  @NonNull
  public final LottieAnimationView loadingAnimation;

  @NonNull
  public final RelativeLayout bottomBar;

  @NonNull
  public final StickerEditorView stickerEditor;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final TextView currentTimeText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final NvsLiveWindow liveWindow;

  /**
   * Private, so the only way to obtain an instance is through bind, which calls this only after
   * every lookup has returned a view.
   */
  private ActivityLocalVideoPreviewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout previewContainer, @NonNull ImageButton backButton,
      @NonNull TextView titleText, @NonNull ImageButton closeButton,
      @NonNull ImageButton nextButton, @NonNull FrameLayout stickerContainer,
      @NonNull FrameLayout textStickerContainer, @NonNull ImageView coverImage,
      @NonNull ImageView playIcon, @NonNull ImageView trimIcon, @NonNull ImageView filterIcon,
      @NonNull ImageView effectIcon, @NonNull LinearLayout controlsLayout,
      @NonNull LottieAnimationView loadingAnimation, @NonNull RelativeLayout bottomBar,
      @NonNull StickerEditorView stickerEditor, @NonNull TextView durationText,
      @NonNull TextView currentTimeText, @NonNull TextView hintText,
      @NonNull NvsLiveWindow liveWindow) {
    this.rootView = rootView;
    this.previewContainer = previewContainer;
    this.backButton = backButton;
    this.titleText = titleText;
    this.closeButton = closeButton;
    this.nextButton = nextButton;
    this.stickerContainer = stickerContainer;
    this.textStickerContainer = textStickerContainer;
    this.coverImage = coverImage;
    this.playIcon = playIcon;
    this.trimIcon = trimIcon;
    this.filterIcon = filterIcon;
    this.effectIcon = effectIcon;
    this.controlsLayout = controlsLayout;
    this.loadingAnimation = loadingAnimation;
    this.bottomBar = bottomBar;
    this.stickerEditor = stickerEditor;
    this.durationText = durationText;
    this.currentTimeText = currentTimeText;
    this.hintText = hintText;
    this.liveWindow = liveWindow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLocalVideoPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root receives no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLocalVideoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater, since inflating with it set would return
    // the parent instead of the layout root that bind needs. The parent is still passed so its
    // layout params are generated, and attaching happens afterwards through addView.
    View root = inflater.inflate(R.layout.activity_local_video_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLocalVideoPreviewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    RelativeLayout previewContainer = (RelativeLayout) rootView;

    // Updated before each lookup, so when a lookup returns null it already holds the id to report
    // after the block.
    int id;
    missingId: {
      // findChildViewById looks through the root's descendants rather than the root itself; the
      // order of the checks below decides which id is reported when several views are absent, so
      // with both trim_icon and hint_text missing only trim_icon is named.
      id = R.id.back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.next_button;
      ImageButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.sticker_container;
      FrameLayout stickerContainer = ViewBindings.findChildViewById(rootView, id);
      if (stickerContainer == null) {
        break missingId;
      }

      id = R.id.text_sticker_container;
      FrameLayout textStickerContainer = ViewBindings.findChildViewById(rootView, id);
      if (textStickerContainer == null) {
        break missingId;
      }

      id = R.id.cover_image;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.play_icon;
      ImageView playIcon = ViewBindings.findChildViewById(rootView, id);
      if (playIcon == null) {
        break missingId;
      }

      id = R.id.trim_icon;
      ImageView trimIcon = ViewBindings.findChildViewById(rootView, id);
      if (trimIcon == null) {
        break missingId;
      }

      id = R.id.filter_icon;
      ImageView filterIcon = ViewBindings.findChildViewById(rootView, id);
      if (filterIcon == null) {
        break missingId;
      }

      id = R.id.effect_icon;
      ImageView effectIcon = ViewBindings.findChildViewById(rootView, id);
      if (effectIcon == null) {
        break missingId;
      }

      id = R.id.controls_layout;
      LinearLayout controlsLayout = ViewBindings.findChildViewById(rootView, id);
      if (controlsLayout == null) {
        break missingId;
      }

      id = R.id.loading_animation;
      LottieAnimationView loadingAnimation = ViewBindings.findChildViewById(rootView, id);
      if (loadingAnimation == null) {
        break missingId;
      }

      id = R.id.bottom_bar;
      RelativeLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.sticker_editor;
      StickerEditorView stickerEditor = ViewBindings.findChildViewById(rootView, id);
      if (stickerEditor == null) {
        break missingId;
      }

      id = R.id.duration_text;
      TextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.current_time_text;
      TextView currentTimeText = ViewBindings.findChildViewById(rootView, id);
      if (currentTimeText == null) {
        break missingId;
      }

      id = R.id.hint_text;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.live_window;
      // The live window is checked last, so a layout missing only this view still runs all
      // eighteen earlier lookups before failing.
      NvsLiveWindow liveWindow = ViewBindings.findChildViewById(rootView, id);
      if (liveWindow == null) {
        break missingId;
      }

      // rootView is cast a second time for the root field and passed alongside previewContainer,
      // which is the same object.
      return new ActivityLocalVideoPreviewBinding((RelativeLayout) rootView, previewContainer,
          backButton, titleText, closeButton, nextButton, stickerContainer, textStickerContainer,
          coverImage, playIcon, trimIcon, filterIcon, effectIcon, controlsLayout, loadingAnimation,
          bottomBar, stickerEditor, durationText, currentTimeText, hintText, liveWindow);
    }
    // Reached only by a break; id is the first missing view's id, and getResourceName gives its
    // package:type/entry form for the exception text, such as a name ending in :id/live_window.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
