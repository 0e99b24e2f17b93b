// Stand-in for library statics: the LiveData mapping helper.
package com.bumptech.glide;

import androidx.lifecycle.x_2;

import invalidation.TableObserver;
import mapping.MappingFunction;
import workutil.WorkTaskExecutor;

public final class c_2 {
    // WorkManager's mapped live data: each query result is mapped on the serial executor and posted.
    public static x_2 f(TableObserver source, MappingFunction mapper, WorkTaskExecutor executor) {
        x_2 mapped = new x_2();
        source.start(rows -> {
            executor.serialExecutor.execute(() -> mapped.h(mapper.apply(rows)));
            return null;
        });
        return mapped;
    }
}
