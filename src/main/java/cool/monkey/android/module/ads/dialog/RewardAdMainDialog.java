/*
 * Free-coins reward dialog. The caller sets its state with setRewardParams and setListener before
 * it is shown. On view creation it registers for EventBus, wires clicks, runs refreshUi, picks
 * three random avatars and tracks the show. refreshUi reads progress and timing from
 * AdConfigManager and draws a progress bar that animates when progress grows. It also sets the
 * bottom button to one of three modes: an auto-claim countdown, a disabled cooling state fed by
 * freeCoinsListener, or a plain claim. Close, redeem and claim each dismiss the dialog, track the
 * action and call requestReward. onDestroyView undoes the registration, the timer and the
 * listener.
 */
package cool.monkey.android.module.ads.dialog;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.LogUtils;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import cool.monkey.android.R;
import cool.monkey.android.base.BaseFragmentDialog;
import cool.monkey.android.data.CurrentUser;
import cool.monkey.android.data.response.AdMaxConfigResponse;
import cool.monkey.android.databinding.DialogRewardAdMainBinding;
import cool.monkey.android.event.FreeCoinsCompleteTimeUpEvent;
import cool.monkey.android.helper.AdNoticeManager;
import cool.monkey.android.helper.InterstitialAdHelper;
import cool.monkey.android.module.ads.AdConfigManager;
import cool.monkey.android.util.ClickGuard;
import cool.monkey.android.util.DimenUtils;
import cool.monkey.android.util.DisplayUtil;
import cool.monkey.android.util.RandomUtils;
import cool.monkey.android.util.ResourceUtils;
import cool.monkey.android.util.StringUtils;
import cool.monkey.android.util.ToastUtils2;
import cool.monkey.android.util.ViewUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import analytics.EventTracker;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@NBSInstrumented
public class RewardAdMainDialog extends BaseFragmentDialog {

    /**
     * Avatar pools that initIconLists refills. Each pick is removed, so the three avatars differ.
     */
    private ArrayList<Integer> maleIconIds = new ArrayList<>();
    private List<Integer> femaleIconIds = new ArrayList<>();
    private CurrentUser user;
    private DialogRewardAdMainBinding binding;
    /**
     * Progress animates only when both this flag and animateProgressOnResume are true.
     */
    private boolean animateProgress;
    private boolean animateProgressOnResume;
    private boolean isFirstLoad;
    private RewardListener listener;
    private CountDownTimer countDownTimer;
    /**
     * completeCount from the previous refreshUi call. It starts at 0, so with animation on the
     * first refresh grows the bar from empty.
     */
    private int lastCompleteCount;
    private int completeCount;
    private int totalCount;
    /**
     * A value above 0 means cooling. It is re-read in every refreshUi and also picks the ad_status
     * sent on show.
     */
    private long remainPlayTime;
    private String source;
    /**
     * Gates both the auto-claim countdown and the reporting in requestReward.
     */
    private boolean countdownEnabled;
    private boolean rewardFlag = false;

    /**
     * Reports only when the countdown is enabled. The first argument and rewardFlag are passed
     * through unchanged, and isClaim is true only on the claim path.
     */
    private void requestReward(boolean isClaim) {
        if (!countdownEnabled) {
            return;
        }
        InterstitialAdHelper.getInstance().callShowAdApi(2, rewardFlag, isClaim);
    }

    /**
     * The order matters. If no reward video is ready, a toast appears and the dialog stays open.
     * Otherwise the dialog is dismissed, tracked as auto_enter or claim, reported, and the
     * listener receives the ad id and source.
     */
    private void claimReward(boolean countdownFinish) {
        if (ClickGuard.isDoubleClick()) {
            return;
        }
        if (!AdNoticeManager.getInstance().isRewardVideoReady(AdConfigManager.getInstance().getFreeCoinsRewardAdId())) {
            ToastUtils2.showCenterToast(R.string.no_ads);
            return;
        }
        dismiss();
        if (countdownFinish) {
            trackAlertClick("auto_enter");
        } else {
            trackAlertClick("claim");
        }
        requestReward(true);
        if (listener != null) {
            listener.onClaim(AdConfigManager.getInstance().getFreeCoinsRewardAdId(), source);
        }
    }

    /**
     * refreshUi registers this only in the cooling branch, and onDestroyView removes it. Time text
     * goes straight to the button, and a state change rebuilds the whole UI.
     */
    private AdConfigManager.FreeCoinsListener freeCoinsListener = new AdConfigManager.FreeCoinsListener() {
        @Override
        public void onTimeTextChanged(String text) {
            if (binding != null) {
                binding.amount.setText(text);
            }
        }

        @Override
        public void onStateChanged(boolean isPlaying, boolean isEnabled) {
            refreshUi();
        }

    };

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog.getWindow() != null) {
            // Darkens the area behind the dialog to 90 percent.
            dialog.getWindow().setDimAmount(0.9f);
        }
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this, container);
        View inflate = super.onCreateView(inflater, container, savedInstanceState);
        // The base class inflates the layout, and the binding is attached to that view.
        binding = DialogRewardAdMainBinding.bind(inflate);
        View root = binding.getRoot();
        NBSFragmentSession.fragmentOnCreateViewEnd(this);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (countDownTimer != null) {
            // Cancelling the timer keeps onFinish from calling claimReward after the view is gone.
            countDownTimer.cancel();
            countDownTimer = null;
        }
        AdConfigManager.getInstance().removeFreeCoinsListener(freeCoinsListener);
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentResumeBegin(this);
        super.onResume();
        NBSFragmentSession.fragmentResumeEnd(this);
    }

    @Override
    public void onStart() {
        NBSFragmentSession.fragmentStartBegin(this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The guard prevents a second registration if the view is created again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        binding.icon.setOnClickListener(v -> onCloseClick());
        binding.title.setOnClickListener(v -> onRedeemClick());
        binding.bottomLayout.setOnClickListener(v -> onClaimClick());
        binding.amount.setOnClickListener(v -> onClaimClick());
        // Adds the underline flag while keeping the title's existing paint flags.
        binding.title.setPaintFlags(binding.title.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        // refreshUi runs before tracking so that completeCount, totalCount and remainPlayTime are
        // current for the event. If it returns early, they keep their previous values.
        refreshUi();
        // The pools are refilled before each pick, because setRandomIcons removes entries from
        // them.
        initIconLists();
        setRandomIcons();

        String adStatus = "";
        if (remainPlayTime > 0) {
            adStatus = "cooling";
        } else {
            adStatus = "normal";
        }
        // For example, 2 of 5 is tracked as "2/5".
        String adPopSchedule = completeCount + "/" + totalCount;
        EventTracker.of("AD_ALERT_SHOW").put("ad_source", source)
                .put("ad_type", "rv_freecoins").put("ad_status", adStatus)
                .put("ad_pop_schedule", adPopSchedule).trackAll();
    }

    /**
     * Replaces both pools with fresh 15-entry lists each time, undoing the removals from any
     * earlier pick.
     */
    private void initIconLists() {
        ArrayList<Integer> myIconIds = new ArrayList<>(Arrays.asList(
                R.drawable.app_my_icon_male_1,
                R.drawable.app_my_icon_male_2,
                R.drawable.app_my_icon_male_8,
                R.drawable.app_my_icon_male_9,
                R.drawable.app_my_icon_male_10,
                R.drawable.app_my_icon_male_11,
                R.drawable.app_my_icon_male_12,
                R.drawable.app_my_icon_male_13,
                R.drawable.app_my_icon_male_14,
                R.drawable.app_my_icon_male_15,
                R.drawable.app_my_icon_male_3,
                R.drawable.app_my_icon_male_4,
                R.drawable.app_my_icon_male_5,
                R.drawable.app_my_icon_male_6,
                R.drawable.app_my_icon_male_7));
        maleIconIds = myIconIds;

        List<Integer> femaleIconIds = new ArrayList<>(Arrays.asList(
                R.drawable.app_my_icon_female_1,
                R.drawable.app_my_icon_female_2,
                R.drawable.app_my_icon_female_8,
                R.drawable.app_my_icon_female_9,
                R.drawable.app_my_icon_female_10,
                R.drawable.app_my_icon_female_11,
                R.drawable.app_my_icon_female_12,
                R.drawable.app_my_icon_female_13,
                R.drawable.app_my_icon_female_14,
                R.drawable.app_my_icon_female_15,
                R.drawable.app_my_icon_female_3,
                R.drawable.app_my_icon_female_4,
                R.drawable.app_my_icon_female_5,
                R.drawable.app_my_icon_female_6,
                R.drawable.app_my_icon_female_7));

        this.femaleIconIds = femaleIconIds;
    }

    private void setRandomIcons() {
        if (binding == null || user == null) {
            return;
        }

        // The bound passed drops by one after each removal (14, 13, 12), in step with the
        // shrinking pool. The third pick is not removed.
        int randomInt = RandomUtils.randomUpTo(14);
        try {
            if (user.isMale()) {
                binding.avatarLeft.setImageResource(maleIconIds.get(randomInt));
                maleIconIds.remove(randomInt);

                randomInt = RandomUtils.randomUpTo(13);
                binding.avatarCenter.setImageResource(maleIconIds.get(randomInt));
                maleIconIds.remove(randomInt);

                randomInt = RandomUtils.randomUpTo(12);
                binding.avatarRight.setImageResource(maleIconIds.get(randomInt));
            } else {
                binding.avatarLeft.setImageResource(femaleIconIds.get(randomInt));
                femaleIconIds.remove(randomInt);

                randomInt = RandomUtils.randomUpTo(13);
                binding.avatarCenter.setImageResource(femaleIconIds.get(randomInt));
                femaleIconIds.remove(randomInt);

                randomInt = RandomUtils.randomUpTo(12);
                binding.avatarRight.setImageResource(femaleIconIds.get(randomInt));
            }
        } catch (Exception e) {
        }
    }

    /**
     * Returns without changes if the view, the user or the reward config is missing.
     */
    private void refreshUi() {
        AdMaxConfigResponse.FreeCoinsRewardAd rewardAd = AdConfigManager.getInstance().getFreeCoinsRewardAd();
        if (binding == null || user == null || rewardAd == null) {
            return;
        }

        // Swaps the [points] token for the coins drawable sized at 24 sp inside the formatted
        // score text.
        CharSequence descText = StringUtils.spanDrawable(ResourceUtils.getDrawableById(R.drawable.app_icon_coins_64x48), "[points]", ResourceUtils.getFormattedString(R.string.ads_reward_fre_coins_dialog_remove_ads_points,
                AdConfigManager.getInstance().getFreeCoinsRewardScore()), (int) DimenUtils.spToPixel(24));
        binding.subtitle.setText(descText);

        completeCount = rewardAd.getCompleteCurrentCount();
        totalCount = rewardAd.getCompleteTotalCount();

        // 容器整体宽度
        int wholeWidth = DisplayUtil.getScreenWidth() - DimenUtils.dimenToDp(R.dimen.dimen_20_dp) * 2
                - DimenUtils.dimenToDp(R.dimen.dimen_12_dp) * 2 - DimenUtils.dimenToDp(R.dimen.dimen_23_dp);
        // Multiplies before dividing to keep precision. For example, 2 of 5 over 300 px gives 120
        // px. A totalCount of 0 gives a width of 0.
        int rewardWidth = totalCount > 0 ? completeCount * wholeWidth / totalCount : 0;

        // For example, 2 completed of 5 reads "(2/5)".
        String buttonText = "(" + completeCount + "/" + totalCount + ")";
        binding.button.setText(buttonText);
        // The reward row stays hidden until at least one completion.
        binding.rewardLayout.setVisibility(completeCount == 0 ? View.GONE : View.VISIBLE);

        remainPlayTime = AdConfigManager.getInstance().getFreeCoinsRewardPlayTime();
        LogUtils.e("mRemainPlayTime = " + remainPlayTime);

        // Animates only when both flags are set and the count grew. For example, last 1, now 2,
        // total 5 and a 300 px width grows the bar from 60 to 120 px over 300 ms.
        if (animateProgress && animateProgressOnResume && completeCount > lastCompleteCount) {
            int startWidth = totalCount > 0 ? lastCompleteCount * wholeWidth / totalCount : 0;

            // If integer division yields no wider start, the bar is set directly with no
            // animation.
            if (rewardWidth > startWidth) {
                final int finalStartWidth = startWidth;
                ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
                animator.setDuration(300);
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        // The animation can outlive the view, so updates stop once the binding is
                        // cleared.
                        if (binding == null) {
                            return;
                        }
                        float progress = (float) animation.getAnimatedValue();
                        int width = (int) (finalStartWidth + (rewardWidth - finalStartWidth) * progress);
                        ViewUtils.setWidth(binding.divider, width);
                    }
                });
                animator.start();
            } else {
                ViewUtils.setWidth(binding.divider, rewardWidth);
            }
        } else {
            ViewUtils.setWidth(binding.divider, rewardWidth);
        }

        // Countdown mode takes precedence over the cooling check whenever it is enabled and
        // configured above 0 seconds.
        if (countdownEnabled && AdConfigManager.getInstance().getRvAutoplayCountDown() > 0) {
            binding.bottomLayout.setBackground(ResourceUtils.getDrawableById(R.drawable.app_bg_dialog_bottom_btn));
            binding.amount.setClickable(true);
            binding.bottomLayout.setClickable(true);

            // Repeated refreshUi calls, such as those from the EventBus event, replace the running
            // timer instead of running two.
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            // The configured seconds become milliseconds and the timer ticks once a second. For
            // example, 5 gives 5000 ms.
            countDownTimer = new CountDownTimer(AdConfigManager.getInstance().getRvAutoplayCountDown() * 1000L, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (binding != null) {
                        // Rounds up, so 4300 ms left shows 5 and the label never reads 0 before
                        // onFinish.
                        binding.amount.setText(ResourceUtils.getFormattedString(R.string.ads_free_coins_dialog_btn_claim,
                                (int) Math.ceil(millisUntilFinished / 1000.0)));
                    }
                }

                @Override
                public void onFinish() {
                    // Passing true tracks the action as auto_enter instead of claim.
                    claimReward(true);
                }
            };
            countDownTimer.start();
        } else {
            // Cooling: the button is disabled and greyed, and freeCoinsListener keeps its text
            // updated until a state change re-runs refreshUi.
            if (remainPlayTime > 0) {
                binding.amount.setClickable(false);
                binding.bottomLayout.setClickable(false);
                binding.bottomLayout.setBackground(ResourceUtils.getDrawableById(R.drawable.app_bg_dialog_bottom_btn_unable));
                AdConfigManager.getInstance().addFreeCoinsListener(freeCoinsListener, false);
            } else {
                // Ready: the button is enabled and shows the plain claim text.
                binding.bottomLayout.setBackground(ResourceUtils.getDrawableById(R.drawable.app_bg_dialog_bottom_btn));
                binding.amount.setClickable(true);
                binding.bottomLayout.setClickable(true);
                binding.amount.setText(R.string.ads_free_coins_dialog_btn_claim_plain);
            }
        }

        // Saved so the next refresh can animate from the old width.
        lastCompleteCount = completeCount;
    }

    private void trackAlertClick(String adAlertAction) {
        EventTracker.of("AD_ALERT_CLICK").put("ad_type", "rv_freecoins")
                .put("ad_alert_action", adAlertAction).trackAll();
    }

    /**
     * Rebuilds the UI on the main thread when the free-coins completion time runs out.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void freeCoinsCompleteTimeUp(FreeCoinsCompleteTimeUpEvent event) {
        refreshUi();
    }

    /**
     * Must be called before the view is created, because onViewCreated and refreshUi read these
     * values.
     */
    public void setRewardParams(CurrentUser user,
                                boolean animateProgress, boolean animateProgressOnResume,
                                boolean isFirstLoad, boolean countdownEnabled, final String source, boolean rewardFlag) {
        this.user = user;
        this.animateProgress = animateProgress;
        this.animateProgressOnResume = animateProgressOnResume;
        this.isFirstLoad = isFirstLoad;
        this.source = source;
        this.countdownEnabled = countdownEnabled;
        this.rewardFlag = rewardFlag;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_reward_ad_main;
    }


    /**
     * Closing tracks close and reports with isClaim false. The double-tap guard drops repeat taps.
     */
    public void onCloseClick() {
        if (ClickGuard.isDoubleClick()) {
            return;
        }
        dismiss();
        trackAlertClick("close");
        requestReward(false);
    }

    public void onClaimClick() {
        claimReward(false);
    }

    /**
     * The listener is called before tracking, and the report is sent with isClaim false.
     */
    public void onRedeemClick() {
        if (ClickGuard.isDoubleClick()) {
            return;
        }
        dismiss();
        if (listener != null) {
            listener.onRedeem();
        }
        trackAlertClick("redeem");
        requestReward(false);
    }

    public interface RewardListener {
        void onRedeem();

        void onClaim(String adId, String source);
    }

    public void setListener(RewardListener listener) {
        this.listener = listener;
    }
}
