/*
 * One shared stack holds activities in the order they were added. getAllActivity hands out that
 * same stack object, so a caller's changes are seen by every other user of it.
 */
package com.velrodex.utils;

import android.app.Activity;

import java.util.Iterator;
import java.util.Stack;

/**
 * Keeps every activity that BaseActivity opened. Activities leave the stack through
 * finishActivity/finishAllActivity or when BaseActivity.onDestroy runs, so callers skip finishing
 * ones.
 */
public class ActivityStackManager {
    private static ActivityStackManager instance;
    private final Stack<Activity> activityStack = new Stack<>();

    public static ActivityStackManager getInstance() {
        // Created on first call and kept for the life of the process.
        if (instance == null) {
            instance = new ActivityStackManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public Stack<Activity> getAllActivity() {
        return activityStack;
    }

    /**
     * Finishes and removes every open activity of that class.
     */
    public void finishActivity(Class<?> cls) {
        Iterator<Activity> iterator = activityStack.iterator();
        while (iterator.hasNext()) {
            Activity activity = iterator.next();
            if (activity.getClass().equals(cls)) {
                activity.finish();
                // Removal goes through the iterator because removing from the stack while
                // iterating it would throw ConcurrentModificationException.
                iterator.remove();
            }
        }
    }

    public void finishAllActivity() {
        for (Activity activity : activityStack) {
            if (activity != null) activity.finish();
        }
        // The stack is cleared only after the loop, because clearing inside a for-each would
        // throw.
        activityStack.clear();
    }
}
