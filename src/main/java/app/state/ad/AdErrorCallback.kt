/*
 * One error callback shared by the load callbacks; message may be null.
 */
package app.state.ad

/**
 * Receives a failed ad load: the network's error code and message.
 */
interface AdErrorCallback {
    fun onError(code: Int, message: String?)
}
