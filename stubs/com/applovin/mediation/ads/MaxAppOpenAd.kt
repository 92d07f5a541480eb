// Stand-in for AppLovin MAX's MaxAppOpenAd: loads and shows as the other full-screen ads of
// MaxAds.kt; isReady(adUnitId) tells whether it is ready for that ad unit.
package com.applovin.mediation.ads

import android.content.Context
import com.applovin.mediation.MaxAdListener

class MaxAppOpenAd(private val unitId: String, context: Context) : MaxFullscreenAd<MaxAdListener>(unitId) {
    fun isReady(adUnitId: String) = isReady() && adUnitId == unitId
}
