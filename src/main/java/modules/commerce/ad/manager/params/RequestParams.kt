/*
 * Bundles buy channel, install time and upgrade flag; userType stays null until set.
 */
package modules.commerce.ad.manager.params

/**
 * The user's ad request values handed to the ad SDK at init.
 */
class RequestParams(val buyChannel: String?, val installTime: Long, val isUpgrade: Boolean) {
    var userType: String? = null
}
