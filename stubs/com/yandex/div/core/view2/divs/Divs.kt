// Stand-in for DivKit (com.yandex.div): action dispatch and the focus step before a click.
package com.yandex.div.core.view2.divs

import android.view.View
import com.yandex.div.core.view2.BindingContext
import com.yandex.div.core.view2.InputFocusTracker
import com.yandex.div2.DivAction

class DivActionBinder(val handler: (action: DivAction, target: View, reason: String) -> Unit) {
    fun d(context: BindingContext, target: View, actions: List<DivAction>?, reason: String) =
        actions?.forEach { handler(it, target, reason) }
}

fun View.v(tracker: InputFocusTracker) {
    if (!isFocused && isInTouchMode) tracker.clearFocus()
}
