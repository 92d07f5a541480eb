/*
 * Holds a shared debug flag, false until set at start.
 */
package modules.settings.core

/**
 * App-wide settings set at start.
 */
object AppSettings {
    var debug = false
}
