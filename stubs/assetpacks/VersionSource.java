// Stand-in for the source of the app version the installed packs must match.
package assetpacks;

public interface VersionSource {
    long currentVersion();
}
