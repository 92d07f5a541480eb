/*
 * A shared tracking debug flag, off until set at start.
 */
package modules.commerce.statistics.track

/**
 * Tracking settings set at start.
 */
object TrackConfig {
    var debug = false
}
