package cool.monkey.android.chat;

import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cool.monkey.android.AppDriver;
import cool.monkey.android.R;
import cool.monkey.android.mvp.video.view.VideoChatActivity;
import cool.monkey.backend.MonkeyBackend;

/**
 * Online status on the Messages tab: B's row shows B online once B's IM client signs in, and
 * offline again once it signs out.
 */
@RunWith(RobolectricTestRunner.class)
public class OnlineStatusTest {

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

    @Test
    public void rowFollowsThePeersImSession() throws Exception {
        ChatAccounts accounts = new ChatAccounts(backend);
        JsonObject a = accounts.signUp("5550851", "Ann");
        JsonObject b = accounts.signUp("5550852", "Bob");
        accounts.conversation(b, a);
        VideoChatActivity home = accounts.signInApp(driver, "5550851");
        home.switchToTab("R.id.rbt_msg_video_chat_activity");
        RecyclerView list = home.findViewById(R.id.chat_list_recyclerView);
        assertTrue(AppDriver.await(() -> AppDriver.visibleTexts(home).contains("Bob"), 15000));
        assertTrue(AppDriver.await(() -> !onlineDot(list), 5000));

        JsonObject session = new JsonObject();
        session.addProperty("user_id", b.get("tx_im_user_id").getAsString());
        session.addProperty("user_sig", b.get("tx_im_token").getAsString());
        accounts.call("POST", "im/login", null, session.toString());
        assertTrue(AppDriver.await(() -> onlineDot(list), 10000));
        accounts.call("POST", "im/logout", null, session.toString());
        assertTrue(AppDriver.await(() -> !onlineDot(list), 10000));
    }

    private static boolean onlineDot(RecyclerView list) {
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        return row != null && row.itemView.findViewById(R.id.image_five).getVisibility() == View.VISIBLE;
    }
}
