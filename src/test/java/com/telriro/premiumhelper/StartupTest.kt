package com.telriro.premiumhelper

import android.preference.PreferenceManager
import android.util.Log
import androidx.appcompat.app.AppCompatDelegate
import com.sun.net.httpserver.HttpServer
import com.telriro.premiumhelper.performance.StartupPerformanceTracker
import kotlinx.coroutines.runBlocking
import me.gira.widget.countdown.awaitStartup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import timber.log.Timber
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
class StartupTest {
    private val app = RuntimeEnvironment.getApplication() as me.gira.widget.countdown.CDWApp

    private fun restart(theme: String? = null): PremiumHelper {
        awaitStartup()
        theme?.let { PreferenceManager.getDefaultSharedPreferences(app).edit().putString("settings_theme", it).commit() }
        app.onCreate()
        return awaitStartup()
    }

    @Test
    fun startInitializesPremiumHelperWithNightModeFromSettings() {
        awaitStartup()
        Timber.uprootAll()
        val helper = restart("2")
        runBlocking { helper.waitForInitComplete() }
        assertEquals(2, AppCompatDelegate.getDefaultNightMode())
        assertTrue(helper.adManager.statusFlow.value)
        assertEquals(1, Timber.treeCount())
        assertFalse(helper.hasActivePurchase())
        val data = StartupPerformanceTracker.instance().startupData!!
        assertTrue(data.phEndTimestamp >= data.totoConfigEndTimestamp && data.totoConfigStartTimestamp > 0)
        assertFalse(data.totoConfigCapped)
        assertTrue(ShadowLog.getLogsForTag("PremiumHelper").any { it.type == Log.INFO && it.msg.contains("4.6.0") })
    }

    @Test
    fun nonNumericThemeFallsBackToFollowSystem() {
        restart("abc")
        assertEquals(-1, AppCompatDelegate.getDefaultNightMode())
    }

    @Test
    fun totoConfigIsSkippedWithinItsCapping() {
        val server = HttpServer.create(InetSocketAddress("localhost", 8093), 0)
        server.createContext("/config") { exchange ->
            val body = """{"ads_enabled":"false"}""".toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        try {
            val first = restart()
            assertFalse(StartupPerformanceTracker.instance().startupData!!.totoConfigCapped)
            assertFalse(first.configuration.isAdsEnabled())
            restart()
            assertTrue(StartupPerformanceTracker.instance().startupData!!.totoConfigCapped)
        } finally {
            server.stop(0)
        }
    }
}
