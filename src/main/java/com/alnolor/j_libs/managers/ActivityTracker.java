/*
 * Keeps two process-wide lists of activities, a main list and a temporary one, behind a lazily
 * created singleton. Callers push activities into either list and may remove them from the main
 * list. finishAll and finishTemp each call finish on every activity in their list that is not
 * already finishing, then empty that list.
 */
package com.alnolor.j_libs.managers;

import android.app.Activity;

import java.util.ArrayList;

/**
 * 自定义的简单Actvity管理容器
 *
 */
public class ActivityTracker {
    private ActivityTracker() {
    }

    /**
     * volatile so the double-checked locking in getInstance never hands another thread a reference
     * to a half-built object.
     */
    private static volatile ActivityTracker instance = null;

    public static ActivityTracker getInstance() {
        if (instance == null) {
            synchronized (ActivityTracker.class) {
                if (instance == null) {
                    instance = new ActivityTracker();
                }
            }
        }
        return instance;
    }

    /**
     * push skips activities the list already contains, so each activity appears at most once,
     * compared with Activity.equals.
     */
    private final ArrayList<Activity> activities = new ArrayList<Activity>();

    private final ArrayList<Activity> tempActivities = new ArrayList<Activity>();

    public void push(Activity activity) {
        if (!this.instance.activities.contains(activity)) {
            this.instance.activities.add(activity);
        }
    }

    public void pushTemp(Activity activity) {
        if (!this.instance.tempActivities.contains(activity)) {
            this.instance.tempActivities.add(activity);
        }
    }

    public void remove(Activity activity) {
        if (this.instance.activities.contains(activity)) {
            this.instance.activities.remove(activity);
        }
    }

    public void finishAll() {
        for (int i = 0; i < this.instance.activities.size(); i++) {
            // Activities that are already finishing are skipped so finish is not called on them
            // again, but clear still drops every entry afterwards.
            if (!this.instance.activities.get(i).isFinishing()) {
                this.instance.activities.get(i).finish();
            }

        }
        this.instance.activities.clear();
    }

    public void finishTemp() {
        for (int i = 0; i < this.instance.tempActivities.size(); i++) {
            if (!this.instance.tempActivities.get(i).isFinishing()) {
                this.instance.tempActivities.get(i).finish();
            }

        }
        this.instance.tempActivities.clear();
    }
}
