/*
 * Runs the landing login screen. It decides which sign-in buttons and saved accounts to show,
 * holds every login behind two checkboxes, and then starts a phone, password, Google, Facebook or
 * TT login. onCreate reads the cached login channel synchronously and fetches the history config
 * asynchronously. Each path sets its own flag and calls tryShowLogins, which posts
 * showHistoryLogins only once both flags are set; that method fills the saved-account list and
 * lays out the buttons through updateLoginLayout. Login results come back through
 * onActivityResult, onNewIntent or event-bus events, and a successful login finishes the activity.
 */
package cool.monkey.android.activity;

import app.dao.LoginHistoryStore;

import error.LoadException;
import error.InitException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.facebook.CallbackManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.gyf.immersionbar.ImmersionBar;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import cool.monkey.android.R;
import cool.monkey.android.adapter.HistoryLoginAdapter;
import cool.monkey.android.base.BaseActivity;
import cool.monkey.android.base.BaseInviteCallActivity;
import cool.monkey.android.base.LifecycleListener;
import cool.monkey.android.base.ResultCallback2;
import cool.monkey.android.data.LoginType;
import cool.monkey.android.data.db.UserAccount;
import cool.monkey.android.data.response.GetLoginConfigResponse;
import cool.monkey.android.data.response.HistoryLoginInfo;
import cool.monkey.android.data.response.LoginItem;
import cool.monkey.android.databinding.ActivityLogInBinding;
import cool.monkey.android.dialog.ChildrenProtectionDialog;
import cool.monkey.android.dialog.DeviceBannedDialog;
import cool.monkey.android.dialog.PrivacyPolicyDialog;
import cool.monkey.android.event.AccountKitForgotEvent;
import cool.monkey.android.event.CloseLoginEvent;
import cool.monkey.android.event.ShueMeiDeviceIdGetEvent;
import cool.monkey.android.helper.RemoteConfigManager;
import cool.monkey.android.helper.HistoryLoginHelper;
import cool.monkey.android.helper.LoginHelper;
import cool.monkey.android.helper.ValueTracker;
import cool.monkey.android.helper.CountryCodeHelper;
import cool.monkey.android.helper.BrandingHelper;
import cool.monkey.android.helper.CurrentUserManager;
import cool.monkey.android.helper.DataWarehouseTracker;
import cool.monkey.android.helper.LaunchTimer;
import cool.monkey.android.stats.AccountStats;
import cool.monkey.android.util.ClickGuard;
import cool.monkey.android.util.TimeUtils;
import cool.monkey.android.util.ToastUtils2;
import cool.monkey.android.util.ImageLoader;
import cool.monkey.android.util.DisplayUtil;
import cool.monkey.android.util.ActivityNavigator;
import cool.monkey.android.util.ResourceUtils;
import cool.monkey.android.util.SharedPrefs;
import cool.monkey.android.util.DimenUtils;
import cool.monkey.android.util.TextViewUtils;
import cool.monkey.android.util.DialogFactory;
import cool.monkey.android.util.DeviceInfo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

import com.github.jinatonic.confetti.ConfettiManager;
import com.github.jinatonic.confetti.ConfettiSource;
import com.github.jinatonic.confetti.ConfettoGenerator;
import com.github.jinatonic.confetti.confetto.BitmapConfetto;
import com.github.jinatonic.confetti.confetto.Confetto;

import analytics.AnalyticsTracker;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as its own ConfettoGenerator, so the ConfettiManager built in initAnimator calls
 * generateConfetto each time it needs a new piece.
 */
@NBSInstrumented
public class LoginActivity extends BaseInviteCallActivity implements ConfettoGenerator {
    private static final Logger log = LoggerFactory.getLogger(LoginActivity.class.getSimpleName());

    /**
     * Set in onCreate before anything touches a view. Most methods use it without a null check, so
     * they must only run after onCreate; applyBranding checks it because it can also run later
     * from a callback.
     */
    private ActivityLogInBinding binding;

    /**
     * Set to true by dispatchLoginType right after startGoogleLogin returns, so only later taps
     * are blocked. Every branch of handleGoogleResult clears it; while the server login is
     * pending, its callbacks clear it.
     */
    private boolean googleInProgress;
    /**
     * Set after onFacebookLogin returns, and cleared by either callback pair or when no
     * loginManager exists. While it is true, onFacebookLogin returns without doing anything.
     */
    private boolean facebookInProgress;
    /**
     * Only entry code 5 sets this; onResume and a TT error clear it. While it is true,
     * startTikTokLogin does nothing.
     */
    private boolean ttInProgress;


    /**
     * Captured at the end of onCreate, and its background is handed to HistoryLoginAdapter.
     * showHistoryLogins always runs as a message posted to the main looper, so onCreate has
     * already finished and set this field by then.
     */
    private View decorView;
    /**
     * Stays null until the runnable that initAnimator posts has run; playAnimation returns quietly
     * until then.
     */
    private ConfettiManager animator;
    /**
     * Decoded on the first generateConfetto call and then shared by every confetto.
     */
    private Bitmap placeholderBitmap;
    private LoginHelper loginManager;
    /**
     * A new instance is created for each Facebook attempt. onActivityResult hands every result to
     * it, whatever the request code.
     */
    private CallbackManager callbackManager;
    /**
     * Created on the first showLoading call. onDestroy dismisses it and drops the reference.
     */
    private Dialog loadingDialog;
    /**
     * When true, showAllLoginButtons hides accountLayout, which is the phone button. The value is
     * also passed to openPasswordLogin when an AccountKitForgotEvent arrives.
     */
    private boolean useAccountKit;
    private GoogleSignInClient googleSignInClient;
    /**
     * Set in onCreate to 72 dp each. offsetX and offsetY place the confetti source above the top
     * edge; iconSize reuses the same value as the velocity spread.
     */
    private int offsetX;
    private int offsetY;
    private int iconSize;
    /**
     * Read from a dimension resource and used as the base vertical velocity of the confetti.
     */
    private int bannerOffset;


    /**
     * Request code for the Google sign-in intent; onActivityResult compares against it to route
     * the result to handleGoogleResult.
     */
    private final int googleSignInRequestCode = 289;
    /**
     * handleGoogleResult treats this ApiException status code as a user cancel: it logs "cancel"
     * and shows no toast.
     */
    private final int googleCancelCode = 12501;
    /**
     * Set when a history row is clicked. Entry code 3 reads it through LoginType.fromValue; it
     * starts at 0.
     */
    private int loginType = 0;

    /**
     * Both lists come from the login channel and stay null when CurrentUserManager has none; every
     * reader checks for null or empty.
     */
    private List<LoginItem> firstLoginTypes;
    private List<LoginItem> moreLoginTypes;
    /**
     * True while the full provider list is expanded. While it is set, showHistoryLogins skips the
     * layout update, so a late config does not collapse the list; finishSelf collapses the list
     * instead of finishing.
     */
    private boolean showingMoreLogins = false;
    /**
     * Set once the store returns at least one saved account. Nothing in this class sets it back to
     * false.
     */
    private boolean historyLoaded = false;


    /**
     * Starts as true and changes only when a history config arrives. If the fetch fails, the
     * previous value stays.
     */
    private boolean hideUsernameLogin = true;

    /**
     * Both hooks are overridden with empty bodies, so the base-class behaviour of these hooks does
     * not run for this activity.
     */
    @Override
    protected void addActivity(AppCompatActivity activity) {
    }

    @Override
    protected void removeActivity(AppCompatActivity activity) {
    }

    /**
     * Set only at the end of updateLoginLayout's no-history path. onWindowFocusChanged replays the
     * confetti only once it is true.
     */
    private boolean landingShown = false;
    /**
     * The two flags together gate tryShowLogins: fetchConfig sets configLoaded on success or
     * error, and loadLoginData sets dataLoaded.
     */
    private boolean configLoaded = false;
    private boolean dataLoaded = false;

    /**
     * Posts showHistoryLogins to the main thread, so views are only touched there even when the
     * config callback arrives on another thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());


    /**
     * Called from onCreate, and again after the device-id event has cleared the helper's cache.
     * Both callbacks end in tryShowLogins, so a failed fetch cannot leave the screen empty.
     */
    private void fetchConfig() {
        HistoryLoginHelper.getInstance().fetchHistoryLoginInfo(new ResultCallback2<HistoryLoginInfo>() {
            @Override
            public void onResult(HistoryLoginInfo historyLoginInfo) {
                // If the activity is already gone, neither the flag nor the views are touched.
                if (ActivityNavigator.isActivityGone(LoginActivity.this))
                    return;
                if (historyLoginInfo != null) {
                    historyLoginInfo.isShowUser();
                    hideUsernameLogin = historyLoginInfo.isHideUnameLogin();
                }
                configLoaded = true;
                tryShowLogins();
            }

            @Override
            public void onError(Throwable throwable) {
                // Even if failed, proceed
                configLoaded = true;
                tryShowLogins();
            }
        });
    }

    /**
     * Synchronized because the two flags may be set from different threads. It can post more than
     * once, through onStart or a second fetchConfig, so showHistoryLogins must tolerate running
     * again; it simply rebuilds the adapter.
     */
    private synchronized void tryShowLogins() {
        if (configLoaded && dataLoaded) {
            mainHandler.post(this::showHistoryLogins);
        }
    }

    // Shows the privacy policy dialog unless both boxes are checked; true means the login is held back
    private boolean blockUntilPolicyAccepted(int entryType) {
        // Both boxes must be checked. The entry code goes to the dialog so the same login resumes
        // once the policy is accepted.
        if (!binding.rememberCheck.isChecked() || !binding.agreeCheck.isChecked()) {
            showPrivacyPolicy(entryType);
            return true;
        }
        return false;
    }

    /**
     * Fallback used when the channel gives no first list. It shows every provider button except
     * phone when useAccountKit is true, and hides registerText because there is nothing more to
     * expand.
     */
    private void showAllLoginButtons() {
        binding.accountLayout.setVisibility(useAccountKit ? View.GONE : View.VISIBLE);
        binding.registerText.setVisibility(View.GONE);
        binding.agreementLayout.setVisibility(View.VISIBLE);
        binding.phoneLayout.setVisibility(View.VISIBLE);
        binding.codeLayout.setVisibility(View.VISIBLE);
    }

    /**
     * The dialog is shown only while the activity is active. Its parameters are set after
     * showInternal.
     */
    private void showChildrenProtection(String token, long unionUid) {
        ChildrenProtectionDialog childrenProtectionDialog = new ChildrenProtectionDialog();
        if (ActivityNavigator.isActive(this)) {
            childrenProtectionDialog.showInternal(getSupportFragmentManager());
            childrenProtectionDialog.setParams(0, token, unionUid);
        }
    }

    private void showDeviceBanned(long expire) {
        DeviceBannedDialog deviceBannedDialog = new DeviceBannedDialog();
        if (ActivityNavigator.isActive(this)) {
            deviceBannedDialog.setBanExpireTime(expire);
            deviceBannedDialog.showInternal(getSupportFragmentManager());
        }
    }

    /**
     * Collects every login type the channel allows, adding PASSWORD when username login is not
     * hidden. It then loads at most the remotely configured number of saved accounts of those
     * types. Example: first = [GOOGLE] and more = [FACEBOOK] with hideUsernameLogin false gives
     * {GOOGLE, FACEBOOK, PASSWORD}, so a saved PHONE account is not offered.
     */
    private void showHistoryLogins() {
        int size = RemoteConfigManager.getInstance().getHistoryAccountNumber();
        Set<Integer> loginTypes = new HashSet<>();

        List<LoginItem> loginItems = new ArrayList<>();
        if (firstLoginTypes != null && !firstLoginTypes.isEmpty()) {
            loginItems.addAll(firstLoginTypes);
        }
        if (moreLoginTypes != null && !moreLoginTypes.isEmpty()) {
            loginItems.addAll(moreLoginTypes);
        }
        if (!loginItems.isEmpty()) {
            for (LoginItem item : loginItems) {
                loginTypes.add(item.getType());
            }
        }
        if (!hideUsernameLogin) {
            loginTypes.add(LoginType.PASSWORD.toValue());
        }
        List<UserAccount> historyModelList = LoginHistoryStore.getInstance().queryByLoginTypes(loginTypes, size);
        if (historyModelList != null && !historyModelList.isEmpty()) {
            historyLoaded = true;
            binding.recyclerList.setLayoutManager(new LinearLayoutManager(this));
            // A row click stores the account's type and then goes through onHasAccountClicked, so
            // the double-click guard and the policy check still apply before entry code 3.
            HistoryLoginAdapter historyLoginAdapter = new HistoryLoginAdapter(historyModelList, item -> {
                loginType = item.getLoginType();
                onHasAccountClicked(null);
            }, binding.getRoot(), decorView.getBackground());
            binding.recyclerList.setAdapter(historyLoginAdapter);
        }
        // When the user has expanded the list, the expanded layout stays as it is.
        if (!showingMoreLogins) {
            updateLoginLayout();
        }
    }

    /**
     * With saved accounts, only the first entry of firstLoginTypes gets a button under the list,
     * and the username form is hidden. Example: first = [GOOGLE, FACEBOOK] shows just GOOGLE.
     * Without saved accounts, it shows the whole first list and the form depending on
     * hideUsernameLogin.
     */
    private void updateLoginLayout() {
        if (historyLoaded) {
            if (firstLoginTypes != null && !firstLoginTypes.isEmpty()) {
                // The non-empty check just above makes index 0 safe.
                List<LoginItem> loginItems = firstLoginTypes.subList(0, 1);
                showLoginTypes(loginItems);
                binding.registerText.setVisibility((moreLoginTypes == null || moreLoginTypes.isEmpty()) ? View.GONE : View.VISIBLE);
            } else {
                showAllLoginButtons();
            }
            binding.formLayout.setVisibility(View.GONE);
            binding.thirdPartyLayout.setVisibility(View.GONE);
            // Returning here skips landingShown and the confetti, so the animation plays only on
            // the no-history layout.
            return;
        } else {
            if (firstLoginTypes != null && !firstLoginTypes.isEmpty()) {
                showLoginTypes(firstLoginTypes);
                binding.registerText.setVisibility((moreLoginTypes == null || moreLoginTypes.isEmpty()) ? View.GONE : View.VISIBLE);
            } else {
                showAllLoginButtons();
            }
            if (hideUsernameLogin) {
                binding.formLayout.setVisibility(View.GONE);
                binding.thirdPartyLayout.setVisibility(View.GONE);
            } else {
                binding.formLayout.setVisibility(View.VISIBLE);
                binding.thirdPartyLayout.setVisibility(View.VISIBLE);
            }
        }
        landingShown = true;
        playAnimation();
    }

    /**
     * If the user accepts, both boxes are ticked and the login that was held back resumes with its
     * original entry code. If the user declines, nothing changes.
     */
    private void showPrivacyPolicy(int entryType) {
        PrivacyPolicyDialog privacyPolicyDialog = new PrivacyPolicyDialog()
                .setPrivacyPolicyListener(result -> {
                    if (result) {
                        binding.rememberCheck.setChecked(true);
                        binding.agreeCheck.setChecked(true);
                        dispatchLoginType(entryType);
                    }
                });
        privacyPolicyDialog.show(getSupportFragmentManager(), "privacy");
    }

    // 0 facebook, 1 phone, 2 google, 3 last used account, 4 username, 5 TikTok
    private void dispatchLoginType(int entryType) {
        // is_quick_login is stored as true only for code 3 and false for codes 0, 1, 2 and 5; code
        // 4 leaves it unchanged. handleGoogleResult reads it to decide whether to log a
        // quick-login error.
        switch (entryType) {
            case 0:
                SharedPrefs.getInstance().putBoolean("is_quick_login", false);
                onFacebookLogin();
                // The flag is set after the call, so the call's own check sees the old value.
                // Example: the first tap sees false and starts the login, then the flag turns
                // true; a second tap before the callback returns early.
                facebookInProgress = true;
                break;
            case 1:
                SharedPrefs.getInstance().putBoolean("is_quick_login", false);
                startPhoneLogin();
                break;
            case 2:
                SharedPrefs.getInstance().putBoolean("is_quick_login", false);
                startGoogleLogin();
                googleInProgress = true;
                break;
            case 3:
                SharedPrefs.getInstance().putBoolean("is_quick_login", true);
                // A saved account's type picks the provider, and any type not listed falls back to
                // Google. Of these branches, only GOOGLE and FACEBOOK set an in-progress flag.
                switch (LoginType.fromValue(loginType)) {
                    case GOOGLE:
                        startGoogleLogin();
                        googleInProgress = true;
                        break;
                    case FACEBOOK:
                        onFacebookLogin();
                        facebookInProgress = true;
                        break;
                    case PHONE:
                        startPhoneLogin();
                        break;
                    case PASSWORD:
                        onUsernameLogin();
                        break;
                    case TT:
                        startTikTokLogin();
                        break;
                    default:
                        startGoogleLogin();
                        break;
                }
                break;
            case 4:
                onUsernameLogin();
                break;
            case 5:
                SharedPrefs.getInstance().putBoolean("is_quick_login", false);
                startTikTokLogin();
                ttInProgress = true;
                break;
            default:
                break;
        }
    }

    /**
     * Maps views to providers: accountLayout to phone (1), phoneLayout to Facebook (0),
     * agreementLayout to Google (2), codeLayout to TT (5), and thirdPartyLayout to username (4).
     * showLoginTypes uses the same mapping, so a button is visible exactly when its provider is
     * listed. registerText expands the list and logoImage collapses it.
     */
    private void bindClickListeners() {
        binding.accountLayout.setOnClickListener(this::onAccountkitBtnClicked);
        binding.phoneLayout.setOnClickListener(this::onSignUpFaceBookClicked);
        binding.thirdPartyLayout.setOnClickListener(this::onLoginClicked);
        // onGoogleLoginClicked takes no View, so the enter and exit instrumentation calls are made
        // here instead.
        binding.agreementLayout.setOnClickListener(v -> {
            NBSActionInstrumentation.onClickEventEnter(v);
            onGoogleLoginClicked();
            NBSActionInstrumentation.onClickEventExit();
        });
        binding.registerText.setOnClickListener(this::onMoreLoginClick);
        binding.logoImage.setOnClickListener(this::onFirstLoginClick);
        binding.codeLayout.setOnClickListener(this::onSignUpTTClicked);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Reports the key press to the NBS instrumentation, then keeps the default handling.
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Collapses the expanded list by bringing back the saved-account list, hiding the logo and
     * rebuilding the default layout. finishSelf also calls it with a null view.
     */
    public void onFirstLoginClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        showingMoreLogins = false;
        binding.logoImage.setVisibility(View.GONE);
        binding.recyclerList.setVisibility(View.VISIBLE);
        updateLoginLayout();
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Every click handler follows the same order: enter, double-click guard, policy check,
     * dispatch, exit. Each early return must call onClickEventExit so enter and exit stay paired.
     */
    public void onLoginClicked(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        if (ClickGuard.isDoubleClick()) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        if (blockUntilPolicyAccepted(4)) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        onUsernameLogin();
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Reads the channel synchronously. A null channel leaves both lists null, which makes
     * updateLoginLayout fall back to showAllLoginButtons.
     */
    private void loadLoginData() {
        GetLoginConfigResponse loginChannel = CurrentUserManager.getInstance().getLoginChannel();
        if (loginChannel != null) {
            firstLoginTypes = loginChannel.getFirst();
            moreLoginTypes = loginChannel.getMore();
        }
        dataLoaded = true;
        tryShowLogins();
    }

    /**
     * The guard is needed because this method can run later than onCreate, through
     * BrandingHelper.runAfterLoad. Each image and the title colour have a local resource as
     * fallback.
     */
    private void applyBranding() {
        if (isFinishing() || isDestroyed() || binding == null)
            return;

        ImageLoader.loadImage(binding.contentFrame, BrandingHelper.getImageUrl("logout_bg"),
                R.color.landing_page_bg, true, 0F);

        ImageLoader.loadImage(binding.closeImage, BrandingHelper.getImageUrl("logout_logo"),
                R.drawable.landing_page_logo, true, 0F);

        TextViewUtils.setColorParsed(binding.forgotText, BrandingHelper.getTitle("logout_title"),
                ResourceUtils.getColorById(R.color.landing_page_btn));
    }


    /**
     * Applies whatever branding is available right away, and hands the same method to
     * BrandingHelper.runAfterLoad.
     */
    private void initBranding() {
        applyBranding();
        BrandingHelper.runAfterLoad(this::applyBranding);
    }


    /**
     * Without saved accounts, the list expands only when the more list has entries; otherwise
     * showingMoreLogins stays false. With saved accounts, showingMoreLogins is always set, the
     * account list is swapped for the logo when there are more entries, and the form follows
     * hideUsernameLogin.
     */
    public void onMoreLoginClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        if (!historyLoaded) {
            if (moreLoginTypes != null && !moreLoginTypes.isEmpty()) {
                showingMoreLogins = true;
                // The entries are copied so that addAll does not change the channel's own first
                // list.
                List<LoginItem> loginItems = new ArrayList<>(firstLoginTypes);
                loginItems.addAll(moreLoginTypes);
                showLoginTypes(loginItems);
                binding.registerText.setVisibility(View.GONE);
            }
        } else {
            showingMoreLogins = true;
            if (moreLoginTypes != null && !moreLoginTypes.isEmpty()) {
                List<LoginItem> loginItems = new ArrayList<>(firstLoginTypes);
                loginItems.addAll(moreLoginTypes);
                showLoginTypes(loginItems);
                binding.registerText.setVisibility(View.GONE);
                binding.logoImage.setVisibility(View.VISIBLE);
                binding.recyclerList.setVisibility(View.GONE);
            }
            if (hideUsernameLogin) {
                binding.formLayout.setVisibility(View.GONE);
                binding.thirdPartyLayout.setVisibility(View.GONE);
            } else {
                binding.formLayout.setVisibility(View.VISIBLE);
                binding.thirdPartyLayout.setVisibility(View.VISIBLE);
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Facebook, phone and TT each have their own button; any other type, PASSWORD included, shows
     * the Google button (agreementLayout). Example: [PHONE, PASSWORD] shows accountLayout and
     * agreementLayout. Duplicate types do no harm.
     */
    private void showLoginTypes(List<LoginItem> loginItems) {
        boolean hasFacebook = false;
        boolean hasPhone = false;
        boolean hasTt = false;
        boolean hasOther = false;
        for (LoginItem item : loginItems) {
            LoginType loginType = LoginType.fromValue(item.getType());
            switch (loginType) {
                case FACEBOOK:
                    hasFacebook = true;
                    break;
                case PHONE:
                    hasPhone = true;
                    break;
                case TT:
                    hasTt = true;
                    break;
                default:
                    hasOther = true;
                    break;
            }

        }

        binding.accountLayout.setVisibility(hasPhone ? View.VISIBLE : View.GONE);
        binding.agreementLayout.setVisibility(hasOther ? View.VISIBLE : View.GONE);
        binding.phoneLayout.setVisibility(hasFacebook ? View.VISIBLE : View.GONE);
        binding.codeLayout.setVisibility(hasTt ? View.VISIBLE : View.GONE);
    }

    /**
     * Starts confetti with no initial burst, 6 pieces per second and a duration of Long.MAX_VALUE.
     * It does nothing while animator is still null. updateLoginLayout calls it, and so does
     * onWindowFocusChanged once landingShown is true.
     */
    private void playAnimation() {
        ConfettiManager current = animator;
        if (current != null && current.setNumInitialCount(0) != null
                && animator.setNumInitialCount(0).setEmissionDuration(Long.MAX_VALUE) != null
                && animator.setNumInitialCount(0).setEmissionDuration(Long.MAX_VALUE).setEmissionRate(6.0F) != null) {
            animator.setNumInitialCount(0).setEmissionDuration(Long.MAX_VALUE).setEmissionRate(6.0F).animate();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        binding = ActivityLogInBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Decides whether the phone button is left out of the fallback layout, and which mode the
        // password screen opens in after an AccountKitForgotEvent.
        useAccountKit = DeviceInfo.isUnitedStates();

        Resources resources = getResources();
        // These sizes are set before initAnimator, whose posted runnable reads them.
        offsetX = DimenUtils.dpToPixel(72);
        offsetY = DimenUtils.dpToPixel(72);
        iconSize = offsetX;
        bannerOffset = resources.getDimensionPixelOffset(R.dimen.gl_haft_offset);
        initAnimator();
        DataWarehouseTracker.getInstance().trackEvent("LANDING_PAGE");
        AnalyticsTracker.getInstance().trackEvent("LANDING_PAGE");

        SharedPrefs.getInstance().putBoolean("LOGIN_STATUS", true);
        ValueTracker.getInstance().setValues(0, 0);

        BaseActivity.finishAll();

        CountryCodeHelper.getInstance().getCurrentCountry();

        loginManager = new LoginHelper(this);

        // The order between these two calls does not matter: the gate in tryShowLogins waits for
        // both flags. At this point only dataLoaded is set.
        loadLoginData();
        fetchConfig();

        // Asks for an ID token for the web client ID plus the email. handleGoogleResult continues
        // to the server login only when the token is not empty.
        googleSignInClient = GoogleSignIn.getClient(this, new GoogleSignInOptions
                .Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(ResourceUtils.getStringById(R.string.web_default_client_id))
                .requestEmail()
                .build());

        // A Token extra opens the children-protection dialog, with unionUid defaulting to 0.
        String token = getIntent().getStringExtra("Token");
        if (!TextUtils.isEmpty(token)) {
            long unionUid = getIntent().getLongExtra("unionUid", 0);
            showChildrenProtection(token, unionUid);
        }
        // When the errorCode extra equals 101107, the device-banned dialog is shown, with its
        // expiry read from the unionUid extra.
        if (101107 == getIntent().getIntExtra("errorCode", 0)) {
            long expire = getIntent().getLongExtra("unionUid", 0L);
            showDeviceBanned(expire);
        }

        // Records the time in seconds each time the remember box is checked; unchecking records
        // nothing.
        binding.rememberCheck.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                SharedPrefs.getInstance().putLong("LOGIN_POLICY_CHECK_TIME", TimeUtils.currentTimeSeconds());
            }
        });
        setupPolicyText();
        bindClickListeners();
        decorView = getWindow().getDecorView();
        initBranding();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Fills the terms and privacy names into the agreement string, then links the first place each
     * name appears. If a translation does not contain the exact name, indexOf returns -1 and that
     * link is skipped.
     */
    private void setupPolicyText() {
        String terms = getString(R.string.terms);
        String privacy = getString(R.string.privacy_policy);
        String agreeText = getString(R.string.i_am_at_least_18, terms, privacy);

        SpannableStringBuilder spannable = new SpannableStringBuilder(agreeText);

        int termsIndex = agreeText.indexOf(terms);
        if (termsIndex > -1) {
            spannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    NBSActionInstrumentation.onClickEventEnter(widget);
                    if (ClickGuard.isDoubleClick()) {
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                    openWebPage("https://www.chatapp.example/eula");
                    NBSActionInstrumentation.onClickEventExit();
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    // Draws each linked word in the accent colour instead of the default link
                    // colour.
                    ds.setColor(getResources().getColor(R.color.common_text_e95c5a));
                }
            }, termsIndex, termsIndex + terms.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        int privacyIndex = agreeText.indexOf(privacy);
        if (privacyIndex > -1) {
            spannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    NBSActionInstrumentation.onClickEventEnter(widget);
                    if (ClickGuard.isDoubleClick()) {
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                    openWebPage("https://www.chatapp.example/privacy");
                    NBSActionInstrumentation.onClickEventExit();
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(getResources().getColor(R.color.common_text_e95c5a));
                }
            }, privacyIndex, privacyIndex + privacy.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // Without LinkMovementMethod the spans never receive clicks; the transparent highlight
        // stops the tapped text from flashing.
        binding.accountText.setHighlightColor(Color.TRANSPARENT);
        binding.accountText.setMovementMethod(LinkMovementMethod.getInstance());
        binding.accountText.setText(spannable);
    }

    /**
     * Phone login has no in-progress flag; the double-click guard is the only thing that stops
     * repeats.
     */
    private void startPhoneLogin() {
        ActivityNavigator.openInHouseVerify(this, 0);
        AccountStats.logLandingPageClick("phone");
    }


    /**
     * Uses request code 102; onActivityResult stops early when this screen returns result code
     * 129.
     */
    private void onUsernameLogin() {
        ActivityNavigator.openPasswordLogin(this, 102, false);
        AccountStats.logLandingPageClick("username");
    }

    /**
     * If the client is null it is rebuilt with the same options as in onCreate. The result comes
     * back to onActivityResult under googleSignInRequestCode.
     */
    private void startGoogleLogin() {
        if (googleInProgress)
            return;
        AccountStats.logLandingPageClick("google");
        if (googleSignInClient == null) {
            googleSignInClient = GoogleSignIn.getClient(this, new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestIdToken(ResourceUtils.getStringById(R.string.web_default_client_id))
                    .requestEmail()
                    .build());
        }
        if (googleSignInClient != null) {
            startActivityForResult(googleSignInClient.getSignInIntent(), googleSignInRequestCode);
        }
    }

    private void startTikTokLogin() {
        if (ttInProgress) return;
        AccountStats.logLandingPageClick("tiktok");
        // The TT result arrives later as a new intent and is handled by handleTtResult.
        loginManager.startDeepLink(this, "");
    }

    /**
     * The first callback pair reports the final outcome: on success it finishes the activity; on
     * error it shows a toast unless the error is a LoadException. The second pair shows the
     * loading dialog on its result, and on error only clears the flag.
     */
    private void onFacebookLogin() {
        if (facebookInProgress) {
            return;
        }
        callbackManager = CallbackManager.Factory.create();
        // Without a loginManager the attempt ends at once and the flag is cleared, so the button
        // works again.
        if (loginManager == null) {
            dismissLoading();
            facebookInProgress = false;
            return;
        }
        AccountStats.logFbClick("sign_up");
        AccountStats.logLandingPageClick("fb");
        loginManager.loginWithFacebook(this, callbackManager, new ResultCallback2<Boolean>() {
            @Override
            public void onResult(Boolean isLogin) {
                log.info("onSignUpFaceBookClicked onResult() isLogin = " + isLogin);
                dismissLoading();
                facebookInProgress = false;
                finish();
            }

            @Override
            public void onError(Throwable throwable) {
                log.info("onSignUpFaceBookClicked onError failed() error = " + throwable);
                dismissLoading();
                facebookInProgress = false;
                if (throwable != null && !(throwable instanceof LoadException)) {
                    ToastUtils2.showDialogToast(ResourceUtils.getStringById(R.string.facebook_login_error));
                }
            }
        }, new ResultCallback2<Boolean>() {
            @Override
            public void onResult(Boolean aBoolean) {
                log.info("onSignUpFaceBookClicked 22 onResult() aBoolean = " + aBoolean);
                showLoading();
                facebookInProgress = false;
            }

            @Override
            public void onError(Throwable throwable) {
                log.info("onSignUpFaceBookClicked 22 onResult() error = " + throwable);
                facebookInProgress = false;
            }
        });
    }

    /**
     * Creates the dialog on first use and avoids showing it a second time.
     */
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = DialogFactory.getInstance().createSquareDialog(this);
        }
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void dismissLoading() {
        // Skipped while finishing; onDestroy then closes any dialog still showing.
        if (loadingDialog != null && loadingDialog.isShowing() && !isFinishing()) {
            loadingDialog.dismiss();
        }
    }

    private void initAnimator() {
        binding.passwordFrame.post(new Runnable() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public void run() {
                NBSRunnableInstrumentation.preRunMethod(this);
                ConfettiSource confettiSource = new ConfettiSource(0, -offsetX, DisplayUtil.getScreenWidth(), -offsetY);
                animator = new ConfettiManager(LoginActivity.this, LoginActivity.this, confettiSource, binding.passwordFrame)
                        .setVelocityX(0F, iconSize)
                        .setVelocityY(bannerOffset, iconSize)
                        .setRotationalVelocity(180F, 90F)
                        .setTouchEnabled(false);
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        });
    }

    @Override
    public Confetto generateConfetto(Random random) {
        if (placeholderBitmap == null)
            placeholderBitmap = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable.vault_cannon_wrapper_1);
        return new BitmapConfetto(placeholderBitmap);
    }

    /**
     * The dialog is dismissed even when the activity is already finishing; finish is called only
     * once.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void close(CloseLoginEvent event) {
        dismissLoading();
        log.info("CloseLoginEvent ");
        if (this.isFinishing()) {
            return;
        }
        log.info("CloseLoginEvent finish");
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void close(AccountKitForgotEvent event) {
        log.info("AccountKitForgotEvent ");
        if (this.isFinishing()) {
            return;
        }
        log.info("AccountKitForgotEvent startPassWordLogin");
        ActivityNavigator.openPasswordLogin(this, 102, useAccountKit);
    }

    public void onGoogleLoginClicked() {
        if (ClickGuard.isDoubleClick())
            return;
        if (blockUntilPolicyAccepted(2))
            return;
        dispatchLoginType(2);
    }

    /**
     * Saved-account rows call this with a null view. The token click is logged before the policy
     * check, so it is logged even when the login is held back.
     */
    public void onHasAccountClicked(View view) {
        if (ClickGuard.isDoubleClick()) return;
        AccountStats.logLoginFbToken();
        if (blockUntilPolicyAccepted(3)) {
            return;
        }
        dispatchLoginType(3);
    }

    public void onSignUpFaceBookClicked(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        if (ClickGuard.isDoubleClick()) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        if (blockUntilPolicyAccepted(0)) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        dispatchLoginType(0);
        NBSActionInstrumentation.onClickEventExit();
    }

    public void onAccountkitBtnClicked(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        if (ClickGuard.isDoubleClick()) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        if (blockUntilPolicyAccepted(1)) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        dispatchLoginType(1);
        NBSActionInstrumentation.onClickEventExit();
    }

    public void onSignUpTTClicked(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        if (ClickGuard.isDoubleClick()) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        if (blockUntilPolicyAccepted(5)) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        dispatchLoginType(5);
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Every result goes to the Facebook callback manager first, whatever its request code. After
     * that, only googleSignInRequestCode is routed to handleGoogleResult.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        log.info("onActivityResult requestCode : " + requestCode);
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
        // A 129 result from the password screen (request 102) ends handling here.
        if (requestCode == 102 && resultCode == 129) {
            return;
        }
        if (requestCode == googleSignInRequestCode) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleGoogleResult(task);
        }
    }

    /**
     * Reports the landing load time divided by 1000. Example: currentLaunchTime 1200 and hot start
     * 300 give "1.5"; with no launch time, hot start 300 alone gives "0.3". Regaining focus also
     * restarts the confetti once the landing layout has been shown.
     */
    @Override
    public void  onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            LaunchTimer.Companion launchTimer = LaunchTimer.Companion;
            long hotStartTime = launchTimer.elapsedSince("hot_start");
            if (launchTimer.currentLaunchTime() > 0 && hotStartTime > 0) {
                AccountStats.logLoading("LANDING_PAGE_LOADTIME", String.valueOf((launchTimer.currentLaunchTime() + hotStartTime) / 1000f));
            } else if (hotStartTime > 0) {
                AccountStats.logLoading("LANDING_PAGE_LOADTIME", String.valueOf(hotStartTime / 1000f));
            }
            if (landingShown) {
                playAnimation();
            }
        }
    }

    /**
     * The outcome depends on the result. An account with a token starts the server login, which
     * finishes the activity on success and shows a toast on errors other than LoadException or
     * InitException. A missing account or token shows a toast and is logged as failed. An
     * ApiException with googleCancelCode is logged as a cancel with no toast; any other code shows
     * a toast and is logged with its status code.
     */
    private void handleGoogleResult(Task<GoogleSignInAccount> task) {
        try {
            // Throws ApiException when sign-in failed, which the catch below handles.
            GoogleSignInAccount acct = task.getResult(ApiException.class);
            log.info("handleSignInResult  acct : " + acct);
            if (acct != null) {
                String idToken = acct.getIdToken();
                String name = acct.getEmail();
                AccountStats.logLoginGoogleToken("success", "", "login_page");
                if (loginManager != null && !TextUtils.isEmpty(idToken)) {
                    showLoading();
                    loginManager.loginWithGoogle(idToken, name, new ResultCallback2<Boolean>() {
                        @Override
                        public void onResult(Boolean isLogin) {
                            log.info("handleSignInResult googleLogin success isLogin : " + isLogin);
                            dismissLoading();
                            googleInProgress = false;
                            finish();
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            log.info("handleSignInResult googleLogin failed() error : " + throwable);
                            dismissLoading();
                            googleInProgress = false;
                            if (throwable != null && !(throwable instanceof LoadException) && !(throwable instanceof InitException)) {
                                ToastUtils2.showDialogToast(ResourceUtils.getStringById(R.string.google_login_error));
                            }
                        }
                    });
                } else {
                    dismissLoading();
                    googleInProgress = false;
                    ToastUtils2.showDialogToast(ResourceUtils.getStringById(R.string.google_login_error));
                    AccountStats.logGoogleVerify("failed", "token null", "login_page");
                    if (SharedPrefs.getInstance().getBoolean("is_quick_login")) {
                        AccountStats.logQuickLogin("error");
                    }
                }
            } else {
                dismissLoading();
                googleInProgress = false;
                ToastUtils2.showDialogToast(ResourceUtils.getStringById(R.string.google_login_error));
                AccountStats.logGoogleVerify("failed", "GoogleSignInAccount null", "login_page");
                if (SharedPrefs.getInstance().getBoolean("is_quick_login")) {
                    AccountStats.logQuickLogin("error");
                }
            }
        } catch (ApiException e) {
            dismissLoading();
            googleInProgress = false;
            if (e.getStatusCode() == googleCancelCode) {
                AccountStats.logGoogleVerify("cancel", e.getStatusCode() + "", "login_page");
                if (SharedPrefs.getInstance().getBoolean("is_quick_login")) {
                    AccountStats.logQuickLogin("error");
                }
                AccountStats.logLoginGoogleToken("cancel", "", "login_page");
            } else {
                ToastUtils2.showDialogToast(ResourceUtils.getStringById(R.string.google_login_error));
                AccountStats.logGoogleVerify("failed", e.getStatusCode() + "", "login_page");
                AccountStats.logLoginGoogleToken("failed", e.getStatusCode() + "", "login_page");
                if (SharedPrefs.getInstance().getBoolean("is_quick_login")) {
                    AccountStats.logQuickLogin("error");
                }
            }
        }
    }

    @Override
    protected void onNewIntent(@NonNull Intent intent) {
        super.onNewIntent(intent);
        // Only presence is logged, the extras may carry an authorization code
        Log.e("onNewIntent", "hasExtras=" + (intent.getExtras() != null) + " hasData=" + (intent.getData() != null));
        // TT login returns to this activity as a new intent.
        handleTtResult(intent);
    }

    /**
     * checkLoginPage reports whether the intent carries a TT result; if it does, the loading
     * dialog stays up until a callback fires. Success finishes the activity; an error clears
     * ttInProgress so the user can try again.
     */
    private void handleTtResult(Intent intent) {
        if (loginManager != null) {
            boolean hasTT = loginManager.checkLoginPage(intent, new ResultCallback2<Boolean>() {
                @Override
                public void onResult(Boolean isLogin) {
                    log.info("handleSignInResult TTLogin success isLogin : " + isLogin);
                    dismissLoading();
                    finish();
                }

                @Override
                public void onError(Throwable throwable) {
                    log.info("handleSignInResult TTLogin failed() error : " + throwable);
                    dismissLoading();
                    ttInProgress = false;
                    if (throwable != null && !(throwable instanceof LoadException) && !(throwable instanceof InitException)) {
                        ToastUtils2.showDialogToast(ResourceUtils.getStringById(R.string.google_login_error));
                    }
                }
            });
            log.info("handleSignInResult TTLogin hasTT : " + hasTT);
            if (hasTT) {
                showLoading();
            }
        }
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        // Runs the gate again on each start, so returning to this screen re-queries the saved
        // accounts once both flags are set.
        tryShowLogins();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        // Clears the flag whenever the screen comes back, so the TT button works again after
        // leaving the deep link without finishing it.
        if (ttInProgress) {
            ttInProgress = false;
        }
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onDestroy() {
        // dismissLoading skips a finishing activity, so a dialog still showing after finish is
        // closed here.
        super.onDestroy();
        // The dialog is dismissed if still showing, then the reference is dropped.
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            loadingDialog = null;
        }
    }

    /**
     * Clears the helper's cached history info and fetches again. configLoaded is already true, so
     * the new result triggers another showHistoryLogins pass, which may change hideUsernameLogin.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetShuMeiDeviceId(ShueMeiDeviceIdGetEvent event) {
        HistoryLoginHelper.getInstance().clear();
        fetchConfig();
    }

    @Override
    public LifecycleListener getLifecycleListener() {
        return null;
    }

    @Override
    public void initStatusBar() {
        // Makes the status bar transparent so the background image shows behind it.
        ImmersionBar.with(this)
                .transparentStatusBar()
                .init();
    }

    public void openWebPage(String url) {
        Intent intent = new Intent(this, WebViewActivity.class);
        // WebViewActivity reads the URL from this extra key.
        intent.putExtra("INTENT_TO_WEBVIEW_ACTIVITY_WITH_URL", url);
        startActivity(intent);
    }

    @Override
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }

    /**
     * Back navigation collapses an expanded list first. Example: after onMoreLoginClick, the first
     * call restores the default layout and the second finishes the activity.
     */
    @Override
    public void finishSelf() {
        if (showingMoreLogins) {
            onFirstLoginClick(null);
        } else {
            finish();
        }
    }
}
