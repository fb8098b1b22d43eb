/*
 * Holds the application-wide singleton state. It keeps the application Context, an estimate of the
 * server clock, a lazily built story manager and video proxy cache, and the single active
 * PhaseTracker. The state is reached through getInstance. init must run first: it stores the
 * Context that getContext, getVideoCache and logout use, and it starts a time sync whose result
 * reaches syncServerTime. The remaining methods either read this state or fan out to other
 * singletons, on logout, on resource release, or on the session refresh that init schedules.
 */
package cool.monkey.android.base;

import android.content.Context;
import android.os.Looper;

import com.danikula.videocache.HttpProxyCacheServer;
import com.danikula.videocache.file.FileNameGenerator;
import com.danikula.videocache.file.Md5FileNameGenerator;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.firebase.auth.FirebaseAuth;
import com.lanrario.datawarehouse.callback.BaseGetObjectCallback;

import cool.monkey.android.R;
import cool.monkey.android.data.CurrentUser;
import cool.monkey.android.data.PhaseTracker;
import cool.monkey.android.event.LogoutEvent;
import cool.monkey.android.helper.AccountInfoRepository;
import cool.monkey.android.helper.AccountSwitchRepository;
import cool.monkey.android.helper.AppConfig;
import cool.monkey.android.helper.CurrentUserManager;
import cool.monkey.android.helper.DataWarehouseTracker;
import cool.monkey.android.helper.MatchBanHelper;
import cool.monkey.android.helper.MatchOptionsRepository;
import cool.monkey.android.helper.MediaScanHelper;
import cool.monkey.android.helper.ReviewingRestrictionManager;
import cool.monkey.android.helper.ServerTimeSync;
import cool.monkey.android.helper.TranslationManager;
import cool.monkey.android.helper.TxImMessageManager;
import cool.monkey.android.helper.ZendeskHelper;
import cool.monkey.android.mvp.video.presenter.VideoMatchPresenter;
import cool.monkey.android.module.ads.AdConfigManager;
import cool.monkey.android.module.ads.SplashAdManager;
import cool.monkey.android.service.AppFirebaseMessagingService;
import cool.monkey.android.service.OtherUserManager;
import cool.monkey.android.service.video.VideoServiceManager;
import cool.monkey.android.util.AnalyticsReporter;
import cool.monkey.android.util.ApiEndpointClient;
import cool.monkey.android.util.ApiResourceCache;
import cool.monkey.android.util.FileCacheUtils;
import cool.monkey.android.util.OnlineStatusManager;
import cool.monkey.android.util.ResourceUtils;
import cool.monkey.android.util.SharedPrefs;
import cool.monkey.android.util.ThreadUtils;

import app.dao.MyStoryStore;
import debug.Logger2;

import java.io.File;

public class AppManager {
    /**
     * Set only by init, from the Context's application context, so it does not pin an Activity; it
     * is null until init runs.
     */
    private static Context appContext;
    /**
     * Created eagerly when the class loads, so getInstance never returns null and needs no
     * locking.
     */
    private static final AppManager INSTANCE = new AppManager();
    /**
     * Becomes true only after syncServerTime accepts a positive time; until then the millisecond
     * and second getters use the local clock unchanged.
     */
    private boolean timeSynced = false;
    /**
     * Server time minus local time, in milliseconds, as computed by syncServerTime.
     */
    private long serverTimeOffset = -1;
    private StoryManager storyManager;
    private HttpProxyCacheServer videoCache;
    public static boolean ready = true;
    /**
     * The one PhaseTracker handed out by acquireOrder; it is replaced only once it is null or
     * finished.
     */
    private PhaseTracker currentOrder = null;

    public static Context getContext() {
        return appContext;
    }

    private AppManager() {
    }


    public static AppManager getInstance() {
        return INSTANCE;
    }

    /**
     * Must be called on a thread that has a Looper, because Looper.myQueue() is used to register
     * the idle callback.
     */
    public void init(Context ctx) {
        appContext = ctx.getApplicationContext();
        // The network sync runs on a worker thread so that startup does not wait for it.
        ThreadUtils.execute(() -> ServerTimeSync.syncServerTime(true));
        // The cleanup is deferred until the message queue of the calling thread is idle, so it
        // runs after the startup work already queued there.
        Looper.myQueue().addIdleHandler(() -> {
            clearSessionData();
            // File deletion and the media scan run off the looper thread; only the login check and
            // the config fetches in clearSessionData run in the idle callback itself.
            ThreadUtils.execute(() -> {
                FileCacheUtils.clearVcaches(ctx);
                FileCacheUtils.clearVedit();
                FileCacheUtils.clearAvatars();
                FileCacheUtils.clearTempCache();
                SharedPrefs.getInstance().remove("MONKEY_CHAT_HANDY_MESSAGES_TIME");
                new MediaScanHelper().scheduleMediaScan();
            });
            // Returning false unregisters the idle handler, so this cleanup runs once per init
            // call.
            return false;
        });
    }

    public void finishBaseActivities() {
        BaseActivity.finishAll();
    }

    public CurrentUser getUser() {
        return CurrentUserManager.getInstance()
            .getCurrentUser();
    }

    /**
     * Floors the millisecond sum as a double, e.g. local 1000000 ms + offset 1500 gives 1001500 /
     * 1000.0 = 1001.5, which becomes 1001.
     */
    public long getServerTimeSecondsFloor() {
        return (long) Math.floor((System.currentTimeMillis() + serverTimeOffset) / 1000.0);
    }

    public long getServerTimeMillis() {
        // Before any sync the offset is ignored, so this is just the local clock.
        return System.currentTimeMillis() + (timeSynced ? serverTimeOffset : 0);
    }

    public long getServerTimeSeconds() {
        // Integer division truncates, e.g. 1234567 ms becomes 1234 s.
        return (System.currentTimeMillis() + (timeSynced ? serverTimeOffset : 0)) / 1000;
    }

    public PhaseTracker getCurrentOrder() {
        return currentOrder;
    }

    /**
     * Double-checked creation under a lock on this instance, so concurrent first callers share one
     * StoryManager.
     */
    public StoryManager getStoryManager() {
        if (storyManager == null) {
            synchronized (this) {
                if (storyManager == null) {
                    storyManager = new StoryManager();
                }
            }
        }

        return storyManager;
    }

    /**
     * Built on first use with the same double-checked locking as getStoryManager; init must
     * already have set the Context.
     */
    public HttpProxyCacheServer getVideoCache() {
        if (videoCache == null) {
            synchronized (this) {
                if (videoCache == null) {
                    File vcache = FileCacheUtils.getVcachesDir(getContext());
                    // The cache directory is created up front so the proxy server has somewhere to
                    // write.
                    vcache.mkdirs();
                    vcache.deleteOnExit();
                    // Caps the cache at 100 files and 209715200 bytes (200 × 1024 × 1024, i.e. 200
                    // MiB).
                    videoCache = new HttpProxyCacheServer.Builder(getContext())
                        .cacheDirectory(vcache)
                        .maxCacheFilesCount(100)
                        .maxCacheSize(209715200L)
                        .fileNameGenerator(new FileNameGenerator() {
                            @Override
                            public String generate(String url) {
                                // The MD5 generator hashes the URL and keeps its extension, e.g. a
                                // ".mp4" URL gives "<hash>.mp4".
                                String fileName = new Md5FileNameGenerator().generate(url);
                                // Outside debug builds the cached file's extension is replaced with ".dat"
                                if (!Logger2.isDebug()) {
                                    int dot = fileName.lastIndexOf(".");
                                    // The dot > 0 check keeps names that have no dot, or only a
                                    // leading dot, whole, so "<hash>.mp4" becomes "<hash>.dat" and
                                    // a bare "<hash>" becomes "<hash>.dat".
                                    if (dot > 0) {
                                        fileName = fileName.substring(0, dot);
                                    }
                                    fileName += ".dat";
                                }
                                return fileName;
                            }
                        })
                        .build();
                }
            }
        }

        return videoCache;
    }

    public boolean isLoggedIn() {
        return CurrentUserManager.getInstance()
            .isLoggedIn();
    }

    /**
     * A null argument clears the slot unconditionally. A non-null order clears it only if it is
     * the current one and reports isFinished, so an unfinished or stale order leaves the slot
     * alone.
     */
    public void releaseOrder(PhaseTracker order) {
        if (order == null) {
            currentOrder = null;
            return;
        }

        if (order.isFinished() && currentOrder == order) {
            currentOrder = null;
        }
    }

    /**
     * Resets the API client flags, deactivates the other-user manager, clears the video service
     * and reapplies translation options for the current user, without logging out.
     */
    public void releaseResources() {
        ApiEndpointClient.getInstance()
            .resetFlags();
        OtherUserManager.getInstance()
            .deactivate();
        VideoServiceManager.getInstance()
            .clear();
        TranslationManager.getInstance()
            .setOptions(getUser());
    }

    /**
     * Posts LogoutEvent first, so listeners are notified before the user, stores and SDK sessions
     * below are cleared.
     */
    public void logout() {
        LogoutEvent.post();
        FirebaseAuth.getInstance()
            .signOut();
        AppFirebaseMessagingService.unsubscribeAllTopics();
        ZendeskHelper.getInstance()
            .logout();
        DataWarehouseTracker.getInstance()
            .exit();
        OtherUserManager.getInstance()
            .reset();
        CurrentUserManager.getInstance()
            .saveUser(null);
        MyStoryStore.getInstance()
            .deleteAll();
        // Passing null drops the current order even if it has not finished.
        releaseOrder(null);
        ApiResourceCache.getInstance()
            .clearChannelAndFamous();
        // These preference resets make the Firebase token, contact upload and safety-tip flows
        // behave as for a fresh sign-in.
        SharedPrefs.getInstance()
            .putBoolean("SP_HAVE_SIGN_IN_RIREBASE_TOKEN", false);
        SharedPrefs.getInstance()
            .putLong("LAST_TIME_UPLOAD_CONTACT_LIST_TIME", 0L);
        SharedPrefs.getInstance()
            .putBoolean("HAS_UPLOAD_CONTACT_LIST", false);
        SharedPrefs.getInstance()
            .putBoolean("SHOWED_SAFTETY_TIPS", false);
        VideoMatchPresenter.resetLaunchState();

        // Builds options with the same server client ID and email scope so the client refers to
        // the Google account, which is then signed out and has its access revoked.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(
            GoogleSignInOptions.DEFAULT_SIGN_IN).requestIdToken(
            ResourceUtils.getStringById(R.string.server_client_id)).requestEmail().build();
        GoogleSignInClient googleSignInClient = GoogleSignIn.getClient(appContext, gso);
        if (googleSignInClient != null) {
            googleSignInClient.signOut();
            googleSignInClient.revokeAccess();
        }

        TxImMessageManager.getInstance()
            .logout();
        OnlineStatusManager.getInstance()
            .clearAll();
        AnalyticsReporter.getInstance()
            .resetUser();
        SplashAdManager.getInstance()
            .reset();
        // The VIP cards, match ban, reviewing restriction, ad config, account-switch state and app
        // config are cleared last, after the SDK sessions have ended.
        AccountInfoRepository.getInstance().clearVipPrivilegesCards();
        MatchBanHelper.INSTANCE.clearMatchBan();
        ReviewingRestrictionManager.reset();
        AdConfigManager.getInstance()
            .clear();
        AccountSwitchRepository.getInstance()
            .resetAccountSwitch();
        AppConfig.getInstance()
            .reset();
    }

    /**
     * Does nothing when logged out. When logged in, it refetches configs, with null callbacks for
     * the three CurrentUserManager fetches, and the match options (ages, languages) once.
     */
    public void clearSessionData() {
        if (isLoggedIn()) {
            CurrentUserManager.getInstance()
                .fetchGeneralConfigs(null);
            CurrentUserManager.getInstance()
                .fetchSelectConfigs(null);
            CurrentUserManager.getInstance()
                .fetchMatchOptions(null);
            MatchOptionsRepository.getInstance()
                .fetchAllMatchOptions(new BaseGetObjectCallback.SimpleCallback<>());
            ApiResourceCache.getInstance()
                .fetchResourcesVersions();
        }
    }

    /**
     * Non-positive times are ignored, leaving any earlier offset and the timeSynced flag
     * unchanged.
     */
    public void syncServerTime(long time) {
        if (time <= 0) {
            return;
        }

        // For example, a server time of 1000500 ms read at local time 1000000 ms gives an offset
        // of 500.
        serverTimeOffset = time - System.currentTimeMillis();
        DataWarehouseTracker.getInstance()
            .setServerTime(time);
        // Set after the offset is stored, so the getters that check this flag see the new offset
        // once it is true.
        timeSynced = true;
    }

    /**
     * Returns true and installs a new PhaseTracker when the slot is empty or finished. It returns
     * false, keeping the old one, while an unfinished order is active.
     */
    public boolean acquireOrder() {
        if (currentOrder == null || currentOrder.isFinished()) {
            currentOrder = new PhaseTracker();
            return true;
        }

        return false;
    }
}
