/*
 * A base listener with empty hooks, so a caller overrides only the events it needs; Placement
 * calls these from its load results and ad events.
 */
package adsdk

/**
 * A placement's listener. In this SDK onAdShown means the ad is loaded and ready, onAdFailed a
 * failed load; the others are the loaded ad's events (on screen, closed, clicked, reward earned).
 */
open class AdCallback {
    open fun onAdShown() {}

    open fun onAdFailed() {}

    open fun onAdDisplayed() {}

    open fun onAdHidden() {}

    open fun onAdClicked() {}

    open fun onAdRewarded() {}
}
