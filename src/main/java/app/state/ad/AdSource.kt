/*
 * Results arrive only through the listener, since load itself returns nothing.
 */
package app.state.ad

/**
 * One ad network format: loads an ad for the config and reports to the callback.
 */
interface AdSource {
    fun load(adSrcCfg: AdSourceConfig, listener: AdLoadCallback)
}
