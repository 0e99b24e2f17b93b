/*
 * Opens PlayerActivity under Robolectric with a uri extra naming a sample file from the test
 * resources. It checks what the screen does with that file: the player's state and speed, the
 * keep-screen-on window flag, the speed seek bar and its label, and fullscreen sizing. It also
 * covers back handling, lifecycle teardown, native-ad retries and the Start button of an
 * operation. The player field holds a PlayerImpl, so tests read its state, parameters and position
 * directly. Tests that need an operation also pass extraDetail, which is the video URI joined to
 * an operation name by --list--.
 */
package com.pritelio.commonplayercode;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.TextView;

import com.pritelio.slowmotionplayer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import adload.LoadError;
import app.media.PlayerImpl;
import app.player.NativeAdRetryListener;

@RunWith(RobolectricTestRunner.class)
public class PlayerActivityTest {

    /**
     * Turns a file under /videos in the test resources into a file URI. getResource returns null
     * for a missing name, so a wrong name fails with a NullPointerException.
     */
    static Uri video(String name) throws Exception {
        return Uri.fromFile(new File(PlayerActivityTest.class.getResource("/videos/" + name).toURI()));
    }

    /**
     * Builds the screen through onResume, then idles so the player's prepare and state callbacks
     * run before any assertion.
     */
    private static ActivityController<PlayerActivity> open(Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW).putExtra("uri", uri);
        ActivityController<PlayerActivity> controller = Robolectric.buildActivity(PlayerActivity.class, intent).setup();
        shadowOf(getMainLooper()).idle();
        return controller;
    }

    @Test
    public void playsTheUriAndWorksOutTheOrientation() throws Exception {
        PlayerActivity activity = open(video("wide.mp4")).get();
        PlayerImpl player = (PlayerImpl) activity.player;

        assertEquals(3, player.playbackState());
        assertTrue(player.isPlaying());
        assertEquals(1, activity.videoOrientation);
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        // Progress 100 on the seek bar is normal speed, shown as 1.0.
        assertEquals("1.0", ((TextView) activity.findViewById(R.id.speedx)).getText().toString());
        assertEquals(100, ((SeekBar) activity.findViewById(R.id.seekBar)).getProgress());

        // Turned by 90 degrees, a 320x240 picture is taller than wide.
        assertEquals(2, open(video("tall.mp4")).get().videoOrientation);
    }

    @Test(expected = NullPointerException.class)
    public void launchWithoutUriFails() {
        // Without the uri extra, create alone is enough to raise the exception.
        Robolectric.buildActivity(PlayerActivity.class, new Intent()).create();
    }

    @Test
    public void aFileThatIsNotAVideoStopsWithAnError() throws Exception {
        // A file with an .mp4 name but text content fails to play: the orientation stays at 0 and
        // the keep-screen-on flag is not set.
        File text = File.createTempFile("note", ".mp4");
        Files.writeString(text.toPath(), "not a video");
        PlayerActivity activity = open(Uri.fromFile(text)).get();

        assertEquals(1, ((PlayerImpl) activity.player).playbackState());
        assertEquals(0, activity.videoOrientation);
        assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Test
    public void theSeekBarSetsAndStoresTheSpeed() throws Exception {
        PlayerActivity activity = open(video("wide.mp4")).get();
        SeekBar seekBar = activity.findViewById(R.id.seekBar);
        TextView label = activity.findViewById(R.id.speedx);

        // Progress maps to speed: 50 gives 0.5x, and 200 and 300 both give 8x. Below 100 the label
        // is not the speed, since 0.5x shows -1.6. Each change is stored under speed in the smp
        // preferences.
        seekBar.setProgress(50);
        assertEquals(0.5f, ((PlayerImpl) activity.player).parameters().speed, 0f);
        assertEquals("-1.6", label.getText().toString());
        assertEquals(0.5f, activity.getSharedPreferences("smp", 0).getFloat("speed", 0f), 0f);

        seekBar.setProgress(125);
        assertEquals("3.0", label.getText().toString());
        seekBar.setProgress(300);
        assertEquals(8f, ((PlayerImpl) activity.player).parameters().speed, 0f);

        // Close to 1x snaps back to 100, and below 10 is pushed up to 0.1x.
        seekBar.setProgress(104);
        assertEquals(100, seekBar.getProgress());
        seekBar.setProgress(3);
        assertEquals("-8.0", label.getText().toString());
    }

    @Test
    public void theScreenMayGoOffOnceTheVideoHasEnded() throws Exception {
        PlayerActivity activity = open(video("wide.mp4")).get();
        // At 8x the 65 s video ends after about 8 s.
        ((SeekBar) activity.findViewById(R.id.seekBar)).setProgress(200);
        // idleFor advances the looper's clock, so 9 s of playback pass without real waiting.
        // Reaching the end clears the keep-screen-on flag.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(9));

        assertEquals(4, ((PlayerImpl) activity.player).playbackState());
        assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Test
    public void fullscreenResizesATallVideoAndTurnsTheScreenForAWideOne() throws Exception {
        // The layout starts the view at full size, above the Go Back and Start row.
        Intent intent = new Intent().putExtra("uri", video("tall.mp4")).putExtra("extraDetail", video("tall.mp4") + "--list--SLOW_MOTION");
        PlayerActivity tall = Robolectric.buildActivity(PlayerActivity.class, intent).setup().get();
        View player = tall.playerView;
        View start = tall.findViewById(R.id.start);
        // The Start button's grandparent is the screen container whose size the player view fills
        // again once fullscreen is turned off.
        View screen = (View) start.getParent().getParent();
        tall.findViewById(R.id.btn_fullscreen).performClick();
        shadowOf(getMainLooper()).idle();
        // The first click sets fixed sizes taken from the _318sdp and _212sdp dimensions.
        assertEquals((int) tall.getResources().getDimension(R.dimen._318sdp), player.getWidth());
        assertEquals((int) tall.getResources().getDimension(R.dimen._212sdp), player.getHeight());
        tall.findViewById(R.id.btn_fullscreen).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(screen.getWidth(), player.getWidth());
        assertEquals(screen.getHeight() - start.getHeight(), player.getHeight());
        // The Start row's bottom, offset by its parent's top, meets the screen's bottom, so the
        // player sits directly above that row.
        assertEquals(screen.getHeight(), start.getBottom() + ((View) start.getParent()).getTop());

        PlayerActivity wide = open(video("wide.mp4")).get();
        wide.findViewById(R.id.btn_fullscreen).performClick();
        // 6 is ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE: for a wide video the button turns
        // the screen instead of resizing the view.
        assertEquals(6, wide.getRequestedOrientation());
    }

    @Test
    public void backTwiceFinishesAndCloseFinishes() throws Exception {
        PlayerActivity activity = open(video("wide.mp4")).get();
        // The first back press only shows a toast; the second one finishes the screen.
        activity.onBackPressed();
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());

        // A fresh screen is needed because the first one is already finishing. The close icon
        // finishes at once.
        PlayerActivity other = open(video("wide.mp4")).get();
        other.findViewById(R.id.cross_im).performClick();
        assertTrue(other.isFinishing());
    }

    @Test
    public void backEntersPictureInPictureWithoutControlsWhereSupported() throws Exception {
        PlayerActivity activity = open(video("wide.mp4")).get();
        // The feature is declared after launch, so the back press reads it. Where
        // picture-in-picture is supported, back enters it and hides the controls instead of
        // showing the toast.
        shadowOf(activity.getPackageManager()).setSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE, true);
        activity.onBackPressed();

        assertTrue(activity.isInPictureInPictureMode());
        assertFalse(activity.findViewById(R.id.seekBar).isShown());
    }

    @Test
    public void stoppingFinishesAndReleasesThePlayer() throws Exception {
        ActivityController<PlayerActivity> controller = open(video("wide.mp4"));
        PlayerImpl player = (PlayerImpl) controller.get().player;
        // Stopping finishes the screen and pauses playback. destroy then releases the player,
        // which reports the same state as after the failed load of a non-video file.
        controller.pause().stop();
        assertTrue(controller.get().isFinishing());
        assertFalse(player.isPlaying());
        controller.destroy();
        assertEquals(1, player.playbackState());
    }

    @Test
    public void aNativeAdThatFailedToLoadIsAskedForAgainAfter15Seconds() throws Exception {
        // The ad loaded at launch is kept so the identities can be compared later.
        PlayerActivity activity = open(video("wide.mp4")).get();
        app.ads.NativeAd loaded = activity.nativeAd;
        // The ad SDK tells the ad listener that loadNativeAd registered.
        new NativeAdRetryListener(activity).onAdFailedToLoad(new LoadError());
        // The retry is timed: at 14 s the same object remains, and by 15 s a new one has been
        // loaded in its place.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(14));
        assertSame(loaded, activity.nativeAd);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNotSame(loaded, activity.nativeAd);
    }

    @Test
    public void startNeedsASpeedOtherThanNormal() throws Exception {
        // With ROTATE_VIDEO as the operation, the Go Back button is shown beside Start.
        Intent intent = new Intent().putExtra("uri", video("wide.mp4"))
                .putExtra("extraDetail", video("wide.mp4") + "--list--ROTATE_VIDEO");
        PlayerActivity activity = Robolectric.buildActivity(PlayerActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.go_back).getVisibility());

        // At the default 1x, Start refuses with a dialog and keeps the screen open.
        activity.findViewById(R.id.start).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("No scale detected. Please try again.", shadowOf(dialog).getMessage().toString());
        assertFalse(activity.isFinishing());

        // At another speed the operation is handed on and the screen closes.
        ((SeekBar) activity.findViewById(R.id.seekBar)).setProgress(50);
        activity.findViewById(R.id.start).performClick();
        assertTrue(activity.isFinishing());
    }
}
