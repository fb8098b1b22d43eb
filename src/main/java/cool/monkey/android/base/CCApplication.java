/*
 * Sets up the whole app process at launch and follows its activities to tell cold starts, warm
 * returns and backgrounding apart. onCreate initialises AppManager, logging, analytics, native
 * libraries and third-party SDKs in a fixed order, then registers the lifecycle tracker. That
 * tracker counts started activities: the first start opens an analytics session and may check for
 * a warm-start ad, and the count dropping to zero ends the session. A deep-link source reported by
 * AppsFlyer is sent to the install endpoint by a self-reposting task. The resumed Activity is kept
 * so the ad check and other callers can reach it.
 */
package cool.monkey.android.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.multidex.MultiDexApplication;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;
import com.getkeepsafe.relinker.ReLinker;
import com.google.firebase.FirebaseApp;
import com.lanrario.datawarehouse.callback.BaseGetObjectCallback;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;
import com.opensource.svgaplayer.SVGACache;
import com.opensource.svgaplayer.SVGAParser;

import cool.monkey.android.activity.WelcomeActivity;
import cool.monkey.android.data.CurrentUser;
import cool.monkey.android.data.request.InstallRequest;
import cool.monkey.android.data.response.AdMaxConfigResponse;
import cool.monkey.android.data.response.ResultResponse;
import cool.monkey.android.event.SharedEvent;
import cool.monkey.android.helper.CrashHandler;
import cool.monkey.android.helper.CurrentUserManager;
import cool.monkey.android.helper.DataWarehouseTracker;
import cool.monkey.android.helper.LaunchTimer;
import cool.monkey.android.helper.PurchaseHelper;
import cool.monkey.android.helper.RemoteConfigManager;
import cool.monkey.android.helper.ServerTimeSync;
import cool.monkey.android.helper.TxImMessageManager;
import cool.monkey.android.helper.ZendeskHelper;
import cool.monkey.android.manager.NetWorkStateManager;
import cool.monkey.android.module.ads.AdConfigManager;
import cool.monkey.android.module.ads.SplashAdManager;
import cool.monkey.android.module.sendGift.view.Mp4Cache;
import cool.monkey.android.mvp.video.view.VideoChatActivity;
import cool.monkey.android.service.chat.ChatMessageManager;
import cool.monkey.android.service.state.chat.ChatStateService;
import cool.monkey.android.service.video.VideoServiceManager;
import cool.monkey.android.util.ActivityNavigator;
import cool.monkey.android.util.AnalyticsReporter;
import cool.monkey.android.util.ApiEndpointClient;
import cool.monkey.android.util.AppsFlyerHelper;
import cool.monkey.android.util.SharedPrefs;
import cool.monkey.android.util.ThreadUtils;
import cool.monkey.android.util.TingyunHelper;

import analytics.AnalyticsTracker;
import antifraud.AntiFraudHelper;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import debug.Logger2;
import keyboard.KeyboardHeightDispatcher;
import network.NetworkInterceptorProvider;

import java.util.UUID;

import retrofit2.Call;

@NBSInstrumented
public class CCApplication extends MultiDexApplication {
    /**
     * Tag used when native-library loader messages are logged.
     */
    private static final String TAG = CCApplication.class.getSimpleName();
    /**
     * Sends ReLinker's internal messages to the error log at error level.
     */
    private final static ReLinker.Logger relinkerLogger = new ReLinker.Logger() {
        @Override
        public void log(String s) {
            Logger2.error(TAG, s);
        }
    };
    /**
     * Activities started but not yet stopped; it rises in onActivityStarted and falls in
     * onActivityStopped.
     */
    private int activityCount;
    /**
     * False until the first onActivityStarted has been handled; afterwards each start with
     * activityCount of 1 is treated as a warm return from the background.
     */
    private boolean warmStarted = false;
    private Logger logger = null;
    private static CCApplication instance;
    /**
     * Regenerated in onCreate and on each foreground entry; the SESSION_START and SESSION_END
     * events carry it.
     */
    private String sessionId;
    /**
     * The pending install-report task; cleared once the install request succeeds.
     */
    private DeepLinkTask deepLinkTask;

    /**
     * Set on resume and cleared on pause, so it is null while no activity is resumed.
     */
    private volatile Activity currentActivity;

    public CCApplication() {
        instance = this;
    }

    public static CCApplication getInstance() {
        if (instance == null) {
            new CCApplication().onCreate();
        }

        return instance;
    }

    public static String generateSessionId() {
        return UUID.randomUUID().toString();
    }


    /**
     * Loads the native libraries by name through ReLinker; an exception in the first group skips
     * the rest of that group.
     */
    private void loadNativeLibraries() {
        try {
            ReLinker.log(relinkerLogger).loadLibrary(this, "agora-fdkaac");
            ReLinker.log(relinkerLogger).loadLibrary(this, "agora-ffmpeg");
            ReLinker.log(relinkerLogger).loadLibrary(this, "agora-rtc-sdk");
            ReLinker.log(relinkerLogger).loadLibrary(this, "agora-soundtouch");
            ReLinker.log(relinkerLogger).loadLibrary(this, "aosl");
            ReLinker.log(relinkerLogger).loadLibrary(this, "agora_video_decoder_extension");
            ReLinker.log(relinkerLogger).loadLibrary(this, "agora_video_encoder_extension");
            ReLinker.log(relinkerLogger).loadLibrary(this, "video_dec");
            ReLinker.log(relinkerLogger).loadLibrary(this, "video_enc");

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Loaded in its own try so that it is still attempted when the first group fails.
        try {
            ReLinker.log(relinkerLogger).loadLibrary(this, "NvStreamingSdkCore");
        } catch (Exception e) {
        }
    }

    /**
     * The decision is made asynchronously in the ad-config callback, so currentActivity is read
     * when that callback runs, not when this method is called.
     */
    private void checkWarmStartAd(Activity startedActivity) {
        AdConfigManager.getInstance()
            .loadAdMaxConfig(false, new BaseGetObjectCallback<AdMaxConfigResponse>() {
                @Override
                public void onFetched(AdMaxConfigResponse adMaxConfigResponse) {
                    // A missing config, or one with warm-start open disabled, ends the check
                    // without any tracking.
                    if (adMaxConfigResponse == null || !adMaxConfigResponse.enableWarmStartOpen()) {
                        return;
                    }
                    // A stored deep-link source means the launch came from a link, so no splash is
                    // shown and the reason is tracked as deeplink_start.
                    if (!TextUtils.isEmpty(
                        SharedPrefs.getInstance().getString("DEEP_LINK_SOURCE"))) {
                        SplashAdManager.getInstance().trackSplashNotShown("deeplink_start");
                        return;
                    }

                    if (adMaxConfigResponse.isSplashAdProtectPeriod()) {
                        SplashAdManager.getInstance().trackSplashNotShown("new_user");
                        return;
                    }

                    VideoChatActivity videoChatActivity = null;
                    // The ad only proceeds when either the resumed or the just-started activity is
                    // a VideoChatActivity. Otherwise the reason is push_start if a WelcomeActivity
                    // is resumed, and unshow_tab in every other case.
                    if (!(currentActivity instanceof VideoChatActivity)
                        && !(startedActivity instanceof VideoChatActivity)) {
                        if (currentActivity instanceof WelcomeActivity) {
                            SplashAdManager.getInstance().trackSplashNotShown("push_start");
                        } else {
                            SplashAdManager.getInstance().trackSplashNotShown("unshow_tab");
                        }
                        return;
                    } else {
                        // The resumed activity is preferred over the just-started one when both
                        // are video chat screens.
                        if (currentActivity instanceof VideoChatActivity) {
                            videoChatActivity = (VideoChatActivity) currentActivity;
                        } else if (startedActivity instanceof VideoChatActivity) {
                            videoChatActivity = (VideoChatActivity) startedActivity;
                        }
                    }

                    if (videoChatActivity != null) {
                        // Only when ChatStateService reports isCode0 is an ad considered;
                        // otherwise unshow_tab is tracked.
                        if (ChatStateService.getInstance().isCode0()) {
                            CurrentUser currentUser = CurrentUserManager.getInstance().getCurrentUser();
                            if (currentUser == null) {
                                SplashAdManager.getInstance().trackSplashNotShown("unLogin");
                                return;
                            }

                            // For example, a logged-in non-VIP user with splash-start and
                            // warm-start ads enabled is sent to the welcome screen. With
                            // splash-start on but warm-start ads off, yet_due is tracked instead.
                            if (adMaxConfigResponse.enableSplashStartShow()
                                && !currentUser.isMonkeyVip()) {
                                if (adMaxConfigResponse.enableWarmStartAd()) {
                                    ActivityNavigator.openWelcome(videoChatActivity);
                                } else {
                                    SplashAdManager.getInstance().trackSplashNotShown("yet_due");
                                }
                            } else if (!adMaxConfigResponse.disableSplashStartWithNoAd()
                                && !currentUser.isMonkeyVip()) {
                                SplashAdManager.getInstance().trackSplashNotShown("no_config");
                            } else {
                                SplashAdManager.getInstance().trackSplashNotShown("no_ads");
                            }
                        } else {
                            SplashAdManager.getInstance().trackSplashNotShown("unshow_tab");
                        }
                    }
                }

                @Override
                public void onError(String error) {

                }
            });

    }

    public boolean initialized = true;

    /**
     * Runs before onCreate, so cold_start is recorded as early as the Application allows, between
     * the instrumentation begin and end markers.
     */
    @Override
    protected void attachBaseContext(Context base) {
        NBSAppInstrumentation.attachBaseContextBeginIns(base);
        super.attachBaseContext(base);
        LaunchTimer.recordTime("cold_start");
        NBSAppInstrumentation.attachBaseContextEndIns();
    }

    /**
     * Synchronized reads pair with setCurrentActivity.
     */
    public synchronized Activity getCurrentActivity() {
        return currentActivity;
    }

    @Override
    public void onCreate() {
        NBSAppInstrumentation.applicationCreateBeginIns();
        super.onCreate();

        // AppManager is initialised first, so its Context is available to the code that runs after
        // it.
        AppManager.getInstance().init(this);
        // Makes the first onActivityStarted after this call take the cold-start path.
        warmStarted = false;

        instance = this;

        if (logger == null) {
            logger = LoggerFactory.getLogger(CCApplication.class);
        }
        // Created here so DataWarehouseTracker can be given a session before any activity starts.
        sessionId = generateSessionId();

        // The crash handler is installed only in debug builds.
        if (Logger2.isDebug()) {
            new CrashHandler(this);
        }

        // From Android P, WebView requires each process to use its own data directory, so
        // processes other than the main package process get their process name as a suffix.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = getProcessName();
            String packageName = getPackageName();
            if (!packageName.equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }

        NetworkInterceptorProvider.interceptorProvider.init(this);

        FirebaseApp.initializeApp(getApplicationContext());

        AnalyticsReporter.getInstance().init(this);

        // Native libraries load synchronously here, before the later SDK initialisation.
        loadNativeLibraries();

        NetWorkStateManager.register(this);

        Utils.init(this);

        // Console logging is enabled only in debug builds, and writing logs to file is off.
        LogUtils.getConfig()
            .setLogSwitch(Logger2.isDebug())
            .setGlobalTag("MonkeyApp")
            .setLogHeadSwitch(true)
            .setLog2FileSwitch(false)
            .setDir("")
            .setFilePrefix("")
            .setBorderSwitch(false)
            .setConsoleFilter(LogUtils.V)
            .setFileFilter(LogUtils.V)
            .setStackDeep(1);

        DataWarehouseTracker.getInstance().init(this);
        // The tracker is initialised before it is given the session ID.
        DataWarehouseTracker.getInstance().updateProperty(sessionId);

        // Called only to create the remote-config singleton early.
        RemoteConfigManager.getInstance();
        // From here on, activity starts and stops drive activityCount, session events and
        // currentActivity.
        registerActivityLifecycleCallbacks(new ActivityLifecycleTracker());

        AppsFlyerHelper.INSTANCE.initAppsFlyer(this, new ResultCallback2<String>() {
            @Override
            public void onResult(String info) {
                // An empty or null source does not start an install report.
                if (!TextUtils.isEmpty(info)) {
                    startDeepLinkTask(info);
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });

        ZendeskHelper.getInstance().init(this);

        AntiFraudHelper.INSTANCE.init(this);
        TxImMessageManager.getInstance().init(this);

        // The animation caches are set up off the calling thread, and any exception they throw is
        // swallowed so startup continues.
        ThreadUtils.execute(() -> {
            try {
                Mp4Cache.INSTANCE.init(this);
                SVGACache.INSTANCE.onCreate(this, SVGACache.Type.FILE);

                SVGAParser.Companion.shareParser()
                    .init(this);
            } catch (Exception ignored) {

            }
        });

        SplashAdManager.getInstance().initSdk(this);
        TingyunHelper.instance.init(this);
        initialized = true;
        KeyboardHeightDispatcher.INSTANCE.init(this, false);

        NBSAppInstrumentation.applicationCreateEndIns();
    }

    /**
     * True while at least one activity is started and not yet stopped.
     */
    public boolean isForeground() {
        return activityCount > 0;
    }

    /**
     * Replaces the held task reference and schedules the new task's first run.
     */
    public void startDeepLinkTask(String source) {
        deepLinkTask = new DeepLinkTask(source);
        deepLinkTask.start();
    }

    public synchronized void setCurrentActivity(Activity currentActivity) {
        this.currentActivity = currentActivity;
    }

    /**
     * Reports the install link source, retrying every 5 seconds until the request succeeds.
     */
    @NBSInstrumented
    private class DeepLinkTask implements Runnable {
        private String linkSource;
        /**
         * Handle for the networkbench Runnable instrumentation used around run().
         */
        public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

        public DeepLinkTask(String linkSource) {
            this.linkSource = linkSource;
        }

        @Override
        public void run() {
            // The instrumentation pre and post calls bracket run(), and the request itself is
            // asynchronous, so they do not wait for the response.
            NBSRunnableInstrumentation.preRunMethod(this);

            ApiEndpointClient.getApiService()
                .install(new InstallRequest(linkSource))
                .enqueue(new ApiEndpointClient.MonkeyCallback<ResultResponse>() {
                    @Override
                    public void onResponseSuccess(Call<ResultResponse> call,
                                                  ResultResponse response) {
                        // Dropping the reference marks the report as done; nothing is reposted
                        // after success.
                        deepLinkTask = null;
                    }

                    @Override
                    public void onResponseFail(Call<ResultResponse> call, Throwable t) {
                        // Any failure reposts this same task, so retries continue without limit.
                        start();
                    }
                });
            NBSRunnableInstrumentation.sufRunMethod(this);
        }

        public void start() {
            // Even the first attempt waits 5000 ms after start() is called.
            ThreadUtils.getHandler()
                .postDelayed(this, 5000);
        }
    }

    /**
     * True while two or more activities are started at once.
     */
    public boolean hasMultipleActivities() {
        return activityCount > 1;
    }

    /**
     * Keeps activityCount, currentActivity and the session events in step with the activity
     * lifecycle.
     */
    private class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            logger.info("onActivityCreated {}", activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
            // The logged count is the value before this start is added.
            logger.debug("onActivityStarted {}, count:{}", activity, activityCount);
            ++activityCount;
            // Later activities opened while the app is already in the foreground return here and
            // do not start a new session.
            if (activityCount != 1 && warmStarted) {
                return;
            }

            // Count 1 means the app just entered the foreground: the server time is resynced, the
            // stream is muted, chat is marked foreground and the warm-start ad check runs.
            if (activityCount == 1) {
                ServerTimeSync.sync();
                VideoServiceManager.getInstance()
                    .setStreamMuted(true);
                ChatMessageManager.getInstance()
                    .setForeground(true);

                checkWarmStartAd(activity);
            }

            // Each foreground entry gets a fresh session ID, which is uploaded with the user and
            // logged as SESSION_START to both trackers.
            sessionId = generateSessionId();

            DataWarehouseTracker.getInstance().updateProperty(sessionId);
            CurrentUser currentUser = AppManager.getInstance()
                .getUser();
            DataWarehouseTracker.getInstance().uploadUser(currentUser);
            AnalyticsTracker.getInstance().trackEvent("SESSION_START", "session_id", sessionId);
            DataWarehouseTracker.getInstance().trackEvent("SESSION_START", "session_id", sessionId);
            DataWarehouseTracker.getInstance().checkEvent(true);
            // The first pass only logs the cold start and sets the flag. Later passes are warm
            // starts that also track the first-purchase day and post SharedEvent.
            if (!warmStarted) {
                logger.debug("ActivityLifecycleCallbacks onActivityStarted() 冷启");
                warmStarted = true;
            } else {
                logger.debug("ActivityLifecycleCallbacks onActivityStarted() 热启");
                PurchaseHelper.getInstance()
                    .trackFirstPurchaseDay();
                SharedEvent.post();
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
            logger.info("onActivityResumed {}", activity);
            // Only the resumed activity is kept; pausing any activity clears it to null.
            setCurrentActivity(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
            logger.info("onActivityPaused {}", activity);
            setCurrentActivity(null);
        }

        @Override
        public void onActivityStopped(Activity activity) {
            logger.debug("onActivityStopped {}, count:{}", activity, activityCount);
            // For example, closing the last of two started activities takes the count from 1 to 0
            // and runs the background branch below.
            --activityCount;
            if (activityCount == 0) {
                // Going to the background resets the startup timer, unmutes the video stream and
                // marks chat as background.
                LaunchTimer.Companion.resetStartup();

                VideoServiceManager.getInstance()
                    .setStreamMuted(false);
                ChatMessageManager.getInstance()
                    .setForeground(false);
                // SESSION_END is sent only once a session has been started, and it carries the ID
                // that the matching SESSION_START used.
                if (warmStarted) {
                    AnalyticsTracker.getInstance()
                        .trackEvent("SESSION_END", "session_id", sessionId);
                    DataWarehouseTracker.getInstance()
                        .trackEvent("SESSION_END", "session_id", sessionId);
                }
                DataWarehouseTracker.getInstance().checkEvent(true);
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            logger.info("onActivityDestroyed {}", activity);
        }
    }
}
