package cool.monkey.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import cool.monkey.backend.MonkeyBackend;

/**
 * Drives the app under Robolectric the way the device would: starts the activities the app itself asks for, runs the
 * main looper while the backend replacement answers on other threads, and reads what the screen shows.
 */
public final class AppDriver {

    private final List<ActivityController<? extends Activity>> started = new ArrayList<>();

    /** The activities started in this test and not yet destroyed, whichever driver started them. */
    private static final List<ActivityController<? extends Activity>> live = new ArrayList<>();

    /**
     * The live activities that one started above them covers: paused and stopped, their window hidden; or, under a
     * translucent one, only paused, their window shown.
     */
    private static final List<ActivityController<? extends Activity>> covered = new ArrayList<>();

    /** One call to the backend replacement, as a second client (another user's device) makes it; it must answer 200. */
    public static JsonObject http(MonkeyBackend backend, String method, String path, String token, String body)
            throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(backend.baseUrl() + path).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("Content-Type", "application/json");
        if (token != null) {
            c.setRequestProperty("Authorization", "Bearer " + token);
        }
        if (body != null) {
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        if (c.getResponseCode() != 200) {
            throw new AssertionError(path + ": " + c.getResponseCode());
        }
        try (InputStream in = c.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /** Starts the backend replacement on a free port of 127.0.0.1 and points the app's settings at it. */
    public static MonkeyBackend startBackend() {
        try {
            return MonkeyBackend.start(0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Lets the device play sounds (the in-app bar's ringtone, call tones): every media source prepares. Robolectric
     * resets this for each test, so a test class calls it before each test.
     */
    public static void playMedia() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
    }

    /**
     * Runs the display's frames on the looper's clock (one a frame interval, as settle moves the clock on) instead of at
     * once: an animation that never ends (the login landing's confetti) then leaves the looper idle between frames, as a
     * device's display does. Robolectric resets this for each test, so a test class calls it before each test.
     */
    public static void paceFrames() {
        ShadowChoreographer.setPaused(true);
    }

    /**
     * Starts an activity from an intent, as the system does for the launcher or for an app's own startActivity: the
     * screen it covers pauses before it comes up and stops (its window hidden) once it has, unless the new one's window
     * is translucent (its theme's windowIsTranslucent): then it stays paused, its window shown. A singleTask activity
     * (manifest launchMode) that is already running takes the intent (onNewIntent) instead, the activities started
     * above it finish, and it comes back on top.
     */
    public <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> running = singleTaskInstance(type);
        if (running != null) {
            for (ActivityController<? extends Activity> above : live.subList(live.indexOf(running) + 1, live.size())) {
                above.get().finish();
            }
            if (covered.contains(running)) {
                running.newIntent(intent);
            } else {
                running.pause().newIntent(intent).resume();
            }
            destroyFinished();
            settle(200);
            return running.get();
        }
        ActivityController<? extends Activity> below = top();
        if (below != null) {
            below.pause();
        }
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        live.add(controller);
        if (below != null) {
            TypedArray window = controller.get().obtainStyledAttributes(new int[]{android.R.attr.windowIsTranslucent});
            if (!window.getBoolean(0, false)) {
                below.stop();
                below.get().getWindow().getDecorView().setVisibility(View.INVISIBLE);
            }
            window.recycle();
            covered.add(below);
        }
        settle(200);
        return controller.get();
    }

    /** The live activity of this test on top, if it is not covered: the one a newly started activity covers. */
    private static ActivityController<? extends Activity> top() {
        for (int i = live.size() - 1; i >= 0; i--) {
            Activity activity = live.get(i).get();
            if (activity.getApplication() == RuntimeEnvironment.getApplication() && !activity.isDestroyed()) {
                return covered.contains(live.get(i)) ? null : live.get(i);
            }
        }
        return null;
    }

    /** The live, not finishing instance of an activity the manifest declares singleTask; null if none or another mode. */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> ActivityController<T> singleTaskInstance(Class<T> type) {
        Application app = RuntimeEnvironment.getApplication();
        try {
            if (app.getPackageManager().getActivityInfo(new ComponentName(app, type), 0).launchMode
                    != ActivityInfo.LAUNCH_SINGLE_TASK) {
                return null;
            }
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
        for (ActivityController<? extends Activity> controller : live) {
            Activity activity = controller.get();
            if (activity.getClass() == type && activity.getApplication() == app && !activity.isFinishing()
                    && !activity.isDestroyed()) {
                return (ActivityController<T>) controller;
            }
        }
        return null;
    }

    /**
     * Closes the activities this driver started, newest first, as the system does when the app's task goes away; tests
     * that each sign in call it after each test, so the screens one test left do not go on working in the next.
     */
    public void closeAll() {
        for (int i = started.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> controller = started.get(i);
            if (!controller.get().isDestroyed()) {
                controller.close();
            }
            covered.remove(controller);
        }
        started.clear();
        settle(100);
    }

    /**
     * Hands a finished activity's result to the activity that started it for a result (startActivityForResult or an
     * ActivityResultLauncher), as the system does when the started one finishes.
     */
    public static void deliverResult(Activity caller, Activity finished) {
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
                shadowOf(finished).getResultIntent());
        settle(200);
    }

    /** The launcher's intent for the manifest's MAIN/LAUNCHER activity. */
    public static Intent launcherIntent(Class<? extends Activity> launcher) {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("cool.monkey.android", launcher.getName());
    }

    /** The activity class that an explicit intent names. */
    @SuppressWarnings("unchecked")
    public static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Waits for the next activity that the app starts (startActivity) and starts it; returns it, or null if the app
     * asks for none within the wait.
     */
    public Activity startNext(long waitMillis) {
        long end = System.currentTimeMillis() + waitMillis;
        while (System.currentTimeMillis() < end) {
            settle(50);
            Intent next = shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                return start(activityClass(next), next);
            }
        }
        return null;
    }

    /**
     * Starts the screens the app opens, one after another, until one of the type comes up; returns it. The app must
     * open each within the wait of startNext.
     */
    public <T extends Activity> T next(Class<T> type) {
        StringBuilder seen = new StringBuilder();
        for (int i = 0; i < 8; i++) {
            Activity next = startNext(6000);
            if (next == null) {
                throw new AssertionError("the app opened no screen before " + type.getSimpleName() + "; screens:"
                        + seen);
            }
            if (type.isInstance(next)) {
                return type.cast(next);
            }
            seen.append(' ').append(next.getClass().getSimpleName());
        }
        throw new AssertionError(type.getSimpleName() + " did not open; screens:" + seen);
    }

    /**
     * Runs the main looper for about the given time, letting background replies arrive; the looper's clock moves on
     * with it, so delayed tasks that fall due run too.
     */
    public static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        } while (System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
        destroyFinished();
    }

    /**
     * Destroys the activities that the app has finished (finish()), as the system does: each pauses, the screen that
     * is on top again then restarts and resumes (its window shown) if it was covered, or only resumes if a translucent
     * one covered it, and each finished one goes through the stop and destroy it has not had yet. Activities left from
     * an earlier test (another application) are dropped.
     */
    private static void destroyFinished() {
        List<ActivityController<? extends Activity>> finished = new ArrayList<>();
        for (ActivityController<? extends Activity> controller : new ArrayList<>(live)) {
            Activity activity = controller.get();
            if (activity.getApplication() != RuntimeEnvironment.getApplication() || activity.isDestroyed()) {
                live.remove(controller);
                covered.remove(controller);
            } else if (activity.isFinishing()) {
                live.remove(controller);
                finished.add(controller);
                if (!covered.contains(controller)) {
                    controller.pause();
                }
            }
        }
        if (!live.isEmpty() && covered.remove(live.get(live.size() - 1))) {
            // Only a screen that a translucent one covered kept its window shown: it was paused, not stopped.
            if (live.get(live.size() - 1).get().getWindow().getDecorView().getVisibility() == View.VISIBLE) {
                live.get(live.size() - 1).resume();
            } else {
                live.get(live.size() - 1).restart().resume().visible();
            }
        }
        for (ActivityController<? extends Activity> controller : finished) {
            covered.remove(controller);
            controller.close();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Waits, running the main looper, until the condition holds or the time is up; returns the condition. */
    public static boolean await(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            settle(20);
        }
        return condition.getAsBoolean();
    }

    /** Waits for the view with the id to show under the root (an activity's or a dialog's window), and returns it. */
    public static View awaitShown(View root, int id) {
        if (!await(() -> root.findViewById(id) != null && root.findViewById(id).isShown(), 10000)) {
            throw new AssertionError(root.getResources().getResourceEntryName(id) + " did not show");
        }
        return root.findViewById(id);
    }

    /**
     * Waits for a fragment of the type (a page or a dialog) to be resumed on the activity, or inside one of its pages
     * (a page's own dialogs), and returns it.
     */
    public static <T extends Fragment> T awaitFragment(FragmentActivity activity, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (!await(() -> {
            collectResumed(activity.getSupportFragmentManager().getFragments(), type, found);
            return !found.isEmpty();
        }, 5000)) {
            throw new AssertionError(type.getSimpleName() + " did not open");
        }
        return found.get(found.size() - 1);
    }

    private static <T extends Fragment> void collectResumed(List<Fragment> fragments, Class<T> type, List<T> found) {
        for (Fragment f : fragments) {
            if (type.isInstance(f) && f.isResumed()) {
                found.add(type.cast(f));
            }
            if (f.isAdded()) {
                collectResumed(f.getChildFragmentManager().getFragments(), type, found);
            }
        }
    }

    /** Taps a view as a user does: only a view the screen shows (isShown()) can be tapped. */
    public static void tap(View view) {
        if (!view.isShown()) {
            throw new AssertionError("tapped a view the screen does not show: " + view);
        }
        view.performClick();
    }

    /**
     * Taps a shown view as a user does, then runs the looper while the screen answers. The wait also keeps the next tap
     * apart from this one, as a user's taps are: the app's click guard (ClickGuard) takes taps closer than 600 ms for one.
     */
    public static void tapAndSettle(View view) {
        tap(view);
        settle(700);
    }

    /** Taps, as tapAndSettle does, the view of the given id that the activity's window shows. */
    public static void tapAndSettle(Activity activity, int id) {
        View view = activity.findViewById(id);
        if (view == null) {
            throw new AssertionError("no view " + activity.getResources().getResourceEntryName(id) + " on " + activity);
        }
        tapAndSettle(view);
    }

    /** Taps, as tapAndSettle does, the view of the given id that a window (a dialog's) shows under its root. */
    public static void tapAndSettle(View root, int id) {
        View view = root.findViewById(id);
        if (view == null) {
            throw new AssertionError("no view " + root.getResources().getResourceEntryName(id) + " on " + root);
        }
        tapAndSettle(view);
    }

    /** The text of the last notice (toast) the app showed, from its own view (tv_content or tv_toast_text); null if none. */
    public static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        View view = toast == null ? null : toast.getView();
        TextView text = view == null ? null
                : view.findViewById(R.id.tv_content) != null ? view.findViewById(R.id.tv_content) : view.findViewById(R.id.tv_toast_text);
        return text == null ? null : text.getText().toString();
    }

    /** Types into the field of the given id that the activity's window shows: the field then holds the text. */
    public static void type(Activity activity, int id, String text) {
        View view = activity.findViewById(id);
        if (!(view instanceof EditText) || !view.isShown()) {
            throw new AssertionError("no field " + activity.getResources().getResourceEntryName(id) + " shown on "
                    + activity + ": " + view);
        }
        ((EditText) view).setText(text);
    }

    /**
     * Taps, as tapAndSettle does, a text under a window's root (an activity's or a dialog's): the tap goes to the
     * text or, as a touch would, to the clickable view holding it.
     */
    public static void tapText(View root, String text) {
        View view = findText(root, text);
        if (view == null) {
            throw new AssertionError("no text " + text + " on " + root);
        }
        while (!view.hasOnClickListeners() && view != root && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        tapAndSettle(view);
    }

    /** The first TextView under a root (the root included) that holds exactly the text; null if none does. */
    public static View findText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first view of the type under a root (the root included), depth first; null if there is none. */
    public static <T extends View> T findView(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = findView(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Scrolls a list as a user does, one position after another from its start, until it holds a row that matches;
     * returns that row, or null if none does.
     */
    public static View scrollToRow(RecyclerView list, Predicate<View> match) {
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            list.scrollToPosition(position);
            settle(100);
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                if (match.test(row)) {
                    return row;
                }
            }
        }
        return null;
    }

    /** The text of the TextView of the given id that the activity's window holds; null if the window has none. */
    public static String text(Activity activity, int id) {
        TextView view = activity.findViewById(id);
        return view == null ? null : view.getText().toString();
    }

    /**
     * Swipes a shown view sideways by the given distance as a user's finger does, through the activity's window: down
     * on the view's middle, ten moves a frame apart (the looper's clock moving on with them), then up; then runs the
     * looper while the screen answers.
     */
    public static void swipe(Activity activity, View view, float distance) {
        float[] middle = middle(view);
        float x = middle[0];
        float y = middle[1];
        long down = SystemClock.uptimeMillis();
        View window = activity.getWindow().getDecorView();
        touch(window, down, MotionEvent.ACTION_DOWN, x, y);
        for (int i = 1; i <= 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            touch(window, down, MotionEvent.ACTION_MOVE, x + distance * i / 10, y);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        touch(window, down, MotionEvent.ACTION_UP, x + distance, y);
        settle(1000);
    }

    /**
     * A finger's tap on a shown view, through its window (an activity's or a dialog's) as the touch screen delivers it:
     * down and up on the view's middle; then runs the looper while the screen answers.
     */
    public static void touchTap(View view) {
        float[] middle = middle(view);
        long down = SystemClock.uptimeMillis();
        touch(view.getRootView(), down, MotionEvent.ACTION_DOWN, middle[0], middle[1]);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        touch(view.getRootView(), down, MotionEvent.ACTION_UP, middle[0], middle[1]);
        settle(400);
    }

    /** The middle of a view in its window, where a finger touches it; only a view the screen shows can be touched. */
    private static float[] middle(View view) {
        if (!view.isShown()) {
            throw new AssertionError("touched a view the screen does not show: " + view);
        }
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new float[] {at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f};
    }

    /** One touch event of a gesture that began at down, at a point of a window, as the touch screen delivers it. */
    public static void touch(View window, long down, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        window.dispatchTouchEvent(event);
        event.recycle();
    }

    /** The Back key, as the device hands it to the activity's focused window; then runs the looper. */
    public static void pressBack(Activity activity) {
        View window = activity.getWindow().getDecorView();
        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        settle(400);
    }

    /** The texts of the visible TextViews (and their subclasses: buttons, edit texts) of an activity's window. */
    public static List<String> visibleTexts(Activity activity) {
        return visibleTexts(activity.getWindow().getDecorView());
    }

    /** The texts of the visible TextViews under a view (a list's row, a dialog's window), the view included. */
    public static List<String> visibleTexts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** Draws the activity's window into a PNG file. */
    public static void screenshot(Activity activity, File file) throws IOException {
        screenshot(activity.getWindow().getDecorView(), file);
    }

    /** Draws a window's root view (an activity's or a dialog's) into a PNG file. */
    public static void screenshot(View root, File file) throws IOException {
        int width = root.getWidth() > 0 ? root.getWidth() : 1080;
        int height = root.getHeight() > 0 ? root.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
