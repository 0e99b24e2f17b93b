// Stand-in for Glide's RequestBuilder: one load of a picture of a video or image Uri into an ImageView.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Process;
import android.util.Log;
import android.util.Size;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import bitmap.DecoderOptions;
import bitmap.EncoderOptions;
import cache.CacheStrategy;
import options.ColorFormat;
import requests.BaseImageOptions;

public class RequestBuilder {
    // Longest side of a decoded picture, in pixels; rows show far smaller thumbnails.
    private static final int SIZE = 512;

    private final RequestManager manager;
    private final Context context;
    private final BaseImageOptions options;
    private Object model;

    /**
     * The Glide instance and the resource class are ignored here, where Glide's builder decodes to
     * the resource class it is given.
     */
    public RequestBuilder(Glide glide, RequestManager manager, Class<?> resourceClass, Context context) {
        this.manager = manager;
        this.context = context;
        this.options = manager.options;
    }

    public RequestBuilder load(Object model) {
        this.model = model;
        return this;
    }

    public void into(ImageView view) {
        manager.start(this, view);
    }

    // Runs on a loader thread.
    Bitmap frame() throws IOException {
        Process.setThreadPriority(options.priority != null ? options.priority.threadPriority : Process.THREAD_PRIORITY_BACKGROUND);
        Uri uri = model instanceof Uri ? (Uri) model : Uri.parse(String.valueOf(model));
        Bitmap.Config config = ((ColorFormat) options.get(DecoderOptions.DECODE_FORMAT)).config;
        File stored = options.cache == CacheStrategy.PRIMARY
                ? new File(context.getCacheDir(), "image_manager_disk_cache/" + Integer.toHexString(uri.toString().hashCode())) : null;
        if (stored != null && stored.exists()) {
            BitmapFactory.Options decode = new BitmapFactory.Options();
            decode.inPreferredConfig = config;
            return BitmapFactory.decodeFile(stored.getPath(), decode);
        }
        Bitmap frame = decode(uri, config);
        if (stored != null) {
            stored.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(stored)) {
                frame.compress((Bitmap.CompressFormat) options.get(EncoderOptions.COMPRESS_FORMAT), 90, out);
            }
        }
        return frame;
    }

    // A frame of the video, or failing that the content resolver's thumbnail, which also covers
    // images.
    private Bitmap decode(Uri uri, Bitmap.Config config) throws IOException {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(context, uri);
            MediaMetadataRetriever.BitmapParams params = new MediaMetadataRetriever.BitmapParams();
            params.setPreferredConfig(config);
            Bitmap frame = retriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC, params);
            if (frame != null) {
                float scale = Math.min(1f, (float) SIZE / Math.max(frame.getWidth(), frame.getHeight()));
                return scale == 1f ? frame : Bitmap.createScaledBitmap(frame, Math.round(frame.getWidth() * scale), Math.round(frame.getHeight() * scale), true);
            }
        } catch (RuntimeException e) {
            Log.d("Glide", "No frame from the retriever: " + uri, e);
        } finally {
            retriever.release();
        }
        return context.getContentResolver().loadThumbnail(uri, new Size(SIZE, SIZE), null);
    }
}
