package cool.monkey.android.mvp.widget.profile;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.danikula.videocache.HttpProxyCacheServer;

import cool.monkey.android.R;
import cool.monkey.android.base.AppManager;
import cool.monkey.android.data.StoryMedia;
import cool.monkey.android.manager.NetWorkStateManager;
import cool.monkey.android.mvp.widget.MonkeyPlayerView;
import cool.monkey.android.stats.GrowthStats;
import cool.monkey.android.util.ThreadUtils;
import cool.monkey.android.util.StringUtils;

/**
 * Adds video playback over the cover. playState tracks playback apart from the base load state,
 * because each class has its own private setState and reportView.
 */
public class VideoCardView extends ImageCardView implements ImageCardWidget {
    /**
     * Obtained lazily from the hook and added as a child; stopPlay drops it, so the next startPlay
     * obtains a new one.
     */
    private MonkeyPlayerView player;
    private ImageCardWidget.Hook hook;
    /**
     * True for a local file path or a URL the proxy already caches; reportView then records a
     * duration of 0.
     */
    private boolean localSource;
    // 0: idle, 1: playing, 2: played
    private int playState;
    /**
     * Set when the player first reports code 4 while idle; zero means no timing is running.
     */
    private long playbackStartTime;

    public VideoCardView(Context context) {
        super(context);
    }

    /**
     * Reports only a playback still in progress (playState 1) as not completed.
     */
    private void reportIfReady() {
        if (!isAttached()) {
            return;
        }

        if (playState != 1) {
            return;
        }

        if (card == null) {
            return;
        }

        reportView(false, localSource);
    }

    /**
     * Does nothing without a hook, a card, a player from the hook or a video URL; remote URLs go
     * through loadVideoUrl, local paths play at once.
     */
    public void startPlay() {
        if (hook == null) {
            return;
        }
        if (card == null) {
            return;
        }
        if (player == null) {
            MonkeyPlayerView view = hook.obtainPlayer();
            if (view == null) {
                return;
            }
            player = view;
            addView(view);
        }
        String videoUrl = card.getVideoUrl();
        if (TextUtils.isEmpty(videoUrl)) {
            return;
        }
        if (videoUrl.startsWith("http")) {
            loadVideoUrl(card, videoUrl);
        } else {
            localSource = true;
            player.setSource(videoUrl);
            player.play();
        }
    }

    public void stopPlay() {
        if (player != null) {
            // The reference is dropped so a later attach obtains a fresh player.
            player.stopAndHide();
            player = null;
        }
    }

    @Override
    public void update() {
        super.update();
    }

    @Override
    public void onAttachToHook(Hook hook) {
        // The base call comes first so a failed cover is retried; the hook is stored before
        // startPlay because startPlay reads it.
        super.onAttachToHook(hook);
        this.hook = hook;
        if (hook != null) {
            startPlay();
        } else {
            // Detaching stops playback, then reports an unfinished one.
            stopPlay();
            reportIfReady();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        reportIfReady();
    }

    @Override
    public void reset() {
        super.reset();

        stopPlay();
    }

    @Override
    public void setCard(StoryMedia card) {
        // An in-progress playback of the card being replaced is reported as not completed.
        if (this.card != null && !this.card.equals(card)) {
            if (isAttached() && playState == 1) {
                reportView(false, false);
            }
        }
        // Calls this class's private setState, which resets only playState; the base load state is
        // handled by super.setCard.
        setState(0);
        super.setCard(card);
    }

    @Override
    public int getType() {
        return 2;
    }

    @Override
    public void onPlayStateChanged(final MonkeyPlayerView player, int state) {
        switch (state) {
            case 4:
                if (playState == 0) {
                    playbackStartTime = System.currentTimeMillis();
                    setState(1);
                }
                break;
            case 3:
                if (playState == 1) {
                    setState(2);
                    reportView(true, localSource);
                }
                break;
        }
    }

    @Override
    protected void init(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // Inflates the video layout in place of the image layout; findViews still resolves
        // faceView from it.
        LayoutInflater.from(context).inflate(R.layout.partner_profile_video_card, this);

        findViews();
    }

    private void setState(int state) {
        playState = state;
    }

    private void loadVideoUrl(final StoryMedia card, final String url) {
        // the cache proxy is resolved off the main thread
        if (ThreadUtils.isMainThread()) {
            ThreadUtils.runInBackground(new Runnable() {
                @Override
                public void run() {
                    loadVideoUrl(card, url);
                }
            });
            return;
        }

        // The same space-encoded key is used for the proxy URL and the cache check.
        final String key = StringUtils.encodeSpaces(url);
        final HttpProxyCacheServer proxy = AppManager.getInstance().getVideoCache();
        final String proxyUrl = proxy.getProxyUrl(key);

        localSource = proxy.isCached(key);
        // Checked before posting and again inside the posted runnable, since the player, card or
        // network may change in between; the card is compared by identity here, not equals.
        if (player != null && card == this.card && NetWorkStateManager.isConnected()) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (player != null && card == VideoCardView.this.card && NetWorkStateManager.isConnected()) {
                        player.setSource(proxyUrl);
                        player.play();
                    }
                }
            });
        }
    }

    /**
     * Returns if not attached. Example: playback started at 2000 ms and reported at 9000 ms from a
     * remote source gives 7000; a local source gives 0. The first trackSwipeLoad argument is
     * false, unlike the image card.
     */
    private void reportView(boolean browse, boolean localSource) {
        if (!isAttached()) {
            return;
        }

        long duration = 0;
        if (!localSource && playbackStartTime > 0) {
            duration = System.currentTimeMillis() - playbackStartTime;
        }

        playbackStartTime = 0;
        if (playState == 1) {
            setState(0);
        }

        GrowthStats.trackSwipeLoad(false, duration, browse);
    }

}
