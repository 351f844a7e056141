/*
 * Handles a click on a div view: it moves focus to the clicked view and then passes the action
 * list to the action binder with the "click" tag.
 */
package ui.listeners

import android.view.View
import com.yandex.div.core.view2.BindingContext
import com.yandex.div.core.view2.divs.DivActionBinder
import com.yandex.div.core.view2.divs.v
import com.yandex.div2.DivAction

class ClickActionListener(
    val host: View,
    val binder: BindingContext,
    val actionBinder: DivActionBinder,
    val actions: List<DivAction>?
) : View.OnClickListener {
    override fun onClick(v: View) {
        v.v(binder.a.inputFocusTracker)
        // Focus is taken before the actions are dispatched, so they run with the clicked view
        // already focused.
        v.requestFocus()
        actionBinder.d(binder, host, actions, "click")
    }
}
