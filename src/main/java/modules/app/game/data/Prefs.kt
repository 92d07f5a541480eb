/*
 * Reads and writes a few values in the private "game_prefs" file, reopening it through
 * GameApplication's context on every access. Writes use apply, so they are stored asynchronously.
 */
package modules.app.game.data

import android.content.Context
import android.content.SharedPreferences
import com.brirodor.line2022.GameApplication

/**
 * The game's stored values: install time, version code and the old-user check.
 */
object Prefs {
    private val prefs: SharedPreferences
        get() = GameApplication.appContext.getSharedPreferences("game_prefs", Context.MODE_PRIVATE)

    var installTime: Long
        get() = prefs.getLong("install_time", 0L)
        set(value) = prefs.edit().putLong("install_time", value).apply()

    var versionCode: Int
        get() = prefs.getInt("version_code", 0)
        set(value) = prefs.edit().putInt("version_code", value).apply()

    var oldUserChecked: Boolean
        get() = prefs.getBoolean("old_user_checked", false)
        set(value) = prefs.edit().putBoolean("old_user_checked", value).apply()

    /** True while this install has not been updated. */
    val newInstall: Boolean
        get() = !UserUtil.isUpgradeUser(GameApplication.appContext)
}
