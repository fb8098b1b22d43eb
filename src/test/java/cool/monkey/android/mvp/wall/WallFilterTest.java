package cool.monkey.android.mvp.wall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import cool.monkey.android.AppDriver;
import cool.monkey.android.R;
import cool.monkey.android.app.AppDevice;
import cool.monkey.android.dialog.WallFilterDialog;
import cool.monkey.android.fragment.WallFragment;
import cool.monkey.android.helper.AppConfig;
import cool.monkey.android.mvp.video.view.VideoChatActivity;

/**
 * The Wall's language filter: a language picked in the filter dialog narrows the Wall to the users who speak it, and
 * the dialog's All row brings every user back.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallFilterTest extends AppDevice {

    @Before
    public void freshAppInfo() {
        AppConfig.getInstance().reset();
    }

    /** The server's user mode goes back to the one it starts with, and the app info the app took from it. */
    @After
    public void resetUserMode() {
        backend.setUserMode(0);
        AppConfig.getInstance().reset();
    }

    @Test
    public void languagePickedNarrowsTheWallAndAllBringsEveryoneBack() throws Exception {
        backend.setUserMode(1);
        String ana = accounts.signUp("5550791", "Ana").get("token").getAsString();
        accounts.call("POST", "api/v2/me/profile", ana, "{\"preferred_languages\":\"es\"}");
        accounts.signUp("5550792", "Ben");
        accounts.signUp("5550793", "Cy");
        VideoChatActivity home = accounts.signInApp(driver, "5550793");
        AppDriver.tapAndSettle(home.findViewById(R.id.friendModeButton));
        View wall = AppDriver.awaitFragment(home, WallFragment.class).getView();
        assertTrue(AppDriver.await(() -> wallNames(wall).containsAll(List.of("Ana", "Ben")), 10000));

        View dialog = openFilter(home, wall);
        AppDriver.screenshot(dialog, new File("target/wall-filter-dialog-first.png"));
        AppDriver.tapAndSettle(tag(dialog, "Español"));
        assertTrue(AppDriver.await(() -> wallNames(wall).equals(List.of("Ana")), 10000));

        dialog = openFilter(home, wall);
        CheckedTextView all = dialog.findViewById(R.id.checked_text_view);
        assertTrue(all.isShown());
        assertEquals("All", all.getText().toString());
        assertTrue(all.getWidth() > 0 && all.getHeight() > 0);
        AppDriver.screenshot(dialog, new File("target/wall-filter-dialog.png"));
        AppDriver.tapAndSettle(all);
        assertTrue(AppDriver.await(() -> wallNames(wall).size() == 2, 10000));
        assertTrue(wallNames(wall).containsAll(List.of("Ana", "Ben")));
        assertEquals("All", ((TextView) wall.findViewById(R.id.wall_filter_text)).getText().toString());
        assertFalse(dialog.isShown());
        AppDriver.screenshot(home, new File("target/wall-filter-all.png"));
    }

    /** Taps the Wall's filter button and returns the window of the filter dialog it opens, once its languages show. */
    private static View openFilter(VideoChatActivity home, View wall) {
        AppDriver.tapAndSettle(wall.findViewById(R.id.wall_filter_button));
        WallFilterDialog filter = null;
        for (Fragment fragment : AppDriver.awaitFragment(home, WallFragment.class).getChildFragmentManager().getFragments()) {
            if (fragment instanceof WallFilterDialog) {
                filter = (WallFilterDialog) fragment;
            }
        }
        assertTrue("the filter dialog did not open", filter != null && filter.getDialog() != null);
        View window = filter.getDialog().getWindow().getDecorView();
        assertTrue(AppDriver.await(() -> tag(window, "English") != null, 10000));
        return window;
    }

    /** The shown language tag of the filter dialog with the text, or null. */
    private static View tag(View window, String text) {
        ViewGroup tags = window.findViewById(R.id.tag_flow_layout);
        for (int i = 0; i < tags.getChildCount(); i++) {
            View tag = tags.getChildAt(i);
            if (tag.isShown() && text.contentEquals(((TextView) tag).getText())) {
                return tag;
            }
        }
        return null;
    }

    /** The first names on the shown Wall page's rows ("Ana,26" gives "Ana"). */
    private static List<String> wallNames(View wall) {
        List<String> names = new ArrayList<>();
        collectNames(wall, names);
        return names;
    }

    private static void collectNames(View view, List<String> names) {
        if (!view.isShown()) {
            return;
        }
        if (view.getId() == R.id.wall_list_recycler) {
            ViewGroup list = (ViewGroup) view;
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView name = list.getChildAt(i).findViewById(R.id.textTwo);
                if (name != null && name.isShown()) {
                    names.add(name.getText().toString().split(",")[0]);
                }
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectNames(((ViewGroup) view).getChildAt(i), names);
            }
        }
    }
}
