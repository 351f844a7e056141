/*
 * Prints each startup step instead of asserting: the application's onCreate having run, the
 * default night mode, PremiumHelper's state after awaitStartup pumps the main looper and
 * waitForInitComplete returns, and whether MainActivity is still open once set up.
 */
package me.gira.widget.countdown

import androidx.appcompat.app.AppCompatDelegate
import kotlinx.coroutines.runBlocking
import org.junit.*
import org.junit.runner.RunWith
import org.robolectric.*

/** Starts the app under Robolectric and prints what happened: `mvn -B test -Dtest=AppStart`. */
@RunWith(RobolectricTestRunner::class)
class AppStart {
    @Test
    fun start() {
        println("${RuntimeEnvironment.getApplication().javaClass.name} created from the manifest; onCreate ran")
        println("Night mode from the settings_theme_key preference: ${AppCompatDelegate.getDefaultNightMode()}")
        val helper = awaitStartup()
        runBlocking { helper.waitForInitComplete() }
        println("PremiumHelper initialized: ${helper.isInitialized.value}; ${helper.configuration}")
        // setup drives MainActivity through create, start and resume.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        println("${activity.javaClass.simpleName} open: ${!activity.isFinishing}")
    }
}
