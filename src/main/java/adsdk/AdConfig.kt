package adsdk

/** What the game sends with a call: banner margin, threshold, on/off and interval in seconds. */
class AdConfig(
    var marginBottom: Int = 0,
    var threshold: Int = 0,
    var enabled: Boolean = false,
    var interval: Long = 0,
)
