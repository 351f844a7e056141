/*
 * Handles a long click by passing the div actions to the action binder with the "long_click" tag.
 */
package ui.listeners

import android.view.View
import com.yandex.div.core.view2.BindingContext
import com.yandex.div.core.view2.divs.DivActionBinder
import com.yandex.div2.DivAction

class LongClickActionListener(
    val host: View,
    val binder: BindingContext,
    val actionBinder: DivActionBinder,
    val actions: List<DivAction>?
) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        actionBinder.d(binder, host, actions, "long_click")
        // Returning true marks the long press as consumed, so the view does not also fire a click
        // when the finger lifts.
        return true
    }
}
