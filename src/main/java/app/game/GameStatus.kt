/*
 * One shared instance holds the flag, which lives in memory only and starts false.
 */
package app.game

/** The game's state as the ads see it: while skipOpenAd is set no app-open ad is shown. */
class GameStatus {
    var skipOpenAd = false

    fun shouldSkipOpenAd() = skipOpenAd

    companion object {
        val instance = GameStatus()
    }
}
