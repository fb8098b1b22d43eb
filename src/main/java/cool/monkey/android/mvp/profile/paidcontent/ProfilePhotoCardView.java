/*
 * Shows one paid photo inside a profile card. setInfo stores the ImageInfo, refreshes the
 * coin-priced unlock label, wires the unlock and preview buttons and starts a Glide cover load.
 * The int status field tracks that load: 1 while it is in flight, 2 once the image arrives on the
 * listener path, -1 after a failure there, and 0 otherwise. onPlayerStateChanged retries a failed
 * cover when a provider arrives, and ends an in-flight load's tracking when the provider is
 * removed; onPause does the same. Button clicks go to the ItemListener given through
 * setItemListener.
 */
package cool.monkey.android.mvp.profile.paidcontent;

import transform.CornerRadiusTransform;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import cool.monkey.android.R;
import cool.monkey.android.base.CCApplication;
import cool.monkey.android.data.StoryMedia;
import cool.monkey.android.mvp.widget.MonkeyPlayerView;
import cool.monkey.android.util.DimenUtils;
import cool.monkey.android.util.ResourceUtils;
import cool.monkey.android.util.TextSpans;

import java.io.File;

public class ProfilePhotoCardView extends RelativeLayout implements cool.monkey.android.mvp.widget.profile.ProfileCardView {
    /**
     * The item currently shown; Glide callbacks compare against it by reference so results for an
     * older item are dropped.
     */
    protected ImageInfo info;
    /**
     * Start time of the current load, stamped in loadCover and cleared to 0 by finishPlayback.
     */
    private long lastLoadTime = 0;
    ImageView coverImage;
    /**
     * Load state: 0 idle, 1 loading, 2 loaded, -1 failed; see loadCover and its listener for each
     * transition.
     */
    private int status;
    /**
     * Last image price from onProgressChanged, reapplied by setInfo so a rebound card shows the
     * price without waiting for a new callback.
     */
    private int coins;
    private cool.monkey.android.mvp.widget.profile.ProfileCardView.ItemListener itemListener;
    ConstraintLayout unlockContainer;
    TextView unlockButton;
    TextView previewButton;
    /**
     * When true, setInfo hides the preview button for every item.
     */
    private boolean hideButtonFlag;

    /**
     * Views are inflated here, so they exist before any setInfo or onProgressChanged call.
     */
    public ProfilePhotoCardView(Context context, boolean hideButtonFlag) {
        super(context);
        this.hideButtonFlag = hideButtonFlag;
        initView(context, null, 0, 0);
    }

    private void stopPlayback() {
        // Only a load still in flight (status 1) with an item set is ended; a finished or failed
        // load is left alone.
        if (canPlay() && status == 1 && info != null) {
            finishPlayback(false, false);
        }
    }

    private boolean isLoadFailed() {
        return status == -1;
    }

    private void finishPlayback(boolean success, boolean isWarm) {
        // isWarm is true for cache hits, so only cold loads pass this timing check.
        if (!isWarm && lastLoadTime > 0) {
            System.currentTimeMillis();
        }
        lastLoadTime = 0;
        // Only the loading state falls back to idle; 2 and -1 are kept so a failure can still be
        // retried.
        if (status == 1) {
            setStatus(0);
        }
    }

    private void setStatus(int status) {
        this.status = status;
    }

    @Override
    public void onPlayerBound(MonkeyPlayerView player, int state) {
    }

    @Override
    public void onProgressChanged(int imageCoins, int videoCoins) {
        // Only the image price is kept here; the video card takes the other argument. For
        // imageCoins 50 the label gets the formatted text with "50", and any "[coins]" token in it
        // is replaced by a 16dp square icon.
        this.coins = imageCoins;
        // A zero or negative price leaves the previous label text unchanged.
        if (unlockButton != null && imageCoins > 0) {
            unlockButton.setText(ResourceUtils.getFormattedString(2131953829, "" + coins));
            TextSpans.replaceWithImage(unlockButton, "[coins]", 2131231856, DimenUtils.dpToPixel(16.0F), DimenUtils.dpToPixel(16.0F));
        }
    }

    @Override
    public void onPlayerStateChanged(cool.monkey.android.mvp.widget.profile.ProfileCardView.PlayerProvider listener) {
        // A new provider triggers a reload only after a failed load (status -1); a null provider
        // ends any load in flight.
        if (listener != null) {
            if (isLoadFailed() && info != null) {
                loadCover(info);
            }
        } else {
            stopPlayback();
        }
    }

    public StoryMedia getCard() {
        return null;
    }

    public ImageInfo getInfo() {
        return info;
    }

    @Override
    public int getType() {
        // Card type 3, the same code ProfilePicAdapter compares against ImageInfo.getType().
        return 3;
    }

    protected void initView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // Inflated into this view as parent; initCoverImage is a separate overridable hook for
        // locating the cover view.
        LayoutInflater.from(context).inflate(2131558939, this);
        initCoverImage();
        unlockContainer = findViewById(R.id.unlockContainer);
        unlockButton = findViewById(R.id.btnUnlock);
        previewButton = findViewById(R.id.previewViewDot);
    }

    protected void initCoverImage() {
        coverImage = findViewById(R.id.coverImage);
    }

    public boolean canPlay() {
        return true;
    }

    protected void loadCover(final ImageInfo imageInfo) {
        final ImageInfo info = imageInfo;
        String coverSource = info.getUrl();
        // A null or empty URL sets status 0 and starts no request, so whatever image is already in
        // coverImage stays.
        if (TextUtils.isEmpty(coverSource)) {
            setStatus(0);
            return;
        }
        setStatus(1);
        if (canPlay()) {
            lastLoadTime = System.currentTimeMillis();
        }
        setUnlockStatus(imageInfo);
        Uri imageUri;
        // The prefix test also accepts https; any other string is treated as a local file path.
        if (coverSource.startsWith("http")) {
            imageUri = Uri.parse(info.getUrl());
        } else {
            imageUri = Uri.fromFile(new File(coverSource));
        }
        // When getUnlockStatus() is false the cover is center-cropped with a 10/10 corner
        // transform and loaded with no listener, so status stays 1 until stopPlayback or a new
        // setInfo.
        if (!imageInfo.getUnlockStatus()) {
            RequestOptions options = new RequestOptions().dontAnimate().centerCrop()
                    .transform(new CornerRadiusTransform(10, 10));
            Glide.with(CCApplication.getInstance())
                    .load(imageUri)
                    .apply(options)
                    .into(coverImage);
        } else {

            // When getUnlockStatus() is true the load runs at immediate priority with a listener
            // that moves status to 2 or -1.
            Glide.with(getContext())
                    .load(imageUri)
                    .apply(new RequestOptions().priority(Priority.IMMEDIATE))
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // Returning true makes Glide skip the target, so a stale failure
                            // neither touches coinsImage nor the status of the newer item.
                            if (imageInfo != ProfilePhotoCardView.this.info) {
                                return true;
                            }
                            setStatus(-1);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // Same stale check: returning true keeps an old item's image out of
                            // coverImage.
                            if (imageInfo != ProfilePhotoCardView.this.info) {
                                return true;
                            }
                            // Whether the load was still in flight must be read before status
                            // becomes 2. Memory or disk results count as warm (not REMOTE).
                            boolean t = status == 1;
                            setStatus(2);
                            if (canPlay()) {
                                if (t) {
                                    finishPlayback(true, dataSource != DataSource.REMOTE);
                                }
                            }
                            return false;
                        }
                    })
                    .into(coverImage);
        }
    }

    /**
     * Both click listeners capture the ImageInfo passed here, so a click reports the item bound at
     * that time.
     */
    private void setUnlockStatus(ImageInfo imageInfo) {
        if (imageInfo.getUnlockStatus()) {
            unlockContainer.setVisibility(View.GONE);
        } else {
            unlockButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemListener != null) {
                        itemListener.onItemExposed(imageInfo);
                    }
                }
            });
            unlockContainer.setVisibility(View.VISIBLE);
        }
        previewButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemListener != null) {
                    itemListener.onItemClick(imageInfo);
                }
            }
        });
    }

    @Override
    public void onPause() {
        stopPlayback();
    }

    @Override
    public void reset() {
    }

    @Override
    public void setCard(StoryMedia card) {
    }

    /**
     * Order matters: the price label first, then the null case, then buttons, cover load and
     * preview visibility for a real item.
     */
    @Override
    public void setInfo(ImageInfo imageInfo) {
        this.info = imageInfo;
        if (coins > 0) {
            unlockButton.setText(ResourceUtils.getFormattedString(2131953829, "" + coins));
            TextSpans.replaceWithImage(unlockButton, "[coins]", 2131231856, DimenUtils.dpToPixel(16.0F), DimenUtils.dpToPixel(16.0F));
        }
        if (imageInfo == null) {
            // Clearing the Glide request stops a pending result from landing on this recycled
            // view.
            Glide.with(getContext()).clear(coverImage);
            setStatus(0);
            coverImage.setImageDrawable(null);
            if (canPlay()) {
                boolean t = status == 1;
                if (t) {
                    finishPlayback(false, false);
                }
            }
            return;
        }
        setUnlockStatus(imageInfo);
        loadCover(imageInfo);
        // Applied after loadCover, so the preview button follows hideButtonFlag for every non-null
        // item.
        previewButton.setVisibility(hideButtonFlag ? GONE : VISIBLE);
    }

    public void setItemListener(cool.monkey.android.mvp.widget.profile.ProfileCardView.ItemListener itemListener) {
        this.itemListener = itemListener;
    }
}
