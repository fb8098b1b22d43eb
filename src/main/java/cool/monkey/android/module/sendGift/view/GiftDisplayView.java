/*
 * Plays one gift animation at a time, choosing between an mp4 video, a Lottie JSON animation and
 * an SVGA file. playGift first hides the children, then picks the player. Each player view is
 * created on first use, added as a child and reused. Each path shows the container when playback
 * starts and hides it when playback ends or fails. The view observes the lifecycle passed with the
 * first mp4 gift and stops the video player when that lifecycle is destroyed.
 */
package cool.monkey.android.module.sendGift.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.airbnb.lottie.LottieAnimationView;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import cool.monkey.android.R;
import cool.monkey.android.module.sendGift.data.Gift;
import cool.monkey.android.util.DisplayUtil;


import app.gift2.GiftDataHelper;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.net.MalformedURLException;
import java.net.URL;

import com.opensource.svgaplayer.utils.SVGARect;

import com.ss.ugc.android.alpha_player.IMonitor;
import com.ss.ugc.android.alpha_player.IPlayerAction;
import com.ss.ugc.android.alpha_player.model.ScaleType;

public class GiftDisplayView extends FrameLayout implements LifecycleEventObserver {
  private final Logger logger = LoggerFactory.getLogger(GiftDisplayView.class);
  LottieAnimationView lottieView;
  SVGAImageView svgaView;
  AnimatorListenerAdapter lottieListener;
  SVGAParser.ParseCompletion svgaCallback;
  /**
   * Created on the first mp4 gift that comes with a lifecycle owner; stays null otherwise.
   */
  VideoGiftView mp4Player = null;

  public GiftDisplayView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  private void adjustHeightForVideo(SVGAVideoEntity videoItem, SVGAImageView svgaImageView) {
    if (videoItem == null || svgaImageView == null) {
      return;
    }
    final SVGARect videoSize = videoItem.getVideoSize();
    final double videoWidth = videoSize.getWidth();
    final double videoHeight = videoSize.getHeight();
    // Skipped when either size is not positive, which also avoids dividing by zero. Sizes 750 and
    // 1334 on a 1080-px screen give 1080 * 1.779 ≈ 1920 px.
    if (videoWidth > 0 && videoHeight > 0) {
      svgaImageView.getLayoutParams().height = (int) (DisplayUtil.getScreenWidth() * (videoHeight / videoWidth));
      svgaImageView.requestLayout();
    }
  }

  private void hideAll() {
    setVisibility(GONE);
    if (lottieView != null) {
      lottieView.setVisibility(GONE);
    }
    if (svgaView != null) {
      svgaView.setVisibility(GONE);
      svgaView.stopAnimation(true);
    }
  }

  private void playLottie(String url) {
    LottieAnimationView animationView = getLottieAnimationView();
    // One listener instance is reused; removing it before adding keeps a single copy attached
    // across repeated gifts.
    if (lottieListener == null) {
      lottieListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationStart(Animator animation) {
        }

        @Override
        public void onAnimationEnd(Animator animation) {
          setVisibility(GONE);
          animationView.setVisibility(View.GONE);
        }
      };
    }
    animationView.removeAnimatorListener(lottieListener);
    // hideAll left both views gone; they show again for this animation, as the SVGA and mp4 paths do.
    setVisibility(VISIBLE);
    animationView.setVisibility(VISIBLE);
    animationView.setAnimationFromUrl(url);
    animationView.addAnimatorListener(lottieListener);
    animationView.playAnimation();
  }

  /**
   * The first call needs a non-null lifecycle owner, or nothing plays. Later calls reuse the
   * player and ignore the owner, and a null url only sets the player up.
   */
  private void playMp4(String mp4, LifecycleOwner lifecycleOwner) {
    if (mp4Player == null) {
      if (lifecycleOwner == null) {
        return;
      }
      // Registers this view so onStateChanged can stop playback on ON_DESTROY.
      lifecycleOwner.getLifecycle().addObserver(this);
      mp4Player = new VideoGiftView(getContext());
      FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
      layoutParams.gravity = Gravity.BOTTOM;
      addView(mp4Player, layoutParams);
      mp4Player.initPlayer(getContext(), lifecycleOwner, new IPlayerAction() {
        @Override
        public void onVideoSizeChanged(int videoWidth, int videoHeight, @NonNull ScaleType scaleType) {
          logger.debug("onVideoSizeChanged:" + scaleType);
        }

        @Override
        public void endAction() {
          logger.debug("endAction");
          // Only the container is hidden at the end; the player child stays attached for the next
          // gift.
          setVisibility(GONE);
        }

        @Override
        public void startAction() {
          logger.debug("startAction");
        }
      }, new IMonitor() {
        @Override
        public void monitor(boolean state, @NonNull String playType, int what, int extra, @NonNull String errorInfo) {
          logger.debug("monitor:" + state + "  S:" + playType + "  s1:" + errorInfo);
        }
      });
      // Runs once, at creation; each later gift only calls playUrl.
      mp4Player.startPlayback();
    }
    if (mp4 != null) {
      mp4Player.playUrl(mp4);
      setVisibility(VISIBLE);
    }
  }

  private LottieAnimationView getLottieAnimationView() {
    if (lottieView == null) {
      lottieView = new LottieAnimationView(getContext());
      lottieView.setScaleType(ImageView.ScaleType.CENTER_CROP);
      addView(lottieView, -1, -1);
    }
    return lottieView;
  }

  private SVGAImageView getSVGAImageView() {
    if (svgaView == null) {
      svgaView = new SVGAImageView(getContext());
      svgaView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.transparent));
      // One loop, so onFinished fires after a single run and hides the view.
      svgaView.setLoops(1);
      // FIT_XY stretches to the bounds; adjustHeightForVideo sets the height so the video keeps
      // its ratio.
      svgaView.setScaleType(ImageView.ScaleType.FIT_XY);
      svgaView.setCallback(new SVGACallback() {
        @Override
        public void onFinished() {
          GiftDisplayView.this.setVisibility(GONE);
          svgaView.setVisibility(GONE);
        }

        @Override
        public void onStep(int i, double v) {

        }

        @Override
        public void onPause() {

        }
      });
      FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
      layoutParams.gravity = Gravity.BOTTOM;
      addView(svgaView, layoutParams);
    }
    return svgaView;
  }

  private void playSvga(String url) {
    final SVGAImageView svgaImage = getSVGAImageView();
    // Created once and bound to the single lazily made SVGA view, which getSVGAImageView always
    // returns.
    if (svgaCallback == null) {
      svgaCallback = new SVGAParser.ParseCompletion() {
        @Override
        public void onComplete(SVGAVideoEntity videoItem) {
          setVisibility(View.VISIBLE);
          svgaImage.setVisibility(VISIBLE);
          // Stops any earlier run before the new item is set.
          svgaImage.stopAnimation(true);
          adjustHeightForVideo(videoItem, svgaImage);
          svgaImage.requestLayout();
          svgaImage.setVideoItem(videoItem);
          svgaImage.startAnimation();
        }

        @Override
        public void onError() {
          setVisibility(GONE);
          svgaImage.setVisibility(GONE);
        }
      };
    }
    // A malformed url is only printed, and the view stays hidden after hideAll.
    try {
      SVGAParser.Companion.shareParser().decodeFromURL(new URL(url), svgaCallback);
    } catch (MalformedURLException e) {
      e.printStackTrace();
    }
  }

  /**
   * Needs a non-empty lottie url even when the mp4 is played. The mp4 path wins only when the
   * helper reports isNew. Otherwise the ending of the lottie url picks the player: a url ending
   * "gift.json" plays Lottie and one ending "gift.svga" plays SVGA. Any other ending leaves the
   * view hidden.
   */
  public void playGift(Gift gift, LifecycleOwner lifecycleOwner) {
    if (gift == null || TextUtils.isEmpty(gift.getLottie())) {
      return;
    }
    hideAll();
    String lottie = gift.getLottie();
    String mp4 = gift.getMp4();
    logger.debug(mp4);
    if (!TextUtils.isEmpty(mp4) && GiftDataHelper.getInstance().isNew()) {
      playMp4(mp4, lifecycleOwner);
    } else if (lottie.endsWith("json")) {
      playLottie(lottie);
    } else if (lottie.endsWith("svga")) {
      playSvga(lottie);
    }
  }

  @Override
  public void onStateChanged(@NonNull LifecycleOwner lifecycleOwner, @NonNull Lifecycle.Event event) {
    try {
      logger.debug(" onStateChanged  " + event);
      if (Lifecycle.Event.ON_DESTROY == event) {
        if (mp4Player != null) {
          mp4Player.stopPlayback();
        }
      }
    } catch (Exception ex) {
      FirebaseCrashlytics.getInstance().recordException(ex);
    }
  }
}
