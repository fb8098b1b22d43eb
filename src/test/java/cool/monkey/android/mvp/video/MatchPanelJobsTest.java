package cool.monkey.android.mvp.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;


import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import cool.monkey.android.AppDriver;
import cool.monkey.android.R;
import cool.monkey.android.dialog.LanguageFilterDialog;
import cool.monkey.android.fragment.match.MatchOptionControlFragment;
import cool.monkey.android.mvp.video.view.VideoChatActivity;

/**
 * The main screen's match options panel: it reopens from the filter bar with the options fetched at
 * sign-in (ages, languages, regions), and its language row lists the languages to pick from.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MatchPanelJobsTest {

    private final VideoChatJobsTest app = new VideoChatJobsTest();

    @BeforeClass
    public static void startBackend() {
        VideoChatJobsTest.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        VideoChatJobsTest.stopBackend();
    }

    @Before
    public void mediaPlays() {
        app.mediaPlays();
    }

    @After
    public void closeApp() {
        app.closeApp();
    }

    @Test
    public void panelReopensFromTheFilterBarWithRegionsAndLanguages() throws Exception {
        VideoChatActivity home = app.signIn("5550901", "Ivy");
        tap(home, R.id.matchLayout);
        tap(home, R.id.llGenderBoth);
        tap(home, R.id.llSave);
        assertTrue(AppDriver.await(() -> VideoChatJobsTest.state() == 10, 5000));

        // The region label opens the panel's region page: ages, the language row and the regions.
        tap(home, R.id.regionText);
        AppDriver.await(() -> AppDriver.visibleTexts(home).contains("United States"), 5000);
        AppDriver.screenshot(home, new File("target/match-panel-regions.png"));
        List<String> texts = AppDriver.visibleTexts(home);
        assertTrue(texts.toString(), texts.contains("Global") && texts.contains("United States") && texts.contains("All"));
        TextView ages = home.findViewById(R.id.tv_seek_age_range_value);
        assertTrue(ages.getText().toString(), ages.getText().toString().startsWith("(18~35"));

        tap(home, R.id.rl_language_prefer);
        LanguageFilterDialog languages = child(home, LanguageFilterDialog.class);
        screenshot(languages, new File("target/match-panel-languages.png"));
        RecyclerView list = dialogView(languages, R.id.list);
        assertEquals(2, list.getAdapter().getItemCount());
        // A second tap on a language takes it back; the one then picked is shown on the row.
        tapRow(list, 0);
        tapRow(list, 0);
        tapRow(list, 1);
        View save = dialogView(languages, R.id.language_filter_save);
        assertTrue(save.isShown());
        save.performClick();
        AppDriver.settle(700);
        TextView language = home.findViewById(R.id.tv_language_prefer);
        assertEquals("Español", language.getText().toString());

        // Closed by a tap outside the sheet, the panel opens again from the gender button, on its
        // gender page.
        tap(home, R.id.viewClick);
        assertFalse(home.findViewById(R.id.llGenderBoth).isShown());
        tap(home, R.id.genderFilterView);
        assertTrue(home.findViewById(R.id.llGenderBoth).isShown());
        assertFalse(home.findViewById(R.id.rl_language_prefer).isShown());
    }

    // ---------------------------------------------------------------- helpers

    /** Taps a view of the screen that shows; waits past the app's double-tap guard. */
    static void tap(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull(activity.getResources().getResourceEntryName(id), view);
        tap(view);
    }

    static void tap(View view) {
        AppDriver.tap(view);
        AppDriver.settle(700);
    }

    static void tapRow(RecyclerView list, int position) {
        tap(list.findViewHolderForAdapterPosition(position).itemView);
    }

    /** A dialog the match options panel shows. */
    static <T extends Fragment> T child(VideoChatActivity home, Class<T> type) {
        MatchOptionControlFragment panel = VideoChatJobsTest.findFragment(home, MatchOptionControlFragment.class);
        assertNotNull(panel);
        return fragment(panel.getChildFragmentManager(), type);
    }

    static <T extends Fragment> T fragment(FragmentManager manager, Class<T> type) {
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Draws a dialog's window into a PNG file. */
    static void screenshot(DialogFragment dialog, File file) throws IOException {
        View root = dialog.getDialog().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @SuppressWarnings("unchecked")
    static <T extends View> T dialogView(DialogFragment dialog, int id) {
        View view = dialog.getDialog().getWindow().getDecorView().findViewById(id);
        assertNotNull(view);
        return (T) view;
    }
}
