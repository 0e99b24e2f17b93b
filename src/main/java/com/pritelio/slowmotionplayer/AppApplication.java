package com.pritelio.slowmotionplayer;

import android.app.Application;

import app.player.AppOpenAdManager;
import app.player.OperationType;
import com.pritelio.commonplayercode.MainActivity;

public class AppApplication extends Application {
    // For code that runs without a context of its own.
    public static AppApplication appContext;

    public AppOpenAdManager appOpenManager;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this;
        // This app's operation: a row's Edit button asks for slow motion.
        MainActivity.load = OperationType.SLOW_MOTION;
        appOpenManager = new AppOpenAdManager(this);
    }
}
