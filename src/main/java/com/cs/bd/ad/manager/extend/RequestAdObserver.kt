package com.cs.bd.ad.manager.extend

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import app.base.AdBase
import app.base.StateHolder

/**
 * Only the state's enabled flag is touched here; callback, param and liveData are held by the
 * observer.
 */
class RequestAdObserver(
    private val callback: (number: Int, preload: Boolean) -> Unit, private val param: AdBase,
    private val liveData: MutableLiveData<StateHolder<Any>>
) : Observer<StateHolder<Any>> {

    override fun onChanged(state: StateHolder<Any>?) {
        // Marks the state as handled the first time it is delivered
        if (state != null && !state.enabled) {
            // Set only once, so later deliveries of the same holder change nothing; a null state
            // is ignored.
            state.enabled = true
        }
    }

}
