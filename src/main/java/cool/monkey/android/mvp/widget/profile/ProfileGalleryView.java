/*
 * Shows a user's photos and videos as pages of a view pager, with a progress strip, a mute button
 * and a delayed loading indicator. setImages filters and sorts the media, rebuilds the adapter and
 * selects a page; the page listener then hands this view, as player provider, to the card tagged
 * with the selected item and withdraws it from the card left behind. One player view is created
 * lazily and handed out through getPlayerView, and its state callbacks drive the loading
 * indicator. beginPause and endPause nest through a counter that unhooks audio-focus events and
 * pauses and resumes the player, while the audio-focus listener keeps the mute state in sync.
 */
package cool.monkey.android.mvp.widget.profile;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import cool.monkey.android.R;
import cool.monkey.android.data.UserInfo;
import cool.monkey.android.data.StoryMedia;
import cool.monkey.android.databinding.LtProfileGalleryBinding;
import cool.monkey.android.mvp.widget.MonkeyPlayerView;
import cool.monkey.android.player.VideoPlayer;
import cool.monkey.android.stats.ProfileStats;
import cool.monkey.android.util.ViewUtils;
import cool.monkey.android.util.DisplayUtil;
import cool.monkey.android.util.AudioFocusManager;
import cool.monkey.android.util.DimenUtils;
import cool.monkey.android.util.ThreadUtils;
import debug.Logger2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@NBSInstrumented
public class ProfileGalleryView extends RelativeLayout implements ProfileCardView.PlayerProvider {
    /**
     * Delay in milliseconds before the loading indicator is shown
     */
    private static final int LOADING_DELAY = 300;

    /**
     * Handles a click on the mute button
     */
    public void onCloseClicked(View view) {
        // The view's hash code is the id passed to the focus manager; audioListener skips events
        // carrying this same id.
        AudioFocusManager.getInstance().toggleFocus(hashCode());
        if (source != null) {
            // Reports the new state only when a source tag is set.
            ProfileStats.reportVoiceSwitch(AudioFocusManager.getInstance().isTransientLost(), source);
        }
        // Re-reads focus state so the button and the player follow the toggle.
        refreshMuteState();
    }

    MonkeyPlayerView playerView;
    View loadingView;

    LottieAnimationView loadingAnimation;
    View emptyView;
    private LtProfileGalleryBinding binding;
    /**
     * Item of the selected page; the card tagged with it is the one given this view as player
     * provider.
     */
    private StoryMedia selectedItem;
    /**
     * Stays true until setIsMine is called; it picks the placeholder kind in updateEmptyState and
     * the mute button margins.
     */
    private boolean isMine = true;
    private boolean isCompact;
    /**
     * Cards removed by the pager wait here for reuse; image and video cards are pooled apart so a
     * reused card matches its item's kind.
     */
    private ArrayList<ProfileCardView> imagePool = new ArrayList<>(2);
    private ArrayList<ProfileCardView> videoPool = new ArrayList<>(2);
    private ArrayList<StoryMedia> items = new ArrayList<>(9);
    private int fadeDistance;
    /**
     * Set only when beginPause paused a player, so endPause restarts only playback it stopped
     * itself.
     */
    private boolean pausedForPlayback = false;
    /**
     * Nesting depth of beginPause calls; the view counts as paused while this is above zero.
     */
    private int pauseCount = 0;
    /**
     * Height in pixels forced in onMeasure; zero in compact mode, where normal measuring applies.
     */
    private int fixedHeight;
    private String source = "profile_moment";
    private int pageType;
    /**
     * Page index seen at the last handleSwipeEnd call.
     */
    private int swipeEndIndex;
    /**
     * When false, the pager's own touch handling is replaced by tap-to-page handling.
     */
    private boolean interactive = false;
    /**
     * Delayed task that shows the loading indicator; non-null only while it waits, which keeps one
     * queued at most.
     */
    private Runnable pendingLoading = null;
    /**
     * Set by setImages to tell callers whether any media survived filtering.
     */
    public boolean hasNoImages = false;

    private OnClickedListener onClickedListener;

    private UserInfo post;

    public ProfileGalleryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0, 0);
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        setBackgroundColor(context.getResources().getColor(R.color.background));
        binding = LtProfileGalleryBinding.inflate(LayoutInflater.from(context), this);
        if (isInEditMode()) {
            return;
        }

        boolean showStatusBar = true;
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(
                attrs, R.styleable.ProfileGalleryView, defStyleAttr, defStyleRes);
            // Index 1 turns on compact mode, 0 leaves room for the status bar, 2 makes the gallery
            // interactive.
            isCompact = typedArray.getBoolean(1, false);
            showStatusBar = typedArray.getBoolean(0, true);
            interactive = typedArray.getBoolean(2, false);
            typedArray.recycle();
        } else {
            isCompact = false;
            interactive = false;
        }

        if (!isCompact) {
            // Derives a fixed height from screen density: a density of 480 dpi gives 480 / 0.8 =
            // 600 pixels.
            fixedHeight = (int) (DisplayUtil.getDensityDpi() / 0.8f);
        }

        if (showStatusBar) {
            // Stored because updateCounterMargin adds it to the button's top margin.
            statusBarHeight = DimenUtils.getStatusBarHeight(getContext());
            ViewUtils.setTopMargin(binding.clipProgressView, statusBarHeight);
            if (isMine) {
                updateCounterMargin(0);
            } else {
                updateCounterMargin(1);
            }
        }

        // Keeps one page on each side attached, so pauseCards and the tag lookups can reach
        // neighbouring cards.
        binding.viewPager.setOffscreenPageLimit(1);
        binding.viewPager.addOnPageChangeListener(pageChangeListener);
        binding.viewPager.setAdapter(pagerAdapter);
        // Interactive galleries keep the pager's swiping; others take taps through touchListener,
        // which consumes events once items exist.
        if (!isInteractive()) {
            binding.viewPager.setOnTouchListener(touchListener);
        }
        binding.leftImage.setOnClickListener(v -> {
            NBSActionInstrumentation.onClickEventEnter(v);
            onCloseClicked(v);
            NBSActionInstrumentation.onClickEventExit();
        });
        // Scroll distance over which fadeCloseButton takes the mute button from opaque to hidden.
        fadeDistance = getResources().getDimensionPixelSize(R.dimen.fade_distance);
        AudioFocusManager.getInstance().addListener(audioListener);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // While paused the listener stays removed; endPause adds it back and refreshes the mute
        // state.
        if (!isInEditMode() && !isPaused()) {
            AudioFocusManager.getInstance().addListener(audioListener);
            refreshMuteState();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // onAttachedToWindow adds the listener again unless the view is paused.
        AudioFocusManager.getInstance().removeListener(audioListener);
        super.onDetachedFromWindow();
    }

    /**
     * Sends onPause to each card the pager holds, which with an offscreen limit of one is the
     * current page and its attached neighbours.
     */
    private void pauseCards() {
        final int N = binding.viewPager.getChildCount();
        for (int i = 0; i < N; ++i) {
            View child = binding.viewPager.getChildAt(i);
            if (child instanceof ProfileCardView) {
                ((ProfileCardView) child).onPause();
            }
        }
    }

    private ViewPager.SimpleOnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            // If the item is already selected, only the provider is handed to its card again;
            // progress, button and loading are left as they are.
            StoryMedia item = items.get(position);
            if (item == selectedItem) {
                attachProviderToCard(item, ProfileGalleryView.this);
                return;
            } else if (selectedItem != null) {
                // The previous card is told there is no provider before the new one is given this
                // view.
                attachProviderToCard(selectedItem, null);
            }

            selectedItem = item;
            // While paused the hand-off is left to endPause, which re-attaches the selected item.
            if (!isPaused()) {
                attachProviderToCard(item, ProfileGalleryView.this);
            }
            binding.clipProgressView.setSelected(position);
            // Videos show the mute button, sync its state and queue the loading indicator, which
            // the player's state callbacks later hide; images hide both.
            if (item.isVideo()) {
                ViewUtils.setVisible(binding.leftImage, true);
                onAudioChanged();
                scheduleLoading();
            } else {
                ViewUtils.setVisible(binding.leftImage, false);
                showLoading(false);
            }
        }
    };

    private VideoPlayer getPlayer() {
        // Null until getPlayerView has created the player view, and again after reset.
        return playerView != null ? playerView.getPlayer() : null;
    }

    private VideoPlayer.StateListener playerStateListener = new VideoPlayer.StateListener() {
        @Override
        public void onStateChanged(VideoPlayer videoPlayer, int state) {
            // Callbacks arriving before any page is selected are dropped.
            if (selectedItem == null) {
                return;
            }

            // Each state reaches the selected item's card before the loading indicator is updated.
            bindPlayer(selectedItem, playerView, state);

            // States -1, 0, 3 and 5 hide the indicator and cancel a pending one; state 4 queues it
            // after the delay; other states leave it unchanged.
            if (state == -1) {
                showLoading(false);
                return;
            }

            if (state == 0) {
                showLoading(false);
                return;
            }

            if (state == 3) {
                showLoading(false);
                return;
            }

            if (state == 4) {
                scheduleLoading();
                return;
            }

            if (state == 5) {
                showLoading(false);
                return;
            }
        }
    };


    private AudioFocusManager.AudioFocusListener audioListener = new AudioFocusManager.AudioFocusListener() {
        @Override
        public void onFocusChanged(int focusType, AudioFocusManager audioFocusManager, int stream, int level) {
            // Events carrying this view's own hash code come from its own toggleFocus or
            // updateFocusState calls and are skipped.
            if (focusType == ProfileGalleryView.this.hashCode()) {
                return;
            }
            onAudioChanged();
        }
    };

    private void onAudioChanged() {
        refreshMuteState();
    }

    private void scheduleLoading() {
        // Hops to the main thread, where pendingLoading is read and written.
        if (!ThreadUtils.isMainThread()) {
            post(this::scheduleLoading);
            return;
        }
        // A task already waiting keeps its original deadline; a second call does not push it back.
        if (pendingLoading != null) {
            return;
        }
        // Clears itself after running so the next scheduleLoading can queue again.
        pendingLoading = () -> {
            showLoading(true);
            pendingLoading = null;
        };
        // The indicator appears only if no showLoading(false) cancels it within 300 ms, so short
        // stalls never show it.
        ThreadUtils.getMainHandler().postDelayed(pendingLoading, LOADING_DELAY);
    }

    private boolean attachProviderToCard(final StoryMedia item, ProfileCardView.PlayerProvider provider) {
        // Cards carry their item as view tag, set in instantiateItem, and are found by it.
        ProfileCardView card = binding.viewPager.findViewWithTag(item);
        if (card != null) {
            // True means the card was found and told; false means a retry may be queued.
            card.onPlayerStateChanged(provider);
            return true;
        }
        // The card may not be added yet; retry shortly
        if (!isPaused()) {
            // Retries every 100 ms until the card appears, stopping once the gallery is paused.
            binding.viewPager.postDelayed(() -> {
                if (!isPaused()) {
                    attachProviderToCard(item, provider);
                }
            }, 100);
        }
        return false;
    }

    private void cancelLoading() {
        // Does nothing when no task waits.
        if (pendingLoading != null) {
            ThreadUtils.getMainHandler().removeCallbacks(pendingLoading);
            pendingLoading = null;
        }
    }

    private void updateEmptyState(boolean empty) {
        if (empty) {
            // Own profile: a placeholder view is inflated once and shown again on later empty
            // states.
            if (isMine) {
                if (emptyView == null) {
                    emptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_profile_gallery_empty, this, false);
                    LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // Placed 80 dp below the top, centred horizontally.
                    lp.topMargin = DimenUtils.dpToPixel(80f);
                    lp.addRule(CENTER_HORIZONTAL);
                    addView(emptyView, lp);
                } else {
                    ViewUtils.setVisible(emptyView, true);
                }
            } else {
                // Someone else's profile: the pager background becomes one of two placeholder
                // images, chosen by whether the user is marked deleted.
                if (post != null && post.isDeleted()) {
                    binding.viewPager.setBackgroundResource(R.drawable.img_changingroom_girl_inactived);
                } else {
                    binding.viewPager.setBackgroundResource(R.drawable.img_changingroom_girl_banned);
                }
            }
            // With no media there is nothing to mute.
            ViewUtils.setVisible(binding.leftImage, false);
        } else {
            if (isMine) {
                if (emptyView != null) {
                    // The placeholder is removed rather than hidden, so the next empty state
                    // inflates a new one.
                    removeView(emptyView);
                    emptyView = null;
                }
            } else {
                binding.viewPager.setBackground(null);
            }
        }
        ViewUtils.setVisible(binding.rightImage, !empty);
    }

    private void notifyPlayerBound(StoryMedia item, MonkeyPlayerView playerView, int state) {
        // Does nothing if the item's card is not attached to the pager.
        ProfileCardView card = binding.viewPager.findViewWithTag(item);
        if (card != null) {
            card.onPlayerBound(playerView, state);
        }
    }

    public boolean beginPause() {
        // Only the first of nested calls does the work; later calls just deepen the count and
        // return false.
        if (++pauseCount != 1) {
            return false;
        }
        // Hides the indicator and cancels a pending one.
        showLoading(false);
        // Focus events are ignored while paused; endPause registers the listener again.
        AudioFocusManager.getInstance().removeListener(audioListener);
        if (isInteractive()) {
            pauseCards();
        }
        VideoPlayer player = getPlayer();
        // Players in states up to 4 are paused and remembered; the return value tells the caller
        // whether playback was paused here.
        if (player != null && player.getState() <= 4) {
            pausedForPlayback = true;
            player.pause();
            return true;
        } else {
            return false;
        }
    }

    public void endPause() {
        // Clamping at zero keeps an unmatched endPause from shifting the count, so the next
        // beginPause still starts a pause.
        if (--pauseCount <= 0) {
            pauseCount = 0;
            AudioFocusManager audioFocusManager = AudioFocusManager.getInstance();
            // In interactive mode, when the manager holds focus, the focus state is set for this
            // view's id before listening resumes.
            if (isInteractive() && audioFocusManager.hasGainFocus()) {
                AudioFocusManager.getInstance().updateFocusState(hashCode(), true);
            }
            audioFocusManager.addListener(audioListener);
            refreshMuteState();
            // If beginPause paused the player and it is now in state 5, playback restarts and the
            // provider hand-off below is skipped.
            if (pausedForPlayback) {
                pausedForPlayback = false;
                VideoPlayer player = getPlayer();
                if (player != null && player.getState() == 5) {
                    player.start();
                    return;
                }
            }
            // Otherwise the selected card is given this view again, covering pages selected while
            // paused.
            if (selectedItem != null) {
                attachProviderToCard(selectedItem, ProfileGalleryView.this);
            }
        }
    }

    public void fadeCloseButton(int translate) {
        // Acts only while the mute button is shown.
        if (binding.leftImage.getVisibility() != View.VISIBLE) {
            return;
        }
        // Alpha falls linearly with scroll: with a fade distance of 100 px, a translate of 25
        // gives 75 / 100 = 0.75, and 100 or more gives 0.
        int diff = fadeDistance - translate;
        if (diff <= 0) {
            binding.leftImage.setAlpha(0f);
        } else {
            binding.leftImage.setAlpha(diff / (float) fadeDistance);
        }
    }

    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        // Half the view width, measured on the first release and reused afterwards.
        private int halfWidth;
        // X position where the press began; the side is chosen from this, not from where the
        // finger lifts.
        private int startX;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (items.isEmpty()) {
                // With no items the event is not consumed.
                return false;
            }
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    startX = (int) event.getX();
                    break;
                }
                case MotionEvent.ACTION_UP: {
                    if (halfWidth == 0) {
                        halfWidth = v.getWidth() / 2;
                    }
                    // A press that began at or right of the centre pages forward, otherwise back.
                    moveToPage(startX >= halfWidth);
                    break;
                }
            }
            // Consuming the events keeps the pager from handling drags itself.
            return true;
        }
    };

    public boolean moveToPage(boolean tapRight) {
        int current = binding.viewPager.getCurrentItem();
        if (onClickedListener != null) {
            // The listener is told before the bounds check.
            onClickedListener.onClicked(tapRight ? current + 1 : current - 1, tapRight);
        }
        int index;
        if (tapRight) {
            index = current + 1;
            // At either end nothing moves, a long vibration marks the edge and false is returned.
            if (index >= items.size()) {
                vibrate(true);
                return false;
            }
        } else {
            index = current - 1;
            if (index < 0) {
                vibrate(true);
                return false;
            }
        }
        if (index >= 0 && current != index) {
            // Jumps without animation and gives a short vibration; true means the page changed.
            binding.viewPager.setCurrentItem(index, false);
            vibrate(false);
            return true;
        } else {
            return false;
        }
    }

    public void showLoading(boolean loading) {
        // Re-posts itself to the main thread, since it changes views.
        if (!ThreadUtils.isMainThread()) {
            post(() -> showLoading(loading));
            return;
        }
        // Skips all work once the hosting activity is finishing.
        if (getContext() instanceof Activity && ((Activity) getContext()).isFinishing()) {
            return;
        }
        try {
            View loadingView = this.loadingView;
            LottieAnimationView loadingAnimation = this.loadingAnimation;
            if (loading) {
                // The indicator is not shown over a video that is already playing.
                if ((playerView != null && playerView.isPlaying())) {
                    return;
                }
                // Inflated and added on first use, then kept and toggled by visibility.
                if (loadingAnimation == null) {
                    loadingView = LayoutInflater.from(getContext())
                        .inflate(R.layout.layout_profile_card_loading, this, false);
                    loadingAnimation = loadingView.findViewById(R.id.loadingAnimation);
                    addView(loadingView);
                    this.loadingView = loadingView;
                    this.loadingAnimation = loadingAnimation;
                    loadingAnimation.setAnimation("loading.json");
                } else if (loadingView.getVisibility() == VISIBLE) {
                    return;
                }
                loadingView.setVisibility(VISIBLE);
                loadingAnimation.playAnimation();
            } else {
                // Hiding cancels a pending delayed show first.
                cancelLoading();

                if (loadingView.getVisibility() == VISIBLE) {
                    loadingAnimation.cancelAnimation();
                    loadingView.setVisibility(GONE);
                }
            }
        } catch (Exception e) {
            // do not crash.
        }
    }

    /**
     * Earliest time, in ms since the epoch, at which the next vibration may run.
     */
    long lastVibrateTime;

    public void vibrate(boolean longVibrate) {
        try {
            // Calls within 100 ms of the last accepted one are dropped: accepting at t=1000 sets
            // 1100, so t=1050 returns and t=1100 runs.
            if (lastVibrateTime > System.currentTimeMillis()) {
                return;
            }
            // The window is set before the vibrator is looked up, so a device without one still
            // starts it.
            lastVibrateTime = System.currentTimeMillis() + 100;
            Vibrator vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator == null) {
                return;
            }
            if (longVibrate) {
                // 80 ms at an edge, 40 ms for a page change.
                vibrator.vibrate(80);
            } else {
                vibrator.vibrate(40);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void refreshMuteState() {
        // Mute follows the focus manager: not transiently lost means muted.
        boolean mute = !AudioFocusManager.getInstance().isTransientLost();
        // The button's activated state mirrors mute only while the button is shown.
        if (binding.leftImage.getVisibility() == VISIBLE) {
            binding.leftImage.setActivated(mute);
        }
        if (playerView == null) {
            return;
        }
        playerView.setMute(mute);
    }

    /**
     * Creates the player view on the first call and returns the same one afterwards, applying mute
     * state and focus listening on each call.
     */
    @Override
    public MonkeyPlayerView getPlayerView() {
        MonkeyPlayerView playerView = this.playerView;
        if (playerView == null) {
            playerView = new MonkeyPlayerView(getContext());
            // With a fixed height resize mode 1 is used; otherwise mode 3 with centre crop.
            if (fixedHeight > 0) {
                playerView.setResizeMode(1);
            } else {
                playerView.setResizeMode(3);
                playerView.setCenterCrop(true);
            }
            playerView.setStateListener(playerStateListener);
            LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            lp.addRule(CENTER_IN_PARENT);
            playerView.setLayoutParams(lp);
            // Loops so a video keeps replaying on its page.
            playerView.setLooping(true);
            this.playerView = playerView;
        }
        refreshMuteState();
        AudioFocusManager.getInstance().addListener(audioListener);
        // Detached from any parent, since a view that has one cannot be added to another.
        ViewParent parent = playerView.getParent();
        if (parent != null) {
            ((ViewGroup) parent).removeView(playerView);
        }
        return playerView;
    }

    private void bindPlayer(final StoryMedia item, MonkeyPlayerView playerView, int state) {
        notifyPlayerBound(item, playerView, state);
    }

    public View getEmptyView() {
        return emptyView;
    }

    /**
     * Returns -1 when the pager has no pages, otherwise the current page.
     */
    public int getIndex() {
        if (binding.viewPager == null) {
            return -1;
        }
        PagerAdapter ap = pagerAdapter;
        if (ap == null || ap.getCount() == 0) {
            return -1;
        }
        return binding.viewPager.getCurrentItem();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Non-compact galleries are measured at exactly fixedHeight whatever the parent offers;
        // width is measured normally.
        if (fixedHeight <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(fixedHeight, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Status bar height in pixels, zero when the status bar gap is turned off.
     */
    private int statusBarHeight;

    /**
     * Picks the mute button's top dimension by selector: 0 and 1 choose two fixed dimensions, any
     * other value the default.
     */
    public void updateCounterMargin(int margin) {
        int viewGapResId = R.dimen.profile_view_close_top_margin;
        switch (margin) {
            case 0:
                viewGapResId = R.dimen.profile_view_close_top_margin4;
                break;
            case 1:
                viewGapResId = R.dimen.profile_view_close_top_margin3;
                break;
        }
        int newMargin = getResources().getDimensionPixelSize(viewGapResId);
        ViewGroup.MarginLayoutParams lp = (MarginLayoutParams) binding.leftImage.getLayoutParams();
        // The status bar height is added so the button sits below it.
        lp.topMargin = newMargin + statusBarHeight;

        // A full-height own profile overrides this with 20 px below the status bar and a 52 dp
        // right margin; other cases use 6 dp.
        if (!isCompact && isMine) {
            lp.rightMargin = DimenUtils.dpToPixel(52f);
            lp.topMargin = statusBarHeight + 20;
        } else {
            lp.rightMargin = DimenUtils.dpToPixel(6f);
        }
        binding.leftImage.setLayoutParams(lp);
    }

    /**
     * Builds pages from items, reusing pooled cards; each page object is the card view itself.
     */
    private PagerAdapter pagerAdapter = new PagerAdapter() {

        @Override
        @NonNull
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            StoryMedia item = items.get(position);
            ProfileCardView itemView;

            // Types 1 and 2 get a video card, any other type an image card.
            switch (item.getType()) {
                case 1:
                case 2:
                    itemView = obtainVideoCard();
                    break;
                default:
                    itemView = obtainLayoutCard();
                    break;
            }
            View view = (View) itemView;
            // The item tag lets the gallery find this card again by its item.
            view.setTag(item);

            if (isInteractive()) {
                if (Logger2.isDebug()) {
                    // Debug builds of interactive galleries also tag the card with the user id.
                    view.setTag(R.id.item_user_id, post.getUserId());
                }
            }

            itemView.setCard(item);
            // Added to the container before being returned, as PagerAdapter requires.
            container.addView(view);
            return itemView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            View view = (View) object;
            container.removeView(view);
            recycleCard((ProfileCardView) view);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            // Matches because instantiateItem returns the view itself.
            return view == o;
        }

        ProfileCardView obtainLayoutCard() {
            if (!imagePool.isEmpty()) {
                // Reuses the oldest pooled card before creating one.
                return imagePool.remove(0);
            }
            ProfileCardLayout layout = new ProfileCardLayout(getContext());
            if (isInteractive()) {
                // Only new cards get prefetch and the selected foreground here; pooled cards keep
                // what they had.
                layout.enablePrefetch();
            }
            if (isPcGuide()) {
                layout.setSelectedForeground();
            }
            return layout;
        }

        ProfileCardView obtainVideoCard() {
            if (!videoPool.isEmpty()) {
                return videoPool.remove(0);
            }
            ProfileVideoCardView videoCardView = new ProfileVideoCardView(getContext());
            if (isInteractive()) {
                videoCardView.enablePrefetch();
            }
            if (isPcGuide()) {
                videoCardView.setSelectedForeground();
            }
            return videoCardView;
        }

        void recycleCard(ProfileCardView view) {
            view.reset();
            // Reset, then pooled by the card's own type: type 2 goes to the video pool, any other
            // to the image pool.
            if (view.getType() != 2) {
                imagePool.add(view);
            } else {
                videoPool.add(view);
            }
        }
    };

    /**
     * Keeps the user for the empty-state background and rebuilds pages only when the filtered list
     * differs.
     */
    public void setImages(UserInfo post) {
        this.post = post;
        List<StoryMedia> items = filterImages(post);
        int count = items != null ? items.size() : 0;
        // No usable media: the pager is emptied and the placeholder shown.
        if (count == 0) {
            ViewUtils.setVisible(binding.clipProgressView, false);
            this.items.clear();
            binding.viewPager.setAdapter(null);
            updateEmptyState(true);
            hasNoImages = true;
            return;
        }
        // Same items in the same order: current pages and playback are left untouched.
        if (!itemsChanged(items)) {
            return;
        }
        // Detaching the adapter first drops every existing page so each is rebuilt for the new
        // list.
        binding.viewPager.setAdapter(null);
        updateEmptyState(false);
        hasNoImages = false;
        this.items.clear();
        this.items.addAll(items);
        binding.viewPager.setAdapter(pagerAdapter);
        if (count > 1) {
            // Clips reset when interactive or the count changed, with count * 20 as second
            // argument: 5 items give resetClips(5, 100).
            if (isInteractive() || binding.clipProgressView.getClipCount() != count) {
                binding.clipProgressView.resetClips(count, count * 20);
            }
            ViewUtils.setVisible(binding.clipProgressView, true);
        } else {
            ViewUtils.setVisible(binding.clipProgressView, false);
        }
        // Keeps the current page if still in range, else falls back to page 0.
        int position = binding.viewPager.getCurrentItem();
        if (position >= count) {
            position = 0;
        }
        // Called directly because setting an adapter does not report the current page as selected.
        pageChangeListener.onPageSelected(position);
    }

    /**
     * Returns null, not an empty list, when there is no user, no media, or every item failed
     * audit.
     */
    private List<StoryMedia> filterImages(UserInfo post) {
        if (post == null) {
            return null;
        }
        List<StoryMedia> items = post.getImages();
        if (items == null || items.isEmpty()) {
            return null;
        }

        List<StoryMedia> filteredItems = null;
        int size = items.size();

        for (int i = 0; i < size; i++) {
            StoryMedia item = items.get(i);
            if (item.isAuditFail()) {
                continue;
            }
            if (filteredItems == null) {
                // Sized for the items left: if the first kept item is at index 2 of 9, room for 7
                // is reserved.
                filteredItems = new ArrayList<>(size - i);
            }
            filteredItems.add(item);
        }

        if (filteredItems != null) {
            if (post.getIsPcGirl()) {
                // Users flagged by getIsPcGirl get media ordered by type ascending; others use the
                // items' natural order.
                Collections.sort(filteredItems, (first, second) -> first.getType() - second.getType());
            } else {
                Collections.sort(filteredItems);
            }
        }
        return filteredItems;
    }


    /**
     * Reports a change unless both lists have the same size and each current item sits at the same
     * index of the new one, compared with equals: for current [a, b] and new [b, a], a is found at
     * 1, so the result is true.
     */
    private boolean itemsChanged(List<StoryMedia> items) {
        List<StoryMedia> list = this.items;
        int size = list.size();
        if (size != items.size()) {
            return true;
        }
        for (int i = 0; i < size; i++) {
            if (items.indexOf(list.get(i)) != i) {
                return true;
            }
        }
        return false;
    }

    public void setIsMine(boolean isMine) {
        this.isMine = isMine;
    }

    public void setOnClickedListener(OnClickedListener onClickedListener) {
        this.onClickedListener = onClickedListener;
    }

    /**
     * Shows the page at position without animation.
     */
    public void setPosition(int position) {
        binding.viewPager.setCurrentItem(position, false);
    }

    /** The kind of page the gallery is on (1: a swipe card). */
    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    /**
     * The swipe card holding the gallery ended a drag. A drag that went back (abort) was a tap on
     * the photos: returns whether it moved the gallery to another photo since the last drag.
     */
    public boolean handleSwipeEnd(boolean abort) {
        int index = getIndex();
        boolean switched = abort && index != swipeEndIndex;
        // Stored on every call, so the next call compares against this index.
        swipeEndIndex = index;
        return switched;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public interface OnClickedListener {
        /**
         * A tap on the gallery: the page it asks for (below 0 or past the last page when there is
         * none) and whether the right half was tapped.
         */
        void onClicked(int position, boolean isRight);
    }

    /**
     * Empties the gallery and releases the player view; the next getPlayerView builds a new one.
     */
    public void reset() {
        items.clear();
        binding.viewPager.setCurrentItem(0);
        binding.viewPager.setAdapter(null);
        if (playerView != null) {
            playerView.release();
            playerView = null;
        }
    }

    protected boolean isInteractive() {
        return interactive;
    }

    protected boolean isPcGuide() {
        // A null source gives false.
        return "pc_guide".equals(source);
    }

    protected boolean isPaused() {
        return pauseCount > 0;
    }
}
