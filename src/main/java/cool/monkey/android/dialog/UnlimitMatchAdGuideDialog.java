/*
 * Fragment dialog that offers the user a rewarded ad. onViewCreated highlights the word FREE in
 * the message and logs an AD_ALERT_SHOW event. The close and join buttons each log AD_ALERT_CLICK
 * with the stored match count. Close only notifies the optional listener, while join opens the
 * rewarded ad when an ad id is configured and then dismisses the dialog.
 */
package cool.monkey.android.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import cool.monkey.android.R;
import cool.monkey.android.base.BaseFragmentDialog;
import cool.monkey.android.module.ads.AdConfigManager;
import cool.monkey.android.util.ActivityNavigator;
import cool.monkey.android.util.ResourceUtils;
import cool.monkey.android.util.TextSpans;
import cool.monkey.android.util.ClickGuard;

import analytics.AnalyticsTracker;

import java.util.HashMap;

public class UnlimitMatchAdGuideDialog extends BaseFragmentDialog {
    /**
     * Stays 0 when the no-argument constructor is used, and is sent as the match_times value in
     * both click events.
     */
    private int matchTimes;
    private OnAdGuideCancelListener onAdGuideCancelListener;
    @BindView(R.id.tv_unlimit_match_ad)
    TextView tvUnlimitMatchAd;

    public interface OnAdGuideCancelListener {
        void onCancel();
    }

    public UnlimitMatchAdGuideDialog() {
    }

    public UnlimitMatchAdGuideDialog(int matchTimes) {
        this.matchTimes = matchTimes;
    }

    public void setListener(OnAdGuideCancelListener onAdGuideCancelListener) {
        this.onAdGuideCancelListener = onAdGuideCancelListener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_unlimit_match_ad;
    }

    /**
     * Does not dismiss the dialog; it logs the close action and hands control to the listener, if
     * one is set.
     */
    @OnClick
    public void onCancelClick(View view) {
        // Guards against rapid repeat taps on top of the debounced listener that calls this
        // method.
        if (ClickGuard.isDoubleClick()) {
            return;
        }
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("ad_source", "match_limit");
        hashMap.put("ad_type", "rv");
        hashMap.put("ad_alert_action", "close");
        hashMap.put("match_times", String.valueOf(this.matchTimes));
        AnalyticsTracker.getInstance().logEventWithMap("AD_ALERT_CLICK", hashMap);
        OnAdGuideCancelListener onAdGuideCancelListener = this.onAdGuideCancelListener;
        if (onAdGuideCancelListener != null) {
            onAdGuideCancelListener.onCancel();
        }
    }

    @OnClick
    public void onJoinClick(View view) {
        if (ClickGuard.isDoubleClick()) {
            return;
        }
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("ad_source", "rvc_limit_ad");
        hashMap.put("ad_type", "rv");
        hashMap.put("ad_alert_action", "show_ad");
        hashMap.put("match_times", String.valueOf(this.matchTimes));
        AnalyticsTracker.getInstance().logEventWithMap("AD_ALERT_CLICK", hashMap);
        String limitMatchAdId = AdConfigManager.getInstance().getRvcLimitAdId();
        // With a null or empty ad id, or a dialog that is no longer visible, the dialog closes
        // without opening any ad.
        if (TextUtils.isEmpty(limitMatchAdId) || !isVisible()) {
            dismissInternal();
            return;
        }
        ActivityNavigator.openRewardedAds(getActivity(), limitMatchAdId, "rvc_limit_ad");
        dismissInternal();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Colors the substring FREE within the string resource, using the free_color resource.
        this.tvUnlimitMatchAd.setText(TextSpans.colorSubstring(ResourceUtils.getStringById(R.string.unlimited_matches_free_no_ads), "FREE", ResourceUtils.getColorById(R.color.free_color)));
        // Runs on every view creation, so a recreated view logs the show event again.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("ad_source", "match_limit");
        hashMap.put("ad_type", "rv");
        AnalyticsTracker.getInstance().logEventWithMap("AD_ALERT_SHOW", hashMap);
    }
}
