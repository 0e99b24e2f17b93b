// Stand-in for library statics: the LiveData mapping helper and the current player with its listener.
package com.bumptech.glide;

import androidx.lifecycle.x_2;

import invalidation.TableObserver;
import mapping.MappingFunction;
import playback.PlayerListener;
import workutil.WorkTaskExecutor;

public final class c_2 {
    // The player that media.PlayerFactory made, and the listener registered on it last.
    public static t3.w_2 l;
    public static PlayerListener m;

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
