/*
 * Delegates every read to the wrapped SharedPreferences and hands out its editor wrapped in
 * SharedPreferencesFactory.Editor, so every edit goes through that wrapper.
 */
package com.cs.bd.commerce.util.io

import android.content.SharedPreferences
import app.commerce.ad.support.util.io.prefs.SharedPreferencesFactory

/**
 * Preferences opened in multi-process mode; edits go through [SharedPreferencesFactory.Editor].
 */
class MultiprocessSharedPreferences(private val prefs: SharedPreferences) : SharedPreferences by prefs {
    override fun edit(): SharedPreferences.Editor = SharedPreferencesFactory.Editor(prefs.edit())
}
