/*
 * Tests MainActivity's toolbar menu, its observers on the shared LiveData in VideoViewModels, and
 * the task-list dialog its banner opens. open() grants storage access, clears the static
 * view-model holder so each test gets fresh LiveData, builds the activity and drains the looper.
 * close() destroys the activity unless a test has already done so. startedPlayer() pulls started
 * intents until it finds one aimed at PlayerActivity, and the main-thread tests rely on LiveData
 * delivering posted values only when the looper runs.
 */
package com.pritelio.commonplayercode;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.Menu;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.pritelio.slowmotionplayer.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.player.OperationType;
import app.player.PlaylistAdapter;
import app.player.TasksDialogFragment;
import app.player.VideoDetail;
import app.player.VideoViewModels;

@RunWith(RobolectricTestRunner.class)
public class MainActivityFrameTest {
    private ActivityController<MainActivity> controller;

    private MainActivity open() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE");
        // As in a new process, before any view-model.
        VideoViewModels.instance = null;
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(getMainLooper()).idle();
        return controller.get();
    }

    @After
    public void close() {
        // Some tests destroy the activity themselves, so teardown checks before destroying it.
        if (!controller.get().isDestroyed()) {
            controller.pause().stop().destroy();
        }
    }

    private static Intent startedPlayer() {
        Intent started;
        // Intents for other activities are taken off the queue and dropped; the result is null
        // once the queue is empty.
        do {
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (started != null && !PlayerActivity.class.getName().equals(started.getComponent().getClassName()));
        return started;
    }

    @Test
    public void theToolbarShowsTheMenuAndATapReachesTheActivity() {
        MainActivity activity = open();
        Menu menu = ((Toolbar) activity.findViewById(R.id.my_toolbar)).getMenu();
        assertEquals(6, menu.size());

        // After one tap on change_layout, the list uses a single column and the item's title reads
        // "grid".
        menu.performIdentifierAction(R.id.change_layout, 0);
        assertEquals(1, activity.layoutManager.mSpanCount);
        assertEquals("grid", menu.findItem(R.id.change_layout).getTitle());
    }

    @Test
    public void postedRequestsAndProgressReachTheScreenOnTheMainThread() throws Exception {
        MainActivity activity = open();
        Uri video = Uri.parse("content://media/external/video/media/7");
        Thread worker = new Thread(() -> {
            VideoViewModels.progressLiveData().postValue(40);
            VideoViewModels.videoDetailLiveData().postValue(new VideoDetail(video, OperationType.PLAY_VIDEO));
        });
        worker.start();
        // Joining ensures both posts are queued before any check.
        worker.join();
        // Posted values wait for the main looper, so nothing has started yet.
        assertNull(startedPlayer());

        shadowOf(getMainLooper()).idle();
        // Progress 40 is shown as ". 40% completed.", and the PLAY_VIDEO request starts the player
        // with its URI.
        assertEquals(". 40% completed.", activity.tasksStatus.getText().toString());
        assertEquals(video, startedPlayer().getParcelableExtra("uri"));
    }

    @Test
    public void aStoppedScreenGetsOnlyTheLatestValueOnItsReturn() {
        MainActivity activity = open();
        // Once stopped, the activity's observers are inactive and receive no values.
        controller.pause().stop();
        String shown = activity.tasksStatus.getText().toString();
        VideoViewModels.progressLiveData().setValue(10);
        VideoViewModels.progressLiveData().setValue(70);
        assertEquals(shown, activity.tasksStatus.getText().toString());

        controller.start();
        // On return only the last value, 70, is delivered; 10 is never shown.
        assertEquals(". 70% completed.", activity.tasksStatus.getText().toString());
    }

    @Test
    public void destroyingTheScreenRemovesItsObservers() {
        MainActivity activity = open();
        LiveData requests = VideoViewModels.videoDetailLiveData();
        LiveData progress = VideoViewModels.progressLiveData();
        // The observers the activity keeps in primaryObserver and secondaryObserver are the ones
        // registered on the two LiveData objects.
        assertTrue(requests.observers.containsKey(activity.primaryObserver.getValue()));
        assertTrue(progress.observers.containsKey(activity.secondaryObserver.getValue()));

        controller.pause().stop().destroy();
        assertFalse(requests.observers.containsKey(activity.primaryObserver.getValue()));
        assertFalse(progress.observers.containsKey(activity.secondaryObserver.getValue()));
    }

    @Test
    public void observingAndSettingAreForTheMainThreadOnly() throws Exception {
        MainActivity activity = open();
        Observer observer = value -> { };
        Throwable[] thrown = new Throwable[1];
        Thread worker = new Thread(() -> {
            try {
                VideoViewModels.progressLiveData().setValue(5);
            } catch (IllegalStateException e) {
                thrown[0] = e;
            }
        });
        worker.start();
        worker.join();
        // LiveData rejects setValue off the main thread with IllegalStateException.
        assertEquals("Cannot invoke setValue on a background thread", thrown[0].getMessage());

        VideoViewModels.progressLiveData().observe(activity, observer);
        ActivityController<MainActivity> other = Robolectric.buildActivity(MainActivity.class).create();
        // LiveData refuses to add one observer under a second lifecycle owner; the second activity
        // is only created, then destroyed to clean up.
        assertThrows(IllegalArgumentException.class, () -> VideoViewModels.progressLiveData().observe(other.get(), observer));
        other.destroy();
    }

    @Test
    public void theBannerOpensTheTaskListAndGoBackClosesIt() {
        MainActivity activity = open();
        activity.taskView.performClick();
        shadowOf(getMainLooper()).idle();
        // The dialog is looked up under the "tasklist" tag in the framework FragmentManager.
        TasksDialogFragment tasks = (TasksDialogFragment) activity.getFragmentManager().findFragmentByTag("tasklist");
        assertTrue(tasks.dialog.isShowing());
        assertSame(activity, tasks.requireActivity());
        assertTrue(tasks.taskList.getAdapter() instanceof PlaylistAdapter);

        tasks.getView().findViewById(R.id.go_back).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(tasks.dialog.isShowing());
        // The go-back button closes the dialog and removes the fragment.
        assertNull(activity.getFragmentManager().findFragmentByTag("tasklist"));
    }
}
