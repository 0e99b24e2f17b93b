// Stand-in for asset-pack storage over real folders: <root>/<pack>/<version>/assets, a stale.tmp file marking a stale version.
package assetpacks;

import java.io.File;
import java.util.ArrayList;

import common.Logger;

public final class AssetPackStorage {
    public static final Logger LOGGER = new Logger("AssetPackStorage");

    public final File root;
    public final VersionSource versionSource;

    public AssetPackStorage(File root, VersionSource versionSource) {
        this.root = root;
        this.versionSource = versionSource;
    }

    public ArrayList<File> listPackDirectories() {
        ArrayList<File> packs = new ArrayList<>();
        File[] files = root.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    packs.add(file);
                }
            }
        }
        return packs;
    }

    public String versionPathFor(String packName) {
        File packDir = new File(root, packName);
        long version = latestVersion(packDir, true);
        return version < 0 ? null : new File(packDir, String.valueOf(version)).getPath();
    }

    public Object packInfo(String packName) {
        return latestVersion(new File(root, packName), true);
    }

    // Removes the empty directories an interrupted install leaves behind.
    public static void cleanUp(File dir) {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                String[] children = file.list();
                if (children != null && children.length == 0) {
                    file.delete();
                }
            }
        }
    }

    // The highest numbered version directory, or -1 when there is none.
    public static long latestVersion(File packDir, boolean skipStale) {
        long latest = -1;
        File[] files = packDir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (!file.isDirectory() || !file.getName().matches("\\d+")
                        || skipStale && new File(file, "stale.tmp").exists()) {
                    continue;
                }
                latest = Math.max(latest, Long.parseLong(file.getName()));
            }
        }
        return latest;
    }
}
