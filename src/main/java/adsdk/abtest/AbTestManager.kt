/*
 * Reads A/B test values packaged as integer resources, so the values are fixed when the app is
 * built.
 */
package adsdk.abtest

import android.content.Context

/** A/B values by server id and key: the integer setting ab_<serverId>_<key> of res/values, else the default. */
class AbTestManager private constructor(private val context: Context?) {
    fun getAbValueByServerIdAndKey(serverId: Int, key: String, default: Long): Long {
        val res = context?.resources ?: return default
        val id = res.getIdentifier("ab_${serverId}_$key", "integer", context.packageName)
        // getIdentifier returns 0 when no such resource exists; e.g. serverId 7 and key "gap" look
        // up ab_7_gap, and without it the default is returned.
        return if (id == 0) default else res.getInteger(id).toLong()
    }

    companion object {
        fun getInstance(context: Context?) = AbTestManager(context)
    }
}
