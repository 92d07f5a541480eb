/*
 * Builds UnityPlayerActivity through setup() and lets the main looper run six seconds of posted
 * work. It then prints the decor view tree depth first, indenting two spaces per level, followed
 * by the messages UnityPlayer recorded.
 */
package com.brirodor.line2022

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.unity3d.player.UnityPlayer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The README's start command, not a test: `mvn -q test -Dtest=StartApp` starts GameApplication
 * and UnityPlayerActivity under Robolectric and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        println("Application: ${app.javaClass.name}")
        val activity = Robolectric.buildActivity(UnityPlayerActivity::class.java).setup().get()
        // idleFor advances Robolectric's clock, so posts delayed by up to six seconds run without
        // real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        println("Activity: ${activity.javaClass.name}")
        printView(activity.window.decorView, "")
        println("Messages to Unity: ${UnityPlayer.messages}")
    }

    private fun printView(view: View, indent: String) {
        // Views without a positive id print an empty name, which also skips a resource lookup for
        // NO_ID.
        val id = if (view.id > 0) view.resources.getResourceEntryName(view.id) else ""
        val text = (view as? TextView)?.text?.let { " \"$it\"" } ?: ""
        // INVISIBLE and GONE both print as hidden.
        val shown = if (view.visibility == View.VISIBLE) "" else " (hidden)"
        println("$indent${view.javaClass.simpleName} $id${text}$shown")
        if (view is ViewGroup) for (i in 0 until view.childCount) printView(view.getChildAt(i), "$indent  ")
    }
}
