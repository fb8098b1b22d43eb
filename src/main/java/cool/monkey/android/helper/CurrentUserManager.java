/*
 * Keeps the signed-in user and several server-fetched configuration objects for the app process.
 * Each one is cached in memory and mirrored as JSON into SharedPrefs, so a getter can restore it
 * on its first read. Getters read lazily from SharedPrefs using double-checked locking. Fetch
 * methods enqueue Retrofit calls, and their callbacks store the results through the matching
 * setters. User writes normally go through saveUser, which rejects a write whose user has a
 * different positive id from the stored user and reports it to Crashlytics and analytics. The
 * write then reaches storeCurrentUser, which persists on a background thread. A clear counter
 * stops a late write from bringing back a user who was cleared. The general, select, match-option
 * and app-update fetches keep a loading flag, so a second call made while one is running returns
 * early.
 */
package cool.monkey.android.helper;

import analytics.AnalyticsTracker;
import analytics.EventTracker;
import analytics.PushEventReporter;
import app.constants.AppConstants;
import app.dao.LoginHistoryStore;
import app.model.topics.Hashtag;
import api2.HSeriesApiEndpointClient;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import cool.monkey.android.base.BaseActivity;
import cool.monkey.android.base.BaseFragmentDialog;
import cool.monkey.android.base.ResultCallback2;
import cool.monkey.android.data.AccountBindInfo;
import cool.monkey.android.data.CurrentUser;
import cool.monkey.android.data.LoginType;
import cool.monkey.android.data.User;
import cool.monkey.android.data.request.EventPropertyCommonRequest;
import cool.monkey.android.data.request.GetLoginConfigRequest;
import cool.monkey.android.data.response.AllMatchOptionsWrapper;
import cool.monkey.android.data.response.AppUpdateConfigResponse;
import cool.monkey.android.data.response.ConfigsResponse;
import cool.monkey.android.data.response.DiscoverFilterResponse;
import cool.monkey.android.data.response.GeneralConfigs;
import cool.monkey.android.data.response.GeneralConfigsResponse;
import cool.monkey.android.data.response.GenderConfigs;
import cool.monkey.android.data.response.GetLoginConfigResponse;
import cool.monkey.android.data.response.GuideTasks;
import cool.monkey.android.data.response.GuideTasksResponse;
import cool.monkey.android.data.response.HttpResponse;
import cool.monkey.android.data.response.RegionSelectResponse;
import cool.monkey.android.data.response.ResponseConstants;
import cool.monkey.android.data.response.ResponseException;
import cool.monkey.android.data.response.ResultResponse2;
import cool.monkey.android.data.response.UnionUidResponse;
import cool.monkey.android.dialog.ChildrenProtectionDialog;
import cool.monkey.android.event.GuideTaskChangedEvent;
import cool.monkey.android.event.TopicChangeEvent;
import cool.monkey.android.event.UserCurrencyRefreshEvent;
import cool.monkey.android.event.UserProfileUpdateEvent;
import cool.monkey.android.service.CallbackDispatcher;
import cool.monkey.android.util.ActivityNavigator;
import cool.monkey.android.util.AnalyticsReporter;
import cool.monkey.android.util.ApiEndpointClient;
import cool.monkey.android.util.DeviceInfo;
import cool.monkey.android.util.DisplayUtil;
import cool.monkey.android.util.FieldCopier;
import cool.monkey.android.util.JsonUtils;
import cool.monkey.android.util.ResponseChecks;
import cool.monkey.android.util.SharedPrefs;
import cool.monkey.android.util.ThreadUtils;

import org.greenrobot.eventbus.EventBus;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import cool.monkey.android.base.ResultCallback;
import cool.monkey.android.data.request.TaskClaimRequest;
import cool.monkey.android.data.response.ResultResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CurrentUserManager {
    /**
     * Lazily created singleton. getInstance reads it once without a lock and checks it again under
     * the class lock, so only one instance is ever built.
     */
    private static CurrentUserManager instance;

    /**
     * In-memory copy of the signed-in user. Null means either not loaded yet or nobody signed in;
     * getCurrentUser separates the two cases by reading the "current_user" preference.
     */
    private CurrentUser currentUser;
    /**
     * Each of the four configs below is restored from its own SharedPrefs key on first read and
     * written back, or removed, by its setter.
     */
    private GeneralConfigs generalConfigs;
    private GenderConfigs genderSelectConfigs;
    private RegionSelectResponse regionSelectConfigs;
    private DiscoverFilterResponse preferenceSelectConfigs;
    /**
     * Guide tasks from the last successful fetchGuideTasks. They live only in memory, so they are
     * null after a restart until fetched again.
     */
    private GuideTasks guideTasks;
    /**
     * Replaced only through setTopics, which also posts TopicChangeEvent. Clearing the user sets
     * this to null.
     */
    private List<Hashtag> topics;

    /**
     * Login configuration, mirrored under the LOGIN_CHANNEL_NET_CACHE preference.
     */
    private GetLoginConfigResponse loginChannel;

    /**
     * These three in-flight guards are set under the instance lock in their fetch methods. They
     * are cleared in the request callbacks or all together by resetLoadingFlags.
     */
    private boolean generalConfigsLoading = false;
    private boolean selectConfigsLoading = false;
    private boolean matchOptionsLoading = false;

    /**
     * Checked and set without a lock in fetchAppUpdateConfig. Only onResponseFail or
     * setAppUpdateLoading sets it back to false; resetLoadingFlags leaves it alone.
     */
    private boolean appUpdateLoading = false;

    private boolean childrenProtectionShown=false;
    /**
     * Raised each time the user is cleared. A queued background write captures it and drops itself
     * if it has changed. For example, a save is queued at count 2, a logout makes it 3, and the
     * write then sees 3 != 2 and stores nothing.
     */
    private volatile int userClearCount = 0;
    /**
     * Double-checked creation. The first check skips the lock on every call after the instance
     * exists.
     */
    public static CurrentUserManager getInstance() {
        if (instance == null) {
            synchronized (CurrentUserManager.class) {
                if (instance == null) {
                    instance = new CurrentUserManager();
                }
            }
        }

        return instance;
    }

    private CurrentUserManager() {
    }

    /**
     * True only for two different objects whose ids are both positive and unequal. For example,
     * stored id 42 and new id 57 gives true, while new id 0 or a null stored user gives false.
     */
    private boolean isUserSwitched(@Nullable CurrentUser newUser) {
        if (newUser == null) {
            return false;
        }

        // Goes through getCurrentUser so that a user held only in SharedPrefs is loaded before the
        // ids are compared.
        CurrentUser currentUser = getCurrentUser();
        // Passing the stored object itself never counts as a switch, and with nobody stored any
        // write counts as a first write.
        if (currentUser == null || currentUser == newUser) {
            return false;
        }

        int currentUserId = currentUser.getUserId();
        int newUserId = newUser.getUserId();

        // 只有两边都拿到了有效 userId，且不相同时，才算切换了用户
        return currentUserId > 0 && newUserId > 0 && currentUserId != newUserId;
    }

    /**
     * Writes the profile only if it has the passed user's id and that user is still the stored
     * one. Otherwise nothing is written and false is returned, so callers skip their success path.
     * A union uid of 0 starts registerUnion after the write.
     */
    private boolean updateProfileIfSameUser(CurrentUser currentUser, User userProfile) {
        // A null user or profile is rejected quietly, without a stale-write report.
        if (userProfile == null || currentUser == null) return false;

        // An id mismatch between the profile and the snapshot is also dropped without a report.
        // Only a change of the stored user is reported.
        if (userProfile.getUserId() != currentUser.getUserId()) {
            return false;
        }

        // The caller's user is a snapshot. In refreshUser it was taken before the request went
        // out, so a response that arrives after an account switch is rejected here instead of
        // being applied to the wrong account.
        if (isUserSwitched(currentUser)) {
            reportStaleUserWrite("onProfileUpdated", currentUser);
            return false;
        }

        // Applies the profile to the snapshot object. When no switch happened, that object is the
        // stored user. The update event is posted only after this succeeds.
        userProfile.updateCurrentUser(currentUser);
        UserProfileUpdateEvent.post();

        if (userProfile.getUnionUid() == 0) {
            registerUnion();
        }

        return true;
    }

    /**
     * Collects both ids for the report, using 0 when either user is null.
     */
    private void reportStaleUserWrite(String scene, CurrentUser staleUser) {
        CurrentUser currentUser = getCurrentUser();
        int currentUserId = currentUser != null ? currentUser.getUserId() : 0;
        int staleUserId = staleUser != null ? staleUser.getUserId() : 0;

        // Reporting is wrapped in try/catch so a failure in Crashlytics or the tracker never
        // reaches the write path that called it.
        try {
            FirebaseCrashlytics.getInstance().recordException(
                    new IllegalStateException("Stale current user write rejected: scene="
                            + scene + ", currentUid=" + currentUserId + ", staleUid=" + staleUserId)
            );
            EventTracker.of("STALE_CURRENT_USER_WRITE")
                    .put("scene", scene)
                    .put("current_uid", currentUserId)
                    .put("stale_uid", staleUserId)
                    .trackAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns before any request when there is no token.
     */
    private void uploadEventProperties(String token) {
        if (TextUtils.isEmpty(token)) {
            return;
        }
        HSeriesApiEndpointClient.getApiService().getEventPropertyCommon(new EventPropertyCommonRequest(token)).enqueue(new ApiEndpointClient.MonkeyCallback<HttpResponse<ResponseConstants>>() {
            @Override
            public void onResponseSuccess(Call<HttpResponse<ResponseConstants>> call, HttpResponse<ResponseConstants> response) {
                // Passes the response's analytics data on, or null when the body is null.
                cool.monkey.android.helper.AnalyticsTracker.trackCommonProperties(response  == null ? null : response.getAnalyticsResponse());
            }

            @Override
            public void onResponseFail(Call<HttpResponse<ResponseConstants>> call, Throwable t) {
                // A failure is only printed; it never reaches the caller of refreshUser.
                if (t != null) {
                    t.printStackTrace();
                }
            }
        });
    }

    /**
     * The dialog object is created even when no activity is active, but it is only shown on a live
     * activity's fragment manager.
     */
    private void showChildrenProtectionDialog() {
        FragmentActivity curActivity = BaseActivity.getCurrentActivity();
        BaseFragmentDialog fragment = new ChildrenProtectionDialog();
        if (!ActivityNavigator.isActive(curActivity)) {
            return;
        }
        fragment.showInternal(
                curActivity.getSupportFragmentManager()
        );
    }

    /**
     * A null user clears memory, topics and both preferences. A non-null user is persisted in the
     * background and then becomes the in-memory user.
     */
    private void storeCurrentUser(CurrentUser newUser) {
        // Snapshot of the previous user, taken before any replacement. Both the background task
        // and the id comparison below need the old value.
        final CurrentUser curUser = currentUser;
        if (newUser == null) {
            this.currentUser = null;
            setTopics(null);
            // The counter increase and the key removal happen under the same lock. A queued write
            // therefore either finishes before the clear or sees the new count and skips.
            synchronized (this) {
                userClearCount++;
                SharedPrefs.getInstance().remove("current_user");
                SharedPrefs.getInstance().remove("current_uid");
            }
        } else {
            // The JSON is built on the calling thread, so the stored text reflects the user at
            // call time rather than any later changes.
            final String userJson = JsonUtils.toJson(newUser);
            // Captured now so the background task can tell whether a clear happened while it
            // waited.
            final int clearCount = userClearCount;
            ThreadUtils.execute(() -> {
                synchronized (CurrentUserManager.this) {
                    // A clear ran after this write was queued, so writing now would bring back the
                    // cleared user.
                    if (clearCount != userClearCount) {
                        return;
                    }
                    SharedPrefs.getInstance().putString("current_user", userJson);

                    // current_uid is rewritten only when the id changes. For example, previous id
                    // 42 and new id 42 skips the write, while 57 stores "57".
                    if (curUser != null && curUser.getUserId() == newUser.getUserId()) {
                        return;
                    }
                    SharedPrefs.getInstance().putString("current_uid", String.valueOf(newUser.getUserId()));
                }
            });

            // Replacing with a different object of the same id first runs FieldCopier between the
            // two objects. If the copy fails, a RuntimeException is thrown before the reference is
            // swapped.
            if (curUser != newUser) {
                if (curUser != null && curUser.getUserId() == newUser.getUserId()) {
                    if (!FieldCopier.copyFields(newUser, curUser)) {
                        throw new RuntimeException("Fail to update current user");
                    }
                }
                this.currentUser = newUser;
            }

            // Runs for every non-null store, including a re-save of the same object, so the login
            // history follows every save.
            LoginHistoryStore.getInstance().saveOrUpdateUser(newUser);
        }
    }

    /**
     * Does nothing when there is no user or the flag already has the wanted value; that skips a
     * needless save.
     */
    private void setProfileFinished(boolean finished) {
        final CurrentUser currentUser = getCurrentUser();
        if (currentUser == null || currentUser.isProfileFinished() == finished) {
            return;
        }

        currentUser.setProfileFinished(finished);
        // Goes through saveUser, so the stale-write check also applies to this change.
        saveUser(currentUser);
    }

    /**
     * Static, and works only with the user passed in. It pushes that user to three analytics and
     * push reporters in turn.
     */
    public static void publishUserChange(CurrentUser currentUser) {
        AnalyticsTracker.getInstance().setUserProfileProperties(currentUser);
        PushEventReporter.getInstance().setUserId(currentUser);
        AnalyticsReporter.getInstance().setUser(currentUser);
    }

    public GenderConfigs getGenderSelectConfigs() {
        if (genderSelectConfigs == null) {
            synchronized (this) {
                if (genderSelectConfigs == null) {
                    // An empty preference leaves the field null. Later calls then take the lock
                    // and read the preference again until some value is stored.
                    String json = SharedPrefs.getInstance().getString("gender_select_configs");
                    genderSelectConfigs = !TextUtils.isEmpty(json) ? JsonUtils.fromJson(json, GenderConfigs.class) : null;
                }
            }
        }
        return genderSelectConfigs;
    }

    /**
     * The superlikes a completed verification earns (the general configs' verification_superlike;
     * 0 before the configs are loaded).
     */
    public int getSuperLikeCount() {
        GeneralConfigs configs = getGeneralConfigs();
        return configs != null ? configs.getVerificationSuperlike() : 0;
    }

    public GeneralConfigs getGeneralConfigs() {
        if (generalConfigs == null) {
            synchronized (this) {
                if (generalConfigs == null) {
                    String json = SharedPrefs.getInstance().getString("general_configs");
                    generalConfigs = !TextUtils.isEmpty(json) ? JsonUtils.fromJson(json, GeneralConfigs.class) : null;
                }
            }
        }
        return generalConfigs;
    }

    public List<Hashtag> getTopics() {
        // Returns the list as stored, not a copy, and may return null.
        return topics;
    }

    public List<String> getTopicIds() {
        // Never returns null. With no topics it returns an empty list, otherwise one id per topic
        // in list order.
        List<String> topicIds = new ArrayList<>();
        if (topics == null || topics.isEmpty()) {
            return topicIds;
        }

        for (Hashtag topic : topics) {
            topicIds.add(topic.getId());
        }

        return topicIds;
    }

    public GetLoginConfigResponse getLoginChannel() {
        // Unlike the other lazy getters this one takes no lock, so two threads may both parse the
        // cache.
        if (loginChannel == null) {

            String jsonData = SharedPrefs.getInstance().getString("LOGIN_CHANNEL_NET_CACHE");
            if (TextUtils.isEmpty(jsonData)) {
                return null;
            }

            try {
                GetLoginConfigResponse response = JsonUtils.fromJson(jsonData, GetLoginConfigResponse.class);
                loginChannel = response;
                return response;
            } catch (Exception ignored) {

            }

            return null;
        }
        return loginChannel;
    }

    public void fetchLoginChannel() {

        // The request carries both the locale country and the SIM country.
        GetLoginConfigRequest request = new GetLoginConfigRequest(DeviceInfo.getLocaleCountry(), DeviceInfo.getSimCountry());

        ApiEndpointClient.getApiService().getLoginConfig(request).enqueue(new Callback<HttpResponse<GetLoginConfigResponse>>() {
            @Override
            public void onResponse(Call<HttpResponse<GetLoginConfigResponse>> call, Response<HttpResponse<GetLoginConfigResponse>> response) {
                // A response without data leaves both the memory copy and the cache as they were.
                if (ResponseChecks.hasData(response)) {
                    GetLoginConfigResponse config = response.body().getData();
                    loginChannel = config;

                    SharedPrefs.getInstance().putString("LOGIN_CHANNEL_NET_CACHE", JsonUtils.toJson(config));
                }
            }

            @Override
            public void onFailure(Call<HttpResponse<GetLoginConfigResponse>> call, Throwable t) {
                // A network failure throws away the previous cache as well. After it,
                // getLoginChannel returns null until a fetch succeeds.
                SharedPrefs.getInstance().remove("LOGIN_CHANNEL_NET_CACHE");
                CurrentUserManager.this.loginChannel = null;
            }
        });
    }

    public DiscoverFilterResponse getPreferenceSelectConfigs() {
        if (preferenceSelectConfigs == null) {
            synchronized (this) {
                if (preferenceSelectConfigs == null) {
                    String json = SharedPrefs.getInstance().getString("preference_select_configs");
                    preferenceSelectConfigs = !TextUtils.isEmpty(json) ? JsonUtils.fromJson(json, DiscoverFilterResponse.class) : null;
                }
            }
        }
        return preferenceSelectConfigs;
    }

    public String getRefreshToken() {
        CurrentUser currentUser = getCurrentUser();
        if (currentUser != null) {
            return currentUser.getRefreshToken();
        }
        return null;
    }

    public RegionSelectResponse getRegionSelectConfigs() {
        if (regionSelectConfigs == null) {
            synchronized (this) {
                if (regionSelectConfigs == null) {
                    String json = SharedPrefs.getInstance().getString("region_select_configs");
                    regionSelectConfigs = !TextUtils.isEmpty(json) ? JsonUtils.fromJson(json, RegionSelectResponse.class) : null;
                }
            }
        }
        return regionSelectConfigs;
    }

    public int getReservedStatus() {
        // Fixed at 0; nothing is read here.
        return 0;
    }

    public String getToken() {
        CurrentUser currentUser = getCurrentUser();
        if (currentUser != null) {
            return currentUser.getToken();
        }
        return null;
    }

    public long getUnionUid() {
        CurrentUser currentUser = getCurrentUser();
        if (currentUser != null) {
            return currentUser.getUnionUid();
        }

        // 0 stands for no user signed in.
        return 0;
    }

    public int getUserId() {
        CurrentUser me = getCurrentUser();
        if (me != null) {
            return me.getUserId();
        }
        return 0;
    }

    public boolean hasBoundAccount(LoginType loginType) {
        CurrentUser cur = getCurrentUser();
        if (cur != null) {
            for (AccountBindInfo info : cur.getBindInfos()) {
                // The type must match and the entry must also be marked as bound; an entry that is
                // listed but unbound does not count.
                if (LoginType.fromValue(info.getAccountType()) == loginType && info.isBind()) {
                    return true;
                }
            }
        }

        return false;
    }

    public String getBoundAccountName() {
        CurrentUser cur = getCurrentUser();
        if (cur != null) {
            // Returns at the first bound entry. Because name is still empty at that point, the
            // result is that entry's label from getAccountTypeLabel. For example, a bound type 3
            // gives the GOOGLE label and an unmapped type gives "".
            String name = "";
            for (AccountBindInfo info : cur.getBindInfos()) {
                if (info.isBind()) {
                    if (TextUtils.isEmpty(name)) {
                        return getAccountTypeLabel(LoginType.fromValue(info.getAccountType()).toValue());
                    }
                    return "," + LoginType.fromValue(info.getAccountType()).name();
                }
            }
        }
        return "";
    }

    public boolean isLoggedIn() {
        // Can load the user from SharedPrefs as a side effect of the check.
        return getCurrentUser() != null;
    }

    /**
     * Clears only the three locked flags, not appUpdateLoading. It returns the instance so calls
     * can be chained.
     */
    public CurrentUserManager resetLoadingFlags() {
        generalConfigsLoading = false;
        selectConfigsLoading = false;
        matchOptionsLoading = false;
        return this;
    }

    public boolean isAutoAccept() {
        CurrentUser currentUser = getCurrentUser();
        if (currentUser != null) {
            return currentUser.isAutoAccept();
        }
        // With nobody signed in this answers true, unlike the other user flags here, which answer
        // false.
        return true;
    }

    /**
     * Whether the current user's global match status is on; false with nobody signed in.
     */
    public boolean isMatchStateActive() {
        CurrentUser currentUser = getCurrentUser();
        return currentUser != null && currentUser.isGlobalMatchStatus();
    }

    public boolean isCommandMessageEnabled() {
        // Goes through the singleton, which is this same instance, and is false before the configs
        // load.
        GeneralConfigs generalConfigs = CurrentUserManager.getInstance().getGeneralConfigs();
        return (generalConfigs != null && generalConfigs.isEnableCommandMessage());
    }

    public boolean isNearByEnabled() {
        CurrentUser currentUser = getCurrentUser();
        if (null != currentUser) {
            return currentUser.isNearByControl();
        }
        return false;
    }

    public boolean isAccountKitEnabled() {
        // Inverts the stored flag, so setting "Accountkit_action" to true turns this off.
        return !SharedPrefs.getInstance().getBoolean("Accountkit_action");
    }

    /**
     * Reads the field directly rather than through getCurrentUser, so it is false until the user
     * has been loaded.
     */
    public boolean isGuideTasksFinished() {
        // Also needs profileFinished to be set on the user. fetchGuideTasks sets it when the tasks
        // report finished.
        return currentUser != null && currentUser.isProfileFinished() && guideTasks != null && guideTasks.isFinished();
    }

    public boolean isUserOnlineSwitchEnabled() {
        CurrentUser currentUser = getCurrentUser();
        if (null != currentUser) {
            return currentUser.isUserOnlineSwitch();
        }
        return false;
    }

    public boolean isMonkeyVip() {
        CurrentUser currentUser = getCurrentUser();
        if (null != currentUser) {
            return currentUser.isMonkeyVip();
        }
        return false;
    }

    public boolean updateCurrentProfile(User userProfile) {
        // Returns false when nobody is signed in, because updateProfileIfSameUser rejects a null
        // user.
        final CurrentUser currentUser = getCurrentUser();
        return updateProfileIfSameUser(currentUser, userProfile);
    }

    public void refreshCurrentUser(ResultCallback2<CurrentUser> callback) {
        // A null current user makes refreshUser return at once without calling the callback.
        final CurrentUser currentUser = getCurrentUser();
        refreshUser(currentUser, callback);
    }

    public void refreshUser(CurrentUser me, ResultCallback2<CurrentUser> callback) {
        // With no user the callback is never called, neither result nor error.
        if (me == null) return;

        if (isUserSwitched(me)) {
            reportStaleUserWrite("refreshCurrentUser", me);
            if (callback != null) {
                callback.onError(new IllegalStateException("Current user has been switched"));
            }
            return;
        }

        // Runs as its own request next to the profile request, and its outcome never affects the
        // callback.
        uploadEventProperties(me.getToken());

        // The second argument lists every profile section to return. refreshUserCurrency asks for
        // a much smaller set.
        ApiEndpointClient.getApiService().getCurrentUser(ApiEndpointClient.buildBearer(me.getToken()), "user,userProfile,userCommon,userMatch,userStory,userBanana,userGem,hmuStatus,spotlight,userAccount,song,userGrid,verification,AgoraRtmRoom,userExtra,eventProperty").enqueue(new ApiEndpointClient.MonkeyCallback<HttpResponse<User>>() {
            @Override
            public void onResponseSuccess(Call<HttpResponse<User>> call, HttpResponse<User> response) {
                if (ResponseChecks.hasValidData(response)) {
                    final User userProfile = response.getData();
                    // When the write is rejected the callback gets neither a result nor an error.
                    // Callers must not wait on it in that case.
                    if (!updateProfileIfSameUser(me, userProfile)) {
                        return;
                    }

                    if (callback != null) {
                        callback.onResult(me);
                    }
                } else {
                    // Empty or invalid data is sent down the failure route with a
                    // NullPointerException as its cause.
                    onFailure(call, new NullPointerException("Null user info returned"));
                }
            }

            @Override
            public void onResponseFail(Call<HttpResponse<User>> call, Throwable t) {
                if (t != null) {
                    t.printStackTrace();
                }

                if (callback != null) {
                    callback.onError(t);
                }
                // The callback hears the error first. Error code 101109 then also opens the
                // children protection dialog.
                if(t instanceof ResponseException) {
                    ResponseException exception = (ResponseException) t;
                    if(exception != null && exception.getErrorCode() == 101109) {
                        showChildrenProtectionDialog();
                    }
                }
            }
        });
    }

    public void fetchGuideTasks(boolean force, boolean notifyUI, ResultCallback2<GuideTasks> callback) {
        // The cached tasks are returned only when the call is not forced and isGuideTasksFinished
        // is true, which also needs the profile to be finished. Any other case goes to the server.
        if (!force && guideTasks != null && isGuideTasksFinished()) {
            if (callback != null) {
                callback.onResult(guideTasks);
            }
            return;
        }

        ApiEndpointClient.getApiService().getGuideTasks().enqueue(new ApiEndpointClient.MonkeyCallback<GuideTasksResponse>() {
            @Override
            public void onResponseSuccess(Call<GuideTasksResponse> call, GuideTasksResponse response) {
                if (response != null) {
                    GuideTasks tasks = response.getGuideTasks();
                    if (tasks != null) {
                        // Stored before the callback runs, so callbacks already see the new tasks
                        // through isGuideTasksFinished.
                        guideTasks = tasks;
                        if (guideTasks.isFinished()) {
                            // Finished tasks mark the profile finished and save the user. The flag
                            // is never set back to false here.
                            setProfileFinished(true);
                        }
                        if (callback != null) {
                            callback.onResult(guideTasks);
                        }
                        if (notifyUI) {
                            // Screens are told only when the caller asked. The callback runs
                            // either way.
                            GuideTaskChangedEvent.post();
                        }
                    } else {
                        if (callback != null) {
                            callback.onError(new Throwable("tasks null"));
                        }
                    }
                } else {
                    if (callback != null) {
                        callback.onError(new Throwable("response null"));
                    }
                }
            }

            @Override
            public void onResponseFail(Call<GuideTasksResponse> call, Throwable t) {
                if (callback != null) {
                    callback.onError(t);
                }
            }
        });
    }

    /**
     * Claims the given guide tasks. A successful claim fetches the tasks again and tells the
     * screens (GuideTaskChangedEvent); the callback gets whether the server accepted the claim.
     */
    public void claimGuideTasks(TaskClaimRequest request, ResultCallback<Boolean> callback) {
        ApiEndpointClient.getApiService().taskClaim(request).enqueue(new ApiEndpointClient.MonkeyCallback<ResultResponse>() {
            @Override
            public void onResponseSuccess(Call<ResultResponse> call, ResultResponse response) {
                boolean success = response != null && response.isSuccess();
                if (success) {
                    // Forced and with notifyUI set, so screens are refreshed even when the cached
                    // tasks look finished. The claim callback runs as soon as this fetch is
                    // queued, not when it completes.
                    fetchGuideTasks(true, true, null);
                }
                if (callback != null) {
                    callback.onResult(success);
                }
            }

            @Override
            public void onResponseFail(Call<ResultResponse> call, Throwable t) {
                if (callback != null) {
                    callback.onError(t);
                }
            }
        });
    }

    public void registerUnion() {
        ApiEndpointClient.getApiService().registerUnion().enqueue(new Callback<HttpResponse<UnionUidResponse>>() {

            // A failure is ignored. Because updateProfileIfSameUser calls this again on a later
            // profile update while the union uid is still 0, the request can be repeated.
            @Override
            public void onFailure(Call<HttpResponse<UnionUidResponse>> call, Throwable t) {

            }

            @Override
            public void onResponse(Call<HttpResponse<UnionUidResponse>> call, Response<HttpResponse<UnionUidResponse>> response) {
                if (ResponseChecks.hasData(response)) {
                    try {
                        // If there is no signed-in user or no payload, the error is thrown inside
                        // the try and sent to Crashlytics instead of crashing.
                        CurrentUser me = getCurrentUser();
                        me.setUnionUid(response.body().getData().getUnionUid());
                        CurrentUserManager.getInstance().saveUser(me);
                    } catch (Exception e) {
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                }
            }
        });
    }

    public void setAppUpdateLoading(boolean appUpdateLoading) {
        this.appUpdateLoading = appUpdateLoading;
    }

    /**
     * Posts TopicChangeEvent even when the list is null or the same list, so listeners also run
     * when the user is cleared.
     */
    public void setTopics(List<Hashtag> topics) {
        this.topics = topics;
        EventBus.getDefault().post(new TopicChangeEvent());
    }

    public boolean shouldShowPhoneBindEntrance() {
        CurrentUser currentUser = getCurrentUser();
        if (null == currentUser) {
            return false;
        }
        return currentUser.showPhoneBindEntrance();
    }

    public boolean canChangePhoneNumber() {
        CurrentUser currentUser = getCurrentUser();
        if (currentUser != null) {
            List<AccountBindInfo> infos = currentUser.getBindInfos();
            for (AccountBindInfo info : infos) {
                // The first PHONE entry decides, whether or not it is marked as bound. With no
                // PHONE entry the answer is false.
                if (LoginType.fromValue(info.getAccountType()) == LoginType.PHONE) {
                    return info.canChangePhoneNum();
                }
            }
        }

        return false;
    }

    public void incrementPayCount() {
        CurrentUser user = getCurrentUser();
        if (user != null) {
            // Changes the in-memory user and then saves it, so the higher count also reaches
            // SharedPrefs.
            user.setPayCount(user.getPayCount() + 1);
        } else {
            return;
        }
        CurrentUserManager.getInstance().saveUser(user);
    }

    public void fetchSelectConfigs(@Nullable ResultCallback2<ConfigsResponse> callback) {
        // The check and the set share one lock, so of two racing calls only one sends a request.
        // The second returns without calling its callback.
        synchronized (this) {
            if (selectConfigsLoading) {
                return;
            }
            selectConfigsLoading = true;
        }

        ApiEndpointClient.getApiService().getSelectConfigs().enqueue(new Callback<HttpResponse<ConfigsResponse>>() {
            @Override
            public void onResponse(Call<HttpResponse<ConfigsResponse>> call, Response<HttpResponse<ConfigsResponse>> response) {
                // One response fills both the gender and region caches. A response without data
                // clears the flag without calling the callback.
                if (ResponseChecks.hasData(response)) {
                    setGenderSelectConfigs(response.body().getData().getGenderConfigs());
                    setRegionSelectConfigs(response.body().getData().getRegionConfigs());
                    if (callback != null) {
                        callback.onResult(response.body().getData());
                    }
                }

                selectConfigsLoading = false;
            }

            @Override
            public void onFailure(Call<HttpResponse<ConfigsResponse>> call, Throwable t) {
                selectConfigsLoading = false;
            }
        });
    }

    public void refreshUserCurrency(ResultCallback2<CurrentUser> callback, int source) {
        CurrentUser me = getCurrentUser();
        if (me == null) {
            return;
        }

        // Asks only for the currency-related sections, so only these fields are copied onto the
        // user below.
        ApiEndpointClient.getApiService().getCurrentUser(ApiEndpointClient.buildBearer(me.getToken()),
                User.createRequestProperties("userBanana", "userGem", "hmuStatus", "spotlight")).enqueue(new ApiEndpointClient.MonkeyCallback<HttpResponse<User>>() {
            @Override
            public void onResponseSuccess(Call<HttpResponse<User>> call, HttpResponse<User> response) {
                if (me != null && ResponseChecks.hasValidData(response)) {
                    int gems = response.getData().getGems();
                    // The fields are set on the snapshot taken at call time, and saveUser drops
                    // the write if the stored user has since become someone else.
                    me.setPaidBanana(response.getData().getPaidBanana());
                    me.setBanInfo(response.getData().getBanInfo());
                    me.setGems(gems);
                    CurrentUserManager.getInstance().saveUser(me);
                    // The source value comes back in the event so listeners can tell which caller
                    // started the refresh.
                    UserCurrencyRefreshEvent.post(source, gems);
                    if (callback != null) {
                        callback.onResult(me);
                    }
                    return;
                }
                onFailure(call, new NullPointerException("Null user info returned"));
            }

            @Override
            public void onResponseFail(Call<HttpResponse<User>> call, Throwable t) {
                if (callback != null) {
                    callback.onError(t);
                }
                if (t instanceof ResponseException) {
                    ResponseException exception = (ResponseException) t;
                    // The same 101109 handling as in refreshUser, run after the callback has heard
                    // the error.
                    if (exception != null && exception.getErrorCode() == 101109) {
                        showChildrenProtectionDialog();
                    }
                }
            }
        });
    }

    public void fetchGenderSelectConfigs(ResultCallback2<GenderConfigs> callback) {
        // Has no loading guard, unlike fetchSelectConfigs, so calls made together each send a
        // request.
        ApiEndpointClient.getApiService().getGenderSelectConfigs().enqueue(new ApiEndpointClient.MonkeyCallback<ResultResponse2<GenderConfigs>>() {
            @Override
            public void onResponseSuccess(Call<ResultResponse2<GenderConfigs>> call, ResultResponse2<GenderConfigs> response) {
                // Only a result of 1 stores the data and calls back. Any other result and any
                // failure leave the callback uncalled.
                if (response.getResult() == 1) {
                    setGenderSelectConfigs(response.getData());
                    if (callback != null) {
                        callback.onResult(response.getData());
                    }
                }
            }

            @Override
            public void onResponseFail(Call<ResultResponse2<GenderConfigs>> call, Throwable t) {
            }
        });
    }

    public void saveUser(CurrentUser user) {
        // This check is what keeps a stale snapshot from overwriting another account. storeUser
        // skips it.
        if (isUserSwitched(user)) {
            reportStaleUserWrite("updateCurrentUser", user);
            return;
        }
        storeCurrentUser(user);
    }

    public void fetchGeneralConfigs(@Nullable ResultCallback2<GeneralConfigs> callback) {
        synchronized (this) {
            if (generalConfigsLoading) {
                return;
            }

            // Only one general-config request runs at a time. A second call returns without
            // calling its callback.
            generalConfigsLoading = true;
        }

        String campaign = SharedPrefs.getInstance().getString("DEEP_LINK_CAMPAIGN");
        if (!TextUtils.isEmpty(campaign)) {
            try {
                // The campaign is URL-encoded before it is sent. If encoding fails, an empty
                // campaign is sent instead.
                campaign = URLEncoder.encode(campaign, "UTF-8");
            } catch (Exception e) {
                EventTracker.of("CAMPAIGN_ENCODER_FAIL").put("campaignStr", campaign);
                campaign = "";
            }
        }

        // The analytics client id goes out as the first request parameter.
        String regionOfAppStart = AnalyticsTracker.getInstance().getGaClientId();

        ApiEndpointClient.getApiService().getGeneralConfigs(regionOfAppStart, campaign).enqueue(new ApiEndpointClient.MonkeyCallback<GeneralConfigsResponse>() {
            @Override
            public void onResponseSuccess(Call<GeneralConfigsResponse> call, GeneralConfigsResponse response) {
                // Cleared first so that callbacks run below can start a new fetch.
                generalConfigsLoading = false;
                GeneralConfigs config = response.getGeneralConfigs();
                if (config == null) {
                    // A body without configs is handled as a failure, which clears the flag again
                    // and reports an error through CallbackDispatcher.
                    onResponseFail(call, new NullPointerException("Null config data"));
                    return;
                }

                // Underage type 3 shows the protection dialog, reports "ChildrenBan" and returns
                // before the configs are stored.
                if (config.getUnderageType() == 3) {
                    showChildrenProtectionDialog();
                    if(callback != null) {
                        callback.onError(new Throwable("ChildrenBan"));
                    }
                    return;
                } else if (config.getUnderageType() == 2) {
                    Activity curActivity = BaseActivity.getCurrentActivity();
                    if(curActivity != null) {
                        if(callback != null) {
                            callback.onError(new Throwable("ChildrenBan"));
                        }

                        ActivityNavigator.openProfile(curActivity, true);
                        curActivity.finish();
                    }
                } else {
                    CallbackDispatcher.notifyResult(callback, config);
                }
                // The configs and the two daily banana values are stored for type 2 and normal
                // responses, but never for type 3.
                setGeneralConfigs(config);
                SharedPrefs.getInstance().putInt("DAILY_BANANA_ADD_FRIEND", config.getBananaAddFriend());
                SharedPrefs.getInstance().putInt("DAILY_BANANA_FIRST_LOGIN", config.getDailyBananaFirstLogin());

                // The custom-token sign-in is tried when Firestore is disabled in the configs or
                // no sign-in has been recorded yet. For example, enabled plus a stored true flag
                // skips it. It also needs a token and a running activity.
                if(!config.isEnableFireStore() || !SharedPrefs.getInstance().getBoolean("SP_HAVE_SIGN_IN_RIREBASE_TOKEN")) {
                    String token = config.getFirestoreToken();
                    FirebaseAuth auth = FirebaseAuth.getInstance();
                    Activity curActivity = BaseActivity.getCurrentActivity();
                    if(!TextUtils.isEmpty(token) && auth != null && curActivity != null && !curActivity.isFinishing()){
                        auth.signInWithCustomToken(token)
                                .addOnCompleteListener(curActivity, new OnCompleteListener<AuthResult>() {
                                    @Override
                                    public void onComplete(@NonNull Task<AuthResult> task) {
                                        if (task.isSuccessful()) {
                                            SharedPrefs.getInstance().putBoolean("SP_HAVE_SIGN_IN_RIREBASE_TOKEN", true);
                                        }
                                    }
                                });
                    }
                }
            }

            @Override
            public void onResponseFail(Call<GeneralConfigsResponse> call, Throwable t) {
                generalConfigsLoading = false;
                CallbackDispatcher.notifyError(callback, null);
            }
        });
    }

    /**
     * Stores without the switched-user check, so it can replace the signed-in account or clear it
     * with null.
     */
    public void storeUser(CurrentUser currentUser) {
        storeCurrentUser(currentUser);
    }

    public void fetchMatchOptions(@Nullable ResultCallback2<DiscoverFilterResponse> callback) {
        synchronized (this) {
            if (matchOptionsLoading) {
                return;
            }
            matchOptionsLoading = true;
        }

        HSeriesApiEndpointClient.getApiService().getAllMatchOptions().enqueue(new Callback<HttpResponse<AllMatchOptionsWrapper>>() {
            @Override
            public void onResponse(Call<HttpResponse<AllMatchOptionsWrapper>> call, Response<HttpResponse<AllMatchOptionsWrapper>> response) {
                // Cleared at the start of the callback. A response without data then ends without
                // storing anything or calling the callback.
                matchOptionsLoading = false;
                if (ResponseChecks.hasData(response)) {
                    setPreferenceSelectConfigs(response.body().data.getAllMatchOptionsResponse());
                    if (callback != null) {
                        callback.onResult(response.body().data.getAllMatchOptionsResponse());
                    }
                }
            }

            @Override
            public void onFailure(Call<HttpResponse<AllMatchOptionsWrapper>> call, Throwable t) {
                matchOptionsLoading = false;
            }
        });
    }

    /**
     * Null removes the key, so after a restart the lazy getter also returns null instead of an old
     * value.
     */
    public void setGenderSelectConfigs(GenderConfigs configs) {
        genderSelectConfigs = configs;
        if (configs != null) {
            SharedPrefs.getInstance().putString("gender_select_configs", JsonUtils.toJson(configs));
        } else {
            SharedPrefs.getInstance().remove("gender_select_configs");
        }
    }

    public boolean mustBindPhone() {
        CurrentUser user = getCurrentUser();
        if (user != null) {
            // False with nobody signed in.
            return user.forceBindPhone();
        }
        return false;
    }

    public void setGeneralConfigs(GeneralConfigs configs) {
        generalConfigs = configs;
        if (configs != null) {
            SharedPrefs.getInstance().putString("general_configs", JsonUtils.toJson(configs));
        } else {
            SharedPrefs.getInstance().remove("general_configs");
        }
    }

    public int getAppType() {
        CurrentUser user = getCurrentUser();
        if (user != null) {
            return user.getAppType();
        }
        return 0;
    }

    public void setPreferenceSelectConfigs(DiscoverFilterResponse configs) {
        preferenceSelectConfigs = configs;
        if (configs != null) {
            SharedPrefs.getInstance().putString("preference_select_configs", JsonUtils.toJson(configs));
        } else {
            SharedPrefs.getInstance().remove("preference_select_configs");
        }
    }

    public void fetchAppUpdateConfig(ResultCallback2<AppUpdateConfigResponse> callback) {
        // A call made while the flag is set gets an immediate error instead of a second request.
        // The flag stays set after a success.
        if (appUpdateLoading) {
            if (callback != null) {
                callback.onError(new NullPointerException("have get api data"));
            }
            return;
        }

        appUpdateLoading = true;
        ApiEndpointClient.getApiService()
                .getAppUpdateConfig("android", DisplayUtil.getAppVersionName())
                .enqueue(new ApiEndpointClient.MonkeyCallback<HttpResponse<AppUpdateConfigResponse>>() {
                    @Override
                    public void onResponseSuccess(Call<HttpResponse<AppUpdateConfigResponse>> call, HttpResponse<AppUpdateConfigResponse> response) {
                        // A missing body or missing data goes through onResponseFail, which clears
                        // the flag and reports the error.
                        if (response == null) {
                            onResponseFail(call, new NullPointerException("Null config data"));
                            return;
                        }

                        AppUpdateConfigResponse config = response.getData();
                        if (config == null) {
                            onResponseFail(call, new NullPointerException("Null config data 2"));
                            return;
                        }

                        if (callback != null) {
                            callback.onResult(config);
                        }
                    }

                    @Override
                    public void onResponseFail(Call<HttpResponse<AppUpdateConfigResponse>> call, Throwable t) {
                        appUpdateLoading = false;
                        if (t != null) {
                            t.printStackTrace();
                        }

                        if (callback != null) {
                            callback.onError(t);
                        }
                    }
                });
    }

    public int getReservedType() {
        // Fixed at 0; nothing is read here.
        return 0;
    }

    public void setRegionSelectConfigs(RegionSelectResponse configs) {
        regionSelectConfigs = configs;
        if (configs != null) {
            SharedPrefs.getInstance().putString("region_select_configs", JsonUtils.toJson(configs));
        } else {
            SharedPrefs.getInstance().remove("region_select_configs");
        }
    }

    public String getPhoneValue() {
        CurrentUser currentUser = getCurrentUser();
        if (currentUser != null) {
            List<AccountBindInfo> infos = currentUser.getBindInfos();
            // Returns the value of the first PHONE entry whether or not it is bound, and "" when
            // there is none.
            for (AccountBindInfo info : infos) {
                if (LoginType.fromValue(info.getAccountType()) == LoginType.PHONE) {
                    return info.getValue();
                }
            }
        }

        return "";
    }

    public boolean updateTokens(String fcmToken, String refreshToken) {
        CurrentUser currentUser = getCurrentUser();

        if (currentUser != null) {
            // The first argument becomes the user's token, which refreshUser sends as the bearer.
            // The second argument becomes the refresh token.
            currentUser.setToken(fcmToken);
            currentUser.setRefreshToken(refreshToken);
            // Saves the stored object itself, which is never a switch, so the new tokens always
            // reach storeCurrentUser.
            saveUser(currentUser);

            return true;
        }

        return false;
    }

    public String getAccountTypeLabel(int type) {
        // Maps account types 0, 1, 3 and 6 to login-channel labels. Every other type gives "".
        switch (type) {
            case 0:
                return AppConstants.LoginChannel.PHONE;
            case 1:
                return AppConstants.LoginChannel.FACEBOOK;
            case 3:
                return AppConstants.LoginChannel.GOOGLE;
            case 6:
                return AppConstants.LoginChannel.TIKTOK;
            default:
                return "";
        }
    }

    public long getCreateTime() {
        // Reads the field directly, so it returns 0 until the user has been loaded from
        // SharedPrefs.
        if (null == currentUser) {
            return 0;
        }

        return currentUser.getCreateAtSecond();
    }

    @Nullable
    public CurrentUser getCurrentUser() {
        if (currentUser == null) {
            synchronized (this) {
                if (currentUser == null) {
                    // Only a NullPointerException from reading or parsing is swallowed, and it
                    // leaves the user null. An empty preference also gives null, and the
                    // preference is read again on every call until a user is stored.
                    try {
                        String current = SharedPrefs.getInstance().getString("current_user");
                        currentUser = !TextUtils.isEmpty(current) ? JsonUtils.fromJson(current, CurrentUser.class) : null;
                    } catch (NullPointerException e) {
                    }
                }
            }
        }
        return currentUser;
    }

    public int getGems() {
        final CurrentUser cur = getCurrentUser();
        if (cur == null) {
            // 0 stands for no user signed in.
            return 0;
        }

        return cur.getGems();
    }
}
