/*
 * adId and unitId both return the same ad unit id, which may be null, and adInfo defaults to null.
 */
package app.state.ad

import android.content.Context

/**
 * What an ad source loads with: the placement's context and event sink, its ad unit id and the
 * ad info it was requested for.
 */
class AdSourceConfig(val info: Info, private val adUnitId: String?, val adInfo: Any? = null) {

    class Info(val context: Context, val events: AdEvents)

    fun adId(): String? = adUnitId

    fun unitId(): String? = adUnitId
}
