/*
 * Checks LifecycleReleaseObserver in two kinds. Kind 0 forwards to a SavedStateRegistry, and kind
 * 1 works on a ReleaseManager that maps lifecycle owners to Div2View sets. Reading any owner's
 * lifecycle throws, which would fail the test.
 */
package androidx.savedstate

import androidx.lifecycle.Lifecycle.Event.*
import androidx.lifecycle.LifecycleOwner
import com.yandex.div.core.Disposable
import com.yandex.div.core.expression.ExpressionsRuntimeProvider
import com.yandex.div.core.view2.*
import org.junit.Assert.assertEquals
import org.junit.Test

class LifecycleReleaseObserverTest {
    @Test fun kind0ForwardsAndOthersReleaseTheViewsOnDestroy() {
        val (one, two, three) = List(3) { object : LifecycleOwner { override val lifecycle get() = error("") } }
        val r = SavedStateRegistry()
        LifecycleReleaseObserver(r, 0).onStateChanged(one, ON_STOP)
        val m = ReleaseManager(ExpressionsRuntimeProvider()); val closed = mutableListOf<Int>()
        val (a, b) = List(2) { i -> Div2View().apply { bindings += Disposable { closed += i }; m.a.views += this } }
        m.b[one] = mutableSetOf(a); m.b[two] = mutableSetOf(b)
        val o = LifecycleReleaseObserver(m, 1)
        o.onStateChanged(one, ON_STOP)
        assertEquals(listOf(false, 2, 0), listOf(r.isAllowingSavingState, m.b.size, closed.size))
        // Destroying one disposes only view a's binding and drops both that view and its owner. An
        // owner with no entry changes nothing.
        o.onStateChanged(one, ON_DESTROY); o.onStateChanged(three, ON_DESTROY)
        assertEquals(listOf(listOf(0), setOf(b), setOf(two)), listOf(closed, m.a.views, m.b.keys))
    }
}
