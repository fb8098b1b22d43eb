package cool.monkey.android.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import java.util.Arrays;

import app.dao.LoginHistoryStore;
import cool.monkey.android.AppDriver;
import cool.monkey.android.activity.InHouseVerifyActivity;
import cool.monkey.android.R;
import cool.monkey.android.activity.LinkFaceBookActivity;
import cool.monkey.android.activity.LoginActivity;
import cool.monkey.android.activity.LoginSignUpActivity;
import cool.monkey.android.activity.PasswordLoginActivity;
import cool.monkey.android.activity.PermissionsActivity;
import cool.monkey.android.activity.ProfileActivity;
import cool.monkey.android.activity.SelectCountryActivity;
import cool.monkey.android.activity.VerificationCodeActivity;
import cool.monkey.android.activity.WelcomeActivity;
import cool.monkey.android.app.AppAccounts;
import cool.monkey.android.app.AppDevice;
import cool.monkey.android.data.CurrentUser;
import cool.monkey.android.dialog.NewCommitDialog;
import cool.monkey.android.dialog.PermissionLocationSettingDialog;
import cool.monkey.android.dialog.PrivacyPolicyDialog;
import cool.monkey.android.helper.CurrentUserManager;
import cool.monkey.android.mvp.code.VerificationCodePageActivity;
import cool.monkey.android.mvp.video.view.VideoChatActivity;

/**
 * The sign-in jobs from the app's start, as a new or returning user does them on the real
 * screens, against the backend replacement (whose SMS codes the test reads as the phone would).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SignInJobsTest extends AppDevice {

    /** Each test starts on a device that remembers no account (the login chooser lists the accounts signed in before). */
    @Before
    public void forgetAccounts() {
        LoginHistoryStore.getInstance().deleteAll();
    }

    @Test
    public void newUserSignsUpByPhoneFillsProfileGrantsPermissionsAndReachesMainScreen() throws Exception {
        LoginActivity login = accounts.launch(driver, LoginActivity.class);
        // The chooser's phone row.
        AppDriver.tapAndSettle(login, R.id.birthday_value);
        // The terms are not yet accepted: the policy dialog asks first, and accepting goes on.
        PrivacyPolicyDialog policy = AppDriver.awaitFragment(login, PrivacyPolicyDialog.class);
        AppDriver.tapAndSettle(policy.requireDialog().getWindow().getDecorView(), R.id.tv_btn_agree);

        // The phone page's number field and its send button; the code page's code and its confirm button.
        InHouseVerifyActivity phone = driver.next(InHouseVerifyActivity.class);
        AppDriver.type(phone, R.id.iv_lgbt_lock_bg, "5550601");
        AppDriver.tapAndSettle(phone, R.id.third_text_view);

        VerificationCodeActivity code = driver.next(VerificationCodeActivity.class);
        AppAccounts.typeCode(code.findViewById(R.id.security_code_view), backend.smsCode("1", "5550601"));
        AppDriver.tapAndSettle(code, R.id.third_text_view);

        ProfileActivity profile = driver.next(ProfileActivity.class);
        AppDriver.type(profile, R.id.name_input, "Mia");
        AppDriver.tapAndSettle(profile, R.id.profile_third_row);
        AppDriver.tapAndSettle(profile, R.id.profile_first_row);
        Dialog picker = ShadowDialog.getLatestDialog();
        AppDriver.tapAndSettle(picker.findViewById(cool.monkey.android.R.id.ageView));
        AppDriver.tapAndSettle(profile, R.id.profile_content_layout);

        PermissionsActivity permissions = driver.next(PermissionsActivity.class);
        AppDriver.tapAndSettle(permissions, R.id.second_text_view);
        answerAsked(true);

        driver.next(VideoChatActivity.class);
        CurrentUser me = CurrentUserManager.getInstance().getCurrentUser();
        assertEquals("Mia", me.getFirstName());
        assertTrue(me.isFemale());
    }

    @Test
    public void socialSignInsComingBackCancelledStayOnTheChooser() throws Exception {
        LoginActivity login = accounts.launch(driver, LoginActivity.class);
        AppDriver.tapAndSettle(login, R.id.remember_check);
        AppDriver.tapAndSettle(login, R.id.agree_check);

        // Google (the chooser's Google row): the sign-in screen the app asks for answers cancelled; no error, and a new
        // tap asks again.
        AppDriver.tapAndSettle(login, R.id.cancel);
        Intent google = shadowOf(login).getNextStartedActivityForResult().intent;
        shadowOf(login).receiveResult(google, Activity.RESULT_CANCELED, null);
        AppDriver.settle(200);
        assertNull(ShadowToast.getLatestToast());
        AppDriver.tapAndSettle(login, R.id.cancel);
        assertNotNull(shadowOf(login).getNextStartedActivityForResult());

        // Facebook and TikTok are under "more ways": both come back cancelled and the chooser stays.
        AppDriver.tapAndSettle(login, R.id.register_text);
        AppDriver.tapAndSettle(login, R.id.phone_layout);
        AppDriver.settle(300);
        AppDriver.tapAndSettle(login, R.id.code_layout);
        Intent tiktokCancelled = new Intent(login, LoginActivity.class)
                .putExtra("_bytedance_params_error_code", -2).putExtra("_bytedance_params_authcode", "");
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(login, tiktokCancelled);
        AppDriver.settle(300);

        assertFalse(login.isFinishing());
        assertNull(driver.startNext(500));
    }

    @Test
    public void passwordLoginReachesMainScreenAndTheNextStartGoesStraightThere() throws Exception {
        signUpElsewhere("5550602", "Noa", "noa_pw", "secret123");
        PasswordLoginActivity password = openPasswordLogin();
        // The page opens on its fields, with no question over them.
        AppDriver.settle(300);
        assertFalse(password.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof NewCommitDialog));
        // Back asks whether to leave; the user continues and stays on the page.
        AppDriver.pressBack(password);
        NewCommitDialog question = AppDriver.awaitFragment(password, NewCommitDialog.class);
        AppDriver.screenshot(question.requireDialog().getWindow().getDecorView(),
                new java.io.File("target/password-exit-question.png"));
        AppDriver.tapAndSettle(question.getView().findViewById(R.id.secondary_button));
        assertFalse(password.isFinishing());

        // A wrong password is refused with the page's own message.
        AppDriver.type(password, R.id.account_input, "noa_pw");
        AppDriver.type(password, R.id.password_input, "wrong-pass");
        AppDriver.tapAndSettle(password, R.id.login_button);
        assertTrue(AppDriver.await(() -> password.getString(R.string.wrong_account_or_pass)
                .equals(AppDriver.text(password, R.id.error_text)), 5000));

        AppDriver.type(password, R.id.password_input, "secret123");
        AppDriver.tapAndSettle(password, R.id.login_button);
        PermissionsActivity permissions = driver.next(PermissionsActivity.class);
        AppDriver.tapAndSettle(permissions, R.id.second_text_view);
        answerAsked(true);
        driver.next(VideoChatActivity.class);
        assertEquals("Noa", CurrentUserManager.getInstance().getCurrentUser().getFirstName());

        // The app is closed and started again: signed in with permissions, it opens the main screen.
        driver.closeAll();
        driver.start(WelcomeActivity.class, AppDriver.launcherIntent(WelcomeActivity.class));
        driver.next(VideoChatActivity.class);
    }

    @Test
    public void locationRefusedForGoodOnThePermissionPageOpensTheLocationSettingsDialog() throws Exception {
        signUpElsewhere("5550606", "Una", "una_pw", "secret123");
        PasswordLoginActivity password = openPasswordLogin();
        AppDriver.type(password, R.id.account_input, "una_pw");
        AppDriver.type(password, R.id.password_input, "secret123");
        AppDriver.tapAndSettle(password, R.id.login_button);

        // The location row; the user refuses the system prompt for good (it shows no rationale, so it asks no more).
        PermissionsActivity permissions = driver.next(PermissionsActivity.class);
        AppDriver.tapAndSettle(permissions, R.id.tv_ad_des);
        answerAsked(false);

        // The page stays, with the dialog that leads to the location setting.
        PermissionLocationSettingDialog dialog =
                AppDriver.awaitFragment(permissions, PermissionLocationSettingDialog.class);
        assertTrue(dialog.requireDialog().getWindow().getDecorView().isShown());
        assertFalse(permissions.isFinishing());
    }

    @Test
    public void countryPickedOnThePhonePageIsWhereTheCodeIsSent() throws Exception {
        LoginActivity login = accounts.launch(driver, LoginActivity.class);
        AppDriver.tapAndSettle(login, R.id.remember_check);
        AppDriver.tapAndSettle(login, R.id.agree_check);
        AppDriver.tapAndSettle(login, R.id.birthday_value);
        InHouseVerifyActivity phone = driver.next(InHouseVerifyActivity.class);

        AppDriver.tapAndSettle(phone, R.id.layout_container);
        SelectCountryActivity picker = driver.next(SelectCountryActivity.class);
        RecyclerView list = picker.findViewById(R.id.country_list);
        View row = list.getChildAt(1);
        String shown = ((TextView) row.findViewById(R.id.tv_country_code)).getText().toString();
        String dialCode = shown.replaceAll("[^0-9]", "");
        AppDriver.tapAndSettle(row.findViewById(R.id.lin_row_container));
        assertTrue(picker.isFinishing());
        AppDriver.deliverResult(phone, picker);
        assertEquals(dialCode, AppDriver.text(phone, R.id.inhouse_verify_title_text).replace("+", ""));

        AppDriver.type(phone, R.id.iv_lgbt_lock_bg, "5550604");
        AppDriver.tapAndSettle(phone, R.id.third_text_view);
        driver.next(VerificationCodeActivity.class);
        assertNotNull(backend.smsCode(dialCode, "5550604"));
    }

    @Test
    public void wrongCodeAndEmptyNameAreRefusedAndAnUnfinishedProfileIsWhereTheNextStartGoes() throws Exception {
        LoginActivity login = accounts.launch(driver, LoginActivity.class);
        AppDriver.tapAndSettle(login, R.id.remember_check);
        AppDriver.tapAndSettle(login, R.id.agree_check);
        AppDriver.tapAndSettle(login, R.id.birthday_value);
        InHouseVerifyActivity phone = driver.next(InHouseVerifyActivity.class);
        AppDriver.type(phone, R.id.iv_lgbt_lock_bg, "5550603");
        AppDriver.tapAndSettle(phone, R.id.third_text_view);
        VerificationCodeActivity code = driver.next(VerificationCodeActivity.class);

        // A wrong code: the code page says so and offers the way back to the code.
        String sent = backend.smsCode("1", "5550603");
        AppAccounts.typeCode(code.findViewById(R.id.security_code_view), sent.equals("0000") ? "1111" : "0000");
        AppDriver.tapAndSettle(code, R.id.third_text_view);
        VerificationCodePageActivity page = driver.next(VerificationCodePageActivity.class);
        // The result page's message line and its back button.
        assertTrue(AppDriver.await(() -> page.getString(R.string.text_code_incorrect)
                .equals(AppDriver.text(page, R.id.state_one_video_background)), 6000));
        AppDriver.tapAndSettle(page, R.id.image_notice_back);
        assertTrue(page.isFinishing());

        AppAccounts.typeCode(code.findViewById(R.id.security_code_view), sent);
        AppDriver.tapAndSettle(code, R.id.third_text_view);
        ProfileActivity profile = driver.next(ProfileActivity.class);

        // An empty name is refused with the page's message (its title line) and Next does nothing.
        AppDriver.tapAndSettle(profile, R.id.profile_third_row);
        AppDriver.tapAndSettle(profile, R.id.profile_first_row);
        AppDriver.tapAndSettle(ShadowDialog.getLatestDialog().findViewById(R.id.ageView));
        AppDriver.type(profile, R.id.name_input, "Al");
        AppDriver.type(profile, R.id.name_input, "");
        assertEquals(profile.getString(R.string.signup_error_blank_name), AppDriver.text(profile, R.id.title_text));
        AppDriver.tapAndSettle(profile, R.id.profile_content_layout);
        assertFalse(profile.isFinishing());
        assertNull(driver.startNext(1000));

        // The app is closed here: the next start brings the signed-in user back to the profile.
        driver.closeAll();
        driver.start(WelcomeActivity.class, AppDriver.launcherIntent(WelcomeActivity.class));
        driver.next(ProfileActivity.class);
    }

    @Test
    public void forgottenPasswordIsSetAgainByPhoneAfterTheFacebookStepAndThenSignsIn() throws Exception {
        signUpElsewhere("5550605", "Lee", null, null);
        PasswordLoginActivity password = openPasswordLogin();

        // Reset: the phone number of the account and its SMS code.
        AppDriver.tapAndSettle(password, R.id.reset_password_button);
        InHouseVerifyActivity phone = driver.next(InHouseVerifyActivity.class);
        AppDriver.type(phone, R.id.iv_lgbt_lock_bg, "5550605");
        AppDriver.tapAndSettle(phone, R.id.third_text_view);
        VerificationCodeActivity code = driver.next(VerificationCodeActivity.class);
        AppAccounts.typeCode(code.findViewById(R.id.security_code_view), backend.smsCode("1", "5550605"));
        AppDriver.tapAndSettle(code, R.id.third_text_view);

        // Link Facebook: its sign-in comes back cancelled and the page stays; the user skips.
        LinkFaceBookActivity link = driver.next(LinkFaceBookActivity.class);
        AppDriver.tapAndSettle(link, R.id.tv_link_facebook);
        assertFalse(link.isFinishing());
        AppDriver.tapAndSettle(link, R.id.close_wrapper);

        // The account's username is shown (the name field is not); a password, twice.
        LoginSignUpActivity signUp = driver.next(LoginSignUpActivity.class);
        assertFalse(signUp.findViewById(R.id.input_two).isShown());
        String username = AppDriver.text(signUp, R.id.text_eight);
        AppDriver.type(signUp, R.id.input_three, "Secret456");
        AppDriver.type(signUp, R.id.input_one, "Secret456");
        assertTrue(AppDriver.await(() -> signUp.findViewById(R.id.frame_one).isEnabled(), 5000));
        AppDriver.tapAndSettle(signUp, R.id.frame_one);
        assertTrue(AppDriver.await(signUp::isFinishing, 5000));

        // Back on the password page, the username and the new password sign in.
        AppDriver.type(password, R.id.account_input, username);
        AppDriver.type(password, R.id.password_input, "Secret456");
        AppDriver.tapAndSettle(password, R.id.login_button);
        PermissionsActivity permissions = driver.next(PermissionsActivity.class);
        AppDriver.tapAndSettle(permissions, R.id.second_text_view);
        answerAsked(true);
        driver.next(VideoChatActivity.class);
        assertEquals("Lee", CurrentUserManager.getInstance().getCurrentUser().getFirstName());
    }

    @Test
    public void chooserListsTheAccountsSignedInOnThisDevice() throws Exception {
        signUpElsewhere("5550611", "Ivy", null, null);
        signUpElsewhere("5550612", "Jon", null, null);
        for (String phone : new String[]{"5550611", "5550612"}) {
            accounts.signInApp(driver, phone);
            closeApp();
        }

        // Both accounts are listed, the last signed in first.
        LoginActivity login = accounts.launch(driver, LoginActivity.class);
        RecyclerView history = login.findViewById(R.id.recycler_list);
        assertTrue(AppDriver.await(() -> history.isShown() && history.getChildCount() == 2, 5000));
        assertTrue(String.valueOf(AppDriver.visibleTexts(login)),
                AppDriver.visibleTexts(login).containsAll(Arrays.asList("Jon", "Ivy")));
        assertEquals("Jon", ((TextView) history.getChildAt(0).findViewById(R.id.second_text)).getText().toString());
        AppDriver.screenshot(login, new java.io.File("target/login-history.png"));
    }

    // ---------------------------------------------------------------- another device, over the backend

    /** A user who signed up on another device: phone and code, profile, and a username and password if given. */
    private static void signUpElsewhere(String phone, String name, String username, String password) throws Exception {
        String token = accounts.signUp(phone, name).get("token").getAsString();
        if (username != null) {
            accounts.call("POST", "api/v2/me/profile", token,
                    "{\"unique_name\":\"" + username + "\",\"password\":\"" + password + "\"}");
        }
    }

    /** From the login screen, with remember and the terms ticked, to the username and password page. */
    private PasswordLoginActivity openPasswordLogin() {
        LoginActivity login = accounts.launch(driver, LoginActivity.class);
        AppDriver.tapAndSettle(login, R.id.remember_check);
        AppDriver.tapAndSettle(login, R.id.agree_check);
        AppDriver.tapAndSettle(login, R.id.third_party_layout);
        return driver.next(PasswordLoginActivity.class);
    }

    /** Answers the system's permission prompt that the app raised: every permission it asked for granted, or all refused. */
    private void answerAsked(boolean grant) {
        Activity prompt = driver.startNext(3000);
        assertNotNull("no permission prompt", prompt);
        String[] asked = shadowOf(prompt).getLastRequestedPermission().requestedPermissions;
        int request = shadowOf(prompt).getLastRequestedPermission().requestCode;
        if (grant) {
            shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(asked);
        }
        int[] results = new int[asked.length];
        Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        prompt.onRequestPermissionsResult(request, asked, results);
        AppDriver.settle(300);
    }
}
