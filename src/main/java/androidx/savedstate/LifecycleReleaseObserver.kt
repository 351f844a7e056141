/*
 * Observes lifecycle events and, by kind, either forwards them to SavedStateRegistry.a or, for a
 * ReleaseManager, handles each view recorded for an owner once that owner is destroyed and then
 * drops the owner's entry.
 */
package androidx.savedstate

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import com.yandex.div.core.view2.Div2View
import com.yandex.div.core.view2.ReleaseManager

class LifecycleReleaseObserver(
    @JvmField val invoke: Any?,
    @JvmField val kind: Int
) : LifecycleEventObserver {

    /**
     * Kind 0 forwards every event; for any other kind, invoke must be a ReleaseManager, and only
     * ON_DESTROY does any work.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (kind) {
            0 -> SavedStateRegistry.a(invoke as SavedStateRegistry?, source, event)
            else -> {
                val manager = invoke as ReleaseManager
                // Holding the lock on c makes the lookup, the loop and the removal one step for
                // all code that also synchronizes on c.
                synchronized(manager.c) {
                    when (event) {
                        Lifecycle.Event.ON_DESTROY -> {
                            // Release every view bound to the destroyed owner.
                            val set: Set<Div2View>? = manager.b[source]
                            if (set != null) {
                                for (view in set) {
                                    view.r()
                                    manager.a.a(view)
                                }
                            }
                            // The entry is removed even when no set was found, so a repeated
                            // ON_DESTROY for the same owner does nothing.
                            manager.b.remove(source)
                        }
                        else -> {
                        }
                    }
                }
            }
        }
    }
}
