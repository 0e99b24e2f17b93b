// Stand-in for what an asset-pack scan needs: the state reporter and executor providers and the storage.
package assetpacks;

public final class PackContext {
    public final Object stateReporter;
    public final AssetPackStorage storage;
    public final Object executor;

    public PackContext(Object stateReporter, AssetPackStorage storage, Object executor) {
        this.stateReporter = stateReporter;
        this.storage = storage;
        this.executor = executor;
    }
}
