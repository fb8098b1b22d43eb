/*
 * Shows a dialog that offers a reward video, entry to vcp, or closing, and closes on its own five
 * seconds after its view is created. One shared parameter map collects the ad source and type when
 * the dialog is shown. Each later click or timeout adds its own action to that map before the
 * click event is tracked. Most paths end in dismiss(). Clicks reach the host only through the
 * presenter, which must be set with setPresenter before the dialog is shown. onDestroy clears the
 * presenter's showing flag and cancels the pending auto-close.
 */
package cool.monkey.android.mvp.video.view;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import cool.monkey.android.R;
import cool.monkey.android.base.BaseFragmentDialog;
import cool.monkey.android.databinding.IronsourceLayoutBinding;
import cool.monkey.android.helper.AdNoticeManager;
import cool.monkey.android.helper.CurrentUserManager;
import cool.monkey.android.module.ads.AdConfigManager;
import cool.monkey.android.mvp.video.presenter.VideoPresenter;
import cool.monkey.android.util.ClickGuard;
import cool.monkey.android.util.ToastUtils2;
import cool.monkey.android.util.ResourceUtils;
import cool.monkey.android.util.SharedPrefs;
import cool.monkey.android.util.StringUtils;
import cool.monkey.android.util.ThreadUtils;
import cool.monkey.android.util.TimeUtils;
import cool.monkey.android.stats.StatsUtil;
import cool.monkey.android.util.DimenUtils;

import java.util.Date;
import java.util.HashMap;

@NBSInstrumented
public class IronSourceGuideView extends BaseFragmentDialog {

    private VideoPresenter presenter;
    private IronsourceLayoutBinding binding;
    /**
     * The preference key joins today's formatted date and the current user id with an underscore,
     * so the stored int is read per user per day.
     */
    private int alertId = SharedPrefs.getInstance().getInt(TimeUtils.formatDate(new Date().getTime()) +"_"+ CurrentUserManager.getInstance().getUserId());

    // Closes the dialog on its own a few seconds after it is shown.
    private final Runnable autoCloseTask = this::onAutoClose;
    /**
     * One map serves the show event and every click event, so click events also carry ad_source
     * and ad_type; ad_alert_action is overwritten by whichever action fires.
     */
    private HashMap<String, String> params = new HashMap<>();

    /**
     * Without a presenter the show-ad and enter-vcp clicks still track and dismiss but reach
     * nothing else.
     */
    public void setPresenter(VideoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ironsource_layout;
    }

    /**
     * Tracks the action, hands off to the presenter with the "ad_banner" source, then dismisses;
     * the enter/exit instrumentation calls bracket the whole handler.
     */
    private void onEnterVcpClicked(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        params.put("ad_alert_action", "enter_vcp");
        StatsUtil.trackEvent("AD_ALERT_CLICK", params);
        if (presenter != null) {
            presenter.onEnterVcp("ad_banner");
        }
        dismiss();
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Runs from the main-thread handler rather than a click, so it has no instrumentation bracket.
     */
    private void onAutoClose() {
        params.put("ad_alert_action", "auto_close");
        StatsUtil.trackEvent("AD_ALERT_CLICK", params);
        dismiss();
    }

    /**
     * Reports the alert as no longer showing however the dialog was closed, and removes the queued
     * auto-close so it cannot run dismiss() after destruction.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.setAlertShowing(false);
        }
        presenter = null;
        ThreadUtils.getMainHandler().removeCallbacks(autoCloseTask);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding = IronsourceLayoutBinding.bind(view);
        initViews();
        if (this.autoCloseTask != null) {
            // Delay is 5 * 1000 = 5000 ms on the main handler.
            ThreadUtils.getMainHandler().postDelayed(autoCloseTask, 5 * 1000);
        }
        params.put("ad_source", "rvc_ad");
        params.put("ad_type", "rv");
        StatsUtil.trackEvent("AD_ALERT_SHOW",  params);
    }

    private void initViews() {
        binding.subtitleText.setOnClickListener(this::onCloseClicked);
        binding.titleText.setOnClickListener(this::onShowAdClicked);
        binding.layoutSecond.setOnClickListener(this::onEnterVcpClicked);

        // Passes a drawable, the "[gem]" marker and the guide string, sized as 1.2 times 16dp in
        // pixels; at a density of 2, 16dp is 32 px and 1.2 * 32 = 38.4, cast to 38.
        CharSequence formatDiamond = StringUtils.spanDrawable(
                ResourceUtils.getDrawableById(2131231825),
                "[gem]",
                ResourceUtils.getStringById(R.string.ironsource_guide_gems),
                (int) (1.2 * DimenUtils.dpToPixel(16)));

        binding.textFirst.setText(formatDiamond);
    }

    private void onCloseClicked(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        params.put("ad_alert_action", "close");
        StatsUtil.trackEvent("AD_ALERT_CLICK", params);
        dismiss();
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * A double click or an ad that is not ready returns early, leaves the dialog open and tracks
     * nothing; each early return still calls the exit hook to match the enter call.
     */
    private void onShowAdClicked(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        if (ClickGuard.isDoubleClick()) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        // Readiness is checked against the ad id from the ad config, and a toast is shown instead
        // of the ad.
        if (!AdNoticeManager.getInstance().isRewardVideoReady(AdConfigManager.getInstance().getRvcLimitAdId())) {
            ToastUtils2.showCenterToast(R.string.ad_not_ready);
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        params.put("ad_alert_action", "show_ad");
        StatsUtil.trackEvent("AD_ALERT_CLICK", params);
        if (presenter != null) {
            presenter.showRewardAd();
        }
        dismiss();
        NBSActionInstrumentation.onClickEventExit();
    }
}
