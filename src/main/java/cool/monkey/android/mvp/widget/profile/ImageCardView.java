/*
 * Shows a StoryMedia cover image through Glide and reports load time to GrowthStats. setCard
 * clears the view or starts loadCover, which marks the state as loading and installs a listener
 * that drops results for a card no longer shown. A load still running when the card changes, the
 * hook detaches or the card pauses is reported as unsuccessful; a load that completes while still
 * loading is reported as a success. Every report path checks isAttached first, so nothing is
 * tracked until markAttached has been called.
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
import cool.monkey.android.mvp.widget.FaceImageView;
import cool.monkey.android.mvp.widget.MonkeyPlayerView;
import cool.monkey.android.stats.GrowthStats;

import java.io.File;

public class ImageCardView extends RelativeLayout implements ImageCardWidget {
    /**
     * Glide callbacks compare their captured card with this field to drop stale results.
     */
    protected StoryMedia card;
    FaceImageView faceView;
    /**
     * Set only by markAttached and never cleared in this class.
     */
    private boolean attached = false;

    // -1: load failed, 0: idle, 1: loading, 2: loaded
    private int state;
    /**
     * Set when a load starts while attached; zero means no timing is running.
     */
    private long playStartTime = 0;

    public ImageCardView(Context context) {
        super(context);
        init(context, null, 0, 0);
    }

    /**
     * Reports only a load still in progress (state 1) as unsuccessful; finished or failed loads
     * are not reported again.
     */
    private void reportIfLoaded() {
        if (!isAttached()) {
            return;
        }

        if (state != 1) {
            return;
        }

        if (card == null) {
            return;
        }

        reportView(false, false);
    }

    private boolean isLoadFailed() {
        if (state == -1) {
            return true;
        }
        return false;
    }

    @Override
    public void update() {

    }

    public void markAttached() {
        attached = true;
    }

    @Override
    public StoryMedia getCard() {
        return card;
    }

    @Override
    public void onAttachToHook(Hook hook) {
        // A non-null hook means attaching, so a failed cover is retried; null means detaching, so
        // an unfinished load is reported.
        if (hook != null) {   // onAttach
            if (isLoadFailed() && card != null) {
                loadCover(card);
            }
        } else {
            reportIfLoaded();
        }
    }

    @Override
    public void onPause() {
        reportIfLoaded();
    }

    @Override
    public void reset() {

    }

    @Override
    public void setCard(StoryMedia card) {
        StoryMedia old = this.card;
        this.card = card;

        if (this.card == null) {
            // Cancels any pending request so a late result cannot land in the view.
            Glide.with(getContext()).clear(faceView);
            faceView.setImageDrawable(null);

            // Reports the previous card's interrupted load before the state returns to idle.
            if (isAttached() && old != null && state == 1) {
                reportView(false, false);
            }
            setState(0);
            return;
        }

        // A different card reports the old in-flight load and loads anew; the same card only
        // retries after a failure.
        if (!card.equals(old)) {
            if (isAttached() && old != null) {
                if (state == 1) {
                    reportView(false, false);
                }
            }
            faceView.setFacePosition(card.getFaceX(), card.getFaceY());
            loadCover(card);
        } else {
            if (state == -1) {
                loadCover(card);
            }
        }
    }

    @Override
    public int getType() {
        return 1;
    }

    public boolean isAttached() {
        return attached;
    }

    /**
     * Runs from the constructor, so an override in a subclass runs before that subclass's field
     * initializers.
     */
    protected void init(Context context, AttributeSet attrs, int defStyleAttr,
                        int defStyleRes) {
        LayoutInflater.from(context).inflate(R.layout.partner_profile_image_card, this);

        findViews();
    }

    protected void findViews() {
        faceView = findViewById(R.id.image_cover);
    }

    private void setState(int state) {
        this.state = state;
    }

    protected void loadCover(StoryMedia card) {
        String coverUrl = card.getCoverUrl();
        // No request is made and the view is not cleared, so an earlier image may stay shown.
        if (TextUtils.isEmpty(coverUrl)) {
            setState(0);
            return;
        }

        setState(1);
        if (isAttached()) {
            // Timing and logging only happen while attached.
            playStartTime = System.currentTimeMillis();

            Log.d("CardsPrefetch", "Card Load " + card.getPosition() + " load image:" + coverUrl + "  tag：" + getTag(R.id.view_holder));
        }

        // Captured so each callback can tell whether this view still shows the card it loaded.
        final StoryMedia expectCard = card;
        Uri uri;
        // Any value starting with "http", https included, is parsed as a remote URI; everything
        // else is treated as a file path.
        if (coverUrl.startsWith("http")) {
            uri = Uri.parse(card.getCoverUrl());
        } else {
            uri = Uri.fromFile(new File(coverUrl));
        }

        Glide.with(getContext()).load(uri).apply(new RequestOptions().priority(Priority.IMMEDIATE)).
                listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target,
                            boolean isFirstResource) {
                        // Returning true tells Glide the failure is handled, so the target's error
                        // handling is skipped for a stale card.
                        if (!expectCard.equals(ImageCardView.this.card)) {
                            return true;
                        }
                        // State -1 lets setCard with the same card or a later attach retry; the
                        // failure itself is not sent to stats.
                        setState(-1);

                        if (isAttached()) {
                            Log.i("CardsPrefetch", "Card Loaded fail:" + coverUrl);
                        }
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                            DataSource dataSource, boolean isFirstResource) {
                        // Returning true keeps Glide from setting this stale image on the view.
                        if (!expectCard.equals(ImageCardView.this.card)) {
                            return true;
                        }

                        // The prior state is kept because a success is reported only if the load
                        // was still in progress; if reportView already ran, the state is 0 and
                        // nothing is reported twice.
                        int old = state;
                        setState(2);

                        if (isAttached()) {
                            Log.i("CardsPrefetch",
                                    "Card Loaded from:" + dataSource + "  cost: " + (System.currentTimeMillis() - playStartTime) + "  " + coverUrl);

                            if (old == 1) {
                                // Any source other than REMOTE counts as local, and reportView
                                // then records a duration of 0.
                                reportView(true, dataSource != DataSource.REMOTE);
                            }
                        }
                        return false;
                    }
                }).into(faceView);
    }

    /**
     * Example: load started at 1000 ms and finished remotely at 1350 ms gives a duration of 350.
     * The timer is always reset, and a loading state goes back to idle. The first trackSwipeLoad
     * argument is true here; the video card passes false.
     */
    private void reportView(boolean succ, boolean localSource) {
        long duration = 0;
        if (!localSource && playStartTime > 0) {
            duration = System.currentTimeMillis() - playStartTime;
        }

        playStartTime = 0;
        if (state == 1) {
            setState(0);
        }

        GrowthStats.trackSwipeLoad(true, duration, succ);
    }

    @Override
    public void onPlayStateChanged(MonkeyPlayerView player, int state) {

    }

}
