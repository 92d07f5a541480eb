/*
 * Extends AdErrorCallback, so a failed load arrives through its onError.
 */
package app.state.ad

/**
 * Receives one ad source load: requesting before the request, then onLoaded with the payload
 * (the ad object first) or onError.
 */
interface AdLoadCallback : AdErrorCallback {
    fun requesting(adInfo: Any?)

    fun onLoaded(payload: Any?)
}
