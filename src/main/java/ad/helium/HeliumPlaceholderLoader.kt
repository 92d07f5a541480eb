package ad.helium

import android.app.Activity
import app.state.ad.AdErrorCallback
import app.state.ad.AdLoadCallback
import app.state.ad.AdSource
import app.state.ad.AdSourceConfig

/**
 * Non-activity contexts get onError code -1. The listener must also be an AdErrorCallback or the
 * cast fails.
 */
class HeliumPlaceholderLoader : AdSource {
    override fun load(adSrcCfg: AdSourceConfig, listener: AdLoadCallback) {
        if (adSrcCfg.info.context is Activity) {
            // Loading with an activity context is not supported and always throws
            throw NullPointerException()
        } else {
            (listener as AdErrorCallback).onError(-1, "Context must be activity")
        }
    }
}
