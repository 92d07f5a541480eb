/*
 * Remembers the most recently resumed activity in a shared companion field through a weak
 * reference, and clears it when that same activity is destroyed. The other lifecycle callbacks do
 * nothing.
 */
package modules.app.game

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.lang.ref.WeakReference

/**
 * Keeps the activity in front, registered by GameApplication.
 */
class ActivityTracker : Application.ActivityLifecycleCallbacks {
    companion object {
        var current: WeakReference<Activity>? = null
            private set
    }

    override fun onActivityResumed(activity: Activity) {
        // Weak, so the tracker does not keep a destroyed activity in memory; current.get() can
        // still give null once it is collected.
        current = WeakReference(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Identity check: when an older activity is destroyed after a newer one resumed, the newer
        // one stays current.
        if (current?.get() === activity) current = null
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
