/*
 * Stores the context and AdConfig given to init and logs them through SdkConfig, which prints only
 * while its switch is on.
 */
package modules.remote.config

import android.content.Context
import modules.remote.config.log.SdkConfig

/**
 * Holds the remote ad config that the app was started with.
 */
object AdInitializer {
    var context: Context? = null
        private set
    var config: AdConfig? = null
        private set

    fun init(context: Context, config: AdConfig) {
        // Keeps the application context when there is one, so a passed activity is not retained.
        this.context = context.applicationContext ?: context
        this.config = config
        SdkConfig.log("ad config: cid ${config.cid}, product ${config.productId}, channel ${config.buyChannel}")
    }
}
