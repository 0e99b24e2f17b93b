// Stand-in for Glide: one pool of loader threads, and the RequestManager of each Context.
package com.bumptech.glide;

import android.content.Context;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class Glide {
    private static Glide instance;

    /**
     * This stub uses two threads, where Glide sizes its source pool from the processor count, at
     * most four.
     */
    final ExecutorService loader = Executors.newFixedThreadPool(2, task -> {
        Thread thread = new Thread(task, "image-loader");
        thread.setDaemon(true);
        return thread;
    });
    final HashMap<Context, RequestManager> managers = new HashMap<>();

    public static synchronized RequestManager with(Context context) {
        if (instance == null) {
            instance = new Glide();
        }
        RequestManager manager = instance.managers.get(context);
        if (manager == null) {
            manager = new RequestManager(instance, context);
            instance.managers.put(context, manager);
        }
        return manager;
    }
}
