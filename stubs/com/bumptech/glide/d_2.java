// Stand-in for Glide's small helpers: argument checks and drawables from resources.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;

public final class d_2 {
    public static Object b(Object value) {
        if (value == null) {
            throw new NullPointerException("Argument must not be null");
        }
        return value;
    }

    public static Drawable g(Context context, int id) {
        return context.getDrawable(id);
    }

    public static void f(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }
}
