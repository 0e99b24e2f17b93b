// Stand-in for Glide's DiskCacheStrategy: whether decoded pictures are kept on disk.
package cache;

public enum CacheStrategy {
    PRIMARY
}
