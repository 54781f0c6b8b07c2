/*
 * Drives the settings' picker screens (wallpaper, analog clock colour, pattern style, music app
 * and video wallpaper) and checks what each stores in preferences and what the lock service then
 * shows. Shared helpers do the waiting and the setup: waitFor polls a condition while running the
 * main looper, showLock starts EventService as the preview row does, and videoServer serves a
 * folder of small clips through VideoListServer on the port chosen when the class loads. setUp
 * clears the PreferencesUtils and HttpsBgr singletons, so each test reads the preferences of its
 * own new Application.
 */
package com.lorreZo.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvodex.phone.lock.R;
import com.lorreZo.loadweb.HttpsBgr;
import com.lorreZo.service.EventService;
import com.lorreZo.service.MusicNotificationService;
import com.lorreZo.utils.Constance;
import com.lorreZo.utils.PreferencesUtils;
import com.lorreZo.view.TimeView;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.net.URI;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import videoserver.VideoListServer;

/** The picker screens of the settings, and what the lock then shows. */
@RunWith(RobolectricTestRunner.class)
public class PickersTest {
    static {
        // A free port for the video server, unless Constance was loaded before with another one.
        try (ServerSocket socket = new ServerSocket(0)) {
            // Port 0 lets the system pick a free port, and the socket closes at the end of the try
            // so VideoListServer can bind that port later; the trailing slash lets paths such as
            // files/v2.mp4 be appended to Constance.URL_VIDEO.
            System.setProperty("url.video", "http://127.0.0.1:" + socket.getLocalPort() + "/");
        } catch (Exception e) {
            // A failure here stops the class from loading, so none of its tests runs.
            throw new RuntimeException(e);
        }
    }

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    Application app;
    PreferencesUtils prefs;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Both singletons are cleared so getInstance binds to the Application of this test and not
        // of an earlier one.
        PreferencesUtils.instance = null;
        HttpsBgr.instance = null;
        prefs = PreferencesUtils.getInstance(app);
        // Every video plays (as a one-second clip) rather than being unknown to the player.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    /**
     * Up to 1000 rounds of a 10 ms sleep followed by a main-looper idle, about ten seconds in all:
     * the sleep gives background threads time and the idle delivers what they posted. The final
     * assert fails the test if the condition never held.
     */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.getAsBoolean());
    }

    public static void clickRow(RecyclerView list, int position) throws InterruptedException {
        // scrollToPosition only asks for a scroll; the holder exists only after the next layout,
        // so the row is polled for before it is clicked.
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** The text of the latest toast (MDToast shows it in its own view). */
    static String toast() {
        // Casts the latest toast's view to TextView and reads its text.
        return ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
    }

    /** The lock as the preview row starts it, with the music service bound as the system would. */
    public static EventService showLock() {
        Application app = RuntimeEnvironment.getApplication();
        // The created service's binder is handed to the shadow, so a bind to
        // MusicNotificationService's component connects to it.
        MusicNotificationService music = Robolectric.buildService(MusicNotificationService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MusicNotificationService.class), music.binder);
        // create and then startCommand (flags 0, start id 1) run onStartCommand, so the lock's
        // views exist when the service is returned.
        return Robolectric.buildService(EventService.class, new Intent().putExtra("KEY_SETTING_LOCK", 7)).create().startCommand(0, 1).get();
    }

    /** The file the lock asked Glide to show on its background, or null when it shows a drawable. */
    public static Object shownFile(ImageView view) throws Exception {
        // Glide keeps its request in this view tag; no tag means Glide was given nothing to load.
        Object request = view.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        if (request == null) return null;
        // The request's model field holds what was passed to Glide's load; setAccessible lets it
        // be read whatever its access.
        Field model = request.getClass().getDeclaredField("model");
        model.setAccessible(true);
        return model.get(request);
    }

    public static File image(File file) throws Exception {
        // Writes an 8 by 8 black RGB PNG, a real image file for the pickers and for Glide.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", file);
        return file;
    }

    ActivityChooseWallpaper pickFromOther(Uri picked, int resultCode) {
        ActivityChooseWallpaper screen = Robolectric.buildActivity(ActivityChooseWallpaper.class).setup().get();
        screen.viewHolder.fromOtherText.performClick();
        Intent request = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals("image/*", request.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getType());
        shadowOf(screen).receiveResult(request, resultCode, new Intent().setData(picked));
        return screen;
    }

    @Test
    public void chooseWallpaper_previewApplyFromOtherAndLockShowsIt() throws Exception {
        ActivityChooseWallpaper screen = Robolectric.buildActivity(ActivityChooseWallpaper.class).setup().get();
        // 17 backgrounds; clicking position 9, the tenth, shows R.drawable.b10 in the preview.
        assertEquals(17, screen.viewHolder.backgroundGallery.getAdapter().getCount());
        screen.viewHolder.backgroundGallery.performItemClick(null, 9, 9);
        assertEquals(R.drawable.b10, shadowOf(screen.viewHolder.kenBurnsBackground.getDrawable()).getCreatedFromResId());
        // Apply stores the resource id under background_resource_id in the default preferences and
        // finishes the screen.
        screen.viewHolder.applyImage.performClick();
        assertTrue(screen.isFinishing());
        SharedPreferences chooser = PreferenceManager.getDefaultSharedPreferences(app);
        assertEquals(R.drawable.b10, chooser.getInt("background_resource_id", 0));
        // A newly started lock reads that id back and shows the same drawable.
        assertEquals(R.drawable.b10, shadowOf(showLock().backgroundImage.getDrawable()).getCreatedFromResId());

        File other = image(tmp.newFile("other.png"));
        // A cancelled pick keeps the screen open and stores no URI.
        assertFalse(pickFromOther(Uri.fromFile(other), Activity.RESULT_CANCELED).isFinishing());
        assertNull(chooser.getString("background_uri", null));
        // A pick that no resolver turns into a file keeps the screen and the image set before.
        prefs.setString("BGR_LOCKSCREEN", other.getPath());
        // A content URI that no provider answers here leads to the error toast; the screen stays
        // open and both stored values stay as they were.
        assertFalse(pickFromOther(Uri.parse("content://media/external/images/media/1"), Activity.RESULT_OK).isFinishing());
        assertEquals(app.getString(R.string.error_picked_image), toast());
        assertEquals(other.getPath(), prefs.getString("BGR_LOCKSCREEN", null));
        assertNull(chooser.getString("background_uri", null));
        // A file URI finishes the screen, stores its path, and the lock hands that file to Glide.
        assertTrue(pickFromOther(Uri.fromFile(other), Activity.RESULT_OK).isFinishing());
        assertEquals(other.getPath(), chooser.getString("background_uri", null));
        assertEquals(other, shownFile(showLock().backgroundImage));
    }

    @Test
    public void chooseWallpaper_interstitialThatFailsLeadsToTheExitDialog() {
        ActivityChooseWallpaper screen = Robolectric.buildActivity(ActivityChooseWallpaper.class).setup().get();
        // Under the host no ad arrives, so the load fails; after the idle the progress fragment is
        // no longer added and an alert dialog is showing.
        screen.loadIntrestialAd();
        ShadowLooper.idleMainLooper();
        assertFalse(screen.custprogressDialog.isAdded());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void analogSettings_colourStoredAndUsedByLockClock() {
        ActivitySettingsAnalog screen = Robolectric.buildActivity(ActivitySettingsAnalog.class).setup().get();
        ViewGroup rows = screen.findViewById(R.id.ll_analog_colors);
        // The first colour row sets the hour colour; item 3 of its dialog is stored as
        // parseColor("#2196F3").
        rows.getChildAt(0).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
        int blue = Color.parseColor("#2196F3");
        assertEquals(blue, (int) prefs.getInteger("SPF_COLOR_HOUR", 0));
        // Style 1 is the clock style whose layout has the time_view read below.
        prefs.setInteger("STYLES_OCLOCK", 1);
        TimeView clock = showLock().view.findViewById(R.id.time_view);
        assertEquals(blue, clock.hourPointerColor);
    }

    /**
     * At w360dp the seventh line-colour swatch must end inside its row. Picking the first node
     * style stores its on and off asset names, and the second swatch stores its hex colour; a new
     * ActivityChangePattern then loads both node images and the line colour.
     */
    @Test
    @Config(qualifiers = "w360dp-h760dp")
    public void stylePattern_nodeAndLineStoredAndUsedByPatternView() throws Exception {
        ActivityStylePattern screen = Robolectric.buildActivity(ActivityStylePattern.class).setup().get();
        ViewGroup colors = screen.findViewById(R.id.ll_line_colors);
        assertTrue(colors.getChildAt(6).getRight() <= colors.getWidth());
        clickRow(screen.findViewById(R.id.rv_node_styles), 0);
        assertEquals("node/node_blue_on.png", prefs.getString("SP_NODE_ON", null));
        assertEquals("node/node_blue_off.png", prefs.getString("SP_NODE_OFF", null));
        ((ViewGroup) screen.findViewById(R.id.ll_line_colors)).getChildAt(1).performClick();
        assertEquals("#2196F3", prefs.getString("SP_PATTER_LINE", null));
        ActivityChangePattern change = Robolectric.buildActivity(ActivityChangePattern.class).setup().get();
        assertTrue(change.lvPattern.nodeOn != null && change.lvPattern.nodeOff != null);
        assertEquals(Color.parseColor("#2196F3"), change.lvPattern.lineColor);
    }

    @Test
    public void controlMusic_listsMediaButtonAppsAndPickStoresIt() throws Exception {
        // A receiver with a MEDIA_BUTTON filter makes the package manager report one app that
        // handles media buttons.
        ComponentName receiver = new ComponentName("com.example.player", "com.example.player.MediaButton");
        shadowOf(app.getPackageManager()).addReceiverIfNotPresent(receiver);
        shadowOf(app.getPackageManager()).addIntentFilterForReceiver(receiver, new IntentFilter(Intent.ACTION_MEDIA_BUTTON));
        ActivityControlMusic screen = Robolectric.buildActivity(ActivityControlMusic.class).setup().get();
        assertEquals(1, screen.musicItems.size());
        clickRow(screen.musicList, 0);
        assertEquals("com.example.player", prefs.getString("KEY_MUSIC_PK", null));
    }

    /**
     * Writes count clips named v1 to vN, each holding the bytes 1, 2 and its own number, so v2
     * holds 1, 2, 2; they are served on the port taken from Constance.URL_VIDEO.
     */
    HttpServer videoServer(int count) throws Exception {
        File folder = tmp.newFolder();
        for (int i = 1; i <= count; i++) Files.write(new File(folder, "v" + i + ".mp4").toPath(), new byte[]{1, 2, (byte) i});
        return VideoListServer.start(folder, URI.create(Constance.URL_VIDEO).getPort());
    }

    @Test
    public void videoWallpaper_pagesPreviewDownloadAndSetAsLockVideo() throws Exception {
        HttpServer server = videoServer(8);
        try {
            ActivityBgrLockVideo screen = Robolectric.buildActivity(ActivityBgrLockVideo.class).setup().get();
            // The media info provider from setUp makes every clip playable, so the preview plays
            // before the list has loaded.
            assertTrue(screen.videoView.mediaPlayer.isPlaying());
            waitFor(() -> screen.videoObjects.size() > 0);
            // The first page holds 6 of the 8 clips; scrolling to row 5, the last shown, loads the
            // rest, after which nextPage is empty.
            assertEquals(6, screen.videoObjects.size());
            screen.bgrList.scrollToPosition(5);
            waitFor(() -> screen.videoObjects.size() == 8);
            assertEquals("", screen.nextPage);
            // Row 1 is the second clip, v2.mp4.
            clickRow(screen.bgrList, 1);
            assertEquals(Constance.URL_VIDEO + "files/v2.mp4", screen.videoObject.getUrlVideo());
            ShadowLooper.idleMainLooper();
            assertEquals(DataSource.toDataSource(screen.videoObject.getUrlVideo()), shadowOf(screen.videoView.mediaPlayer).getDataSource());
            assertTrue(screen.videoView.mediaPlayer.isPlaying());
            screen.downloadText.performClick();
            // Download saves into Constance.STORAGE and stores the path; the saved bytes 1, 2, 2
            // show it is v2.
            waitFor(() -> prefs.getString("KEY_BGR_VIDEO", null) != null);
            File saved = new File(prefs.getString("KEY_BGR_VIDEO", null));
            assertEquals(new File(Constance.STORAGE), saved.getParentFile());
            assertArrayEquals(new byte[]{1, 2, 2}, Files.readAllBytes(saved.toPath()));
            assertEquals(1, (int) prefs.getInteger("KEY_STYLE_BGR_LOCK", 0));
            assertEquals(View.VISIBLE, showLock().videoView.getVisibility());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void videoWallpaper_serverDownShowsErrorAndRetryLoads() throws Exception {
        // With no server running the first load fails: the retry button shows and the error toast
        // appears.
        ActivityBgrLockVideo screen = Robolectric.buildActivity(ActivityBgrLockVideo.class).setup().get();
        waitFor(() -> screen.loaderButton.getVisibility() == View.VISIBLE);
        assertEquals(app.getString(R.string.error_Loading), toast());
        HttpServer server = videoServer(2);
        try {
            // The retry button hides at once and the list loads from the server started just
            // before.
            screen.loaderButton.performClick();
            assertEquals(View.GONE, screen.loaderButton.getVisibility());
            waitFor(() -> screen.videoObjects.size() == 2);
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void videoWallpaper_retryAfterALaterPageFailsAsksForThatPage() throws Exception {
        HttpServer server = videoServer(8);
        try {
            ActivityBgrLockVideo screen = Robolectric.buildActivity(ActivityBgrLockVideo.class).setup().get();
            waitFor(() -> screen.videoObjects.size() == 6);
            // Dropping the active network makes the second page fail while the server stays up;
            // the network is restored before the retry.
            ConnectivityManager network = app.getSystemService(ConnectivityManager.class);
            NetworkInfo connected = network.getActiveNetworkInfo();
            shadowOf(network).setActiveNetworkInfo(null);
            screen.bgrList.scrollToPosition(5);
            waitFor(() -> screen.loaderButton.getVisibility() == View.VISIBLE);
            shadowOf(network).setActiveNetworkInfo(connected);
            screen.loaderButton.performClick();
            // The retry asks for the page that failed, so the list ends with exactly the 8 clips.
            waitFor(() -> "".equals(screen.nextPage));
            assertEquals(8, screen.videoObjects.size());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void videoWallpaper_nothingPickedSwitchesLockToVideoStyle() {
        // The stored path names a file that was never created; downloading with no clip picked
        // sets style 1, clears the path and makes the lock show its video view.
        prefs.setString("KEY_BGR_VIDEO", new File(tmp.getRoot(), "gone.mp4").getPath());
        ActivityBgrLockVideo screen = Robolectric.buildActivity(ActivityBgrLockVideo.class).setup().get();
        screen.downloadText.performClick();
        assertEquals(1, (int) prefs.getInteger("KEY_STYLE_BGR_LOCK", 0));
        assertNull(prefs.getString("KEY_BGR_VIDEO", null));
        assertEquals(View.VISIBLE, showLock().videoView.getVisibility());
    }
}
