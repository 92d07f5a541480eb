/*
 * The shared registry between placements and their ads: each placement registers a loader closure
 * under its id, startLoad runs it, and the placement then stores its LoadedAd here for later
 * lookup. Both maps hold one entry per id, so a second register or keep replaces the first.
 */
package adsdk.manager

import adsdk.manager.virtualid.VirtualIdReporter
import android.os.Handler
import android.os.Looper

/** Placement loaders and loaded ads, both by placement id. */
class AdSourceManager private constructor() {
    private val loaders = HashMap<Int, () -> Unit>()
    private val ads = HashMap<Int, LoadedAd>()
    /**
     * Bound to the main looper, so loaders run on the UI thread whatever thread calls startLoad.
     */
    private val handler = Handler(Looper.getMainLooper())

    /** The placement whose ad is being shown. */
    var currentPlacementId = 0

    /** Where the rewarded placement's virtual id is reported. */
    var virtualIdHandler: Any = VirtualIdReporter()

    fun register(placementId: Int, loader: () -> Unit) {
        loaders[placementId] = loader
    }

    fun removeLoader(placementId: Int) = loaders.remove(placementId)

    fun findLoader(placementId: Int) = loaders[placementId]

    /** Runs the placement's loader on the main thread's next turn, as an SDK answers a load later. */
    fun startLoad(placementId: Int) {
        // An id with no registered loader does nothing.
        val loader = loaders[placementId] ?: return
        handler.post { loader() }
    }

    fun keep(placementId: Int, ad: LoadedAd) {
        // Any ad already kept for the id is dropped from the map.
        ads[placementId] = ad
    }

    fun getAd(placementId: Int) = ads[placementId]

    fun removeAd(placementId: Int) = ads.remove(placementId)

    companion object {
        private val instance = AdSourceManager()
        fun getInstance() = instance
    }
}
