/*
 * Signs a user in through Facebook, Google, a TikTok deep link, username and password, or a
 * verified phone number, then carries sign-in through to the screen the user lands on. Each entry
 * point calls its own login endpoint, writes the login mode and related flags to SharedPrefs,
 * builds a LoginInfo, and hands a LoginResponse to handleLoginSuccess. From there the order is
 * fixed: handleLoginSuccess, fetchCurrentUser, fetchExperiments, then onSignInComplete, which
 * opens the Facebook link, sign-up, profile, permissions or video chat screen. Errors go to the
 * caller's ResultCallback2 when one is given, and server error codes or children protection flags
 * open dialogs on the helper's activity. The TikTok handler is created by startDeepLink, so that
 * call must come before checkLoginPage or checkAccountPage can do anything.
 */
package cool.monkey.android.helper;

import error.InitException;
import error.LoadException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import cool.monkey.android.R;
import cool.monkey.android.activity.AppearDeleteAccountActivity;
import cool.monkey.android.activity.LoginActivity;
import cool.monkey.android.base.AppManager;
import cool.monkey.android.base.BaseFragmentDialog;
import cool.monkey.android.base.CCApplication;
import cool.monkey.android.base.EmptyResultCallback;
import cool.monkey.android.base.ResultCallback2;
import cool.monkey.android.data.CurrentUser;
import cool.monkey.android.data.LoginInfo;
import cool.monkey.android.data.LoginType;
import cool.monkey.android.data.PhoneVerifyRequest;
import cool.monkey.android.data.User;
import cool.monkey.android.data.request.GetAccountKitRequestV5;
import cool.monkey.android.data.request.ThirdPartyLoginRequest;
import cool.monkey.android.data.response.GeneralConfigs;
import cool.monkey.android.data.response.GetAccountKitResponse;
import cool.monkey.android.data.response.HttpResponse;
import cool.monkey.android.data.response.LoginResponse;
import cool.monkey.android.data.response.ResponseException;
import cool.monkey.android.dialog.ChildrenProtectionDialog;
import cool.monkey.android.dialog.DeviceBannedDialog;
import cool.monkey.android.module.ads.AdConfigManager;
import cool.monkey.android.module.ads.SplashAdManager;
import cool.monkey.android.mvp.code.VerificationCodePageActivity;
import cool.monkey.android.mvp.video.view.VideoChatActivity;
import cool.monkey.android.service.AppFirebaseMessagingService;
import cool.monkey.android.stats.AccountStats;
import cool.monkey.android.util.ActivityNavigator;
import cool.monkey.android.util.ApiEndpointClient;
import cool.monkey.android.util.DeviceInfo;
import cool.monkey.android.util.PermissionUtils2;
import cool.monkey.android.util.ResourceUtils;
import cool.monkey.android.util.ResponseChecks;
import cool.monkey.android.util.SharedPrefs;
import cool.monkey.android.util.TingyunHelper;
import cool.monkey.android.util.ToastUtils2;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

public class LoginHelper {
    private static final Logger logger = LoggerFactory.getLogger(LoginHelper.class.getSimpleName());
    /**
     * Host activity for every dialog, navigation and video chat start, including those made later
     * from network callbacks. In loginWithFacebook a parameter of the same name is used only for
     * the SDK login call; everything after it uses this field.
     */
    private AppCompatActivity activity;

    /**
     * Read permissions asked for on every Facebook login; Arrays.asList gives a fixed-size list,
     * so it cannot be added to.
     */
    private Collection<String> facebookPermissions = Arrays.asList("public_profile", "user_birthday","user_gender", "email");
    /**
     * Stays null until the first startDeepLink call and is reused after that; while null,
     * checkLoginPage returns false and checkAccountPage does nothing.
     */
    private TikTokLoginHelper deepLinkHandler;
    /**
     * Created once and reused, so repeated ban errors update and reshow the same dialog instead of
     * building a new one each time.
     */
    private DeviceBannedDialog bannedDialog;




    public LoginHelper(AppCompatActivity activity) {
        this.activity = activity;
    }

    /**
     * Loads the full user with the new token as bearer, then either opens the account deletion
     * screen or goes on to fetchExperiments. The include string names every user relation the
     * server should return in this single call.
     */
    private void fetchCurrentUser(LoginResponse loginResponse, ResultCallback2 resultCallback, LoginInfo loginInfo, LoginType loginType) {
        ApiEndpointClient.getApiService().getCurrentUser(
                ApiEndpointClient.buildBearer(loginResponse.getToken()),
                "user,userProfile,userCommon,userMatch,userStory,userBanana,userGem,hmuStatus,spotlight,userAccount,song,userGrid,verification,AgoraRtmRoom,userExtra,eventProperty"
        ).enqueue(new ApiEndpointClient.MonkeyCallback<HttpResponse<User>>() {
            @Override
            public void onResponseSuccess(Call<HttpResponse<User>> call, HttpResponse<User> response) {
                // Missing user data is routed through onResponseFail, so the caller gets onError
                // just as for a network failure; the error-code checks there do nothing for this
                // plain Throwable.
                if (!ResponseChecks.hasValidData(response)) {
                    onResponseFail(call, new Throwable("Null user"));
                    return;
                }
                logger.debug("getCurrentUser success() FacebookId() : "+response.getData().getFacebookId());
                // Analytics ids are set before any branching, so a deleting account is tagged as
                // well.
                setFirebaseUser(response.getData());

                // For PHONE logins the phone number comes from the login response; for GOOGLE the
                // email does, which googleLogin copied there from its argument. Other login types
                // keep the user's values as returned.
                if(loginType==LoginType.PHONE){

                    if (loginResponse!=null){
                        response.getData().setPhone(loginResponse.getPhoneNumber());
                    }

                }else if(loginType==LoginType.GOOGLE){

                    if (loginResponse!=null) {
                        response.getData().setEmail(loginResponse.getEmail());
                    }
                }

                // Built after the phone or email patch above, from the login response's token and
                // refresh token and the login type.
                CurrentUser currentUser = response.getData().createCurrentUser(loginResponse.getToken(), loginResponse.getRefreshToken(), loginType);
                // The instant messaging login uses ids from the user record and is made for
                // deleting accounts too.
                TxImMessageManager.getInstance().login(response.getData().getTx_im_user_id(),response.getData().getTx_im_token());
                // A deleting account never finishes sign-in: the deletion screen opens and the
                // caller gets a LoadException instead of a result.
                if (response.getData().isDeletingAccount()) {
                    SharedPrefs.getInstance().putBoolean("SP_HAVE_SIGN_IN_RIREBASE_TOKEN", true);
                    response.getData().setPhone(loginResponse.getPhoneNumber());
                    Intent intent = new Intent(activity, AppearDeleteAccountActivity.class);
                    // FROM tells the deletion screen which activity opened it; for any other
                    // activity type the extra is left out.
                    if(activity!=null && activity instanceof LoginActivity){
                        intent.putExtra("FROM", "login");
                    }else  if(activity!=null && activity instanceof VerificationCodePageActivity){
                        intent.putExtra("FROM","code");
                    }
                    intent.putExtra("IINTENT_APPEAR_DELETE_ACCOUNT_ACTIVITY",response.getData().getDeletedAt());
                    activity.startActivity(intent);
                    if(resultCallback!=null){
                        resultCallback.onError(new LoadException("getCurrentUser isDeletingAccount"));
                    }
                } else {
                    // A union id of 0 triggers registerUnion before the configs are fetched.
                    if(response.getData().getUnionUid() == 0){
                        CurrentUserManager.getInstance().registerUnion();
                    }

                    SharedPrefs.getInstance().putBoolean("is_profile_complete", response.getData().isProfileComplete());
                    // fetchExperiments is asynchronous, so the lines below run right after it
                    // starts, not after the configs arrive.
                    fetchExperiments(response.getData(), loginResponse, resultCallback ,loginInfo, loginType);
                }

                // Ads, splash ads, the Zendesk identity, the friend list and the app configs start
                // for every fetched user, deleting or not, and whatever the configs fetch later
                // returns.
                AdConfigManager.getInstance().setUserInfo(currentUser).refreshAdMaxConfig(true);
                SplashAdManager.getInstance().fetchAdConfig(currentUser);
                ZendeskHelper.getInstance().setIdentifier(currentUser.getUserZenDeskJwt());
                FriendListWorker.getInstance().initialize(currentUser).refresh();
                // The signed-in session starts: chat listeners and the conversation sync.
                AppManager.getInstance().releaseResources();
                AppConfig.getInstance().fetchAppInfo(new EmptyResultCallback<>());
                ResourceConfig.fetch(new EmptyResultCallback<>());
            }


            // After reporting the error, two server codes get a dialog: 101107 opens the device
            // banned dialog with the exception's union uid, and 101109 opens the children
            // protection dialog. Any other error is only reported and logged. Every login endpoint
            // below repeats this same mapping.
            @Override
            public void onResponseFail(Call<HttpResponse<User>> call, Throwable t) {
                if (resultCallback != null) {
                    resultCallback.onError(t);
                }
                logger.debug("getCurrentUser failed() error = " + t);
                if(t instanceof ResponseException){
                    ResponseException exception = (ResponseException)t;
                    if(exception!=null){
                        if (exception.getErrorCode() == 101107 ) {
                            showDeviceBanned(exception.getUnionUid());
                        }else if(exception.getErrorCode() == 101109){
                            showChildrenProtectionDialog();
                        }
                    }
                }

            }
        });
    }

    /**
     * Waits for the general configs before onSignInComplete; the configs are not read here, only
     * success or failure matters. On failure the error is reported first, then logout ends the
     * session that fetchCurrentUser has just set up.
     */
    private void fetchExperiments(User user, LoginResponse loginResponse, ResultCallback2 resultCallback, LoginInfo loginInfo, LoginType loginType){

        CurrentUserManager.getInstance().fetchGeneralConfigs(new ResultCallback2<GeneralConfigs>() {
            @Override
            public void onResult(GeneralConfigs experiments) {
                logger.debug("getExperiments success()");
                onSignInComplete(user, loginResponse, resultCallback ,loginInfo, loginType);
            }

            @Override
            public void onError(Throwable t) {
                if (resultCallback != null) {
                    resultCallback.onError(t);
                }
                AppManager.getInstance().logout();
                logger.debug("getExperiments failed() error = " + t);
            }
        });
    }

    /**
     * Builds a new dialog on each call and shows it only while the activity is active, so an error
     * that arrives after the activity has closed shows nothing.
     */
    private void showChildrenProtectionDialog(){
        BaseFragmentDialog fragment = new ChildrenProtectionDialog();
        if (activity != null && ActivityNavigator.isActive(activity)){
            fragment.showInternal(activity.getSupportFragmentManager());
        }
    }


    /**
     * Same dialog type as above, but given the appeal status, auth and union uid from a login
     * response; the login paths call it only when the appeal status is 0.
     */
    private void showChildrenProtectionAppeal(int status,String auth,long unionId){
        ChildrenProtectionDialog fragment = new ChildrenProtectionDialog();
        if (activity != null && ActivityNavigator.isActive(activity)){
            fragment.setParams(status,auth,unionId);
            fragment.showInternal(activity.getSupportFragmentManager());
        }
    }

    /**
     * The single dialog gets the given value as its ban expiry on each call, before the active
     * check, so the value is stored even when nothing is shown.
     */
    private void showDeviceBanned(long time){
        if(bannedDialog == null){
            bannedDialog = new DeviceBannedDialog();
        }
        bannedDialog.setBanExpireTime(time);
        if (activity != null && ActivityNavigator.isActive(activity)) {
            bannedDialog.showInternal(activity.getSupportFragmentManager());
        }
    }

    /**
     * Picks the landing screen, then reports the result. Example: a phone login with action 3 sets
     * forgot; a user not linked to Facebook goes to openLinkFacebook with request code 101, and
     * the callback gets false because forgot is true.
     */
    private void onSignInComplete( User user, LoginResponse loginResponse, ResultCallback2 resultCallback, LoginInfo loginInfo, LoginType loginType) {
        logger.debug("signInWithCustomToken OnComplete  success()");
        // The signed-in user's select configs and match options are fetched as at a signed-in
        // start (the match options panel reads them).
        AppManager.getInstance().clearSessionData();
        // The forgot branch is open only to PHONE and FACEBOOK, and the Facebook path always sets
        // forgot to false, so within this class only a phone login with action 3 reaches it.
        if (loginType==LoginType.PHONE || loginType==LoginType.FACEBOOK) {
            if (loginInfo.isForgot()) {

                // A null user here falls through to openLoginSignUp, not to the Facebook link
                // screen.
                if (user!=null && !user.isLinkFaceBook())
                ActivityNavigator.openLinkFacebook(activity, 101, loginInfo);
                else
                    ActivityNavigator.openLoginSignUp(activity, 101, loginInfo);

                } else if (user.isCurrentUserInfoEmpty()) {
                ActivityNavigator.openProfile(activity, loginInfo);
            } else {
                enterVideoChat(loginResponse);
            }
        } else {
            // GOOGLE, PASSWORD, TT and any other type skip the forgot check: an empty profile
            // opens the profile screen, and anything else tries video chat.
            if (user.isCurrentUserInfoEmpty()) {

                ActivityNavigator.openProfile(activity, loginInfo);
            } else {
                enterVideoChat(loginResponse);
            }
        }

        // The callback fires after navigation has started, and enterVideoChat may have opened the
        // permissions screen instead. The value is true only when loginResponse.isLogin() holds
        // and the flow is not forgot.
        if(resultCallback != null){
            resultCallback.onResult(loginResponse.isLogin() && !loginInfo.isForgot());
        }
    }

    /**
     * Checks audio, then camera, then location; the first one missing opens the permissions screen
     * and stops. The location check is skipped once HAVE_REJECT_LOCATION_PERMISSION is stored, so
     * a user who refused location still reaches video chat with audio and camera granted.
     */
    private void enterVideoChat(LoginResponse loginResponse) {
        // Request permissions
        if (!PermissionUtils2.hasRecordAudioPermission()) {
            ActivityNavigator.openPermissions(activity);
            return;
        }
        if (!PermissionUtils2.hasCameraPermission()) {
            ActivityNavigator.openPermissions(activity);
            return;
        }

        if (!PermissionUtils2.hasLocationPermission() && !SharedPrefs.getInstance().getBoolean("HAVE_REJECT_LOCATION_PERMISSION")) {
            ActivityNavigator.openPermissions(activity);
            return;
        }

        Intent intent = new Intent(activity, VideoChatActivity.class);
        activity.startActivity(intent);
        // overridePendingTransition must come right after startActivity to replace the default
        // transition for this launch.
        activity.overridePendingTransition(R.anim.anim_card_view_slide_down_out, R.anim.anim_card_view_slide_up_out);
    }



    /**
     * Two different ids are used: getId, as a string, for Firebase Analytics and getUserId for
     * Tingyun. A null user is ignored.
     */
    private void setFirebaseUser(User user) {
        if (user != null) {
            FirebaseAnalytics.getInstance(CCApplication.getInstance()).setUserId(String.valueOf(user.getId()));
            TingyunHelper.instance.setUserId(user.getUserId());
        }
    }



    /**
     * Shared by all four login endpoints: refreshes the push token with the new login token and
     * records the first purchase day, then fetches the user, which continues the chain.
     */
    private void handleLoginSuccess(LoginResponse loginResponse,  ResultCallback2 resultCallback, LoginInfo loginInfo, LoginType loginType) {
        AppFirebaseMessagingService.refreshFcmToken(loginResponse.getToken());
        PurchaseHelper.getInstance().trackFirstPurchaseDay();
        fetchCurrentUser(loginResponse, resultCallback, loginInfo, loginType);
    }

    /**
     * Starts the Facebook SDK login, then sends the SDK token to the server. successCallback fires
     * once the SDK returns a token, before the server call. failCallback gets every later error
     * and is also the callback passed to handleLoginSuccess, so the final result from
     * onSignInComplete reaches it too. The try only covers exceptions thrown while starting the
     * SDK login, not those thrown in the async callbacks.
     */
    public  void loginWithFacebook(Activity activity, CallbackManager callbackManager, ResultCallback2 failCallback, ResultCallback2 successCallback) {
        try {
            // Logging out first clears the SDK's cached access token, so each call starts a fresh
            // Facebook login.
            LoginManager.getInstance().logOut();
            //使用 Activity 登录
            LoginManager.getInstance().logInWithReadPermissions(activity, facebookPermissions);
            // The SDK delivers its result through callbackManager, which the caller has to feed
            // from its activity result.
            LoginManager.getInstance().registerCallback(callbackManager , new FacebookCallback<LoginResult>() {

                @Override
                public void onError(FacebookException exception) {
                    logger.debug("Login onError() error : " + exception);
                    if(failCallback != null){
                        failCallback.onError(exception);
                    }
                    AccountStats.logLoginFbToken("failed",exception==null?"registerCallback onError":exception.getMessage(),"login_page");
                    AccountStats.logFbVerify("failed",exception!=null?exception.getMessage():"registerCallback onError","login_page");
                    // is_quick_login is read again in each callback, so the flag's value when the
                    // result arrives decides whether the quick login error is logged.
                    if(SharedPrefs.getInstance().getBoolean("is_quick_login")) {
                        AccountStats.logQuickLogin("error");
                    }
                }

                @Override
                public void onSuccess(LoginResult loginResult) {
                    logger.debug("Login success with loginResult:" + loginResult);
                    // Both null checks end the flow with failCallback only; successCallback is not
                    // called and no server request is made.
                    if (loginResult == null) {
                        if (failCallback != null) {
                            failCallback.onError(new Throwable("registerCallback onSuccess  loginResult == null"));
                        }
                        AccountStats.logFbVerify("failed","registerCallback null","login_page");
                        if(SharedPrefs.getInstance().getBoolean("is_quick_login")) {
                            AccountStats.logQuickLogin("error");
                        }
                        return;
                    }
                    AccessToken accessToken = loginResult.a();
                    logger.debug("Login success with accessToken:" + accessToken);
                    if (accessToken == null) {
                        if (failCallback != null) {
                            failCallback.onError(new Throwable("registerCallback onSuccess accessToken == null"));
                        }
                        AccountStats.logFbVerify("failed","facebook token null","login_page");
                        if(SharedPrefs.getInstance().getBoolean("is_quick_login")) {
                            AccountStats.logQuickLogin("error");
                        }
                        return;
                    }
                    // A server failure after this still goes to failCallback, so a caller can see
                    // both a TRUE success and a later error for one attempt.
                    if(successCallback!= null){
                        successCallback.onResult(Boolean.TRUE);
                    }



                    String token = accessToken.n();
                    logger.debug("Login success, access token received");
                    ThirdPartyLoginRequest request = new ThirdPartyLoginRequest();
                    request.setToken(token);
                    request.setQuickLogin(SharedPrefs.getInstance().getBoolean("is_quick_login"));
                    // Account type 1 marks a Facebook token; loginWithGoogle uses 3 for the same
                    // endpoint.
                    request.setUserAccountType(1);
                    AccountStats.logLoginFbToken("success","","login_page");
                    // The deep link source wins when it is stored; otherwise the request is tagged
                    // "login_page".
                    String source = SharedPrefs.getInstance().getString("DEEP_LINK_SOURCE");
                    if(!TextUtils.isEmpty(source)){
                        request.setSource(source);
                    }else {
                        request.setSource("login_page");
                    }

                    // Facebook tokens go to the same googleLogin endpoint that the method googleLogin uses,
                    // with account type 1 and the LOGIN_MODE "fb".
                    ApiEndpointClient.getApiService().googleLogin(request,DeviceInfo.getLanguage(),DeviceInfo.getDeviceId())
                            .enqueue(new ApiEndpointClient.MonkeyCallback<HttpResponse<LoginResponse>>() {
                                @Override
                                public void onResponseFail(Call<HttpResponse<LoginResponse>> call, Throwable t) {
                                    AnalyticsTracker.trackError(t);

                                    logger.debug("Login faceBookRegister onResponseFail with error:" + t);
                                    if (failCallback != null) {
                                        failCallback.onError(t);
                                    }
                                    logger.debug("getAccountkit() onFailure() error = " + t);
                                    if(t instanceof ResponseException){
                                        ResponseException exception = (ResponseException)t;
                                        logger.debug("getAccountkit() getAccountkit() ResponseException  exception = " + exception);
                                        if(exception!=null){
                                            if (exception.getErrorCode() == 101107 ) {
                                                showDeviceBanned(exception.getUnionUid());
                                            }else if(exception.getErrorCode() == 101109){
                                                showChildrenProtectionDialog();
                                            }
                                        }
                                    }
                                }

                                @Override
                                public void onResponseSuccess(Call<HttpResponse<LoginResponse>> call, HttpResponse<LoginResponse> response) {
                                    AnalyticsTracker.trackResponse(response);
                                    LoginResponse loginResponse = (response == null) ? null : response.getData();

                                    logger.debug("Login faceBookRegister success with faceBookLoginResponse:" + loginResponse);
                                    // LOGIN_MODE and the cleared DEEP_LINK_SOURCE are written
                                    // before the null and children checks, so they change even
                                    // when this login then fails. The password and phone paths do
                                    // the same, while googleLogin writes them only after its
                                    // checks pass.
                                    SharedPrefs.getInstance().putString("LOGIN_MODE", "fb");
                                    SharedPrefs.getInstance().putString("DEEP_LINK_SOURCE", "");
                                    if (loginResponse == null) {
                                        onResponseFail(call, new Throwable("Null response"));
                                        return;
                                    }
                                    // Children protection ends every login as a failure with
                                    // InitException "children ban". Appeal status 0 opens the
                                    // appeal dialog, 1 and 3 show their own toast, and any other
                                    // value, for example 2, shows nothing and only reports the
                                    // error.
                                    if (loginResponse.isChildrenProtection()){
                                        if(loginResponse.getChildrenAppealStatus() == 0) {
                                            showChildrenProtectionAppeal(loginResponse.getChildrenAppealStatus(), loginResponse.getAuth(), loginResponse.getUnionUid());
                                        }else if(loginResponse.getChildrenAppealStatus() == 1){
                                            ToastUtils2.showCenterText(ResourceUtils.getStringById(R.string.children_protection_str_28));
                                        }else if(loginResponse.getChildrenAppealStatus() == 3){
                                            ToastUtils2.showCenterText(ResourceUtils.getStringById(R.string.children_protection_str_37));
                                        }
                                        onResponseFail(call,new InitException("children ban"));
                                        return;
                                    }
                                    // Accountkit_action stores whether the account already
                                    // existed, NEED_SIGNUP_LOGIN is always set true, and
                                    // RVC_GUIDELINE_TIME is set to 3 only for a new account.
                                    boolean login = loginResponse.isLogin();
                                    SharedPrefs.getInstance().putBoolean("Accountkit_action", login);
                                    SharedPrefs.getInstance().putBoolean("NEED_SIGNUP_LOGIN",true);
                                    if (!login) {
                                        SharedPrefs.getInstance().putInt("RVC_GUIDELINE_TIME",3);
                                    }

                                    LoginInfo loginInfo = new LoginInfo();
                                    loginInfo.setAccountKit(false);
                                    loginInfo.setForgot(false);
                                    loginInfo.setLogin(login);
                                    // failCallback is passed on as the result callback, so both
                                    // the final true or false result and later errors reach it.
                                    handleLoginSuccess(loginResponse,  failCallback, loginInfo, LoginType.FACEBOOK);


                                }
                            });
                }

                @Override
                public void onCancel() {
                    logger.debug("Login onCancel()");
                    if(failCallback != null){
                        failCallback.onError(new Throwable("registerCallback onCancel()"));
                    }
                    AccountStats.logLoginFbToken("cancel","","login_page");
                    AccountStats.logFbVerify("failed","cancel","login_page");
                    if(SharedPrefs.getInstance().getBoolean("is_quick_login")) {
                        AccountStats.logQuickLogin("error");
                    }
                }
            });
        }catch (Exception e){
            // Only exceptions thrown by the three LoginManager calls above end up here.
            if(failCallback != null){
                failCallback.onError(e);
            }

        }

    }



    /**
     * Google login with account type 3 and the login mode "google"; the email is carried on to
     * replace the user's email in fetchCurrentUser.
     */
    public void loginWithGoogle(String token, String email , ResultCallback2 resultCallback){
        ThirdPartyLoginRequest request = new ThirdPartyLoginRequest();
        request.setToken(token);
        String source = SharedPrefs.getInstance().getString("DEEP_LINK_SOURCE");
        if(!TextUtils.isEmpty(source)){
            request.setSource(source);
        }
        // Google uses account type 3. The source is set here only from a deep link, and
        // googleLogin falls back to "login_page".
        request.setUserAccountType(3);
        googleLogin(email, resultCallback,request,LoginType.GOOGLE,"google");
    }

    /**
     * Sends the username and password as a form map to the login endpoint, with no language or
     * device id, and stores the returned phone number under LOGIN_PHONE_NUMBER, as the phone path
     * does.
     */
    public void loginWithPassword(String email, String password , ResultCallback2 resultCallback){
        Map<String, String> map = new HashMap<>();
        map.put("username",email);
        map.put("password",password);

        ApiEndpointClient.getApiService().login(map)
                .enqueue(new ApiEndpointClient.MonkeyCallback<HttpResponse<LoginResponse>>() {
                    @Override
                    public void onResponseFail(Call<HttpResponse<LoginResponse>> call, Throwable t) {
                        AnalyticsTracker.trackError(t);
                        if (resultCallback != null) {
                            resultCallback.onError(t);
                        }
                        if(t instanceof ResponseException){
                            ResponseException exception = (ResponseException) t;
                            logger.debug("getAccountkit() getAccountkit() ResponseException  exception = " + exception);
                            if(exception!=null){
                                if (exception.getErrorCode() == 101107 ) {
                                    showDeviceBanned(exception.getUnionUid());
                                }else if(exception.getErrorCode() == 101109){
                                    showChildrenProtectionDialog();
                                }
                            }
                        }

                    }

                    @Override
                    public void onResponseSuccess(Call<HttpResponse<LoginResponse>> call, HttpResponse<LoginResponse> response) {
                        AnalyticsTracker.trackResponse(response);

                        SharedPrefs.getInstance().putString("LOGIN_MODE", "username");
                        SharedPrefs.getInstance().putString("DEEP_LINK_SOURCE", "");
                        LoginResponse loginResponse = (response == null) ? null : response.getData();
                        // Missing data is routed through onResponseFail, so resultCallback gets an
                        // error.
                        if (null == loginResponse) {
                            onResponseFail(call, new Throwable("Null response"));
                            return;
                        }
                        // The same children protection mapping as the Facebook path: status 0
                        // opens the appeal, 1 and 3 show toasts, and every case is reported as
                        // "children ban".
                        if (loginResponse.isChildrenProtection()){
                            if(loginResponse.getChildrenAppealStatus() == 0) {
                                showChildrenProtectionAppeal(loginResponse.getChildrenAppealStatus(), loginResponse.getAuth(), loginResponse.getUnionUid());
                            } else if(loginResponse.getChildrenAppealStatus() == 1){
                                ToastUtils2.showCenterText(ResourceUtils.getStringById(R.string.children_protection_str_28));
                            }else if(loginResponse.getChildrenAppealStatus() == 3){
                                ToastUtils2.showCenterText(ResourceUtils.getStringById(R.string.children_protection_str_37));
                            }
                            onResponseFail(call,new InitException("children ban"));
                            return;
                        }
                        SharedPrefs.getInstance().putString("LOGIN_PHONE_NUMBER", loginResponse.getPhoneNumber());
                        boolean login = loginResponse.isLogin();
                        SharedPrefs.getInstance().putBoolean("Accountkit_action", login);
                        SharedPrefs.getInstance().putBoolean("NEED_SIGNUP_LOGIN",true);
                        if (!login) {
                            SharedPrefs.getInstance().putInt("RVC_GUIDELINE_TIME",3);
                        }
                        LoginInfo loginInfo = new LoginInfo();
                        loginInfo.setAccountKit(false);
                        loginInfo.setForgot(false);
                        // The password login sets an empty token on LoginInfo, while the phone
                        // path sets the token its caller passes in.
                        loginInfo.setToken("");
                        loginInfo.setLogin(login);
                        handleLoginSuccess(loginResponse, resultCallback, loginInfo, LoginType.PASSWORD);

                    }
                });


    }

    /**
     * Shared by Google and TikTok logins. The source keeps the request's own value, else takes
     * DEEP_LINK_SOURCE, else becomes "login_page". Example: a Google call with no stored deep link
     * source is sent as "login_page", and a request that already carries a source keeps it.
     */
    public void googleLogin(String email, ResultCallback2 resultCallback,ThirdPartyLoginRequest request,LoginType loginType,String loginMode){

        // The stored quick login flag replaces whatever the request already held.
        request.setQuickLogin(SharedPrefs.getInstance().getBoolean("is_quick_login"));

        if(TextUtils.isEmpty(request.getSource())){

            String source = SharedPrefs.getInstance().getString("DEEP_LINK_SOURCE");
            if(!TextUtils.isEmpty(source)){
                request.setSource(source);

            }else {
                request.setSource("login_page");

            }

        }

        ApiEndpointClient.getApiService().googleLogin(request,DeviceInfo.getLanguage(),DeviceInfo.getDeviceId())
                .enqueue(new ApiEndpointClient.MonkeyCallback<HttpResponse<LoginResponse>>() {
                    @Override
                    public void onResponseSuccess(Call<HttpResponse<LoginResponse>> call, HttpResponse<LoginResponse> response) {

                        logger.debug("googleLogin success with responseHttpResponse:" + response);
                        AnalyticsTracker.trackResponse(response);
                        // A null response and null data are checked separately, and both end in
                        // onResponseFail with "Null response".
                        if (response == null) {
                            onResponseFail(call, new Throwable("Null response"));
                            return;
                        }
                        LoginResponse loginResponse = response.getData();
                        logger.debug("googleLogin success with loginResponse:" + loginResponse);
                        if (loginResponse == null) {
                            onResponseFail(call, new Throwable("Null response"));
                            return;
                        }
                        // The email is attached before the children check; fetchCurrentUser copies
                        // it onto the user only for GOOGLE logins.
                        loginResponse.setEmail(email);
                        if (loginResponse.isChildrenProtection()){
                            if(loginResponse.getChildrenAppealStatus() == 0) {
                                showChildrenProtectionAppeal(loginResponse.getChildrenAppealStatus(), loginResponse.getAuth(), loginResponse.getUnionUid());
                            } else if(loginResponse.getChildrenAppealStatus() == 1){
                                ToastUtils2.showCenterText(ResourceUtils.getStringById(R.string.children_protection_str_28));
                            }else if(loginResponse.getChildrenAppealStatus() == 3){
                                ToastUtils2.showCenterText(ResourceUtils.getStringById(R.string.children_protection_str_37));
                            }
                            onResponseFail(call,new InitException("children ban"));
                            return;
                        }
                       // Unlike the other paths, the login mode and the cleared deep link source
                       // are written only after the null and children checks pass.
                       SharedPrefs.getInstance().putString("LOGIN_MODE", loginMode);
                        SharedPrefs.getInstance().putString("DEEP_LINK_SOURCE", "");
                        boolean login = loginResponse.isLogin();
                        SharedPrefs.getInstance().putBoolean("Accountkit_action", login);
                        SharedPrefs.getInstance().putBoolean("NEED_SIGNUP_LOGIN",true);
                        if (!login) {
                            SharedPrefs.getInstance().putInt("RVC_GUIDELINE_TIME",3);
                        }
                        LoginInfo loginInfo = new LoginInfo();
                        loginInfo.setAccountKit(false);
                        loginInfo.setForgot(false);
                        loginInfo.setLogin(login);

                        handleLoginSuccess(loginResponse, resultCallback, loginInfo, loginType);

                    }

                    @Override
                    public void onResponseFail(Call<HttpResponse<LoginResponse>> call, Throwable t) {
                        AnalyticsTracker.trackError(t);

                        logger.debug("googleLogin onResponseFail with error:" + t);

                        if (resultCallback != null) {
                            resultCallback.onError(t);
                        }
                        // Same error-code mapping as the other endpoints: 101107 opens the banned
                        // dialog, 101109 the children protection dialog.
                        if(t instanceof ResponseException){
                            ResponseException exception = (ResponseException)t;
                            logger.debug("googleLogin  exception : " + exception);
                            if(exception!=null){
                                if (exception.getErrorCode() == 101107 ) {
                                    showDeviceBanned(exception.getUnionUid());
                                }else if(exception.getErrorCode() == 101109){
                                    showChildrenProtectionDialog();
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Verifies a phone number with its security code and logs in. Phone number, country code and
     * security code must all be non-empty, or onError fires at once; that early call has no null
     * check, so callers must pass a resultCallback.
     */
    public void loginWithPhone(PhoneVerifyRequest verifyRequest, String token , ResultCallback2 resultCallback){
        if (verifyRequest==null || TextUtils.isEmpty(verifyRequest.getPhoneNumber()) || TextUtils.isEmpty(verifyRequest.getCountryCode()) || TextUtils.isEmpty(verifyRequest.getSecurityCode())){
            resultCallback.onError(new Throwable("Null response"));
            return ;
        }

        boolean isQuickLogin = SharedPrefs.getInstance().getBoolean("is_quick_login");
        String source = SharedPrefs.getInstance().getString("DEEP_LINK_SOURCE");

        // The quick login flag and the source go into the request constructor; an empty stored
        // source becomes "login_page".
        GetAccountKitRequestV5 phoneNumberRequest = new GetAccountKitRequestV5(verifyRequest.getPhoneNumber(),verifyRequest.getCountryCode(),verifyRequest.getSecurityCode(),isQuickLogin,TextUtils.isEmpty(source)?"login_page":source);
        String language = DeviceInfo.getLanguage();
        ApiEndpointClient.getApiService().getAccountKitV5(phoneNumberRequest,language)
                .enqueue(new ApiEndpointClient.MonkeyCallback<HttpResponse<GetAccountKitResponse>>() {
                    @Override
                    public void onResponseSuccess(Call<HttpResponse<GetAccountKitResponse>> call, HttpResponse<GetAccountKitResponse> response) {
                        AnalyticsTracker.trackResponse(response);

                        SharedPrefs.getInstance().putString("LOGIN_MODE", "phone");
                        SharedPrefs.getInstance().putString("DEEP_LINK_SOURCE", "");
                        GetAccountKitResponse accountKitResponse = (response == null) ? null : response.getData();
                        if (accountKitResponse == null) {
                            // Missing data is passed to the callback's onFailure, not to
                            // onResponseFail as the children check below does.
                            onFailure(call, new Throwable("Null response"));
                            return;
                        }
                        if (accountKitResponse.getChildrenProtection()){
                            if(accountKitResponse.getChildrenAppealStatus() == 0) {
                                showChildrenProtectionAppeal(accountKitResponse.getChildrenAppealStatus(), accountKitResponse.getAuth(), accountKitResponse.getUnionUid());
                            } else if(accountKitResponse.getChildrenAppealStatus() == 1){
                                ToastUtils2.showCenterText(ResourceUtils.getStringById(R.string.children_protection_str_28));
                            }else if(accountKitResponse.getChildrenAppealStatus() == 3){
                                ToastUtils2.showCenterText(ResourceUtils.getStringById(R.string.children_protection_str_37));
                            }
                            onResponseFail(call,new InitException("children ban"));
                            return;
                        }
                        SharedPrefs.getInstance().putString("LOGIN_PHONE_NUMBER", accountKitResponse.getPhoneNumber());
                        // login is the reverse of isRegister: a new registration counts as not
                        // logged in and also sets RVC_GUIDELINE_TIME to 3.
                        boolean login = !accountKitResponse.isRegister();

                        SharedPrefs.getInstance().putBoolean("Accountkit_action", login);
                        SharedPrefs.getInstance().putBoolean("NEED_SIGNUP_LOGIN",true);
                        if (accountKitResponse.isRegister()) {
                            SharedPrefs.getInstance().putInt("RVC_GUIDELINE_TIME",3);
                        }
                        LoginInfo loginInfo = new LoginInfo();
                        loginInfo.setAccountKit(false);
                        // Action 3 marks the forgot flow that onSignInComplete sends to the
                        // Facebook link or sign-up screen.
                        loginInfo.setForgot(verifyRequest.getAction()==3);
                        loginInfo.setToken(token);
                        loginInfo.setCycode(verifyRequest.getCountryCode());
                        loginInfo.setLogin(login);
                        // A LoginResponse is assembled from the phone response so the shared chain
                        // can use it; only the fields set below are copied over.
                        LoginResponse loginResponse = new LoginResponse();
                        loginResponse.setCountryPrefix(accountKitResponse.getCountryCode());
                        loginResponse.setNationalumber(accountKitResponse.getPhoneNumber());
                        loginResponse.setToken(accountKitResponse.getToken());
                        loginResponse.setRegister(accountKitResponse.isRegister());
                        loginResponse.setId(accountKitResponse.getId());
                        // Integer.parseInt throws NumberFormatException for a null or non-numeric
                        // user id, and nothing in this callback catches it.
                        loginResponse.setUserId(Integer.parseInt(accountKitResponse.getUserId()));
                        loginResponse.setRefreshToken(accountKitResponse.getRefreshToken());
                        handleLoginSuccess(loginResponse, resultCallback, loginInfo, LoginType.PHONE);
                    }

                    @Override
                    public void onResponseFail(Call<HttpResponse<GetAccountKitResponse>> call, Throwable t) {
                        AnalyticsTracker.trackError(t);

                        if (resultCallback != null) {
                            resultCallback.onError(t);
                        }
                        logger.debug("getAccountkit() onFailure() error = " + t);
                        if(t instanceof ResponseException){
                            ResponseException exception = (ResponseException)t;
                            logger.debug("getAccountkit() getAccountkit() ResponseException  exception = " + exception);
                            if(exception!=null){
                                if (exception.getErrorCode() == 101107 ) {
                                    showDeviceBanned(exception.getUnionUid());
                                }else if(exception.getErrorCode() == 101109){
                                    showChildrenProtectionDialog();
                                }
                            }
                        }

                    }
                });


    }

    /**
     * Passes the TikTok result for "account_page" straight to callback. Without a handler from
     * startDeepLink nothing happens and callback is never called; when a handler exists, callback
     * must not be null.
     */
    public void checkAccountPage(Intent intent, ResultCallback2<ThirdPartyLoginRequest> callback){
        if(deepLinkHandler!=null){
            deepLinkHandler.handleLoginResult("account_page", intent, new ResultCallback2<ThirdPartyLoginRequest>() {
                @Override
                public void onResult(ThirdPartyLoginRequest value) {
                    callback.onResult(value);
                }

                @Override
                public void onError(Throwable t) {
                    callback.onError(t);
                }
            });
        }
    }

    /**
     * Creates the handler on the first call and reuses it after that, then starts the login with
     * the given link; the activity parameter is used here instead of the field.
     */
    public void startDeepLink(Activity activity,String link){
        if(null==deepLinkHandler){
            deepLinkHandler = new TikTokLoginHelper();
        }
        deepLinkHandler.startLogin(activity, link);
    }



    /**
     * Handles a TikTok result for "login_page" by passing its request to googleLogin as a TT login
     * with the mode "tiktok". Returns false at once when no handler exists.
     */
    public boolean checkLoginPage(Intent intent, ResultCallback2<Boolean> resultCallback){
        if(deepLinkHandler==null) return false;
        // A one-element array lets the anonymous callback set a flag that this method reads after
        // the call.
        boolean[] hasResult = {false};
        deepLinkHandler.handleLoginResult("login_page", intent, new ResultCallback2<ThirdPartyLoginRequest>() {
            @Override
            public void onResult(ThirdPartyLoginRequest value) {
                hasResult[0] = true;
                // TikTok results reuse googleLogin with an empty email. The email is only copied
                // onto the user for GOOGLE logins, so it is never applied here.
                googleLogin("",resultCallback,value, LoginType.TT,"tiktok");
            }

            @Override
            public void onError(Throwable t) {
                // Handler errors go to resultCallback only when one was given; no login request is
                // made.
                if(null!=resultCallback){
                    resultCallback.onError(t);
                }
            }
        });
        // Returns true only when handleLoginResult calls onResult before it returns. A result delivered
        // later still starts the login, but this method will already have returned false.
        return hasResult[0];
    }

}
