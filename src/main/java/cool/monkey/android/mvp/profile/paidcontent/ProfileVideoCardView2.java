/*
 * Extends the photo card to play a video. The inherited image view shows the thumbnail, and when a
 * player provider arrives, playVideo attaches a MonkeyPlayerView as a child and starts the info's
 * video URL. Remote URLs are resolved through the shared HTTP proxy cache on a background thread
 * and then played on the main thread; local paths play directly. playState tracks playback
 * separately from the parent's loadState and is driven by onPlayerBound, while playbackStartMillis
 * times the start.
 */
package cool.monkey.android.mvp.profile.paidcontent;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.danikula.videocache.HttpProxyCacheServer;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import cool.monkey.android.R;
import cool.monkey.android.base.AppManager;
import cool.monkey.android.mvp.widget.MonkeyPlayerView;
import cool.monkey.android.mvp.widget.profile.ProfileCardView;
import cool.monkey.android.util.IdGenerator;
import cool.monkey.android.util.ThreadUtils;

public class ProfileVideoCardView2 extends ProfileImageCardView implements ProfileCardView {
    /**
     * Playback progress: 0 idle, 1 started, 2 reached player state 3. It is written only through
     * this class's own setLoadState.
     */
    private int playState;
    private PlayerProvider playerCallback;
    private MonkeyPlayerView playerView;
    private long playbackStartMillis;
    /**
     * Whether the current video comes from a local path or the proxy cache; such starts are timed
     * as zero cost.
     */
    private boolean cached;

    public ProfileVideoCardView2(Context context) {
        super(context);
    }

    /**
     * This method is private, so it does not replace the parent's setLoadState: parent code keeps
     * writing loadState while this one writes playState.
     */
    private void setLoadState(int result) {
        this.playState = result;
    }

    private void resetTrackingIfPlaying() {
        if (isTrackingEnabled()) {
            if (playState == 1 && info != null) {
                resetVideoTracking(false, cached);
            }
        }
    }

    @Override
    public void onPlayerBound(MonkeyPlayerView playerView, int state) {
        // State 4 on an idle card starts timing and sets playState to 1; state 3 after that closes
        // the timing as a success and sets 2. Other states, or a repeated state, change nothing.
        switch (state) {
            case 3:
                if (playState == 1) {
                    setLoadState(2);
                    resetVideoTracking(true, cached);
                }
                break;
            case 4:
                if (this.playState == 0) {
                    playbackStartMillis = System.currentTimeMillis();
                    setLoadState(1);
                    break;
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onPlayerStateChanged(PlayerProvider playerProvider) {
        // super runs first so a failed thumbnail is retried before playback starts.
        super.onPlayerStateChanged(playerProvider);
        this.playerCallback = playerProvider;
        if (playerProvider != null) {
            playVideo();
        } else {
            // With no provider, the player is detached and then any pending start is abandoned.
            releasePlayer();
            resetTrackingIfPlaying();
        }
    }

    @Override
    public int getType() {
        return 2;
    }

    @Override
    protected void initView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // Inflates the same layout as the photo card, so the thumbnail view is present beneath the
        // player, which is appended as the last child.
        LayoutInflater.from(context).inflate(R.layout.profile_image_card_view, this);
        findViews();
    }

    @Override
    public void onPause() {
        super.onPause();
        resetTrackingIfPlaying();
    }

    @Override
    public void reset() {
        super.reset();
        releasePlayer();
    }

    public void playVideo() {
        if (playerCallback != null && info != null) {
            // The player view is taken from the provider once and reused; if the provider has
            // none, nothing plays.
            if (playerView == null) {
                MonkeyPlayerView p = playerCallback.getPlayerView();
                if (p != null) {
                    playerView = p;
                    addView(p);
                } else {
                    return;
                }
            }
            String videoUrl = info.getVideoUrl();
            if (!TextUtils.isEmpty(videoUrl)) {
                if (videoUrl.startsWith("http")) {
                    loadPlaybackUrl(info, videoUrl);
                } else {
                    cached = true;
                    playerView.setSource(videoUrl);
                    playerView.play();
                }
            }
        }
    }

    private void loadPlaybackUrl(final ImageInfo imageCard, final String sourceUrl) {
        // the cache lookup must not run on the main thread
        if (ThreadUtils.isMainThread()) {
            // The same method runs again on the background thread, where the main-thread check
            // fails and it proceeds to the lookup.
            ThreadUtils.runInBackground(new Runnable() {
                public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                @Override
                public void run() {
                    NBSRunnableInstrumentation.preRunMethod(this);
                    loadPlaybackUrl(imageCard, sourceUrl);
                    NBSRunnableInstrumentation.sufRunMethod(this);
                }
            });
            return;
        }
        String cacheKey = IdGenerator.convertUrl(sourceUrl);
        final HttpProxyCacheServer proxy = AppManager.getInstance().getVideoCache();
        // The player is given the proxy URL, so it plays through the cache whether or not the file
        // is already stored there.
        final String playbackUrl = proxy.getProxyUrl(cacheKey);
        cached = proxy.isCached(cacheKey);
        // imageCard is checked against info here and again on the main thread, because setInfo may
        // replace the card's info while the lookup or the post is pending.
        if (playerView != null && imageCard == info) {
            post(new Runnable() {
                public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                @Override
                public void run() {
                    NBSRunnableInstrumentation.preRunMethod(this);
                    if (ProfileVideoCardView2.this.playerView != null && imageCard == ProfileVideoCardView2.this.info) {
                        ProfileVideoCardView2.this.playerView.setSource(playbackUrl);
                        ProfileVideoCardView2.this.playerView.play();
                    }
                    NBSRunnableInstrumentation.sufRunMethod(this);
                }
            });
        }
    }

    private void resetVideoTracking(boolean success, boolean fromCache) {
        if (isTrackingEnabled()) {
            long cost;
            // A cached start counts as zero cost; otherwise the cost is the time elapsed since the
            // state-4 start, or 0 if no start was recorded.
            if (fromCache) {
                cost = 0;
            } else {
                cost = (playbackStartMillis > 0) ? (System.currentTimeMillis() - playbackStartMillis) : 0;
            }
            playbackStartMillis = 0;
            // Only a start still in state 1 drops back to idle.
            if (playState == 1) {
                setLoadState(0);
            }
        }
    }

    @Override
    public void setInfo(ImageInfo media) {
        // playState is cleared before super.setInfo binds the new thumbnail.
        setLoadState(0);
        ImageInfo previous = info;
        if (previous != null
                && !previous.equals(media)
                && isTrackingEnabled()
                && playState == 1) {
            resetVideoTracking(false, false);
        }
        super.setInfo(media);
    }

    public void releasePlayer() {
        if (playerView != null) {
            // Dropping the reference makes the next playVideo ask the provider for a player again.
            playerView.stopAndHide();
            playerView = null;
        }
    }
}
