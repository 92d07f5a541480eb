/*
 * A shared start timestamp in milliseconds, zero until a caller records it.
 */
package modules.app.game.stats

/**
 * When the app's start began, so start-up statistics include all of GameApplication's init.
 */
object AppStartStats {
    var startTimeMillis = 0L
}
