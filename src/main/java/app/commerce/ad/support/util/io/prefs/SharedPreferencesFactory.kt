/*
 * Opens named preferences with multi-process mode added and wraps them for the SDK's use.
 */
package app.commerce.ad.support.util.io.prefs

import android.content.Context
import android.content.SharedPreferences
import com.cs.bd.commerce.util.io.MultiprocessSharedPreferences

/**
 * Gives the SDK's preferences as [MultiprocessSharedPreferences], whose editor is an [Editor].
 */
object SharedPreferencesFactory {
    @Suppress("DEPRECATION")
    @JvmStatic
    fun getPreferences(context: Context, name: String, mode: Int): SharedPreferences =
        MultiprocessSharedPreferences(context.getSharedPreferences(name, mode or Context.MODE_MULTI_PROCESS))

    /**
     * Forwards every editor call to the given editor.
     */
    class Editor(editor: SharedPreferences.Editor) : SharedPreferences.Editor by editor
}
