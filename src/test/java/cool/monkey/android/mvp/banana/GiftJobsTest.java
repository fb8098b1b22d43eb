package cool.monkey.android.mvp.banana;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cool.monkey.android.AppDriver;
import cool.monkey.android.R;
import cool.monkey.android.activity.TextChatActivity;
import cool.monkey.android.module.sendGift.dialog.SendGiftDialog;
import cool.monkey.android.module.sendGift.view.GiftDisplayView;
import cool.monkey.android.mvp.video.view.VideoChatActivity;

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
        View picker = AppDriver.awaitFragment(activity, SendGiftDialog.class).getView();
        assertTrue(AppDriver.await(() -> AppDriver.findText(picker, "Rose") != null, 10000));
        return picker;
    }
}
