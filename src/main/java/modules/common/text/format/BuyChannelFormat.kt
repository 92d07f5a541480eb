/*
 * A string concatenation helper that treats a null value as empty.
 */
package modules.common.text.format

object BuyChannelFormat {
    /** Joins the value's text, "" for null, with the suffix. */
    fun concat(value: Any?, suffix: String): String = (value?.toString() ?: "") + suffix
}
