// Stand-in for Glide's lifecycle hook: ends an activity's image loads when the activity is destroyed.
package com.bumptech.glide;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;

public final class RequestLifecycle implements Application.ActivityLifecycleCallbacks {
    private final ArrayList<RequestManager> managers = new ArrayList<>();

    public RequestLifecycle(Context context) {
        if (context instanceof Activity) {
            ((Activity) context).registerActivityLifecycleCallbacks(this);
        }
    }

    public void addListener(RequestManager manager) {
        managers.add(manager);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        for (RequestManager manager : managers) {
            manager.clear();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle state) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    /**
     * Glide pauses an activity's loads when it stops and resumes them when it starts; this stub
     * does neither.
     */
    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle state) {
    }
}
