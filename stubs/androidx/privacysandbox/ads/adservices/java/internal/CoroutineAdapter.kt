// Stand-in for androidx.privacysandbox.ads-adservices' coroutine adapter: a Deferred's outcome reaches a Completer.
package androidx.privacysandbox.ads.adservices.java.internal

import androidx.concurrent.futures.CallbackToFutureAdapter
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.ExperimentalCoroutinesApi

/** Completes [completer] with the outcome of [deferred] once it has one; returns [tag]. */
@OptIn(ExperimentalCoroutinesApi::class)
fun a(deferred: Deferred<*>, tag: Any?, completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
    deferred.invokeOnCompletion { cause ->
        when (cause) {
            null -> completer.set(deferred.getCompleted())
            is CancellationException -> completer.setCancelled()
            else -> completer.setException(cause)
        }
    }
    return tag
}
