/*
 * Gives a View its own lifecycle: CREATED when wrapped, RESUMED whenever the view is attached to a
 * window, and DESTROYED once it is detached. Observers bound to this owner therefore follow the
 * view's attachment.
 */
package com.cs.bd.ad.manager.extend

import android.view.View

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

class LifecycleOwnerWrapper(val view: View) : LifecycleOwner {
    val lifecycleRegistry = LifecycleRegistry(this)
    init {
        lifecycleRegistry.currentState = Lifecycle.State.CREATED
        // A view that is already attached gets no attach callback, so it is moved to RESUMED right
        // away.
        if (view.isAttachedToWindow) {
            lifecycleRegistry.currentState = Lifecycle.State.RESUMED
        }

                view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                if (v == view) {
                    lifecycleRegistry.currentState = Lifecycle.State.RESUMED
                }
            }

            // Detaching goes straight to DESTROYED, which lifecycle-aware observers such as
            // LiveData treat as the end of this owner.
            override fun onViewDetachedFromWindow(v: View) {
                if (v == view) {
                    lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
                }
            }
        })
    }

    override fun getLifecycle(): Lifecycle {
        return lifecycleRegistry
    }
}
