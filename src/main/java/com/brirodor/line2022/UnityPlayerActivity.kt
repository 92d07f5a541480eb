/*
 * Builds the Unity player view and then wires up the ad layer. On each create it sets the static
 * activity references, hands this activity to the banner singleton, and makes a new reward ad and
 * a new interstitial placement.
 */
package com.brirodor.line2022

import adsdk.banner.BannerAd
import adsdk.interstitial.InterstitialPlacement
import adsdk.reward.RewardAd
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.ads.AdManager
import com.unity3d.player.UnityPlayer

/** The launcher: shows the Unity player and hands AdManager this activity and its placements. */
class UnityPlayerActivity : AppCompatActivity() {
    lateinit var mUnityPlayer: UnityPlayer

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        instance = this
        mUnityPlayer = UnityPlayer(this)
        setContentView(mUnityPlayer)
        AdManager.activity = this
        // The banner is a shared singleton, so each new activity replaces the activity it holds.
        AdManager.bannerAdLayout = BannerAd.getInstance().also { it.activity = this }
        AdManager.rewardAd = RewardAd(this, AdManager.RewardAdCallback())
        AdManager.adPlacement = InterstitialPlacement()
    }

    companion object {
        var instance: UnityPlayerActivity? = null
    }
}
