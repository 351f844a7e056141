// Stand-in for DivKit (com.yandex.div): div view, binding context, focus tracker, release manager.
package com.yandex.div.core.view2

import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.yandex.div.core.Disposable
import com.yandex.div.core.expression.ExpressionsRuntimeProvider

class InputFocusTracker {
    var focused: View? = null
    fun clearFocus() {
        focused?.clearFocus()
        focused = null
    }
}

/**
 * A plain class in this stub, unlike DivKit, where Div2View is an Android view.
 */
class Div2View {
    val inputFocusTracker = InputFocusTracker()
    val bindings = mutableListOf<Disposable>()
    fun r() {
        bindings.forEach { it.close() }
        bindings.clear()
    }
}

class BindingContext(val a: Div2View)

class ReleaseManager(val a: ExpressionsRuntimeProvider) {
    val b = HashMap<LifecycleOwner, MutableSet<Div2View>>()
    val c = Any()
}
