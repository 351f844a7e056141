/*
 * Drives the div action listeners with a DivActionBinder that records action, target and reason: a
 * click must move focus from the tracked input to the clicked view and report both actions with
 * the host and "click", and the predicate and gesture listeners must return their predicate's or
 * detector's answer.
 */
package ui.listeners

import android.view.*
import androidx.core.view.GestureDetectorCompat
import com.yandex.div.core.view2.*
import com.yandex.div.core.view2.divs.DivActionBinder
import com.yandex.div2.DivAction
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*

@RunWith(RobolectricTestRunner::class)
class ListenersTest {
    @Test fun clickLongClickAndTouchDispatch() {
        val ctx = RuntimeEnvironment.getApplication(); val got = mutableListOf<Any>()
        val div = BindingContext(Div2View()); val acts = listOf(DivAction(), DivAction())
        val binder = DivActionBinder { a, t, r -> got.addAll(listOf(a, t, r)) }
        val (host, input, clicked) = List(3) { View(ctx).apply { isFocusableInTouchMode = true } }
        input.requestFocus(); div.a.inputFocusTracker.focused = input
        ClickActionListener(host, div, binder, acts).onClick(clicked)
        // Even with a null action list the long click returns true, but only the non-null list
        // reaches the binder, with reason "long_click".
        val long = listOf(null, acts).map { LongClickActionListener(host, div, binder, it).onLongClick(clicked) }
        val p = LongClickPredicateListener { it === host }
        assertEquals(listOf(false, true, true, true, true, false), listOf(input.isFocused, clicked.isFocused) + long + p.onLongClick(host) + p.onLongClick(clicked))
        assertEquals(listOf("click", "long_click").flatMap { r -> acts.flatMap { listOf(it, host, r) } }, got)
        val down = MotionEvent.obtain(0, 0, 0, 1f, 1f, 0); got.clear()
        val detector = GestureDetectorCompat(ctx, object : GestureDetector.SimpleOnGestureListener() { override fun onDown(e: MotionEvent) = true })
        // The callback gets the event either way; only with the detector, whose onDown returns
        // true, does onTouch return true.
        val touched = listOf(detector, null).map { GestureTouchListener({ v, e -> got.add(v to e) }, it).onTouch(host, down) }
        assertEquals(listOf(true, false, host to down, host to down), touched + got)
    }
}
