/*
 * Feeds one ad offer's lifecycle events into a measurement session supplied by OmsdkRegistry.
 * Callers set the anchor view, friendly obstructions, duration and mute state, then call
 * dispatchEvent with numeric codes. Each accepted event is handed to SdkManager's execute, which
 * resolves an application context and acts on the code. Code 201 creates and starts the session,
 * 114 creates the ad and media event objects and signals load and impression, 113 and the 2xx
 * codes forward player events, and 112 finishes the session. Once the failed, destroyed or stopped
 * flag is set, every later event is ignored.
 */
package com.anythink.basead.omsdk;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.anythink.basead.BaseAdManager;
import com.anythink.basead.util.OmsdkPolicy;
import com.anythink.core.common.entity.BaseAdOffer;
import com.anythink.core.common.entity.DeviceInfo;
import com.anythink.core.common.manager.SdkManager;
import com.anythink.core.common.track.AgentReporter;
import com.anythink.core.common.utils.OmsdkSupport;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class OmsdkManager {

    private final String logTag = OmsdkManager.class.getSimpleName();

    /**
     * Obstruction views from addFriendlyView, held weakly so this manager does not keep them
     * alive. They are read only when code 201 builds the session, and cleared references are
     * skipped.
     */
    private List<WeakReference<View>> friendlyViews;

    DeviceInfo adContext;
    BaseAdOffer adOffer;

    /**
     * Anchor view from setAnchorView, also held weakly. It is registered with the session at code
     * 201 only if it is still reachable.
     */
    private WeakReference<View> adView;

    /**
     * initialized makes the code 114 work run at most once. stopped is set by stop() and never
     * cleared. omsdkAvailable is captured once in the constructor.
     */
    private boolean initialized, stopped, omsdkAvailable;

    /**
     * failed is set when code 201 has no view or gets no session, and destroyed is set when code
     * 112 finishes the session. Either one makes dispatchEvent drop all later events.
     */
    boolean failed, destroyed;

    /**
     * Passed to the media events: duration comes from setDuration, and volume is 0 or 1 from
     * setMuted. volume stays 0 until setMuted is called.
     */
    float duration, volume;

    /**
     * Created at code 201 and cleared at code 112. Every media case checks it, so events before
     * the session exists or after it ends are dropped.
     */
    OmsdkAdSession session;

    /**
     * Both are created lazily from the session at code 114, and mediaEvents only for offers with a
     * video URL.
     */
    OmsdkAdEvents adEvents;
    OmsdkMediaEvents mediaEvents;

    public OmsdkManager(BaseAdOffer adOffer, DeviceInfo adContext) {
        this.adOffer = adOffer;
        this.adContext = adContext;
        this.stopped = false;
        this.initialized = false;
        this.failed = false;
        this.destroyed = false;
        OmsdkSupport.getInstance();
        // Availability is read only here, so later changes in OmsdkSupport do not affect an
        // existing manager.
        this.omsdkAvailable = OmsdkSupport.isAvailable();
        if (!omsdkAvailable) {
            SdkManager.getInstance().isDebug();
        }
    }

    private static boolean isOmsdkEnabled() {
        return OmsdkRegistry.getInstance().isEnabled();
    }

    public final void dispatchEvent(final int adEvent, final View view) {
        if (stopped) {
            return;
        }

        // These checks run on the caller's thread, so rejected events never reach execute. An
        // offer with empty verification data is never measured.
        if (omsdkAvailable && OmsdkRegistry.getInstance().isEnabled() && !failed && !destroyed) {
            if (TextUtils.isEmpty(adOffer.getOmsdkVerification())) {
                return;
            }
            SdkManager.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    // failed and destroyed are checked again here because another event may set
                    // them between the execute call and this run.
                    if (failed) {
                        return;
                    }
                    if (destroyed) {
                        return;
                    }

                    // The context falls back from SdkManager to BaseAdManager to the view's
                    // application context, and it may still be null. Only the WebView path at code
                    // 201 checks it for null.
                    Context appContext = SdkManager.getInstance().getContext();
                    if (appContext == null) {
                        appContext = BaseAdManager.getInstance().getContext();
                    }

                    if (appContext == null) {
                        if (view != null) {
                            appContext = view.getContext();
                            if (appContext != null) {
                                appContext = appContext.getApplicationContext();
                            }
                        }
                    }

                    try {
                        switch (adEvent) {
                            case 112:
                                // destroyed is set before finish(), so later events are dropped
                                // even if finish throws. Clearing session turns every media case
                                // into a no-op.
                                if (session != null) {
                                    destroyed = true;
                                    session.finish();
                                    session = null;
                                }
                                break;
                            case 113:
                                if (mediaEvents != null && session != null) {
                                    mediaEvents.click();
                                }
                                break;
                            case 114:
                                // initialized is set before the work, so a second code 114 is
                                // ignored even if the block below was skipped or threw.
                                if (!initialized) {
                                    initialized = true;

                                    // The block runs only when shouldUseOmsdk() is false. loaded
                                    // receives !isNonVideo, so an offer with a video URL gives
                                    // loaded(true) and also gets a mediaEvents object, while one
                                    // without gives loaded(false) and none.
                                    if (!shouldUseOmsdk()) {
                                        boolean isNonVideo = TextUtils.isEmpty(adOffer.getVideoUrl());

                                        if (session != null) {
                                            if (adEvents == null) {
                                                adEvents = session.createAdEvents();
                                            }
                                        }

                                        if (adEvents != null) {
                                            adEvents.loaded(!isNonVideo);

                                            adEvents.impression();
                                        } else {
                                            // Without ad events, an exception report is sent with
                                            // the request id and resource type. It uses an empty
                                            // string and 0 when the device info or offer is
                                            // missing.
                                            String requestId = adContext != null ? adContext.requestId : "";
                                            int resourceType = adOffer != null ? adOffer.getOfferResourceType() : 0;
                                            AgentReporter.reportSdkException("Omsdk Exception", "create omsdkAdEvent fail:is empty,requestId:" + requestId + ",offerResourceType:" + resourceType, SdkManager.getInstance().getAppId());
                                        }

                                        // Media events are created only after loaded and
                                        // impression, so player codes dispatched before code 114
                                        // are dropped.
                                        if (!isNonVideo) {
                                            if (session != null) {
                                                if (mediaEvents == null) {
                                                    mediaEvents = session.createMediaEvents();
                                                }
                                            }
                                        }
                                    }
                                }
                                break;
                            // start uses the duration and volume set before this runnable runs.
                            case 202:
                                if (mediaEvents != null && session != null) {
                                    mediaEvents.start(duration, volume);
                                }
                                break;
                            case 203:
                                if (mediaEvents != null && session != null) {
                                    mediaEvents.complete();
                                }
                                break;
                            case 204:
                                if (mediaEvents != null && session != null) {
                                    mediaEvents.pause();
                                }
                                break;
                            case 205:
                                if (mediaEvents != null && session != null) {
                                    mediaEvents.resume();
                                }
                                break;
                            case 206:
                                if (mediaEvents != null && session != null) {
                                    mediaEvents.close();
                                }
                                break;
                            case 207:
                                if (mediaEvents != null && session != null) {
                                    mediaEvents.rewatch();
                                }
                                break;
                            case 208:
                                if (mediaEvents != null && session != null) {
                                    mediaEvents.volumeOn();
                                }
                                break;
                            case 209:
                                if (mediaEvents != null && session != null) {
                                    mediaEvents.volumeOff();
                                }
                                break;
                            case 210:
                                if (mediaEvents != null && session != null) {
                                    mediaEvents.playerExpand();
                                }
                                break;
                            case 211:
                                if (mediaEvents != null && session != null) {
                                    mediaEvents.playerCollapse();
                                }
                                break;
                            case 212:
                                if (mediaEvents != null && session != null) {
                                    mediaEvents.skipped(volume);
                                }
                                break;
                            // The session type follows shouldUseOmsdk(). When it is true, the
                            // session needs a WebView, a context and a non-empty HTML URL, and a
                            // non-WebView is reported as error "2". When it is false, the session
                            // is made from the context and whether the offer has a video URL.
                            case 201:
                                if (view != null) {
                                    if (shouldUseOmsdk()) {
                                        if (view instanceof WebView && appContext != null) {
                                            if (!TextUtils.isEmpty(adOffer.getHtmlUrl())) {
                                                session = OmsdkRegistry.getInstance().createSession(appContext, (WebView) view, adOffer, adContext);
                                            }
                                        } else {
                                            reportOmsdkError("2", "omsdkMeasureView is not webview");
                                        }
                                    } else {
                                        boolean isNonVideo = TextUtils.isEmpty(adOffer.getVideoUrl());
                                        session = OmsdkRegistry.getInstance().createSession(appContext, !isNonVideo, adOffer, adContext);
                                    }

                                    // Registration order is ad view, then anchor, then the
                                    // still-reachable friendly views, with start() last. A null
                                    // session, including the WebView case with an empty HTML URL,
                                    // sets failed.
                                    if (session != null) {
                                        session.registerAdView(view);

                                        if (adView != null) {
                                            View adView1 = adView.get();
                                            if (adView1 != null) {
                                                session.registerAnchorView(adView1);
                                            }
                                        }

                                        if (friendlyViews != null && !friendlyViews.isEmpty()) {
                                            List<View> viewList = new ArrayList<>();
                                            for (int i = 0; i < friendlyViews.size(); ++i) {
                                                View mView = friendlyViews.get(i).get();
                                                if (mView != null) {
                                                    viewList.add(mView);
                                                }
                                            }

                                            session.addFriendlyObstructions(viewList);
                                        }

                                        session.start();
                                    } else {
                                        failed = true;
                                    }

                                    return;
                                } else {
                                    // With no view, the error is reported and failed is set, so
                                    // this manager never measures.
                                    reportOmsdkError("2", "omsdkMeasureView is empty");
                                    failed = true;
                                }
                                break;
                            default:
                                return;
                        }
                    } catch (Throwable e) {
                        // Any throwable is reported with the event code and its message, and the
                        // stack trace prints only in debug mode. Flags set before the throw stay
                        // set.
                        if (SdkManager.getInstance().isDebug()) {
                            e.printStackTrace();
                        }
                        AgentReporter.reportSdkException("Omsdk Exception", "handle:" + adEvent + " with throwable:" + e.getMessage(), SdkManager.getInstance().getAppId());
                    }
                }
            });
        }
    }

    /**
     * Only views added before code 201 is handled reach the session. A null view is ignored, and
     * the same view added twice is stored twice.
     */
    public final void addFriendlyView(View obstructionView) {
        if (obstructionView != null) {
            if (friendlyViews == null) {
                friendlyViews = new ArrayList<>();
            }
            friendlyViews.add(new WeakReference<>(obstructionView));
        }
    }

    /**
     * Runnables already handed to execute still run, because the runnable itself does not check
     * stopped.
     */
    public final void stop() {
        stopped = true;
    }

    /**
     * integrateType is "1" when shouldUseOmsdk() is true. Otherwise it is "2" for an offer without
     * a video URL and "3" for one with a video URL. The result is reported as unsuccessful with
     * the given code and message.
     */
    private void reportOmsdkError(String errorCode, String errorInfo) {
        String integrateType = "1";
        if (!shouldUseOmsdk()) {
            if (TextUtils.isEmpty(adOffer.getVideoUrl())) {
                integrateType = "2";
            } else {
                integrateType = "3";
            }
        }

        AgentReporter.reportOmsdkResult(adContext, adOffer, OmsdkRegistry
                .getInstance().getVersion(), integrateType, false, errorCode, errorInfo);
    }

    /**
     * This is the same test OmsdkRegistry applies in shouldMeasure: the policy must not block the
     * offer, and isOmsdkOpen() must be true.
     */
    public final boolean shouldUseOmsdk() {
        return !OmsdkPolicy.isBlocked(adOffer, adContext) && adOffer.isOmsdkOpen();
    }


    /**
     * Only events whose runnable runs after this call see the new volume, which start and skipped
     * use.
     */
    public final void setMuted(boolean isMuted) {
        if (isMuted) {
            volume = 0f;
        } else {
            volume = 1f;
        }
    }

    /**
     * Stored as a float for mediaEvents.start at code 202.
     */
    public final void setDuration(long duration) {
        this.duration = duration;
    }

    /**
     * A null view keeps the previous anchor.
     */
    public final void setAnchorView(View view) {
        if (view != null) {
            adView = new WeakReference<>(view);
        }
    }

}
