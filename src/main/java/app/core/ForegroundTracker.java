/*
 * Keeps a process-wide flag of whether any activity is started, driven by lifecycle callbacks that
 * reach the shared INSTANCE once it is registered with the Application.
 */
package app.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public final class ForegroundTracker implements Application.ActivityLifecycleCallbacks {
    public static final ForegroundTracker INSTANCE = new ForegroundTracker();

    public static boolean inForeground = false;

    public static int activityStartCount = 0;
    public static boolean wasChangingConfigurations = false;


    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        activityStartCount++;
        // The flag flips only on the 0-to-1 transition. A stop caused by a configuration change,
        // such as rotation (count 1, then 0, then 1), leaves it unchanged.
        if (activityStartCount == 1 && !wasChangingConfigurations) {
            inForeground = true;
        }
    }

    @Override
    public final void onActivityResumed(Activity activity) {
    }

    @Override
    public final void onActivityPaused(Activity activity) {
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        // This is recorded before the decrement so the check below, and the next
        // onActivityStarted, can tell a configuration restart from the app leaving.
        wasChangingConfigurations = activity.isChangingConfigurations();
        activityStartCount--;
        if (activityStartCount == 0 && !wasChangingConfigurations) {
            inForeground = false;
        }
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
    }
}
