/*
 * Shared state: an empty placement id and not ready until set.
 */
package modules.app.game.spin

/**
 * The OkSpin placement from the app's resources, and whether OkSpin is ready for it.
 */
object SpinPlacement {
    var placementId: String = ""
    var ready = false
}
