/*
 * Holds a shared init flag, exposes GameApplication's application and context, and logs the
 * buy-channel callbacks it receives.
 */
package modules.app.game

import android.app.Application
import android.content.Context
import android.util.Log
import com.brirodor.line2022.GameApplication

/**
 * Buy-channel SDK init state and its callbacks.
 */
object BuyChannelInit {
    var initialized = false
    val application: Application
        get() = GameApplication.application!!
    val context: Context
        get() = GameApplication.appContext

    /** The buy-channel SDK's protocol-19 statistic, logged. */
    fun handleProtocol19(statistic: String) {
        Log.d("BuyChannel", "protocol 19: $statistic")
    }

    fun onBuyChannelUpdate(buyChannel: String) {
        Log.d("BuyChannel", "buy channel: $buyChannel")
    }
}
