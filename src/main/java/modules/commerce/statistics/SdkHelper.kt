/*
 * Keeps the statistics settings in companion fields, plus one lazily created helper that holds the
 * upload switch.
 */
package modules.commerce.statistics

import android.content.Context

/**
 * The statistics SDK's settings, set once per process by GameApplication.
 */
class SdkHelper private constructor(val context: Context) {
    var uploadEnabled = false
        private set

    fun setUploadEnabled(enabled: Boolean) {
        uploadEnabled = enabled
    }

    companion object {
        var initialized = false
        var processName: String? = null
        var channel: String? = null
        var context: Context? = null
        var productKey: String? = null
        var debug = false
        var activityClasses: MutableSet<Class<*>> = HashSet()
        private var instance: SdkHelper? = null

        /**
         * Synchronized, so concurrent first calls create a single helper. Later calls ignore their
         * context and return that first helper, which keeps the application context when there is
         * one.
         */
        @Synchronized
        fun getInstance(context: Context): SdkHelper =
            instance ?: SdkHelper(context.applicationContext ?: context).also { instance = it }
    }
}
