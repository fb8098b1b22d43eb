package cool.monkey.android.mvp.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import cool.monkey.android.AppDriver;
import cool.monkey.android.R;
import cool.monkey.android.app.AppDevice;
import cool.monkey.android.base.EmptyResultCallback;
import cool.monkey.android.helper.ResourceConfig;
import cool.monkey.android.mvp.video.view.VideoChatActivity;

/**
 * The main screen wears the skins the server hands out after sign-in: the mode switch, gender filter
 * and preference buttons take the skin's text colours, and those shown its background images and icon.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainScreenSkinTest extends AppDevice {

    /** Closes the screens and signs out; the server's skins are cleared and the app loads that none are left. */
    @After
    @Override
    public void closeApp() {
        super.closeApp();
        backend.clearSkins();
        ResourceConfig.fetch(new EmptyResultCallback<>());
        AppDriver.await(() -> ResourceConfig.getTextColor("mode_switch") == null, 3000);
    }

    @Test
    public void signedInMainScreenShowsTheServersSkin() throws Exception {
        String orange = solidPng("skin-orange.png", Color.rgb(255, 136, 0));
        String blue = solidPng("skin-blue.png", Color.rgb(0, 96, 255));
        backend.setSkin("mode_switch", List.of(orange), "#FF2050A0", "#FFA02050", blue);
        backend.setSkin("btn_gender_filter", List.of(orange), null, null, null);
        backend.setSkin("btn_preference", List.of(orange), "#FF10A040", null, null);
        accounts.signUp("5551301", "Skye");

        VideoChatActivity home = accounts.signInApp(driver, "5551301");

        View genderButton = home.findViewById(R.id.genderFilterLayout);
        View modeSwitch = home.findViewById(R.id.modeSwitchLayout);
        View modeIcon = home.findViewById(R.id.modeSwitchIcon);
        assertTrue(AppDriver.await(() -> centre(genderButton) == Color.rgb(255, 136, 0)
                && centre(modeSwitch) == Color.rgb(255, 136, 0) && centre(modeIcon) == Color.rgb(0, 96, 255), 10000));
        assertTrue(genderButton.isShown() && modeSwitch.isShown() && modeIcon.isShown());
        assertEquals(Color.parseColor("#FF10A040"), shownTextColor(home.findViewById(R.id.genderText)));
        assertEquals(Color.parseColor("#FF10A040"), shownTextColor(home.findViewById(R.id.regionText)));
        assertEquals(Color.parseColor("#FF2050A0"), shownTextColor(home.findViewById(R.id.modeSwitchText)));
        assertEquals(Color.parseColor("#FFA02050"), shownTextColor(home.findViewById(R.id.modeSwitchSubText)));
        AppDriver.screenshot(home, new File("target/main-screen-skin.png"));
    }

    /** A one-colour PNG in a local file, as the skin's image; its file URL. */
    private static String solidPng(String name, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File("target/skins/" + name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file.getAbsoluteFile()).toString();
    }

    private static int shownTextColor(TextView text) {
        assertTrue(text.isShown());
        return text.getCurrentTextColor();
    }

    /** The colour the view draws at its centre (its background and what it holds). */
    private static int centre(View view) {
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            return 0;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap.getPixel(view.getWidth() / 2, view.getHeight() / 2);
    }
}
