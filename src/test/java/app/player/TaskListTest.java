package app.player;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pritelio.commonplayercode.MainActivity;
import com.pritelio.slowmotionplayer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.Set;

import mediastore.MediaStoreProvider;

@RunWith(RobolectricTestRunner.class)
public class TaskListTest {

    private static Uri add(Application app, String name) {
        ContentValues row = new ContentValues();
        row.put("_display_name", name);
        return app.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, row);
    }

    @Test
    public void theBannerOpensTheQueuedTasksAndStopRemovesOne() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        String first = add(app, "wide.mp4") + "--list--Trim";
        String second = add(app, "tall.mp4") + "--list--ROTATE_VIDEO";
        app.getSharedPreferences("player", 0).edit().putStringSet("uris", Set.of(first, second)).commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();

        activity.findViewById(R.id.taskView).performClick();
        shadowOf(getMainLooper()).idle();
        TasksDialogFragment dialog = (TasksDialogFragment) activity.getFragmentManager().findFragmentByTag("tasklist");
        RecyclerView list = dialog.taskList;
        assertEquals(2, list.getChildCount());
        Set<String> titles = new HashSet<>();
        for (int i = 0; i < 2; i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.title)).getText().toString());
            assertEquals("Status: waiting in queue...", ((TextView) list.getChildAt(i).findViewById(R.id.status)).getText().toString());
        }
        assertEquals(Set.of("wide.mp4", "tall.mp4"), titles);

        list.getChildAt(0).findViewById(R.id.btn_stop).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(1, list.getChildCount());
        assertEquals(1, app.getSharedPreferences("player", 0).getStringSet("uris", null).size());
    }
}
