/*
 * A dialog that either hosts a combination ad's layout or hands a network's full-screen ad to that
 * network. display picks the path from the loaded ad's object, and onDismiss reports a closed
 * dialog to the ad's placement events as the ad being hidden.
 */
package adsdk.interstitial

import adsdk.manager.LoadedAd
import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.view.View
import android.widget.FrameLayout
import com.fungame.advertisingsdk.adsdk.view.CombinationAdLayout

/**
 * Shows one of the SDK's own combination ads; its dismissal is the ad's close. A network's
 * full-screen ad is shown by its network instead, with no dialog.
 */
class CombinationAdDialog(activity: Activity) : Dialog(activity), DialogInterface.OnDismissListener {
    val container = FrameLayout(activity)
    var adSource: LoadedAd? = null
    var adLayout: CombinationAdLayout? = null

    fun display() {
        val ad = adSource
        if (ad != null && ad.isFullScreen()) {
            // A full-screen ad that its network does not have ready is reported as a failed show,
            // and no dialog opens.
            if (!ad.show(ownerActivity)) ad.onShowFailed()
            return
        }
        // Combination ads, and a dialog with no ad set, take the dialog path.
        setContentView(container)
        show()
    }

    override fun onDismiss(dialog: DialogInterface?) {
        // With no ad set, a dismissal reports nothing.
        adSource?.let { it.events.onHidden(it.getAd()) }
    }
}

/** Closes the combination ad's dialog. */
class CloseClickListener(private val dialog: Dialog) : View.OnClickListener {
    override fun onClick(v: View?) = dialog.dismiss()
}
