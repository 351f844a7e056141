/*
 * A long-click listener whose handled result comes entirely from the given predicate.
 */
package ui.listeners

import android.view.View

class LongClickPredicateListener(
    val predicate: (View) -> Boolean
) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean = predicate(v)
}
