/*
 * Static helpers that open the app's screens and a few outside apps by building an Intent, adding
 * the extras the target screen reads, starting it, and then choosing the enter and exit animation
 * with overridePendingTransition. Many helpers first drop the launch when the activity is null,
 * finishing or destroyed, using isActivityGone or the same checks inline. Several wrap the launch
 * in try/catch and swallow any exception, so a failed start shows nothing. Screens opened for a
 * result answer under fixed request codes such as 105 for an image pick, 106 for camera capture
 * and 122 or 128 for text chat, and the caller's onActivityResult must match those codes. The
 * sign-out helpers log the user out before routing to the login screen, and getParcelableExtra
 * reads extras back across API levels.
 */
package cool.monkey.android.util;

import cool.monkey.android.activity.VideoEditActivity;
import cool.monkey.android.data.AudioClip;
import cool.monkey.android.data.VideoInfo;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import cool.monkey.android.R;
import cool.monkey.android.activity.AboutMonkeyActivity;
import cool.monkey.android.activity.AppealActivity;
import cool.monkey.android.activity.InHouseVerifyActivity;
import cool.monkey.android.activity.LinkFaceBookActivity;
import cool.monkey.android.activity.LoginActivity;
import cool.monkey.android.activity.LoginSignUpActivity;
import cool.monkey.android.activity.NotificationActivity;
import cool.monkey.android.activity.PasswordLoginActivity;
import cool.monkey.android.activity.PermissionsActivity;
import cool.monkey.android.activity.PositiveGuideActivity;
import cool.monkey.android.activity.PreVideoCallActivity;
import cool.monkey.android.activity.PreVideoReceiveActivity;
import cool.monkey.android.activity.PreviewActivity;
import cool.monkey.android.activity.PrivacyUpdateTipActivity;
import cool.monkey.android.activity.ProfileActivity;
import cool.monkey.android.activity.SelectCountryActivity;
import cool.monkey.android.activity.SetPasswordActivity;
import cool.monkey.android.activity.SettingActivity;
import cool.monkey.android.activity.TakePictureActivity;
import cool.monkey.android.activity.TextChatActivity;
import cool.monkey.android.activity.UpdateAPPActivity;
import cool.monkey.android.activity.VerificationCodeActivity;
import cool.monkey.android.activity.WebViewActivity;
import cool.monkey.android.activity.WelcomeActivity;
import cool.monkey.android.base.AppManager;
import cool.monkey.android.base.CCApplication;
import cool.monkey.android.compose.PrivacySettingsActivity;
import cool.monkey.android.compose.SecurityCenterActivity;
import cool.monkey.android.data.LoginInfo;
import cool.monkey.android.data.PhoneVerifyRequest;
import cool.monkey.android.data.User;
import cool.monkey.android.data.UserProfile;
import cool.monkey.android.data.im.RichConversation;
import cool.monkey.android.event.TwoPInvitedLeaveRoomEvent;
import cool.monkey.android.fragment.subscribe.NewSubscribeActivity;
import cool.monkey.android.helper.CurrentUserManager;
import cool.monkey.android.helper.DataWarehouseTracker;
import cool.monkey.android.module.ads.AdPointExchangeActivity;
import cool.monkey.android.module.ads.MaxInterstitialAdActivity;
import cool.monkey.android.module.ads.RewardedAdsActivity;
import cool.monkey.android.mvp.banana.CurrencyPageActivity;
import cool.monkey.android.mvp.monkeychat.MonkeyChatMatchActivity;
import cool.monkey.android.mvp.bindcode.BindPhoneNumberActivity;
import cool.monkey.android.mvp.bindcode.VerificationBindCodeActivity;
import cool.monkey.android.mvp.block.BlockListActivity;
import cool.monkey.android.mvp.childappeal.ChildAppealActivity;
import cool.monkey.android.mvp.code.VerificationCodePageActivity;
import cool.monkey.android.mvp.friend.FriendActivity;
import cool.monkey.android.mvp.gallery.GalleryActivity;
import cool.monkey.android.mvp.invite.InviteListActivity;
import cool.monkey.android.mvp.match.MatchHistoryActivity;
import cool.monkey.android.mvp.msgbox.MessageBoxActivity;
import cool.monkey.android.mvp.profile.EditProfilePlusActivity;
import cool.monkey.android.mvp.profile.UserProfileActivity;
import cool.monkey.android.mvp.profile.paidcontent.PcgProfileActivity;
import cool.monkey.android.mvp.twop.dashboard.DashboardSearchDuoActivity;
import cool.monkey.android.mvp.moment.SelectMomentActivity;
import cool.monkey.android.mvp.verify.SelfieVerifyActivity;
import cool.monkey.android.mvp.verify.UserVerifyActivity;
import cool.monkey.android.mvp.verify.SelfieVerifyCommitActivity;
import cool.monkey.android.mvp.verify.VerificationFailedActivity;
import cool.monkey.android.mvp.wholikeyou.WhoLikeYouActivity;
import cool.monkey.android.mvp.video.view.VideoChatActivity;
import cool.monkey.android.mvp.videochatsetting.AccountSettingActivity;
import cool.monkey.android.mvp.widget.CustomToast;
import cool.monkey.android.stats.ProfileStats;
import cool.monkey.android.stats.StatsUtil;

import java.io.File;

import analytics.AnalyticsTracker;

public class ActivityNavigator {
    /**
     * Opens the gallery for a result under request code 1000. It returns without doing anything
     * when the activity is null or finishing. Any exception from the start or the transition is
     * swallowed, so a failed launch gives no feedback.
     */
    public static void openGallery(Activity activity, int data, int index) {
        if (activity == null) {
            return;
        }

        if (activity.isFinishing()) {
            return;
        }
        try {
            Intent intent = new Intent(activity, GalleryActivity.class);
            intent.putExtra("data", data);
            intent.putExtra("index", index);
            // The result goes to this activity's onActivityResult with request code 1000, not to
            // any fragment it hosts.
            activity.startActivityForResult(intent, 1000);
            activity.overridePendingTransition(R.anim.text_show_from_top, R.anim.no_anim);
        } catch (Exception e) {
        }
    }

    /**
     * The chooser is started from the fragment's host activity, so the picked image comes back to
     * the activity's onActivityResult with code 105. pickImage starts it from the fragment
     * instead. The fragment must be attached here, because getActivity() is used directly.
     */
    public static void pickImageViaActivity(Fragment fragment) {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        fragment.getActivity().startActivityForResult(Intent.createChooser(intent, "Select Image"), 105);
    }

    /**
     * Uses the same guard as openGallery: it returns on a null or finishing activity and swallows
     * any exception from the launch.
     */
    public static void openPermissions(Activity activity) {
        if (activity == null) {
            return;
        }

        if (activity.isFinishing()) {
            return;
        }
        try {
            Intent intent = new Intent(activity, PermissionsActivity.class);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.text_show_from_top, R.anim.no_anim);
        } catch (Exception e) {
        }
    }

    /**
     * The int action goes to the verify screen under "action"; this helper does not interpret the
     * value.
     */
    public static void openInHouseVerify(Activity activity, int action) {
        if (activity == null) {
            return;
        }

        if (activity.isFinishing()) {
            return;
        }
        try {
            Intent intent = new Intent(activity, InHouseVerifyActivity.class);
            intent.putExtra("action", action);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.text_show_from_top, R.anim.no_anim);
        } catch (Exception e) {
        }
    }

    /**
     * First tries the profile deep link inside one pinned app package. If no activity in that
     * package can handle it, startActivity throws and the plain web address is opened instead. A
     * failure of that second start is swallowed too. The name parameter is not read in this
     * method.
     */
    public static void openInstagram(Context context, String name) {
        Uri uri = Uri.parse("https://instagram.com/_u/monkey");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);

        // setPackage limits resolution to that single package. When the app is not installed, the
        // first start throws instead of offering a chooser, and that throw is what sends the flow
        // to the browser fallback.
        intent.setPackage("com.instagram.android");
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            // Instagram app not available, fall back to the browser
            try {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://instagram.com/monkey"));
                context.startActivity(browserIntent);
            } catch (Exception browserError) {

            }
        }
    }

    /**
     * No activity is passed in, so the ad screen is started from the application context. A start
     * from a non-activity context needs FLAG_ACTIVITY_NEW_TASK, or the platform rejects it. The
     * scene string goes along under "SHOW_SCENE".
     */
    public static void showInterstitialAd(String currentScene) {
        Intent intent = new Intent(CCApplication.getInstance(), MaxInterstitialAdActivity.class);
        intent.putExtra("SHOW_SCENE", currentScene);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        CCApplication.getInstance().startActivity(intent);
    }

    public static void openInviteList(Activity activity) {
        activity.startActivity(new Intent(activity, InviteListActivity.class));
    }

    /**
     * The caller picks the request code and must match it in onActivityResult. The LoginInfo
     * travels under "source".
     */
    public static void openLinkFacebook(Activity activity, int requestCode, LoginInfo loginInfo) {
        Intent intent = new Intent(activity, LinkFaceBookActivity.class);
        intent.putExtra("source", loginInfo);
        activity.startActivityForResult(intent, requestCode);
        activity.overridePendingTransition(R.anim.text_show_from_top, R.anim.no_anim);
    }

    public static void openLogin(Activity activity) {
        activity.startActivity(new Intent(activity, LoginActivity.class));
    }

    /**
     * The sign-out event is tracked only when a token is currently stored and loginFrom is
     * non-null. This check runs before AppManager's logout, so it reads the token as it was before
     * sign-out. For example, error_code 401 is logged to both trackers as the string "401".
     */
    public static void signOutToLogin(Activity activity, String loginFrom, int error_code, String token, long uid) {
        if (!TextUtils.isEmpty(CurrentUserManager.getInstance().getToken()) && loginFrom != null) {
            AnalyticsTracker.getInstance().trackEvent("SIGN_OUT", "type", loginFrom, "error_code", String.valueOf(error_code));
            DataWarehouseTracker.getInstance().trackEvent("SIGN_OUT", "type", loginFrom, "error_code", String.valueOf(error_code));
        }

        AppManager.getInstance().logout();
        CurrentUserManager.getInstance().setAppUpdateLoading(false);
        // When no activity is passed in, the login screen starts from the application context.
        // That needs NEW_TASK, and CLEAR_TOP also removes any activities above an existing
        // LoginActivity in that task. The activity branch adds no flags, so the caller's screens
        // stay underneath.
        if (activity == null) {
            Intent intent = new Intent(CCApplication.getInstance(), LoginActivity.class);
            // Both branches put the same three extras, "Token", "errorCode" and "unionUid", so
            // LoginActivity gets them whichever way it was launched.
            intent.putExtra("Token", token);
            intent.putExtra("errorCode", error_code);
            intent.putExtra("unionUid", uid);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            CCApplication.getInstance().startActivity(intent);
        } else {
            Intent intent = new Intent(activity, LoginActivity.class);
            intent.putExtra("Token", token);
            intent.putExtra("errorCode", error_code);
            intent.putExtra("unionUid", uid);
            activity.startActivity(intent);
        }
    }

    /**
     * This overload takes the error code already as a string and logs it unchanged. It puts no
     * extras on the intent, so LoginActivity gets no token, code or uid. The logout and the
     * null-activity routing are the same as in the five-argument form.
     */
    public static void signOutToLogin(Activity activity, String loginFrom, String errorCode) {
        if (!TextUtils.isEmpty(CurrentUserManager.getInstance().getToken()) && loginFrom != null) {
            AnalyticsTracker.getInstance().trackEvent("SIGN_OUT", "type", loginFrom, "error_code", errorCode);
            DataWarehouseTracker.getInstance().trackEvent("SIGN_OUT", "type", loginFrom, "error_code", errorCode);
        }

        AppManager.getInstance().logout();
        CurrentUserManager.getInstance().setAppUpdateLoading(false);
        if (activity == null) {
            Intent intent = new Intent(CCApplication.getInstance(), LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            CCApplication.getInstance().startActivity(intent);
        } else {
            activity.startActivity(new Intent(activity, LoginActivity.class));
        }
    }

    /**
     * The caller supplies the request code. The LoginInfo goes under "source", the same key
     * openLinkFacebook uses.
     */
    public static void openLoginSignUp(Activity activity, int requestCode, LoginInfo loginInfo) {
        Intent intent = new Intent(activity, LoginSignUpActivity.class);
        intent.putExtra("source", loginInfo);
        activity.startActivityForResult(intent, requestCode);
        activity.overridePendingTransition(R.anim.text_show_from_top, R.anim.no_anim);
    }

    /**
     * Checks only for null, not for finishing. The launch goes through the bare startActivity
     * helper, so the match history screen gets no extras.
     */
    public static void openMatchHistory(Activity activity) {
        if (activity == null) {
            return;
        }
        startActivity(activity, MatchHistoryActivity.class);
        activity.overridePendingTransition(R.anim.text_show_from_top, R.anim.no_anim);
    }

    public static void openMessageBox(Activity activity) {
        activity.startActivity(new Intent(activity, MessageBoxActivity.class));
    }

    /**
     * The source string goes under "source". No transition is set, so the platform's default
     * animation applies.
     */
    public static void startMonkeyChat(Activity activity, String source) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, MonkeyChatMatchActivity.class);
        intent.putExtra("source", source);
        activity.startActivity(intent);
    }

    /**
     * The same event name is logged to three trackers on each call once the launch call returns. A
     * screen opened this way is counted in all three.
     */
    public static void openNotifications(Activity activity) {
        if (activity == null) {
            return;
        }
        activity.startActivity(new Intent(activity, NotificationActivity.class));
        activity.overridePendingTransition(R.anim.text_show_from_top, R.anim.no_anim);
        AnalyticsTracker.getInstance().logEvent("NOTIFY_CENTER_ENTER");
        DataWarehouseTracker.getInstance().trackEvent("NOTIFY_CENTER_ENTER");
        StatsUtil.logEvent("NOTIFY_CENTER_ENTER");
    }

    /**
     * An under-age profile shows a toast and opens nothing. Past that check, Iuser is
     * dereferenced, and getIsPcGirl chooses between PcgProfileActivity and UserProfileActivity;
     * both get the same extras.
     */
    public static void openUserProfile(Activity activity, UserProfile Iuser, String from, String origin, ActivityResultLauncher<Intent> launcher, int position) {
        if (activity == null) {
            return;
        }

        if (User.isUnderAge(Iuser)) {
            CustomToast.showResourceToast(R.string.tips_under_age);
            return;
        }

        Intent intent;
        if (Iuser.getIsPcGirl()) {
            intent = new Intent(activity, PcgProfileActivity.class);
        } else {
            intent = new Intent(activity, UserProfileActivity.class);
        }
        intent.putExtra("IUSER", Iuser);
        intent.putExtra("FROM", from);
        intent.putExtra("origin", origin);

        // With a launcher, the result goes to the launcher's callback and "pos" carries the list
        // position. Without one, the profile opens with no result and no "pos" extra.
        if (launcher != null) {
            intent.putExtra("pos", position);
            launcher.launch(intent);
        } else {
            activity.startActivity(intent);
        }

        // The transition runs on both paths. Its exit animation is text_profile_close instead of
        // the no_anim most helpers here use.
        activity.overridePendingTransition(R.anim.text_show_from_top, R.anim.text_profile_close);
    }

    /**
     * The boolean goes under "bool". The caller chooses the request code and matches it when the
     * result comes back.
     */
    public static void openPasswordLogin(Activity activity, int requestCode, boolean isFaceBookBan) {
        Intent intent = new Intent(activity, PasswordLoginActivity.class);
        intent.putExtra("bool", isFaceBookBan);
        activity.startActivityForResult(intent, requestCode);
        activity.overridePendingTransition(R.anim.text_show_from_top, R.anim.no_anim);
    }

    /**
     * Uses the same null/finishing guard and swallowed exception as openPermissions.
     */
    public static void openPositiveGuide(Activity activity) {
        if (activity == null) {
            return;
        }

        if (activity.isFinishing()) {
            return;
        }
        try {
            Intent intent = new Intent(activity, PositiveGuideActivity.class);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.text_show_from_top, R.anim.no_anim);
        } catch (Exception e) {
        }
    }

    /**
     * isActivityGone also rejects a destroyed activity. A null user drops the call without any
     * message. The profile goes under "data" next to the "source" and "isPcFree" extras.
     */
    public static void openPreVideoCall(Activity activity, UserProfile user, String source, boolean isPcFree) {
        if (isActivityGone(activity)) {
            return;
        }

        if (user == null) {
            return;
        }
        Intent intent = new Intent(activity, PreVideoCallActivity.class);
        intent.putExtra("source", source);
        intent.putExtra("isPcFree", isPcFree);
        intent.putExtra("data", user);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.bottom_in, R.anim.no_anim);
    }

    /**
     * Only the activity is checked. The conversation is put under "data" as passed, even when it
     * is null.
     */
    public static void openPreVideoReceive(Activity activity, RichConversation conversation, boolean fromText, boolean showCoinsNotEnough) {
        if (isActivityGone(activity)) {
            return;
        }

        Intent intent = new Intent(activity, PreVideoReceiveActivity.class);
        intent.putExtra("fromText", fromText);
        intent.putExtra("showCoinsNotEnough", showCoinsNotEnough);
        intent.putExtra("data", conversation);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.bottom_in, R.anim.no_anim);
    }

    /**
     * Checks null and finishing, but unlike isActivityGone it does not check isDestroyed.
     */
    public static void openPreview(Activity activity, User user) {
        if (activity == null) {
            return;
        }

        if (activity.isFinishing()) {
            return;
        }

        Intent intent = new Intent(activity, PreviewActivity.class);
        intent.putExtra("data", user);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.bottom_in, R.anim.no_anim);
    }

    public static void openPrivacySettings(Activity activity) {
        if (activity == null) {
            return;
        }

        activity.startActivity(new Intent(activity, PrivacySettingsActivity.class));
        activity.overridePendingTransition(R.anim.text_show_from_top, R.anim.no_anim);
    }

    /**
     * The two openProfile overloads fill different keys: this one puts the LoginInfo under
     * "source" and has no guard and no transition. The boolean overload puts its flag under "data"
     * after the full guard.
     */
    public static void openProfile(Activity activity, LoginInfo loginInfo) {
        Intent intent = new Intent(activity, ProfileActivity.class);
        intent.putExtra("source", loginInfo);
        activity.startActivity(intent);
    }

    public static void openProfile(Activity activity, boolean isFaceBook) {
        if (activity == null) {
            return;
        }

        if (activity.isFinishing()) {
            return;
        }
        if (activity.isDestroyed()) {
            return;
        }

        Intent intent = new Intent(activity, ProfileActivity.class);
        intent.putExtra("data", isFaceBook);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.text_show_from_top, R.anim.no_anim);
    }

    /**
     * The three inline checks match isActivityGone. "from" and "source" are passed as two separate
     * strings.
     */
    public static void openRewardedAds(Activity activity, String from, String source) {
        if (activity == null) {
            return;
        }

        if (activity.isFinishing()) {
            return;
        }
        if (activity.isDestroyed()) {
            return;
        }

        Intent intent = new Intent(activity, RewardedAdsActivity.class);
        intent.putExtra("from", from);
        intent.putExtra("source", source);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.bottom_in, R.anim.no_anim);
    }

    /**
     * No null guard, so the caller must pass a live activity. The screen uses the alpha_show enter
     * animation.
     */
    public static void openDashboardSearchDuo(Activity activity) {
        activity.startActivity(new Intent(activity, DashboardSearchDuoActivity.class));
        activity.overridePendingTransition(R.anim.alpha_show, R.anim.no_anim);
    }

    /**
     * Opens the story editor on the picked clips: the video info, the slot index and where the
     * clips come from ("upload from album" or the camera), as VideoEditActivity reads them; the
     * allowed count goes along as the album received it. forResult is kept for the callers: no
     * screen reads a result from the editor.
     */
    public static void startStoryEditActivity(Activity activity, VideoInfo videoInfo, String source,
                                              boolean forResult, int totalCount, int index) {
        Intent intent = new Intent(activity, VideoEditActivity.class);
        intent.putExtra("INTENT_KEY_VIDEO_INFO", videoInfo);
        intent.putExtra("source", source);
        intent.putExtra("EXTRA_COUNT", totalCount);
        intent.putExtra("index", index);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.low_slide_in_right, R.anim.no_anim);
    }

    /**
     * Opens the music picker on the clip already chosen (may be null); the pick comes back to
     * onActivityResult with request code 1001 and the AudioClip under "data".
     */
    public static void openMusicSelect(Activity activity, AudioClip audioClip) {
        Intent intent = new Intent(activity, cool.monkey.android.mvp.music.SelectMusicActivity.class);
        intent.putExtra("data", audioClip);
        activity.startActivityForResult(intent, 1001);
        activity.overridePendingTransition(R.anim.slide_in_bottom, R.anim.activity_stay);
    }

    /**
     * On API 33 (TIRAMISU) and later this calls the typed getParcelableExtra overload with clazz.
     * Older devices use the untyped, deprecated call, and its result is returned as T with no
     * runtime check here, so a wrong type only shows up where the caller uses the value. The
     * annotation silences the deprecation warning for that branch.
     */
    @SuppressWarnings("deprecation")
    public static <T extends Parcelable> T getParcelableExtra(Intent intent, String name, Class<T> clazz) {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return intent.getParcelableExtra(name, clazz);
        } else {
            return intent.getParcelableExtra(name);
        }
    }

    public static void openSecurityCenter(Activity activity) {
        if (activity == null) {
            return;
        }
        activity.startActivity(new Intent(activity, SecurityCenterActivity.class));
        activity.overridePendingTransition(R.anim.text_show_from_top, R.anim.no_anim);
    }

    /**
     * Only the activity is checked. The url goes through as is under
     * "INTENT_TO_WEBVIEW_ACTIVITY_WITH_URL", along with the "IS_MERCHSTORE" flag.
     */
    public static void openWebView(Activity activity, String url, boolean isMerchstore) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("INTENT_TO_WEBVIEW_ACTIVITY_WITH_URL", url);
        intent.putExtra("IS_MERCHSTORE", isMerchstore);
        activity.startActivity(intent);
    }

    /**
     * The chosen country comes back to the activity's onActivityResult with code 130. Exceptions
     * from the launch are swallowed.
     */
    public static void openSelectCountry(Activity activity) {
        if (activity == null) {
            return;
        }

        if (activity.isFinishing()) {
            return;
        }
        try {
            activity.startActivityForResult(new Intent(activity, SelectCountryActivity.class), 130);
            activity.overridePendingTransition(R.anim.bottom_in, R.anim.no_anim);
        } catch (Exception e) {
        }
    }

    /**
     * Same extras as openWebView, but it accepts any Context. It adds no FLAG_ACTIVITY_NEW_TASK,
     * so the context passed must be able to start activities without that flag, such as an
     * activity.
     */
    public static void openWebViewWithContext(Context context, String url, boolean isMerchstore) {
        if (context == null) {
            return;
        }

        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("INTENT_TO_WEBVIEW_ACTIVITY_WITH_URL", url);
        intent.putExtra("IS_MERCHSTORE", isMerchstore);
        context.startActivity(intent);
    }

    /**
     * The int type goes under "source" and the token under "data", so the key names do not follow
     * their contents here.
     */
    public static void openSetPassword(Activity activity, int type, String token) {
        Intent intent = new Intent(activity, SetPasswordActivity.class);
        intent.putExtra("source", type);
        intent.putExtra("data", token);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.text_show_from_top, R.anim.no_anim);
    }

    /**
     * The exact negation of isActivityGone: true only for a non-null activity that is neither
     * finishing nor destroyed.
     */
    public static boolean isActive(Activity activity) {
        return !isActivityGone(activity);
    }

    /**
     * The start goes through the fragment, which uses its host. The transition is applied only
     * when a host activity is still reachable, so a detached fragment returns early at the context
     * check.
     */
    public static void openSettings(Fragment fragment) {
        if (fragment == null || fragment.getContext() == null) {
            return;
        }

        fragment.startActivity(new Intent(fragment.getContext(), SettingActivity.class));
        if (fragment.getActivity() != null) {
            fragment.getActivity().overridePendingTransition(R.anim.text_show_from_top, R.anim.no_anim);
        }
    }

    // True when the activity is null, finishing or already destroyed.
    public static boolean isActivityGone(Activity activity) {
        if (activity==null){
            return true;
        }
        if (activity.isFinishing()){
            return true;
        }
        // isDestroyed catches an activity whose onDestroy has already run. The shorter
        // null/finishing guards used elsewhere in this class skip this case.
        if (activity.isDestroyed()){
            return true;
        }
        return false;
    }

    /**
     * Opens the system app-details page for this package, built with Uri.fromParts as "package:"
     * plus the package name. The result with code 121 goes to the parent fragment. Nothing happens
     * when the fragment is null or not nested in another fragment.
     */
    public static void openAppDetailsSettingsFromParent(Fragment fragment) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", CCApplication.getInstance().getPackageName(), null);
        intent.setData(uri);
        if (fragment == null || fragment.getParentFragment() == null) {
            return;
        }
        fragment.getParentFragment().startActivityForResult(intent, 121);
    }

    /**
     * Only URLs starting with "http" go through, which covers both http and https. The intent is
     * pinned to one browser package, and resolveActivity checks it first, so without that browser
     * nothing opens and there is no fallback. NEW_TASK lets an application context be passed.
     */
    public static void openInChrome(String url, Context context) {
        if (url == null) {
            return;
        }
        if (!url.startsWith("http")) {
            return;
        }

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.setPackage("com.android.chrome");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        if (intent.resolveActivity(context.getPackageManager()) != null) {
            try {
                context.startActivity(intent);
            } catch (Exception e) {

            }
        }
    }

    /**
     * Same settings page as openAppDetailsSettingsFromParent, but the fragment itself gets the
     * result with code 121. A null fragment returns after the intent is built.
     */
    public static void openAppDetailsSettings(Fragment fragment) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", CCApplication.getInstance().getPackageName(), null);
        intent.setData(uri);
        if (fragment != null) {
            fragment.startActivityForResult(intent, 121);
        }
    }

    /**
     * Hands the runnable to ThreadUtils.execute; that method decides which thread runs it.
     */
    public static void execute(Runnable r) {
        ThreadUtils.execute(r);
    }

    /**
     * The handle is appended to the app's custom-scheme path, so "abc" becomes an add link ending
     * in "/add/abc". Only ActivityNotFoundException leads to the browser fallback, and the
     * fallback page is fixed, so it does not use the handle passed in. A failed fallback is
     * printed, not thrown.
     */
    public static void openSnapchat(Context context, String snapchat) {
        Uri uri = Uri.parse("snapchat://add/" + snapchat);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setPackage("com.snapchat.android");
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Snapchat app not installed, fall back to the browser
            try {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.snapchat.com/add/monkeyapp"));
                context.startActivity(browserIntent);
            } catch (Exception browserError) {
                browserError.printStackTrace();
            }
        }
    }

    /**
     * setData replaces the "smsto:" URI given to the constructor, so only the one carrying the
     * phone number counts. For example, phone "5551234" becomes "smsto:5551234" with the text
     * under "sms_body". If no app can send, the exception is swallowed.
     */
    public static void sendSms(String body, Activity activity, String phone) {
        if (isActivityGone(activity)) {
            return;
        }

        try {
            Uri packageURI = Uri.parse("smsto:");
            Intent smsSIntent = new Intent(Intent.ACTION_SENDTO, packageURI);
            smsSIntent.setData(Uri.parse("smsto:" + phone));
            smsSIntent.putExtra("sms_body", body);
            activity.startActivity(smsSIntent);
        } catch (Exception e) {
        }
    }

    /**
     * Delegates to openSubscribeWithOption with selectedSVip false.
     */
    public static void openSubscribe(Context context, String fromType) {
        openSubscribeWithOption(context, fromType, false);
    }

    /**
     * Accepts only a SettingActivity, so this page can be opened only from settings.
     */
    public static void openAboutMonkey(SettingActivity activity) {
        if (activity == null) {
            return;
        }
        activity.startActivity(new Intent(activity, AboutMonkeyActivity.class));
        activity.overridePendingTransition(R.anim.text_show_from_top, R.anim.no_anim);
    }

    /**
     * Does nothing when there is no current user. No FLAG_ACTIVITY_NEW_TASK is added, so the
     * context must be able to start activities directly. Both "from" and "selectedSVip" reach the
     * subscribe screen.
     */
    public static void openSubscribeWithOption(Context context, String fromType, boolean selectedSVip) {
        if (CurrentUserManager.getInstance().getCurrentUser() == null) {
            return;
        }
        Intent intent = new Intent(context, NewSubscribeActivity.class);
        intent.putExtra("from", fromType);
        intent.putExtra("selectedSVip", selectedSVip);
        context.startActivity(intent);
    }

    /**
     * No null guard. The screen uses the alpha_show enter animation.
     */
    public static void openAccountSetting(Activity activity) {
        activity.startActivity(new Intent(activity, AccountSettingActivity.class));
        activity.overridePendingTransition(R.anim.alpha_show, R.anim.no_anim);
    }

    /**
     * The index goes under "index". The null/finishing guard and the swallowed exception match
     * openGallery.
     */
    public static void openTakePicture(Activity activity, int index) {
        if (activity == null) {
            return;
        }

        if (activity.isFinishing()) {
            return;
        }
        try {
            Intent intent = new Intent(activity, TakePictureActivity.class);
            intent.putExtra("index", index);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.text_show_from_top, R.anim.no_anim);
        } catch (Exception e) {
        }
    }

    /**
     * The moment picker, continuing an upload with moments: "data" and "index" go on as the
     * gallery gets them.
     */
    public static void continueUpload(Activity activity, int data, int index) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        Intent intent = new Intent(activity, SelectMomentActivity.class);
        intent.putExtra("data", data);
        intent.putExtra("index", index);
        activity.startActivity(intent);
    }

    /**
     * The user verification page.
     */
    public static void openVerifyPage(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        activity.startActivity(new Intent(activity, UserVerifyActivity.class));
    }

    /**
     * The user verification page from a fragment; "type" is where the user comes from.
     */
    public static void startVerify(Fragment fragment, String type) {
        if (fragment == null || fragment.getContext() == null) {
            return;
        }
        Intent intent = new Intent(fragment.getContext(), UserVerifyActivity.class);
        intent.putExtra("type", type);
        fragment.startActivity(intent);
    }

    /**
     * Who likes you: "from" is where the user comes from, "likes_num" the like count shown.
     */
    public static void openWhoLikeYou(Activity activity, String from, String likesNum) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        Intent intent = new Intent(activity, WhoLikeYouActivity.class);
        intent.putExtra("from", from);
        intent.putExtra("likes_num", likesNum);
        activity.startActivity(intent);
    }

    /**
     * The selfie verification capture.
     */
    public static void openSelfieVerify(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        activity.startActivity(new Intent(activity, SelfieVerifyActivity.class));
    }

    /**
     * The selfie preview: "source" is the frame's file path, "data" the face centre as fractions
     * of the frame size.
     */
    public static void openSelfiePreview(Activity activity, String path, android.graphics.PointF faceCenter) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        Intent intent = new Intent(activity, SelfieVerifyCommitActivity.class);
        intent.putExtra("source", path);
        intent.putExtra("data", faceCenter);
        activity.startActivity(intent);
    }

    /**
     * Starts cls with an empty intent: no extras, flags or transition. Callers that need an
     * animation set it themselves, as openMatchHistory does.
     */
    public static void startActivity(Context context, Class<? extends Activity> cls) {
        context.startActivity(new Intent(context, cls));
    }

    /**
     * The conversation is required; a null one opens nothing. CLEAR_TOP means an existing
     * TextChatActivity in the task is reused or recreated, depending on its launch mode, and the
     * screens above it are closed. The result returns with code 122.
     */
    public static void openTextChat(Activity activity, RichConversation conversation, int newForm, String from) {
        if (activity == null) {
            return;
        }

        if (conversation == null) {
            return;
        }

        Intent intent = new Intent(activity, TextChatActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("type", newForm);
        intent.putExtra("FROM", from);
        intent.putExtra("INTENT_TO_TEXT_CHAT_ACTIVITY_WITH_RELATION_USER", conversation);
        activity.startActivityForResult(intent, 122);
        // newForm 2 slides in from the bottom. Every other value, for example 0 or 1, uses
        // text_show_from_top. The same value also goes under "type".
        if (newForm == 2) {
            activity.overridePendingTransition(R.anim.bottom_in, R.anim.no_anim);
        } else {
            activity.overridePendingTransition(R.anim.text_show_from_top, R.anim.no_anim);
        }
    }

    public static void openAdPointExchange(Activity activity) {
        if (activity == null) {
            return;
        }
        activity.startActivity(new Intent(activity, AdPointExchangeActivity.class));
        activity.overridePendingTransition(R.anim.text_show_from_top, R.anim.no_anim);
    }

    /**
     * The fragment's startActivityForResult sends the result with code 128 to the fragment. It
     * puts no "type" extra, and the transition is always text_show_from_top.
     */
    public static void openTextChatFromFragment(Fragment fragment, RichConversation conversation, String from) {
        if (fragment == null) {
            return;
        }

        if (conversation == null) {
            return;
        }

        Activity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }

        Intent intent = new Intent(activity, TextChatActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("FROM", from);
        intent.putExtra("INTENT_TO_TEXT_CHAT_ACTIVITY_WITH_RELATION_USER", conversation);
        fragment.startActivityForResult(intent, 128);
        activity.overridePendingTransition(R.anim.text_show_from_top, R.anim.no_anim);
    }

    public static void openAppeal(Activity activity) {
        activity.startActivity(new Intent(activity, AppealActivity.class));
    }

    /**
     * The token goes under "data" and the boolean under "bool". The caller's request code carries
     * the result back.
     */
    public static void openUpdateApp(Activity activity, String token, boolean isFaceBook, int requestCode) {
        Intent intent = new Intent(activity, UpdateAPPActivity.class);
        intent.putExtra("data", token);
        intent.putExtra("bool", isFaceBook);
        activity.startActivityForResult(intent, requestCode);
        activity.overridePendingTransition(R.anim.alpha_show, R.anim.no_anim);
    }

    /**
     * As capturePhoto(Fragment, File), started from an activity: the result comes back with code
     * 106.
     */
    public static void capturePhoto(Activity activity, File file) {
        if (activity == null || file == null || activity.isFinishing()) {
            return;
        }
        // resolveActivity returns null when no camera app can take the picture, and then nothing
        // is started. FileProvider.getUriForFile needs an authority that matches a provider
        // declared in the manifest, with the file under one of its configured paths. Otherwise it
        // throws IllegalArgumentException.
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (takePictureIntent.resolveActivity(activity.getPackageManager()) != null) {
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(activity, activity.getString(R.string.file_authorities_id), file));
            activity.startActivityForResult(takePictureIntent, 106);
        }
    }

    /**
     * Starts the capture from the fragment's host activity, so the result with code 106 reaches
     * the activity's onActivityResult, not the fragment's. The authority string is read through
     * the fragment.
     */
    public static void capturePhoto(Fragment fragment, File file) {
        if (fragment == null || file == null) {
            return;
        }

        FragmentActivity activity = fragment.getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }

        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (takePictureIntent.resolveActivity(activity.getPackageManager()) != null) {
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(activity, fragment.getString(R.string.file_authorities_id), file));
            activity.startActivityForResult(takePictureIntent, 106);
        }
    }

    public static void openPrivacyUpdateTip(Activity activity) {
        activity.startActivity(new Intent(activity, PrivacyUpdateTipActivity.class));
        activity.overridePendingTransition(R.anim.alpha_show, R.anim.no_anim);
    }

    /**
     * Unlike pickImageViaActivity, the chooser starts from the fragment, so the fragment gets the
     * result with code 105.
     */
    public static void pickImage(Fragment fragment) {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        fragment.startActivityForResult(Intent.createChooser(intent, "Select Image"), 105);
    }

    /**
     * The request goes under "data", the int action under "action" and the origin under "source".
     * Exceptions from the launch are swallowed.
     */
    public static void openVerificationBindCode(Activity activity, int action, PhoneVerifyRequest request, String from) {
        if (activity == null) {
            return;
        }

        if (activity.isFinishing()) {
            return;
        }

        try {
            Intent intent = new Intent(activity, VerificationBindCodeActivity.class);
            intent.putExtra("data", request);
            intent.putExtra("action", action);
            intent.putExtra("source", from);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.text_show_from_top, R.anim.no_anim);
        } catch (Exception e) {
        }
    }

    /**
     * Delegates with the flag set to false.
     */
    public static void openCurrencyPage(Activity activity, String say) {
        openCurrencyPageWithFlag(activity, say, false);
    }

    /**
     * Same guard and swallowed exception as openVerificationBindCode, but without a "source"
     * extra.
     */
    public static void openVerificationCode(Activity activity, int action, PhoneVerifyRequest request) {
        if (activity == null) {
            return;
        }

        if (activity.isFinishing()) {
            return;
        }

        try {
            Intent intent = new Intent(activity, VerificationCodeActivity.class);
            intent.putExtra("data", request);
            intent.putExtra("action", action);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.text_show_from_top, R.anim.no_anim);
        } catch (Exception e) {
        }
    }

    /**
     * The say string goes under "id". The "me".equals(say) form is null-safe: "me" gets
     * text_show_from_top, and any other value, including null, gets bottom_in.
     */
    public static void openCurrencyPageWithFlag(Activity activity, String say, boolean isFaceBook) {
        if (activity == null) {
            return;
        }

        if (activity.isFinishing()) {
            return;
        }

        Intent intent = new Intent(activity, CurrencyPageActivity.class);
        intent.putExtra("id", say);
        intent.putExtra("bool", isFaceBook);
        activity.startActivity(intent);
        if ("me".equals(say)) {
            activity.overridePendingTransition(R.anim.text_show_from_top, R.anim.no_anim);
        } else {
            activity.overridePendingTransition(R.anim.bottom_in, R.anim.no_anim);
        }
    }

    /**
     * Carries both an int type and an int action, plus the request under "data" and the origin
     * under "source".
     */
    public static void openVerificationCodePage(Activity activity, int action, int type, PhoneVerifyRequest request, String from) {
        if (activity == null) {
            return;
        }

        if (activity.isFinishing()) {
            return;
        }

        try {
            Intent intent = new Intent(activity, VerificationCodePageActivity.class);
            intent.putExtra("type", type);
            intent.putExtra("data", request);
            intent.putExtra("source", from);
            intent.putExtra("action", action);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.text_show_from_top, R.anim.no_anim);
        } catch (Exception e) {
        }
    }

    /**
     * The action and the origin go under "action" and "source". Exceptions from the launch are
     * swallowed.
     */
    public static void openBindPhoneNumber(Activity activity, int action, String from) {
        if (activity == null) {
            return;
        }

        if (activity.isFinishing()) {
            return;
        }

        try {
            Intent intent = new Intent(activity, BindPhoneNumberActivity.class);
            intent.putExtra("action", action);
            intent.putExtra("source", from);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.text_show_from_top, R.anim.no_anim);
        } catch (Exception e) {
        }
    }

    /**
     * The full three-check guard matches isActivityGone. The screen uses the bottom_in enter
     * animation.
     */
    public static void openVerificationFailed(Activity activity) {
        if (activity == null) {
            return;
        }

        if (activity.isFinishing()) {
            return;
        }
        if (activity.isDestroyed()) {
            return;
        }

        activity.startActivity(new Intent(activity, VerificationFailedActivity.class));
        activity.overridePendingTransition(R.anim.bottom_in, R.anim.no_anim);
    }

    public static void openBlockList(Activity activity) {
        activity.startActivity(new Intent(activity, BlockListActivity.class));
    }

    /**
     * NEW_TASK with CLEAR_TOP brings back an existing VideoChatActivity and closes the screens
     * above it in its task. Exceptions are swallowed, and no transition is set.
     */
    public static void openVideoChat(Activity activity) {
        if (activity == null) {
            return;
        }

        if (activity.isFinishing()) {
            return;
        }

        try {
            Intent intent = new Intent(activity, VideoChatActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
        } catch (Exception e) {

        }
    }

    /**
     * Same steps and request code 106 as capturePhoto(Fragment, File). The result also goes to the
     * host activity.
     */
    public static void takePhoto(Fragment fragment, File file) {
        if (fragment == null || file == null) {
            return;
        }

        FragmentActivity activity = fragment.getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }

        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (takePictureIntent.resolveActivity(activity.getPackageManager()) != null) {
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(activity, fragment.getString(R.string.file_authorities_id), file));
            activity.startActivityForResult(takePictureIntent, 106);
        }
    }

    /**
     * Passes the link under "FROM_NOTIFICATION_LINK" and the int type under
     * "TWOP_INVITE_INTENT_MAIN_KEY". The calling activity finishes right after the start, and the
     * transition is set after both calls so it covers that switch.
     */
    public static void openVideoChatFromInvite(Activity activity, int type, String link) {
        if (activity == null) {
            return;
        }

        if (activity.isFinishing()) {
            return;
        }

        try {
            Intent intent = new Intent(activity, VideoChatActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("FROM_NOTIFICATION_LINK", link);
            intent.putExtra("TWOP_INVITE_INTENT_MAIN_KEY", type);
            activity.startActivity(intent);
            activity.finish();
            activity.overridePendingTransition(R.anim.anim_empty, R.anim.text_profile_close);
        } catch (Exception e) {

        }
    }

    /**
     * Passes the appeal status and token under "AppealStatus" and "UserToken". The full
     * three-check guard runs first.
     */
    public static void openChildAppeal(Activity activity, int appealStatus, String userToken) {
        if (activity == null) {
            return;
        }

        if (activity.isFinishing()) {
            return;
        }

        if (activity.isDestroyed()) {
            return;
        }

        Intent intent = new Intent(activity, ChildAppealActivity.class);
        intent.putExtra("AppealStatus", appealStatus);
        intent.putExtra("UserToken", userToken);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.bottom_in, R.anim.no_anim);
    }

    /**
     * The event is turned into a JSON string with JsonUtils.toJson before it goes under
     * "INVITED_LEAVE_ROOM_KEY", so the receiver must parse it back. The main key is fixed at 18,
     * and the caller finishes just as in openVideoChatFromInvite.
     */
    public static void openVideoChatAfterLeaveRoom(Activity activity, TwoPInvitedLeaveRoomEvent event) {
        if (activity == null) {
            return;
        }

        if (activity.isFinishing()) {
            return;
        }

        try {
            Intent intent = new Intent(activity, VideoChatActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("TWOP_INVITE_INTENT_MAIN_KEY", 18);
            intent.putExtra("INVITED_LEAVE_ROOM_KEY", JsonUtils.toJson(event));
            activity.startActivity(intent);
            activity.finish();
            activity.overridePendingTransition(R.anim.anim_empty, R.anim.text_profile_close);
        } catch (Exception e) {

        }
    }

    /**
     * Delegates with justSetPhoto false, so the page slides in with text_show_from_top.
     */
    public static void openEditProfile(Activity activity, String finishType) {
        openEditProfileWithFlag(activity, finishType, false);
    }

    /**
     * The string goes under "action". There is no transition, and the caller stays open.
     */
    public static void openVideoChatWithAction(Activity activity, String from) {
        if (activity == null) {
            return;
        }

        if (activity.isFinishing()) {
            return;
        }

        try {
            Intent intent = new Intent(activity, VideoChatActivity.class);
            intent.putExtra("action", from);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
        } catch (Exception e) {

        }
    }

    /**
     * justSetPhoto goes under "bool" and also picks the animation: true gets bottom_in, false gets
     * text_show_from_top. finishType is never put on the intent; it only drives the stats report,
     * which is skipped when it is null or empty.
     */
    public static void openEditProfileWithFlag(Activity activity, String finishType, boolean justSetPhoto) {
        if (activity == null) {
            return;
        }

        if (activity.isFinishing()) {
            return;
        }

        Intent intent = new Intent(activity, EditProfilePlusActivity.class);
        intent.putExtra("bool", justSetPhoto);
        activity.startActivity(intent);
        if (justSetPhoto) {
            activity.overridePendingTransition(R.anim.bottom_in, R.anim.no_anim);
        } else {
            activity.overridePendingTransition(R.anim.text_show_from_top, R.anim.no_anim);
        }

        if (!TextUtils.isEmpty(finishType)) {
            ProfileStats.reportEditProfilePage(finishType);
        }
    }

    /**
     * Reuses the link extra with a fixed in-app message-list link. The calling activity is not
     * finished.
     */
    public static void openMessageListVideoChat(Activity activity) {
        if (activity == null) {
            return;
        }

        if (activity.isFinishing()) {
            return;
        }

        try {
            Intent intent = new Intent(activity, VideoChatActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("FROM_NOTIFICATION_LINK", "monkey://message_list");
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.anim_empty, R.anim.text_profile_close);
        } catch (Exception e) {

        }
    }

    /**
     * Puts no "bool" extra, so the screen sees justSetPhoto as absent. finishType is reported even
     * when it is empty, while openEditProfileWithFlag skips an empty value.
     */
    public static void openEditProfileFromFragment(Fragment fragment, String finishType) {
        if (fragment == null || fragment.getActivity() == null) {
            return;
        }

        Intent intent = new Intent(fragment.getActivity(), EditProfilePlusActivity.class);
        fragment.getActivity().startActivity(intent);
        fragment.getActivity().overridePendingTransition(R.anim.text_show_from_top, R.anim.no_anim);
        ProfileStats.reportEditProfilePage(finishType);
    }

    /**
     * The intent is built from the application context but started from the activity, with
     * NEW_TASK set. The bundle stores "type" as the string "22", not an int, so the receiver must
     * read it with getString.
     */
    public static void openWelcome(Activity activity) {
        Intent intent = new Intent(CCApplication.getInstance(), WelcomeActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("type", String.valueOf(22));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * Uses the same URL key as openWebView, plus "IS_FESTIVAL_WEB" set to true, but leaves out
     * "IS_MERCHSTORE". The result comes back with code 135.
     */
    public static void openFestivalWebView(Activity activity, String url) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("INTENT_TO_WEBVIEW_ACTIVITY_WITH_URL", url);
        bundle.putBoolean("IS_FESTIVAL_WEB", true);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, 135);
    }

    /**
     * No null guard and no transition.
     */
    public static void openFriends(Activity activity) {
        activity.startActivity(new Intent(activity, FriendActivity.class));
    }
}
