/*
 * Compares the app's own install and update times to tell an updated install from a fresh one.
 */
package modules.app.game.data

import android.content.Context

object UserUtil {
    /**
     * True when the installed package was updated after its first install. A failed lookup gives
     * false.
     */
    fun isUpgradeUser(context: Context): Boolean = try {
        val info = context.packageManager.getPackageInfo(context.packageName, 0)
        // Equal times, as on a fresh install, give false.
        info.lastUpdateTime > info.firstInstallTime
    } catch (e: Exception) {
        false
    }
}
