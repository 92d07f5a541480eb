/*
 * A frame layout that takes a loaded ad's view in as its bottom child and then attaches itself to
 * the given container.
 */
package com.fungame.advertisingsdk.adsdk.view

import adsdk.manager.LoadedAd
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

/** The combination ad's layout (adsdk_scene_ad_layout_style_one): the ad's view under the close view. */
class CombinationAdLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    var adSource: LoadedAd? = null

    /** Puts the ad's view (if it is one) in this layout and this layout in [container]; [extra] and [animId] are not used here. */
    fun bind(adSource: LoadedAd, extra: Any?, container: ViewGroup, animId: Int) {
        this.adSource = adSource
        (adSource.getAd() as? View)?.let {
            (it.parent as? ViewGroup)?.removeView(it)
            addView(it, 0)
        }
        // The layout is added to container even when the ad is not a view, and then it holds no ad
        // view.
        container.addView(this)
    }
}
