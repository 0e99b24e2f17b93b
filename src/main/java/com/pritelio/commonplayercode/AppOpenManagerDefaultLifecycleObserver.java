package com.pritelio.commonplayercode;

import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.Lifecycle;

import app.player.AppOpenAdManager;

/** Follows MainActivity: each start loads the ad, unless one is fresh, and a new banner. */
public final class AppOpenManagerDefaultLifecycleObserver implements LifecycleEventObserver {
    public final AppOpenAdManager owner;

    public AppOpenManagerDefaultLifecycleObserver(AppOpenAdManager owner) {
        this.owner = owner;
    }

    @Override
    public void onStateChanged(Object source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_START) {
            owner.loadAd();
            owner.loadBanner();
        }
    }
}
