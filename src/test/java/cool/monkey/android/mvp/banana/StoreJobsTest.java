package cool.monkey.android.mvp.banana;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.airbnb.lottie.LottieAnimationView;
import com.android.billingclient.api.TestPlayStore;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import cool.monkey.android.AppDriver;
import cool.monkey.android.R;
import cool.monkey.android.activity.LoginActivity;
import cool.monkey.android.activity.TextChatActivity;
import cool.monkey.android.activity.WelcomeActivity;
import cool.monkey.android.base.ResultCallback2;
import cool.monkey.android.fragment.subscribe.NewSubscribeActivity;
import cool.monkey.android.data.PhoneVerifyRequest;
import cool.monkey.android.helper.CurrentUserManager;
import cool.monkey.android.helper.LoginHelper;
import cool.monkey.android.module.ads.AdPointExchangeActivity;
import cool.monkey.android.module.sendGift.dialog.SendGiftDialog;
import cool.monkey.android.module.sendGift.view.GiftDisplayView;
import cool.monkey.android.mvp.video.view.VideoChatActivity;
import cool.monkey.backend.MonkeyBackend;

/**
 * The store's jobs on the signed-in user's device: buying coins from the Me tab (Play knows the
 * products, the stand-in sells nothing), sending gifts from a chat against the wallet, and the
 * ad steps with no ad to show.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreJobsTest {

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

    @After
    public void closeScreens() {
        driver.closeAll();
    }

    @Test
    public void storeFromMeTabListsTheProductsAndABuyEndsUnpaid() throws Exception {
        TestPlayStore.knows("gems_60", "$0.99", "gems_350", "$4.99", "gems_800", "$9.99");
        signUp("5550801", "Ann");
        VideoChatActivity home = signIn("5550801");
        home.switchToTab("R.id.rbt_me_video_chat_activity");
        click(home, R.id.me_shop_entry);
        Activity store = driver.startNext(5000);
        assertTrue(store instanceof CurrencyPageActivity);
        assertTrue(AppDriver.await(() -> AppDriver.visibleTexts(store).contains("$4.99"), 5000));

        clickText(store.getWindow().getDecorView(), "$4.99");
        assertEquals(store.getString(R.string.purchase_tip_fail), toastText());
        assertEquals(100, gems());
    }

    @Test
    public void subscriptionStoreFromTheStoreListsThePlansAndATryEndsUnpaid() throws Exception {
        TestPlayStore.knows("gems_60", "$0.99", "gems_350", "$4.99", "gems_800", "$9.99");
        TestPlayStore.knowsSubscriptions("vip_week", "$2.99", "vip_month", "$7.99");
        signUp("5550831", "Dan");
        VideoChatActivity home = signIn("5550831");
        home.switchToTab("R.id.rbt_me_video_chat_activity");
        click(home, R.id.me_shop_entry);
        Activity store = driver.startNext(5000);
        assertTrue(AppDriver.await(() -> AppDriver.visibleTexts(store).contains("$4.99"), 5000));

        click(store, R.id.vcp_entry);
        Activity subscribe = driver.startNext(5000);
        assertTrue(subscribe instanceof NewSubscribeActivity);
        assertTrue(AppDriver.await(() -> AppDriver.visibleTexts(subscribe).contains("$7.99"), 5000));
        click(subscribe, R.id.subscribe_continue);
        AppDriver.settle(1000);
        assertFalse(subscribe.isFinishing());
        assertFalse(http("GET", "api/v6/me", CurrentUserManager.getInstance().getToken(), null)
                .getAsJsonObject("data").get("is_vip").getAsBoolean());
    }

    @Test
    public void giftFromAChatIsChargedAndTooFewCoinsOpenTheStore() throws Exception {
        JsonObject cat = signUp("5550811", "Cat");
        JsonObject bob = signUp("5550812", "Bob");
        post("hapi/Conversation/createConversation", bob.get("token").getAsString(),
                "{\"target_union_uid\":" + cat.get("union_uid").getAsLong() + "}");
        VideoChatActivity home = signIn("5550811");
        home.switchToTab("R.id.rbt_msg_video_chat_activity");
        assertTrue(AppDriver.await(() -> AppDriver.visibleTexts(home).contains("Bob"), 15000));
        RecyclerView list = home.findViewById(R.id.chat_list_recyclerView);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.friends_rv_adapter_layout_one).performClick();
        TextChatActivity chat = (TextChatActivity) driver.startNext(5000);

        click(chat, R.id.on_gift_click);
        clickText(pickerView(chat), "Rose");
        assertTrue(AppDriver.await(() -> gems() == 90, 5000));
        GiftDisplayView shown = findView(chat.getWindow().getDecorView(), GiftDisplayView.class);
        assertTrue(AppDriver.await(() -> shown.isShown() && findView(shown, LottieAnimationView.class) != null
                && findView(shown, LottieAnimationView.class).isAnimating(), 5000));

        click(chat, R.id.on_gift_click);
        clickText(pickerView(chat), "Rocket");
        assertTrue(driver.startNext(5000) instanceof CurrencyPageActivity);
        assertEquals(90, gems());
    }

    @Test
    public void splashStepAndRewardedAdButtonGoOnWithoutAnAd() throws Exception {
        signUp("5550821", "Eve");
        signIn("5550821");
        Context context = ApplicationProvider.getApplicationContext();
        driver.start(WelcomeActivity.class, AppDriver.launcherIntent(WelcomeActivity.class));
        VideoChatActivity home = (VideoChatActivity) driver.startNext(5000);

        home.switchToTab("R.id.rbt_me_video_chat_activity");
        click(home, R.id.me_points_exchange_entry);
        Activity points = driver.startNext(5000);
        assertTrue(points instanceof AdPointExchangeActivity);
        click(points, R.id.first_container);
        assertEquals(context.getString(R.string.get_ads_error_msg), toastText());
    }

    // ---------------------------------------------------------------- helpers

    /** Signs the device in with the phone of an account made by signUp; returns the main screen the app opens. */
    private VideoChatActivity signIn(String phone) throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        shadowOf((Application) context).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        LoginActivity login = driver.start(LoginActivity.class, new Intent(context, LoginActivity.class));
        http("POST", "api/v5/auth/smsSendCode", null, "{\"phone\":\"" + phone + "\",\"prefix\":\"1\"}");
        PhoneVerifyRequest request = new PhoneVerifyRequest("1", "US", phone);
        request.setSecurityCode(backend.smsCode("1", phone));
        new LoginHelper(login).loginWithPhone(request, null, new ResultCallback2<Object>() {
            @Override
            public void onResult(Object result) {
            }

            @Override
            public void onError(Throwable error) {
                throw new AssertionError(error);
            }
        });
        for (int i = 0; i < 6; i++) {
            Activity next = driver.startNext(5000);
            if (next instanceof VideoChatActivity) {
                return (VideoChatActivity) next;
            }
        }
        throw new AssertionError("the main screen did not open");
    }

    /** A user signed up over the backend; returns its account (api/v6/me) with its token. */
    private static JsonObject signUp(String phone, String name) throws Exception {
        http("POST", "api/v5/auth/smsSendCode", null, "{\"phone\":\"" + phone + "\",\"prefix\":\"1\"}");
        String token = http("POST", "api/v6/auth/accountkit", null, "{\"phone\":\"" + phone + "\",\"prefix\":\"1\",\"sms_code\":\""
                + backend.smsCode("1", phone) + "\"}").getAsJsonObject("data").get("token").getAsString();
        post("api/v2/me/profile", token, "{\"first_name\":\"" + name + "\",\"gender\":\"female\",\"birth_date\":\"2000-01-02\"}");
        JsonObject me = http("GET", "api/v6/me", token, null).getAsJsonObject("data");
        me.addProperty("token", token);
        return me;
    }

    /** The device user's wallet as the backend holds it. */
    private static int gems() {
        try {
            return http("GET", "api/v6/me", CurrentUserManager.getInstance().getToken(), null)
                    .getAsJsonObject("data").get("gems").getAsInt();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static View pickerView(FragmentActivity activity) {
        assertTrue(AppDriver.await(() -> picker(activity) != null && findText(picker(activity).getView(), "Rose") != null, 10000));
        return picker(activity).getView();
    }

    private static SendGiftDialog picker(FragmentActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SendGiftDialog && fragment.getView() != null) {
                return (SendGiftDialog) fragment;
            }
        }
        return null;
    }

    private static String toastText() {
        assertTrue(AppDriver.await(() -> ShadowToast.getLatestToast() != null, 5000));
        View view = ShadowToast.getLatestToast().getView();
        if (view == null) {
            return ShadowToast.getTextOfLatestToast();
        }
        TextView text = view.findViewById(R.id.tv_content) != null ? view.findViewById(R.id.tv_content) : view.findViewById(R.id.tv_toast_text);
        return text.getText().toString();
    }

    private static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull(activity.getResources().getResourceEntryName(id), view);
        view.performClick();
        AppDriver.settle(400);
    }

    /** Clicks the nearest clickable view holding the text. */
    private static void clickText(View root, String text) {
        View view = findText(root, text);
        assertNotNull(text, view);
        while (view != null && !view.hasOnClickListeners()) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        assertNotNull("clickable " + text, view);
        view.performClick();
        AppDriver.settle(400);
    }

    private static <T extends View> T findView(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = findView(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static JsonObject post(String path, String token, String body) throws Exception {
        return http("POST", path, token, body);
    }

    private static JsonObject http(String method, String path, String token, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(backend.baseUrl() + path).openConnection();
        c.setRequestMethod(method);
        if (token != null) {
            c.setRequestProperty("Authorization", "Bearer " + token);
        }
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream os = c.getOutputStream()) {
                os.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        assertEquals(path, 200, c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return JsonParser.parseString(new String(out.toByteArray(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }
}
