// Stand-in for Glide's RequestManager: the image loads of one Context and the options they start from.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import java.util.WeakHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

import requests.BaseImageOptions;
import requests.ImageRequestOptions;

public class RequestManager {
    public final Glide glide;
    public final Context context;
    public final RequestLifecycle lifecycle;
    BaseImageOptions options = new ImageRequestOptions();
    private final WeakHashMap<ImageView, FutureTask<Bitmap>> loads = new WeakHashMap<>();

    RequestManager(Glide glide, Context context) {
        this.glide = glide;
        this.context = context;
        this.lifecycle = new RequestLifecycle(context);
        // Lifecycle callbacks arrive on the main thread, so the manager joins there.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            lifecycle.addListener(this);
        } else {
            new Handler(Looper.getMainLooper()).post(new androidx.activity.LibraryRunnable(this, 11));
        }
    }

    public synchronized void setRequestOptions(ImageRequestOptions options) {
        this.options = new ImageRequestOptions().with(options);
    }

    public synchronized void applyDefaultRequestOptions(ImageRequestOptions options) {
        this.options = this.options.with(options);
    }

    // A new load into a view replaces the one still running for it, so a reused row never ends up
    // with the picture of the row it showed before.
    void start(RequestBuilder request, ImageView view) {
        FutureTask<Bitmap> earlier = loads.remove(view);
        if (earlier != null) {
            earlier.cancel(true);
        }
        view.setImageDrawable(null);
        Handler main = new Handler(Looper.getMainLooper());
        FutureTask<Bitmap> task = new FutureTask<Bitmap>(request::frame) {
            @Override
            protected void done() {
                main.post(() -> show(view, this));
            }
        };
        loads.put(view, task);
        glide.loader.execute(task);
    }

    private void show(ImageView view, FutureTask<Bitmap> task) {
        if (loads.get(view) != task) {
            return;
        }
        loads.remove(view);
        try {
            Bitmap frame = task.get();
            if (frame != null) {
                view.setImageDrawable(new BitmapDrawable(view.getResources(), frame));
            }
        } catch (InterruptedException | ExecutionException e) {
            Log.w("Glide", "Load failed", e);
        }
    }

    void clear() {
        for (FutureTask<Bitmap> task : loads.values()) {
            task.cancel(true);
        }
        loads.clear();
        synchronized (Glide.class) {
            glide.managers.remove(context);
        }
    }
}
