/*
 * Routes messages to Unity through UnitySendMessage, naming the game object, the method to call on
 * it and a string argument.
 */
package com.brirodor.line2022.unityevent

import com.unity3d.player.UnityPlayer

/** Sends the ad bridge's answers and notices to the game object UnityEventHandler. */
class UnityEventHandler private constructor() {
    fun sendResponseToUnity(message: String) = UnityPlayer.UnitySendMessage(GAME_OBJECT, "OnAdResponse", message)

    /**
     * This notice carries an empty string as its argument.
     */
    fun notifyOpenAdsShow() = UnityPlayer.UnitySendMessage(GAME_OBJECT, "OnOpenAdsShow", "")

    companion object {
        const val GAME_OBJECT = "UnityEventHandler"
        private val instance = UnityEventHandler()
        fun getInstance() = instance
    }
}
