package com.pritelio.commonplayercode.rangeselector;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

import video.thumbnails.TouchListener;

/**
 * The two range thumbs over the frame strip. Values are percent of the width: thumb 0 is the range
 * start, thumb 1 the range end.
 */
public final class RangeBar extends View {

    public final ArrayList<TouchListener> listeners = new ArrayList<>();

    public final float[] values = {0f, 100f};

    public int pressed;

    private final Paint paint = new Paint();

    public RangeBar(Context context, AttributeSet attrs) {

        super(context, attrs);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {

        float value = Math.max(0f, Math.min(100f, event.getX() * 100f / getWidth()));

        switch (event.getActionMasked()) {

            case MotionEvent.ACTION_DOWN:

                // The nearer thumb is taken; when both sit together the side of the touch decides.
                pressed = value - values[0] < values[1] - value ? 0 : 1;

                for (TouchListener listener : listeners) {

                    listener.onPress(pressed, values[pressed]);
                }

                return true;

            case MotionEvent.ACTION_MOVE:

                // A thumb stops at the other one, so the start never passes the end.
                values[pressed] = pressed == 0 ? Math.min(value, values[1]) : Math.max(value, values[0]);

                invalidate();

                for (TouchListener listener : listeners) {

                    listener.onMove(pressed, values[pressed]);
                }

                return true;

            case MotionEvent.ACTION_UP:

                for (TouchListener listener : listeners) {

                    listener.onRelease(pressed, values[pressed]);
                }

                return true;

            case MotionEvent.ACTION_CANCEL:

                for (TouchListener listener : listeners) {

                    listener.onCancel(pressed, values[pressed]);
                }

                return true;
        }

        return false;
    }

    @Override
    protected final void onDraw(Canvas canvas) {

        super.onDraw(canvas);

        float start = values[0] * getWidth() / 100f;

        float end = values[1] * getWidth() / 100f;

        // Frames outside the range are dimmed.
        paint.setColor(0x99000000);

        canvas.drawRect(0f, 0f, start, getHeight(), paint);

        canvas.drawRect(end, 0f, getWidth(), getHeight(), paint);

        paint.setColor(0xFFFFC107);

        float thumb = getResources().getDisplayMetrics().density * 6f;

        canvas.drawRect(start, 0f, start + thumb, getHeight(), paint);

        canvas.drawRect(end - thumb, 0f, end, getHeight(), paint);
    }
}
