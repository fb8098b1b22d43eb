/*
 * Shows a banner ad inside a host view for a limited time and then hides it, using the ad config.
 * showBanner reads the match-banner config, chooses the scenario and size labels used for
 * tracking, creates the banner view once and reuses it, loads an ad, shows the host view and
 * schedules hideRunnable to fire after the configured number of seconds. The banner callbacks
 * report show, click, close and failure through SplashAdManager. A click cancels the pending
 * auto-hide, while a close or a failure hides the banner. hideBanner hides the view, cancels the
 * timer and can notify the CloseListener.
 */
package cool.monkey.android.module.ads;

import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.anythink.banner.api.ATBannerListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdRevenueListener;
import com.anythink.core.api.AdError;
import com.blankj.utilcode.util.ToastUtils;
import com.lanrario.datawarehouse.util.TimeUtil;

import config.AppConstants;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import analytics.AnalyticsTracker;
import cool.monkey.android.data.response.AdMaxConfigResponse;
import cool.monkey.android.databinding.LayoutMatchBannerAdBinding;
import cool.monkey.android.util.DimenUtils;

import java.util.HashMap;
import java.util.Map;

public class MatchBannerAd {
    /**
     * Config captured by the latest showBanner call; it supplies the placement id, the experiment
     * group and the show duration.
     */
    private AdMaxConfigResponse.MatchBannerAdBean matchBannerAd;
    private View view;
    private CloseListener listener;
    private LayoutMatchBannerAdBinding binding;
    private ATBannerView bannerView;
    private Handler handler;
    private Logger logger = LoggerFactory.getLogger("MatchBannerAdView");
    /**
     * Tracking labels. showBanner sets them before the listener is attached, so every callback
     * sees the values from the current config.
     */
    private String adScenario;
    private String adSizeName;

    private ATBannerListener bannerListener = new ATBannerListener() {

        // Set in onBannerShow and passed to the click and close tracking. It stays at the long
        // default of 0 if a click arrives before any show.
        private long showTime;

        @Override
        public void onBannerLoaded() {
            logger.debug("onAdLoaded:");
        }

        @Override
        public void onBannerFailed(AdError adError) {
            logger.debug("onAdLoadFailed");
            // A failed load hides the banner and notifies the close listener only if the host view
            // was still visible.
            hideBannerIfVisible(true);

            SplashAdManager.getInstance().trackAdShowFailure(null, adScenario, adSizeName, adError);
        }

        @Override
        public void onBannerClicked(ATAdInfo atAdInfo) {
            logger.debug("onAdClicked:{}" + atAdInfo);
            SplashAdManager.getInstance().trackAdClick(atAdInfo, adScenario, adSizeName, "enter_link", showTime);

            // A click cancels the pending auto-hide, so the banner stays up after the user
            // interacts with it.
            if (handler != null && hideRunnable != null) {
                handler.removeCallbacks(hideRunnable);
            }
        }

        @Override
        public void onBannerShow(ATAdInfo atAdInfo) {
            logger.debug("onAdDisplayed:{}" + atAdInfo);

            SplashAdManager.getInstance().trackAdShow(atAdInfo, adScenario, adSizeName);

            showTime = TimeUtil.getCurrentTimeMillis();
        }

        @Override
        public void onBannerClose(ATAdInfo atAdInfo) {
            logger.debug("onAdHidden:{}" + atAdInfo);
            // Detaching the banner view leaves getParent() null, which makes the next showBanner
            // add it back to the container.
            if (bannerView != null && bannerView.getParent() != null) {
                ((ViewGroup) bannerView.getParent()).removeView(bannerView);
            }
            hideBannerIfVisible(true);

            SplashAdManager.getInstance().trackAdClick(atAdInfo, adScenario, adSizeName, "close", showTime);
        }

        @Override
        public void onBannerAutoRefreshed(ATAdInfo atAdInfo) {

        }

        @Override
        public void onBannerAutoRefreshFail(AdError adError) {

        }
    };

    /**
     * new Handler() binds to the calling thread's Looper, so this must be constructed on a thread
     * that has one, such as the main thread. The view must hold the match-banner layout for bind
     * to succeed.
     */
    public MatchBannerAd(View view) {
        this.view = view;
        handler = new Handler();
        binding = LayoutMatchBannerAdBinding.bind(view);
    }

    // When notifyOnlyIfVisible is set, the close listener is only notified if the banner was showing.
    public void hideBannerIfVisible(boolean notifyOnlyIfVisible) {
        // Worked cases: false always notifies; true with the view VISIBLE notifies; true with the
        // view GONE or null hides it without notifying.
        hideBanner(!notifyOnlyIfVisible || (view != null && view.getVisibility() == View.VISIBLE));
    }

    /**
     * Only the host view is hidden. The banner view stays attached, so a later showBanner can
     * reload it in place.
     */
    public void hideBanner(boolean callback) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
        if (handler != null) {
            handler.removeCallbacks(hideRunnable);
        }

        if (callback && listener != null) {
            listener.onClose();
        }
    }


    /**
     * Posted by showBanner and removed by hideBanner and by a banner click. When it fires, it
     * hides the banner and notifies only if the banner is still showing.
     */
    private Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            hideBannerIfVisible(true);
        }
    };

    public void setListener(CloseListener listener) {
        this.listener = listener;
    }

    public void showBanner() {
        AdMaxConfigResponse adMaxConfig = AdConfigManager.getInstance().getAdMaxConfig();
        if (view == null || adMaxConfig == null || adMaxConfig.getMatchBannerAd() == null) {
            // Passing false here means the close listener is always notified when the config or
            // view is missing, even if nothing was showing.
            hideBannerIfVisible(false);
            return;
        }

        matchBannerAd = adMaxConfig.getMatchBannerAd();
        // Both labels are chosen from the big-group flag and are used only for tracking. The
        // banner below is always created with the small ad id and a 320x50 dp size.
        adScenario = matchBannerAd.isBigGroup() ? "match_state_2_big" : "match_state_2_small";
        adSizeName = matchBannerAd.isBigGroup() ? "banner_300*250" : "banner_320*50";
        logger.debug("show:" + matchBannerAd.getExperimentGroup());
        if (AppConstants.useSandbox) {
            ToastUtils.showLong("match banner show");
        }

        // The banner view is built once for each instance. Later calls skip this block and only
        // reattach and reload.
        if (bannerView == null) {
            ATBannerView.entryAdScenario(matchBannerAd.getSmallAdId(), "match_state_2_small");
            bannerView = new ATBannerView(view.getContext());
            int width = DimenUtils.dpToPixel(320.0F);
            int height = DimenUtils.dpToPixel(50.0F);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            bannerView.setLayoutParams(layoutParams);

            Map<String, Object> localParams = new HashMap<>();
            // The pixel width and height are handed to the ad view as local extras, alongside the
            // layout params.
            localParams.put("key_width", width);
            localParams.put("key_height", height);
            bannerView.setLocalExtra(localParams);

            binding.adContainer.removeAllViews();
            binding.adContainer.addView(bannerView);
            binding.adContainer.setVisibility(View.VISIBLE);
            bannerView.setBannerAdListener(bannerListener);

            bannerView.setAdRevenueListener(new ATAdRevenueListener() {
                @Override
                public void onAdRevenuePaid(ATAdInfo atAdInfo) {
                    AnalyticsTracker.getInstance().logAdImpression(atAdInfo);
                }
            });

            bannerView.setPlacementId(matchBannerAd.getSmallAdId());


        }
        if (bannerView != null) {
            // The banner has no parent after onBannerClose removed it, so it is added back before
            // reloading.
            if (bannerView.getParent() == null) {
                binding.adContainer.removeAllViews();
                binding.adContainer.addView(bannerView);
                binding.adContainer.setVisibility(View.VISIBLE);
            }
            // A fresh ad is requested on every showBanner call.
            bannerView.loadAd();
        }
        view.setVisibility(View.VISIBLE);

        // Removing first means repeated calls restart the timer instead of stacking hides. For
        // example, a duration of 5 posts the hide at 5000 ms.
        handler.removeCallbacks(hideRunnable);
        handler.postDelayed(hideRunnable, matchBannerAd.getAdShowDuration() * 1000L);
    }


    public interface CloseListener {
        void onClose();
    }
}
