/*
 * Sets the shared SpinPlacement.ready flag from OkSpin's init result, and clears it again on
 * failure.
 */
package modules.app.game.spin

import com.spin.ok.gp.OkSpin

/**
 * OkSpin's init result: the placement is ready once init succeeds.
 */
class SpinListener : OkSpin.SpinListener {
    override fun onInitSuccess() {
        SpinPlacement.ready = true
    }

    override fun onInitFailed(message: String?) {
        SpinPlacement.ready = false
    }
}
