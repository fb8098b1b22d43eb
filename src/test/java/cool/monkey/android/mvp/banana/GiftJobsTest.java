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
import android.net.ConnectivityManager;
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
 * Gifts from a chat on the signed-in user's device (a class of its own: the app starts once per process, and the
 * chat's conversation sync belongs to the first user signed in): a gift is charged to the wallet and plays its
 * animation, one costing more than the wallet opens the store.
 */
@RunWith(RobolectricTestRunner.class)
public class GiftJobsTest extends StoreDevice {

    @Test
    public void giftFromAChatIsChargedAndTooFewCoinsOpenTheStore() throws Exception {
        JsonObject cat = signUp("5550811", "Cat");
        JsonObject bob = signUp("5550812", "Bob");
        accounts.conversation(bob, cat);
        VideoChatActivity home = signIn("5550811");
        AppDriver.tapAndSettle(home, R.id.vipModeButton);
        assertTrue(AppDriver.await(() -> AppDriver.visibleTexts(home).contains("Bob"), 15000));
        RecyclerView list = home.findViewById(R.id.chat_list_recyclerView);
        AppDriver.tap(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.friends_rv_adapter_layout_one));
        TextChatActivity chat = (TextChatActivity) driver.startNext(5000);

        AppDriver.tapAndSettle(chat, R.id.on_gift_click);
        AppDriver.tapText(pickerView(chat), "Rose");
        assertTrue(AppDriver.await(() -> gems() == 90, 5000));
        GiftDisplayView shown = chat.findViewById(R.id.send_gift_success_view);
        assertTrue(AppDriver.await(() -> shown.isShown()
                && AppDriver.findView(shown, LottieAnimationView.class) != null
                && AppDriver.findView(shown, LottieAnimationView.class).getComposition() != null, 5000));

        AppDriver.tapAndSettle(chat, R.id.on_gift_click);
        AppDriver.tapText(pickerView(chat), "Rocket");
        assertTrue(driver.startNext(5000) instanceof CurrencyPageActivity);
        assertEquals(90, gems());
    }

    private static View pickerView(FragmentActivity activity) {
        assertTrue(AppDriver.await(() -> picker(activity) != null
                && AppDriver.findText(picker(activity).getView(), "Rose") != null, 10000));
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
}
