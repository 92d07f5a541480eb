/*
 * Each event passes the ad object as nullable Any, so listeners cast it to the network's type
 * themselves.
 */
package app.state.ad

/**
 * What a loaded ad reports after its load: display, click, close, reward, video and revenue.
 */
interface AdEvents {
    fun onDisplayed(ad: Any?)

    fun onClicked(ad: Any?)

    fun onHidden(ad: Any?)

    fun onRewarded(ad: Any?)

    fun onVideoStarted(ad: Any?)

    fun onVideoCompleted(ad: Any?)

    fun onRevenue(ad: Any?)
}
