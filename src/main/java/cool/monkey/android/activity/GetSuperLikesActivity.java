/*
 * Runs the screen where a user earns super likes. It loads a "super like center" record from the
 * server and draws growth progress and four reward rows from it. It offers four actions: open the
 * subscription page, trade gems, share a link through Facebook or Snapchat, or claim once growth
 * reaches its goal. Results come back through callbacks: Retrofit enqueue, the privilege
 * repository, the presenter's onGemsResponse and EventBus events. Those callbacks read the shared
 * binding and userInfo fields, and the privilege callbacks save userInfo through
 * CurrentUserManager. onCreate must run first, because every later path dereferences binding, and
 * share links are cached in superLikeLinks after the first successful fetch.
 */
package cool.monkey.android.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.snapchat.kit.sdk.SnapCreative;
import com.snapchat.kit.sdk.creative.api.SnapCreativeKitCompletionCallback;
import com.snapchat.kit.sdk.creative.api.SnapCreativeKitSendError;
import com.snapchat.kit.sdk.creative.media.SnapVideoFile;
import com.snapchat.kit.sdk.creative.models.SnapContent;
import com.snapchat.kit.sdk.creative.models.SnapVideoContent;
import com.snapchat.kit.sdk.util.SnapUtils;

import cool.monkey.android.base.AppManager;
import cool.monkey.android.base.BaseInviteCallActivity;
import cool.monkey.android.base.LifecycleListener;
import cool.monkey.android.base.CCApplication;
import cool.monkey.android.base.ResultCallback;
import cool.monkey.android.data.CurrentUser;
import cool.monkey.android.data.VipPrivilege;
import cool.monkey.android.data.ShareLinks;
import cool.monkey.android.data.SuperLikeCenter;
import cool.monkey.android.data.SuperLikeRedeemResponse;
import cool.monkey.android.data.billing.VipPrivilegeRepo;
import cool.monkey.android.data.request.RedeemRequest;
import cool.monkey.android.data.response.ApiResponse;
import cool.monkey.android.data.response.GemsBalanceResponse;
import cool.monkey.android.databinding.ActivityGetSuperLikesBinding;
import cool.monkey.android.dialog.CommitDialog;
import cool.monkey.android.dialog.UninstalledRemindDialog;
import cool.monkey.android.event.SubscribedEvent;
import cool.monkey.android.event.SuperLikeGrowthEvent;
import cool.monkey.android.helper.FacebookShareHelper;
import cool.monkey.android.helper.CurrentUserManager;
import cool.monkey.android.stats.StatsTracker;
import cool.monkey.android.util.ActivityNavigator;
import cool.monkey.android.util.ApiEndpointClient;
import cool.monkey.android.util.AppInstallChecker;
import cool.monkey.android.util.AssetUtils;
import cool.monkey.android.util.ClickGuard;
import cool.monkey.android.util.DimenUtils;
import cool.monkey.android.util.FileUtils;
import cool.monkey.android.util.StringUtils;
import cool.monkey.android.util.ResourceUtils;
import cool.monkey.android.util.ToastUtils2;

import share.FacebookShareResult;

import invitecall.InviteCallPresenter;
import invitecall.InviteCallView;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import cool.monkey.android.R;

/**
 * Implements InviteCallView so the presenter made in onCreate can call back onGemsResponse and
 * dismissExchangeDialog after the exchange dialog sends a redeem request.
 */
@NBSInstrumented
public class GetSuperLikesActivity extends BaseInviteCallActivity implements InviteCallView {

    /**
     * View binding inflated in onCreate. Async callbacks null-check single views such as
     * superLikeCountText or facebookShareButton before updating the layout.
     */
    private ActivityGetSuperLikesBinding binding;

    /**
     * Created once in onCreate. Only the exchange dialog's confirm button uses it, to send the
     * redeem request.
     */
    private InviteCallPresenter presenter;

    /**
     * Built on the first exchange tap and reused for later ones. onGemsResponse and
     * dismissExchangeDialog close it.
     */
    private CommitDialog commitDialog;

    /**
     * Current user read in onCreate. Privilege callbacks mutate this object and then save it back,
     * so the in-memory copy and the stored user change together.
     */
    private CurrentUser userInfo;
    private FacebookShareHelper shareHelper;

    /**
     * Last payload from loadSuperLikeCenter. It is null if the server returned no data, and
     * updateGrowthViews then returns early.
     */
    private SuperLikeCenter superLikeCenter;
    /**
     * Copied from the center in updateGrowthViews and reported as the gain amount by
     * refreshPrivileges(false). It stays 0 until the first center load succeeds.
     */
    private int growthRedeemNum = 0;

    /**
     * Cached share links. Once non-null, fetchSuperLikeLinks answers from this field without a
     * network call.
     */
    private ShareLinks superLikeLinks;

    /**
     * Chooses one of three states. A user who is VIP by privilege has the whole VIP block hidden,
     * and this check wins even if isMonkeyVip is also true. Otherwise the block shows either
     * vipTag or notVipTag. With no current user nothing changes.
     */
    private void updateVipViews() {
        if (userInfo == null) {
            return;
        }

        if (userInfo.isNewVipByPrivilege()) {
            binding.vipTag.setVisibility(View.GONE);
            binding.notVipTag.setVisibility(View.GONE);
            binding.vipLayout.setVisibility(View.GONE);
        } else {
            binding.vipLayout.setVisibility(View.VISIBLE);
            if (userInfo.isMonkeyVip()) {
                binding.vipTag.setVisibility(View.VISIBLE);
                binding.notVipTag.setVisibility(View.GONE);
            } else {
                binding.vipTag.setVisibility(View.GONE);
                binding.notVipTag.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Every handler except back applies its own ClickGuard double-click check and wraps its work
     * in the instrumentation enter and exit calls.
     */
    private void bindClickListeners() {
        // Set click listener for back button
        binding.backButton.setOnClickListener(view -> onBackClicked(view));

        // Set click listener for VIP button
        binding.beVipButton.setOnClickListener(this::toBeMonkeyVIP);
        // Set click listener for gems exchange
        binding.exchangeButton.setOnClickListener(this::toExchange);

        // Set click listener for social links
        binding.snapchatShareButton.setOnClickListener(this::onShareToSnapchatClicked);
        binding.facebookShareButton.setOnClickListener(this::onShareToFBClicked);

        // Set click listener for claim button
        binding.claimButton.setOnClickListener(this::onClaimClicked);
    }

    /**
     * Brackets goBack with the click-instrumentation calls, so each enter is matched by an exit.
     */
    private void onBackClicked(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        goBack();
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Always writes 0, not the real balance. It runs after every privilege refresh and at the end
     * of updateGrowthViews.
     */
    private void resetGemCount() {
        if (binding.superLikeCountText != null) {
            binding.superLikeCountText.setText(String.valueOf(0));
        }
    }

    /**
     * The dialog and its listener are built only on the first call. Later calls just show the same
     * instance again.
     */
    private void showExchangeDialog() {
        if (commitDialog == null) {
            commitDialog = new CommitDialog();
            commitDialog.setTitleRes(R.string.get_superlikes_confirm_title);
            commitDialog.setRightButtonTextRes(R.string.confirm);
            commitDialog.setMessage(ResourceUtils.getStringById(R.string.get_superlikes_confirm_message));
            commitDialog.setButtonListener(new CommitDialog.ButtonClickListener() {
                @Override // cool.monkey.android.dialog.CommitDialog.ButtonClickListener
                public boolean onRightButtonClick(CommitDialog dialog, View view) {
                    // Redeems for the app's current user id. The dialog is not closed here;
                    // onGemsResponse or dismissExchangeDialog closes it once the presenter
                    // answers.
                    presenter.redeem(new RedeemRequest(CCApplication.getInstance().getUserId()));
                    return true;
                }

                @Override // cool.monkey.android.dialog.CommitDialog.ButtonClickListener
                public boolean onLeftButtonClick(CommitDialog dialog, View view) {
                    return false;
                }

                @Override // cool.monkey.android.dialog.CommitDialog.ButtonClickListener
                public boolean onMiddleButtonClick(CommitDialog dialog, View view) {
                    // The middle button closes the dialog itself, while the left button only
                    // returns false.
                    if (dialog != null) dialog.dismiss();
                    return false;
                }
            });
        }
        // Shows the dialog only while ActivityNavigator reports this activity as active.
        if (ActivityNavigator.isActive(this) && commitDialog != null) {
            commitDialog.showInternal(getSupportFragmentManager());
        }
    }

    /**
     * Builds a new dialog with the given text on each call. Both share handlers call it when their
     * target app is not installed.
     */
    public void showUninstalledRemind(String content) {
        UninstalledRemindDialog finishDialog = new UninstalledRemindDialog();
        finishDialog.setContent(content);
        if (ActivityNavigator.isActive(GetSuperLikesActivity.this)) {
            finishDialog.showInternal(getSupportFragmentManager());
        }
    }

    @Override
    public LifecycleListener getLifecycleListener() {
        return null;
    }

    /**
     * Pairs a white status bar with dark icons so the icons stay visible against it.
     */
    @Override
    public void initStatusBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.white)
                .init();
    }

    /**
     * Records a gain of "1" from "gems" first. It then reloads VIP privileges and only applies the
     * new gem balance once that request answers.
     */
    @Override
    public void onGemsResponse(GemsBalanceResponse gemsResponse) {
        StatsTracker.trackSuperLikeGain("1", "gems");
        VipPrivilegeRepo.Companion.doRequest(new ResultCallback<List<VipPrivilege>>() {
            @Override
            public void onResult(List<VipPrivilege> response) {
                // If the list, the user or the count view is null, nothing is saved and the dialog
                // is left open.
                if (response != null && userInfo != null && null != binding.superLikeCountText) {
                    userInfo.setPrivileges(response);
                    userInfo.setGems(gemsResponse.getGems());
                    CurrentUserManager.getInstance().saveUser(userInfo);
                    resetGemCount();
                    ToastUtils2.showCenterText(ResourceUtils.getStringById(R.string.superlike_redeem_success));
                    commitDialog.dismiss();
                }
            }

            @Override
            public void onError(Throwable error) {
                // On a privilege failure the dialog is still closed, but the gem balance is not
                // stored.
                commitDialog.dismiss();
            }
        });
    }

    /**
     * Each touch goes to gesture instrumentation first. The normal dispatch result is returned
     * unchanged.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        NBSGestureInstrument.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    /**
     * Does nothing if the dialog was never built.
     */
    @Override
    public void dismissExchangeDialog() {
        if (null != commitDialog) {
            commitDialog.dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);

        // binding has to be set before resetGemCount and updateVipViews, which both dereference
        // it.
        binding = ActivityGetSuperLikesBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Initialize data
        userInfo = CurrentUserManager.getInstance().getCurrentUser();

        // reset gems count
        resetGemCount();

        // Update VIP status visibility
        updateVipViews();

        // Created before loadSuperLikeCenter and before click handlers are bound, so any exchange
        // confirm finds a presenter.
        if (presenter == null) {
            presenter = new InviteCallPresenter(this);
        }

        // Fetch super like center data
        loadSuperLikeCenter(false);

        // Set click listeners
        bindClickListeners();
        // Closes the create instrumentation span opened at the top of onCreate.
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Records the key code and then defers to normal key handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Reloads the center with the flag set, so after the growth views redraw, privileges reload
     * and a "growth" gain is tracked. Runs on the main thread because it touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveSuperLikeGrowthEvent(SuperLikeGrowthEvent event) {
        loadSuperLikeCenter(true);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    /**
     * Checks for the Facebook app package, then gets links from the cache or the network. It then
     * shares fbShareLink and tracks the outcome as success, cancel or failed.
     */
    public void onShareToFBClicked(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        // A repeated tap returns early but still closes the instrumentation span.
        if (ClickGuard.isDoubleClick()) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }

        if (AppInstallChecker.isAppInstalled("com.facebook.katana")) {
            fetchSuperLikeLinks(new ResultCallback<ShareLinks>() {
                @Override
                public void onResult(ShareLinks response) {
                    if (null == response) {
                        return;
                    }

                    // The helper is created on the first successful fetch and kept for later
                    // shares.
                    if (shareHelper == null) {
                        shareHelper = new FacebookShareHelper(GetSuperLikesActivity.this);
                    }
                    shareHelper.shareLink(response.getFbShareLink(), new ResultCallback<FacebookShareResult>() {

                        @Override
                        public void onResult(FacebookShareResult result) {
                            StatsTracker.trackSuperLikeShare("facebook", "success");
                        }

                        @Override
                        public void onError(Throwable error) {
                            if (error != null) {
                                String errorMsg = error.getMessage();
                                // The cancel case is recognised only by message text. "onCancel by
                                // user" counts as cancel, while "network error", an empty message
                                // or a null error fall through to failed.
                                if (!TextUtils.isEmpty(errorMsg) && errorMsg.contains("onCancel")) {
                                    StatsTracker.trackSuperLikeShare("facebook", "cancel");
                                    return;
                                }
                            }
                            StatsTracker.trackSuperLikeShare("facebook", "failed");
                        }
                    });
                }

                @Override
                public void onError(Throwable error) {

                }
            });
        } else {
            showUninstalledRemind(ResourceUtils.getStringById(R.string.share_app_not_installed));
        }
        // Runs right away, before the async link fetch finishes, so the span covers only the tap
        // handling.
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Checks for the Snapchat package, then gets the links. It sends the cached video with
     * spShareLink attached as the attachment URL.
     */
    public void onShareToSnapchatClicked(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        if (ClickGuard.isDoubleClick()) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }

        // Uses SnapUtils here, while updateGrowthViews uses AppInstallChecker. Both check the same
        // package name.
        if (SnapUtils.isSnapchatInstalled(AppManager.getContext().getPackageManager(), "com.snapchat.android")) {
            fetchSuperLikeLinks(new ResultCallback<ShareLinks>() {

                @Override
                public void onResult(ShareLinks response) {
                    if (null == response) {
                        return;
                    }

                    // Must match the file name and cache directory that updateGrowthViews copies
                    // to. That copy happens only when Snapchat is installed and the goal is not
                    // yet reached.
                    String path = FileUtils.getCacheDir(GetSuperLikesActivity.this).getAbsolutePath()
                            + File.separator + "super_like_share_snapchat_video.mp4";
                    try {
                        SnapVideoFile snapVideoFile = SnapCreative.getMediaFactory(GetSuperLikesActivity.this)
                                .getSnapVideoFromFile(new File(path));
                        SnapContent snapContent = new SnapVideoContent(snapVideoFile);
                        snapContent.setAttachmentUrl(response.getSpShareLink());
                        // Both completion callbacks are empty, so the send outcome is not acted
                        // on.
                        SnapCreative.getApi(GetSuperLikesActivity.this).sendWithCompletionHandler(snapContent, new SnapCreativeKitCompletionCallback() {
                            @Override
                            public void onSendFailed(SnapCreativeKitSendError snapCreativeKitSendError) {

                            }

                            @Override
                            public void onSendSuccess() {

                            }
                        });
                        // Tracked with a null result as soon as the send is handed off, whatever
                        // the later outcome.
                        StatsTracker.trackSuperLikeShare("snapchat", null);
                    } catch (Exception e) {
                        // Any exception from loading the file or sending is printed, and the tap
                        // shows nothing to the user.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Throwable error) {

                }
            });
        } else {
            showUninstalledRemind(ResourceUtils.getStringById(R.string.share_snapchat_not_installed));
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    /**
     * Reloads privileges, saves the user and zeroes the count. It then tracks a gain: isBanana
     * true gives ("0", "banana"), and false with growthRedeemNum 3 gives ("3", "growth"). Errors
     * are ignored.
     */
    public void refreshPrivileges(boolean isBanana) {
        VipPrivilegeRepo.Companion.doRequest(new ResultCallback<List<VipPrivilege>>() {
            @Override
            public void onResult(List<VipPrivilege> response) {
                if (response != null && userInfo != null && null != binding.superLikeCountText) {
                    userInfo.setPrivileges(response);
                    CurrentUserManager.getInstance().saveUser(userInfo);
                    resetGemCount();

                    StatsTracker.trackSuperLikeGain(
                            String.valueOf(isBanana ? 0 : growthRedeemNum),
                            isBanana ? "banana" : "growth");
                }
            }

            @Override
            public void onError(Throwable error) {

            }
        });
    }

    /**
     * Redraws the VIP tags from the current userInfo at once, then refreshes privileges without
     * tracking any gain.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveSubscribedEvent(SubscribedEvent subscribedEvent) {
        updateVipViews();

        // refresh privileges
        VipPrivilegeRepo.Companion.doRequest(new ResultCallback<List<VipPrivilege>>() {
            @Override
            public void onResult(List<VipPrivilege> response) {
                if (response != null && userInfo != null && null != binding.superLikeCountText) {
                    userInfo.setPrivileges(response);
                    CurrentUserManager.getInstance().saveUser(userInfo);
                    resetGemCount();
                }
            }

            @Override
            public void onError(Throwable error) {

            }
        });
    }

    /**
     * Failures are ignored, leaving the previous views in place.
     */
    public void loadSuperLikeCenter(boolean reloadPrivilegesAfterSuccess) {
        ApiEndpointClient.getApiService().getSuperLikeCenter().enqueue(new ApiEndpointClient.MonkeyCallback<ApiResponse<SuperLikeCenter>>() {

            @Override
            public void onResponseSuccess(Call<ApiResponse<SuperLikeCenter>> call, ApiResponse<SuperLikeCenter> superLikeCenterHttpResponse) {
                // Skips the update when the share button view is gone or the response is null.
                if (null != binding.facebookShareButton && null != superLikeCenterHttpResponse) {
                    superLikeCenter = superLikeCenterHttpResponse.getData();
                    updateGrowthViews(superLikeCenter);

                    if (reloadPrivilegesAfterSuccess) {
                        // updateGrowthViews has already set growthRedeemNum synchronously, so the
                        // gain that refreshPrivileges tracks uses the new payload's value.
                        refreshPrivileges(false);
                    }
                }
            }

            @Override
            public void onResponseFail(Call<ApiResponse<SuperLikeCenter>> call, Throwable throwable) {

            }
        });
    }

    @Override
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }

    /**
     * Has three outcomes. A cached value is returned at once, a fetched non-null value is cached
     * and returned, and any null or failed response goes to onError. A null callback is allowed on
     * every path.
     */
    public void fetchSuperLikeLinks(ResultCallback<ShareLinks> callback) {
        if (null == superLikeLinks) {
            ApiEndpointClient.getApiService().getSuperLikeLinks().enqueue(new ApiEndpointClient.MonkeyCallback<ApiResponse<ShareLinks>>() {
                @Override
                public void onResponseSuccess(Call<ApiResponse<ShareLinks>> call, ApiResponse<ShareLinks> shareLinksHttpResponse) {
                    // A null body reports "Null superLikeLinksHttpResponse" and does not touch the
                    // cache.
                    if (null == shareLinksHttpResponse) {
                        if (callback != null) {
                            callback.onError(new Throwable("Null superLikeLinksHttpResponse"));
                        }
                    } else {
                        // Assigned before the null check, so null data leaves the cache empty and
                        // the next tap fetches again.
                        superLikeLinks = shareLinksHttpResponse.getData();
                        if (null == superLikeLinks) {
                            if (callback != null) {
                                callback.onError(new Throwable("Null mSuperLikeLinks"));
                            }
                        } else {
                            if (callback != null) {
                                callback.onResult(superLikeLinks);
                            }
                        }
                    }
                }

                @Override
                public void onResponseFail(Call<ApiResponse<ShareLinks>> call, Throwable throwable) {
                    if (callback != null) {
                        callback.onError(throwable);
                    }
                }
            });
        } else {
            if (callback != null) {
                callback.onResult(superLikeLinks);
            }
        }
    }

    /**
     * Routes through onBackPressed, so the finish and slide-down transition apply here too.
     */
    public void goBack() {
        onBackPressed();
    }

    /**
     * Opens the subscription page with "super_like_page" as its source tag.
     */
    public void toBeMonkeyVIP(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        if (ClickGuard.isDoubleClick()) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }

        ActivityNavigator.openSubscribe(GetSuperLikesActivity.this, "super_like_page");
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * The gem check is strict. 6 or more gems open the confirm dialog, while exactly 5 goes to the
     * currency page with source "super_like_coin" and flag false.
     */
    public void toExchange(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        if (ClickGuard.isDoubleClick()) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }

        // If user has more than 5 gems, show redeem dialog
        if (userInfo.getGems() > 5) {
            showExchangeDialog();
        } else {
            ActivityNavigator.openCurrencyPageWithFlag(GetSuperLikesActivity.this, "super_like_coin", false);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Sends the redeem without a body and does not inspect the response. Failures are ignored.
     */
    public void onClaimClicked(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        if (ClickGuard.isDoubleClick()) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }

        ApiEndpointClient.getApiService().superLikeRedeem().enqueue(new ApiEndpointClient.MonkeyCallback<SuperLikeRedeemResponse>() {
            @Override
            public void onResponseSuccess(Call<SuperLikeRedeemResponse> call, SuperLikeRedeemResponse superLikeRedeemResponse) {
                ToastUtils2.showCenterText(ResourceUtils.getStringById(R.string.superlike_redeem_success));
                // Reloads with the flag set, so privileges refresh and a "growth" gain is tracked
                // with the new redeem count.
                loadSuperLikeCenter(true);
            }

            @Override
            public void onResponseFail(Call<SuperLikeRedeemResponse> call, Throwable throwable) {

            }
        });
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Returns early if there is no payload or the share button view is gone. Otherwise it sets
     * button visibility, rebuilds the reward rows and updates the progress dots and text.
     */
    public void updateGrowthViews(SuperLikeCenter superLikeCenter) {
        if (superLikeCenter == null || binding.facebookShareButton == null) {
            return;
        }

        int currentGrowth = superLikeCenter.getCurrentGrowthCnt();
        int maxGrowth = superLikeCenter.getGrowthPrice();
        growthRedeemNum = superLikeCenter.getGrowthRedeemNum();
        boolean isSnapchatInstalled = AppInstallChecker.isAppInstalled("com.snapchat.android");

        // With growth 3 and price 3, claim replaces both share buttons. With 1 and 3, claim is
        // hidden and exactly one share button shows.
        if (currentGrowth >= maxGrowth) {
            // goal reached: show the claim button
            binding.facebookShareButton.setVisibility(View.GONE);
            binding.snapchatShareButton.setVisibility(View.GONE);
            binding.claimButton.setVisibility(View.VISIBLE);
        } else {
            // goal not reached: show the share buttons
            binding.claimButton.setVisibility(View.GONE);
            // Snapchat takes precedence: Facebook is offered only when Snapchat is absent.
            binding.facebookShareButton.setVisibility(isSnapchatInstalled ? View.GONE : View.VISIBLE);
            binding.snapchatShareButton.setVisibility(isSnapchatInstalled ? View.VISIBLE : View.GONE);
            binding.shareLayout.setVisibility(View.VISIBLE);

            // Copies the video on every redraw in this state, so the Snapchat handler finds the
            // file at its expected path.
            if (isSnapchatInstalled) {
                // copy the share video to the cache directory
                AssetUtils.copyRawToFile(this, 2131820556,
                        "super_like_share_snapchat_video.mp4",
                        FileUtils.getCacheDir(this).getAbsolutePath());
            }
        }

        // Each row passes the drawable, the "[star]" marker and formatted text to
        // StringUtils.spanDrawable with size int(dpToPixel(14) × 1.2). At 28 px for 14 dp that
        // gives int(33.6) = 33.
        CharSequence firstReward = StringUtils.spanDrawable(ResourceUtils.getDrawableById(2131231998), "[star]",
                ResourceUtils.getFormattedString(R.string.superlike_daily_reward, 5), (int) (DimenUtils.dpToPixel(14) * 1.2));
        SpannableString firstRewardSpannable = new SpannableString(firstReward);
        ForegroundColorSpan firstRewardColorSpan = new ForegroundColorSpan(ResourceUtils.getColorById(2131099803));
        // Color and bold cover the last two characters only: for text of length 20 that is indices
        // 18 to 20. The text must be at least 2 characters long, or setSpan throws.
        firstRewardSpannable.setSpan(firstRewardColorSpan, firstReward.length() - 2, firstReward.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        StyleSpan firstRewardBoldSpan = new StyleSpan(Typeface.BOLD);
        firstRewardSpannable.setSpan(firstRewardBoldSpan, firstReward.length() - 2, firstReward.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        binding.firstRewardText.setText(firstRewardSpannable);

        CharSequence secondReward = StringUtils.spanDrawable(ResourceUtils.getDrawableById(2131231998), "[star]",
                ResourceUtils.getFormattedString(R.string.superlike_daily_reward, 5), (int) (DimenUtils.dpToPixel(14) * 1.2));
        SpannableString secondRewardSpannable = new SpannableString(secondReward);
        ForegroundColorSpan secondRewardColorSpan = new ForegroundColorSpan(ResourceUtils.getColorById(2131099803));
        secondRewardSpannable.setSpan(secondRewardColorSpan, secondReward.length() - 2, secondReward.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        StyleSpan secondRewardBoldSpan = new StyleSpan(Typeface.BOLD);
        secondRewardSpannable.setSpan(secondRewardBoldSpan, secondReward.length() - 2, secondReward.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        binding.secondRewardText.setText(secondRewardSpannable);

        // Formats with the growth price and redeem count, for example (3, 2).
        CharSequence thirdReward = StringUtils.spanDrawable(ResourceUtils.getDrawableById(2131231998), "[star]",
                ResourceUtils.getFormattedString(R.string.superlike_growth_reward, maxGrowth, superLikeCenter.getGrowthRedeemNum()), (int) (DimenUtils.dpToPixel(14) * 1.2));
        SpannableString thirdRewardSpannable = new SpannableString(thirdReward);
        ForegroundColorSpan thirdRewardColorSpan = new ForegroundColorSpan(ResourceUtils.getColorById(2131099803));
        thirdRewardSpannable.setSpan(thirdRewardColorSpan, thirdReward.length() - 2, thirdReward.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        StyleSpan thirdRewardBoldSpan = new StyleSpan(Typeface.BOLD);
        thirdRewardSpannable.setSpan(thirdRewardBoldSpan, thirdReward.length() - 2, thirdReward.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        binding.thirdRewardText.setText(thirdRewardSpannable);

        // The share reward row is formatted with 1.
        CharSequence fourthReward = StringUtils.spanDrawable(ResourceUtils.getDrawableById(2131231998), "[star]",
                ResourceUtils.getFormattedString(R.string.superlike_share_reward, 1), (int) (DimenUtils.dpToPixel(14) * 1.2));
        SpannableString fourthRewardSpannable = new SpannableString(fourthReward);
        ForegroundColorSpan fourthRewardColorSpan = new ForegroundColorSpan(ResourceUtils.getColorById(2131099803));
        fourthRewardSpannable.setSpan(fourthRewardColorSpan, fourthReward.length() - 2, fourthReward.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        StyleSpan fourthRewardBoldSpan = new StyleSpan(Typeface.BOLD);
        fourthRewardSpannable.setSpan(fourthRewardBoldSpan, fourthReward.length() - 2, fourthReward.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        binding.fourthRewardText.setText(fourthRewardSpannable);

        // Select the progress dots up to the current growth count
        switch (currentGrowth) {
            // Only three dots exist. Growth 0 selects none, 1 the first, 2 the first two, and any
            // other value, negative or above 2, selects all three.
            case 0:
                binding.progressDot1.setSelected(false);
                binding.progressDot2.setSelected(false);
                binding.progressDot3.setSelected(false);
                break;
            case 1:
                binding.progressDot1.setSelected(true);
                binding.progressDot2.setSelected(false);
                binding.progressDot3.setSelected(false);
                break;
            case 2:
                binding.progressDot1.setSelected(true);
                binding.progressDot2.setSelected(true);
                binding.progressDot3.setSelected(false);
                break;
            default:
                binding.progressDot1.setSelected(true);
                binding.progressDot2.setSelected(true);
                binding.progressDot3.setSelected(true);
                break;
        }
        // Shows the raw numbers even when the dots are capped, for example "5/4".
        binding.growthProgressText.setText(currentGrowth + "/" + maxGrowth);
        // Runs after every redraw, so the count text is 0 once the center loads.
        resetGemCount();
    }

    /**
     * Finishes explicitly after the default handling and replaces the exit animation with a
     * slide-down.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.activity_keep, R.anim.slide_down_out);
    }
}
