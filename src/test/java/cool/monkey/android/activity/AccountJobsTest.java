package cool.monkey.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.List;

import cool.monkey.android.AppDriver;
import cool.monkey.android.R;
import cool.monkey.android.app.AppAccounts;
import cool.monkey.android.base.AppManager;
import cool.monkey.android.base.ResultCallback2;
import cool.monkey.android.data.LocalImage;
import cool.monkey.android.data.LoginType;
import cool.monkey.android.data.PhoneVerifyRequest;
import cool.monkey.android.dialog.ChildrenProtectionDialog;
import cool.monkey.android.event.EditProfileSelectResultEvent;
import cool.monkey.android.helper.AppConfig;
import cool.monkey.android.helper.CurrentUserManager;
import cool.monkey.android.helper.LoginHelper;
import cool.monkey.android.mvp.bindcode.BindPhoneNumberActivity;
import cool.monkey.android.mvp.bindcode.VerificationBindCodeActivity;
import cool.monkey.android.mvp.childappeal.ChildAppealActivity;
import cool.monkey.android.mvp.video.view.VideoChatActivity;
import cool.monkey.android.mvp.videochatsetting.AccountSettingActivity;
import cool.monkey.backend.MonkeyBackend;

/**
 * The account jobs from the app's start, on the real screens, against the backend replacement: account settings (bind
 * a phone, set a password, ban appeal, delete the account), the sign-in to an account whose deletion is pending, the
 * update the app's update config asks for, and the under-age appeal.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccountJobsTest {

    private static MonkeyBackend backend;
    private final AppDriver driver = new AppDriver();

    @BeforeClass
    public static void startBackend() {
        backend = AppDriver.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        MonkeyBackend.stop();
    }

    /**
     * Each test signs in as a user of a freshly started app: no app info left cached by an earlier test, and the
     * update config not yet asked for.
     */
    @Before
    public void freshAppInfo() {
        AppConfig.getInstance().reset();
        CurrentUserManager.getInstance().setAppUpdateLoading(false);
    }

    @After
    public void closeApp() {
        driver.closeAll();
        AppManager.getInstance().logout();
        AppDriver.settle(200);
    }

    @Test
    public void accountWithoutAPhoneBindsOneFromAccountSettings() throws Exception {
        // Signed up with Google on another device, with a username and password.
        JsonObject google = http("POST", "api/v5/auth/third/login", null,
                "{\"user_account_type\":3,\"token\":\"google-ola\"}").getAsJsonObject("data");
        http("POST", "api/v2/me/profile", google.get("token").getAsString(), "{\"first_name\":\"Ola\",\"gender\":"
                + "\"female\",\"birth_date\":\"2000-01-02\",\"unique_name\":\"ola_pw\",\"password\":\"Secret123\"}");
        LoginActivity login = launchSignedOut();
        grantPermissions();
        new LoginHelper(login).loginWithPassword("ola_pw", "Secret123", failOnError());
        AccountSettingActivity account = openAccountSettings(next(VideoChatActivity.class));

        AppDriver.tapAndSettle(account, R.id.seventhLayout);
        BindPhoneNumberActivity number = next(BindPhoneNumberActivity.class);
        // The number field and the send button.
        AppDriver.type(number, R.id.iv_lgbt_lock_bg, "5551301");
        AppDriver.tapAndSettle(number, R.id.third_text_view);
        VerificationBindCodeActivity code = next(VerificationBindCodeActivity.class);
        typeCode(code.findViewById(R.id.code_input), backend.smsCode("1", "5551301"));
        AppDriver.tapAndSettle(code, R.id.timer_text);

        assertTrue(AppDriver.await(code::isFinishing, 5000));
        assertEquals(1, http("POST", "api/v2/auth/phone/verify", null,
                "{\"country_prefix\":\"1\",\"national_number\":\"5551301\"}").get("result").getAsInt());
        assertTrue(AppDriver.await(() -> CurrentUserManager.getInstance().hasBoundAccount(LoginType.PHONE), 5000));
    }

    @Test
    public void passwordSetFromAccountSettingsSignsIn() throws Exception {
        String token = signUp("5551302", "Pia");
        http("POST", "api/v2/me/profile", token, "{\"unique_name\":\"pia_name\"}");
        AccountSettingActivity account = openAccountSettings(signInByPhone("5551302"));
        // Not banned: no appeal row.
        assertFalse(account.findViewById(R.id.firstLayout).isShown());

        AppDriver.tapAndSettle(account, R.id.sixthLayout);
        SetPasswordActivity set = next(SetPasswordActivity.class);
        assertEquals("pia_name", AppDriver.text(set, R.id.unique_name_text));
        AppDriver.type(set, R.id.password_input, "Secret789");
        AppDriver.type(set, R.id.confirm_password_input, "Secret780");
        assertFalse(set.findViewById(R.id.send_button).isEnabled());
        AppDriver.type(set, R.id.confirm_password_input, "Secret789");
        assertTrue(set.findViewById(R.id.send_button).isEnabled());
        AppDriver.tapAndSettle(set, R.id.send_button);

        assertTrue(AppDriver.await(set::isFinishing, 5000));
        JsonObject signedIn = http("POST", "api/v6/auth/login", null,
                "{\"username\":\"pia_name\",\"password\":\"Secret789\"}");
        assertNotNull(signedIn.getAsJsonObject("data").get("token"));
    }

    @Test
    public void banAppealIsSentFromAccountSettings() throws Exception {
        signUp("5551306", "Eva");
        backend.setBans("1", "5551306", 2);
        AccountSettingActivity account = openAccountSettings(signInByPhone("5551306"));

        AppDriver.tapAndSettle(account, R.id.firstLayout);
        AppealActivity appeal = next(AppealActivity.class);
        assertEquals(appeal.getString(R.string.appeal_hint_reason2),
                ((EditText) appeal.findViewById(R.id.input_text)).getHint());
        // The reason field, and the send button (the page's title line).
        AppDriver.type(appeal, R.id.input_text, "   ");
        AppDriver.tapAndSettle(appeal, R.id.appeal_title_text);
        assertFalse(appeal.isFinishing());
        AppDriver.type(appeal, R.id.input_text, "Those were my own photos");
        assertEquals("176", AppDriver.text(appeal, R.id.submit_text));
        AppDriver.tapAndSettle(appeal, R.id.appeal_title_text);

        assertTrue(AppDriver.await(appeal::isFinishing, 5000));
        List<JsonObject> appeals = backend.appeals("1", "5551306");
        assertEquals(1, appeals.size());
        assertEquals(2, appeals.get(0).get("source").getAsInt());
        assertEquals("Those were my own photos", appeals.get(0).get("reason").getAsString());
    }

    @Test
    public void accountDeletedInThreeStepsIsPendingAndTheAppSignsOut() throws Exception {
        signUp("5551303", "Ida");
        AccountSettingActivity account = openAccountSettings(signInByPhone("5551303"));

        AppDriver.tapAndSettle(account, R.id.secondLayout);
        DeleteAccountStartActivity start = next(DeleteAccountStartActivity.class);
        // The page's delete button.
        AppDriver.tapAndSettle(start, R.id.message_box_recycler);
        DeleteAccountMiddleActivity reason = next(DeleteAccountMiddleActivity.class);
        // No reason picked: continue goes nowhere.
        AppDriver.tapAndSettle(reason, R.id.delete_account_middle_text_view2);
        assertNull(driver.startNext(500));
        AppDriver.tapAndSettle(reason, R.id.delete_account_middle_radio_button2);
        AppDriver.tapAndSettle(reason, R.id.delete_account_middle_text_view2);
        DeleteAccountEndActivity end = next(DeleteAccountEndActivity.class);

        // Only the word DELETE confirms.
        AppDriver.type(end, R.id.delete_account_end_edit_text, "delete");
        AppDriver.tapAndSettle(end, R.id.text_view2);
        assertFalse(backend.isDeletionPending("1", "5551303"));
        AppDriver.type(end, R.id.delete_account_end_edit_text, "DELETE");
        AppDriver.tapAndSettle(end, R.id.text_view2);

        next(LoginActivity.class);
        assertTrue(backend.isDeletionPending("1", "5551303"));
        assertNull(CurrentUserManager.getInstance().getCurrentUser3());
    }

    @Test
    public void signingInToAnAccountPendingDeletionOffersItsRestore() throws Exception {
        String token = signUp("5551304", "Uma");
        http("DELETE", "api/v1.3/accounts/me", token, null);
        LoginActivity login = launchSignedOut();
        grantPermissions();
        new LoginHelper(login).loginWithPhone(codeFor("5551304"), null, null);

        AppearDeleteAccountActivity pending = next(AppearDeleteAccountActivity.class);
        // The notice's days line, and its restore button.
        assertTrue(AppDriver.text(pending, R.id.appear_delete_account_tag_flow_layout)
                .startsWith(pending.getString(R.string.delete_account_restriction_days2)));
        AppDriver.tapAndSettle(pending, R.id.appear_delete_account_message_text);
        assertTrue(AppDriver.await(pending::isFinishing, 5000));
        assertFalse(backend.isDeletionPending("1", "5551304"));

        // Restored: the next sign-in reaches the main screen.
        new LoginHelper(login).loginWithPhone(codeFor("5551304"), null, failOnError());
        next(VideoChatActivity.class);
    }

    @Test
    public void updateConfigAsksForTheUpdateOnceADay() throws Exception {
        // The server's latest is older than the app's own version (the manifest's 7.69.0): no update, the chooser.
        backend.setLatestAppVersion("7.68.0");
        try {
            driver.start(WelcomeActivity.class, AppDriver.launcherIntent(WelcomeActivity.class));
            Activity chooser = driver.startNext(6000);
            assertTrue(String.valueOf(chooser), chooser instanceof LoginActivity);
            driver.closeAll();

            // A newer one, to an app started afresh (which asks for its update config again): the update is offered.
            CurrentUserManager.getInstance().setAppUpdateLoading(false);
            backend.setLatestAppVersion("7.70.0");
            WelcomeActivity welcome = driver.start(WelcomeActivity.class, AppDriver.launcherIntent(WelcomeActivity.class));
            UpdateAPPActivity update = next(UpdateAPPActivity.class);
            assertEquals("Version 7.70.0 is available.", AppDriver.text(update, R.id.text_view1));
            AppDriver.tapAndSettle(update, R.id.icon_image);
            assertTrue(update.isFinishing());
            AppDriver.deliverResult(welcome, update);
            next(LoginActivity.class);

            // Started again the same day: straight to the login chooser.
            driver.closeAll();
            driver.start(WelcomeActivity.class, AppDriver.launcherIntent(WelcomeActivity.class));
            Activity first = driver.startNext(6000);
            assertTrue(String.valueOf(first), first instanceof LoginActivity);
        } finally {
            backend.setLatestAppVersion("0");
        }
    }

    @Test
    public void underAgeAccountAppealsWithAPhoto() throws Exception {
        signUp("5551305", "Kai");
        backend.setChildrenProtected("1", "5551305", true);
        LoginActivity login = launchSignedOut();
        grantPermissions();
        new LoginHelper(login).loginWithPhone(codeFor("5551305"), null, null);

        ChildrenProtectionDialog notice = awaitFragment(login, ChildrenProtectionDialog.class);
        AppDriver.tapAndSettle(notice.requireDialog().getWindow().getDecorView(), R.id.appeal_button);
        ChildAppealActivity appeal = next(ChildAppealActivity.class);
        RecyclerView slots = appeal.findViewById(R.id.recycler_list);
        AppDriver.tapAndSettle(slots.getChildAt(0));

        // The camera screen opens for the first slot; with no camera here, its result is the photo it posts.
        TakePictureActivity camera = next(TakePictureActivity.class);
        int index = camera.getIntent().getIntExtra("index", -1);
        assertEquals(0, index);
        camera.finish();
        LocalImage photo = new LocalImage(photo().getAbsolutePath());
        photo.setCropPath(photo.getPath());
        EditProfileSelectResultEvent.post(Collections.singletonList(photo), null, 2, index);
        AppDriver.settle(200);
        // The send button, then the page's result line.
        AppDriver.tapAndSettle(appeal, R.id.benefits_description_text);

        assertTrue(AppDriver.await(() -> appeal.getString(R.string.profile_appeal_result).equals(
                AppDriver.text(appeal, R.id.right_price)), 8000));
        assertEquals(1, backend.ageAppeal("1", "5551305")[0]);
        assertEquals(1, backend.ageAppeal("1", "5551305")[1]);
    }

    // ---------------------------------------------------------------- driving the screens

    /** Starts the app from the launcher with no user stored; the app goes on to the login chooser. */
    private LoginActivity launchSignedOut() {
        driver.start(WelcomeActivity.class, AppDriver.launcherIntent(WelcomeActivity.class));
        return next(LoginActivity.class);
    }

    /** Signs in from the login chooser with the number's SMS code, as the code page does; returns the main screen. */
    private VideoChatActivity signInByPhone(String phone) throws Exception {
        LoginActivity login = launchSignedOut();
        grantPermissions();
        new LoginHelper(login).loginWithPhone(codeFor(phone), null, failOnError());
        return next(VideoChatActivity.class);
    }

    /** The settings (the Me tab, its settings button), then the settings' account row. */
    private AccountSettingActivity openAccountSettings(VideoChatActivity home) {
        assertTrue(AppDriver.await(() -> AppConfig.getInstance().getAppInfo() != null, 5000));
        SettingActivity settings = new AppAccounts(backend).openSettings(driver, home);
        AppDriver.tapAndSettle(settings, R.id.linear_layout3);
        return next(AccountSettingActivity.class);
    }

    /** The device has granted what the main screen asks for, so sign-in goes past the permission page. */
    private static void grantPermissions() {
        shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_MEDIA_IMAGES);
    }

    /** Starts the screens the app opens until one of the type comes up. */
    private <T extends Activity> T next(Class<T> type) {
        StringBuilder seen = new StringBuilder();
        for (int i = 0; i < 8; i++) {
            Activity next = driver.startNext(6000);
            assertNotNull("the app opened no screen before " + type.getSimpleName() + "; screens:" + seen, next);
            if (type.isInstance(next)) {
                return type.cast(next);
            }
            seen.append(' ').append(next.getClass().getSimpleName());
        }
        throw new AssertionError(type.getSimpleName() + " did not open; screens:" + seen);
    }

    private static <T extends Fragment> T awaitFragment(FragmentActivity activity, Class<T> type) {
        Object[] found = new Object[1];
        assertTrue(type.getSimpleName(), AppDriver.await(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.isResumed()) {
                    found[0] = f;
                }
            }
            return found[0] != null;
        }, 5000));
        return type.cast(found[0]);
    }

    /** Types the code into a code view's cells, one digit each. */
    private static void typeCode(View cells, String code) {
        int[] ids = {R.id.et_1, R.id.et_2, R.id.et_3, R.id.et_4};
        for (int i = 0; i < ids.length; i++) {
            ((EditText) cells.findViewById(ids[i])).setText(code.substring(i, i + 1));
        }
        AppDriver.settle(100);
    }

    /** A photo in the app's files, as the camera screen saves one. */
    private static File photo() throws Exception {
        File file = new File(ApplicationProvider.getApplicationContext().getFilesDir(), "selfie.jpg");
        Bitmap bitmap = Bitmap.createBitmap(405, 720, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    private static ResultCallback2<Object> failOnError() {
        return new ResultCallback2<Object>() {
            @Override
            public void onResult(Object result) {
            }

            @Override
            public void onError(Throwable error) {
                throw new AssertionError(error);
            }
        };
    }

    // ---------------------------------------------------------------- the phone and other devices, over the backend

    /** The number's SMS code, sent as the phone page asks for it, in the request the code page makes. */
    private static PhoneVerifyRequest codeFor(String phone) throws Exception {
        http("POST", "api/v5/auth/smsSendCode", null, "{\"phone\":\"" + phone + "\",\"prefix\":\"1\"}");
        PhoneVerifyRequest request = new PhoneVerifyRequest("1", "US", phone);
        request.setSecurityCode(backend.smsCode("1", phone));
        return request;
    }

    /** A user signed up by phone on another device, with a profile; returns its token there. */
    private static String signUp(String phone, String name) throws Exception {
        http("POST", "api/v5/auth/smsSendCode", null, "{\"phone\":\"" + phone + "\",\"prefix\":\"1\"}");
        JsonObject r = http("POST", "api/v6/auth/accountkit", null, "{\"phone\":\"" + phone
                + "\",\"prefix\":\"1\",\"sms_code\":\"" + backend.smsCode("1", phone) + "\"}");
        String token = r.getAsJsonObject("data").get("token").getAsString();
        http("POST", "api/v2/me/profile", token, "{\"first_name\":\"" + name
                + "\",\"gender\":\"female\",\"birth_date\":\"2000-01-02\"}");
        return token;
    }

    private static JsonObject http(String method, String path, String token, String body) throws Exception {
        return AppDriver.http(backend, method, path, token, body);
    }
}
