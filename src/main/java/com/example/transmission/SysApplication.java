/*
 * A lazily created singleton holds registered activities in the order they were added. exit()
 * finishes each one that is still running, then empties the list, so a later exit only reaches
 * screens registered after it.
 */
package com.example.transmission;

import android.app.Activity;

import java.util.LinkedList;
import java.util.List;

/**
 * Keeps every screen that registered itself, so that Exit can close them all. It finishes the
 * screens and leaves the process to Android.
 */
public class SysApplication {
    private static SysApplication instance;
    private final List<Activity> mList = new LinkedList<Activity>();

    public static synchronized SysApplication getInstance() {
        if (instance == null) {
            instance = new SysApplication();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        mList.add(activity);
    }

    public void exit() {
        for (Activity activity : mList) {
            // Skipping screens that are already finishing means a screen registered twice, or one
            // that closed on its own, gets finish() at most once.
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
        mList.clear();
    }
}
