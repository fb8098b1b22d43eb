/*
 * Plays a story video inside a player view borrowed from a PlayerProvider. onPlayerStateChanged
 * attaches the player when a provider arrives, and releases it when the provider goes away.
 * attachPlayer plays non-http URLs directly; for http URLs it resolves a cache-proxy URL on a
 * worker thread and then starts playback on the UI thread. onPlayerBound moves playState from idle
 * to loading to showing, and stamps playStartTime when loading begins. Loads that finish, or that
 * are cut off by a pause or by losing the provider, go to GrowthStats through reportPlayback.
 */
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
import cool.monkey.android.util.ResourceUtils;
import cool.monkey.android.util.StringUtils;
import cool.monkey.android.util.ThreadUtils;

public class ProfileVideoCardView extends ProfileCardLayout implements ProfileCardView {
    private PlayerProvider listener;
    private MonkeyPlayerView playerView;

    private int playState; // 0 idle, 1 loading, 2 showing
    private long playStartTime;
    /**
     * Set true for non-http sources; for http sources, set from the proxy's cache check. It
     * decides whether a load duration is reported.
     */
    private boolean cached;

    public ProfileVideoCardView(Context context) {
        super(context);
    }

    /**
     * Reports a load that is still pending as not ready, so a load cut off by a pause or by losing
     * the player is still counted.
     */
    private void reportPendingLoad() {
        if (isPrefetchEnabled() && playState == 1 && card != null) {
            reportPlayback(false, cached);
        }
    }

    private void setLoadState(int state) {
        playState = state;
    }

    @Override
    public int getType() {
        return 2;
    }

    @Override
    protected void initView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        LayoutInflater.from(context).inflate(R.layout.view_profile_card_video, this);
        findViews();
    }

    @Override
    public void setSelectedForeground() {
        setForeground(ResourceUtils.getDrawableById(R.drawable.btn_img_option));
    }

    @Override
    public void setItemListener(ItemListener listener) {
    }

    @Override
    public void onPause() {
        super.onPause();
        reportPendingLoad();
    }

    @Override
    public void reset() {
        super.reset();
        releasePlayer();
    }

    @Override
    public void setCard(StoryMedia card) {
        setLoadState(0);
        if (this.card != null && !this.card.equals(card) && isPrefetchEnabled() && playState == 1) {
            reportPlayback(false, false);
        }
        super.setCard(card);
    }

    @Override
    public void onPlayerBound(MonkeyPlayerView playerView, int playerState) {
        switch (playerState) {
            case 3:
                if (playState == 1) {
                    setLoadState(2);
                    reportPlayback(true, cached);
                }
                break;
            case 4:
                if (playState == 0) {
                    playStartTime = System.currentTimeMillis();
                    setLoadState(1);
                }
                break;
        }
    }

    @Override
    public void onPlayerStateChanged(PlayerProvider listener) {
        super.onPlayerStateChanged(listener);
        this.listener = listener;
        if (listener != null) {
            attachPlayer();
        } else {
            releasePlayer();
            reportPendingLoad();
        }
    }

    /**
     * Duration is measured only for uncached loads that have a start stamp. For example, a start
     * at 1000 ms and a current time of 1750 ms give 750; a cached load gives 0. The stamp is then
     * cleared and loading falls back to idle.
     */
    private void reportPlayback(boolean ready, boolean useCache) {
        if (!isPrefetchEnabled()) return;
        long duration = 0L;
        if (!useCache && playStartTime > 0) {
            duration = (System.currentTimeMillis() - playStartTime);
        }
        playStartTime = 0;
        if (playState == 1) {
            setLoadState(0);
        }
        GrowthStats.trackSwipeLoad(false, duration, ready);
    }

    /**
     * Needs both a provider and a card. The player view is fetched from the provider only once and
     * added as a child; later calls reuse it until releasePlayer drops it.
     */
    public void attachPlayer() {
        if (listener == null) {
            return;
        }
        if (card == null) {
            return;
        }
        if (playerView == null) {
            MonkeyPlayerView playerView = listener.getPlayerView();
            if (playerView == null) {
                return;
            }
            this.playerView = playerView;
            addView(playerView);
        }
        String url = card.getVideoUrl();
        if (!TextUtils.isEmpty(url)) {
            if (url.startsWith("http")) {
                loadVideoOnUiThread(card, url);
            } else {
                cached = true;
                playerView.setSource(url);
                playerView.play();
            }
        }
    }

    public void releasePlayer() {
        // Clearing the reference makes the next attachPlayer ask the provider for a view again.
        if (playerView != null) {
            playerView.stopAndHide();
            playerView = null;
        }
    }

    // Resolves the cache proxy URL off the main thread, then starts playback on the UI thread.
    private void loadVideoOnUiThread(final StoryMedia card, final String url) {
        // Called from the main thread, the method re-enters itself on a worker, because the proxy
        // lookup below must not run on the UI thread.
        if (ThreadUtils.isMainThread()) {
            ThreadUtils.runOnWorkerThread(new Runnable() {
                @Override
                public void run() {
                    loadVideoOnUiThread(card, url);
                }
            });
            return;
        }
        String sourceUrl = StringUtils.encodeSpaces(url);
        final HttpProxyCacheServer cache = AppManager.getInstance().getVideoCache();
        final String playbackUrl = cache.getProxyUrl(sourceUrl);
        cached = cache.isCached(sourceUrl);
        // The card or the player may change while the worker runs. Both are checked here, and
        // checked again inside the posted runnable, so a stale URL never reaches a different card.
        if (playerView != null && card == this.card && NetWorkStateManager.isConnected()) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (playerView != null && card == ProfileVideoCardView.this.card && NetWorkStateManager.isConnected()) {
                        playerView.setSource(playbackUrl);
                        playerView.play();
                    }
                }
            });
        }
    }
}
