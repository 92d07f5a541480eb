/*
 * Checks LifecycleOwnerWrapper, whose lifecycle follows whether its view is attached, and
 * RequestAdObserver, which sets a delivered state holder's enabled flag. The first test attaches
 * and detaches a view under a live activity. The second feeds states through a MutableLiveData
 * observed forever, so no lifecycle gates delivery.
 */
package com.cs.bd.ad.manager.extend

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import app.base.AdBase
import app.base.StateHolder
import app.state.ClickState
import app.state.ImpressionState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A view's lifecycle owner and the ad-state observer. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LifecycleAndObserverTest {

    @Test
    fun lifecycleFollowsAttachment() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val root = FrameLayout(activity)
        activity.setContentView(root)
        val view = View(activity)
        val owner = LifecycleOwnerWrapper(view)
        // A view that is not attached yet leaves the owner at CREATED.
        assertEquals(Lifecycle.State.CREATED, owner.lifecycle.currentState)
        root.addView(view)
        // Idling lets anything posted at attach run before the RESUMED check. Removal is checked
        // without idling, so DESTROYED must arrive synchronously.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(Lifecycle.State.RESUMED, owner.lifecycle.currentState)
        root.removeView(view)
        assertEquals(Lifecycle.State.DESTROYED, owner.lifecycle.currentState)
    }

    @Test
    fun observerMarksDeliveredStateOnce() {
        val liveData = MutableLiveData<StateHolder<Any>>()
        // An empty callback and a bare AdBase, so only the observer's effect on the states is
        // checked.
        val observer = RequestAdObserver({ _, _ -> }, object : AdBase() {}, liveData)
        liveData.observeForever(observer)
        val click = ClickState()
        liveData.value = click
        assertTrue(click.enabled)
        // Delivering the same instance again must leave enabled true.
        liveData.value = click
        assertTrue(click.enabled)
        // A null value must be accepted without throwing.
        liveData.value = null
        val impression = ImpressionState()
        liveData.value = impression
        assertTrue(impression.enabled)
    }
}
