/*
 * Boots the app under Robolectric with native graphics, fills a MediaStoreProvider with videos
 * whose headers are read by DefaultExtractorsFactory, and opens one of three screens chosen by
 * system properties. It then prints the visible texts and writes a PNG of the front windows.
 * addVideo inserts a media-store row and primes ShadowMediaMetadataRetriever under both the
 * content URI and the file path, so the app's decoder answers the same whichever one it opens.
 * start idles the main looper for about a second before it reads the windows, and collectTexts
 * walks each window depth-first.
 */
package com.pritelio.slowmotionplayer;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.pritelio.commonplayercode.MainActivity;
import com.pritelio.commonplayercode.PlayerActivity;
import com.pritelio.commonplayercode.rangeselector.VideoRangeSelector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.extractor.DefaultExtractorsFactory;
import mediastore.MediaStoreProvider;
import app.media.Format;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app under Robolectric as a device would, then prints the screen's visible texts in order
 * and writes a PNG of it. A start, not a test: it asserts nothing. See the README for its options.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The landscape qualifier is set before any activity is built, so every screen built below
        // inflates with landscape resources.
        if ("land".equals(System.getProperty("orientation"))) {
            RuntimeEnvironment.setQualifiers("+land");
        }
        // The provider is registered under the "media" authority that MediaStore URIs use, so
        // addVideo's inserts and the app's queries reach this one store.
        MediaStoreProvider store = Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        String folder = System.getProperty("videos");
        if (folder != null) {
            File[] files = new File(folder).listFiles();
            // Files are added in sorted name order, so the store's rows come out the same on every
            // run.
            Arrays.sort(files);
            for (File file : files) {
                addVideo(app, file);
            }
        }
        // With consent=true, read access is not granted up front and the app starts without it, as
        // on a first launch.
        if (!Boolean.getBoolean("consent")) {
            shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        // Holds the window names that already exist once MainActivity is set up in the VIEW case;
        // those windows are left out of the output later.
        List<String> behind = new ArrayList<>();
        String video = System.getProperty("video");
        String selected = System.getProperty("selector");
        Activity shown;
        // The modes are checked in order: selector, then video, then the launcher start.
        if (selected != null) {
            // Nothing in the app hosts the range selector yet: this puts it on a plain screen.
            shown = Robolectric.buildActivity(Activity.class).setup().get();
            VideoRangeSelector selector = new VideoRangeSelector(shown, null);
            shown.setContentView(selector);
            // setVideo gets the content URI that addVideo returns, and its retriever data is
            // primed by then.
            selector.setVideo(addVideo(app, new File(selected)));
        } else if (video != null) {
            // A file opened from another app arrives as a VIEW intent, which MainActivity hands on.
            Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(addVideo(app, new File(video)), "video/*");
            MainActivity main = Robolectric.buildActivity(MainActivity.class, view).setup().get();
            // The names are taken before PlayerActivity is built, so MainActivity's window counts
            // as behind.
            behind.addAll(Arrays.asList(windows.getViewRootNames()));
            Intent next = shadowOf(main).getNextStartedActivity();
            // If MainActivity started nothing, it remains the screen that is shown.
            shown = next == null ? main : Robolectric.buildActivity(PlayerActivity.class, next).setup().get();
        } else {
            // This is the same launch intent the home screen would send.
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            shown = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        }
        // Thumbnails are decoded off the main thread: let them arrive.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        // The windows of the screen in front, its dialogs included; an activity left behind is not shown.
        List<View> roots = new ArrayList<>();
        for (String name : windows.getViewRootNames()) {
            if (!behind.contains(name)) {
                roots.add(windows.getRootView(name));
            }
        }
        // If none of the windows is left, the shown activity's decor view is drawn instead, so
        // there is always something to print and draw.
        if (roots.isEmpty()) {
            roots.add(shown.getWindow().getDecorView());
        }
        StringBuilder texts = new StringBuilder();
        // Width starts at 1 and height is clamped to 1 below, so the bitmap is never zero-sized.
        // Windows are stacked: an activity of 1080×1920 and a dialog of 1080×600 give a 1080×2520
        // image.
        int width = 1, height = 0;
        for (View root : roots) {
            collectTexts(root, texts);
            width = Math.max(width, root.getWidth());
            height += root.getHeight();
        }
        System.out.println("Screen: " + shown.getClass().getSimpleName());
        System.out.print(texts);
        Bitmap bitmap = Bitmap.createBitmap(width, Math.max(height, 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.DKGRAY);
        for (View root : roots) {
            root.draw(canvas);
            // Shifting down after each window draws the windows one under another rather than on
            // top of each other, so a dialog appears below its activity.
            canvas.translate(0, root.getHeight());
        }
        // The png property overrides the output path; the default is relative to the working
        // directory.
        File png = new File(System.getProperty("png", "target/screen.png"));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("PNG: " + png.getAbsolutePath());
    }

    /** Adds a file to the media store as the device's scanner would, with what its decoder reads. */
    private static Uri addVideo(Application app, File file) throws Exception {
        Format format;
        try (InputStream in = new FileInputStream(file)) {
            // The header gives the duration, size and rotation that the store row and the
            // retriever answers below are built from.
            format = new DefaultExtractorsFactory().read(in);
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.DISPLAY_NAME, file.getName());
        values.put(MediaStore.Video.Media.DATA, file.getAbsolutePath());
        values.put(MediaStore.Video.Media.DURATION, format.durationMs);
        values.put(MediaStore.Video.Media.SIZE, file.length());
        // MediaStore keeps DATE_MODIFIED in seconds, while lastModified gives milliseconds.
        values.put(MediaStore.Video.Media.DATE_MODIFIED, file.lastModified() / 1000);
        // The MIME type is fixed whatever the container is.
        values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
        Uri uri = app.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        // No codec runs here: the device's decoder answers with the header's values and plain frames,
        // one shade for each place in the video.
        Bitmap[] frames = new Bitmap[40];
        for (int i = 0; i < frames.length; i++) {
            frames[i] = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
            // Red is set per file name (0x30 to 0xAF) and green steps by 4 per frame (0x40 for
            // frame 0, 0xDC for frame 39). The strip's thumbnails therefore show a visible
            // gradient, and different files show different shades.
            frames[i].eraseColor(Color.rgb(0x30 + (file.getName().hashCode() & 0x7f), 0x40 + i * 4, 0x90));
        }
        // Both sources are primed because the app may open the video by content URI or by path.
        for (DataSource source : new DataSource[]{DataSource.toDataSource(app, uri), DataSource.toDataSource(file.getAbsolutePath())}) {
            ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, String.valueOf(format.width));
            ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, String.valueOf(format.height));
            ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION, String.valueOf(format.rotation));
            ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(format.durationMs));
            // The strip asks for frames spread evenly over the video; each count up to 40 is answered.
            for (int count = 1; count <= 40; count++) {
                for (int i = 0; i < count; i++) {
                    // Times are in microseconds. For a 10 000 ms video and a count of 4, frames 0,
                    // 10, 20 and 30 sit at 0, 2 500 000, 5 000 000 and 7 500 000 µs.
                    ShadowMediaMetadataRetriever.addFrame(source, i * (format.durationMs * 1000 / count), frames[i * frames.length / count]);
                }
            }
        }
        return uri;
    }

    private static void collectTexts(View view, StringBuilder texts) {
        // A view that is invisible or gone hides its whole subtree, children included.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are skipped, and each other text becomes one line in the tree's depth-first
        // order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }
}
