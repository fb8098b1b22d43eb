/*
 * Shows a timed banner ad in a bound container, choosing a large 300x250 or small 320x50 unit from
 * the ad config. It hides the banner again when the timer expires, when the ad closes, or when
 * loading or display fails. showBanner builds or reuses the ad view, starts auto-refresh and arms
 * hideRunnable on the handler. Every hide path ends in hideBanner, which stops refresh, hides the
 * container, cancels the timer and optionally tells the close listener. The ad listener reports
 * shown, click, close and failure events with the current placement and size labels.
 */
package cool.monkey.android.module.ads;

import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.blankj.utilcode.util.ToastUtils;
import com.lanrario.datawarehouse.util.TimeUtil;

import cool.monkey.android.R;
import cool.monkey.android.data.response.AdMaxConfigResponse;
import cool.monkey.android.util.DimenUtils;

import cool.monkey.android.module.ads.AdConfigManager;
import admanager.AdReporter;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import debug.Logger2;

public class MatchBannerAdView {
    /**
     * Filled by ButterKnife.bind in the constructor; it holds the single ad view.
     */
    @BindView(R.id.ad_content)
    FrameLayout mAdContent;
    private View container;
    private Handler handler;
    private MaxAdView adView;
    private AdMaxConfigResponse.MatchBannerAdBean matchConfig;
    private String placement;
    private String adSizeLabel;
    private MatchBannerAdView.OnAdCloseListener closeListener;
    private Logger logger = LoggerFactory.getLogger("MatchBannerAdView");

    /**
     * Failure and close callbacks use hideIfVisible(true), so the close listener hears about them
     * only when the banner was on screen.
     */
    private MaxAdViewAdListener adListener = new MaxAdViewAdListener() {
        // Time of the latest display, sent with close and click events; it stays 0 until the first
        // display.
        private long displayTime;

        @Override
        public void onAdLoaded(MaxAd ad) {
            logger.debug("onAdLoaded:" + ad + ", waterfall:" + ad.getWaterfall());
        }

        @Override
        public void onAdDisplayed(MaxAd ad) {
            logger.debug("onAdDisplayed:{}" + ad);
            AdReporter.getInstance().trackAdShown(ad, placement, adSizeLabel);
            displayTime = TimeUtil.getCurrentTimeMillis();
        }

        @Override
        public void onAdHidden(MaxAd ad) {
            logger.debug("onAdHidden:{}" + ad);
            hideIfVisible(true);
            AdReporter.getInstance().trackAdAction(ad, placement, adSizeLabel, "close", displayTime);
        }

        @Override
        public void onAdClicked(MaxAd ad) {
            logger.debug("onAdClicked:{}" + ad);
            AdReporter.getInstance().trackAdAction(ad, placement, adSizeLabel, "enter_link", displayTime);
            // A click cancels the pending auto-hide, so the banner stays up after the user taps
            // it.
            if (handler != null && hideRunnable != null) {
                handler.removeCallbacks(hideRunnable);
            }
        }

        @Override
        public void onAdLoadFailed(String adUnitId, MaxError error) {
            logger.debug("onAdLoadFailed:{}, error:{}" + adUnitId);
            hideIfVisible(true);
            AdReporter.getInstance().trackAdFailed(null, placement, adSizeLabel, error);
        }

        @Override
        public void onAdDisplayFailed(MaxAd ad, MaxError error) {
            logger.debug("onAdDisplayFailed:" + error);
            hideIfVisible(true);
            AdReporter.getInstance().trackAdFailed(ad, placement, adSizeLabel, error);
        }

        @Override
        public void onAdExpanded(MaxAd ad) {

        }

        @Override
        public void onAdCollapsed(MaxAd ad) {

        }
    };

    /**
     * Size group of the current ad view; null until the first build, and a change forces a
     * rebuild.
     */
    private Boolean lastBigGroup;

    /**
     * Posted by showBanner as the auto-hide timer.
     */
    private Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            hideIfVisible(true);
        }
    };

    /**
     * The no-argument Handler binds to the constructing thread's looper, so the hide timer runs on
     * that thread.
     */
    public MatchBannerAdView(View root) {
        container = root;
        ButterKnife.bind(this, root);
        handler = new Handler();
    }

    public void hideIfVisible(boolean callBack) {
        // Without callBack the close listener is always notified; with it, only when the banner was showing
        boolean notify = true;
        if (callBack) {
            notify = container != null && container.getVisibility() == View.VISIBLE;
        }
        hideBanner(notify);
    }

    /**
     * Every step checks for null, so this can run before showBanner or several times in a row.
     */
    public void hideBanner(boolean callBack) {
        if (adView != null) {
            adView.setExtraParameter("allow_pause_auto_refresh_immediately", "true");
            adView.stopAutoRefresh();
        }

        if (container != null) {
            container.setVisibility(View.GONE);
        }

        if (handler != null) {
            handler.removeCallbacks(hideRunnable);
        }
        if (callBack && closeListener != null) {
            closeListener.onAdClose();
        }
    }


    public void setCloseListener(OnAdCloseListener listener) {
        closeListener = listener;
    }

    public void showBanner() {
        AdMaxConfigResponse adConfig = AdConfigManager.getInstance().getAdMaxConfig();
        // With no container or config, the banner is hidden and, because hideIfVisible gets false,
        // the close listener is always notified.
        if (container == null || adConfig == null || adConfig.getMatchBannerAd() == null) {
            hideIfVisible(false);
            return;
        }
        matchConfig = adConfig.getMatchBannerAd();
        // A big group gives placement match_state_2_big and label banner_300*250; otherwise
        // match_state_2_small and banner_320*50.
        placement = matchConfig.isBigGroup() ? "match_state_2_big" : "match_state_2_small";
        adSizeLabel = matchConfig.isBigGroup() ? "banner_300*250" : "banner_320*50";
        logger.debug("show:" + matchConfig.getExperimentGroup());
        if (Logger2.isDebug()) ToastUtils.showLong("match banner show");
        // A view is rebuilt only when none exists or the size group changed; otherwise the loaded
        // view is reused and only refresh restarts. The old view's listener is cleared before
        // destroy so its callbacks stop reaching this object.
        if (adView == null || lastBigGroup == null || lastBigGroup != matchConfig.isBigGroup()) {
            if (adView != null) {
                adView.setListener(null);
                adView.destroy();
            }
            if (matchConfig.isBigGroup()) {
                // The big unit uses the MREC format; the small one uses the constructor without a
                // format.
                adView = new MaxAdView(matchConfig.getBigAdId(), MaxAdFormat.MREC, container.getContext());
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(DimenUtils.dpToPixel(300), DimenUtils.dpToPixel(250));
                params.gravity = Gravity.CENTER_HORIZONTAL;
                adView.setLayoutParams(params);
                adView.setPlacement("match_state_2_big");
            } else {
                adView = new MaxAdView(matchConfig.getSmallAdId(), container.getContext());
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(DimenUtils.dpToPixel(320), DimenUtils.dpToPixel(50));
                params.gravity = Gravity.CENTER_HORIZONTAL;
                adView.setLayoutParams(params);
                adView.setPlacement("match_state_2_small");
            }
            // Clearing the container first keeps exactly one ad view inside it.
            mAdContent.removeAllViews();
            mAdContent.addView(adView);
            mAdContent.setVisibility(View.VISIBLE);
            adView.setLocalExtraParameter("google_content_url", "https://www.app.example/product_description_1.txt");
            adView.setExtraParameter("content_url", "https://www.app.example/product_description_1.txt");
            // The listener is attached before loadAd so the load result reaches it.
            adView.setListener(adListener);
            adView.loadAd();
        }

        lastBigGroup = matchConfig.isBigGroup();
        container.setVisibility(View.VISIBLE);
        adView.startAutoRefresh();

        // Removing the old timer first makes repeated calls restart the countdown instead of
        // stacking hides.
        handler.removeCallbacks(hideRunnable);
        // The duration is in seconds: 15 becomes 15000 ms, and the 1000L factor keeps the product
        // a long.
        handler.postDelayed(hideRunnable, matchConfig.getAdShowDuration() * 1000L);
    }

    /**
     * Invoked from hideBanner when its callBack argument is true.
     */
    public interface OnAdCloseListener {
        void onAdClose();
    }
}
