/*
 * Keeps the buy channel and second user type in a private preference file. setBuyChannel writes
 * them and then calls every registered listener with the new channel on the caller's thread.
 * getBuyChannelBean reads them back.
 */
package com.cs.bd.buychannel

import android.app.Application
import android.content.Context
import android.content.SharedPreferences

/**
 * The buy-channel SDK: keeps the user's buy channel in preferences and tells its listeners when it
 * changes.
 */
object BuyChannelApi {
    private const val PREFS = "buychannel_sdk"
    private val listeners = ArrayList<(String) -> Unit>()
    var params: BuySdkInitParams? = null
        private set
    var preInitialized = false
        private set

    private fun prefs(context: Context): SharedPreferences =
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    fun preInit(mainProcess: Boolean, application: Application) {
        // The application is not read; only whether this is the main process is kept.
        preInitialized = mainProcess
    }

    /**
     * Keeps the params. An old user without the SDK gets its old buy channel stored, and that is
     * reported as a protocol-19 statistic.
     */
    fun init(application: Application, params: BuySdkInitParams) {
        this.params = params
        val old = params.oldBuyChannel
        if (params.oldUserWithoutSdk && old != null) {
            setBuyChannel(application, old, 0)
            // The report text joins its fields with semicolons: channel "gp", cid "1" and old "x"
            // give "old_user;gp;1;x".
            params.protocol19Handler("old_user;${params.channel};${params.cid};$old")
        }
    }

    fun registerBuyChannelListener(context: Context, listener: (String) -> Unit) {
        // The context is not read, and the same listener added twice is called twice.
        listeners.add(listener)
    }

    fun setBuyChannel(context: Context, buyChannel: String, secondUserType: Int) {
        prefs(context).edit().putString("buy_channel", buyChannel)
            .putInt("second_user_type", secondUserType).apply()
        // apply updates the in-memory values at once and writes to disk later, so a listener that
        // reads the bean sees the new channel.
        listeners.forEach { it(buyChannel) }
    }

    fun getBuyChannelBean(context: Context): BuyChannelBean {
        val prefs = prefs(context)
        return BuyChannelBean(prefs.getString("buy_channel", "") ?: "", prefs.getInt("second_user_type", 0))
    }
}
