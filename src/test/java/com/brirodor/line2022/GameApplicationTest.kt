/*
 * Runs GameApplication.onCreate under Robolectric and checks what start leaves behind: prefs, the
 * product given to AdSdkManager, SDK init flags and config, the OkSpin app key, and a scheduled
 * alarm. Static init state outlives a test within one sandbox, so each start first clears
 * BuyChannelInit.initialized. The refusal test builds a second GameApplication on a wrapped
 * context whose resources give cid "0". The last test checks how startActivity handles null and
 * which flags it sets.
 */
package com.brirodor.line2022

import ad.image.cache.AdSdkManager
import android.app.AlarmManager
import android.content.ComponentName
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.res.Resources
import com.spin.ok.gp.OkSpin
import modules.app.game.BuyChannelInit
import modules.app.game.data.Prefs
import modules.remote.config.AdInitializer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

@RunWith(RobolectricTestRunner::class)
class GameApplicationTest {
    /**
     * A getter, so every use reads the current test's application rather than one captured at
     * construction.
     */
    private val app get() = RuntimeEnvironment.getApplication() as GameApplication

    @Test
    fun startInitializesPrefsSdksAndAlarm() {
        // The init flag outlives one test's application in the shared sandbox: start it again.
        BuyChannelInit.initialized = false
        app.onCreate()
        assertTrue(Prefs.installTime > 0)
        assertEquals(20, Prefs.versionCode)
        val product = AdSdkManager.getInstance().product
        assertEquals("com.brirodor.line2022", product.pkgName)
        assertEquals("200", product.channels)
        assertEquals("1000", product.appProductId)
        assertTrue(AdSdkManager.initialized)
        assertEquals(100, AdInitializer.config!!.cid)
        assertEquals("line2022-okspin", OkSpin.getAppKey())
        val alarms = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
        // Only the presence of a queued alarm is checked, not its time or intent.
        assertNotNull(alarms.peekNextScheduledAlarm())
    }

    @Test
    fun zeroCidIsRefused() {
        // A second application whose resources give cid "0", started with the init flag cleared.
        lateinit var second: GameApplication
        val resources = object : Resources(app.assets, app.resources.displayMetrics, app.resources.configuration) {
            // Only R.string.cid is overridden; every other string comes from the real
            // application's resources.
            override fun getString(id: Int): String = if (id == R.string.cid) "0" else super.getString(id)
        }
        val base = object : ContextWrapper(app) {
            override fun getResources() = resources
            // During its onCreate, second sees itself as the application context, not the test's
            // app.
            override fun getApplicationContext(): Context = second
        }
        second = GameApplication()
        // attachBaseContext is protected, so reflection gives second its wrapped base before
        // onCreate.
        ReflectionHelpers.callInstanceMethod<Any>(second, "attachBaseContext", ClassParameter.from(Context::class.java, base))
        BuyChannelInit.initialized = false
        val error = assertThrows(IllegalArgumentException::class.java) { second.onCreate() }
        assertEquals("please check cid, productId, configRes has configed", error.message)
    }

    @Test
    fun startActivityAddsFlagsAndIgnoresNull() {
        // A null intent must neither throw nor record a started activity.
        app.startActivity(null)
        assertNull(shadowOf(app).nextStartedActivity)
        val intent = Intent().setComponent(ComponentName(app, "com.google.android.gms.ads.AdActivity"))
        app.startActivity(intent)
        val started = shadowOf(app).nextStartedActivity
        // The flags must equal exactly these two, so no other flag may be added.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP, started.flags)
    }
}
