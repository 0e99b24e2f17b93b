package com.pritelio.commonplayercode.rangeselector;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.LongSparseArray;
import android.view.View;

import video.thumbnails.FrameExtractTask;
import video.thumbnails.ThumbnailScheduler;

/**
 * Strip of video frames side by side, one per thumbnail width.
 */
public final class TimeLineView extends View {

    public Uri videoUri;

    public int thumbnailSize;

    public LongSparseArray<Bitmap> frames;

    public TimeLineView(Context context, AttributeSet attrs) {

        super(context, attrs);
    }

    public final void setVideo(Uri uri) {

        videoUri = uri;

        // Before the first layout the width is 0; onSizeChanged starts the extraction then.
        if (getWidth() > 0) {

            ThumbnailScheduler.INSTANCE.enqueue(new FrameExtractTask(this, getWidth()));
        }
    }

    @Override
    protected final void onSizeChanged(int w, int h, int oldw, int oldh) {

        super.onSizeChanged(w, h, oldw, oldh);

        // Thumbnails are square and as high as the strip.
        thumbnailSize = h;

        if (w != oldw && videoUri != null) {

            ThumbnailScheduler.INSTANCE.enqueue(new FrameExtractTask(this, w));
        }
    }

    @Override
    protected final void onDraw(Canvas canvas) {

        super.onDraw(canvas);

        LongSparseArray<Bitmap> frames = this.frames;

        if (frames == null) {

            return;
        }

        for (int i = 0; i < frames.size(); ++i) {

            // Frames the retriever could not give are stored as null and leave a gap.
            Bitmap bitmap = frames.valueAt(i);

            if (bitmap != null) {

                canvas.drawBitmap(bitmap, frames.keyAt(i) * thumbnailSize, 0f, null);
            }
        }
    }
}
