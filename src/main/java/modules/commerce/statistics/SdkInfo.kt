/*
 * Gives the device's ANDROID_ID and a random per-install id kept in the "sdk_info" preferences.
 */
package modules.commerce.statistics

import android.content.Context
import android.provider.Settings
import java.util.UUID

/**
 * Device ids handed to the ad SDK.
 */
object SdkInfo {
    /** The device's ANDROID_ID, or "" when it has none. */
    fun getDeviceId(context: Context): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""

    /**
     * Without Google Play services there is no advertising id: a random id is made once and kept
     * for this install.
     */
    fun getAdvertisingId(context: Context): String {
        val prefs = context.getSharedPreferences("sdk_info", Context.MODE_PRIVATE)
        // The first call creates the UUID and stores it with apply. Later calls read the stored
        // value, so the id stays the same until those preferences are cleared.
        return prefs.getString("advertising_id", null)
            ?: UUID.randomUUID().toString().also { prefs.edit().putString("advertising_id", it).apply() }
    }
}
