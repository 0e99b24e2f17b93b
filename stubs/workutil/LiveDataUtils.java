// Stand-in for WorkManager's LiveDataUtils: live data mapped from a query's live rows.
package workutil;

import androidx.lifecycle.MutableLiveData;

import invalidation.TableObserver;
import mapping.MappingFunction;

public final class LiveDataUtils {
    // Each query result is mapped on the serial executor and posted.
    public static MutableLiveData mappedLiveDataFor(TableObserver source, MappingFunction mapper, WorkTaskExecutor executor) {
        MutableLiveData mapped = new MutableLiveData();
        source.start(rows -> {
            executor.serialExecutor.execute(() -> mapped.postValue(mapper.apply(rows)));
            return null;
        });
        return mapped;
    }
}
