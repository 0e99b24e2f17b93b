// Stand-in for Glide's BaseRequestOptions: disk caching, priority and keyed options of image loads.
package requests;

import java.util.HashMap;

import cache.CacheStrategy;
import com.bumptech.glide.Priority;
import options.ImageOption;

public abstract class BaseImageOptions {
    public CacheStrategy cache;
    public Priority priority;
    public final HashMap<ImageOption, Object> values = new HashMap<>();

    public BaseImageOptions diskCache(CacheStrategy strategy) {
        cache = strategy;
        return this;
    }

    public BaseImageOptions priority(Priority priority) {
        this.priority = priority;
        return this;
    }

    public BaseImageOptions set(ImageOption option, Object value) {
        values.put(option, value);
        return this;
    }

    public Object get(ImageOption option) {
        return values.containsKey(option) ? values.get(option) : option.defaultValue;
    }

    // A copy with other's settings laid over these.
    public ImageRequestOptions with(BaseImageOptions other) {
        // Builds a new object and leaves both inputs unchanged; Glide's apply changes the options
        // it is called on.
        ImageRequestOptions merged = new ImageRequestOptions();
        merged.cache = other.cache != null ? other.cache : cache;
        merged.priority = other.priority != null ? other.priority : priority;
        merged.values.putAll(values);
        merged.values.putAll(other.values);
        return merged;
    }
}
