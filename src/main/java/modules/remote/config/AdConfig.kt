/*
 * An AdConfig is a read-only snapshot of a Builder's fields, copied when it is constructed, plus
 * an untyped listener.
 */
package modules.remote.config

/**
 * The remote ad config's product and user values, built by GameApplication.
 */
class AdConfig(builder: Builder, val listener: Any?) {
    val cid = builder.cid
    val productId = builder.productId
    val buyChannel = builder.buyChannel
    val userType = builder.userType
    val upgrade = builder.upgrade
    val installTime = builder.installTime
    val debug = builder.debug

    /**
     * Defaults are zero ids and type, a null channel, and no upgrade or debug; changes made after
     * building do not reach an AdConfig already made.
     */
    class Builder {
        var cid = 0
        var productId = 0
        var buyChannel: String? = null
        var userType = 0
        var upgrade = false
        var installTime = 0L
        var debug = false
    }
}
