// Stand-in for the listener that tidies asset-pack storage once the pack states are reported.
package packcleanup;

import assetpacks.AssetPackStorage;
import tasks.TaskCallback;

public final class PackStorageListener implements TaskCallback {
    public final AssetPackStorage storage;

    public PackStorageListener(AssetPackStorage storage) {
        this.storage = storage;
    }

    @Override
    public void dispatch() {
        new androidx.activity.LibraryRunnable(storage, 24).run();
    }
}
