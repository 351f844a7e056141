/*
 * Checks app startup by running the application's onCreate again through restart and reading the
 * results. restart waits for any earlier startup, removes all Timber trees and can store a theme
 * setting before it reruns onCreate. data reads the performance tracker's record of the latest
 * startup, which fails if no record exists.
 */
package com.telriro.premiumhelper

import android.preference.PreferenceManager
import androidx.appcompat.app.AppCompatDelegate
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.sun.net.httpserver.HttpServer
import com.telriro.premiumhelper.performance.StartupPerformanceTracker
import kotlinx.coroutines.runBlocking
import me.gira.widget.countdown.CDWApp
import me.gira.widget.countdown.awaitStartup
import org.junit.Assert.*
import org.junit.*
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.shadows.ShadowLog
import timber.log.Timber
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
class StartupTest {
    private val app = RuntimeEnvironment.getApplication() as CDWApp
    private val data get() = StartupPerformanceTracker.instance().startupData!!

    private fun restart(theme: String? = null): PremiumHelper {
        awaitStartup()
        // Removing trees here means the later tree count shows only what this startup plants.
        Timber.uprootAll()
        // commit writes synchronously, so the theme is stored before onCreate reads it.
        theme?.let { PreferenceManager.getDefaultSharedPreferences(app).edit().putString("settings_theme", it).commit() }
        app.onCreate()
        return awaitStartup()
    }

    @Test
    fun startInitializesPremiumHelperWithNightModeFromSettings() {
        val helper = restart("2")
        runBlocking { helper.waitForInitComplete() }
        // Theme "2" becomes night mode 2.
        assertEquals(2, AppCompatDelegate.getDefaultNightMode())
        assertTrue(helper.adManager.statusFlow.value && !helper.hasActivePurchase())
        assertEquals(1, Timber.treeCount())
        // The timestamps show the config fetch started, and that startup ended no earlier than the
        // fetch did.
        assertTrue(data.phEndTimestamp >= data.totoConfigEndTimestamp && data.totoConfigStartTimestamp > 0)
        assertFalse(data.totoConfigCapped)
        assertTrue(FirebaseCrashlytics.getInstance().exceptions.any { it.message == "No Facebook install data" })
        assertTrue(ShadowLog.getLogsForTag("PremiumHelper").any { it.msg == "PREMIUM HELPER: 4.6.0-mintegral-consent" })
        restart("abc")
        // An unparseable theme falls back to following the system.
        assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.getDefaultNightMode())
    }

    @Test
    fun totoConfigIsSkippedWithinItsCappingAndKeptForIt() {
        val server = HttpServer.create(InetSocketAddress("localhost", 8093), 0)
        // Local server whose config response turns ads off.
        server.createContext("/config") { exchange ->
            val body = """{"ads_enabled":"false"}""".toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        try {
            // The first startup fetches and applies that config, so ads are off and capping was
            // not active.
            assertFalse(restart().configuration.isAdsEnabled() || data.totoConfigCapped)
        } finally {
            server.stop(0)
        }
        // With the server gone, ads stay off and capping is set: the fetch was skipped and the
        // stored config kept.
        assertFalse(restart().configuration.isAdsEnabled())
        assertTrue(data.totoConfigCapped)
        // Resetting the capping timestamp to 0 makes the next startup fetch again.
        awaitStartup().timeCapping.setTimestamp(0)
        restart()
        assertFalse(data.totoConfigCapped)
    }
}
