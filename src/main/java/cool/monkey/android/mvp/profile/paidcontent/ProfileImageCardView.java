/*
 * Shows one profile photo card. setInfo takes an ImageInfo, bindMedia loads its URL or local file
 * into the inflated image view with Glide, and a click reports the current info to the item
 * listener. loadState is shared by the load callbacks, setInfo and the player hooks, and moves
 * from 0 (idle) to 1 (requested), then to 2 (shown) or -1 (failed). A failed load is retried when
 * the same info is set again or when a player provider arrives. startMillis times a load from
 * bindMedia until it settles.
 */
package cool.monkey.android.mvp.profile.paidcontent;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import cool.monkey.android.R;
import cool.monkey.android.base.CCApplication;
import cool.monkey.android.data.StoryMedia;
import cool.monkey.android.mvp.widget.MonkeyPlayerView;
import cool.monkey.android.mvp.widget.profile.ProfileCardView;

import java.io.File;

import transform.CornerRadiusTransform;

public class ProfileImageCardView extends RelativeLayout implements ProfileCardView {
    /**
     * Load progress: 0 idle or cleared, 1 requested, 2 resource delivered, -1 failed. Only
     * setLoadState writes it.
     */
    private int loadState;
    protected ImageInfo info;
    ImageView imageView;
    private ItemListener itemListener;
    /**
     * Wall-clock start of the current load while tracking is enabled; 0 means no load is being
     * timed.
     */
    private long startMillis = 0;

    public ProfileImageCardView(Context context) {
        super(context);
        initView(context, null, 0, 0);
    }

    /**
     * Only a load still in state 1 is abandoned here, so a card paused after its image arrived
     * (state 2) keeps that state.
     */
    private void resetTrackingIfPlaying() {
        if (isTrackingEnabled()) {
            if (loadState == 1 && info != null) {
                resetTracking(false, false);
            }
        }
    }

    private boolean hasLoadFailed() {
        return loadState == -1;
    }

    @Override
    public void onPlayerBound(MonkeyPlayerView playerView, int playerState) {

    }

    @Override
    public void onProgressChanged(int progress, int max) {

    }

    /**
     * Clears the timer and drops a pending load back to idle; states 2 and -1 are left as they
     * are. When fromCache is true, the elapsed-time computation is skipped.
     */
    private void resetTracking(boolean isSuccess, boolean fromCache) {
        long cost;
        if (!fromCache) {
            cost = (startMillis > 0) ? (System.currentTimeMillis() - startMillis) : 0;
        }
        startMillis = 0;
        if (loadState == 1) {
            setLoadState(0);
        }
    }

    @Override
    public void onPlayerStateChanged(ProfileCardView.PlayerProvider playerProvider) {
        if (playerProvider != null) {
            // A new provider after a failed load retries the same info; with no provider, any
            // pending load is abandoned.
            if (hasLoadFailed() && info != null) {
                bindMedia(info);
            }
        } else {
            resetTrackingIfPlaying();
        }
    }

    private void setLoadState(int state) {
        this.loadState = state;
    }

    public StoryMedia getCard() {
        return null;
    }

    @Override
    public void setCard(StoryMedia card) {
    }

    public ImageInfo getInfo() {
        return this.info;
    }

    @Override
    public int getType() {
        // 1 marks the photo card; the video subclass returns 2.
        return 1;
    }

    @Override
    public void setInfo(ImageInfo media) {
        // previous is kept so a pending load of the old info can be abandoned before the new one
        // starts.
        ImageInfo previous = this.info;
        this.info = media;
        if (this.info == null) {
            // Clearing the Glide request stops a load still in flight from landing in the view
            // after the card has been emptied.
            Glide.with(getContext()).clear(this.imageView);
            setLoadState(0);
            this.imageView.setImageDrawable(null);
            if (isTrackingEnabled()) {
                if (previous != null && loadState == 1) {
                    resetTracking(false, false);
                }
            }
            return;
        }
        // The image reloads only when the info changed, or when it is the same info whose last
        // load failed; the same info in state 1 or 2 is not requested again.
        if (!media.equals(previous)) {
            if (isTrackingEnabled()) {
                if (previous != null && loadState == 1) {
                    resetTracking(false, false);
                }
            }
            bindMedia(media);
        } else if (loadState == -1) {
            bindMedia(media);
        }
        // The listener reads getInfo() at click time, so it reports whatever info is current
        // rather than the info bound when the listener was set.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view);
                if (itemListener != null) {
                    itemListener.onItemClick(getInfo());
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    protected void initView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        LayoutInflater.from(context).inflate(R.layout.profile_image_card_view, this);
        findViews();
    }

    protected void findViews() {
        imageView = (ImageView) findViewById(R.id.image);
    }

    public boolean isTrackingEnabled() {
        return true;
    }

    /**
     * An empty URL leaves the card idle without touching the view. Otherwise an http-prefixed URL
     * is parsed as a remote URI and anything else is treated as a local file path.
     */
    protected void bindMedia(ImageInfo media) {
        String url = media.getUrl();
        if (TextUtils.isEmpty(url)) {
            setLoadState(0);
            return;
        }
        setLoadState(1);
        if (isTrackingEnabled()) {
            startMillis = System.currentTimeMillis();
        }
        Uri uri;
        if (url.startsWith("http")) {
            uri = Uri.parse(media.getUrl());
        } else {
            uri = Uri.fromFile(new File(url));
        }
        // Cards whose unlock status is false get a cropped, rounded image through the
        // application-level Glide manager with no listener, so this request never advances their
        // loadState past 1.
        if (!media.getUnlockStatus()) {
            RequestOptions options = new RequestOptions().dontAnimate()
                    .centerCrop()
                    .transform(new CornerRadiusTransform(20, 20));
            Glide.with(CCApplication.getInstance())
                    .load(uri)
                    .apply(options)
                    .into(imageView);
        } else {
            RequestOptions requestOptions = new RequestOptions()
                    .priority(Priority.IMMEDIATE);
            Glide.with(getContext())
                    .load(uri)
                    .apply(requestOptions)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onResourceReady(final Drawable resource, final Object model, final Target<Drawable> target, final DataSource dataSource, final boolean isFirstResource) {
                            // media is the info this request was made for. If setInfo has since
                            // replaced it, returning true tells Glide the result is handled and
                            // keeps it out of the view.
                            if (media != info) {
                                return true;
                            }
                            // The old state is captured first so timing is closed only for a load
                            // that was still in state 1; a non-REMOTE data source means memory or
                            // disk cache.
                            int v = loadState;
                            setLoadState(2);
                            if (isTrackingEnabled() && v == 1) {
                                resetTracking(true, dataSource != DataSource.REMOTE);
                            }
                            return false;
                        }

                        @Override
                        public boolean onLoadFailed(@Nullable final GlideException e, final Object model, final Target<Drawable> target, final boolean isFirstResource) {
                            // Stale failures are swallowed the same way; a current failure sets
                            // state -1 so a later setInfo with the same info, or a player change,
                            // retries.
                            if (media != info) {
                                return true;
                            }
                            setLoadState(-1);
                            return false;
                        }
                    })
                    .into(imageView);
        }
    }

    @Override
    public void onPause() {
        // Pausing abandons any load still pending.
        resetTrackingIfPlaying();
    }

    @Override
    public void reset() {

    }

    public void setItemListener(ItemListener itemListener) {
        this.itemListener = itemListener;
    }
}
