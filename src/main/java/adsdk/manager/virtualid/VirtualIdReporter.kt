/*
 * Records each reported id in call order, keeping duplicates, and sends nothing elsewhere.
 */
package adsdk.manager.virtualid

/** Reports the rewarded placement's virtual ad id; the reported ids are kept in order. */
class VirtualIdReporter {
    val reported = ArrayList<Int>()

    fun report(virtualId: Int) {
        reported.add(virtualId)
    }
}
