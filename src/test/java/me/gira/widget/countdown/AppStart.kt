package me.gira.widget.countdown

import androidx.appcompat.app.AppCompatDelegate
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Starts the app under Robolectric and prints what happened: `mvn -B test -Dtest=AppStart`.
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        println("Application created from the manifest: ${app.javaClass.name}; onCreate ran")
        println("Night mode from the settings_theme_key preference: ${AppCompatDelegate.getDefaultNightMode()}")
        val helper = awaitStartup()
        runBlocking { helper.waitForInitComplete() }
        println("PremiumHelper initialized: ${helper.isInitialized.value}, ads enabled: ${helper.configuration.isAdsEnabled()}")
        println(helper.configuration)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        println("${activity.javaClass.simpleName} open: ${!activity.isFinishing}")
    }
}
