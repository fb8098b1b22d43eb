/*
 * Robolectric tests that sign users up over the backend replacement, sign one of them in on the
 * device, and drive the main screen's Me, Wall and Cards tabs, checking each outcome on screen and
 * again through the backend's own endpoints. signUp and signIn record each user's latest token in
 * TOKENS, keyed by first name, so later steps can query as another user (likes received, their
 * union uid); signIn overwrites the sign-up token with the one the device's sign-in issued. The
 * class sets the server's user mode once, and each test drops cached app info so its sign-in reads
 * that mode again. MediaProvider and galleryImage put one photo where the gallery screen looks for
 * images.
 */
package cool.monkey.android.mvp.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.List;

import cool.monkey.android.AppDriver;
import cool.monkey.android.R;
import cool.monkey.android.app.AppDevice;
import cool.monkey.android.activity.PreVideoCallActivity;
import cool.monkey.android.dialog.ActionSheetDialog;
import cool.monkey.android.dialog.CommitDialog;
import cool.monkey.android.dialog.MediaPhotoUploadDialog;
import cool.monkey.android.dialog.SelectConstellationDialog;
import cool.monkey.android.dialog.WallFilterDialog;
import cool.monkey.android.helper.CurrentUserManager;
import cool.monkey.android.module.carddiscover.dialog.SwipeReportDialog;
import cool.monkey.android.mvp.gallery.GalleryActivity;
import cool.monkey.android.mvp.video.view.VideoChatActivity;

/**
 * The profile jobs as a signed-in user does them from the main screen's tabs: the Me tab
 * and editing the profile, a photo from the gallery, another user's profile from the Wall (and
 * blocking them there), and liking and passing cards. Other users are second clients of the
 * backend replacement.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileJobsTest extends AppDevice {

    /** The users signed up so far, by name, with their tokens. */
    private static final java.util.Map<String, String> TOKENS = new java.util.HashMap<>();

    /** The server gives the main screen its Cards and Wall tabs. */
    @BeforeClass
    public static void cardAndWallTabs() {
        // Set once, before any sign-in, on the backend every test shares; it only reaches the app
        // because freshAppInfo makes each sign-in fetch app info again.
        backend.setUserMode(1);
    }

    /**
     * Each test signs in as a new user of a freshly started app: the app info an earlier test (or test class, in the
     * same JVM) left cached is dropped, so the sign-in fetches this server's answer (its user_mode picks the tabs).
     */
    @Before
    public void freshAppInfo() {
        cool.monkey.android.helper.AppConfig.getInstance().reset();
    }

    @Test
    public void nameEditedOnTheEditPageIsSavedAndShownOnTheMeTab() throws Exception {
        VideoChatActivity home = signIn("5550801", "Ann");
        Activity edit = openEditProfile(home);

        // The EditText that findView returns is taken as the name field.
        EditText name = AppDriver.findView(edit.getWindow().getDecorView(), EditText.class);
        name.setText("Annie");
        // tv_cancel is the page's done control: tapping it sends the edit and, as asserted below,
        // finishes the page.
        AppDriver.tapAndSettle(edit, R.id.tv_cancel);

        // Polled for up to 5 s against the server, with the app's own token, until the saved name
        // shows.
        assertTrue(AppDriver.await(() -> "Annie".equals(me().get("first_name").getAsString()), 5000));
        assertTrue(AppDriver.await(edit::isFinishing, 5000));
        // The Me tab's second text line shows the user's first name.
        assertTrue(AppDriver.await(() -> "Annie".equals(AppDriver.text(home, R.id.me_second_text_view)), 5000));
    }

    @Test
    public void meTabShowsTheIdCopiesItAndOpensSettings() throws Exception {
        VideoChatActivity home = signIn("5550881", "Oda");
        AppDriver.tapAndSettle(home, R.id.randomModeButton);
        String unionUid = me().get("union_uid").getAsString();
        // The Me tab shows the server's union uid after an "ID:" prefix, so a uid 1234 reads
        // "ID:1234".
        assertTrue(AppDriver.await(() -> ("ID:" + unionUid).equals(AppDriver.text(home, R.id.me_id_text_view)), 5000));

        AppDriver.settle(700);
        AppDriver.tapAndSettle(home, R.id.me_second_linear_layout);
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager)
                home.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard holds the bare uid, without the "ID:" prefix the label shows.
        assertEquals(unionUid, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        AppDriver.tapAndSettle(home, R.id.me_image_four);
        // startNext returns the next activity the app starts within 5 s; the assertion message
        // names it if it is the wrong one.
        Activity settings = driver.startNext(5000);
        assertTrue(String.valueOf(settings), settings instanceof cool.monkey.android.activity.SettingActivity);
    }

    @Test
    public void emptyNameIsNotSent() throws Exception {
        VideoChatActivity home = signIn("5550811", "Ben");
        Activity edit = openEditProfile(home);

        // A name of only spaces counts as empty.
        AppDriver.findView(edit.getWindow().getDecorView(), EditText.class).setText("   ");
        View done = edit.findViewById(R.id.tv_cancel);
        assertFalse(done.isEnabled());
        // The disabled done control is also dimmed to 0.4 alpha, compared within 0.001.
        assertEquals(0.4f, done.getAlpha(), 0.001f);
        // Tapped anyway, then given 500 ms, so any request it might send would have reached the
        // server before the check.
        AppDriver.tapAndSettle(done);
        AppDriver.settle(500);
        // The server still holds the sign-up name.
        assertEquals("Ben", me().get("first_name").getAsString());
    }

    @Test
    public void editPageOpensWithTheDevicesLastLocation() throws Exception {
        VideoChatActivity home = signIn("5550991", "Eve");
        // A last known GPS fix is set after sign-in but before the edit page opens, so the page
        // finds it when it starts.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(38.72);
        here.setLongitude(-9.14);
        Shadows.shadowOf((LocationManager) home.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        Activity edit = openEditProfile(home);

        // The location row shows once the fix is geocoded and sent to the server.
        assertTrue(AppDriver.await(() -> edit.findViewById(R.id.text_one).isShown(), 5000));
    }

    @Test
    public void photoPickedFromTheGalleryBecomesTheAvatar() throws Exception {
        VideoChatActivity home = signIn("5550821", "Cid");
        // The photo must be in the media store before the gallery screen first queries it.
        Uri photo = galleryImage();
        Activity edit = openEditProfile(home);

        AppDriver.tapAndSettle(edit, R.id.frame_layout);
        MediaPhotoUploadDialog sheet = AppDriver.awaitFragment((FragmentActivity) edit, MediaPhotoUploadDialog.class);
        // The sheet's third text entry opens the gallery screen.
        AppDriver.tapAndSettle(sheet.requireView().findViewById(R.id.media_photo_upload_text_view3));
        Activity gallery = driver.startNext(5000);
        assertTrue(gallery instanceof GalleryActivity);

        RecyclerView grid = gallery.findViewById(R.id.gallery_recycler_view);
        // Position 1 is tapped below, so the wait asks for at least two adapter items.
        assertTrue(AppDriver.await(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 1, 5000));
        AppDriver.settle(300);
        // findViewHolderForAdapterPosition returns null for an item not laid out, hence the settle
        // just before.
        AppDriver.tapAndSettle(grid.findViewHolderForAdapterPosition(1).itemView);
        View use = gallery.findViewById(R.id.tv_ok_next);
        // The use button enables only once a photo is picked.
        assertTrue(AppDriver.await(use::isEnabled, 5000));
        // the screen's next frames: the crop view, shown for the picked photo, gets its size and the photo
        AppDriver.settle(1500);
        AppDriver.tapAndSettle(use);
        assertTrue(AppDriver.await(gallery::isFinishing, 10000));

        AppDriver.settle(700);
        // Leaving the edit page by its done control sends the new avatar; the server's photo_url
        // turns non-empty.
        AppDriver.tapAndSettle(edit, R.id.tv_cancel);
        assertTrue(AppDriver.await(() -> !me().get("photo_url").getAsString().isEmpty(), 10000));
    }

    @Test
    public void photoReviewOutcomeOpensTheVerificationFailedScreen() throws Exception {
        String token = signUp("5550921", "Uma");
        // Upload grant for an avatar, whose gridId is then reported as a finished upload in a
        // one-element JSON array.
        JsonObject grant = accounts.call("GET", "api/v3/me/avatar/upload/token", token, null).getAsJsonObject("data");
        accounts.call("POST", "api/v2/grid/uploading/finish", token, "[" + grant.get("gridId").getAsLong() + "]");
        // The backend records a review outcome for this user before the device signs in, so the
        // app's sign-in finds it.
        backend.setPhotoReviewStatus("1", "5550921", 5);

        signIn("5550921", "Uma");
        // The screen the app opens right after sign-in is the verification-failed one, not the
        // main screen's usual flow.
        Activity next = driver.startNext(5000);
        assertTrue(String.valueOf(next), next instanceof cool.monkey.android.mvp.verify.VerificationFailedActivity);
    }

    @Test
    public void wallOpensAnotherUsersProfileWhereBlockingHidesThem() throws Exception {
        // The other user must exist before the Wall loads, so the Wall lists them.
        signUp("5550832", "Dora");
        VideoChatActivity home = signIn("5550831", "Eli");
        AppDriver.tapAndSettle(home, R.id.friendModeButton);

        RecyclerView wall = (RecyclerView) AppDriver.awaitShown(home.getWindow().getDecorView(), R.id.wall_list_recycler);
        assertTrue(AppDriver.await(() -> wall.getAdapter() != null && wall.getAdapter().getItemCount() > 0, 5000));
        AppDriver.tapAndSettle(wallItem(wall, "Dora").findViewById(R.id.card));
        Activity profile = driver.startNext(5000);
        assertTrue(profile instanceof UserProfileActivity);
        // A prefix match, since the profile's name text may carry more than the name.
        assertTrue(AppDriver.await(() -> startsWith(AppDriver.visibleTexts(profile), "Dora"), 5000));

        AppDriver.tapAndSettle(profile, R.id.fourth_image);
        ActionSheetDialog actions = AppDriver.awaitFragment((FragmentActivity) profile, ActionSheetDialog.class);
        // The same string labels the sheet's block entry and the confirm dialog's button.
        AppDriver.tapText(actions.requireView(), profile.getString(R.string.dialog_block));
        CommitDialog confirm = AppDriver.awaitFragment((FragmentActivity) profile, CommitDialog.class);
        AppDriver.tapText(confirm.requireView(), profile.getString(R.string.dialog_block));

        // Blocking is checked on the server: the recommend list read with the app's token no
        // longer holds the blocked name.
        assertTrue(AppDriver.await(() -> !mine("hapi/discover/talent/recommend").contains("Dora"), 5000));
        assertTrue(AppDriver.await(profile::isFinishing, 5000));
        // Hands the finished profile's result back to the main screen, so its Wall can react
        // before it is reopened.
        AppDriver.deliverResult(home, profile);

        AppDriver.tapAndSettle(home, R.id.friendModeButton);
        AppDriver.settle(500);
        // No visible text starts with the blocked name once the Wall reloads.
        assertFalse(startsWith(AppDriver.visibleTexts(home), "Dora"));
    }

    @Test
    public void blockRefusedByTheServerKeepsTheProfileOpen() throws Exception {
        // The wall shows the first 20 users, so this reuses the wall call's two users rather than adding two.
        signUp("5550912", "Sid");
        VideoChatActivity home = signIn("5550911", "Tia");
        AppDriver.tapAndSettle(home, R.id.friendModeButton);

        RecyclerView wall = (RecyclerView) AppDriver.awaitShown(home.getWindow().getDecorView(), R.id.wall_list_recycler);
        assertTrue(AppDriver.await(() -> wall.getAdapter() != null && wall.getAdapter().getItemCount() > 0, 5000));
        AppDriver.tapAndSettle(wallItem(wall, "Sid").findViewById(R.id.card));
        Activity profile = driver.startNext(5000);
        assertTrue(profile instanceof UserProfileActivity);
        assertTrue(AppDriver.await(() -> startsWith(AppDriver.visibleTexts(profile), "Sid"), 5000));

        // Tia signs in on another phone: this device's session ends, so the server refuses its block.
        String elsewhere = signUp("5550911", "Tia");
        AppDriver.tapAndSettle(profile, R.id.fourth_image);
        ActionSheetDialog actions = AppDriver.awaitFragment((FragmentActivity) profile, ActionSheetDialog.class);
        AppDriver.tapText(actions.requireView(), profile.getString(R.string.dialog_block));
        CommitDialog confirm = AppDriver.awaitFragment((FragmentActivity) profile, CommitDialog.class);
        AppDriver.tapText(confirm.requireView(), profile.getString(R.string.dialog_block));

        AppDriver.settle(1500);
        // A refused block leaves the profile open and still showing the user.
        assertFalse(profile.isFinishing());
        assertTrue(startsWith(AppDriver.visibleTexts(profile), "Sid"));
        // The server's block list, read with the new session, holds no entry for the other user.
        assertFalse(accounts.call("POST", "hapi/BlockList/getBlockList", elsewhere, "{}").toString().contains("Sid"));
    }

    @Test
    public void wallCallWithinTheWalletOpensTheCallScreen() throws Exception {
        // The same two phones as the block test; signUp records fresh tokens under the same names.
        signUp("5550912", "Sid");
        VideoChatActivity home = signIn("5550911", "Tia");
        AppDriver.tapAndSettle(home, R.id.friendModeButton);
        RecyclerView wall = (RecyclerView) AppDriver.awaitShown(home.getWindow().getDecorView(), R.id.wall_list_recycler);
        assertTrue(AppDriver.await(() -> wall.getAdapter() != null && wall.getAdapter().getItemCount() > 0, 5000));

        // The wall item's layout_second area starts a call rather than opening the profile.
        AppDriver.tapAndSettle(wallItem(wall, "Sid").findViewById(R.id.layout_second));
        Activity call = driver.startNext(5000);
        assertTrue(String.valueOf(call), call instanceof PreVideoCallActivity);
    }

    @Test
    public void talentFromTheWallOpensInThePaidContentProfile() throws Exception {
        signUp("5550892", "Pia");
        // The backend marks the other user as a talent before the Wall loads them.
        backend.setTalent("1", "5550892", true);
        VideoChatActivity home = signIn("5550891", "Quin");
        AppDriver.tapAndSettle(home, R.id.friendModeButton);
        RecyclerView wall = (RecyclerView) AppDriver.awaitShown(home.getWindow().getDecorView(), R.id.wall_list_recycler);
        assertTrue(AppDriver.await(() -> wall.getAdapter() != null && wall.getAdapter().getItemCount() > 0, 5000));

        AppDriver.tapAndSettle(wallItem(wall, "Pia").findViewById(R.id.card));
        Activity profile = driver.startNext(5000);
        // A talent's card opens PcgProfileActivity instead of UserProfileActivity.
        assertTrue(String.valueOf(profile), profile instanceof cool.monkey.android.mvp.profile.paidcontent.PcgProfileActivity);
        assertTrue(AppDriver.await(() -> startsWith(AppDriver.visibleTexts(profile), "Pia"), 5000));
    }

    @Test
    public void cardsAreLikedAndPassed() throws Exception {
        // Two other users, so the stack holds at least two cards: one to pass and one to like.
        signUp("5550842", "Flo");
        signUp("5550843", "Gia");
        VideoChatActivity home = signIn("5550841", "Hal");
        AppDriver.tapAndSettle(home, R.id.videoModeButton);

        RecyclerView cards = (RecyclerView) AppDriver.awaitShown(home.getWindow().getDecorView(), R.id.discover_recycler_view);
        assertTrue(AppDriver.await(() -> cards.getAdapter() != null && cards.getAdapter().getItemCount() >= 2, 5000));
        String first = topCardName(home);
        // Left means pass; the top card changes once the pass is taken.
        swipe(home, false);
        assertTrue(AppDriver.await(() -> !first.equals(topCardName(home)), 5000));

        String second = topCardName(home);
        // The like control on the new top card.
        AppDriver.tapAndSettle(topCard(home).findViewById(R.id.av_like));
        AppDriver.settle(500);
        // The name line is "name age"; its first word is the TOKENS key, so a line "Ann 30" gives
        // "Ann".
        String likedToken = TOKENS.get(second.split(" ")[0]);
        assertTrue(AppDriver.await(() -> {
            try {
                // Read with the liked user's own token: exactly one like reached them.
                return accounts.call("GET", "api/v2/cards/whoLikeYou/count", likedToken, null)
                        .getAsJsonObject("data").get("count").getAsInt() == 1;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }, 5000));

        // A right swipe on whichever card is now on top likes it, and the app opens the call
        // screen.
        swipe(home, true);
        Activity call = driver.startNext(5000);
        assertTrue(call instanceof PreVideoCallActivity);
    }

    @Test
    public void previewShowsTheEditedProfileAsOthersSeeIt() throws Exception {
        VideoChatActivity home = signIn("5550851", "Ivy");
        Activity edit = openEditProfile(home);

        AppDriver.findView(edit.getWindow().getDecorView(), EditText.class).setText("Ivory");
        // The preview opens from the edit page while the new name is still unsaved.
        AppDriver.tapAndSettle(edit, R.id.edit_profile_plus_linear_layout);
        Activity preview = driver.startNext(5000);
        assertTrue(preview instanceof cool.monkey.android.activity.PreviewActivity);
        // The preview shows the typed name, and the failure message lists what it shows.
        assertTrue(AppDriver.visibleTexts(preview).toString(), AppDriver.visibleTexts(preview).contains("Ivory"));
        // The server still holds the old name: previewing saves nothing.
        assertEquals("Ivy", me().get("first_name").getAsString());
    }

    @Test
    public void constellationPickedOnTheWheelIsSavedAndCancellingTheWheelKeepsIt() throws Exception {
        VideoChatActivity home = signIn("5550951", "Wes");
        Activity edit = openEditProfile(home);

        // The wheel opens with its first sign in the middle row; three rows on is the fourth sign.
        AppDriver.tapAndSettle(edit, R.id.section_layout);
        View wheel = AppDriver.awaitFragment((FragmentActivity) edit, SelectConstellationDialog.class).requireView();
        RecyclerView rows = wheel.findViewById(R.id.wheel_recycle_view);
        assertTrue(rows.isShown() && rows.getChildCount() > 1);
        // Scrolling by three row heights moves the middle row from the first sign to the fourth.
        rows.scrollBy(0, rows.getChildAt(0).getHeight() * 3);
        AppDriver.settle(300);
        AppDriver.tapAndSettle(wheel.findViewById(R.id.tv_cancel));
        // Whatever the edit page shows once the wheel closes is taken as the pick.
        String picked = AppDriver.text(edit, R.id.text_four);

        // Opened again and closed by its cancel mark after a turn: the pick stays.
        AppDriver.tapAndSettle(edit, R.id.section_layout);
        wheel = AppDriver.awaitFragment((FragmentActivity) edit, SelectConstellationDialog.class).requireView();
        rows = wheel.findViewById(R.id.wheel_recycle_view);
        // One row's turn, then the divider closes the wheel; the page keeps the earlier pick.
        rows.scrollBy(0, rows.getChildAt(0).getHeight());
        AppDriver.tapAndSettle(wheel.findViewById(R.id.divider));
        assertEquals(picked, AppDriver.text(edit, R.id.text_four));

        AppDriver.tapAndSettle(edit, R.id.tv_cancel);
        // Saving sends the fourth sign, stored on the server as 4.
        assertTrue(AppDriver.await(() -> me().get("constellation").getAsInt() == 4, 5000));
    }

    @Test
    public void wallFilterKeepsTheUsersWhoSpeakTheLanguageAndAllBringsEveryoneBack() throws Exception {
        signUp("5550862", "Jon");
        // The second user's profile gets "es" as preferred language, using the token signUp
        // returns inline; the first user sets none.
        accounts.call("POST", "api/v2/me/profile", signUp("5550863", "Kim"), "{\"preferred_languages\":\"es\"}");
        VideoChatActivity home = signIn("5550861", "Lee");
        AppDriver.tapAndSettle(home, R.id.friendModeButton);
        RecyclerView wall = (RecyclerView) AppDriver.awaitShown(home.getWindow().getDecorView(), R.id.wall_list_recycler);
        assertTrue(AppDriver.await(() -> wall.getAdapter() != null && wall.getAdapter().getItemCount() > 1, 5000));
        // The unfiltered count, compared again after the All row restores the list.
        int everyone = wall.getAdapter().getItemCount();

        AppDriver.tapText(openFilter(home), "Español");

        assertEquals("Español", AppDriver.text(home, R.id.wall_filter_text));
        // Only the user with "es" remains, so the filtered Wall has exactly one item.
        assertTrue(AppDriver.await(() -> wall.getAdapter().getItemCount() == 1, 5000));
        List<String> shown = AppDriver.visibleTexts(home);
        assertTrue(shown.toString(), startsWith(shown, "Kim") && !startsWith(shown, "Jon"));

        // The dialog's All row, touched where it shows, closes it and brings every user back.
        View filter = openFilter(home);
        AppDriver.touchTap(AppDriver.findText(filter, "All"));
        // The dialog's view is no longer shown once a row closes it.
        assertFalse(filter.isShown());
        assertEquals("All", AppDriver.text(home, R.id.wall_filter_text));
        assertTrue(AppDriver.await(() -> wall.getAdapter().getItemCount() == everyone, 5000));
        // wallItem throws when it finds no row, so this asserts the other user is back.
        wallItem(wall, "Jon");
    }

    @Test
    public void cardIsReportedFromTheCardTab() throws Exception {
        signUp("5550872", "Max");
        VideoChatActivity home = signIn("5550871", "Ned");
        AppDriver.tapAndSettle(home, R.id.videoModeButton);
        RecyclerView cards = (RecyclerView) AppDriver.awaitShown(home.getWindow().getDecorView(), R.id.discover_recycler_view);
        assertTrue(AppDriver.await(() -> cards.getAdapter() != null && cards.getAdapter().getItemCount() >= 1, 5000));
        // First word of the top card's name line, used as the TOKENS key.
        String reported = topCardName(home).split(" ")[0];
        int before = cards.getAdapter().getItemCount();

        // Tapping the card container opens the report dialog with its reason list.
        AppDriver.tapAndSettle(home, R.id.discover_card_container);
        // The first RecyclerView in the dialog holds the reasons.
        RecyclerView reasons = AppDriver.findView(AppDriver.awaitFragment(home, SwipeReportDialog.class).requireView(),
                RecyclerView.class);
        assertTrue(AppDriver.await(() -> reasons.getChildCount() > 0, 5000));
        AppDriver.tapAndSettle(reasons.getChildAt(0));

        // The reported user's union uid, read with their own token, matches the backend's report
        // record.
        long unionUid = accounts.call("GET", "api/v6/me", TOKENS.get(reported), null).getAsJsonObject("data").get("union_uid").getAsLong();
        // Compared as strings, since the report's target_union_uid is read as a string.
        assertTrue(AppDriver.await(() -> backend.reports().stream().anyMatch(
                r -> String.valueOf(unionUid).equals(r.get("target_union_uid").getAsString())), 5000));
        // The reported card leaves the stack: one item fewer than before.
        assertTrue(AppDriver.await(() -> cards.getAdapter().getItemCount() == before - 1, 5000));
    }

    // ---------------------------------------------------------------- the app's side

    /** Signs the user up over the backend, then signs in on the device and returns the main screen the app opens. */
    private VideoChatActivity signIn(String phone, String name) throws Exception {
        signUp(phone, name);
        // The main screen the device's sign-in opens.
        VideoChatActivity home = accounts.signInApp(driver, phone);
        // the device's sign-in gave the user a new token; the one from the sign-up no longer holds
        TOKENS.put(name, CurrentUserManager.getInstance().getToken());
        return home;
    }

    /** The Me tab, then its edit entry; returns the edit page the app opens. */
    private Activity openEditProfile(VideoChatActivity home) {
        AppDriver.tapAndSettle(home, R.id.randomModeButton);
        // The Me tab's edit entry opens once that tab is shown.
        AppDriver.tapAndSettle(AppDriver.awaitShown(home.getWindow().getDecorView(), R.id.me_frame_layout));
        Activity edit = driver.startNext(5000);
        assertTrue(edit instanceof EditProfilePlusActivity);
        return edit;
    }

    /** A 720x1280 photo in the device's media store, as the gallery reads it. */
    private static Uri galleryImage() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        // Written to the app's external files dir, whose absolute path the provider reports as the
        // image's DATA column.
        File file = new File(context.getExternalFilesDir(null), "beach.png");
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawColor(Color.CYAN);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Registers MediaProvider under the "media" authority that MediaStore URIs use, so the
        // gallery's queries reach it.
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        // Set after registration; query reads this static field each time it runs.
        MediaProvider.file = file;
        // Id 1 in the URI matches the _ID the provider's single row reports.
        Uri uri = Uri.withAppendedPath(MediaStore.Images.Media.getContentUri("external"), "1");
        // The shadow resolver opens a new stream on the file each time the image is read.
        Shadows.shadowOf(context.getContentResolver()).registerInputStreamSupplier(uri, () -> {
            try {
                return new FileInputStream(file);
            } catch (Exception e) {
                // The supplier cannot throw a checked exception, so a failed open is rethrown
                // unchecked.
                throw new IllegalStateException(e);
            }
        });
        return uri;
    }

    /** The device's photo library with one image. */
    public static class MediaProvider extends android.content.ContentProvider {
        /**
         * Static, so the provider instance Robolectric creates and the test share one file; query
         * uses it without a null check, so galleryImage must set it first.
         */
        static File file;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Every query returns the same single row, whatever the URI, selection or sort, in the
            // columns requested.
            MatrixCursor cursor = new MatrixCursor(projection);
            Object[] row = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                switch (projection[i]) {
                    case MediaStore.Images.Media._ID: row[i] = 1L; break;
                    case MediaStore.Images.Media.DATA: row[i] = file.getAbsolutePath(); break;
                    // SIZE is the file's byte length narrowed to int; WIDTH and HEIGHT match the
                    // 720x1280 bitmap written.
                    case MediaStore.Images.Media.SIZE: row[i] = (int) file.length(); break;
                    case MediaStore.Images.Media.WIDTH: row[i] = 720; break;
                    case MediaStore.Images.Media.HEIGHT: row[i] = 1280; break;
                    // Any other requested column gets the file name.
                    default: row[i] = file.getName();
                }
            }
            cursor.addRow(row);
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Every URI reports the PNG type.
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Writes are not supported: insert returns null and delete and update change nothing.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** The card on top of the stack, the last child the card layout adds. */
    private View topCard(Activity home) {
        RecyclerView cards = home.findViewById(R.id.discover_recycler_view);
        // The card layout adds the top card last, so it is the last child.
        return cards.getChildAt(cards.getChildCount() - 1);
    }

    /** The top card's name line ("name age"). */
    private String topCardName(Activity home) {
        return ((TextView) topCard(home).findViewById(R.id.text_name_age)).getText().toString();
    }

    /** Swipes the top card right (like) or left (pass) with a finger, half the card list's width across. */
    private void swipe(Activity home, boolean right) {
        RecyclerView cards = home.findViewById(R.id.discover_recycler_view);
        // The distance is half the list's width: a 1080 px wide list gives +540 px right or -540
        // px left.
        AppDriver.swipe(home, topCard(home), (right ? 0.5f : -0.5f) * cards.getWidth());
    }

    /** The wall's item showing the user's name (the name line is "name,age"). */
    private static View wallItem(RecyclerView wall, String name) {
        // scrollToRow returns the first row matching the test, scrolling the wall as needed, or
        // null if none does.
        View item = AppDriver.scrollToRow(wall,
                row -> row instanceof ViewGroup && findTextStarting((ViewGroup) row, name));
        if (item == null) {
            throw new AssertionError("no wall item for " + name);
        }
        return item;
    }

    /**
     * Depth first through nested groups; true once any TextView's text starts with the prefix.
     */
    private static boolean findTextStarting(ViewGroup group, String prefix) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View v = group.getChildAt(i);
            // && binds tighter than ||: a matching TextView, or a group containing one.
            if (v instanceof TextView && ((TextView) v).getText().toString().startsWith(prefix)
                    || v instanceof ViewGroup && findTextStarting((ViewGroup) v, prefix)) {
                return true;
            }
        }
        return false;
    }

    private static boolean startsWith(List<String> texts, String prefix) {
        // True if any text starts with the prefix, which suits name lines such as "name,age".
        return texts.stream().anyMatch(t -> t.startsWith(prefix));
    }

    /** The Wall's filter button; returns the window of the filter dialog it opens, once its languages show. */
    private static View openFilter(VideoChatActivity home) {
        AppDriver.tapAndSettle(home, R.id.wall_filter_button);
        View filter = AppDriver.awaitFragment(home, WallFilterDialog.class).requireView();
        // Waits for the language entries, so callers can tap "Español" right away.
        assertTrue(AppDriver.await(() -> AppDriver.findText(filter, "Español") != null, 5000));
        return filter;
    }

    // ---------------------------------------------------------------- other users, over the backend

    /** The signed-in user as the backend keeps them, read with the app's own token. */
    private static JsonObject me() {
        try {
            // Uses the token the app currently holds, not TOKENS, so it reads the device's
            // session; failures become AssertionError so lambdas in await can call it.
            return accounts.call("GET", "api/v6/me", CurrentUserManager.getInstance().getToken(), null).getAsJsonObject("data");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The answer to a list request of the signed-in user, as text. */
    private static String mine(String path) {
        try {
            // The whole answer as JSON text, so a name check is a plain substring search.
            return accounts.call("POST", path, CurrentUserManager.getInstance().getToken(), "{}").toString();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static String signUp(String phone, String name) throws Exception {
        String token = accounts.signUp(phone, name).get("token").getAsString();
        // Replaces any earlier token stored under the same name.
        TOKENS.put(name, token);
        return token;
    }
}
