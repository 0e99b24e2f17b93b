/*
 * Drives MainActivity under Robolectric the way a user or the system would. Each test seeds video
 * rows into a MediaStoreProvider registered for the media authority. It then launches the activity
 * with read access granted or withheld and checks the adapter's rows, the texts drawn in the
 * recycler view, dialogs, toasts and the intents the activity starts. Videos are inserted before
 * launch because the list is read as the activity starts; the one test that inserts afterwards
 * shows that an operation result reloads it. Static state outlives a test, so setUp clears
 * VideoViewModels.instance and the player preferences and pins locale and time zone, and tearDown
 * restores MainActivity.streamEnabled.
 */
package com.pritelio.commonplayercode;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.pritelio.slowmotionplayer.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import app.player.OperationType;
import app.player.VideoDetail;
import app.player.VideoModel;
import app.player.VideoViewModels;
import kotlin.text.StringsKt;
import mediastore.MediaStoreProvider;

/** The main screen's jobs, each through MainActivity as the launcher starts it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class MainActivityTest {
    // 2020-09-13 12:26:40 UTC, in seconds as the media store keeps it.
    static final long DAY = 1_600_000_000L;

    /**
     * The Robolectric application, fetched anew in setUp. Helpers use its content resolver, its
     * preferences and its shadow, which records granted permissions and started activities.
     */
    Application app;

    @Before
    public void setUp() {
        // Each test starts as a new process would, before any view-model.
        VideoViewModels.instance = null;
        // Locale and zone are fixed so the date headers and the list rows' Modified at times
        // asserted below come out the same on any machine.
        Locale.setDefault(Locale.US);
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        app = RuntimeEnvironment.getApplication();
        // Registers the provider under the authority media, which MediaStore's video URIs name, so
        // addVideo's inserts and the activity's queries reach the same store.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        // Empties the preferences file named player. commit writes at once, so the activity
        // launched next reads nothing left by an earlier test.
        app.getSharedPreferences("player", 0).edit().clear().commit();
    }

    @After
    public void tearDown() {
        // streamStartsThePlayerOnlyOnALongerAddress sets this static flag to false, so it is put
        // back here and later tests see the stream menu item again.
        MainActivity.streamEnabled = true;
    }

    /**
     * Inserts one video row and returns its content URI, which tests compare with the uri extra
     * the player screen is started with. Duration is in milliseconds, the modified time is in
     * seconds, and size is fixed at 300. For example, 3_725_000 ms is 1 h 2 min 5 s, shown as
     * 01:02:05.
     */
    Uri addVideo(String name, long durationMs, long modifiedSeconds) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.DISPLAY_NAME, name);
        values.put(MediaStore.Video.Media.DURATION, durationMs);
        values.put(MediaStore.Video.Media.SIZE, 300);
        values.put(MediaStore.Video.Media.DATE_MODIFIED, modifiedSeconds);
        return app.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
    }

    /**
     * Permission is granted before setup, because setup runs onCreate through onResume and the
     * activity decides there whether to ask for consent or load the list. Idling the main looper
     * afterwards runs the work the activity posted, so callers can assert at once.
     */
    ActivityController<MainActivity> launch(Intent intent, boolean granted) {
        if (granted) {
            shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        shadowOf(getMainLooper()).idle();
        return controller;
    }

    /**
     * Opens the main screen as the launcher does, with read access granted.
     */
    MainActivity start() {
        return launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), true).get();
    }

    // The ad flow may first ask for support; declining it carries on with the action.
    public static void passAdFlow() {
        // Idles first so that a dialog posted by the click is already showing. Only a dialog with
        // this exact title is declined; any other dialog, or none, is left alone, so tests pass
        // whether or not the ad flow asks.
        shadowOf(getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (dialog != null && dialog.isShowing() && "Support The Developer".contentEquals(shadowOf(dialog).getTitle())) {
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            shadowOf(getMainLooper()).idle();
        }
    }

    /**
     * Pops the next intent the app started, or null when there is none. Each call consumes one, so
     * a null after earlier pops shows that nothing further was started.
     */
    Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * Collects, depth first and in child order, the text of every visible non-empty TextView.
     * Buttons are skipped because Button extends TextView. A hidden view's whole subtree is
     * skipped because the check returns before recursing, so the result lists what a user reads,
     * row by row.
     */
    static List<String> texts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView && !(view instanceof Button) && ((TextView) view).length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    /**
     * Returns the first view of the given type in a depth-first walk, the root included, or null
     * when none is found.
     */
    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Two videos share one date and the third is a day older. newer.mp4 is 60 s newer than
     * new.mp4, so it comes first and its date's header carries its title.
     */
    @Test
    public void browseListsTheVideosNewestFirstUnderADateHeader() {
        addVideo("old.mp4", 3_725_000, DAY - 86_400);
        addVideo("new.mp4", 65_000, DAY);
        addVideo("newer.mp4", 1_000, DAY + 60);
        MainActivity activity = start();

        List<String> rows = new ArrayList<>();
        for (VideoModel model : activity.adapter.videos) {
            rows.add(model.title + (model.firstForDate ? " header" : ""));
        }
        // Row 0 is the capture row. Each date's header is an entry of its own, flagged
        // firstForDate and titled with that day's newest video, and that day's videos follow it,
        // newest first.
        assertEquals(Arrays.asList("Capture Video", "newer.mp4 header", "newer.mp4", "new.mp4", "old.mp4 header", "old.mp4"), rows);
        // In the default grid a video cell shows only its duration. 1_000 ms gives 00:01, 65_000
        // ms gives 01:05, and 3_725_000 ms gains an hours field, 01:02:05.
        assertEquals(Arrays.asList("Capture Video", "13 September 2020", "00:01", "01:05", "12 September 2020", "01:02:05"),
                texts(activity.mRecyclerView, new ArrayList<>()));
    }

    /**
     * Without read access the launch shows the Storage consent dialog, and the adapter holds only
     * the capture row.
     */
    @Test
    public void consentAcceptAsksForReadAccessAndLoadsOnceGranted() {
        addVideo("clip.mp4", 65_000, DAY);
        MainActivity activity = launch(new Intent(Intent.ACTION_MAIN), false).get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Storage", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(1, activity.adapter.getItemCount());

        dialog.findViewById(R.id.btnAccept).performClick();
        assertFalse(dialog.isShowing());
        // Accept requests READ_EXTERNAL_STORAGE with request code 52, the code the results below
        // must carry.
        assertEquals(52, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        // -1 is PackageManager.PERMISSION_DENIED and leaves the list alone. 0 is
        // PERMISSION_GRANTED and loads the list: capture row, date header and clip make 3.
        activity.onRequestPermissionsResult(52, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{-1});
        assertEquals(1, activity.adapter.getItemCount());
        activity.onRequestPermissionsResult(52, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{0});
        assertEquals(3, activity.adapter.getItemCount());
    }

    @Test
    public void consentDeclineToastsAndThePolicyLinkOpensThePolicy() {
        MainActivity activity = launch(new Intent(Intent.ACTION_MAIN), false).get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The policy link is a ClickableSpan in the text, so clicking its first span does what a
        // tap on the link does.
        TextView link = dialog.findViewById(R.id.privacy_policy_link);
        ((Spanned) link.getText()).getSpans(0, link.length(), ClickableSpan.class)[0].onClick(link);
        Intent policy = nextStarted();
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        assertEquals(activity.getString(R.string.policyUrl), policy.getDataString());

        // Declining closes the dialog with a toast and requests nothing, so
        // getLastRequestedPermission stays null.
        dialog.findViewById(R.id.btnDecline).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("Permission not granted", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }

    /**
     * The first toggle turns the default grid into a single-span list whose rows add the name and
     * the modified time. The menu title then names the mode a further tap returns to.
     */
    @Test
    public void changeLayoutSwitchesToListRowsAndBackAndRotationKeepsIt() {
        addVideo("clip.mp4", 65_000, DAY);
        ActivityController<MainActivity> controller = launch(new Intent(Intent.ACTION_MAIN), true);
        MainActivity activity = controller.get();
        RoboMenuItem item = new RoboMenuItem(R.id.change_layout);

        activity.onOptionsItemSelected(item);
        shadowOf(getMainLooper()).idle();
        assertEquals(1, activity.layoutManager.mSpanCount);
        assertEquals("grid", item.getTitle());
        assertEquals(Arrays.asList("Capture Video", "13 September 2020", "clip.mp4", "01:05", "Modified at 12:26 PM"),
                texts(activity.mRecyclerView, new ArrayList<>()));
        // A copy of the current configuration with only the orientation changed, as a rotation
        // delivers it.
        Configuration landscape = new Configuration(activity.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // The manifest keeps the activity through a rotation, so its mode survives.
        controller.configurationChange(landscape);
        assertEquals(activity, controller.get());
        assertEquals(1, activity.layoutManager.mSpanCount);

        activity.onOptionsItemSelected(item);
        assertEquals("list", item.getTitle());
        // Back in grid mode the span count follows orientation: 6 in landscape and 3 once rotated
        // to portrait. So the grid span is recomputed on each configuration change, while list
        // mode keeps 1.
        assertEquals(6, activity.layoutManager.mSpanCount);
        Configuration portrait = new Configuration(landscape);
        portrait.orientation = Configuration.ORIENTATION_PORTRAIT;
        controller.configurationChange(portrait);
        assertEquals(3, activity.layoutManager.mSpanCount);
    }

    /**
     * Each menu entry starts one intent, read back in order with nextStarted.
     */
    @Test
    public void menuOpensThePolicyTheStoreAndTheShareChooser() {
        MainActivity activity = start();
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.privacy));
        assertEquals(activity.getString(R.string.policyUrl), nextStarted().getDataString());

        activity.onOptionsItemSelected(new RoboMenuItem(R.id.rate_us));
        Intent rate = nextStarted();
        assertEquals("http://play.google.com/store/apps/details?id=com.pritelio.slowmotionplayer", rate.getDataString());
        // setPackage limits the rate intent to the store's package, so only that app may handle
        // it.
        assertEquals("com.android.vending", rate.getPackage());
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.our_other_apps));
        assertEquals("com.android.vending", nextStarted().getPackage());

        activity.onOptionsItemSelected(new RoboMenuItem(R.id.share_app));
        // Sharing goes through a chooser titled Choose App whose EXTRA_INTENT holds the send
        // intent with its subject and text.
        Intent chooser = nextStarted();
        assertEquals("Choose App", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Slow Motion Player", share.getStringExtra(Intent.EXTRA_SUBJECT));
        // The text is trimmed the way Kotlin's trimIndent trims it.
        String raw = "\n            \nLet me recommend you this application\n\nhttps://play.google.com/store/apps/details?id=com.pritelio.slowmotionplayer\n            \n            \n            ";
        assertEquals(StringsKt.trimIndent(raw), share.getStringExtra(Intent.EXTRA_TEXT));
    }

    /**
     * The Stream dialog's address field decides whether the player starts. Five characters leave
     * the dialog showing and start nothing. A full address closes the dialog and starts
     * PlayerActivity with the parsed URI as its uri extra.
     */
    @Test
    public void streamStartsThePlayerOnlyOnALongerAddress() {
        MainActivity activity = start();
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.stream));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Stream", shadowOf(dialog).getTitle().toString());
        EditText address = find(dialog.getWindow().getDecorView(), EditText.class);

        address.setText("abcde");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(dialog.isShowing());
        assertNull(nextStarted());

        address.setText("http://example.com/clip.mp4");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertFalse(dialog.isShowing());
        Intent player = nextStarted();
        assertEquals(PlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals(Uri.parse("http://example.com/clip.mp4"), player.getParcelableExtra("uri"));

        activity.onOptionsItemSelected(new RoboMenuItem(R.id.stream));
        AlertDialog second = ShadowAlertDialog.getLatestAlertDialog();
        // The negative button closes the second dialog without starting anything.
        second.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(second.isShowing());

        // With the flag off, onCreateOptionsMenu hides the stream entry; tearDown sets the flag
        // back.
        MainActivity.streamEnabled = false;
        RoboMenu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        assertFalse(menu.findItem(R.id.stream).isVisible());
    }

    @Test
    public void captureRowRecordsAVideoAndOpensTheRecording() {
        // Declares a camera and an activity that answers ACTION_VIDEO_CAPTURE. The filter needs
        // CATEGORY_DEFAULT because implicit intents are only resolved against activities whose
        // filters carry it.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.Record");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(camera);
        IntentFilter record = new IntentFilter(MediaStore.ACTION_VIDEO_CAPTURE);
        record.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(camera, record);
        MainActivity activity = start();

        // The ad flow may come between the click on the capture row and the capture intent.
        activity.mRecyclerView.getChildAt(0).performClick();
        passAdFlow();
        Intent capture = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, capture.getAction());

        // The recording is inserted first so its URI exists in the store when the result comes
        // back, and the player must open on exactly that URI.
        Uri recorded = addVideo("recorded.mp4", 2_000, DAY);
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, new Intent().setData(recorded));
        shadowOf(getMainLooper()).idle();
        Intent player = nextStarted();
        assertEquals(PlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals(recorded, player.getParcelableExtra("uri"));
    }

    /**
     * With no camera feature, the capture click explains the problem instead of starting a
     * capture.
     */
    @Test
    public void captureWithoutACameraExplains() {
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, false);
        MainActivity activity = start();
        activity.mRecyclerView.getChildAt(0).performClick();
        passAdFlow();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(dialog).getMessage().toString().startsWith("No in-build or attached camera found."));
        Button back = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("Go Back", back.getText().toString());
        back.performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        // Go Back only closes the dialog, and nothing was started for a result.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void aRowsPlayButtonOpensThePlayerOnItsVideo() {
        Uri clip = addVideo("clip.mp4", 65_000, DAY);
        MainActivity activity = start();
        // Row 0 is the capture row, row 1 the date header.
        View row = activity.mRecyclerView.getChildAt(2);

        row.findViewById(R.id.btn_play).performClick();
        passAdFlow();
        Intent player = nextStarted();
        assertEquals(PlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals(clip, player.getParcelableExtra("uri"));
    }

    /**
     * An ACTION_SEND with EXTRA_STREAM at launch opens the player on the shared video.
     */
    @Test
    public void sharedAndViewedVideosOpenThePlayerAtStartAndLater() {
        Uri shared = addVideo("shared.mp4", 1_000, DAY);
        Intent send = new Intent(Intent.ACTION_SEND).setType("video/mp4").putExtra(Intent.EXTRA_STREAM, shared);
        ActivityController<MainActivity> controller = launch(send, true);
        Intent player = nextStarted();
        assertEquals(PlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals(shared, player.getParcelableExtra("uri"));

        Uri viewed = addVideo("viewed.mp4", 1_000, DAY);
        // A later ACTION_VIEW arrives through onNewIntent. A video MIME type opens the player,
        // while image/png starts nothing.
        controller.newIntent(new Intent(Intent.ACTION_VIEW).setDataAndType(viewed, "video/mp4"));
        assertEquals(viewed, nextStarted().getParcelableExtra("uri"));

        controller.newIntent(new Intent(Intent.ACTION_VIEW).setDataAndType(viewed, "image/png"));
        assertNull(nextStarted());
    }

    /**
     * Within one test the VideoViewModels live data is shared by every MainActivity. Setting a
     * PLAY_VIDEO detail makes the first screen start the player at once. A second screen observing
     * the same live data must not act on that held value again, nor show its 25% progress.
     */
    @Test
    public void aNewMainScreenNeitherReplaysTheLastRequestNorShowsTheLastProgress() {
        Uri clip = addVideo("clip.mp4", 65_000, DAY);
        ActivityController<MainActivity> first = launch(new Intent(Intent.ACTION_MAIN), true);
        VideoViewModels.videoDetailLiveData().setValue(new VideoDetail(clip, OperationType.PLAY_VIDEO));
        VideoViewModels.progressLiveData().setValue(25);
        assertEquals(clip, nextStarted().getParcelableExtra("uri"));
        first.pause().stop().destroy();

        MainActivity second = start();
        assertNull(nextStarted());
        assertFalse(second.tasksStatus.getText().toString().contains("25%"));
    }

    /**
     * Launched with an empty store, the adapter holds only the capture row.
     */
    @Test
    public void playingAfterAnOperationReloadsTheListFirst() {
        MainActivity activity = start();
        assertEquals(1, activity.adapter.getItemCount());
        Uri made = addVideo("Rotated_1.mp4", 1_000, DAY);

        // postValue delivers on the main looper, hence the idle. The list is reloaded, so the new
        // file's header and row appear (3 rows), and the player opens on that file.
        VideoViewModels.videoDetailLiveData().postValue(new VideoDetail(made, OperationType.PLAY_VIDEO_AFTER_OPERATION));
        shadowOf(getMainLooper()).idle();
        assertEquals(3, activity.adapter.getItemCount());
        assertEquals(made, nextStarted().getParcelableExtra("uri"));
    }
}
