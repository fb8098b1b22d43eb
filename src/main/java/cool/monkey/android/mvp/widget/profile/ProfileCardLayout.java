/*
 * Shows a story card's cover in a face-positioned image view, loading it through Glide and
 * tracking a load state so that a failed cover can be retried. setCard decides whether to load,
 * loadCover starts the request, and its listener settles the state while ignoring results for a
 * card that is no longer bound. When prefetch is enabled, each load's duration and outcome go to
 * GrowthStats once. That report is a success when the image arrives, or unsuccessful when onPause,
 * a null player provider or a rebind comes while the load is still running.
 */
package cool.monkey.android.mvp.widget.profile;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import cool.monkey.android.R;
import cool.monkey.android.data.StoryMedia;
import cool.monkey.android.mvp.profile.paidcontent.ImageInfo;
import cool.monkey.android.mvp.widget.FaceImageView;
import cool.monkey.android.mvp.widget.MonkeyPlayerView;
import cool.monkey.android.stats.GrowthStats;
import cool.monkey.android.util.ResourceUtils;

import java.io.File;

public class ProfileCardLayout extends RelativeLayout implements ProfileCardView {
    protected StoryMedia card;

    FaceImageView faceImage;
    // -1 failed, 0 idle, 1 loading, 2 loaded
    private int loadState;

    public ProfileCardLayout(Context context) {
        super(context);
        initView(context, null, 0, 0);
    }

    @Override
    public void onPlayerBound(MonkeyPlayerView player, int state) {

    }

    /**
     * Turned on only by enablePrefetch and never turned off here. While it is false, no start time
     * is recorded and no stats are reported.
     */
    private boolean prefetchEnabled = false;

    @Override
    public void onProgressChanged(int progress, int duration) {

    }

    @Override
    public void onPlayerStateChanged(PlayerProvider provider) {
        // A non-null provider retries a cover whose last load failed; a null provider reports a
        // load that is still running as unsuccessful.
        if (provider != null) {
            if (isLoadFailed() && card != null) {
                loadCover(card);
            }
        } else {
            reportPendingLoad();
        }
    }

    public StoryMedia getCard() {
        return card;
    }

    public ImageInfo getInfo() {
        return null;
    }

    /**
     * Set only when prefetch is on, and zeroed by reportCardStats, so a report made without a
     * fresh start records a duration of 0.
     */
    private long loadStartTime = 0;

    private void reportPendingLoad() {
        // Only a load still in state 1 is reported. reportCardStats then drops the state to 0, so
        // the later Glide callback does not report the same load again.
        if (!isPrefetchEnabled() || loadState != 1) return;
        if (card != null) {
            reportCardStats(false, false);
        }
    }

    private boolean isLoadFailed() {
        return loadState == -1;
    }

    @Override
    public int getType() {
        return 1;
    }

    protected void initView(Context context, AttributeSet attrs,
                            int defStyleAttr, int defStyleRes) {
        LayoutInflater inflater = LayoutInflater.from(context);

        inflater.inflate(R.layout.profile_card, this);

        findViews();
    }

    protected void findViews() {
        faceImage = this.findViewById(R.id.face_image);
    }

    public boolean isPrefetchEnabled() {
        return prefetchEnabled;
    }

    protected void loadCover(StoryMedia card) {
        String coverUrl = card.getCoverUrl();
        // An empty URL puts the state to idle rather than failed, so a later setCard with the same
        // card will not retry it.
        if (TextUtils.isEmpty(coverUrl)) {
            setLoadState(0);
            return;
        }
        setLoadState(1);
        if (isPrefetchEnabled()) {
            loadStartTime = System.currentTimeMillis();
            Log.d("CardsPrefetch", "Card Load " + card.getPosition() + " load image:" + coverUrl + "  tag：" + getTag(R.id.t_post_tag));
        }
        // Anything not starting with "http" is treated as a local file path.
        Uri videoUri = coverUrl.startsWith("http") ? Uri.parse(card.getCoverUrl()) : Uri.fromFile(new File(coverUrl));
        Glide.with(getContext())
                .load(videoUri)
                .apply(new RequestOptions().priority(Priority.IMMEDIATE))
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Returning true tells Glide the result is handled, so a late result for a
                        // card this view no longer shows neither changes loadState nor reaches
                        // faceImage.
                        if (!card.equals(ProfileCardLayout.this.card)) {
                            return true;
                        }
                        setLoadState(-1);
                        if (isPrefetchEnabled()) {
                            Log.i("CardsPrefetch", "Card Loaded fail:" + coverUrl);
                        }
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        if (!card.equals(ProfileCardLayout.this.card)) {
                            return true;
                        }
                        int previousState = loadState;
                        setLoadState(2);
                        if (isPrefetchEnabled()) {
                            Log.i("CardsPrefetch", "Card Loaded from:" + dataSource + "  cost: "
                                    + (System.currentTimeMillis() - loadStartTime) + "  " + coverUrl);
                            // previousState is 0 when a rebind or onPause has already reported
                            // this load as unsuccessful, so the load is not sent a second time as
                            // a success.
                            if (previousState == 1) {
                                // Results that did not come from the network count as prefetched
                                // and report a duration of 0. A network load started at 1000 ms
                                // and ready at 1300 ms reports 300.
                                reportCardStats(true, dataSource != DataSource.REMOTE);
                            }
                        }
                        return false;
                    }
                }).into(faceImage);
    }

    public void enablePrefetch() {
        this.prefetchEnabled = true;
    }

    public void setSelectedForeground() {
        setForeground(ResourceUtils.getDrawableById(R.drawable.bg_card_border));
    }

    @Override
    public void onPause() {
        reportPendingLoad();
    }

    @Override
    public void reset() {

    }

    @Override
    public void setCard(@Nullable StoryMedia card) {
        StoryMedia prevCard = this.card;
        this.card = card;
        if (card == null) {
            Glide.with(getContext()).clear(faceImage);
            faceImage.setImageDrawable(null);
            if (isPrefetchEnabled() && prevCard != null && loadState == 1) {
                reportCardStats(false, false);
            }
            setLoadState(0);
            return;
        }

        // An equal card is not reloaded unless its last load failed. A different card first
        // settles the old load's stats, then sets the face focus point and loads its own cover.
        if (!card.equals(prevCard)) {
            if ((isPrefetchEnabled() && prevCard != null && loadState == 1)) {
                reportCardStats(false, false);
            }
            faceImage.setFacePosition(card.getFaceX(), card.getFaceY());
            loadCover(card);
            return;
        }
        // 重复加载失败的图片
        if (loadState == -1) {
            loadCover(card);
        }
    }

    private void reportCardStats(boolean isSuccess, boolean forcePrefetch) {
        long duration = 0;
        if (!forcePrefetch && loadStartTime > 0) {
            duration = System.currentTimeMillis() - loadStartTime;
        }
        loadStartTime = 0;
        // Only a state of 1 is reset, so failed and loaded states survive the report.
        if (loadState == 1) {
            setLoadState(0);
        }
        GrowthStats.trackSwipeLoad(true, duration, isSuccess);
    }

    @Override
    public void setInfo(ImageInfo info) {

    }

    private void setLoadState(int loadState) {
        this.loadState = loadState;
    }

    public void setItemListener(ItemListener listener) {

    }
}
