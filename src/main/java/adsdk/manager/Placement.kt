/*
 * Base of every ad placement: reads its network, format, unit and on/off switch from string and
 * bool resources, loads through the adapter that AdSources maps them to, and relays load and ad
 * events to the game's AdCallback. Control runs start, AdSourceManager.startLoad, the registered
 * loader, request, the adapter's load, then onLoaded or onError, which store the LoadedAd or
 * report the failure. The placement passes itself as both load callback and event sink, and the
 * loading flag blocks a second load until the first answers.
 */
package adsdk.manager

import adsdk.AdCallback
import android.app.Activity
import android.os.Bundle
import app.ads.AdManager
import app.state.ad.AdEvents
import app.state.ad.AdLoadCallback
import app.state.ad.AdSourceConfig
import com.applovin.mediation.MaxAd
import com.brirodor.line2022.GameApplication

/**
 * One ad placement. Its settings in res/values/ads.xml: ad_<name>_network, _format, _unit (strings)
 * and ad_<name>_enabled (bool). loadAd() registers its loader; the loader calls the adapter that
 * AdSources names for (network, format) with this placement as event sink, and keeps the loaded ad
 * under placementId. A new placement replaces the loader of its id.
 */
open class Placement(val placementId: Int, private val name: String) : AdEvents, AdLoadCallback {
    var activity: Activity? = null
    var callback: AdCallback? = null
    private var loading = false

    init {
        // Drops any loader that an earlier placement with the same id registered, since that
        // closure captures the earlier object.
        AdSourceManager.getInstance().removeLoader(placementId)
    }

    private fun setting(key: String, type: String): Int {
        val context = GameApplication.appContext
        // Returns 0 when the resource is missing, which makes the getters below throw a
        // resource-not-found error.
        return context.resources.getIdentifier("ad_${name}_$key", type, context.packageName)
    }

    private fun text(key: String) = GameApplication.appContext.getString(setting(key, "string"))

    /**
     * Read afresh from resources on each access.
     */
    val network get() = text("network")
    val format get() = text("format")
    val unitId get() = text("unit")
    val enabled get() = GameApplication.appContext.resources.getBoolean(setting("enabled", "bool"))
    val canLoad get() = !loading

    fun loadAd() = AdSourceManager.getInstance().register(placementId) { request() }

    /** Registers the loader if none is, and starts it. */
    protected fun start() {
        // Keeps a loader registered earlier, so each id is registered once.
        if (AdSourceManager.getInstance().findLoader(placementId) == null) loadAd()
        AdSourceManager.getInstance().startLoad(placementId)
    }

    private fun request() {
        // Failures before the load go through onError, so the callback hears onAdFailed and
        // loading stays false.
        if (!enabled) return onError(-1, "placement $name is off")
        val context = activity ?: return onError(-1, "no activity")
        val key = "$network/$format"
        val adapter = AdSources.adapters[key] ?: return onError(-1, "no adapter for $key")
        // Set only after every check passes, so a rejected request never blocks later loads.
        loading = true
        adapter().load(AdSourceConfig(AdSourceConfig.Info(context, this), unitId, this), this)
    }

    override fun requesting(adInfo: Any?) {}

    override fun onLoaded(payload: Any?) {
        loading = false
        // Adapters send a list whose first item is the ad, e.g. [MaxAppOpenAd, MaxAd]; any other
        // payload is taken as the ad itself, and a subclass may wrap it in keep.
        val ad = keep((payload as? List<*>)?.firstOrNull() ?: payload)
        // Pairs missing from the type table are kept as type 17.
        val type = AdSources.types["$network/$format"] ?: AdSources.COMBINATION
        AdSourceManager.getInstance().keep(placementId, LoadedAd(type, ad, this))
        callback?.onAdShown()
    }

    /** The object kept for the adapter's ad; a placement may wrap it. */
    protected open fun keep(ad: Any?): Any? = ad

    override fun onError(code: Int, message: String?) {
        loading = false
        callback?.onAdFailed()
    }

    override fun onDisplayed(ad: Any?) {
        callback?.onAdDisplayed()
    }

    override fun onClicked(ad: Any?) {
        callback?.onAdClicked()
    }

    override fun onHidden(ad: Any?) {
        callback?.onAdHidden()
    }

    override fun onRewarded(ad: Any?) {
        callback?.onAdRewarded()
    }

    override fun onVideoStarted(ad: Any?) {}

    override fun onVideoCompleted(ad: Any?) {}

    /**
     * Reports revenue with the network name as both platform and source; an ad that is not a MaxAd
     * reports 0.0.
     */
    override fun onRevenue(ad: Any?) = AdManager.onAdRevenue(Bundle().apply {
        putString("ad_platform", network)
        putString("ad_source", network)
        putString("ad_format", format)
        putString("ad_unit_name", unitId)
        putDouble("value", (ad as? MaxAd)?.revenue ?: 0.0)
    })
}
