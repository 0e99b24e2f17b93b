/*
 * Runs the main list with real sample files behind its rows and advances the main looper's clock
 * to watch the list's player move between rows. After a few seconds the first visible video row
 * plays muted in its own media container, and some seconds later the next row takes the player
 * view. PlayerActivity receives that same PlayerImpl, and returning to the list starts the
 * previews again. One test checks where the turns stop, and another checks that a player screen
 * opened at launch keeps its position.
 */
package com.pritelio.commonplayercode;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import com.pritelio.slowmotionplayer.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.time.Duration;

import app.media.PlayerImpl;
import mediastore.MediaStoreProvider;

/** The main list plays its visible videos in turn, muted, in the rows themselves. */
@RunWith(RobolectricTestRunner.class)
public class VideoPreviewTest {

    /**
     * Inserts a row whose DATA column is the resource file's path, so the list can play it. Every
     * row claims a duration of 65 s.
     */
    private static void addVideo(Application app, String name, long modified) throws Exception {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.DISPLAY_NAME, name);
        values.put(MediaStore.Video.Media.DATA, new File(PlayerActivityTest.video(name).getPath()).getPath());
        values.put(MediaStore.Video.Media.DURATION, 65000);
        values.put(MediaStore.Video.Media.DATE_MODIFIED, modified);
        app.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
    }

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
    }

    /**
     * Grants read access and builds through onResume without idling, since each test advances the
     * clock itself.
     */
    private static ActivityController<MainActivity> launch(Application app) {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        return Robolectric.buildActivity(MainActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
    }

    @Test
    public void visibleVideosPlayInTurnAndStartAgainOnReturn() throws Exception {
        addVideo(app, "wide.mp4", 1_600_000_000L);
        addVideo(app, "tall.mp4", 1_600_000_100L);
        ActivityController<MainActivity> controller = launch(app);
        VideoPlayerRecyclerView list = controller.get().mRecyclerView;
        PlayerImpl player = (PlayerImpl) list.getPlayer();

        // By 3 s the first video row plays with volume 0, its media_container holds the player
        // view, and the thumbnail is hidden.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(player.isPlaying());
        assertEquals(0f, player.volume, 0f);
        View first = (View) list.playerView.getParent();
        assertEquals(R.id.media_container, first.getId());
        assertEquals(View.GONE, list.thumbnail.getVisibility());

        // Six seconds on, the next row takes the view and the player.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertTrue(player.isPlaying());
        assertTrue(list.playerView.getParent() != first);
        assertEquals(R.id.media_container, ((View) list.playerView.getParent()).getId());

        // The player screen takes the player; back on the list the previews start again.
        Intent open = new Intent(app, PlayerActivity.class).putExtra("uri", PlayerActivityTest.video("wide.mp4"));
        ActivityController<PlayerActivity> screen = Robolectric.buildActivity(PlayerActivity.class, open).setup();
        // The player screen is handed the list's PlayerImpl instance, not a new player.
        assertSame(player, screen.get().player);
        // These calls follow the platform's order when a finished screen returns to the list. The
        // list restarts and resumes before the finished screen is stopped and destroyed, so that
        // teardown must not stop the previews the list has resumed.
        controller.pause().stop();
        screen.get().finish();
        controller.restart().start().resume();
        screen.pause().stop().destroy();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertTrue(player.isPlaying());
        assertEquals(R.id.media_container, ((View) list.playerView.getParent()).getId());
    }

    @Test
    public void aDateHeaderAsTheLastWholeRowEndsTheTurns() throws Exception {
        addVideo(app, "wide.mp4", 1_600_000_000L);
        addVideo(app, "tall.mp4", 1_600_000_100L);
        // The third video is 100_000 s newer, more than a day, so it heads a date group of its
        // own.
        addVideo(app, "wide.mp4", 1_600_100_000L);
        VideoPlayerRecyclerView list = launch(app).get().mRecyclerView;

        // Rows: capture, a day's header and video, then the other day's header, the last whole row.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(3, list.getPlaybackRunnable().getLastIndex());
        // The turns end there instead of running past the list's end.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(30));
    }

    @Test
    public void aPlayerScreenOpenedAtStartKeepsItsPosition() throws Exception {
        // ACTION_VIEW at launch makes MainActivity start the player, and the player screen is
        // built from that started intent.
        Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(PlayerActivityTest.video("wide.mp4"), "video/mp4");
        Robolectric.buildActivity(MainActivity.class, view).setup();
        PlayerActivity screen = Robolectric.buildActivity(PlayerActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();

        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        // After 5 s of clock the position is at least 4000 ms, so playback ran on from the start
        // without being reset.
        assertTrue(((PlayerImpl) screen.player).currentPosition() >= 4000);
    }
}
