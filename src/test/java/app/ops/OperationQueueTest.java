/*
 * End-to-end Robolectric tests of the video operation queue. Entries of the form
 * "<uri>--list--<OPERATION>", with an optional "--list--<argument>", are kept as a string set
 * under "uris" in the "player" preferences, and each started operation has work tagged
 * "videoOperation" and "-<uri>". The tests drive the main screen's banner, the task list dialog
 * and the player, and they check outputs written to a media store that a test content provider
 * serves. Helpers add videos, read work by tag, read the queue and the outputs, and poll the main
 * looper until a condition holds, because work and LiveData run on other threads.
 */
package app.ops;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkerParameters;

import com.pritelio.commonplayercode.MainActivity;
import com.pritelio.commonplayercode.MainActivityTest;
import com.pritelio.commonplayercode.PlayerActivity;
import com.pritelio.mp4parser.Mp4ParserWorker;
import com.pritelio.slowmotionplayer.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BooleanSupplier;

import app.player.BaseVideoDialog;
import app.player.OperationParams;
import app.player.OperationType;
import app.player.PlaylistAdapter;
import app.player.TasksDialogFragment;
import app.player.VideoViewModels;
import videocompose.VideoComposer;
import composelog.ComposerLogger;
import mediastore.MediaStoreProvider;
import videocompose.ComposeEngine;
import work.WorkStatus;
import workruntime.WorkRuntime;
import workstatus.TagStatusRunnable;
import workutil.WorkSpecStore;

@RunWith(RobolectricTestRunner.class)
public class OperationQueueTest {
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // The provider under authority "media" serves MediaStore URIs, so inserts and queries in
        // these tests reach it.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
    }

    // A finished operation's request stays with the view-model until a main screen is destroyed.
    @After
    public void tearDown() {
        // With the static instance cleared, the next test builds a fresh view-model.
        VideoViewModels.instance = null;
    }

    // A media store entry for a copy of the test video; readable gives the composer its size and rotation.
    private Uri addVideo(String name, boolean readable) throws Exception {
        // Files.copy does not replace an existing file, so each name can be added only once per
        // test.
        File file = new File(context.getFilesDir(), name);
        Files.copy(new File(getClass().getResource("/videos/" + name).toURI()).toPath(), file.toPath());
        if (readable) {
            // Width 320, height 240 and rotation 0 are what the composer reads for a readable
            // video.
            ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "320");
            ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "240");
            ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION, "0");
        }
        ContentValues values = new ContentValues();
        // The display name is what the banner and the task list show; _data points at the copy.
        values.put(MediaStore.Video.Media.DISPLAY_NAME, name);
        values.put(MediaStore.Video.Media.DATA, file.getPath());
        // The returned URI is the prefix of every queue entry and work tag for this video.
        return context.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
    }

    private List<WorkStatus> works(String tag) {
        // Running the status runnable on this thread queries the work database for the tag, so its
        // future is filled before get.
        TagStatusRunnable status = new TagStatusRunnable(WorkRuntime.getInstance(context), tag);
        status.run();
        return (List<WorkStatus>) status.future.get();
    }

    // Works run and LiveData values arrive on other threads: the main looper runs until the condition holds.
    private void await(BooleanSupplier condition) throws InterruptedException {
        // At most 200 rounds of 50 ms, about 10 seconds, before the final assert fails.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    private boolean finished(int count) {
        // Any finished state counts here, succeeded or failed alike.
        return works("videoOperation").stream().filter(w -> w.state.isFinished()).count() == count;
    }

    private Set<String> queue() {
        // A missing set reads as empty.
        return context.getSharedPreferences("player", 0).getStringSet("uris", Set.of());
    }

    private void setQueue(String... entries) {
        // commit writes synchronously, so the queue is in place before the test goes on; no
        // arguments give an empty queue.
        context.getSharedPreferences("player", 0).edit().putStringSet("uris", Set.of(entries)).commit();
    }

    // An output's name without its time, to its _data, is_pending, _id and duration.
    private Map<String, Object[]> outputs() {
        Map<String, Object[]> outputs = new HashMap<>();
        // The LIKE with an escaped underscore matches only names with a literal underscore, which
        // keeps the input copies such as "wide.mp4" out.
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{"_display_name", "_data", "is_pending", "_id", "duration"}, "_display_name LIKE '%\\_%' ESCAPE '\\'", null, null)) {
            while (cursor.moveToNext()) {
                // Stripping "_" plus digits turns a name such as "SlowMotion_123.mp4" into
                // "SlowMotion.mp4", so the map key does not depend on the digits.
                outputs.put(cursor.getString(0).replaceAll("_\\d+", ""), new Object[]{cursor.getString(1), cursor.getInt(2), cursor.getLong(3), cursor.getInt(4)});
            }
        }
        return outputs;
    }

    @Test
    public void aRowsEditOpensThePlayerWhoseStartAtHalfSpeedComposesAndOpensTheResult() throws Exception {
        Uri video = addVideo("wide.mp4", true);
        // The player the worker asks for the output's duration.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1234, 0));
        // Read permission is granted before the main screen is built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Row 0 is the capture row, row 1 the date header.
        main.mRecyclerView.getChildAt(2).findViewById(R.id.btn_add_to_task).performClick();
        MainActivityTest.passAdFlow();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The extra is the video's entry with SLOW_MOTION, the operation AppApplication sets for
        // this app.
        assertEquals(video + "--list--SLOW_MOTION", intent.getStringExtra("extraDetail"));
        // The seek bar at 50 gives the 0.5 that ends the queued entry.
        PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class, intent).setup().get();
        ((SeekBar) player.findViewById(R.id.seekBar)).setProgress(50);
        player.findViewById(R.id.start).performClick();

        // Start queues the entry with its speed and starts work for it at once.
        assertEquals(Set.of(video + "--list--SLOW_MOTION--list--0.5"), queue());
        // The work carries the shared tag plus the per-video tag, so it can be found either way.
        assertEquals(Set.of("videoOperation", "-" + video), works("-" + video).get(0).tags);

        View banner = main.findViewById(R.id.taskView);
        // The banner hides only after the work has finished and the queue is empty.
        await(() -> finished(1) && banner.getVisibility() == View.GONE);
        assertEquals(WorkStatus.State.SUCCEEDED, works("videoOperation").get(0).state);
        NotificationManager notifications = context.getSystemService(NotificationManager.class);
        // The foreground notification has id 1 and names the input's display name.
        assertEquals("Processing wide.mp4", shadowOf(notifications).getNotification(1).extras.getString("android.title"));
        // The foreground notification goes to the channel the worker created.
        assertNotNull(notifications.getNotificationChannel(shadowOf(notifications).getNotification(1).getChannelId()));
        Object[] output = outputs().get("SlowMotion.mp4");
        // is_pending 0 means the output was published; the duration 1234 comes from the media
        // player's info provider.
        assertEquals(0, output[1]);
        assertEquals(1234, output[3]);
        // The output holds the same bytes as the input copy.
        assertArrayEquals(Files.readAllBytes(new File(context.getFilesDir(), "wide.mp4").toPath()),
                Files.readAllBytes(new File((String) output[0]).toPath()));
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The result opens with the output's URI, whose last segment is its _id.
        assertEquals(String.valueOf(output[2]), ((Uri) opened.getParcelableExtra("uri")).getLastPathSegment());
        // The banner showed the progress and left with the last entry.
        assertTrue(main.tasksStatus.getText().toString().endsWith("100% completed."));
        // The worker took its entry out of the queue.
        assertTrue(queue().isEmpty());
    }

    @Test
    public void theBannerAndTheTaskListShowTheQueueAndStopItsEntries() throws Exception {
        Uri running = addVideo("wide.mp4", true);
        Uri waiting = addVideo("tall.mp4", true);
        // One rotation entry, which is running, and one slow-motion entry waiting behind it.
        setQueue(running + "--list--ROTATE_VIDEO--list--ROTATION_90", waiting + "--list--SLOW_MOTION");
        // The running entry's work as WorkManager hands it to its worker, composing now.
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(Mp4ParserWorker.class)
                .addTag("videoOperation").addTag("-" + running).build();
        WorkSpecStore store = WorkRuntime.getInstance(context).database.workSpecStore();
        // The spec is inserted and set to RUNNING directly, so no worker runs it.
        store.insert(request);
        store.setState(request.id, WorkStatus.State.RUNNING);
        // This hand-made worker's composer engine records a cancel request, which the stop button
        // must reach.
        Mp4ParserWorker worker = new Mp4ParserWorker(context, new WorkerParameters(request.id, request.input, Runnable::run));
        worker.mp4Composer = new VideoComposer("in.mp4", "out.mp4");
        worker.mp4Composer.engine = new ComposeEngine(new ComposerLogger(15));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The banner text arrives once the work query has returned.
        await(() -> main.tasksStatus.getText().length() > 0);
        // The banner gives the queue's size and the running entry's display name.
        assertEquals("2 videos in queue\nCurrent Video: wide.mp4", main.tasksStatus.getText().toString());
        // setValue on the main thread updates the banner at once, appending the percentage.
        VideoViewModels.progressLiveData().setValue(40);
        assertEquals("2 videos in queue\nCurrent Video: wide.mp4. 40% completed.", main.tasksStatus.getText().toString());

        main.findViewById(R.id.taskView).performClick();
        // Idling lets the dialog fragment's transaction run so its list is bound.
        shadowOf(getMainLooper()).idle();
        RecyclerView list = ((TasksDialogFragment) main.getFragmentManager().findFragmentByTag("tasklist")).taskList;
        // Rows are keyed by "title status" because the list's child order is not asserted.
        Map<String, View> rows = new HashMap<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.put(((TextView) row.findViewById(R.id.title)).getText() + " " + ((TextView) row.findViewById(R.id.status)).getText(), row);
        }
        // The running row shows the progress; the waiting row shows the waiting text.
        assertEquals(Set.of("wide.mp4 40% completed.", "tall.mp4 Status: waiting in queue..."), rows.keySet());

        rows.get("wide.mp4 40% completed.").findViewById(R.id.btn_stop).performClick();
        // Stopping the running row only cancels its composer; its entry stays until the work ends.
        assertTrue(worker.mp4Composer.engine.cancelRequested);
        assertEquals(2, queue().size());
        rows.get("tall.mp4 Status: waiting in queue...").findViewById(R.id.btn_stop).performClick();
        // Stopping a waiting row takes its entry out of the queue at once.
        assertEquals(Set.of(running + "--list--ROTATE_VIDEO--list--ROTATION_90"), queue());
        shadowOf(getMainLooper()).idle();
        // After idling, the list shows only the remaining row.
        assertEquals(1, list.getChildCount());

        // The work ends and its worker has left the queue: the banner hides and the list loads again.
        setQueue();
        // The queue is emptied first, so the reload that the finished state triggers finds no
        // entries.
        store.setState(request.id, WorkStatus.State.SUCCEEDED);
        await(() -> main.taskView.getVisibility() == View.GONE && list.getAdapter().getItemCount() == 0);
    }

    @Test
    public void aRowNotReboundAfterARemovalAboveItStopsItsOwnEntry() throws Exception {
        Uri video = addVideo("wide.mp4", true);
        // Three entries for one video, differing only in the operation and its argument.
        setQueue(video + "--list--ROTATE_VIDEO--list--ROTATION_90", video + "--list--SLOW_MOTION--list--0.5", video + "--list--Trim");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.taskView).performClick();
        shadowOf(getMainLooper()).idle();
        RecyclerView list = ((TasksDialogFragment) main.getFragmentManager().findFragmentByTag("tasklist")).taskList;
        // A copy of the entries in bound order, before any removal.
        List<String> rows = new ArrayList<>(((PlaylistAdapter) list.getAdapter()).uris);
        // A list does not rebind the rows below a removal: the last row keeps the listener it was bound with.
        View.OnClickListener lastStop = shadowOf((View) list.getChildAt(2).findViewById(R.id.btn_stop)).getOnClickListener();

        list.getChildAt(0).findViewById(R.id.btn_stop).performClick();
        // The stale listener is called with a null view, so it must not need the view to find its
        // entry.
        lastStop.onClick(null);
        // Only the middle entry remains: the stale listener removed the third entry it was bound
        // to, not whatever now sits at its old position.
        assertEquals(Set.of(rows.get(1)), queue());
    }

    @Test
    public void aFailedComposeStaysHiddenAndTheNextRotationStarts() throws Exception {
        // The unreadable copy has no metadata, so its compose fails.
        Uri unreadable = addVideo("wide.mp4", false);
        Uri next = addVideo("tall.mp4", true);
        setQueue(unreadable + "--list--SLOW_MOTION--list--0.5", next + "--list--ROTATE_VIDEO--list--ROTATION_90");
        // Slow motion is started directly with scale 0.5 in its input data.
        BaseVideoDialog.startOperation(context, unreadable.toString(), OperationType.SLOW_MOTION, new Data.Builder().putFloat("scale", 0.5f));

        await(() -> finished(2));
        // The failed output stays pending (1) while the rotation's output is published (0).
        assertEquals(1, outputs().get("SlowMotion.mp4")[1]);
        assertEquals(0, outputs().get("Rotated.mp4")[1]);
        // The next entry gets exactly one work, started after the failure.
        assertEquals(1, works("-" + next).size());
        assertTrue(queue().isEmpty());
    }

    @Test
    public void aSecondSlowMotionStartedWhileOneRunsWaitsThenRuns() throws Exception {
        Uri first = addVideo("wide.mp4", true);
        Uri second = addVideo("tall.mp4", true);
        // Two slow-motion launches at speeds 0.5 and 2.0, one right after the other.
        OperationLauncher.launch(context, new OperationParams(Uri.parse(first + "--list--SLOW_MOTION--list--0.5"), OperationType.SLOW_MOTION));
        OperationLauncher.launch(context, new OperationParams(Uri.parse(second + "--list--SLOW_MOTION--list--2.0"), OperationType.SLOW_MOTION));
        // Only the running entry has work: the second waits for the first to start it.
        assertTrue(works("-" + second).isEmpty());

        await(() -> finished(2));
        // After both finish, the second entry has exactly one work.
        assertEquals(1, works("-" + second).size());
        assertTrue(queue().isEmpty());
    }

    @Test
    public void trimOpensThePlayerAndLeavesTheQueue() throws Exception {
        Uri video = addVideo("wide.mp4", true);
        setQueue(video + "--list--Trim");
        // With an entry queued, a rotation only joins the queue: the running work starts it.
        OperationLauncher.launch(context, new OperationParams(Uri.parse(video + "--list--ROTATE_VIDEO--list--ROTATION_90"), OperationType.ROTATE_VIDEO));
        assertTrue(works("-" + video).isEmpty());
        // Trim is started directly on the same video, with no input data.
        BaseVideoDialog.startOperation(context, video.toString(), OperationType.Trim, new Data.Builder());

        // Only the trim work finishes; the queued rotation has none.
        await(() -> finished(1));
        NotificationManager notifications = context.getSystemService(NotificationManager.class);
        // Trim uses a foreground notification on a channel that exists, as composing does.
        assertNotNull(notifications.getNotificationChannel(shadowOf(notifications).getNotification(1).getChannelId()));
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), opened.getComponent().getClassName());
        // Trim opens the player on the input video itself, not on an output.
        assertEquals(video, opened.getParcelableExtra("uri"));
        // The trim entry is gone and the rotation entry is still waiting.
        assertEquals(Set.of(video + "--list--ROTATE_VIDEO--list--ROTATION_90"), queue());
    }
}
