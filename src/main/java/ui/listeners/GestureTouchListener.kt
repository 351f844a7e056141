/*
 * Passes each touch event first to an optional callback and then to an optional gesture detector.
 */
package ui.listeners

import android.view.MotionEvent
import android.view.View
import androidx.core.view.GestureDetectorCompat

class GestureTouchListener(
    val onTouchAction: ((View, MotionEvent) -> Unit)?,
    val detector: GestureDetectorCompat?
) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        onTouchAction?.invoke(v, event)
        // Without a detector the event is reported as not consumed.
        return detector?.onTouchEvent(event) ?: false
    }
}
