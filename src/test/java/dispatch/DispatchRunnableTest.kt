/*
 * Checks DispatchRunnable, which picks its action by the index given next to its target: 0
 * activates the OMInjector, 1 writes the detector's unclosed entries to its file, and 2 fades the
 * view in.
 */
package dispatch

import android.view.View
import android.widget.FrameLayout
import com.vungle.ads.internal.omsdk.OMInjector
import com.vungle.ads.internal.session.UnclosedAdDetector
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class DispatchRunnableTest {
    @Test fun kindsRunTheirAction() {
        val om = OMInjector(); val file = File.createTempFile("ads", "")
        val group = FrameLayout(RuntimeEnvironment.getApplication()).apply { visibility = View.GONE }
        // The list index is passed as the kind, so each target is paired with its action.
        listOf(om, UnclosedAdDetector(file).apply { unclosed += "a" }, group).forEachIndexed { k, t -> DispatchRunnable(t, k).run() }
        // The fade makes the view visible at alpha 0 with a 250 ms animation.
        assertEquals(listOf(true, "a", View.VISIBLE, 0f, 250L), listOf(om.active, file.readText(), group.visibility, group.alpha, group.animate().duration))
        ShadowLooper.idleMainLooper(250, java.util.concurrent.TimeUnit.MILLISECONDS)
        // After 250 ms of main looper time, the animation has brought alpha to 1.
        assertEquals(1f, group.alpha)
    }
}
