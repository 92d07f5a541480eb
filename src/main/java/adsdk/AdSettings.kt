/*
 * Holds one process-wide flag, which stays false until the game sets it.
 */
package adsdk

/** SDK switches: with bannerVisibilityControl the game's GameSettings.showBanner shows or hides the banner. */
object AdSettings {
    var bannerVisibilityControl = false
}
