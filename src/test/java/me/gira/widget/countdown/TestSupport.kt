package me.gira.widget.countdown

import android.os.Looper
import com.telriro.premiumhelper.PremiumHelper
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until PremiumHelper's startup has finished; returns the helper. */
fun awaitStartup(): PremiumHelper {
    val helper = PremiumHelper.getInstance()
    val deadline = System.currentTimeMillis() + 30_000
    while (!helper.isInitialized.value) {
        check(System.currentTimeMillis() < deadline) { "PremiumHelper startup did not finish" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
    return helper
}
