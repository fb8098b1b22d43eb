/*
 * Adapts one ad view object to the EffectsPanel methods, choosing behaviour by checking with
 * instanceof whether it is an AdvancedAdView, TemplateBannerView, RewardAdView or SplashAdView,
 * and forwarding that view's show, close, click and deeplink events to a single AdEventListener.
 * When a view reports an offer through onOffer, showOfferWithCallback looks up or builds an
 * AdClickController for the offer's unit id, fills AdShowParams with the on-screen size and
 * position of the content view, and shows it. Close events call releaseLoaders, which releases the
 * template loader and every cached controller; after that, showOfferWithCallback returns at once
 * because loader is null. The listener must be set with setAdListener before events arrive, or
 * they are dropped.
 */
package com.anythink.expressad.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.basead.click.AdClickController;
import com.anythink.basead.model.AdShowExtra;
import com.anythink.basead.model.AdShowParams;
import com.anythink.basead.model.ApiClient2;
import com.anythink.basead.ads.base.AdContent;
import com.anythink.basead.ads.base.EffectsPanel;
import com.anythink.basead.listener.AdEventListener;
import com.anythink.basead.listener.AppsFlyerHelper;
import com.anythink.basead.listener.VideoAdCallback;
import com.anythink.core.api.IOfferClickHandler;
import com.anythink.core.common.util.CrossUser;
import com.anythink.core.common.util.BitUtils;
import com.anythink.core.common.entity.AdSpec;
import com.anythink.core.common.entity.DeviceInfo;
import com.anythink.core.common.entity.OfferInfo;
import com.anythink.core.common.thread.pool.TextFieldDefaults;
import com.anythink.expressad.advanced.view.AdvancedAdView;
import com.anythink.expressad.foundation.entity.CampaignUnit;
import com.anythink.expressad.out.BannerAdListener;
import com.anythink.expressad.out.ShowListener;
import com.anythink.expressad.out.SplashListener;
import com.anythink.expressad.out.TemplateBannerView;
import com.anythink.expressad.reward.ad.RewardAdView;
import com.anythink.expressad.reward.player.ATRewardVideoActivity;
import com.anythink.expressad.splash.view.SplashAdView;
import com.anythink.expressad.videocommon.listener.BaseVideoListener;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Each EffectsPanel method acts only when adView has the matching type; otherwise it does nothing,
 * or returns 0, null or false.
 */
public class ExpressAdAdapter extends EffectsPanel {
    final String tag = ExpressAdAdapter.class.getSimpleName();
    /**
     * The single wrapped view; banner release in release2 sets it to null, and every later
     * instanceof check then fails.
     */
    AdContent adView;
    /**
     * Also used in the reward click callback to get the CrossUser instance that sends the
     * broadcast.
     */
    Context context;
    /**
     * Passed to the loader, to every AdShowParams and to RewardAdView.show; its offerInfo decides
     * reward and broadcast behaviour.
     */
    DeviceInfo offer;

    /**
     * Read into a local before each use, so a concurrent release2 that nulls it cannot cause a
     * null dereference between the check and the call.
     */
    public AdEventListener adListener;
    /**
     * Template controller that ClickControllerFactory copies per unit; null once releaseLoaders
     * has run, which disables further offer shows.
     */
    protected AdClickController loader;
    /**
     * Controllers keyed by unit id, created lazily on the first offer so that repeated offers for
     * one unit reuse one controller.
     */
    protected ConcurrentHashMap<String, AdClickController> adCache;
    /**
     * Cleared by the reward listeners' onShow and onShowFail, so a showSplash after a reward show
     * reads null and treats the splash as not rewardable.
     */
    AdSpec adConfig;
    public ExpressAdAdapter(Context context, DeviceInfo offer, AdSpec config, AdContent adView) {
        this.adView = adView;
        this.context = context;
        this.offer = offer;
        this.adConfig = config;
        // The last constructor argument is null; this controller is only a template passed to
        // ClickControllerFactory in showOfferWithCallback.
        this.loader = new AdClickController(context, offer, config, null);
        this.loader.setListener(new AdClickController.Listener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onClick() {
                AdEventListener listener = adListener;
                if (listener != null) {
                    // Same arguments as the per-show click listener, so a click is reported the
                    // same way whichever controller handles it.
                    listener.onAdClick(new AppsFlyerHelper().build(1, 13));
                }
            }

            @Override
            public void onDeeplink(boolean isSuccess) {
                AdEventListener listener = adListener;
                if (listener != null) {
                    listener.onDeeplinkCallback(isSuccess);
                }
            }

            @Override
            public boolean onIntercept(String unitId, IOfferClickHandler clickInterceptor) {
                // Always returns false, for every unit id and handler.
                return false;
            }
        });
    }

    /**
     * Same as showOfferWithCallback with no click callback; synchronized on this, like the method
     * it delegates to.
     */
    protected final synchronized void showOffer(final CampaignUnit campaignUnitId, String userId) {
        showOfferWithCallback(campaignUnitId, userId, null);
    }

    @Override
    public void setShowListener() {
        // The listener is installed only for AdvancedAdView; for other view types this call does
        // nothing.
        if (adView instanceof AdvancedAdView) {
            ((AdvancedAdView) adView).setShowListener(new ShowListener() {
                @Override
                public void onPrepared() {

                }

                @Override
                public void onShow() {
                    AdEventListener listener = adListener;
                    if (listener != null) {
                        // A fresh AppsFlyerHelper with default fields, unlike the reward show
                        // path, which sets its type.
                        listener.onAdShow(new AppsFlyerHelper());
                    }
                }

                @Override
                public void onClick() {

                }

                @Override
                public void onClose() {
                    // Unlike the banner, splash and reward close handlers, this one does not call
                    // releaseLoaders, so the cached controllers stay alive after an advanced-view
                    // close.
                    AdEventListener listener = adListener;
                    if (listener != null) {
                        listener.onAdClosed();
                    }
                }

                @Override
                public void onResume() {

                }

                @Override
                public void onPause() {

                }

                @Override
                public void onFail(String reason) {

                }

                @Override
                public void onOffer(CampaignUnit campaignUnit) {
                    // Runs showOffer directly on the thread that delivered onOffer; the banner,
                    // reward and splash handlers instead hand it to TextFieldDefaults' execute.
                    showOffer(campaignUnit, "");
                }
            });
        }
    }

    @Override
    public int getAdState() {
        if (adView instanceof AdvancedAdView) {
            return ((AdvancedAdView) adView).getState();
        }
        // 0 is the state reported when the view is not an AdvancedAdView, including after it has
        // been released.
        return 0;
    }

    @Override
    public View getAdView() {
        if (adView instanceof AdvancedAdView) {
            // The same content view that showOfferWithCallback measures for the click parameters.
            return ((AdvancedAdView) adView).getContentView();
        }
        return null;
    }

    @Override
    public void setVolume(int volume) {
        if (adView instanceof AdvancedAdView) {
            ((AdvancedAdView) adView).setVolume(volume);
        }
    }

    @Override
    public void setMuteState(int state) {
        if (adView instanceof AdvancedAdView) {
            ((AdvancedAdView) adView).setMuteState(state);
        }
    }

    @Override
    public void pauseAd() {
        // Pause and resume both pass 3 to the view.
        if (adView instanceof AdvancedAdView) {
            ((AdvancedAdView) adView).pause(3);
        }
    }

    @Override
    public void resumeAd() {
        if (adView instanceof AdvancedAdView) {
            ((AdvancedAdView) adView).resume(3);
        }
    }

    @Override
    public void setAdLayout(int layout) {
        if (adView instanceof AdvancedAdView) {
            ((AdvancedAdView) adView).setAdLayout(layout);
        }
    }

    @Override
    public void setViewSize(int width, int height) {
        if (adView instanceof AdvancedAdView) {
            ((AdvancedAdView) adView).setViewSize(width, height);
        }
    }

    @Override
    public View getBannerView() {
        if (null != adView && adView instanceof TemplateBannerView) {
            // The banner view is itself the View returned; no separate content view is involved.
            return (TemplateBannerView) adView;
        }
        return null;
    }

    @Override
    public void setAdListener(AdEventListener listener) {
        // A null listener here makes every event handler skip its forwarding.
        this.adListener = listener;
    }

    @Override
    public void setBannerListener() {
        // The instanceof check already fails for null, so the null test adds no case.
        if (null != adView && adView instanceof TemplateBannerView) {
            ((TemplateBannerView) adView)
                    .setBannerAdListener(
                            new BannerAdListener() {
                                @Override
                                public void onPrepared() {

                                }

                                @Override
                                public void onShow() {
                                    AdEventListener listener = adListener;
                                    if (listener != null) {
                                        listener.onAdShow(new AppsFlyerHelper());
                                    }
                                }

                                @Override
                                public void onClick() {

                                }

                                @Override
                                public void onPause() {

                                }

                                @Override
                                public void onResume() {

                                }

                                @Override
                                public void onClose() {
                                    AdEventListener listener = adListener;
                                    if (listener != null) {
                                        listener.onAdClosed();
                                    }
                                    // Releasing on close means any later onOffer from this banner
                                    // finds loader null and shows nothing.
                                    releaseLoaders();
                                }

                                @Override
                                public void onFail(String message) {

                                }

                                @Override
                                public void onOffer(final CampaignUnit unit) {
                                    // The click show is handed to TextFieldDefaults' execute
                                    // instead of running in the view's callback, so showOffer's
                                    // synchronized lock is not taken from inside that callback.
                                    TextFieldDefaults.getInstance().execute(new Runnable() {
                                        @Override
                                        public void run() {
                                            showOffer(unit, "");
                                        }
                                    });
                                }
                            });
        }
    }

    @Override
    public boolean isReady() {
        // False once release2 has cleared a banner's adView, or when the view itself reports not
        // ready.
        return adView != null && adView.isReady();
    }

    @Override
    public void release2() {
        // Only the banner branch also nulls adView; splash and advanced views are destroyed but
        // keep the reference.
        if (adView instanceof TemplateBannerView) {
            ((TemplateBannerView) adView).release();
            adView = null;
        }
        if (adView != null && adView instanceof SplashAdView) {
            ((SplashAdView) adView).destroy();
        }
        if (adView != null && adView instanceof AdvancedAdView) {
            ((AdvancedAdView) adView).destroy();
        }
        // Clearing the listener stops events that arrive after release from reaching the caller;
        // loader and adCache are not released here.
        adListener = null;
    }

    /**
     * Synchronized with showOffer and releaseLoaders, so the cache cannot be emptied while a
     * controller is being built or shown; any exception inside is caught and printed.
     */
    protected final synchronized void showOfferWithCallback(
            final CampaignUnit unit, String userId, final Runnable callback) {
        try {
            // After releaseLoaders there is no template to copy, so the offer is not shown.
            if (this.loader == null) {
                return;
            }

            if (this.adCache == null) {
                // Initial capacity 2.
                this.adCache = new ConcurrentHashMap<>(2);
            }
            AdClickController controller = this.adCache.get(unit.getUnitId());
            if (controller == null) {
                // A new controller is built from the template loader and the offer unit, then
                // cached under the same unit id so the next offer for it skips the factory.
                controller = ClickControllerFactory.create(this.loader, unit);
                this.adCache.put(unit.getUnitId(), controller);
            }
            if (controller != null) {
                // Size, position and scale stay at AdShowParams defaults unless the content view
                // is available below.
                AdShowParams params = new AdShowParams(this.offer, userId);
                View contentView = null;
                // Only advanced views supply geometry; banner, reward and splash offers are shown
                // without size or position.
                if (adView instanceof AdvancedAdView) {
                    contentView = ((AdvancedAdView) adView).getContentView();
                }
                if (contentView != null) {
                    // Sizes come from the current layout, so a view not yet laid out gives 0 by 0.
                    params.height = contentView.getHeight();
                    params.width = contentView.getWidth();
                    try {
                        int[] location = new int[2];
                        // getLocationOnScreen fills [x, y]; if it throws, the catch leaves x and y
                        // at their defaults while width and height are already set.
                        contentView.getLocationOnScreen(location);
                        params.x = location[0];
                        params.y = location[1];
                    } catch (Throwable e) {
                    }
                    // Set only together with geometry, so it stays at its default when no content
                    // view exists.
                    params.scale = 100;
                }

                params.extra = new AdShowExtra();
                // The listener is replaced on every show, so a cached controller always reports to
                // this call's callback instead of an earlier one's.
                controller.setListener(new AdClickController.Listener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onClick() {
                        AdEventListener listener = adListener;
                        if (listener != null) {
                            listener.onAdClick(new AppsFlyerHelper().build(1, 13));
                        }
                        // The callback runs after the click is reported, which lets reward and
                        // splash callers act only once a click has actually happened.
                        if (callback != null) {
                            callback.run();
                        }

                    }

                    @Override
                    public void onDeeplink(boolean isSuccess) {
                        AdEventListener listener = adListener;
                        if (listener != null) {
                            listener.onDeeplinkCallback(isSuccess);
                        }
                    }

                    @Override
                    public boolean onIntercept(String unitId, IOfferClickHandler clickInterceptor) {
                        return false;
                    }
                });
                // Shown with whichever listener was just set; the caching above means this may be
                // the second use of the same controller.
                controller.show(params);
            }
        } catch (Throwable throwable) {
            // Failures are only printed; the caller receives no error and no close event.
            throwable.printStackTrace();
        }
    }

    /**
     * Synchronized with showOfferWithCallback so a show in progress finishes before its controller
     * is released.
     */
    protected final synchronized void releaseLoaders() {
        if (this.loader != null) {
            this.loader.release();
            // Nulling the template makes any later showOfferWithCallback return early, even for
            // units already cached.
            this.loader = null;
        }
        if (this.adCache != null && this.adCache.size() > 0) {
            // Iterates and removes in place; ConcurrentHashMap holds no null values, so the null
            // test never skips an entry and the map ends empty.
            Iterator<Map.Entry<String, AdClickController>> it = this.adCache.entrySet().iterator();
            while (it.hasNext()) {
                AdClickController li = it.next().getValue();
                if (li != null) {
                    li.release();
                    it.remove();
                }
            }
        }
    }

    @Override
    public final boolean showRewardVideo(final Activity context, Map<String, Object> settings, final String rewardUnitGroupInfo, final String userId) {
        {
            // One-element arrays let the anonymous listener change these flags; they are new for
            // each call, so each show reports play start and end at most once.
            final boolean handled[] = new boolean[]{false};
            final boolean playEnded[] = new boolean[]{false};

            // The reward listener is installed before show is called, so events raised while
            // showing are not missed.
            if (adView instanceof RewardAdView) {
                ((RewardAdView) adView).setRewardListener(new BaseVideoListener(settings, rewardUnitGroupInfo) {
                    // True only between onShowFail and a later onShow; onClose reads it to decide
                    // whether an incomplete view is still rewarded.
                    boolean showFailed;

                    @Override
                    public void onVideoLoaded() {

                    }

                    @Override
                    public void onVideoLoadFailed() {

                    }

                    @Override
                    public void onPlayStart(String ruid) {

                    }

                    @Override
                    public void onShow() {
                        // A successful show clears any earlier failure, so onClose follows the
                        // completion rule instead of the failed-show rule.
                        showFailed = false;
                        AdEventListener listener = adListener;
                        if (listener != null) {
                            AppsFlyerHelper helper = new AppsFlyerHelper();
                            // This path sets type 9 on the helper; playRewardVideo's show event
                            // uses a default helper.
                            helper.type = 9;
                            listener.onAdShow(helper);
                        }
                        if (adListener != null && adListener instanceof VideoAdCallback) {
                            // onShow may fire more than once, but onVideoAdPlayStart is reported
                            // only on the first.
                            if (!handled[0]) {
                                handled[0] = true;
                                ((VideoAdCallback) adListener).onVideoAdPlayStart();
                            }
                        }
                        // Clears the shared config, which showSplash reads to decide whether a
                        // splash is rewardable.
                        adConfig = null;
                    }

                    @Override
                    public void onShowFail(String errorMsg) {
                        showFailed = true;
                        AdEventListener listener = adListener;
                        if (listener != null) {
                            // Error code "40002" is used by every show-failure path in this class.
                            listener.onShowFailed(ApiClient2.error("40002", errorMsg));
                        }
                        adConfig = null;
                    }

                    @Override
                    public void onPlayEnd() {
                        AdEventListener listener = adListener;
                        if (listener != null && listener instanceof VideoAdCallback) {
                            // Same once-only guard as for play start, but with its own flag.
                            if (!playEnded[0]) {
                                playEnded[0] = true;
                                ((VideoAdCallback) listener).onVideoAdPlayEnd();
                            }
                        }
                    }

                    @Override
                    public void onPlayPause() {

                    }

                    @Override
                    public void onPlayResume() {

                    }

                    @Override
                    public void onClose(boolean isCompleteView, String prefix, float viewPercentage) {
                        // The base listener's close handling runs first, before any reward or
                        // close event reaches the caller.
                        super.onClose(isCompleteView, prefix, viewPercentage);
                        AdEventListener listener = adListener;
                        if (listener != null && listener instanceof VideoAdCallback) {
                            // A complete view is always rewarded; an incomplete one is rewarded
                            // only after a failed show, as the existing note describes.
                            if (isCompleteView) {
                                ((VideoAdCallback) listener).onRewarded();
                            } else if (showFailed) {
                                // after a failed show, reward only when the offer's callback type is 1
                                OfferInfo offerInfo = offer.offerInfo;
                                // This reads offer.offerInfo without checking offer for null,
                                // unlike the reward click callback in playRewardVideo.
                                if (offerInfo != null && offerInfo.getCallbackType() == 1) {
                                    ((VideoAdCallback) adListener).onRewarded();
                                }
                            }
                        }

                        listener = adListener;
                        if (listener != null) {
                            listener.onAdClosed();
                        }
                        // Runs after the close is reported, so the caller sees onAdClosed before
                        // the controllers are released.
                        releaseLoaders();
                    }

                    @Override
                    public void onOffer(final CampaignUnit unit) {
                        TextFieldDefaults.getInstance().execute(new Runnable() {
                            @Override
                            public void run() {
                                // Uses the userId given to showRewardVideo, so it reaches
                                // AdShowParams for any click.
                                showOffer(unit, userId);
                            }
                        });
                    }
                });
                ((RewardAdView) adView).show(context, "", "", "", offer);
                // True means the listener was installed and show was called; it does not mean the
                // video played.
                return true;
            }
            // False when adView is not a RewardAdView, including after release2 nulled a banner.
            return false;
        }
    }

    /**
     * Like showRewardVideo, but it does not report play start or rewards, and a click sends a
     * broadcast to the reward video activity.
     */
    @Override
    public final boolean playRewardVideo(final Activity context, Map<String, Object> settings, String rewardUnitGroupInfo, final String userId) {
        {
            if (adView instanceof RewardAdView) {
                // Guards onVideoAdPlayEnd so it is reported once per call.
                final boolean handled[] = new boolean[]{false};
                ((RewardAdView) adView).setRewardListener(new BaseVideoListener(settings, rewardUnitGroupInfo) {

                    @Override
                    public void onVideoLoaded() {

                    }

                    @Override
                    public void onVideoLoadFailed() {

                    }

                    @Override
                    public void onPlayStart(String ruid) {

                    }

                    @Override
                    public void onShow() {
                        AdEventListener listener = adListener;
                        if (listener != null) {
                            listener.onAdShow(new AppsFlyerHelper());
                        }
                        // Clears the shared config, as in showRewardVideo.
                        adConfig = null;
                    }

                    @Override
                    public void onShowFail(String errorMsg) {
                        AdEventListener listener = adListener;
                        if (listener != null) {
                            listener.onShowFailed(ApiClient2.error("40002", errorMsg));
                        }
                        adConfig = null;
                    }

                    @Override
                    public void onPlayEnd() {
                        AdEventListener listener = adListener;
                        if (listener != null && listener instanceof VideoAdCallback) {
                            if (!handled[0]) {
                                handled[0] = true;
                                ((VideoAdCallback) listener).onVideoAdPlayEnd();
                            }
                        }
                    }

                    @Override
                    public void onPlayPause() {

                    }

                    @Override
                    public void onPlayResume() {

                    }

                    @Override
                    public void onClose(boolean isCompleteView, String prefix, float viewPercentage) {
                        super.onClose(isCompleteView, prefix, viewPercentage);
                        AdEventListener listener = adListener;
                        if (listener != null) {
                            listener.onAdClosed();
                        }
                        // No reward is reported on close in this path, only the close event.
                        releaseLoaders();
                    }

                    @Override
                    public void onOffer(final CampaignUnit unit) {
                        TextFieldDefaults.getInstance().execute(new Runnable() {
                            @Override
                            public void run() {
                                // The click callback runs only after the controller reports a
                                // click, from showOfferWithCallback's onClick.
                                showOfferWithCallback(unit, userId, new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            if (offer != null) {
                                                OfferInfo offerInfo = offer.offerInfo;
                                                // The broadcast is sent only when the offer says it
                                                // is a reward video; otherwise the click has no
                                                // further effect here.
                                                if (offerInfo != null && offerInfo.isRewardVideo()) {
                                                    Intent intent = new Intent();
                                                    intent.setAction(ATRewardVideoActivity.BROADCAST_ACTION);
                                                    if (ExpressAdAdapter.this.offer != null) {
                                                        // offer is assigned only in the constructor, so once
                                                        // the check above passed this suffixed action always
                                                        // replaces the plain one; the receiver must listen
                                                        // for the action ending in offerId.
                                                        intent.setAction(ATRewardVideoActivity.BROADCAST_ACTION + offer.offerId);
                                                    }
                                                    // Any exception while building or sending the
                                                    // broadcast is swallowed, so the click is still
                                                    // reported without it.
                                                    CrossUser.getInstance(ExpressAdAdapter.this.context).send(intent);
                                                }
                                            }
                                        } catch (Exception e) {
                                        }
                                    }
                                });
                            }
                        });

                    }
                });
                ((RewardAdView) adView).show(context, "", "", "", offer);
                return true;
            }
            // False for any view other than RewardAdView.
            return false;
        }
    }

    /**
     * Returns true once the splash listener is set and the view is shown in parent; otherwise
     * false with nothing installed.
     */
    @Override
    public final boolean showSplash(final ViewGroup parent, final Map<String, Object> extra) {

        if (adView instanceof SplashAdView) {

            // Set by onClose so a later detach of parent does not report a second close.
            final boolean closed[] = new boolean[]{false};
            // Held in an array because onClose must remove this listener but is created before it
            // is assigned.
            final View.OnAttachStateChangeListener detachListener[] =
                    new View.OnAttachStateChangeListener[1];

            // Decided once, from adConfig at the time of the call; a reward show that already
            // cleared adConfig makes this false.
            final boolean rewardable[] = new boolean[]{false};
            {

                AdSpec config = adConfig;
                if (config != null && config.getOfferInfo() != null) {
                    rewardable[0] = config.getOfferInfo().isRewardVideo();
                }
            }

            ((SplashAdView) adView).setAdListener(
                    new SplashListener() {
                        @Override
                        public void onTick() {
                        }

                        @Override
                        public void onSkip() {
                        }

                        @Override
                        public void onReady() {
                        }

                        @Override
                        public void onOffer(final CampaignUnit unit) {
                            TextFieldDefaults.getInstance().execute(new Runnable() {
                                @Override
                                public void run() {
                                    // For a rewardable splash, the offer is shown with a callback
                                    // that runs showAd on the splash after a click; otherwise it
                                    // is a plain offer show.
                                    if (rewardable[0]) {
                                        showOfferWithCallback(unit, "", new Runnable() {
                                            @Override
                                            public void run() {
                                                // The showAd call is passed to BitUtils' post
                                                // instead of running in the click callback.
                                                BitUtils.getInstance().post(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        ((SplashAdView) adView).showAd();
                                                    }
                                                });
                                            }
                                        });
                                    } else {
                                        showOffer(unit, "");
                                    }
                                }
                            });
                        }

                        @Override
                        public void onShow() {
                            AdEventListener listener = adListener;
                            if (listener != null) {
                                listener.onAdShow(new AppsFlyerHelper());
                            }
                        }

                        @Override
                        public void onFail(String message) {
                            AdEventListener listener = adListener;
                            if (listener != null) {
                                // Same "40002" error code as the reward show-failure paths.
                                listener.onShowFailed(ApiClient2.error("40002", message));
                            }
                        }

                        @Override
                        public void onClose(int ways) {
                            closed[0] = true;
                            // The detach listener was assigned and added before show was called,
                            // so it is present when onClose removes it.
                            parent.removeOnAttachStateChangeListener(detachListener[0]);
                            // Stores the close way the view reports in the caller's extra map
                            // under "close_scene".
                            extra.put("close_scene", ways);
                            AdEventListener listener = adListener;
                            if (listener != null) {
                                listener.onAdClosed();
                            }
                            // After release, later offers from this splash show nothing, because
                            // loader is null.
                            releaseLoaders();
                        }
                    });

            // Covers the case where parent leaves the window without the splash reporting onClose.
            detachListener[0] =
                    new View.OnAttachStateChangeListener() {
                        @Override
                        public void onViewAttachedToWindow(View v) {
                        }

                        @Override
                        public void onViewDetachedFromWindow(View v) {
                            // Removes itself first so that a later detach of the same parent does
                            // not run it again.
                            v.removeOnAttachStateChangeListener(this);
                            if (!closed[0]) {
                                try {
                                    // Records 3 as close_scene for this path; a failure here or in
                                    // the close callbacks is swallowed.
                                    extra.put("close_scene", 3);
                                    AdEventListener listener = adListener;
                                    if (listener != null) {
                                        listener.onAdClosed();
                                    }
                                    releaseLoaders();
                                } catch (Throwable e) {
                                }
                            }
                        }
                    };
            // Attaching the detach listener before show means a detach during or after showing is
            // always caught.
            parent.addOnAttachStateChangeListener(detachListener[0]);
            ((SplashAdView) adView).show(parent);
            // True as soon as show is called; show failures arrive later through onFail.
            return true;
        }
        // False when adView is not a SplashAdView, and then no listeners are attached to parent.
        return false;
    }
}
