/*
 * A single fragment object shows a bare spinner dialog.
 */
package com.brirodor.line2022.ads

import android.app.Dialog
import android.os.Bundle
import android.widget.ProgressBar
import androidx.fragment.app.DialogFragment

/** The spinner shown while the game waits on a rewarded load; dismissed when that load ends. */
object LoadingAdDialogFragment : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?) = Dialog(requireContext()).apply {
        setContentView(ProgressBar(context))
        // Back presses and outside touches do not close the dialog, so code has to dismiss it.
        setCancelable(false)
    }
}
