/*
 * The banner placement wraps each loaded ad view in its own FrameLayout, so the box rather than
 * the ad view is moved between parents and shown or hidden. keep swaps in a new box when an ad
 * loads, attachTo places it in a layout, and show applies bannerVisibility.
 */
package adsdk.banner

import adsdk.AdCallback
import adsdk.manager.Placement
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

/** The banner placement (settings ad_banner_*): the loaded ad view sits in [container]. */
class BannerAd private constructor() : Placement(4, "banner") {
    var adView: View? = null
    var container: FrameLayout? = null
    /**
     * Applied to each new box and by show, so a hidden banner stays hidden after a reload.
     */
    var bannerVisibility = View.VISIBLE

    fun load(callback: AdCallback) {
        this.callback = callback
        // While a load is running the call starts nothing, but the new callback still replaces the
        // old one.
        if (canLoad) start()
    }

    fun show() {
        container?.visibility = bannerVisibility
    }

    fun attachTo(parent: ViewGroup, params: ViewGroup.LayoutParams) {
        val box = container ?: return
        (box.parent as? ViewGroup)?.removeView(box)
        parent.addView(box, params)
    }

    override fun keep(ad: Any?): Any? {
        // The old box leaves its parent before the new one is made; a non-View ad leaves container
        // null.
        container?.let { (it.parent as? ViewGroup)?.removeView(it) }
        val view = ad as? View
        adView = view
        container = view?.let { FrameLayout(it.context).apply { addView(it); visibility = bannerVisibility } }
        return ad
    }

    companion object {
        private val instance = BannerAd()
        fun getInstance() = instance
    }
}
