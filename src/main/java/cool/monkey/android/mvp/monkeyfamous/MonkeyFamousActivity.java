/*
 * Runs a full-screen page that presents featured profiles one at a time from a horizontal list.
 * Each profile is shown either unlocked, with a share action, or locked, with an invite action,
 * alongside intro and connecting animations and a video surface. The presenter created in onCreate
 * loads data and answers through the view methods here, such as onFamousListLoaded,
 * onSelectionChanged, onVideoLoading, playIntroAnimation and onFamousUnlocked, while clicks are
 * turned into presenter calls. The adapter and selectedPosition are shared between the list
 * callbacks and the unlock path. Leaving for an invite or a share sets a flag that onResume reads
 * to decide between reloading with an unlock check, restarting, or redisplaying the current
 * profile.
 */
package cool.monkey.android.mvp.monkeyfamous;

import android.animation.Animator;
import android.app.Dialog;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;
import com.snapchat.kit.sdk.SnapCreative;
import com.snapchat.kit.sdk.creative.api.SnapCreativeKitCompletionCallback;
import com.snapchat.kit.sdk.creative.api.SnapCreativeKitSendError;
import com.snapchat.kit.sdk.creative.media.SnapVideoFile;
import com.snapchat.kit.sdk.creative.models.SnapContent;
import com.snapchat.kit.sdk.creative.models.SnapVideoContent;

import cool.monkey.android.R;
import cool.monkey.android.adapter.MonkeyFamousAdapter;
import cool.monkey.android.base.BaseInviteCallActivity;
import cool.monkey.android.base.BasePresenter;
import cool.monkey.android.data.MonkeyFamous;
import cool.monkey.android.databinding.ActivityMonkeyFamousBinding;
import cool.monkey.android.helper.CurrentUserManager;
import cool.monkey.android.mvp.video.view.CameraCapturer;
import cool.monkey.android.mvp.widget.MfSpaceItemDecoration;
import cool.monkey.android.stats.FamousStats;
import cool.monkey.android.util.ActivityNavigator;
import cool.monkey.android.util.DimenUtils;
import cool.monkey.android.util.DialogFactory;
import cool.monkey.android.util.OrientationController;
import cool.monkey.android.util.ThreadUtils;
import cool.monkey.android.util.ToastUtils2;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import render.GLPipelineView;

import java.io.File;
import java.util.List;

@NBSInstrumented
public class MonkeyFamousActivity extends BaseInviteCallActivity implements MonkeyFamousView {
    private static final Logger logger = LoggerFactory.getLogger(MonkeyFamousActivity.class.getSimpleName());
    private ActivityMonkeyFamousBinding binding;
    private MonkeyFamousPresenter presenter;
    private GLPipelineView videoView;
    private CameraCapturer videoPlayer;
    private MonkeyFamousAdapter adapter;
    /**
     * Set when the request-100 result comes back cancelled, and read by onResume, which restarts
     * the presenter with startFamous(true); it is cleared there and also when the intro animation
     * ends.
     */
    private boolean returnedFromInvite;
    private String fromSource;

    private Dialog loadingDialog;

    /**
     * Set after a file is handed to a share target; only the first onResume after that reloads,
     * schedules the unlock check and clears it again.
     */
    private boolean returnedFromShare;

    /**
     * Wraps the file as a Creative Kit video and attaches the unlock link; any exception while
     * building or sending is caught here, so the caller still goes on to set returnedFromShare.
     */
    private void shareVideo(File videoFile) {
        try {
            SnapVideoFile snapVideoFile = SnapCreative.getMediaFactory(this).getSnapVideoFromFile(videoFile);
            SnapContent snapContent = new SnapVideoContent(snapVideoFile);
            // The attachment link comes from the current user's general configs, as does the SMS
            // text used for image shares in onShareFile.
            snapContent.setAttachmentUrl(CurrentUserManager.getInstance().getGeneralConfigs().getMfUnlockSnapLink());
            SnapCreative
                    .getApi(this)
                    .sendWithCompletionHandler(snapContent, new SnapCreativeKitCompletionCallback() {
                        @Override
                        public void onSendFailed(SnapCreativeKitSendError snapCreativeKitSendError) {
                            // failed sending content
                        }

                        @Override
                        public void onSendSuccess() {
                            // successfully sent content
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps the four tappable containers to close, next, share and invite; list rows get their own
     * listener when the adapter is created.
     */
    private void bindClickListeners() {
        binding.backButton.setOnClickListener(this::onCloseClick);
        binding.rightContainer.setOnClickListener(this::onNextClick);
        binding.tipsContainer.setOnClickListener(this::onShareClick);
        binding.actionContainer.setOnClickListener(this::onInviteClick);
    }

    private void onCloseClick(View view) {
        // The instrumentation enter and exit calls bracket the real work in each click handler.
        NBSActionInstrumentation.onClickEventEnter(view);
        closePage();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onNextClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        showNextFamous();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onShareClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        shareFamous();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onInviteClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        startInvite();
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Creates the dialog lazily on first use and then reuses it; the null check covers the factory
     * returning none, and the isShowing check stops a second call from showing it twice.
     * onInviteResult and onShareFile hide it again.
     */
    public void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = DialogFactory.getInstance().createDialog(this);
        }
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * -1 means nothing is selected; otherwise it holds the index last passed to
     * onSelectionChanged, which may lie beyond the current item count.
     */
    private int selectedPosition = -1;
    /**
     * The first animated selection reveals the slide group with show(); every later one uses
     * animateExpand() instead.
     */
    private boolean firstSelection = true;

    /**
     * With notifyAdapter, the old row is deselected and the new one selected, each refreshed with
     * payload 1 so the adapter can rebind partially; either step is skipped when its index is out
     * of range. For example, moving from 2 to 5 with 10 items deselects row 2, then selects and
     * scrolls to row 5. With only 4 items, row 5 is skipped, but selectedPosition still becomes 5.
     */
    @Override
    public void onSelectionChanged(boolean notifyAdapter, MonkeyFamous famous, int position, boolean skipAnimation) {
        if (notifyAdapter) {
            if (adapter == null) return;
            int itemCount = adapter.getItemCount();
            if (selectedPosition > -1 && selectedPosition < itemCount) {
                MonkeyFamous selectedFamous = adapter.getItem(selectedPosition);
                if (selectedFamous != null) {
                    selectedFamous.setSelect(false);
                    adapter.notifyItemChanged(selectedPosition, 1);
                }
            }
            selectedPosition = position;
            if (selectedPosition > -1 && selectedPosition < itemCount) {
                MonkeyFamous selectedFamous = adapter.getItem(selectedPosition);
                if (selectedFamous != null) {
                    selectedFamous.setSelect(true);
                    adapter.notifyItemChanged(selectedPosition, 1);
                    binding.recyclerView.scrollToPosition(selectedPosition);
                    // A skipped animation leaves the slide group as it is; only animated
                    // selections use up firstSelection.
                    if (!skipAnimation) {
                        if (firstSelection) {
                            firstSelection = false;
                            binding.slideGroup.show();
                        } else {
                            binding.slideGroup.animateExpand();
                        }
                    }
                }
            }
            // Whether the locked or unlocked layout is shown follows the enabled flag of the
            // passed profile, not of the adapter row.
            if (famous.isEnabled()) {
                showUnlockedFamous(famous);
            } else {
                showLockedFamous(famous);
            }
        } else {
            // Without notifyAdapter, the list is left untouched and the profile is shown unlocked
            // whatever its enabled flag.
            selectedPosition = position;
            showUnlockedFamous(famous);
        }
    }

    /**
     * Marks both the adapter row and the presenter's current profile as enabled, refreshes that
     * row, and hands the whole list to the presenter to save, so a later reload keeps the unlocked
     * state. The row update and the save only happen when selectedPosition is a valid index; the
     * unlocked layout is applied first in every case.
     */
    @Override
    public void onFamousUnlocked() {
        if (adapter == null || presenter == null) return;
        MonkeyFamous famous = presenter.getCurrentFamous();
        showUnlockedFamous(famous);
        if (selectedPosition > -1 && selectedPosition < adapter.getItemCount()) {
            MonkeyFamous selectedFamous = adapter.getItem(selectedPosition);
            if (selectedFamous != null) {
                selectedFamous.setEnabled(true);
                famous.setEnabled(true);
                adapter.notifyItemChanged(selectedPosition, 1);
                List<MonkeyFamous> famousList = adapter.getItems();
                presenter.saveFamousList(famousList);
            }
        }
    }

    @Override
    public void onNoFamousAvailable() {

    }

    /**
     * Unlocked layout: the share container is shown and the invite container hidden, the reverse
     * of showLockedFamous; both build the same caption and avatar.
     */
    public void showUnlockedFamous(MonkeyFamous famous) {
        // Returns before changing anything when the title view or the profile is null.
        if (binding.titleText == null || famous == null) return;
        binding.matchTipsView.setVisibility(View.GONE);
        binding.backButton.setVisibility(View.GONE);
        binding.matchTipsView.stopAnimation();
        binding.contentContainer.setVisibility(View.VISIBLE);
        binding.actionContainer.setVisibility(View.GONE);
        binding.tipsContainer.setVisibility(View.VISIBLE);
        // Builds bold HTML for the caption; for example, name Sam, male, age 24, city Lyon gives
        // "Meet Sam", then a line break, then "He is 24 from Lyon".
        String text = "Meet <font><b>" + famous.getName() + "</b> <br> </font>" +
                "<font><b>" + (famous.isMale() ? "He" : "She") + "</b> </font> is " +
                "<font><b>" + famous.getAge() + "</b> </font> from " +
                "<font><b>" + famous.getCity() + "</b> </font>";
        // The flag form of Html.fromHtml exists only from API 24; older devices use the
        // single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            binding.titleText.setText(Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY));
        } else {
            binding.titleText.setText(Html.fromHtml(text));
        }
        // The avatar is fetched without disk caching and with a placeholder chosen by gender; any
        // exception from starting the load is swallowed, so the top container is still made
        // visible.
        try {
            Glide.with(this)
                    .load(famous.getAvatarUrl())
                    .apply(new RequestOptions().placeholder(famous.isMale() ? R.drawable.avatar_male_placeholder : R.drawable.avatar_female_placeholder)
                            .fitCenter()
                            .dontAnimate()
                            .diskCacheStrategy(DiskCacheStrategy.NONE))
                    .into(binding.avatarImage);
        } catch (Exception exception) {
            // ignore
        }
        binding.topContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Locked layout: shows the invite container, whose tap calls startInvite, and hides the share
     * container.
     */
    public void showLockedFamous(MonkeyFamous famous) {
        if (binding.titleText == null || famous == null) return;
        binding.matchTipsView.setVisibility(View.GONE);
        binding.backButton.setVisibility(View.GONE);
        binding.matchTipsView.stopAnimation();
        binding.contentContainer.setVisibility(View.VISIBLE);
        binding.tipsContainer.setVisibility(View.GONE);
        binding.actionContainer.setVisibility(View.VISIBLE);
        String text = "Meet <font><b>" + famous.getName() + "</b> <br> </font>" +
                "<font><b>" + (famous.isMale() ? "He" : "She") + "</b> </font> is " +
                "<font><b>" + famous.getAge() + "</b> </font> from " +
                "<font><b>" + famous.getCity() + "</b> </font>";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            binding.titleText.setText(Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY));
        } else {
            binding.titleText.setText(Html.fromHtml(text));
        }
        try {
            Glide.with(this)
                    .load(famous.getAvatarUrl())
                    .apply(new RequestOptions().placeholder(famous.isMale() ? R.drawable.avatar_male_placeholder : R.drawable.avatar_female_placeholder)
                            .fitCenter()
                            .dontAnimate()
                            .diskCacheStrategy(DiskCacheStrategy.NONE))
                    .into(binding.avatarImage);
        } catch (Exception exception) {
            // ignore
        }
        binding.topContainer.setVisibility(View.VISIBLE);
    }


    @Override
    public BasePresenter getLifecycleListener() {
        return presenter;
    }

    /**
     * Adds to the current top margin rather than replacing it, so each call stacks: a top margin
     * of 8 px plus a 24 px status bar gives 32 px. Views whose layout params carry no margins are
     * left unchanged.
     */
    @Override
    public void applyTopMargin(View view, int margin) {
        if (view != null && view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            params.setMargins(params.leftMargin, params.topMargin + margin, params.rightMargin, params.bottomMargin);
            view.requestLayout();
        }
    }

    /**
     * Posts to the main thread and plays the bundled countdown asset; when it ends,
     * returnedFromInvite is cleared and the presenter's onCountdownEnd is called.
     */
    @Override
    public void playIntroAnimation(String url) {
        ThreadUtils.runOnMainThread(new Runnable() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public void run() {
                NBSRunnableInstrumentation.preRunMethod(this);
                if (binding.contentContainer == null) {
                    NBSRunnableInstrumentation.sufRunMethod(this);
                    return;
                }
                binding.animationView.setAnimation("famous_321.json");
                binding.animationView.setVisibility(View.VISIBLE);
                binding.animationView.playAnimation();
                // Old listeners are removed before the new one is added, so calling this again
                // does not fire onCountdownEnd once for every earlier call.
                binding.animationView.removeAllAnimatorListeners();
                binding.animationView.addAnimatorListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Stops here if the animation view is gone by the time the end callback
                        // arrives.
                        if (binding.animationView == null) return;
                        returnedFromInvite = false;
                        if (presenter != null) {
                            presenter.onCountdownEnd();
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        });
    }

    /**
     * Switches to the video-loading layout. A profile with an empty video URL skips the connecting
     * animation, and the presenter is asked to show the current profile instead.
     */
    @Override
    public void onVideoLoading(MonkeyFamous famous, String url) {
        if (famous == null || binding.contentContainer == null) return;
        binding.topContainer.setVisibility(View.GONE);
        binding.matchTipsView.setVisibility(View.GONE);
        binding.backButton.setVisibility(View.GONE);
        binding.contentContainer.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(famous.getVideoUrl())) {
            if (presenter != null) {
                presenter.showCurrentFamous();
            }
            return;
        }
        binding.centerContainer.setVisibility(View.VISIBLE);
        binding.secondAnimationView.setAnimation("famous_connecting.json");
        binding.secondAnimationView.setVisibility(View.VISIBLE);
        binding.secondAnimationView.playAnimation();
    }

    /**
     * The loading dialog opened by startInvite is closed whatever the outcome; only success gets a
     * toast.
     */
    @Override
    public void onInviteResult(boolean success) {
        dismissLoadingDialog();
        if (success) {
            ToastUtils2.showToastMessage(getString(R.string.success));
        }
    }

    /**
     * Videos go through shareVideo; images go to a SEND intent with a FileProvider URI under the
     * app's authorities string, plus the configured unlock text as sms_body.
     */
    @Override
    public void onShareFile(String filePath, boolean isVideo) {
        if (isVideo) {
            shareVideo(new File(filePath));
        } else {
            Uri uri = FileProvider.getUriForFile(this, getString(R.string.authorities), new File(filePath));
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            shareIntent.putExtra("sms_body", CurrentUserManager.getInstance().getGeneralConfigs().getMfUnlockSmsContent());
            shareIntent.setData(Uri.parse("smsto: "));
            shareIntent.setType("image/*");
            startActivity(shareIntent);
        }
        // Set after either path, so the next onResume reloads and checks unlock; the loading
        // dialog is then closed.
        returnedFromShare = true;
        dismissLoadingDialog();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Turns a list row tap into presenter.onFamousClick with that row's item and index.
     */
    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            NBSActionInstrumentation.onItemClickEnter(view, position);
            if (adapter != null && presenter != null) {
                MonkeyFamous famous = adapter.getItem(position);
                presenter.onFamousClick(famous, position);
            }
            NBSActionInstrumentation.onItemClickExit();
        }
    };

    /**
     * A new horizontal layout manager is set on every call, but the adapter, its item decoration
     * and its click listener are created only once. Later calls just replace the items, so
     * decorations do not stack.
     */
    @Override
    public void onFamousListLoaded(List<MonkeyFamous> famousList, List<MonkeyFamous> newFamousList) {
        if (binding.recyclerView == null) return;
        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.recyclerView.setLayoutManager(llm);
        if (adapter == null) {
            adapter = new MonkeyFamousAdapter(this);
            // The spacing values are given in dp and converted to pixels for the current screen.
            binding.recyclerView.addItemDecoration(new MfSpaceItemDecoration(DimenUtils.dpToPixel(10f), DimenUtils.dpToPixel(16f)));
            adapter.replaceAll(famousList);
            adapter.setOnItemClickListener(onItemClickListener);
            binding.recyclerView.setAdapter(adapter);
        } else {
            adapter.replaceAll(famousList);
        }
    }

    /**
     * True shows the match tips and the back button; false hides them along with the top, content
     * and center areas.
     */
    @Override
    public void onContentVisibilityChanged(boolean visible) {
        if (visible) {
            showContentViews();
        } else {
            resetContentViews();
        }
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Handles only request code 100. A cancelled result sets returnedFromInvite, which the
     * platform delivers before onResume runs, so onResume sees the flag; it then reloads. Any
     * other result is logged as an exit.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            if (resultCode == RESULT_CANCELED) {
                returnedFromInvite = true;
                if (presenter != null) {
                    presenter.onInviteReturned();
                    presenter.reloadFamous();
                }
            } else {
                if (presenter != null) {
                    presenter.onInviteReturned();
                    boolean isPaid = !presenter.isFreeUser();
                    FamousStats.trackEvent("exit", isPaid);
                }
            }
        }
    }

    /**
     * Back is swallowed; the page closes only through the back button, which showContentViews
     * makes visible.
     */
    @Override
    public void onBackPressed() {
        // disable
    }

    /**
     * The audio stream is set before super, so the hardware volume keys control media volume on
     * this page. The binding is inflated before the presenter is created and loadData is called,
     * because the view callbacks the presenter can invoke read the binding.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        super.onCreate(savedInstanceState);
        // Locked here and unlocked with the same argument in onDestroy; keep the two values
        // matched.
        OrientationController.getInstance().lock(8);
        binding = ActivityMonkeyFamousBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        presenter = new MonkeyFamousPresenter(this);
        // The extra may be absent, in which case null is passed on to the stats calls.
        fromSource = getIntent().getStringExtra("FROM");
        presenter.loadData();
        boolean isPaid = !presenter.isFreeUser();
        binding.slideGroup.setFreeUser(presenter.isFreeUser());
        FamousStats.trackEnter(fromSource, isPaid);
        FamousStats.trackEvent(fromSource, isPaid);
        initVideoView();
        binding.slideGroup.setViews(binding.bottomContainer, binding.leftContainer, binding.footerContainer);
        // Pushes the back button below the status bar; run this only once, since applyTopMargin
        // adds to the existing margin.
        applyTopMargin(binding.backButton, DimenUtils.getStatusBarHeight(this));
        bindClickListeners();
        NBSAppInstrumentation.activityCreateEndIns();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the orientation lock taken in onCreate, then drops the dialog reference.
        OrientationController.getInstance().unlock(8);
        loadingDialog = null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Stops video rendering and pauses the presenter; onResume restarts rendering with
     * videoPlayer.resume.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (videoPlayer != null) {
            videoPlayer.stopRendering();
        }
        if (presenter != null) {
            presenter.pause();
        }

    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    /**
     * Refreshes the free-user flag, then takes exactly one branch: a return from sharing wins over
     * a return from an invite, and otherwise the current profile is redisplayed.
     */
    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        if (videoPlayer != null) {
            videoPlayer.resume();
        }
        if (presenter == null) {
            NBSAppInstrumentation.activityResumeEndIns();
            return;
        }
        binding.slideGroup.setFreeUser(presenter.isFreeUser());
        // The reload happens at once, and the unlock check runs 1000 ms later on the slide group's
        // handler; the flag is cleared right away so later resumes take another branch.
        if (returnedFromShare) {
            presenter.reloadFamous();
            binding.slideGroup.postDelayed(new Runnable() {
                public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                @Override
                public void run() {
                    NBSRunnableInstrumentation.preRunMethod(this);
                    if (presenter != null) {
                        presenter.checkUnlock();
                    }
                    NBSRunnableInstrumentation.sufRunMethod(this);
                }
            }, 1000);
            returnedFromShare = false;
        } else if (returnedFromInvite) {
            // Passes true here, whereas the share button calls startFamous(false).
            presenter.startFamous(true);
            returnedFromInvite = false;
        } else {
            presenter.showCurrentFamous();
        }
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }

    /**
     * Builds the GL surface as a media overlay so it draws above other surface views in the
     * window. Anything already in the overlay container is cleared first, and the surface is
     * wrapped in the capturer that onPause and onResume stop and resume.
     */
    public void initVideoView() {
        videoView = new GLPipelineView(this);
        videoView.setZOrderMediaOverlay(true);
        if (binding.overlayContainer != null && binding.overlayContainer.getParent() != null) {
            binding.overlayContainer.removeAllViews();
        }
        binding.overlayContainer.addView(videoView);
        videoPlayer = new CameraCapturer(videoView);
    }

    /**
     * Starts the current profile through the presenter, then logs a start click with its id when a
     * profile exists.
     */
    public void shareFamous() {
        if (presenter != null) {
            presenter.startFamous(false);
            MonkeyFamous famous = presenter.getCurrentFamous();
            if (famous != null) {
                boolean isPaid = !presenter.isFreeUser();
                FamousStats.trackStartClick(String.valueOf(famous.getId()), isPaid);
            }
        }
    }

    /**
     * Shows the age text for 1500 ms, then hides it. Each call posts its own hide, so when calls
     * overlap, the earliest hide ends the tip for all of them.
     */
    @Override
    public void showTipTemporarily() {
        ThreadUtils.runOnMainThread(new Runnable() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public void run() {
                NBSRunnableInstrumentation.preRunMethod(this);
                if (binding.ageText == null) {
                    NBSRunnableInstrumentation.sufRunMethod(this);
                    return;
                }
                binding.ageText.setVisibility(View.VISIBLE);
                binding.ageText.postDelayed(new Runnable() {
                    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                    @Override
                    public void run() {
                        NBSRunnableInstrumentation.preRunMethod(this);
                        if (binding.ageText != null) {
                            binding.ageText.setVisibility(View.GONE);
                        }
                        NBSRunnableInstrumentation.sufRunMethod(this);
                    }
                }, 1500);
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        });
    }

    /**
     * The transition call follows finish, so the page leaves with the scale-out animation while
     * the page below stays in place.
     */
    public void closePage() {
        finish();
        overridePendingTransition(R.anim.activity_stay, R.anim.activity_scale_exit);
    }

    /**
     * The id is read and logged before loadNextFamous is called, so it belongs to the profile on
     * screen at the click. The generic next event is logged afterwards whether or not a profile
     * existed.
     */
    public void showNextFamous() {
        if (presenter == null) return;
        MonkeyFamous famous = presenter.getCurrentFamous();
        if (famous != null) {
            boolean isPaid = !presenter.isFreeUser();
            FamousStats.trackNextClick(String.valueOf(famous.getId()), isPaid);
        }
        presenter.loadNextFamous();
        boolean isPaid = !presenter.isFreeUser();
        FamousStats.trackEvent("next", isPaid);
    }

    /**
     * Asks the presenter to invite, then shows the loading dialog, which onInviteResult closes.
     */
    public void startInvite() {
        if (presenter == null) return;
        presenter.invite();
        showLoadingDialog();
    }

    /**
     * Hides the top, content and center areas and cancels whichever animations are running. It
     * then shows the match tips, starts their animation, and shows the back button.
     */
    public void showContentViews() {
        ThreadUtils.runOnMainThread(new Runnable() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public void run() {
                NBSRunnableInstrumentation.preRunMethod(this);
                if (binding.matchTipsView == null) {
                    NBSRunnableInstrumentation.sufRunMethod(this);
                    return;
                }
                binding.topContainer.setVisibility(View.GONE);
                binding.contentContainer.setVisibility(View.GONE);
                binding.centerContainer.setVisibility(View.GONE);
                if (binding.animationView.isAnimating()) {
                    binding.animationView.cancelAnimation();
                }
                if (binding.secondAnimationView.isAnimating()) {
                    binding.secondAnimationView.cancelAnimation();
                }
                binding.matchTipsView.setVisibility(View.VISIBLE);
                binding.backButton.setVisibility(View.VISIBLE);
                binding.matchTipsView.startAnimation();
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        });
    }

    /**
     * Does the same hiding and cancelling as showContentViews, but leaves the match tips and back
     * button hidden and stops the tips animation.
     */
    public void resetContentViews() {
        ThreadUtils.runOnMainThread(new Runnable() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public void run() {
                NBSRunnableInstrumentation.preRunMethod(this);
                if (binding.matchTipsView == null) {
                    NBSRunnableInstrumentation.sufRunMethod(this);
                    return;
                }
                binding.topContainer.setVisibility(View.GONE);
                binding.contentContainer.setVisibility(View.GONE);
                binding.centerContainer.setVisibility(View.GONE);
                if (binding.animationView.isAnimating()) {
                    binding.animationView.cancelAnimation();
                }
                if (binding.secondAnimationView.isAnimating()) {
                    binding.secondAnimationView.cancelAnimation();
                }
                binding.matchTipsView.setVisibility(View.GONE);
                binding.backButton.setVisibility(View.GONE);
                binding.matchTipsView.stopAnimation();
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        });
    }
}
