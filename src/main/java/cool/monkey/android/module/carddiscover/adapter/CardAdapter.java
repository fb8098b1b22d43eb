/*
 * Feeds a RecyclerView of discovery cards, binding each card's cover, name and age, country and
 * call price into a shared item layout. Only the card at position 0 gets the interactive
 * treatment: a fade-in mask, Lottie like and match animations, a random delayed like from the
 * other side, tap handlers, and a video download whose result goes to the CardActionListener. The
 * fields firstCard, lastCard, swapAnimatorSet and alphaAnimator persist across binds, so each
 * rebind of position 0 first cancels the previous card's animations. setListener must be called
 * before position 0 is bound, because updateCurrentCard and the delayed like call the listener
 * without a null check.
 */
package cool.monkey.android.module.carddiscover.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import cool.monkey.android.R;
import cool.monkey.android.helper.AccountInfoRepository;
import cool.monkey.android.module.carddiscover.data.CardListResponse.CardData;
import cool.monkey.android.module.carddiscover.download.DownloadListener;
import cool.monkey.android.module.carddiscover.download.DownloadManager;
import cool.monkey.android.module.carddiscover.util.CardFeatureConfig;
import cool.monkey.android.module.carddiscover.util.ImagePreloader;
import cool.monkey.android.mvp.widget.MonkeyPlayerView;
import cool.monkey.android.mvp.widget.ShimmerFrameLayout;
import cool.monkey.android.util.CollectionUtils2;
import cool.monkey.android.util.DimenUtils;
import cool.monkey.android.util.DisplayUtil;
import cool.monkey.android.util.ResourceUtils;
import cool.monkey.android.util.TextSpans;
import cool.monkey.android.util.ViewUtils;

import player.PlayerManager;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import cool.monkey.android.util.RandomUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends the raw RecyclerView.Adapter, so the typed onBindViewHolder overload is reached only
 * through the casting overrides further down.
 */
public class CardAdapter extends RecyclerView.Adapter {

    private final static Logger logger = LoggerFactory.getLogger(CardAdapter.class);
    /**
     * Backing list; it is created in the constructor, and every mutator changes it in place
     * without replacing it.
     */
    private List<CardData> cards;
    /**
     * The card most recently reported through onCardShown; it keeps rebinding the same top card
     * from reporting it twice.
     */
    private CardData lastCard;
    /**
     * The card last bound at position 0; a later bind of position 0 with the same instance returns
     * early, and the delayed like checks it to see whether its card is still on top.
     */
    private CardData firstCard;
    /**
     * The single running icon swap; it is cancelled and replaced by each new swap and cleared when
     * position 0 is rebound.
     */
    private AnimatorSet swapAnimatorSet;
    private Activity activity;
    /**
     * Duration in milliseconds shared by the swap animators and the mask fade.
     */
    private final int animationDuration = 300;
    /**
     * Lazily created mask fade, reused across binds of position 0.
     */
    private ValueAnimator alphaAnimator;
    private CardActionListener listener;
    private Fragment fragment;
    /**
     * Wall-clock milliseconds of the last position 0 bind, exposed through getLastBindTime.
     */
    private long lastBindTime;
    /**
     * Passed to the DownloadManager task as its timeout value.
     */
    private int downloadTimeout = 10;

    /**
     * Callbacks to the host. The video callbacks are posted to the UI thread, and the card
     * callbacks fire after swap animations end or directly from taps.
     */
    public interface CardActionListener {
        void onCardShown(CardData card);

        void onCardLiked(CardData card);

        void onCardPassed(CardData card);

        boolean isCardVisible();

        void onVideoReady(CardData card, MonkeyPlayerView playerView, String filePath);

        void onVideoFocusChanged(MonkeyPlayerView playerView, boolean hasFocus);

        void onVideoLoadFailed(MyViewHolder holder);
    }

    /**
     * Inner, non-static holder, because setLoading reads the adapter's activity for its string
     * resources.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        View coverContainer;
        View countryRow;
        View loadingMask;
        TextView hintText;
        LottieAnimationView likeLottie;
        LottieAnimationView dislikeLottie;
        LottieAnimationView passLottie;
        LottieAnimationView matchLottie;
        TextView loadingText;
        ShimmerFrameLayout shimmerLayout;
        public ImageView loadingIcon;
        public ImageView readyIcon;
        public View infoBar;
        public TextView priceText;
        public TextView countryText;
        public TextView nameText;
        public MonkeyPlayerView videoPlayer;
        public RelativeLayout badgeContainer;
        public View rightBadge;
        public View leftBadge;
        public ImageView coverImage;

        MyViewHolder(View view) {
            super(view);
            coverContainer = view.findViewById(R.id.container_cover);
            countryRow = view.findViewById(R.id.layout_country_row);
            loadingMask = view.findViewById(R.id.view_loading_mask);
            hintText = view.findViewById(R.id.text_hint);
            likeLottie = view.findViewById(R.id.av_like);
            dislikeLottie = view.findViewById(R.id.av_dislike);
            passLottie = view.findViewById(R.id.av_pass);
            matchLottie = view.findViewById(R.id.av_matched);
            loadingText = view.findViewById(R.id.text_loading);
            shimmerLayout = view.findViewById(R.id.shimmer_layout);
            loadingIcon = view.findViewById(R.id.icon_loading);
            readyIcon = view.findViewById(R.id.icon_ready);
            infoBar = view.findViewById(R.id.layout_price_row);
            priceText = view.findViewById(R.id.text_price);
            countryText = view.findViewById(R.id.text_country_label);
            nameText = view.findViewById(R.id.text_name_age);
            videoPlayer = view.findViewById(R.id.play_view);
            badgeContainer = view.findViewById(R.id.layout_badge);
            rightBadge = view.findViewById(R.id.image_right_badge);
            leftBadge = view.findViewById(R.id.image_left_badge);
            coverImage = view.findViewById(R.id.img_cover);
        }

        /**
         * Returns the item to a neutral state: fully opaque, with no swipe badges and the video
         * paused and hidden.
         */
        public void resetItemView() {
            itemView.setAlpha(1.0f);
            leftBadge.setVisibility(View.GONE);
            rightBadge.setVisibility(View.GONE);
            badgeContainer.setVisibility(View.GONE);
            videoPlayer.pausePlayback();
            videoPlayer.setVisibility(View.GONE);
        }

        /**
         * Shows the badge for ItemTouchHelper.LEFT or RIGHT and hides the whole badge row for any
         * other direction. The percent argument is not used.
         */
        public void setBadgeState(int direction, float percent) {
            if (direction == ItemTouchHelper.LEFT) {
                leftBadge.setVisibility(View.VISIBLE);
                rightBadge.setVisibility(View.GONE);
                badgeContainer.setVisibility(View.VISIBLE);
            } else if (direction == ItemTouchHelper.RIGHT) {
                leftBadge.setVisibility(View.GONE);
                rightBadge.setVisibility(View.VISIBLE);
                badgeContainer.setVisibility(View.VISIBLE);
            } else {
                leftBadge.setVisibility(View.GONE);
                rightBadge.setVisibility(View.GONE);
                badgeContainer.setVisibility(View.GONE);
            }
        }

        /**
         * Switches between the preparing state (spinner and a running shimmer) and the ready state
         * (check icon and a stopped shimmer). It does nothing when the layout has no loading icon.
         */
        public void setLoading(boolean isLoading) {

            if (loadingIcon == null) {
                return;
            }

            if (isLoading) {
                loadingIcon.setVisibility(View.VISIBLE);
                readyIcon.setVisibility(View.INVISIBLE);
                loadingText.setText(activity.getResources().getString(R.string.preparing_state));
                shimmerLayout.setAngle(ShimmerFrameLayout.ShimmerAngle.CW_0);
                shimmerLayout.setMaskShape(ShimmerFrameLayout.ShimmerMaskShape.LINEAR);
                shimmerLayout.startShimmer();
            } else {
                loadingIcon.setVisibility(View.GONE);
                readyIcon.setVisibility(View.VISIBLE);
                loadingText.setText(activity.getResources().getString(R.string.ready_state));
                shimmerLayout.stopShimmer();
            }
        }

        /**
         * Returns false when the layout has no player view.
         */
        public boolean isVideoPlaying() {
            if (videoPlayer != null) {
                return videoPlayer.isPlaying();
            }
            return false;
        }

        public void startVideo() {
            if (videoPlayer != null) {
                videoPlayer.play();
            }
        }

        public void pauseVideo() {
            if (videoPlayer != null) {
                videoPlayer.pausePlayback();
            }
        }

        /**
         * Behaves exactly like pauseVideo. The player is only paused, not released.
         */
        public void stopVideo() {
            if (videoPlayer != null) {
                videoPlayer.pausePlayback();
            }
        }
    }

    public CardAdapter(Activity activity, Fragment fragment) {
        cards = new ArrayList<>();
        this.activity = activity;
        this.fragment = fragment;
    }

    /**
     * Cross-fades two Lottie views: fromView shrinks and fades out while toView grows and fades in
     * over the same duration. At the end, fromView is hidden with its scale and alpha restored,
     * toView is shown and its Lottie animation plays, and then the callback runs.
     */
    private void playSwapAnimation(LottieAnimationView fromView, LottieAnimationView toView, AnimationEndCallback callback) {
        if (fromView == null || toView == null) {
            return;
        }
        if (swapAnimatorSet != null) {
            // The running swap is cancelled so only one swap runs at a time; each swap gets a fresh
            // set, so an earlier swap's animators and listeners don't run again.
            swapAnimatorSet.cancel();
        }
        swapAnimatorSet = new AnimatorSet();
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(
                fromView,
                PropertyValuesHolder.ofFloat("scaleX", 1f, 0f),
                PropertyValuesHolder.ofFloat("scaleY", 1f, 0f),
                PropertyValuesHolder.ofFloat("alpha", 1f, 0f)).setDuration(animationDuration);
        ObjectAnimator toAnimator = ObjectAnimator.ofPropertyValuesHolder(
                toView,
                PropertyValuesHolder.ofFloat("scaleX", 0f, 1f),
                PropertyValuesHolder.ofFloat("scaleY", 0f, 1f),
                PropertyValuesHolder.ofFloat("alpha", 0f, 1f)).setDuration(animationDuration);
        swapAnimatorSet.play(animator).with(toAnimator);
        swapAnimatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

                // The captured parameters cannot change after the null check at the top, so this
                // test never returns here.
                if (fromView == null || toView == null) {
                    return;
                }

                // Scale and alpha are restored after hiding so a later swap starting from this
                // view begins at full size.
                fromView.setVisibility(View.GONE);
                fromView.setScaleX(1f);
                fromView.setScaleY(1f);
                fromView.setAlpha(1f);

                toView.setScaleX(1f);
                toView.setScaleY(1f);
                toView.setAlpha(1f);
                toView.setVisibility(View.VISIBLE);
                toView.playAnimation();

                if (callback != null) {
                    callback.onAnimationEnd();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        swapAnimatorSet.start();
    }

    /**
     * Reports a card as shown only when it differs by reference from the last one reported, so
     * repeated binds of the same top card do not fire onCardShown again.
     */
    private void updateCurrentCard(CardData card) {
        if (card != lastCard) {
            listener.onCardShown(card);
        }
        this.lastCard = card;
    }

    /**
     * The animator targets the view from its first call. Later calls return the same instance with
     * its duration reset and do not retarget it.
     */
    private ValueAnimator getAlphaAnimator(View view) {
        if (alphaAnimator == null) {
            alphaAnimator = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
        }
        alphaAnimator.setDuration(animationDuration);
        return alphaAnimator;
    }

    /**
     * Appends to the end and announces only the new range; for example, 5 existing cards plus 3
     * new ones insert positions 5 to 7.
     */
    public void appendCards(List<CardData> cards) {
        int oldSize = this.cards.size();
        this.cards.addAll(cards);
        notifyItemRangeInserted(oldSize, cards.size());
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }

    /**
     * Linear scan that returns the first card with a matching union uid, or null when the list is
     * empty or nothing matches.
     */
    public CardData findCardByUnionUid(long unionUid) {
        if (CollectionUtils2.isEmpty(cards)) return null;
        for (CardData card : cards) {
            if (card.getUnionUid() == unionUid) {
                return card;
            }
        }
        return null;
    }

    public List<CardData> getCards() {
        return cards;
    }

    public long getLastBindTime() {
        return lastBindTime;
    }

    /**
     * Returns null for an index past the end. A negative index is not checked, so it is passed
     * straight to List.get.
     */
    public CardData getCard(int position) {
        if (cards != null && cards.size() > position) {
            return cards.get(position);
        }
        return null;
    }

    /**
     * Binds any position's basic fields. For position 0 it also resets and starts the interactive
     * state and, when video preview is enabled, the video download.
     */
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // A null entry leaves the holder showing whatever it was last bound to.
        if (cards.get(position) == null) {
            return;
        }
        CardData card = cards.get(position);
        // A rebind of an unchanged top card, such as one triggered by notifyPlaybackChanged, keeps
        // its running animations, click handlers and download instead of restarting them.
        if (position == 0 && firstCard == card) {
            return;
        }
        logger.debug("onBindViewHolder   " + position + "   " + card.getFirstName());
        // Two cards share a row: the screen width minus both outer margins, both extend margins
        // and one gap between the cards, halved. For example, 1080 − 16·2 − 8·2 − 12 = 1020, which
        // gives 510.
        int itemWidth = (DisplayUtil.getScreenWidth()
                - DimenUtils.dimenToDp(R.dimen.card_h_text_margin_large) * 2
                - DimenUtils.dimenToDp(R.dimen.item_card_extend_margin) * 2
                - DimenUtils.dimenToDp(R.dimen.card_horizontal_gap)) / 2;
        // Sets a 3:2 height-to-width ratio, multiplying before the integer division so no
        // precision is lost: 510 × 15 / 10 = 765.
        int itemHeight = itemWidth * 15 / 10;
        ViewUtils.setLayoutSize(holder.coverContainer, itemWidth, itemHeight);

        // Only the first image's thumbnail is loaded. A card without images keeps whatever cover
        // the recycled view last showed.
        if (card.getImages() != null && card.getImages().size() > 0) {
            String url = card.getImages().get(0).getCoverThumbUrl();
            RequestOptions options = new RequestOptions().placeholder(R.color.default_card_bg).centerCrop();
            Glide.with(fragment).load(url).apply(options).into(holder.coverImage);
        }
        // Warms the image cache with the avatar, even though this adapter never displays it.
        ImagePreloader.preloadImage(card.getAvatar(), fragment);
        holder.nameText.setText(card.getFirstName() + " " + card.getAge());
        if (!TextUtils.isEmpty(card.getCountry())) {
            holder.countryText.setText(card.getCountry());
            holder.countryRow.setVisibility(View.VISIBLE);
        } else {
            holder.countryText.setText("");
            holder.countryRow.setVisibility(View.GONE);
        }
        // A zero fee hides the whole price row. Otherwise the "[coins]" token in the formatted
        // string is replaced with a coin icon 20 sp square.
        if (card.getPrivateCallFee() != 0) {
            holder.priceText.setText(ResourceUtils.getFormattedString(R.string.bg_discover_price, card.getPrivateCallFee()));
            TextSpans.replaceWithImage(holder.priceText, "[coins]", R.drawable.ic_coins_16,
                    (int) DimenUtils.spToPixel(20),
                    (int) DimenUtils.spToPixel(20));
            holder.infoBar.setVisibility(View.VISIBLE);
        } else {
            holder.priceText.setText("");
            holder.infoBar.setVisibility(View.GONE);
        }
        // The hint is cleared on every bind so a recycled holder does not carry over text from its
        // previous card.
        holder.hintText.setText("");
        holder.hintText.setVisibility(View.VISIBLE);
        // All four icons are hidden and reset; at position 0 the first of these calls also tears
        // down the previous top card's swap animation.
        resetLottie(holder.matchLottie, position);
        resetLottie(holder.dislikeLottie, position);
        resetLottie(holder.passLottie, position);
        resetLottie(holder.likeLottie, position);
        // The mask starts hidden and transparent. At position 0 it is made visible only in the
        // fade listener below.
        holder.loadingMask.setVisibility(View.GONE);
        holder.loadingMask.setAlpha(0f);
        holder.likeLottie.setAlpha(1f);
        holder.likeLottie.setScaleX(1f);
        holder.likeLottie.setScaleY(1f);
        // Everything from here on, including the like flow and video, applies only to the top
        // card.
        if (position == 0) {
            firstCard = card;
            ValueAnimator alphaAnimator = getAlphaAnimator(holder.loadingMask);
            // Listeners from an earlier bind are dropped before cancel, so the cancel does not run
            // an old holder's end handler.
            alphaAnimator.removeAllListeners();
            alphaAnimator.cancel();
            alphaAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // The listener removes itself once it runs, so it fires only once per bind.
                    if (animation != null) {
                        animation.removeAllListeners();
                    }
                    // When the fade ends, the mask is shown fully opaque and the like icon is
                    // revealed and played. The visibility check keeps this from happening twice.
                    if (holder.loadingMask.getVisibility() != View.VISIBLE) {
                        holder.loadingMask.setVisibility(View.VISIBLE);
                        holder.loadingMask.setAlpha(1f);
                        holder.likeLottie.playAnimation();
                        holder.likeLottie.setVisibility(View.VISIBLE);
                        holder.likeLottie.setAlpha(1f);
                    }
                }
            });
            alphaAnimator.start();
            // With a configured probability, the other side likes this card after a random delay
            if (RandomUtils.randomUpTo(100) <= AccountInfoRepository.getInstance().getSwipeLikeProbability() * 100) {
                // Adds a random number of hundreds of milliseconds to a 300 ms base; a random
                // value of 20 gives 2300 ms and 35 gives 3800 ms. The passLottie view is used only
                // as the Handler host for the delay.
                int randomDelay = 300 + RandomUtils.randomBetween(20, 50) * 100;
                holder.passLottie.postDelayed(() -> {
                    // The delayed action is skipped if another card has since been bound at
                    // position 0 or the host reports the cards as hidden.
                    if (firstCard == card && listener.isCardVisible()) {
                        card.setPcLikeMe();
                        // If the user already liked the card, both sides match: the like icon is
                        // hidden, the dislike icon swaps to the match animation, and onCardPassed
                        // fires at the end. Otherwise the like icon swaps to the pass icon and the
                        // hint names the other person.
                        if (card.isCardLike()) {
                            holder.likeLottie.setVisibility(View.GONE);
                            playSwapAnimation(holder.dislikeLottie, holder.matchLottie, new AnimationEndCallback() {
                                @Override
                                public void onAnimationEnd() {
                                    if (listener != null) {
                                        listener.onCardPassed(card);
                                    }
                                }
                            });
                        } else {
                            playSwapAnimation(holder.likeLottie, holder.passLottie, null);
                            holder.hintText.setText(ResourceUtils.getFormattedString(R.string.bg_discover_did_like_you, card.getFirstName()));
                        }
                    }
                }, randomDelay);
            }

            // Tapping the pass icon, which is shown after the other side's like, marks the card
            // liked. On a mutual like it swaps to the match animation before reporting
            // onCardLiked. isCardLike makes repeat taps no-ops.
            holder.passLottie.setOnClickListener(v -> {
                if (card.isCardLike()) return;
                card.setCardLike(true);
                if (card.isPcLikeMe()) {
                    holder.likeLottie.setVisibility(View.GONE);
                    playSwapAnimation(holder.passLottie, holder.matchLottie, new AnimationEndCallback() {
                        @Override
                        public void onAnimationEnd() {
                            if (listener != null) {
                                listener.onCardLiked(card);
                            }
                        }
                    });
                }
            });

            // On a first tap, a mutual like plays the match swap and reports onCardLiked when it
            // ends. A one-sided like sets the hint, swaps to the dislike icon and reports
            // onCardLiked at once.
            holder.likeLottie.setOnClickListener(v -> {
                if (card.isCardLike()) return;
                card.setCardLike(true);
                if (card.isPcLikeMe()) {
                    playSwapAnimation(holder.likeLottie, holder.matchLottie, new AnimationEndCallback() {
                        @Override
                        public void onAnimationEnd() {
                            if (listener != null) {
                                listener.onCardLiked(card);
                            }
                        }
                    });
                } else {
                    holder.hintText.setText(ResourceUtils.getFormattedString(R.string.bg_discover_you_liked, card.getFirstName()));
                    playSwapAnimation(holder.likeLottie, holder.dislikeLottie, null);
                    if (listener != null) {
                        listener.onCardLiked(card);
                    }
                }
            });
            // Listener, shown card and bind time are updated before the video branch, so they run
            // whether or not video preview is enabled.
            updateCurrentCard(card);
            lastBindTime = System.currentTimeMillis();

            // With video preview disabled, the card goes straight to the ready state and no
            // download is started.
            if (!CardFeatureConfig.isVideoPreviewEnabled()) {
                holder.setLoading(false);
                return;
            }

            holder.setLoading(true);
            logger.debug(card.getFirstName() + "   " + position);
            DownloadManager downloadManager = DownloadManager.getInstance();
            // Only one card's video downloads at a time, and every download saves to the same
            // card_video.mp4 file, so earlier tasks are cancelled first.
            downloadManager.cancelAll();
            downloadManager.addTask(card.getVideoUrl(), activity.getFilesDir().toString(), "card_video.mp4", downloadTimeout, new DownloadListener() {
                @Override
                public void onFinish(String filePath) {

                    logger.debug("onFinished   " + filePath);

                    // The path is stored on the card from the download thread before the UI thread
                    // is notified.
                    card.setFilePath(filePath);

                    // Download callbacks are not assumed to be on the main thread, so listener
                    // calls are posted to it.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The video is handed to the host only when the global player is idle,
                            // so a video already playing is not interrupted.
                            if (!PlayerManager.getInstance().isPlaying() && listener != null) {
                                listener.onVideoReady(card, holder.videoPlayer, filePath);
                            }
                        }
                    });
                }

                @Override
                public void onFailed(String filePath) {

                    // The loading state is reset on the download callback's own thread, before
                    // posting to the UI thread.
                    holder.setLoading(false);
                    logger.debug("onDownloadFailed  " + filePath);

                    activity.runOnUiThread(() -> {
                        if (listener != null) {
                            listener.onVideoLoadFailed(holder);
                        }
                    });
                }

                @Override
                public void onTimeout(String filePath) {

                    holder.setLoading(false);
                    logger.debug("onDownloadTimeOut");

                    activity.runOnUiThread(() -> {
                        if (listener != null) {
                            listener.onVideoLoadFailed(holder);
                        }
                    });
                }
            });
            downloadManager.startTasks(card.getVideoUrl());
            // Player focus changes are forwarded to the host together with this holder's player
            // view.
            holder.videoPlayer.setPlayerFocusChanged((hasFocus) -> {
                logger.debug("hasFocus = " + hasFocus);
                if (listener != null) {
                    listener.onVideoFocusChanged(holder.videoPlayer, hasFocus);
                }
            });
            // Autoplay is on, looping is off and sound is on. The player size comes from the item
            // container dimensions, not from the computed cover size.
            holder.videoPlayer.setResizeMode(4);
            holder.videoPlayer.setAutoPlay(true);
            holder.videoPlayer.setLooping(false);
            holder.videoPlayer.setMute(false);
            holder.videoPlayer.setVideoSize((int) activity.getResources().getDimension(R.dimen.item_container_width), (int) activity.getResources().getDimension(R.dimen.item_container_height));
        } else {
            // Non-top cards keep their player hidden, so only position 0 can show video.
            holder.videoPlayer.setVisibility(View.GONE);
        }
    }

    /**
     * Entry point used by RecyclerView; the cast relies on onCreateViewHolder always returning
     * MyViewHolder.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder((MyViewHolder) holder, position);
    }

    /**
     * Hides one Lottie view and returns it to frame zero at full scale and opacity.
     */
    private void resetLottie(LottieAnimationView lottieAnimationView, int position) {

        // Listeners are removed before cancel because cancelling fires onAnimationEnd, which would
        // run the previous card's callback against a rebound holder. The set belongs to the top
        // card, so only the first of the four calls of a position 0 bind clears it; other calls
        // only reset their view.
        if (swapAnimatorSet != null && position == 0) {
            swapAnimatorSet.removeAllListeners();
            swapAnimatorSet.cancel();
            swapAnimatorSet = null;
        }

        // A missing view is skipped only after the shared swap teardown has had its chance to run.
        if (lottieAnimationView == null) {
            return;
        }
        lottieAnimationView.setVisibility(View.GONE);
        lottieAnimationView.cancelAnimation();
        lottieAnimationView.setProgress(0f);
        lottieAnimationView.setScaleX(1f);
        lottieAnimationView.setScaleY(1f);
        lottieAnimationView.setAlpha(1f);
    }

    /**
     * Payloads are passed to the base Adapter, whose default implementation ignores them and calls
     * the two-argument onBindViewHolder, so every payload update becomes a full rebind.
     */
    public void bindCardWithPayloads(@NonNull MyViewHolder holder, int position,
                                     @NonNull List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
    }

    /**
     * Raw List from the untyped adapter, forwarded with an unchecked cast.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        bindCardWithPayloads((MyViewHolder) holder, position, payloads);
    }

    /**
     * Every item uses the same layout, and viewType is ignored.
     */
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cool_item_card_v2,
                parent, false);
        return new MyViewHolder(view);
    }

    /**
     * Removes without notifying RecyclerView and returns the removed card cast to the caller's
     * type, or null when the list is empty.
     */
    public <T> T removeCardAt(int position) {
        if (cards.size() == 0) {
            return null;
        }
        return (T) cards.remove(position);
    }

    /**
     * Looks up the card's position by union uid, removes it, and tells RecyclerView that position
     * is gone and every later item has shifted.
     */
    public void removeCard(CardData card) {
        if (CollectionUtils2.isEmpty(cards)) {
            return;
        }

        // Stays at -1 when no card has this uid, which suppresses both notifications.
        int index = -1;
        for (int i = 0; i < cards.size(); i++) {
            if (cards.get(i).getUnionUid() == card.getUnionUid()) {
                index = i;
                break;
            }
        }
        cards.remove(card);

        // The index is taken before removal, but the card itself is removed by equality.
        // Notifications go out whenever the card was found, the last position included.
        if (index >= 0) {
            notifyItemRemoved(index);
            // Rebinds the items that moved up; for example, removing index 1 from 5 cards leaves 4
            // and refreshes indices 1 to 3.
            notifyItemRangeChanged(index, cards.size() - index);
        }
    }

    /**
     * Replaces the contents in place, keeping the same list instance that getCards returns, and
     * redraws everything.
     */
    public void setCards(List<CardData> cards) {
        if (this.cards.size() > 0) {
            this.cards.clear();
        }
        this.cards.addAll(cards);
        notifyDataSetChanged();
    }

    /**
     * Sends a payload change to the first two cards, or only one if fewer remain, so the top card
     * and the one after it rebind when visibility changes.
     */
    public void notifyPlaybackChanged(boolean visible) {
        if (cards == null || cards.size() <= 0) {
            return;
        }
        // The Boolean payload is not read by the bind path; the early return for an unchanged top
        // card keeps it from restarting.
        notifyItemRangeChanged(0, Math.min(cards.size(), 2), visible);
    }

    /**
     * Must be set before the first bind of position 0, since that bind calls the listener without
     * a null check.
     */
    public void setListener(CardActionListener listener) {
        this.listener = listener;
    }

    /**
     * One-shot hook run after a swap animation finishes and both views are restored.
     */
    interface AnimationEndCallback {
        void onAnimationEnd();
    }

}
