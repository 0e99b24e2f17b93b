package com.pritelio.slowmotionplayer;

import android.app.Application;

import app.player.AppOpenAdManager;

public class AppApplication extends Application {
    // For code that runs without a context of its own.
    public static AppApplication appContext;

    public AppOpenAdManager appOpenManager;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this;
        appOpenManager = new AppOpenAdManager(this);
    }
}
