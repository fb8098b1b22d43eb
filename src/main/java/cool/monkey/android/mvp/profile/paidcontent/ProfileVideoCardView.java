/*
 * Video variant of the profile card built on ProfileImageCardView: it inflates its own layout,
 * keeps its own load status and coin price, and plays the item's video in a MonkeyPlayerView taken
 * from the PlayerProvider. With a provider set, showPlayer wires the unlock and preview buttons
 * and, only for unlocked items, attaches the player and starts it, sending http URLs through the
 * HttpProxyCacheServer on the main thread. onPlayerBound moves status 0 to 1 on state 4 and 1 to 2
 * on state 3. Removing the provider, onPause and switching items end that tracking through
 * finishPlayback; reset and a null provider also detach the player.
 */
package cool.monkey.android.mvp.profile.paidcontent;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.danikula.videocache.HttpProxyCacheServer;

import cool.monkey.android.R;
import cool.monkey.android.base.AppManager;
import cool.monkey.android.mvp.widget.MonkeyPlayerView;
import cool.monkey.android.mvp.widget.profile.ProfileCardView;
import cool.monkey.android.util.DimenUtils;
import cool.monkey.android.util.IdGenerator;
import cool.monkey.android.util.ResourceUtils;
import cool.monkey.android.util.TextSpans;
import cool.monkey.android.util.ThreadUtils;

public class ProfileVideoCardView extends ProfileImageCardView implements ProfileCardView {
    /**
     * True when the video is already in the proxy cache or is a local path; passed on as isWarm.
     */
    private boolean playing;
    private boolean hideButtonFlag;
    /**
     * Load state: 0 idle, 1 playback starting, 2 started; set by setInfo and onPlayerBound.
     */
    private int status;
    /**
     * Time stamped when state 4 arrives while idle, cleared by finishPlayback.
     */
    private long lastTime;
    private int coins;
    ConstraintLayout unlockContainer;
    TextView coinsView;
    TextView previewButton;

    public ProfileVideoCardView(Context context, boolean hideButtonFlag) {
        super(context);
        this.hideButtonFlag = hideButtonFlag;
    }

    private void resetTrackingIfPlaying() {
        // Only acts while playback is starting (status 1), an item is set and isTrackingEnabled()
        // holds.
        if (isTrackingEnabled() && status == 1 && info != null) {
            finishPlayback(false, playing);
        }
    }

    private void setLoadState(int state) {
        this.status = state;
    }

    // Tracks the currently attached video player
    private MonkeyPlayerView player;

    private void loadPlayer(final ImageInfo info, final String videoUrl) {
        // Player calls must run on the main thread, so calls from other threads re-post themselves
        // there with the same arguments.
        if (!ThreadUtils.isMainThread()) {
            ThreadUtils.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    loadPlayer(info, videoUrl);
                }
            });
            return;
        }
        // The proxy is asked by cache key, and the cache check is taken before play so
        // onPlayerBound can report a warm start.
        String key = IdGenerator.getCacheKey(videoUrl);
        final HttpProxyCacheServer proxy = AppManager.getInstance().getVideoCache();
        final String url = proxy.getProxyUrl(key);
        playing = proxy.isCached(key);
        // post defers setSource and play to this view's message queue; nothing is queued when no
        // player is attached or the item has changed.
        if (player != null && info == this.info) {
            post(new Runnable() {
                @Override
                public void run() {
                    // If the shown video changed since this task was posted, ignore the task
                    if (player != null && info == ProfileVideoCardView.this.info) {
                        player.setSource(url);
                        player.play();
                    }
                }
            });
        }
    }

    /**
     * Unlike the photo card, these listeners read getInfo() at click time, so they report the item
     * shown when tapped.
     */
    private void setUnlockStatus(ImageInfo imageInfo) {
        if (imageInfo.getUnlockStatus()) {
            unlockContainer.setVisibility(View.GONE);
        } else {
            unlockContainer.setVisibility(View.VISIBLE);
            coinsView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemListener2 != null) {
                        itemListener2.onItemExposed(ProfileVideoCardView.this.getInfo());
                    }
                }
            });
        }
        previewButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemListener2 != null) {
                    itemListener2.onItemClick(ProfileVideoCardView.this.getInfo());
                }
            }
        });
        bindMedia(imageInfo);
    }

    private void finishPlayback(boolean success, boolean isWarm) {
        // With tracking disabled neither lastTime nor status is changed here.
        if (!isTrackingEnabled()) {
            return;
        }

        if (!isWarm && lastTime > 0) {
            System.currentTimeMillis();
        }

        lastTime = 0;
        if (status == 1) {
            setLoadState(0);
        }
    }

    @Override
    public void onPlayerBound(MonkeyPlayerView player, int state) {
        // Example: after setInfo status is 0; state 4 stamps lastTime and moves to 1; state 3 then
        // moves to 2 and ends timing. A state 3 that arrives first, while status is 0, is ignored.
        switch (state) {
            case 3: {
                if (status == 1) {
                    setLoadState(2);
                    finishPlayback(true, playing);
                }
                break;
            }
            case 4: {
                if (status == 0) {
                    lastTime = System.currentTimeMillis();
                    setLoadState(1);
                }
                break;
            }
        }
    }

    @Override
    public void onProgressChanged(int imageCoins, int videoCoins) {
        // The video card keeps the video price; zero or negative leaves the label unchanged.
        this.coins = videoCoins;
        if (coinsView != null && videoCoins > 0) {
            coinsView.setText(ResourceUtils.getFormattedString(2131953829, "" + coins));
            TextSpans.replaceWithImage(coinsView, "[coins]", 2131231856, DimenUtils.dpToPixel(16.0F), DimenUtils.dpToPixel(16.0F));
        }
    }

    @Override
    public void onPlayerStateChanged(cool.monkey.android.mvp.widget.profile.ProfileCardView.PlayerProvider listener) {
        // The superclass handles the provider first; it is stored before showPlayer, which returns
        // early when it is null.
        super.onPlayerStateChanged(listener);
        this.listener = listener;
        if (listener != null) {
            showPlayer();
        } else {
            releasePlayer();
            resetTrackingIfPlaying();
        }
    }

    @Override
    public int getType() {
        return 4;
    }

    @Override
    protected void initView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // This layout's ids are used for the unlock container, price label and preview button.
        LayoutInflater.from(context).inflate(2131558940, this);
        findViews();
        unlockContainer = findViewById(R.id.unlockContainer);
        coinsView = findViewById(R.id.btnUnlock);
        previewButton = findViewById(R.id.previewViewDot);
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

    @Override
    public void setInfo(ImageInfo info) {
        if (coins > 0) {
            coinsView.setText(ResourceUtils.getFormattedString(2131953829, "" + coins));
            TextSpans.replaceWithImage(coinsView, "[coins]", 2131231856, DimenUtils.dpToPixel(16.0F), DimenUtils.dpToPixel(16.0F));
        }
        // When switching to a different item while playback was starting, timing for the old item
        // ends first; status is then reset to 0 in every case.
        if (this.info != null && !this.info.equals(info) && isTrackingEnabled()) {
            boolean t = status == 1;
            if (t) {
                finishPlayback(false, false);
            }
        }
        setLoadState(0);
        previewButton.setVisibility(hideButtonFlag ? GONE : VISIBLE);
        super.setInfo(info);
    }

    private cool.monkey.android.mvp.widget.profile.ProfileCardView.ItemListener itemListener2;

    @Override
    public void setItemListener(cool.monkey.android.mvp.widget.profile.ProfileCardView.ItemListener itemListener) {
        this.itemListener2 = itemListener;
    }

    /**
     * Source of the shared player view; null means no player may be attached.
     */
    private ProfileCardView.PlayerProvider listener;

    /**
     * Each early return leaves the card without playback: no provider, no item, an empty video
     * URL, or a locked item (whose buttons are still wired before returning).
     */
    public void showPlayer() {
        if (listener == null) {
            return;
        }

        ImageInfo info = this.info;
        if (info == null) {
            return;
        }

        String videoUrl = info.getVideoUrl();
        if (TextUtils.isEmpty(videoUrl)) {
            return;
        }

        setUnlockStatus(info);
        if (!info.getUnlockStatus()) {
            return;
        }

        // The player is taken from the provider once and kept; a null view from the provider
        // leaves the card without playback.
        if (player == null && info.getType() == 4 && info.getUnlockStatus()) {
            MonkeyPlayerView playerView = listener.getPlayerView();
            if (playerView == null) {
                return;
            }
            player = playerView;
            addView(player);
        }

        // Remote URLs go through the cache proxy; anything else is played as a local path and
        // counted as warm.
        if (videoUrl.startsWith("http")) {
            loadPlayer(info, videoUrl);
        } else if (player != null) {
            playing = true;
            player.setSource(videoUrl);
            player.play();
        }
    }

    public void releasePlayer() {
        if (player != null) {
            // Stops and hides the player, then drops the reference so the next showPlayer asks the
            // provider again.
            player.stopAndHide();
            player = null;
        }
    }
}
