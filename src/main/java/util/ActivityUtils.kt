/*
 * A null-safe helper that tells whether an activity can still be used.
 */
package util

import android.app.Activity

object ActivityUtils {
    /** Whether the activity exists and is neither finishing nor destroyed. */
    fun isActive(activity: Activity?) = activity != null && !activity.isFinishing && !activity.isDestroyed
}
