// Stand-in for small shared helpers under one short name (Kotlin's Char.isWhitespace and others).
package com.bumptech.glide;

import android.app.Activity;

import adload.LoadError;
import com.pritelio.slowmotionplayer.AppApplication;
import functions.DeleteRequest;
import kotlin.text.CharsKt;

public class e_2 {

    public static boolean r(char c) {
        return CharsKt.isWhitespace(c);
    }

    // n comma-separated placeholders, e.g. "?,?,?" for 3.
    public static void a(int n, StringBuilder sb) {
        for (int i = 0; i < n; i++) {
            sb.append(i == 0 ? "?" : ",?");
        }
    }

    // The ad SDK's load callback (ThumbnailTarget extends it): v failed, w loaded.
    public void v(LoadError error) {
    }

    public void w(Object ad) {
    }

    // The app's own: runs the action behind the support dialog and its ad.
    public static void B(Activity activity, DeleteRequest action) {
        ((AppApplication) activity.getApplication()).appOpenManager.showAdWithSupportDialog(action, true);
    }
}
