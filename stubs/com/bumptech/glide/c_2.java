// Stand-in for library statics: the LiveData mapping helper.
package com.bumptech.glide;

import androidx.lifecycle.MutableLiveData;

import invalidation.TableObserver;
import mapping.MappingFunction;
import workutil.WorkTaskExecutor;

public final class c_2 {
    // WorkManager's mapped live data: each query result is mapped on the serial executor and posted.
    public static MutableLiveData f(TableObserver source, MappingFunction mapper, WorkTaskExecutor executor) {
        MutableLiveData mapped = new MutableLiveData();
        source.start(rows -> {
            executor.serialExecutor.execute(() -> mapped.postValue(mapper.apply(rows)));
            return null;
        });
        return mapped;
    }
}
