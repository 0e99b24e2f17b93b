// Stand-in for where an installed asset pack lies: its version folder and its assets folder.
package assetpacks;

public final class AssetPackLocation {
    public final String versionPath;
    public final String assetsPath;

    public AssetPackLocation(String versionPath, String assetsPath) {
        this.versionPath = versionPath;
        this.assetsPath = assetsPath;
    }
}
