// Stand-in for androidx.savedstate: the registry's lifecycle observer body.
package androidx.savedstate

import androidx.lifecycle.Lifecycle.Event
import androidx.lifecycle.LifecycleOwner

class SavedStateRegistry {
    var isAllowingSavingState = true

    companion object {
        @JvmStatic
        fun a(r: SavedStateRegistry?, source: LifecycleOwner, event: Event) {
            if (event == Event.ON_START) r!!.isAllowingSavingState = true
            else if (event == Event.ON_STOP) r!!.isAllowingSavingState = false
        }
    }
}
