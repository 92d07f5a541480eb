/*
 * A shared switch that gates the remote config's debug logging; log prints nothing while it is
 * off.
 */
package modules.remote.config.log

import android.util.Log

/**
 * Log switch of the remote config.
 */
object SdkConfig {
    var logEnabled = false
        private set

    @JvmStatic
    fun setLogEnabled(enabled: Boolean) {
        logEnabled = enabled
    }

    fun log(message: String) {
        if (logEnabled) Log.d("RemoteConfig", message)
    }
}
