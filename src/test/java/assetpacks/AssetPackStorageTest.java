/*
 * Tests AssetPackStorage scanning a temporary folder laid out as pack/version/assets, with the
 * application's version supplied as 6. The first test runs a PackContext that reports installed
 * packs to a PackStateReporter through an inline executor, then checks the cleanup that follows.
 * The second runs the storage alone. Stale versions get a stale.tmp marker, and empty version
 * folders are deleted.
 */
package assetpacks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.Executor;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import androidx.activity.LibraryRunnable;

@RunWith(RobolectricTestRunner.class)
public class AssetPackStorageTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * mkdirs fails when the folder already exists, so each call must name a new path.
     */
    private File dir(String path) {
        File dir = new File(folder.getRoot(), path);
        assertTrue(dir.mkdirs());
        return dir;
    }

    private void asset(String path) throws IOException {
        assertTrue(dir(path).toPath().resolve("a.bin").toFile().createNewFile());
    }

    @Test
    public void scanReportsInstalledPacksThenMarksStaleVersionsAndDropsEmptyFolders() throws IOException {
        // Video version 5 holds an asset file, video version 4 is empty, and fonts version 2 has
        // no assets folder.
        asset("video/5/assets");
        File emptyVersion = dir("video/4");
        File noAssets = dir("fonts/2/res");
        AssetPackStorage storage = new AssetPackStorage(folder.getRoot(), () -> 6L);
        PackStateReporter reporter = new PackStateReporter();
        // Runs tasks inline, so reporting and cleanup finish before run() returns.
        Executor direct = Runnable::run;
        PackContext context = new PackContext((common.Supplier) () -> reporter, storage, (common.Supplier) () -> direct);

        new LibraryRunnable(context, 25).run();

        HashMap<String, Object> expected = new HashMap<>();
        expected.put("video", 5L);
        // Only video is reported, at version 5; fonts, which has no assets, is absent.
        assertEquals(expected, reporter.states);
        // The cleanup listener ran after the report: version 5 is not the app's 6, so it is stale.
        assertTrue(new File(folder.getRoot(), "video/5/stale.tmp").isFile());
        assertTrue(new File(noAssets.getParentFile(), "stale.tmp").isFile());
        // The empty version folder is deleted, not marked.
        assertFalse(emptyVersion.exists());
        // With its only version marked stale, video has no version path.
        assertNull(storage.versionPathFor("video"));
    }

    @Test
    public void cleanupLeavesTheCurrentVersionUnmarked() throws IOException {
        asset("video/6/assets");
        asset("video/3/assets");
        AssetPackStorage storage = new AssetPackStorage(folder.getRoot(), () -> 6L);

        new LibraryRunnable(storage, 24).run();

        assertFalse(new File(folder.getRoot(), "video/6/stale.tmp").exists());
        // Version 6 matches the application's version, so it becomes the pack's path.
        assertEquals(new File(folder.getRoot(), "video/6").getPath(), storage.versionPathFor("video"));
    }
}
