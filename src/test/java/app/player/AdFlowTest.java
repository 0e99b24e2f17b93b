/*
 * Tests the ad manager held on the application object, as MainActivity and PlayerActivity drive it
 * under Robolectric. Before each test, setUp registers a media-store provider and grants storage
 * read access so the activity can list videos. Each test drives the activity lifecycle through a
 * controller and drains the main looper with idle or idleFor so posted ad callbacks and countdown
 * ticks run. The manager outlives activity restarts within a test, and lastLoadTime is rewound by
 * HOUR so a loaded ad looks an hour old.
 */
package app.player;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.RemoteException;
import android.provider.MediaStore;
import android.widget.Button;
import android.widget.LinearLayout;

import com.pritelio.commonplayercode.MainActivity;
import com.pritelio.commonplayercode.PlayerActivity;
import com.pritelio.slowmotionplayer.AppApplication;
import com.pritelio.slowmotionplayer.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import adevents.AdLoadListener;
import adevents.CompletionNotice;
import adevents.LoadFailureNotice;
import adevents.LoadFailureTask;
import adevents.LoadRequest;
import adservices.AdCallback;
import app.ads.RewardedInterstitial;
import app.adsapi.BannerView;
import kotlin.jvm.functions.Function0;
import mediastore.MediaStoreProvider;

/** The ads' jobs, through the application's manager as MainActivity and PlayerActivity use it. */
@RunWith(RobolectricTestRunner.class)
public class AdFlowTest {
    /**
     * One hour in milliseconds, 60 × 60 × 1000 = 3,600,000; the long literal keeps the product in
     * long arithmetic.
     */
    private static final long HOUR = 60 * 60 * 1000L;

    private Application app;
    /**
     * Set by start(); the first test reuses it to replay pause, stop, start and resume on the same
     * activity.
     */
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Serves the "media" authority, which MediaStore video URIs use, so inserts and the
        // activity's queries reach MediaStoreProvider; it must be in place before start().
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    private MainActivity start() {
        // setup() takes the activity through create, start and resume, and idle() then runs work
        // posted during that, such as the ad load.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(getMainLooper()).idle();
        return controller.get();
    }

    private AppOpenAdManager manager() {
        // The cast throws ClassCastException if the running application is not an AppApplication.
        return ((AppApplication) app).appOpenManager;
    }

    @Test
    public void mainActivityLoadsTheAdOnceAnHourAndOneBanner() {
        MainActivity activity = start();
        AppOpenAdManager manager = manager();
        // While resumed, the activity is the one the manager tracks.
        assertSame(activity, manager.getCurrentActivity());
        RewardedInterstitial ad = manager.appOpenAd;
        assertNotNull(ad);
        LinearLayout banners = activity.findViewById(R.id.banner_ad_container);
        assertEquals(1, banners.getChildCount());
        assertTrue(banners.getChildAt(0) instanceof BannerView);

        // Started again within the hour: the same ad, and the banner replaced rather than added.
        controller.pause().stop().start().resume();
        shadowOf(getMainLooper()).idle();
        // The load time is still under an hour old, so the restart keeps the earlier ad.
        assertSame(ad, manager.appOpenAd);
        assertEquals(1, banners.getChildCount());

        // The clock must be rewound before loadAd(); otherwise the ad counts as fresh and is kept,
        // and the assertNotSame below fails.
        manager.lastLoadTime -= HOUR;
        manager.loadAd();
        shadowOf(getMainLooper()).idle();
        assertNotSame(ad, manager.appOpenAd);

        controller.pause().stop().destroy();
        // Destroying the activity clears the manager's current activity.
        assertNull(manager.getCurrentActivity());
    }

    @Test
    public void aRowsActionWaitsForTheSupportDialogCountdownAndTheAd() {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.DISPLAY_NAME, "clip.mp4");
        // 65,000 ms, a 65-second clip, inserted before start() so the list shows it as row 2.
        values.put(MediaStore.Video.Media.DURATION, 65_000);
        Uri clip = app.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        MainActivity activity = start();
        // Row 0 is the capture row, row 1 the date header.
        activity.mRecyclerView.getChildAt(2).findViewById(R.id.btn_add_to_task).performClick();
        shadowOf(getMainLooper()).idle();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Support The Developer", shadowOf(dialog).getTitle().toString());
        Button positive = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        // At 0.1 s the label reads "OK (5)" and at 4.1 s "OK (1)", so it counts down one per
        // second.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("OK (5)", positive.getText().toString());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(4000));
        assertEquals("OK (1)", positive.getText().toString());
        // No activity starts while the countdown runs.
        assertNull(shadowOf(app).getNextStartedActivity());

        // At the end of the countdown the ad shows; the action waits until it is dismissed.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertFalse(dialog.isShowing());
        // The alert has closed, so the latest dialog is the ad.
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        assertNull(shadowOf(app).getNextStartedActivity());
        ad.dismiss();
        shadowOf(getMainLooper()).idle();
        // Only after the dismissal does the row's action start an activity, carrying the inserted
        // clip's URI as "uri".
        assertEquals(clip, shadowOf(app).getNextStartedActivity().getParcelableExtra("uri"));
        // A shown ad is used up, and the manager holds none afterwards.
        assertNull(manager().appOpenAd);
    }

    @Test
    public void declinedStaleAndDisabledAdsDecideWhetherTheActionRuns() {
        MainActivity activity = start();
        AppOpenAdManager manager = manager();
        // An array so the lambda can change the count; a plain local would have to be effectively
        // final.
        int[] runs = {0};
        Function0<Object> action = () -> runs[0]++;

        AppOpenAdManager.runAfterAd(activity, action);
        // Declining the support dialog with its negative button still runs the action once.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(1, runs[0]);

        // An ad older than an hour is not shown: the action runs at once and a new ad loads.
        RewardedInterstitial stale = manager.appOpenAd;
        manager.lastLoadTime -= HOUR;
        // Cleared so the null check below proves that no new dialog appeared.
        ShadowAlertDialog.reset();
        AppOpenAdManager.runAfterAd(activity, action);
        // With a stale ad the action runs synchronously inside runAfterAd, taking the count from 1
        // to 2.
        assertEquals(2, runs[0]);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // Draining the looper lets the reload replace the stale ad.
        shadowOf(getMainLooper()).idle();
        assertNotSame(stale, manager.appOpenAd);

        // With ads disabled the action still runs.
        manager.setAdsDisabled(true);
        AppOpenAdManager.runAfterAd(activity, action);
        assertEquals(3, runs[0]);
    }

    @Test
    public void thePlayerKeepsTheNativeAdItsLoaderAnswers() throws Exception {
        // A video from the test resources, passed to the player as a file URI in the "uri" extra.
        Uri video = Uri.fromFile(new File(AdFlowTest.class.getResource("/videos/wide.mp4").toURI()));
        PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class, new Intent().putExtra("uri", video)).setup().get();
        shadowOf(getMainLooper()).idle();
        assertNotNull(player.nativeAd);
    }

    @Test
    public void adEventsTellTheirListenersAndOnlyLogTheirFailures() {
        // Records in call order what each listener received, for the exact comparison at the end.
        List<String> told = new ArrayList<>();
        AdLoadListener failed = () -> told.add("failed");
        new androidx.activity.LibraryRunnable(new LoadFailureTask(new LoadRequest(failed)), 16).run();
        new androidx.activity.LibraryRunnable(new LoadFailureNotice(failed), 17).run();
        // The completion listener gets an empty result list, so it records "complete 0".
        new androidx.activity.LibraryRunnable(new CompletionNotice(results -> told.add("complete " + results.size())), 18).run();
        new androidx.activity.LibraryRunnable((AdCallback) () -> told.add("event"), 19).run();
        // A listener that throws RemoteException records nothing, and the exception does not
        // escape run().
        new androidx.activity.LibraryRunnable(new LoadFailureNotice(() -> {
            throw new RemoteException("gone");
        }), 17).run();
        // A null target records nothing and does not throw.
        new androidx.activity.LibraryRunnable(null, 19).run();
        // Two failures, one completion and one event, in the order they ran.
        assertEquals(Arrays.asList("failed", "failed", "complete 0", "event"), told);
    }
}
