package com.velrodex.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.velrodex.utils.LogUtil;

/**
 * Counts activity lifecycle transitions across the whole process to tell whether any activity is
 * visible or in the foreground. It keeps no per-activity state, only totals.
 */
public class MZLifecycle implements Application.ActivityLifecycleCallbacks {

    private final String TAG = getClass().getSimpleName();
    /**
     * The counters are static and never reset or decremented, so only their differences carry
     * meaning. For example, started=3 and stopped=2 means one activity is still started.
     */
    private static int started = 0;
    private static int resumed = 0;
    private static int paused = 0;
    private static int stopped = 0;

    private static MZLifecycle instance = null;

    private MZLifecycle() {

    }

    /**
     * Creates the instance only on the first call, so later calls keep the existing one, and
     * registers it with the application so the counters follow its activities.
     */
    public static void init(Application application) {
        if (instance == null) {
            instance = new MZLifecycle();
        }
        application.registerActivityLifecycleCallbacks(instance);
    }
    /**
     * Returns null until init has run.
     */
    public static MZLifecycle getInstance(){
        return instance;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        started++;

    }

    @Override
    public void onActivityResumed(Activity activity) {
        resumed++;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        paused++;
        // Each pause is matched by an earlier resume. A resume count above the pause count means
        // some activity is still resumed.
        LogUtil.w(TAG, "application is in foreground: " + (resumed > paused));
    }

    @Override
    public void onActivityStopped(Activity activity) {
        stopped++;
        LogUtil.w(TAG, "application is visible: " + (started > stopped));
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    /**
     * This check uses >, like the stop log. It therefore reports false when the
     * two counts are equal, including before any activity has started.
     */
    public static boolean isApplicationVisible() {
        return started > stopped;
    }

    /**
     * Returns true while more activities have resumed than paused. For example, resumed=4 and
     * paused=3 gives true.
     */
    public static boolean isApplicationInForeground() {
        return resumed > paused;
    }
}
