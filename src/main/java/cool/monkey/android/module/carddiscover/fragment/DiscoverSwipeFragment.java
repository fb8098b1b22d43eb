/*
 * Runs a swipe-card screen in which each card plays a profile video while a two-sided progress bar
 * counts down. When the bar finishes, the card is pushed aside automatically and counted as an
 * auto pass. Swipes come from an ItemTouchHelper and card events come from CardAdapter; both feed
 * analytics and calls to a SwipePresenter, which loads cards back through onCardsLoaded and
 * showEmptyState. Visibility changes (onHiddenChanged, onViewDidAppear, onViewDidDisappear) set
 * the shared appearing flag. That flag controls the camera preview, video playback, the progress
 * bar and whether delayed work may still run.
 */
package cool.monkey.android.module.carddiscover.fragment;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrario.datawarehouse.callback.BaseGetObjectCallback;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import cool.monkey.android.R;
import cool.monkey.android.base.BaseFragment;
import cool.monkey.android.base.LifecycleListener;
import cool.monkey.android.data.CurrentUser;
import cool.monkey.android.data.UserProfile;
import cool.monkey.android.data.response.HttpResponse;
import cool.monkey.android.databinding.FragmentDiscoverSwipeBinding;
import cool.monkey.android.dialog.OtherProfileReportDialog;
import cool.monkey.android.event.BlockEvent;
import cool.monkey.android.module.carddiscover.adapter.CardAdapter;
import cool.monkey.android.module.carddiscover.data.CardListResponse;
import cool.monkey.android.module.carddiscover.data.LikeResponse;
import cool.monkey.android.module.carddiscover.data.SwipeLikeRequest;
import cool.monkey.android.module.carddiscover.dialog.SwipeAutoPassDialog;
import cool.monkey.android.module.carddiscover.dialog.SwipeReportDialog;
import cool.monkey.android.module.carddiscover.util.CardFeatureConfig;
import cool.monkey.android.module.carddiscover.util.DelayedRunner;
import cool.monkey.android.module.carddiscover.view.BothLineProgress;
import cool.monkey.android.module.carddiscover.view.CardItemTouchHelperCallback;
import cool.monkey.android.module.carddiscover.view.CardLayoutManager;
import cool.monkey.android.mvp.video.view.CameraCapturer;
import cool.monkey.android.mvp.video.view.VideoChatActivity;
import cool.monkey.android.mvp.widget.MonkeyPlayerView;
import cool.monkey.android.util.ActivityNavigator;
import cool.monkey.android.util.ApiEndpointClient;
import cool.monkey.android.util.ClickGuard;
import cool.monkey.android.util.DimenUtils;
import cool.monkey.android.util.DisplayUtil;
import cool.monkey.android.util.DwhEventTracker;
import cool.monkey.android.util.SharedPrefs;
import cool.monkey.android.util.PermissionUtils2;
import cool.monkey.android.util.ResponseChecks;
import cool.monkey.android.util.ViewUtils;

import analytics.AnalyticsTracker;
import analytics.EventTracker;
import listener.OnCardSwipeListener;
import dialogs.DialogTracker;
import dialogs.SwipeDialogManager;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import mvp.SwipePresenter;
import mvp.SwipeView;
import render.GLPipelineView;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@NBSInstrumented
public class DiscoverSwipeFragment extends BaseFragment implements SwipeView, BothLineProgress.OnFinishListener {
    /**
     * Named logger for this fragment; its debug lines trace card removal, appearance changes and
     * player focus.
     */
    private static final Logger LOG = LoggerFactory.getLogger(DiscoverSwipeFragment.class);


    /**
     * View binding assigned in onCreateView; every view access below goes through it.
     */
    private FragmentDiscoverSwipeBinding binding;
    /**
     * Camera preview surface; a new one is built in startCamera each time the fragment appears
     * with camera permission.
     */
    private GLPipelineView cameraView;
    /**
     * Camera controller; null means no preview exists yet. setAppearance(true) clears it so that
     * startCamera rebuilds the preview.
     */
    private CameraCapturer cameraController;
    private SwipePresenter presenter;
    CardAdapter cardAdapter;
    CardItemTouchHelperCallback<CardListResponse.CardData> touchCallback;
    /**
     * Main-thread handler for the delayed like tracking in onCardPassed; onDestroy clears its
     * queue and sets it to null, and onCardPassed checks for that null.
     */
    Handler mainHandler = new Handler();
    /**
     * Upper bound, in seconds, on the progress bar's countdown; a longer video still auto-passes
     * after 10 seconds.
     */
    private long autoPassSeconds = 10;
    private OnCardSwipeListener<CardListResponse.CardData> swipeListener = null;
    /**
     * True while the fragment is on screen as set by setAppearance; delayed callbacks check it
     * again before acting.
     */
    private boolean appearing = false;
    /**
     * Consecutive automatic removals. A manual swipe resets it in onSwiping, and showing the
     * auto-pass notice resets it.
     */
    private int swipeCount;
    /**
     * Number of consecutive automatic removals that brings up the auto-pass notice dialog.
     */
    private int autoPassThreshold = 5;
    /**
     * Card count at which removeCurrentCard and onSwiped ask the presenter to show loading, so
     * more cards can arrive before the stack runs out.
     */
    private int remainingThreshold = 2;
    /**
     * Allows only one fetchLike call at a time; reportLike sets it and only onResume clears it.
     */
    private boolean fetchingLike;
    private SwipeAutoPassDialog autoPassDialog;
    /**
     * When true, bindPlayer parks the player in pendingPlayer instead of starting it.
     */
    private boolean hasPendingPlayer = false;
    MonkeyPlayerView pendingPlayer;
    Runnable pendingRunnable;
    /**
     * Whether the current card's video loaded (true) or failed (false); trackSwipeResult reports
     * it as the select result.
     */
    private boolean cardLoaded;
    /**
     * Timestamps of the last video ready and last video failure, in milliseconds. trackSwipeResult
     * zeroes both after each event, and both being zero means "loading".
     */
    private long selectTime;
    private long failureTime;
    /**
     * True until the first onViewDidAppear, which is the only time it triggers a presenter
     * refresh.
     */
    private boolean firstAppear = true;
    private SwipeDialogManager swipeDialogs;
    CardLayoutManager layoutManager;

    /**
     * Removes the card held by vh without a gesture. keepSwipeCount true counts the removal toward
     * the auto-pass notice; report-driven removal passes false. The position checks skip holders
     * that are already detached (-1) or that point past the end of the adapter.
     */
    private void removeCurrentCard(CardAdapter.MyViewHolder vh, boolean keepSwipeCount) {
        LOG.debug("removeCurrentCard   " + swipeCount);
        vh.pauseVideo();
        vh.itemView.setOnTouchListener(null);

        if (cardAdapter.getItemCount() > vh.getLayoutPosition() && vh.getAdapterPosition() != -1) {
            // Restarts the countdown so the next card gets a full progress run.
            binding.bothLineProgress.reset();
            int position = vh.getAdapterPosition();
            CardListResponse.CardData remove = cardAdapter.removeCardAt(position);
            cardAdapter.notifyItemRemoved(position);
            // Rebinds position 0 so the card that is now on top refreshes its state.
            cardAdapter.notifyItemChanged(0);

            if (keepSwipeCount) {
                swipeCount++;
                // With threshold 5, the fifth auto removal in a row shows the notice only if the
                // fragment is appearing and attached. The count then returns to 0, so the notice
                // can come back after five more.
                if (swipeCount >= autoPassThreshold && appearing && isAdded()) {
                    // Skips creating a second dialog while one has already been asked to show.
                    if (autoPassDialog == null || !autoPassDialog.isShowRequested()) {
                        autoPassDialog = new SwipeAutoPassDialog();
                        autoPassDialog.showDialog(getChildFragmentManager());
                        swipeCount = 0;
                        DwhEventTracker.getInstance().trackSimpleEvent("SWIPE_AUTO_PASS_NOTICE");
                        AnalyticsTracker.getInstance().trackEvent("SWIPE_AUTO_PASS_NOTICE");
                    }
                }
            }

            // -1 is neither like (4) nor pass (1), so it is reported as auto_pass
            trackSwipeResult(-1, remove, null);
        }

        // With remainingThreshold 2, loading starts when exactly two cards are left. An empty
        // adapter hides the card views and stops the loading state instead.
        if (cardAdapter.getItemCount() == remainingThreshold) {
            presenter.showLoading(true);
        } else if (cardAdapter.getItemCount() == 0) {

            hideEmptyState();
            presenter.showLoading(false);
        }
    }

    /**
     * Switches from the empty or retry state to the card stack, showing the cards, the side
     * controls and the progress container.
     */
    private void showCardsView() {
        binding.bottomLinearLayout.setVisibility(View.GONE);

        binding.overlayLayout.setVisibility(View.GONE);
        binding.leftLayout.setVisibility(View.GONE);
        binding.cardContainer.setVisibility(View.VISIBLE);
        binding.rightLayout.setVisibility(View.VISIBLE);

        if (binding.progressContainer.getVisibility() != View.VISIBLE) {
            binding.progressContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides the card stack and its side controls; it is used when the last card is gone.
     */
    private void hideEmptyState() {

        binding.cardContainer.setVisibility(View.GONE);
        binding.rightLayout.setVisibility(View.GONE);

    }

    /**
     * Sets the video source on player and attaches a listener that drives the countdown from
     * playback. The player starts only when no pending player is held and the fragment is visible.
     */
    private void bindPlayer(CardListResponse.CardData targetCard, MonkeyPlayerView player, final String source) {
        player.setVisibility(View.VISIBLE);
        player.setSource(source);
        player.setStateListener((p, state) -> {
            // The listener acts only on state 3; every other state is ignored.
            if (state != 3) {
                return;
            }

            binding.bothLineProgress.reset();
            long duration = p.getDuration();
            long currentPosition = p.getPosition();

            // A zero duration cannot size the countdown, so the bar stays reset.
            if (duration == 0) {
                return;
            }

            if (null != targetCard) {
                targetCard.setDuration(duration);
            }

            // The countdown runs from the current position to the shorter of the video length and
            // autoPassSeconds. For example, a 25000 ms video counts to 10000 ms, and a 6000 ms
            // video counts to 6000 ms.
            binding.bothLineProgress.startProgress(currentPosition, Math.min(duration, autoPassSeconds * 1000));
        });

        // The player is stored rather than played while a pending player is held.
        if (hasPendingPlayer) {
            pendingPlayer = player;
            return;
        }

        if (isVisible()) {
            player.play();
        }
    }

    /**
     * Asks the presenter to record a like for targetCard. It returns early when the activity is
     * gone or there is no presenter, and while an earlier request is still blocked by
     * fetchingLike. The type argument is not passed on.
     */
    private void reportLike(final CardListResponse.CardData targetCard, final String type) {
        if (ActivityNavigator.isActivityGone(getActivity())) {
            return;
        }

        if (null == presenter) {
            return;
        }

        if (fetchingLike) {
            return;
        }

        // Set before the call, and neither callback clears it, so only onResume lets another like
        // through.
        fetchingLike = true;
        presenter.fetchLike(targetCard, new BaseGetObjectCallback<Boolean>() {
            @Override
            public void onFetched(Boolean success) {

            }

            @Override
            public void onError(String error) {
            }
        });
    }

    /**
     * Clears the background of the host when it is a VideoChatActivity; other hosts are left
     * alone.
     */
    private void pauseVideoChat() {
        FragmentActivity activity = getActivity();
        if (activity instanceof VideoChatActivity) {
            ((VideoChatActivity) activity).clearBackground();
        }
    }

    /**
     * On a resume after the first appearance, notifies an existing camera controller, and shows
     * the first-use intro again if cards are present.
     */
    private void resumeCamera() {
        if (!firstAppear && cameraController != null && appearing) {
            cameraController.onCameraOpened();
        }

        if (appearing && cardAdapter != null && !cardAdapter.getCards().isEmpty()) {
            playFirstAnimIfNeeded();
        }
    }

    /**
     * Animates the peeked card (view, holder vh) off to the left over 300 ms, then removes it as
     * an auto pass. It does nothing when the list view is missing, when the adapter is missing or
     * empty, or when vh is null.
     */
    private void animatePeek(CardAdapter.MyViewHolder vh, View view) {
        if (null == binding.recyclerView) {
            return;
        }

        if (null == cardAdapter) {
            return;
        }


        if (cardAdapter.getItemCount() == 0) {
            return;
        }

        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(300);
        if (vh != null) {
            animator.addUpdateListener(animation -> {
                // The fraction runs from 0 to -1, so translationX runs from 0 to minus the view's
                // measured width. For example, at half time a 600 px card sits 300 px to the left.
                float fraction = -animation.getAnimatedFraction();
                view.setTranslationX(view.getMeasuredWidth() * fraction);
                if (swipeListener != null) {
                    // Any non-zero offset draws the badge as direction 4 (like); only the zero
                    // offset draws direction 1. The programSwipe flag true keeps swipeCount from
                    // being reset in onSwiping.
                    if (fraction != 0) {
                        swipeListener.onSwiping(vh, fraction, 4, true);
                    } else {
                        swipeListener.onSwiping(vh, fraction, 1, true);
                    }
                }
            });
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Removal happens before the badge reset and the translation reset, so the
                    // recycled view is returned to neutral only after the data is updated.
                    removeCurrentCard(vh, true);
                    if (swipeListener != null) {
                        swipeListener.onSwiping(vh, 0f, 1, true);
                    }
                    view.setTranslationX(0);

                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            animator.start();
        }
    }

    /**
     * Applies an appear (isAdd true) or disappear change. It records the appearing flag before any
     * null check, so the flag stays correct even without views. It then starts or stops the
     * camera, shows or hides the progress container, and starts or stops the video and countdown
     * on the tracked card.
     */
    private void setAppearance(boolean isAdd) {
        appearing = isAdd;

        if (binding == null || binding.recyclerView == null || binding.bothLineProgress == null) {
            return;
        }

        // The retry/loading panel on the left is shown only when there is no network.
        boolean loadingVisible = !CardFeatureConfig.isNetworkAvailable();
        setLoadingVisible(loadingVisible);

        if (isAdd) {

            // Clearing the controller makes startCamera build a new preview surface on every
            // appearance.
            cameraController = null;
            startCamera();


        } else {


            stopCamera();
            // Dropping the preview views releases the surface while the fragment is off screen;
            // startCamera adds a new one on return.
            binding.cardView.removeAllViews();

            binding.progressContainer.setVisibility(View.GONE);
        }

        if (cardAdapter != null) {
            if (cardAdapter.getItemCount() == 0) {
                return;
            }

            if (isAdd) {

                binding.progressContainer.setVisibility(View.VISIBLE);

            }

            // The same child index is chosen in onFinish and removeTopCard: child 1 when two or
            // more cards exist, otherwise child 0.
            int index = 0;
            if (cardAdapter.getItemCount() > 1) {
                index = 1;
            }

            View view = binding.recyclerView.getChildAt(index);
            if (view == null) {
                return;
            }
            CardAdapter.MyViewHolder vh = (CardAdapter.MyViewHolder) binding.recyclerView.getChildViewHolder(view);

            if (vh == null) {
                return;
            }

            LOG.debug("appearchanged   " + isAdd);

            if (isAdd) {
                // The video starts only if it is not already playing, so a repeated appear does
                // not restart it. The countdown continues from where it stopped instead of
                // starting over.
                if (!vh.isVideoPlaying()) {
                    vh.startVideo();

                    binding.bothLineProgress.continueAnimation();
                }

            } else {
                if (vh.isVideoPlaying()) {
                    vh.stopVideo();


                    binding.bothLineProgress.cancelAnimation();
                }
            }

        }
    }

    /**
     * Sends SWIPE_SELECT for targetCard. result is 4 (like), 1 (pass) or anything else (auto
     * pass). likeFirst adds who liked first: "user" for true, "tp" for false, nothing for null.
     * When both timestamps are zero, the result is "loading" and the duration is measured up to
     * now.
     */
    private void trackSwipeResult(int result, CardListResponse.CardData targetCard, Boolean likeFirst) {
        String success;

        if (cardLoaded) {
            success = "success";
        } else {
            success = "failed";

        }

        if (failureTime == 0 && selectTime == 0) {
            success = "loading";
        }
        // Duration is the request time minus the card's last bind time. For example, a bind at
        // 1000 and a video ready at 3500 give 2500. If no adapter exists, 0 is reported.
        long duration = 0;
        if (cardAdapter != null) {
            long showTime = cardAdapter.getLastBindTime();
            long requestTime;
            if (success.equals("loading")) {
                requestTime = System.currentTimeMillis();
            } else {
                requestTime = cardLoaded ? selectTime : failureTime;
            }

            duration = requestTime - showTime;
        }
        HashMap<String, Object> params = buildSwipeParams(result, targetCard);
        params.put("result", success);
        params.put("duration_time", duration);
        params.put("price", targetCard.getPrivateCallFee());

        if (likeFirst != null) {
            params.put("like_first", likeFirst ? "user" : "tp");
        }

        params.put("source", "swipe_tab");

        EventTracker.of("SWIPE_SELECT")
                .putAllParams(params)
                .trackAll();

        // Both timestamps are cleared after each report, so a later swipe with no new load or
        // failure reports "loading".
        failureTime = 0;
        selectTime = 0;
    }

    /**
     * Sends SWIPE_SHOW for a card that became visible. It uses the profile fields plus the union
     * uid, the presenter's card counter, whether a file path exists yet, and wifi or cellular.
     */
    private void trackCardShow(CardListResponse.CardData targetCard) {

        HashMap<String, Object> params = buildProfileParams(targetCard);
        params.put("swipe_with_uid", targetCard.getUnionUid());
        params.put("swipe_with_country", targetCard.getCountry());
        params.put("card_times", presenter.getCardTimes());
        params.put("momento_condition", TextUtils.isEmpty(targetCard.getFilePath()) ? "loading" : "finish");
        params.put("network", CardFeatureConfig.isWifi() ? "wifi" : "celluar");
        params.put("price", targetCard.getPrivateCallFee());

        EventTracker.of("SWIPE_SHOW")
                .putAllParams(params)
                .trackAll();
    }

    /**
     * Requests a call through the presenter unless ClickGuard reports a double click, so a quick
     * repeated like does not start two calls.
     */
    private void startCall(CardListResponse.CardData targetCard, long unionUid, String avatar, String firstName, int price) {
        if (ClickGuard.isDoubleClick()) {
            return;
        }
        presenter.requestCall(targetCard, unionUid, avatar, firstName, price);
    }

    /**
     * Builds the SWIPE_SELECT fields on top of buildProfileParams. swipe_with_uid here takes
     * getUserId, while trackCardShow sends the union uid. direction picks the action: 4 gives
     * "like", 1 gives "pass", anything else gives "auto_pass".
     */
    private HashMap<String, Object> buildSwipeParams(int direction, CardListResponse.CardData targetCard) {

        HashMap<String, Object> params = buildProfileParams(targetCard);
        params.put("swipe_with_uid", targetCard.getUserId());
        params.put("swipe_with_country", targetCard.getCountry());
        params.put("card_times", presenter.getCardTimes());
        params.put("momento_condition", TextUtils.isEmpty(targetCard.getFilePath()) ? "loading" : "finish");
        params.put("network", CardFeatureConfig.isWifi() ? "wifi" : "celluar");
        if (direction == 4) {
            params.put("action", "like");
        } else if (direction == 1) {
            params.put("action", "pass");
        } else {
            params.put("action", "auto_pass");
        }

        return params;
    }

    private void clearPending() {

    }


    /**
     * Starts the presenter if initPresenter has created one.
     */
    private void startPresenter() {
        if (null != presenter) {
            presenter.start();
        }
    }

    /**
     * Creates the swipe listener and the click handlers. It must run before initRecycler, which
     * hands swipeListener to the touch callback. The listener reads presenter only when called, so
     * creating the presenter later is fine.
     */
    private void initListeners() {

        swipeListener = new OnCardSwipeListener<CardListResponse.CardData>() {
            @Override
            public void onSwiping(RecyclerView.ViewHolder viewHolder, float ratio, int direction, boolean programSwipe) {
                ((CardAdapter.MyViewHolder) viewHolder).setBadgeState(direction, ratio);
                // A user's drag breaks the run of automatic removals, so the auto-pass notice
                // counts only consecutive passes without a gesture.
                if (!programSwipe) {
                    swipeCount = 0;
                }
            }

            @Override
            public void onSwipedClear() {
                hideEmptyState();
                // Loading is turned off only when the presenter holds no cards waiting to be
                // shown.
                if (!presenter.hasPendingCards()) {
                    presenter.showLoading(false);
                }
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, CardListResponse.CardData profile, int direction) {
                ((CardAdapter.MyViewHolder) viewHolder).resetItemView();
                binding.bothLineProgress.reset();
                trackSwipeResult(direction, profile, null);
                // Only a like (direction 4) goes on to request a call with the card's fee.
                if (direction == 4) {

                    startCall(profile, profile.getUnionUid(), profile.getAvatar(), profile.getFirstName(), profile.getPrivateCallFee());
                }
                if (cardAdapter.getItemCount() == remainingThreshold) {
                    presenter.showLoading(true);
                }
            }
        };

        // Registers this fragment to be told when the countdown ends; onFinish then runs the auto
        // pass.
        binding.bothLineProgress.setOnBothLineProgressFinishListener(this);

        binding.rightLayout.setOnClickListener(v -> {
            NBSActionInstrumentation.onClickEventEnter(v);
            showSwipeIntro();
            NBSActionInstrumentation.onClickEventExit();
        });
        binding.subtitleTextView.setOnClickListener(v -> {
            NBSActionInstrumentation.onClickEventEnter(v);
            hideRetryPrompt();
            NBSActionInstrumentation.onClickEventExit();
        });
        binding.hintTextView.setOnClickListener(v -> {
            NBSActionInstrumentation.onClickEventEnter(v);
            hideRetryPrompt();
            NBSActionInstrumentation.onClickEventExit();
        });
        binding.cardContainer.setOnClickListener(v -> {
            NBSActionInstrumentation.onClickEventEnter(v);
            showReportDialog();
            NBSActionInstrumentation.onClickEventExit();
        });
    }

    /**
     * Creates and attaches the presenter for this view and activity, then builds the dialog
     * manager, which needs the presenter. It runs after initRecycler in onViewCreated.
     */
    private void initPresenter() {
        presenter = new SwipePresenter();
        presenter.attach(this, getActivity());
        presenter.init();
        swipeDialogs = new SwipeDialogManager(presenter, this);
    }

    /**
     * Connects the adapter, the swipe touch helper and the card layout manager to the list view.
     * The item animator is turned off so that removals and rebinds show without animation.
     */
    private void initRecycler() {

        binding.recyclerView.setItemAnimator(null);

        cardAdapter = new CardAdapter(getActivity(), this);
        cardAdapter.setListener(new CardAdapter.CardActionListener() {
            @Override
            public void onVideoReady(CardListResponse.CardData profile, MonkeyPlayerView player, String videoPath) {
                // Marks the load as successful and stamps selectTime for the next SWIPE_SELECT
                // duration.
                cardLoaded = true;

                // Keeps the bind action and registers it with DialogTracker; onDestroy clears that
                // tracker and drops the reference.
                pendingRunnable = () -> bindPlayer(profile, player, videoPath);
                DialogTracker.getInstance().register(pendingRunnable);

                selectTime = System.currentTimeMillis();
                // While the auto-pass notice is up, the video is bound only when the dialog
                // reports onAutoPass; otherwise it binds at once.
                if (autoPassDialog != null && autoPassDialog.isShowRequested()) {

                    autoPassDialog.setListener(new SwipeAutoPassDialog.AutoPassListener() {
                        @Override
                        public void onAutoPass() {

                            bindPlayer(profile, player, videoPath);
                        }
                    });
                } else {
                    bindPlayer(profile,player,videoPath);
                    
                }

            }

            @Override
            public void onCardLiked(CardListResponse.CardData profile) {
                SwipeLikeRequest request = new SwipeLikeRequest();
                request.setTargetUid(profile.getUnionUid());
                // Sends the like to the server; a failed request is ignored.
                ApiEndpointClient.getApiService().swipeLike(request).enqueue(new Callback<HttpResponse<LikeResponse>>() {
                    @Override
                    public void onFailure(Call<HttpResponse<LikeResponse>> call, Throwable t) {

                    }

                    @Override
                    public void onResponse(Call<HttpResponse<LikeResponse>> call, Response<HttpResponse<LikeResponse>> response) {
                        if (ResponseChecks.hasData(response)) {
                            // Only a target status of 1 on a profile flagged isPcLikeMe is
                            // tracked. It is reported as a like with likeFirst false, which gives
                            // "tp", and then a like is reported through the presenter.
                            if (response.body().getData().getTargetStatus() == 1) {

                                if (profile.isPcLikeMe()) {

                                    trackSwipeResult(4, profile, false);

                                    reportLike(profile, "tp");

                                }
                            }
                        }
                    }
                });

            }


            @Override
            public void onCardPassed(CardListResponse.CardData profile) {

                Handler handler = mainHandler;
                if (handler != null) {
                    // After 800 ms it records a like with likeFirst true ("user") and reports it.
                    // This happens only if the fragment is still appearing and visible then, so
                    // leaving the screen within that time cancels both.
                    handler.postDelayed(() -> {
                        if (!appearing || !isVisible()) {
                            return;
                        }

                        trackSwipeResult(4, profile, true);
                        reportLike(profile, "user");
                    }, 800);
                }
            }

            @Override
            public void onCardShown(CardListResponse.CardData profile) {
                trackCardShow(profile);
            }

            @Override
            public boolean isCardVisible() {
                // The adapter treats a card as visible only while the fragment is appearing and
                // visible.
                return appearing && isVisible();
            }

            @Override
            public void onVideoFocusChanged(MonkeyPlayerView player, boolean focused) {
                LOG.debug("onPlayerFocusChanged " + focused);
                if (!appearing) {
                    return;
                }

                // On focus, an idle player is started and the countdown resumes. Losing focus
                // stops the countdown before pausing, so the bar never runs over a paused video.
                if (focused) {
                    if (player.isIdle()) {
                        player.play();
                    }
                    binding.bothLineProgress.continueAnimation();

                } else {

                    binding.bothLineProgress.cancelAnimation();


                    player.pausePlayback();
                }
            }

            @Override
            public void onVideoLoadFailed(CardAdapter.MyViewHolder myViewHolder) {
                LOG.debug("onDownloadFailed -- " + myViewHolder.getLayoutPosition());


                // Marks the load as failed; trackSwipeResult then reports "failed" with the
                // duration up to failureTime.
                cardLoaded = false;
                failureTime = System.currentTimeMillis();
            }
        });


        binding.recyclerView.setAdapter(cardAdapter);

        touchCallback = new CardItemTouchHelperCallback<>(cardAdapter);
        touchCallback.setListener(swipeListener);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(touchCallback);

        // The layout manager gets the touch helper so the stacked layout and the drag handling use
        // the same instance; attaching comes last, after adapter and layout manager are set.
        layoutManager = new CardLayoutManager(binding.recyclerView, itemTouchHelper);
        binding.recyclerView.setLayoutManager(layoutManager);
        itemTouchHelper.attachToRecyclerView(binding.recyclerView);
    }

    /**
     * Called when the tab becomes visible. The first appearance forces a presenter refresh. The
     * presenter is resumed only when coming from a non-appearing state with camera permission.
     * Appearance is then applied and SWIPE_TAB_ENTER is tracked.
     */
    public void onViewDidAppear() {
        LOG.debug("onViewDidAppear");
        pauseVideoChat();

        if (presenter == null) {
            return;
        }
        if (firstAppear) {
            presenter.refresh(false, true);
        }

        firstAppear = false;
        if (!appearing && PermissionUtils2.hasCameraPermission()) {
            presenter.resume();
        }
        setAppearance(true);


        EventTracker.of("SWIPE_TAB_ENTER")
                .put("source", "swipe_tab")
                .trackAll();
    }


    /**
     * Receives cards from the presenter. A null list, or an empty list without force, shows the
     * empty state with the retry overlay. A forced empty list goes on to showCardsView.
     */
    @Override
    public void onCardsLoaded(List<CardListResponse.CardData> cards, boolean force, boolean merge) {
        clearPending();
        if (cards == null || (cards.size() == 0 && !force)) {

            showEmptyState(true);
            return;
        }
        // merge true replaces the whole list and restarts the countdown; merge false adds to the
        // existing cards.
        if (merge) {
            cardAdapter.setCards(cards);
            if (binding.bothLineProgress != null) {
                binding.bothLineProgress.reset();
            }
        } else {
            cardAdapter.appendCards(cards);
        }

        // Playback state is pushed to the adapter only when the first-use intro is not scheduled.
        if (!playFirstAnimIfNeeded()) {
            cardAdapter.notifyPlaybackChanged(false);
        }
        showCardsView();
    }

    public void onViewDidDisappear() {
        setAppearance(false);

    }

    /**
     * Returns true and schedules the intro dialog when the first-use preference is still true (the
     * default) and the fragment is appearing. After 200 ms it checks appearing again before
     * showing the dialog and clearing the flag, so the intro appears once per install unless the
     * fragment leaves first.
     */
    protected boolean playFirstAnimIfNeeded() {
        boolean playFirstAnimOrNot = SharedPrefs.getInstance()
                .getBooleanWithDefault("CARD_INTROTUCE_FIRST", true)
                && appearing;

        if (playFirstAnimOrNot) {
            final boolean play = playFirstAnimOrNot;

            DelayedRunner.postDelayed(new Runnable() {
                public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                @Override
                public void run() {
                    NBSRunnableInstrumentation.preRunMethod(this);
                    if (appearing) {
                        LOG.info("playFirstAnimOrNot = {}", play);
                        if (swipeDialogs != null) {
                            swipeDialogs.getIntroDialog().showDialog(getChildFragmentManager());

                        }
                        SharedPrefs.getInstance().putBoolean("CARD_INTROTUCE_FIRST", false);
                    }
                    NBSRunnableInstrumentation.sufRunMethod(this);
                }
            }, 200);
        }
        return playFirstAnimOrNot;
    }

    /**
     * Called when there are no cards to show; it keeps the stack untouched if the adapter still
     * has cards. canLoadMore true shows the overlay, and false shows the bottom panel instead.
     */
    @Override
    public void showEmptyState(boolean canLoadMore) {
        if (cardAdapter != null && cardAdapter.getItemCount() > 0) {
            return;
        }
        binding.cardContainer.setVisibility(View.GONE);
        binding.rightLayout.setVisibility(View.GONE);

        if (canLoadMore) {
            binding.overlayLayout.setVisibility(View.VISIBLE);
            binding.bottomLinearLayout.setVisibility(View.GONE);

        } else {
            binding.overlayLayout.setVisibility(View.GONE);
            if (binding.bottomLinearLayout.getVisibility() != View.VISIBLE) {
                binding.bottomLinearLayout.setVisibility(View.VISIBLE);
            }
        }

        binding.progressContainer.setVisibility(View.GONE);
    }

    /**
     * Hides the retry and overlay panels and turns off loading. It does nothing when no presenter
     * exists yet.
     */
    public void hideRetryPrompt() {

        if (presenter != null) {
            binding.leftLayout.setVisibility(View.GONE);

            binding.overlayLayout.setVisibility(View.GONE);
            presenter.showLoading(false);
        }
    }

    /**
     * Opens a report dialog for the card at adapter position 0. A successful report removes the
     * top card without counting it toward the auto-pass notice.
     */
    public void showReportDialog() {
        if (cardAdapter == null || cardAdapter.getItemCount() == 0) {
            return;
        }

        SwipeReportDialog dialog = new SwipeReportDialog();
        dialog.setReportedUser(cardAdapter.getCard(0));
        dialog.markSubmitted();
        dialog.setSource("swipe");
        dialog.setListener(new OtherProfileReportDialog.ReportListener() {
            @Override
            public void onReportStart() {
            }

            @Override
            public void onReportSuccess() {
                removeTopCard();
            }
        });
        dialog.showInternal(getChildFragmentManager());
    }


    /**
     * Shows or hides the left loading/retry panel.
     */
    @Override
    public void setLoadingVisible(boolean visible) {
        binding.leftLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }


    @Override
    public void openUserProfile(UserProfile targetUser, boolean isVideoCall) {
        ActivityNavigator.openPreVideoCall(getActivity(), targetUser, "swip", isVideoCall);
    }

    /**
     * After a call ends, records a like for that card through reportLike, provided the activity
     * and presenter still exist.
     */
    @Override
    public void onCallFinished(long callDuration, Boolean answered, CardListResponse.CardData user, String source, String callKey, int waitTime) {
        if (getActivity() == null) {
            return;
        }
        if (null == presenter) {
            return;
        }
        reportLike(user, "");

    }

    /**
     * Runs when the countdown completes and auto-passes the tracked card through animatePeek. Any
     * exception while looking up the child or its holder is caught and ignored, so a missing view
     * simply skips the pass.
     */
    @Override
    public void onFinish() {

        try {
            if (cardAdapter == null || cardAdapter.getItemCount() == 0) {
                return;
            }

            int index = 0;
            if (cardAdapter.getItemCount() > 1) {
                index = 1;
            }


            View view = binding.recyclerView.getChildAt(index);

            CardAdapter.MyViewHolder vh = (CardAdapter.MyViewHolder) binding.recyclerView.getChildViewHolder(view);

            animatePeek(vh, view);
        } catch (Exception e) {

        }

    }


    /**
     * Delivered on the main thread by EventBus after a block. It removes the blocked user's card
     * if the adapter holds one, and hides the stack if that was the last card.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBlockOther(BlockEvent blockEvent) {
        if (blockEvent != null) {

            long blocked = blockEvent.getUnionUid();
            CardListResponse.CardData target = cardAdapter.findCardByUnionUid(blocked);
            if (target != null) {
                cardAdapter.removeCard(target);
                if (cardAdapter.getItemCount() == 0) {

                    hideEmptyState();
                    presenter.showLoading(false);
                }
            }
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this,container);
        View view;
        binding = FragmentDiscoverSwipeBinding.inflate(inflater, container, false);
        view = binding.getRoot();
        NBSFragmentSession.fragmentOnCreateViewEnd(this);
        return view;
    }

    /**
     * Clears the dialog tracker and drops the pending bind action. It then empties and discards
     * the handler so queued like tracking cannot run after destruction, and destroys the presenter
     * after the base class.
     */
    @Override
    public void onDestroy() {
        DialogTracker.getInstance().clear();

        pendingRunnable = null;

        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
            mainHandler = null;
        }

        super.onDestroy();
        presenter.onDestroy();
    }

    /**
     * Unregisters from EventBus, matching the registration in onViewCreated, so events stop once
     * the view is gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus eventBus = EventBus.getDefault();
        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this);
        }
    }

    /**
     * Hidden state drives the appear and disappear paths; true means the tab was hidden.
     */
    @Override
    public void onHiddenChanged(boolean b) {
        LOG.trace("onHiddenChanged:{}", b);
        super.onHiddenChanged(b);
        if (b) {
            this.onViewDidDisappear();
        } else {
            this.onViewDidAppear();
        }
    }

    /**
     * Stops camera rendering whenever the fragment pauses; resumeCamera handles the way back.
     */
    @Override
    public void onPause() {
        stopCamera();
        LOG.debug("onPause");
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentResumeBegin(this);
        super.onResume();
        LOG.debug("onResume");
        if (!isHidden()) {
            pauseVideoChat();
        }
        resumeCamera();
        // Resuming is the only point that clears fetchingLike, which allows the next like report.
        fetchingLike = false;
        NBSFragmentSession.fragmentResumeEnd(this);
    }

    @Override
    public void onStart() {
        NBSFragmentSession.fragmentStartBegin(this);
        super.onStart();
        // Resumes the presenter only when camera permission is granted; the presenter already
        // exists because onViewCreated runs before onStart.
        if (PermissionUtils2.hasCameraPermission()) {
            presenter.resume();
        }
        NBSFragmentSession.fragmentStartEnd(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Both the card stack and the side controls are pushed below the status bar by its height
        // plus 2 dp.
        int statusBarHeight = DimenUtils.getStatusBarHeight(getContext());
        ViewUtils.setTopMargin(binding.cardContainer, statusBarHeight + DimenUtils.dimenToDp(R.dimen.dp_2));
        ViewUtils.setTopMargin(binding.rightLayout, statusBarHeight + DimenUtils.dimenToDp(R.dimen.dp_2));

        // The progress container is half of what is left after the horizontal insets, with height
        // 1.5 times the width. For example, a 1080 px screen with insets of 16, 7 and 12 px gives
        // (1080 - 32 - 14 - 12) / 2 = 511 wide and 511 * 15 / 10 = 766 high.
        int cardViewWidth = (DisplayUtil.getScreenWidth() - DimenUtils.dimenToDp(R.dimen.dp_16) * 2 - DimenUtils.dimenToDp(R.dimen.dp_7) * 2 - DimenUtils.dimenToDp(R.dimen.dp_12)) / 2;
        int cardViewHeight = cardViewWidth * 15 / 10;
        ViewUtils.setLayoutSize(binding.progressContainer, cardViewWidth, cardViewHeight);

        // The order matters: the listener must exist for the recycler, and the presenter must
        // exist before it is started.
        initListeners();
        initRecycler();
        initPresenter();
        startPresenter();

        EventBus eventBus = EventBus.getDefault();
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
    }

    /**
     * Common analytics fields taken from a card's profile; both swipe show and swipe select events
     * start from this map.
     */
    public HashMap<String, Object> buildProfileParams(CardListResponse.CardData profile) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("with_dwh_app_id", profile.getManageAppId());
        params.put("with_app_name", profile.getAppName());
        params.put("level_real", profile.getLevelReal());
        params.put("with_agency_type", profile.getAgencyType());
        return params;
    }

    @Override
    public <PRESENTER extends LifecycleListener> PRESENTER createPresenter() {
        return null;
    }

    @Override
    public void onProfileUpdated(CurrentUser user) {


    }

    /**
     * Opens the intro dialog on a tap, ignoring double clicks.
     */
    public void showSwipeIntro() {
        if (ClickGuard.isDoubleClick()) {
            return;
        }
        swipeDialogs.getIntroDialog().showDialog(getChildFragmentManager());
    }

    /**
     * Removes the tracked card after a report, using the same child index as onFinish and passing
     * keepSwipeCount false. Any exception during lookup is swallowed, and nothing is removed.
     */
    public void removeTopCard() {
        try {
            int index = 0;
            if (cardAdapter.getItemCount() > 1) {
                index = 1;
            }
            View view = binding.recyclerView.getChildAt(index);
            CardAdapter.MyViewHolder vh = (CardAdapter.MyViewHolder) binding.recyclerView.getChildViewHolder(view);

            removeCurrentCard(vh, false);
        } catch (Exception e) {

        }
    }

    /**
     * Without camera permission, it puts the static image into the preview slot and returns. With
     * permission and no controller, it builds a new GL preview, places it over other surfaces with
     * setZOrderMediaOverlay, and gives it to a new CameraCapturer.
     */
    public void startCamera() {
        LOG.info("camera start:{}", cameraController == null);
        if (!PermissionUtils2.hasCameraPermission()) {

            if (binding.cardView != null && binding.cardView.getParent() != null) {
                binding.cardView.removeAllViews();
                binding.cardView.addView(binding.imageView);
            }
            binding.imageView.setVisibility(View.VISIBLE);

            return;
        }


        if (cameraController == null) {
            cameraView = new GLPipelineView(getActivity());
            cameraView.setZOrderMediaOverlay(true);

            // Clears old children only while the preview container is attached to a parent; the
            // new view is added either way.
            if (binding.cardView != null && binding.cardView.getParent() != null) {
                binding.cardView.removeAllViews();
            }
            binding.cardView.addView(cameraView);

            cameraController = new CameraCapturer(cameraView);

        }
    }

    @Override
    public void onCameraOpened() {
        LOG.debug("onOpenCameraSuccess =====");
    }

    /**
     * Stops rendering on an existing controller but keeps it; setAppearance(true) clears it so a
     * new one is made.
     */
    public void stopCamera() {
        LOG.info("camera stop:{}", cameraController == null);

        if (cameraController != null) {
            cameraController.stopRendering();
        }
    }
}
