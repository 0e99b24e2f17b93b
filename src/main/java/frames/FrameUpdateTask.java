package frames;

import android.graphics.Bitmap;
import android.util.LongSparseArray;

import com.pritelio.commonplayercode.rangeselector.TimeLineView;

/**
 * The kind picks the work. 29 hands extracted frames to a TimeLineView on the main thread.
 */
public final class FrameUpdateTask implements Runnable {

    public final Object target;

    public final int kind;

    public final Object value;

    public FrameUpdateTask(Object target, int kind, Object value) {

        this.target = target;
        this.kind = kind;
        this.value = value;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void run() {

        switch (kind) {

            case 29:

                TimeLineView view = (TimeLineView) target;

                // The new frames replace the old ones and show on the next draw.
                view.frames = (LongSparseArray<Bitmap>) value;

                view.invalidate();

                return;
        }
    }
}
