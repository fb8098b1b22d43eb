package cool.monkey.android.mvp.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.time.Duration;
import java.util.List;

import cool.monkey.android.AppDriver;
import cool.monkey.android.R;
import cool.monkey.android.dialog.LanguageFilterDialog;
import cool.monkey.android.mvp.video.view.VideoChatActivity;

/**
 * The main screen's match options panel: it reopens from the filter bar with the options fetched at
 * sign-in (ages, languages, regions), and its language row lists the languages to pick from. The
 * main screen's filter bar shows the user's saved options and the preference button the server enables.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MatchPanelJobsTest extends VideoChatDevice {

    @Test
    public void panelReopensFromTheFilterBarWithRegionsAndLanguages() throws Exception {
        VideoChatActivity home = signIn("5550901", "Ivy");
        AppDriver.tapAndSettle(home, R.id.matchLayout);
        AppDriver.tapAndSettle(home, R.id.llGenderBoth);
        AppDriver.tapAndSettle(home, R.id.llSave);
        assertTrue(AppDriver.await(() -> state() == 10, 5000));

        // The region label opens the panel's region page: ages, the language row and the regions.
        AppDriver.tapAndSettle(home, R.id.regionText);
        AppDriver.await(() -> AppDriver.visibleTexts(home).contains("United States"), 5000);
        AppDriver.screenshot(home, new File("target/match-panel-regions.png"));
        List<String> texts = AppDriver.visibleTexts(home);
        assertTrue(texts.toString(), texts.contains("Global") && texts.contains("United States") && texts.contains("All"));
        TextView ages = home.findViewById(R.id.tv_seek_age_range_value);
        assertTrue(ages.getText().toString(), ages.getText().toString().startsWith("(18~35"));

        AppDriver.tapAndSettle(home, R.id.rl_language_prefer);
        View languages = AppDriver.awaitFragment(home, LanguageFilterDialog.class).requireDialog().getWindow()
                .getDecorView();
        RecyclerView list = (RecyclerView) AppDriver.awaitShown(languages, R.id.list);
        AppDriver.screenshot(languages, new File("target/match-panel-languages.png"));
        assertEquals(2, list.getAdapter().getItemCount());
        // A second tap on a language takes it back; the one then picked is shown on the row.
        tapRow(list, 0);
        tapRow(list, 0);
        tapRow(list, 1);
        AppDriver.tapAndSettle(languages, R.id.language_filter_save);
        TextView language = home.findViewById(R.id.tv_language_prefer);
        assertEquals("Español", language.getText().toString());

        // Closed by a tap outside the sheet, the panel opens again from the gender button, on its
        // gender page.
        AppDriver.tapAndSettle(home, R.id.viewClick);
        assertFalse(home.findViewById(R.id.llGenderBoth).isShown());
        AppDriver.tapAndSettle(home, R.id.genderFilterView);
        assertTrue(home.findViewById(R.id.llGenderBoth).isShown());
        assertFalse(home.findViewById(R.id.rl_language_prefer).isShown());
    }

    @Test
    public void preferenceButtonShowsAndTheSavedGenderReadsBackAfterANewStart() throws Exception {
        // The user saved "girls" on another device.
        Peer.signUp("5550911", "Zoe").post("hapi/MatchOptions/Online/set", "{\"match_options\":{\"gender\":\"F\"}}");
        VideoChatActivity home = accounts.signInApp(driver, "5550911");
        String girls = home.getString(R.string.gender_girls);
        // The server enables the preferences: their button shows beside the gender button.
        AppDriver.awaitShown(home.getWindow().getDecorView(), R.id.preferenceLayout);
        assertEquals(girls, AppDriver.text(home, R.id.genderText));

        // A new start from the launcher, the app's screens closed (the process, as Android keeps it, stays).
        driver.closeAll();
        VideoChatActivity again = accounts.launch(driver, VideoChatActivity.class);
        assertTrue(AppDriver.await(() -> girls.equals(AppDriver.text(again, R.id.genderText)), 5000));
        assertTrue(again.findViewById(R.id.preferenceLayout).isShown());
        AppDriver.screenshot(again, new File("target/match-options-read-back.png"));
    }

    @Test
    public void ageThumbsDraggedTogetherToTheYoungestAgeSpreadAgain() throws Exception {
        VideoChatActivity home = signIn("5550931", "Ada");
        // The preference button opens the panel's region page, with the ages.
        AppDriver.tapAndSettle(AppDriver.awaitShown(home.getWindow().getDecorView(), R.id.preferenceIcon));
        View ages = AppDriver.awaitShown(home.getWindow().getDecorView(), R.id.seek_age_range);
        TextView range = home.findViewById(R.id.tv_seek_age_range_value);

        // The older-age thumb, dragged from its end of the bar to the other, meets the younger one at 18.
        drag(ages, 1f, 0f);
        assertEquals("(18~18)", range.getText().toString());
        // A drag to the right from there moves the older-age thumb up again.
        drag(ages, 0.5f, 1f);
        assertFalse(range.getText().toString(), "(18~18)".equals(range.getText().toString()));
    }

    // ---------------------------------------------------------------- helpers

    private static void tapRow(RecyclerView list, int position) {
        AppDriver.tapAndSettle(list.findViewHolderForAdapterPosition(position).itemView);
    }

    /** A finger's drag across a shown view, through its window, from one fraction of its width to another. */
    private static void drag(View view, float from, float to) {
        assertTrue(view.isShown());
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float y = at[1] + view.getHeight() / 2f;
        float x0 = at[0] + Math.min(from * view.getWidth(), view.getWidth() - 1);
        float x1 = at[0] + Math.min(to * view.getWidth(), view.getWidth() - 1);
        long down = SystemClock.uptimeMillis();
        AppDriver.touch(view.getRootView(), down, MotionEvent.ACTION_DOWN, x0, y);
        for (int i = 1; i <= 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            AppDriver.touch(view.getRootView(), down, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 10, y);
        }
        AppDriver.touch(view.getRootView(), down, MotionEvent.ACTION_UP, x1, y);
        AppDriver.settle(400);
    }
}
