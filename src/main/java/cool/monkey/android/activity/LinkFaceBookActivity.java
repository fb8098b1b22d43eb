/*
 * Lets a signed-in user link a Facebook account. Tapping the link button runs the Facebook SDK
 * login, sends the resulting token to the server's linkFaceBook endpoint and, on success, stores
 * the returned Facebook id on the current user and opens the profile screen. The LoginInfo read
 * from the launching intent is passed on unchanged to the next screen: the profile on success, or
 * login/sign-up on skip. The Facebook result reaches this screen only through onActivityResult,
 * which forwards it to the CallbackManager created by the latest click. The other overrides wrap
 * lifecycle, touch and key events with NBS instrumentation calls around the superclass behaviour.
 */
package cool.monkey.android.activity;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import cool.monkey.android.R;
import cool.monkey.android.base.BaseInviteCallActivity;
import cool.monkey.android.base.LifecycleListener;
import cool.monkey.android.data.CurrentUser;
import cool.monkey.android.data.LoginInfo;
import cool.monkey.android.data.request.FacebookLoginRequest;
import cool.monkey.android.data.response.HttpResponse;
import cool.monkey.android.databinding.ActivityLinkFaceBookBinding;
import cool.monkey.android.helper.AnalyticsTracker;
import cool.monkey.android.helper.CurrentUserManager;
import cool.monkey.android.stats.AccountStats;
import cool.monkey.android.util.ActivityNavigator;
import cool.monkey.android.util.ApiEndpointClient;
import cool.monkey.android.util.ClickGuard;
import cool.monkey.android.util.ResourceUtils;
import cool.monkey.android.util.ToastUtils2;

import java.util.Arrays;
import java.util.Collection;

import retrofit2.Call;

@NBSInstrumented
public class LinkFaceBookActivity extends BaseInviteCallActivity {

    /**
     * Tagged with the simple class name; every message here is logged at debug level.
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(LinkFaceBookActivity.class.getSimpleName());

    private ActivityLinkFaceBookBinding binding;
    /**
     * The read permissions requested on every link attempt; Arrays.asList gives a fixed-size list,
     * which is enough because it is only read.
     */
    private Collection<String> permissions = Arrays.asList("public_profile", "user_birthday", "user_gender", "email");
    /**
     * Null until the first link click; each click replaces it, so only the most recent login
     * attempt receives forwarded results.
     */
    private CallbackManager callbackManager;
    /**
     * Taken from the "source" extra and handed unchanged to openProfile or openLoginSignUp.
     */
    private LoginInfo source;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        binding = ActivityLinkFaceBookBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        source = ActivityNavigator.getParcelableExtra(getIntent(), "source", LoginInfo.class);
        bindClickListeners();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // The null check covers results that arrive before any link click has created a manager.
        if (null != callbackManager) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The body is empty, so calls to finishSelf leave this screen open; it closes only through
     * finish() after a successful link or a skip.
     */
    @Override
    public void finishSelf() {
    }

    private void bindClickListeners() {
        binding.linkFacebook.setOnClickListener(this::onLinkFaceBookClicked);
        binding.closeWrapper.setOnClickListener(this::onSkipClicked);
    }

    public void onLinkFaceBookClicked(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        // A repeated tap caught by the guard is ignored; the exit call keeps the instrumentation
        // enter/exit pair balanced on this early return.
        if (ClickGuard.isDoubleClick()) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        // A new manager for each attempt; onActivityResult forwards to this one, so the callback
        // registered below sees this attempt's result.
        callbackManager = CallbackManager.Factory.create();
        // Logging out of any current Facebook session first means the token used below comes from
        // this login.
        LoginManager.getInstance().logOut();
        LoginManager.getInstance().logInWithReadPermissions(this, permissions);
        AccountStats.logFbClick("forgot_password");
        // Registering after starting the login still works because the result arrives later
        // through onActivityResult, after this handler has returned.
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(final LoginResult loginResult) {
                LOGGER.debug("linkFaceBook success with loginResult:" + loginResult);
                // A null result or a null token both end with the generic failure toast and a
                // failed-verify stat naming the cause, and no request is sent.
                if (loginResult == null) {
                    ToastUtils2.showDialogToast(ResourceUtils.getStringById(R.string.facebook_failed));
                    AccountStats.logFbVerify("failed", "registerCallback null", "login_page");
                    return;
                }
                final AccessToken accessToken = loginResult.getAccessToken();
                LOGGER.debug("linkFaceBook success with accessToken:" + accessToken);
                if (accessToken == null) {
                    ToastUtils2.showDialogToast(ResourceUtils.getStringById(R.string.facebook_failed));
                    AccountStats.logFbVerify("failed", "facebook token null", "login_page");
                    return;
                }
                final String fbToken = accessToken.n();
                // The raw token is kept out of the log
                LOGGER.debug("linkFaceBook success with accessToken:<redacted>");
                FacebookLoginRequest request = new FacebookLoginRequest();
                request.setFacebookToken(fbToken);
                // The request is queued; this click handler returns before the server answers, and
                // the callbacks below run when it does.
                ApiEndpointClient.getApiService().linkFaceBook(request).enqueue(new ApiEndpointClient.MonkeyCallback<HttpResponse<String>>() {
                    @Override
                    public void onResponseSuccess(Call<HttpResponse<String>> call, HttpResponse<String> httpResponse) {
                        AnalyticsTracker.trackResponse(httpResponse);
                        LOGGER.debug("linkFaceBook onResponseSuccess  resultResponse : " + httpResponse);
                        // A missing body shows the same failure toast as a bad result code but
                        // records no stat.
                        if (httpResponse == null) {
                            ToastUtils2.showCenterText(ResourceUtils.getStringById(R.string.facebook_failed));
                            return;
                        }
                        // Result 1 means linked and 10003 gets its own message; every other code
                        // falls to the generic failure toast and leaves the screen open.
                        switch (httpResponse.getResult()) {
                            case 1:
                                String faceBookId = httpResponse.getData();
                                LOGGER.debug("linkFaceBook onResponseSuccess  faceBookId : " + faceBookId);
                                CurrentUser currentUser = CurrentUserManager.getInstance().getCurrentUser();
                                // The id is saved only when it is non-empty and a current user
                                // exists; the profile still opens and the screen finishes either
                                // way.
                                if (!TextUtils.isEmpty(faceBookId) && null != currentUser) {
                                    currentUser.setFacebookId(faceBookId);
                                    CurrentUserManager.getInstance().saveUser(currentUser);
                                }
                                ActivityNavigator.openProfile(LinkFaceBookActivity.this, source);
                                finish();
                                break;
                            case 10003:
                                ToastUtils2.showCenterText(ResourceUtils.getStringById(R.string.facebook_used_by_others));
                                break;
                            default:
                                ToastUtils2.showCenterText(ResourceUtils.getStringById(R.string.facebook_failed));
                        }
                    }

                    @Override
                    public void onResponseFail(Call<HttpResponse<String>> call, Throwable error) {
                        // Runs when the request itself fails rather than returning a result; the
                        // user sees the same generic failure toast.
                        AnalyticsTracker.trackError(error);
                        LOGGER.debug("linkFaceBook onResponseFail  error : " + error);
                        ToastUtils2.showCenterText(ResourceUtils.getStringById(R.string.facebook_failed));
                    }
                });

            }

            @Override
            public void onCancel() {
                LOGGER.debug("linkFaceBook onCancel()");
                // Cancelling the Facebook dialog is reported like a failure, with "cancel" as the
                // stat reason.
                ToastUtils2.showDialogToast(ResourceUtils.getStringById(R.string.facebook_failed));
                AccountStats.logFbVerify("failed", "cancel", "login_page");
            }

            @Override
            public void onError(FacebookException exception) {
                LOGGER.debug("linkFaceBook onError() error : " + exception);
                ToastUtils2.showDialogToast(ResourceUtils.getStringById(R.string.facebook_failed));
                // A fixed reason is used when the SDK passes a null exception.
                String msg = exception == null ? "registerCallback onError" : exception.getMessage();
                AccountStats.logFbVerify("failed", msg, "login_page");
            }
        });
        NBSActionInstrumentation.onClickEventExit();
    }

    public void onSkipClicked(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        if (ClickGuard.isDoubleClick()) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        // Skipping goes to login/sign-up with request code 101, forwards source, and closes this
        // screen.
        ActivityNavigator.openLoginSignUp(this, 101, source);
        finish();
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public LifecycleListener getLifecycleListener() {
        return null;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Records the gesture for instrumentation before normal dispatch; the superclass result is
        // returned unchanged.
        NBSGestureInstrument.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        // Each lifecycle override brackets the superclass call with begin/end instrumentation
        // hooks; onStop only reports the stop before calling super.
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }
}
