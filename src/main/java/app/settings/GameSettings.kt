/*
 * The setting is kept in memory only, so the banner choice resets to true on each process start.
 */
package app.settings

/** The game's own settings: whether the player wants the banner. */
object GameSettings {
    var showBanner = true
}
