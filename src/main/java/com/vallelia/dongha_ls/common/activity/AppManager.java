/*
 * Keeps one process-wide list of live activities so they can all be closed together. Activities
 * are registered with addActivity and dropped with removeActivity, and finishAll finishes each one
 * that is still alive and then empties the list. The list is created on the first accepted add, so
 * the other methods first check it for null.
 */
package com.vallelia.dongha_ls.common.activity;

import android.app.Activity;

import com.vallelia.dongha_ls.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 管理activity
 */
public class AppManager {

    private static AppManager instance;
    private List<Activity> activities;

    /**
     * Synchronized, so concurrent first calls still create only one instance.
     */
    public static synchronized AppManager getInstance() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }


    /**
     * 保存的个数为当前存活的个数
     *
     * @param activity
     */
    public void addActivity(BaseActivity activity) {

        // Only activities that are still alive at registration are kept. A null, finishing or
        // destroyed one is ignored.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        if (activities == null) {
            activities = new ArrayList<>();
        }
        activities.add(activity);

    }

    public void finishAll() {

        if (activities == null) {
            return;
        }

        for (Activity activity : activities) {
            finishActivity(activity);
        }
        activities.clear();
    }

    public void removeActivity(Activity activity) {

        if (activities == null || activities.size() == 0) {
            return;
        }

        // List.remove(Object) drops only the first equal entry, so an activity added twice keeps
        // one entry.
        if (activities.contains(activity)) {
            activities.remove(activity);
        }
    }

    private final void finishActivity(Activity activity) {
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            activity.finish();
        }
    }
}
