/*
 * The single app-open placement, adding a MAX check and a readiness mode flag to the base
 * placement.
 */
package adsdk.openad

import adsdk.manager.Placement

/** The app-open placement (settings ad_open_*). A type 185 ad is shown through AppLovin only when its network is MAX. */
class OpenAdManager private constructor() : Placement(1, "open") {
    /**
     * Reads the network setting on each access and compares exactly, so "max" matches but "MAX"
     * does not.
     */
    val appLovinEnabled get() = network == "max"

    /** Check readiness for the ad unit id rather than for any loaded ad. */
    var useAdUnitId = false

    companion object {
        private val instance = OpenAdManager()
        fun getInstance() = instance
    }
}
