/*
 * Each test signs up a user on the backend replacement, signs the app in and opens SettingActivity
 * through openSettings. It then taps rows by view id and checks three things: the activity the app
 * starts, the dialog fragments it adds, and the server state read back through me() and
 * switches(). The privacy toggles sit on a Compose screen, so tapToggleBeside finds them in the
 * Compose semantics tree, using composeView and collect, and sends raw touch events. paceFrames
 * runs before every test. Only the sign-out test renders natively.
 */
package cool.monkey.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import cool.monkey.android.AppDriver;
import cool.monkey.android.R;
import cool.monkey.android.app.AppDevice;
import cool.monkey.android.compose.PrivacySettingsActivity;
import cool.monkey.android.dialog.CommitDialog;
import cool.monkey.android.dialog.LogoutDialog;
import cool.monkey.android.helper.CurrentUserManager;
import cool.monkey.android.mvp.block.BlockListActivity;
import cool.monkey.android.util.ActivityNavigator;

/**
 * The settings screen's jobs, each from the Me tab of a signed-in app: signing out through the confirm dialog,
 * the about page and the web pages it and the help center open, the block list, and the privacy settings.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest extends AppDevice {

    @Before
    public void paceFrames() {
        // The login screen that sign-out returns to plays its confetti without end.
        AppDriver.paceFrames();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void signOutFromSettingsIsConfirmedAndEndsTheSession() throws Exception {
        accounts.signUp("5550971", "Gus");
        SettingActivity settings = openSettings("5550971");
        // The list reads in words: the sign-out row says so, and no text shows a format's placeholder.
        assertTrue(AppDriver.visibleTexts(settings).contains("Sign out"));
        // The message argument lists all visible texts, so a failure shows which one still holds a
        // placeholder.
        assertTrue(String.valueOf(AppDriver.visibleTexts(settings)),
                AppDriver.visibleTexts(settings).stream().noneMatch(t -> t.contains("%")));
        AppDriver.screenshot(settings, new java.io.File("target/settings.png"));

        // This row opens LogoutDialog; its leftButton confirms, which the end of the test shows by
        // the login screen and no current user.
        AppDriver.tap(settings.findViewById(R.id.linear_layout9));
        LogoutDialog dialog = AppDriver.awaitFragment(settings, LogoutDialog.class);
        assertEquals("Sign out", ((TextView) dialog.requireView().findViewById(R.id.titleView)).getText().toString());
        AppDriver.screenshot(dialog.requireDialog().getWindow().getDecorView(), new java.io.File("target/logout-dialog.png"));
        AppDriver.tap(dialog.requireView().findViewById(R.id.leftButton));

        // A null from startNext is not an instance of LoginActivity, so the assertion fails
        // whether nothing or another screen opens.
        assertTrue(driver.startNext(3000) instanceof LoginActivity);
        assertNull(CurrentUserManager.getInstance().getCurrentUser());
    }

    @Test
    public void aboutShowsTheVersionAndOpensTheTermsPage() throws Exception {
        JsonObject me = accounts.signUp("5550972", "Hal");
        SettingActivity settings = openSettings("5550972");

        AppDriver.tap(settings.findViewById(R.id.linear_layout2));
        Activity about = driver.startNext(3000);
        assertTrue(String.valueOf(about), about instanceof AboutMonkeyActivity);
        String version = ((TextView) about.findViewById(R.id.first_text)).getText().toString();
        // The version line must start with the manifest's version and also carry the id the server
        // gave at sign-up.
        assertTrue(version, version.startsWith("V. 7.69.0 ") && version.contains(me.get("id").getAsString()));

        AppDriver.tap(about.findViewById(R.id.fourth_layout));
        // webPageUrl checks that the page is WebViewActivity and reads the last URL recorded by
        // Robolectric's WebView shadow.
        assertEquals("https://www.terms.example/eula", webPageUrl(driver.startNext(3000)));
    }

    @Test
    public void supportOpensTheContactPageAndHelpCenterItsOwnPage() throws Exception {
        accounts.signUp("5550973", "Ida");
        SettingActivity settings = openSettings("5550973");

        // The app's remote config does not turn the in-app messenger on: support is the contact page.
        AppDriver.tap(settings.findViewById(R.id.linear_layout16));
        Activity contact = driver.startNext(3000);
        assertEquals("http://help.example/contact", webPageUrl(contact));

        // Closing the contact page puts the settings back on top before its next row is tapped.
        AppDriver.pressBack(contact);
        AppDriver.tap(settings.findViewById(R.id.linear_layout6));
        assertEquals("https://helpcenter.example/hc.html", webPageUrl(driver.startNext(3000)));
    }

    @Test
    public void aWebPageAskedForWithoutAnAddressClosesAndLeavesTheSettingsShown() throws Exception {
        accounts.signUp("5550970", "Liv");
        SettingActivity settings = openSettings("5550970");

        // The app's own way to open a web page, with an empty address: the page closes itself.
        ActivityNavigator.openWebView(settings, "", false);
        Activity page = driver.startNext(3000);
        assertTrue(String.valueOf(page), page instanceof WebViewActivity);
        // Either state counts as closed, since the lifecycle may or may not have reached destroy
        // by now.
        assertTrue(page.isFinishing() || page.isDestroyed());
        // Gives the page's close time to finish before the settings are checked as shown again.
        AppDriver.settle(200);
        assertTrue(settings.findViewById(R.id.linear_layout6).isShown());
    }

    @Test
    public void blockListShowsTheBlockedUsersAndUnblocksOne() throws Exception {
        JsonObject bea = accounts.signUp("5550975", "Bea");
        JsonObject cal = accounts.signUp("5550976", "Cal");
        accounts.signUp("5550974", "Jo");
        SettingActivity settings = openSettings("5550974");
        String token = CurrentUserManager.getInstance().getToken();
        // Both users are blocked through the API by union_uid before the list is opened, so the
        // list must load them from the server.
        for (JsonObject other : new JsonObject[]{bea, cal}) {
            accounts.call("POST", "hapi/BlockList/addBlock", token,
                    "{\"target_union_uid\":" + other.get("union_uid").getAsLong() + "}");
        }

        AppDriver.tap(settings.findViewById(R.id.linear_layout4));
        Activity blocks = driver.startNext(3000);
        assertTrue(String.valueOf(blocks), blocks instanceof BlockListActivity);
        assertTrue(String.valueOf(AppDriver.visibleTexts(blocks)),
                AppDriver.await(() -> AppDriver.visibleTexts(blocks).containsAll(List.of("Bea", "Cal")), 5000));

        View name = AppDriver.findText(blocks.getWindow().getDecorView(), "Bea");
        // The name's parent is the row, so looking up the unblock control from it taps the button
        // of that user's row, not the first one in the list.
        AppDriver.tap(((View) name.getParent()).findViewById(R.id.block_list_activity_adapter_text_first));
        CommitDialog confirm = AppDriver.awaitFragment((FragmentActivity) blocks, CommitDialog.class);
        AppDriver.tap(confirm.requireView().findViewById(R.id.leftButton));

        // Awaited because the row goes away only after the server call; the other user must stay.
        assertTrue(AppDriver.await(() -> !AppDriver.visibleTexts(blocks).contains("Bea"), 5000));
        assertTrue(AppDriver.visibleTexts(blocks).contains("Cal"));
        // The server's list must hold just the remaining user, matched by union_uid.
        JsonArray left = accounts.call("POST", "hapi/BlockList/getBlockList", token, "{}")
                .getAsJsonObject("data").getAsJsonArray("list");
        assertEquals(1, left.size());
        assertEquals(cal.get("union_uid").getAsLong(),
                left.get(0).getAsJsonObject().getAsJsonObject("user").get("union_uid").getAsLong());
    }

    @Test
    public void privacySettingsHideTheMatchHistoryOnTheServer() throws Exception {
        accounts.signUp("5550977", "Kai");
        SettingActivity settings = openSettings("5550977");
        String token = CurrentUserManager.getInstance().getToken();

        AppDriver.tap(settings.findViewById(R.id.linear_layout11));
        Activity privacy = driver.startNext(3000);
        assertTrue(String.valueOf(privacy), privacy instanceof PrivacySettingsActivity);
        // Gives the Compose screen time to lay out before its semantics tree is read.
        AppDriver.settle(300);

        tapToggleBeside(privacy, privacy.getString(R.string.iauo));
        assertTrue(AppDriver.await(() -> switches(token).get("invisible_match_history").getAsBoolean(), 5000));
    }

    @Test
    public void onlineStatusGoesOffOnlyOnConfirmingAndBackOnAtOnce() throws Exception {
        accounts.signUp("5550978", "Lea");
        SettingActivity settings = openSettings("5550978");
        String token = CurrentUserManager.getInstance().getToken();
        View toggle = settings.findViewById(R.id.text_view1);
        assertTrue(toggle.isSelected());

        AppDriver.tap(toggle);
        // middleButton keeps the status on: both the toggle and the server still say on.
        AppDriver.tap(AppDriver.awaitFragment(settings, CommitDialog.class).requireView().findViewById(R.id.middleButton));
        AppDriver.settle(500);
        assertTrue(toggle.isSelected());
        assertTrue(me(token).get("user_online_switch").getAsBoolean());

        AppDriver.tap(toggle);
        // leftButton confirms turning off; the toggle changes at once, the server only after its
        // call, hence the await.
        AppDriver.tap(AppDriver.awaitFragment(settings, CommitDialog.class).requireView().findViewById(R.id.leftButton));
        assertFalse(toggle.isSelected());
        assertTrue(AppDriver.await(() -> !me(token).get("user_online_switch").getAsBoolean(), 5000));

        // Turning the status back on opens no confirm dialog.
        AppDriver.tap(toggle);
        assertFalse(confirmOpen(settings));
        assertTrue(toggle.isSelected());
        assertTrue(AppDriver.await(() -> me(token).get("user_online_switch").getAsBoolean(), 5000));
    }

    @Test
    public void autoAcceptGoesOnAtOnceAndOffOnlyOnConfirming() throws Exception {
        accounts.signUp("5550979", "Mo");
        SettingActivity settings = openSettings("5550979");
        String token = CurrentUserManager.getInstance().getToken();
        AppDriver.tap(settings.findViewById(R.id.linear_layout11));
        FragmentActivity privacy = (FragmentActivity) driver.startNext(3000);
        AppDriver.settle(300);
        // The row's label comes from the app's string resources, so the test follows the resource
        // text.
        String autoAccept = privacy.getString(R.string.avsn);

        tapToggleBeside(privacy, autoAccept);
        // Switching auto accept on must not ask for confirmation.
        assertFalse(confirmOpen(privacy));
        assertTrue(AppDriver.await(() -> me(token).get("auto_accept").getAsBoolean(), 5000));

        tapToggleBeside(privacy, autoAccept);
        AppDriver.tap(AppDriver.awaitFragment(privacy, CommitDialog.class).requireView().findViewById(R.id.middleButton));
        AppDriver.settle(500);
        // Both the local current user and the server still hold auto accept after the middle
        // button.
        assertTrue(CurrentUserManager.getInstance().getCurrentUser().isAutoAccept());
        assertTrue(me(token).get("auto_accept").getAsBoolean());

        tapToggleBeside(privacy, autoAccept);
        AppDriver.tap(AppDriver.awaitFragment(privacy, CommitDialog.class).requireView().findViewById(R.id.leftButton));
        assertTrue(AppDriver.await(() -> !me(token).get("auto_accept").getAsBoolean(), 5000));
        assertFalse(CurrentUserManager.getInstance().getCurrentUser().isAutoAccept());
    }

    /** Signs the device in and opens the settings from the Me tab. */
    private SettingActivity openSettings(String phone) throws Exception {
        return accounts.openSettings(driver, accounts.signInApp(driver, phone));
    }

    /**
     * Any failure of the call becomes an AssertionError, so callers, including the lambdas given
     * to AppDriver.await, need no throws clause.
     */
    private JsonObject me(String token) {
        try {
            return accounts.call("GET", "api/v6/me", token, null).getAsJsonObject("data");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Same wrapping as me(), for the account's switches read with a POST.
     */
    private JsonObject switches(String token) {
        try {
            return accounts.call("POST", "hapi/Account/Switch/Get", token, "{}").getAsJsonObject("data");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static String webPageUrl(Activity page) {
        assertTrue(String.valueOf(page), page instanceof WebViewActivity);
        WebView web = page.findViewById(R.id.web_view_web_view);
        return shadowOf(web).getLastLoadedUrl();
    }

    /** Whether the screen holds a confirm dialog, a moment after the tap that could open one. */
    private static boolean confirmOpen(FragmentActivity activity) {
        // Waits 200 ms so a dialog fragment a tap adds is committed before the fragment list is
        // scanned.
        AppDriver.settle(200);
        return activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof CommitDialog);
    }

    /** Taps, with a finger's down and up on the Compose view, the clickable node in the row of the given text. */
    private static void tapToggleBeside(Activity activity, String text) {
        // Depth-first search from the decor view for the first view that is a Compose root.
        View root = composeView(activity.getWindow().getDecorView());
        assertNotNull("no Compose view", root);
        List<SemanticsNode> nodes = new ArrayList<>();
        // The unmerged tree keeps a row's text and its clickable toggle as separate nodes, both
        // collected flat.
        collect(((ViewRootForTest) root).getSemanticsOwner().getUnmergedRootSemanticsNode(), nodes);
        Rect row = null;
        // If several text nodes contain the text, the last one in tree order gives the row bounds.
        for (SemanticsNode n : nodes) {
            if (n.getConfig().contains(SemanticsProperties.INSTANCE.getText())
                    && n.getConfig().get(SemanticsProperties.INSTANCE.getText()).toString().contains(text)) {
                row = n.getBoundsInRoot();
            }
        }
        assertNotNull("no text " + text, row);
        // The first clickable node in tree order that lies wholly right of the text and overlaps
        // its height widened by 48 on each side is tapped; for a text with top 100 and bottom 140,
        // a node with top below 188 and bottom above 52 qualifies.
        for (SemanticsNode n : nodes) {
            Rect b = n.getBoundsInRoot();
            if (n.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())
                    && b.getLeft() >= row.getRight() && b.getTop() < row.getBottom() + 48
                    && b.getBottom() > row.getTop() - 48) {
                // The tap lands at the node's centre; bounds are in the root's coordinates, and
                // the events go to that root.
                float x = (b.getLeft() + b.getRight()) / 2;
                float y = (b.getTop() + b.getBottom()) / 2;
                long t = SystemClock.uptimeMillis();
                // A down and an up at one point, 50 ms apart, read as a tap.
                root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
                root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
                AppDriver.settle(200);
                return;
            }
        }
        throw new AssertionError("no toggle beside " + text);
    }

    /**
     * Pre-order: each node is added before its children.
     */
    private static void collect(SemanticsNode node, List<SemanticsNode> out) {
        out.add(node);
        for (SemanticsNode child : node.getChildren()) {
            collect(child, out);
        }
    }

    /**
     * Returns the first Compose root found depth-first, or null when the tree has none, which the
     * caller turns into a failure.
     */
    private static View composeView(View view) {
        if (view instanceof ViewRootForTest) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = composeView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
