/*
 * Drives the account jobs end to end under Robolectric. Each test first sets up server state,
 * either through accounts.call against the backend replacement's API or through backend setters
 * such as setBans and setChildrenProtected. It then signs the app in with LoginHelper or
 * accounts.signInApp and taps through the real activities by view id with AppDriver. Tests get
 * each screen the app opens from driver.next or driver.startNext, so taps must follow the order in
 * which the screens open. Each test ends by checking both the screen (finishing, next activity,
 * texts) and what the server recorded. The driver, accounts and backend fields come from
 * AppDevice.
 */
package cool.monkey.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.List;

import cool.monkey.android.AppDriver;
import cool.monkey.android.R;
import cool.monkey.android.app.AppAccounts;
import cool.monkey.android.app.AppDevice;
import cool.monkey.android.data.LocalImage;
import cool.monkey.android.data.LoginType;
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

/**
 * The account jobs from the app's start, on the real screens, against the backend replacement: account settings (bind
 * a phone, set a password, ban appeal, delete the account), the sign-in to an account whose deletion is pending, the
 * update the app's update config asks for, and the under-age appeal.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccountJobsTest extends AppDevice {

    /**
     * Each test signs in as a user of a freshly started app: no app info left cached by an earlier test, and the
     * update config not yet asked for.
     */
    @Before
    public void freshAppInfo() {
        // AppConfig and CurrentUserManager are singletons reached through getInstance, so without
        // this step the app info and update flag left by an earlier test in the same process would
        // carry into this one.
        AppConfig.getInstance().reset();
        // With the flag cleared, the app's start asks for the update config again; the update test
        // clears it once more before its second start for the same reason.
        CurrentUserManager.getInstance().setAppUpdateLoading(false);
    }

    /**
     * The account is created through the third-party login endpoint, so it has no phone. The
     * profile call then gives it a username and password, which the app uses to sign in before
     * binding a number through the bind-number and code screens.
     */
    @Test
    public void accountWithoutAPhoneBindsOneFromAccountSettings() throws Exception {
        // Signed up with Google on another device, with a username and password.
        JsonObject google = accounts.call("POST", "api/v5/auth/third/login", null,
                "{\"user_account_type\":3,\"token\":\"google-ola\"}").getAsJsonObject("data");
        // The token from the third-party login's data authorizes this profile update, and the
        // username and password set here are the ones loginWithPassword uses below.
        accounts.call("POST", "api/v2/me/profile", google.get("token").getAsString(), "{\"first_name\":\"Ola\",\"gender\":"
                + "\"female\",\"birth_date\":\"2000-01-02\",\"unique_name\":\"ola_pw\",\"password\":\"Secret123\"}");
        LoginActivity login = accounts.launch(driver, LoginActivity.class);
        AppAccounts.grantPermissions();
        new LoginHelper(login).loginWithPassword("ola_pw", "Secret123", AppAccounts.failOnError());
        // The sign-in ends on VideoChatActivity, the screen openAccountSettings starts from.
        AccountSettingActivity account = openAccountSettings(driver.next(VideoChatActivity.class));

        AppDriver.tapAndSettle(account, R.id.seventhLayout);
        BindPhoneNumberActivity number = driver.next(BindPhoneNumberActivity.class);
        // The number field and the send button.
        AppDriver.type(number, R.id.iv_lgbt_lock_bg, "5551301");
        AppDriver.tapAndSettle(number, R.id.third_text_view);
        VerificationBindCodeActivity code = driver.next(VerificationBindCodeActivity.class);
        // The code is read from the backend for country prefix 1 and the same national number
        // typed above, so it is the one the send step asked for.
        AppAccounts.typeCode(code.findViewById(R.id.code_input), backend.smsCode("1", "5551301"));
        AppDriver.tapAndSettle(code, R.id.timer_text);

        // The code screen closing does not by itself show the bind happened, so the server is
        // asked about the same prefix and number, and then the app's own user state is checked.
        assertTrue(AppDriver.await(code::isFinishing, 5000));
        assertEquals(1, accounts.call("POST", "api/v2/auth/phone/verify", null,
                "{\"country_prefix\":\"1\",\"national_number\":\"5551301\"}").get("result").getAsInt());
        // Awaited rather than asserted at once, because the app's current user is updated only
        // after the bind completes.
        assertTrue(AppDriver.await(() -> CurrentUserManager.getInstance().hasBoundAccount(LoginType.PHONE), 5000));
    }

    /**
     * The unique name set on the server is what the set-password screen shows, and the password
     * set there must then work for the API's username login.
     */
    @Test
    public void passwordSetFromAccountSettingsSignsIn() throws Exception {
        String token = accounts.signUp("5551302", "Pia").get("token").getAsString();
        accounts.call("POST", "api/v2/me/profile", token, "{\"unique_name\":\"pia_name\"}");
        // signInApp returns the main screen that openAccountSettings needs.
        AccountSettingActivity account = openAccountSettings(accounts.signInApp(driver, "5551302"));
        // Not banned: no appeal row.
        assertFalse(account.findViewById(R.id.firstLayout).isShown());

        // The row opens SetPasswordActivity, taken from the driver next.
        AppDriver.tapAndSettle(account, R.id.sixthLayout);
        SetPasswordActivity set = driver.next(SetPasswordActivity.class);
        assertEquals("pia_name", AppDriver.text(set, R.id.unique_name_text));
        AppDriver.type(set, R.id.password_input, "Secret789");
        // A confirmation differing in one character (Secret789 against Secret780) must leave the
        // send button disabled.
        AppDriver.type(set, R.id.confirm_password_input, "Secret780");
        assertFalse(set.findViewById(R.id.send_button).isEnabled());
        AppDriver.type(set, R.id.confirm_password_input, "Secret789");
        assertTrue(set.findViewById(R.id.send_button).isEnabled());
        AppDriver.tapAndSettle(set, R.id.send_button);

        assertTrue(AppDriver.await(set::isFinishing, 5000));
        // Signing in through the API rather than the app proves the server stored the new
        // password.
        JsonObject signedIn = accounts.call("POST", "api/v6/auth/login", null,
                "{\"username\":\"pia_name\",\"password\":\"Secret789\"}");
        assertNotNull(signedIn.getAsJsonObject("data").get("token"));
    }

    @Test
    public void banAppealIsSentFromAccountSettings() throws Exception {
        accounts.signUp("5551306", "Eva");
        // The ban makes the appeal row shown, where the password test checks it hidden for an
        // unbanned user; the 2 passed here must come back as the appeal's source.
        backend.setBans("1", "5551306", 2);
        AccountSettingActivity account = openAccountSettings(accounts.signInApp(driver, "5551306"));

        AppDriver.tapAndSettle(account, R.id.firstLayout);
        AppealActivity appeal = driver.next(AppealActivity.class);
        assertEquals(appeal.getString(R.string.appeal_hint_reason2),
                ((EditText) appeal.findViewById(R.id.input_text)).getHint());
        // The reason field, and the send button (the page's title line).
        AppDriver.type(appeal, R.id.input_text, "   ");
        // A reason of only spaces must not send: the page stays open, as the next assertion
        // checks.
        AppDriver.tapAndSettle(appeal, R.id.appeal_title_text);
        assertFalse(appeal.isFinishing());
        AppDriver.type(appeal, R.id.input_text, "Those were my own photos");
        assertEquals("176", AppDriver.text(appeal, R.id.submit_text));
        AppDriver.tapAndSettle(appeal, R.id.appeal_title_text);

        assertTrue(AppDriver.await(appeal::isFinishing, 5000));
        // Exactly one appeal is stored for this number, which also shows the blank attempt never
        // reached the server.
        List<JsonObject> appeals = backend.appeals("1", "5551306");
        assertEquals(1, appeals.size());
        assertEquals(2, appeals.get(0).get("source").getAsInt());
        assertEquals("Those were my own photos", appeals.get(0).get("reason").getAsString());
    }

    /**
     * Deletion runs over three screens in order: start, reason, confirm. The reason screen refuses
     * to continue with nothing picked, and the confirm screen accepts only upper-case DELETE.
     * After that the app drops the user and shows LoginActivity.
     */
    @Test
    public void accountDeletedInThreeStepsIsPendingAndTheAppSignsOut() throws Exception {
        accounts.signUp("5551303", "Ida");
        AccountSettingActivity account = openAccountSettings(accounts.signInApp(driver, "5551303"));

        AppDriver.tapAndSettle(account, R.id.secondLayout);
        DeleteAccountStartActivity start = driver.next(DeleteAccountStartActivity.class);
        // The page's delete button.
        AppDriver.tapAndSettle(start, R.id.message_box_recycler);
        DeleteAccountMiddleActivity reason = driver.next(DeleteAccountMiddleActivity.class);
        // No reason picked: continue goes nowhere.
        AppDriver.tapAndSettle(reason, R.id.delete_account_middle_text_view2);
        // startNext(500) returns null when no new activity starts within half a second, which is
        // how continue going nowhere is shown.
        assertNull(driver.startNext(500));
        AppDriver.tapAndSettle(reason, R.id.delete_account_middle_radio_button2);
        AppDriver.tapAndSettle(reason, R.id.delete_account_middle_text_view2);
        DeleteAccountEndActivity end = driver.next(DeleteAccountEndActivity.class);

        // Only the word DELETE confirms.
        AppDriver.type(end, R.id.delete_account_end_edit_text, "delete");
        AppDriver.tapAndSettle(end, R.id.text_view2);
        // Checked right after the tap: lower-case text must leave the server's account not
        // pending.
        assertFalse(backend.isDeletionPending("1", "5551303"));
        AppDriver.type(end, R.id.delete_account_end_edit_text, "DELETE");
        AppDriver.tapAndSettle(end, R.id.text_view2);

        // Waiting for the login screen first gives the deletion call time to reach the server
        // before its state is read.
        driver.next(LoginActivity.class);
        assertTrue(backend.isDeletionPending("1", "5551303"));
        assertNull(CurrentUserManager.getInstance().getCurrentUser());
    }

    /**
     * The account is put into pending deletion through the API before the app signs in. The phone
     * sign-in then opens the pending notice, whose restore clears the pending state. A second
     * sign-in from the same login screen reaches the main screen.
     */
    @Test
    public void signingInToAnAccountPendingDeletionOffersItsRestore() throws Exception {
        String token = accounts.signUp("5551304", "Uma").get("token").getAsString();
        accounts.call("DELETE", "api/v1.3/accounts/me", token, null);
        LoginActivity login = accounts.launch(driver, LoginActivity.class);
        AppAccounts.grantPermissions();
        new LoginHelper(login).loginWithPhone(accounts.codeFor("5551304"), null, null);

        AppearDeleteAccountActivity pending = driver.next(AppearDeleteAccountActivity.class);
        // The notice's days line, and its restore button.
        assertTrue(AppDriver.text(pending, R.id.appear_delete_account_tag_flow_layout)
                .startsWith(pending.getString(R.string.delete_account_restriction_days2)));
        AppDriver.tapAndSettle(pending, R.id.appear_delete_account_message_text);
        assertTrue(AppDriver.await(pending::isFinishing, 5000));
        assertFalse(backend.isDeletionPending("1", "5551304"));

        // Restored: the next sign-in reaches the main screen.
        new LoginHelper(login).loginWithPhone(accounts.codeFor("5551304"), null, AppAccounts.failOnError());
        driver.next(VideoChatActivity.class);
    }

    /**
     * Three starts of the app test the update rule. A server version below the app's gives no
     * update screen. A newer one gives the update screen. A third start the same day skips it.
     */
    @Test
    public void updateConfigAsksForTheUpdateOnceADay() throws Exception {
        // The server's latest is older than the app's own version (the manifest's 7.69.0): no update, the chooser.
        backend.setLatestAppVersion("7.68.0");
        // The finally block sets the latest version back to 0, so later tests in the process are
        // not offered an update.
        try {
            driver.start(WelcomeActivity.class, AppDriver.launcherIntent(WelcomeActivity.class));
            // The welcome screen moves on by itself, so the wait is long enough for it to open the
            // next screen.
            Activity chooser = driver.startNext(6000);
            assertTrue(String.valueOf(chooser), chooser instanceof LoginActivity);
            // closeAll finishes the open screens, so the next start is a fresh launch.
            driver.closeAll();

            // A newer one, to an app started afresh (which asks for its update config again): the update is offered.
            CurrentUserManager.getInstance().setAppUpdateLoading(false);
            backend.setLatestAppVersion("7.70.0");
            WelcomeActivity welcome = driver.start(WelcomeActivity.class, AppDriver.launcherIntent(WelcomeActivity.class));
            UpdateAPPActivity update = driver.next(UpdateAPPActivity.class);
            // The offer text is built from the version string the backend was given.
            assertEquals("Version 7.70.0 is available.", AppDriver.text(update, R.id.text_view1));
            AppDriver.tapAndSettle(update, R.id.icon_image);
            assertTrue(update.isFinishing());
            // The update screen's result is handed back to the welcome screen, which then goes on
            // to the login chooser.
            AppDriver.deliverResult(welcome, update);
            driver.next(LoginActivity.class);

            // Started again the same day: straight to the login chooser.
            driver.closeAll();
            // Unlike the second start, the update flag is not cleared here, and the server still
            // reports 7.70.0; the chooser still comes first.
            driver.start(WelcomeActivity.class, AppDriver.launcherIntent(WelcomeActivity.class));
            Activity first = driver.startNext(6000);
            assertTrue(String.valueOf(first), first instanceof LoginActivity);
        } finally {
            backend.setLatestAppVersion("0");
        }
    }

    @Test
    public void underAgeAccountAppealsWithAPhoto() throws Exception {
        accounts.signUp("5551305", "Kai");
        // Marking the account as protected makes the sign-in show ChildrenProtectionDialog over
        // the login screen instead of going on.
        backend.setChildrenProtected("1", "5551305", true);
        LoginActivity login = accounts.launch(driver, LoginActivity.class);
        AppAccounts.grantPermissions();
        new LoginHelper(login).loginWithPhone(accounts.codeFor("5551305"), null, null);

        ChildrenProtectionDialog notice = AppDriver.awaitFragment(login, ChildrenProtectionDialog.class);
        // The appeal button lives in the dialog's own window, so the tap goes through the dialog's
        // decor view, not the activity's.
        AppDriver.tapAndSettle(notice.requireDialog().getWindow().getDecorView(), R.id.appeal_button);
        ChildAppealActivity appeal = driver.next(ChildAppealActivity.class);
        RecyclerView slots = appeal.findViewById(R.id.recycler_list);
        AppDriver.tapAndSettle(slots.getChildAt(0));

        // The camera screen opens for the first slot; with no camera here, its result is the photo it posts.
        TakePictureActivity camera = driver.next(TakePictureActivity.class);
        // -1 is the default if the extra is missing, so asserting 0 shows the camera was opened
        // for the first slot; the same index is reused when posting the photo.
        int index = camera.getIntent().getIntExtra("index", -1);
        assertEquals(0, index);
        camera.finish();
        LocalImage photo = new LocalImage(photo().getAbsolutePath());
        photo.setCropPath(photo.getPath());
        // The event carries the slot index read from the camera's intent, so the photo lands in
        // the slot that opened the camera.
        EditProfileSelectResultEvent.post(Collections.singletonList(photo), null, 2, index);
        // Lets the posted event reach the page before the send tap.
        AppDriver.settle(200);
        // The send button, then the page's result line.
        AppDriver.tapAndSettle(appeal, R.id.benefits_description_text);

        // Up to 8 seconds, because the photo must be sent before the page shows its result line;
        // the line is compared with the app's own string resource.
        assertTrue(AppDriver.await(() -> appeal.getString(R.string.profile_appeal_result).equals(
                AppDriver.text(appeal, R.id.right_price)), 8000));
        assertEquals(1, backend.ageAppeal("1", "5551305")[0]);
        assertEquals(1, backend.ageAppeal("1", "5551305")[1]);
    }

    @Test
    public void underAgeAppealSentWithoutAPhotoLeavesTheScreenFree() throws Exception {
        accounts.signUp("5551306", "Ivy");
        backend.setChildrenProtected("1", "5551306", true);
        LoginActivity login = accounts.launch(driver, LoginActivity.class);
        AppAccounts.grantPermissions();
        new LoginHelper(login).loginWithPhone(accounts.codeFor("5551306"), null, null);

        ChildrenProtectionDialog notice = AppDriver.awaitFragment(login, ChildrenProtectionDialog.class);
        AppDriver.tapAndSettle(notice.requireDialog().getWindow().getDecorView(), R.id.appeal_button);
        ChildAppealActivity appeal = driver.next(ChildAppealActivity.class);
        // The send button with no photo in any slot: nothing is sent, and no loading dialog is left over the page.
        Dialog before = ShadowDialog.getLatestDialog();
        AppDriver.tapAndSettle(appeal, R.id.benefits_description_text);
        assertSame(before, ShadowDialog.getLatestDialog());
    }

    // ---------------------------------------------------------------- driving the screens

    /** The settings (the Me tab, its settings button), then the settings' account row. */
    private AccountSettingActivity openAccountSettings(VideoChatActivity home) {
        // The @Before step cleared the app info, so this waits until AppConfig holds it again
        // before opening the settings.
        assertTrue(AppDriver.await(() -> AppConfig.getInstance().getAppInfo() != null, 5000));
        SettingActivity settings = accounts.openSettings(driver, home);
        // The account row of the settings screen opens AccountSettingActivity.
        AppDriver.tapAndSettle(settings, R.id.linear_layout3);
        return driver.next(AccountSettingActivity.class);
    }

    /** A photo in the app's files, as the camera screen saves one. */
    private static File photo() throws Exception {
        // Each call overwrites the same selfie.jpg in the app's files directory.
        File file = new File(ApplicationProvider.getApplicationContext().getFilesDir(), "selfie.jpg");
        Bitmap bitmap = Bitmap.createBitmap(405, 720, Bitmap.Config.ARGB_8888);
        // A 405 by 720 ARGB bitmap is written as JPEG at quality 90; try-with-resources closes the
        // stream before the file is returned and read.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }
}
