/*
 * Checks MultiplexedCallback, one class that changes its behavior by an integer kind and holds two
 * arbitrary payloads. Each test builds an instance through mc with fakes, calls one callback
 * method (create, handle, execute, get, onComplete, onSuccess, then or lookupVariable), and
 * asserts the returned value or the side effect on a fake. Tests share only the Robolectric
 * application and the trace shadow, so their order does not matter.
 */
package app.callbacks

import android.content.Intent
import android.database.MatrixCursor
import com.firebase.ui.auth.IdpResponse
import com.firebase.ui.auth.viewmodel.phone.PhoneProviderResponseHandler
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped.Reason.INVALID_PAYLOD
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.gms.tasks.*
import com.google.firebase.auth.AuthResult
import com.google.firebase.components.*
import com.google.firebase.inject.*
import com.google.firebase.messaging.*
import com.google.firebase.remoteconfig.FirebaseRemoteConfigFetchThrottledException
import com.google.firebase.remoteconfig.internal.*
import com.yandex.div.core.expression.*
import com.yandex.div.core.view2.errors.ErrorCollector
import com.yandex.div.storage.database.DatabaseOpenHelper.Database
import java.util.Date
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.shadows.ShadowTrace

@RunWith(RobolectricTestRunner::class)
class MultiplexedCallbackTest {
    private val ctx = RuntimeEnvironment.getApplication()
    /**
     * Passes its arguments straight to the constructor, so each call reads as a kind followed by
     * the two payloads.
     */
    private fun mc(kind: Int, first: Any?, second: Any?) = MultiplexedCallback(kind, first, second)

    /**
     * Minimal concrete service so Robolectric can build and start one; its abstract hook does
     * nothing.
     */
    class Svc : EnhancedIntentService() { override fun c(intent: Intent) {} }

    @Test fun createTraces() {
        val rt = ComponentRuntime(emptyMap())
        // With kind 0, create returns the runtime it was given and records the first payload as a
        // trace section.
        assertSame(rt, mc(0, "made", Component<Any> { it }).create(rt))
        assertEquals("made", ShadowTrace.getPreviousSections().last())
        // A factory that throws makes create rethrow, and the next assertion checks that no trace
        // section is left open after the failure.
        assertThrows(IllegalStateException::class.java) { mc(0, "bad", Component<Any> { error("x") }).create(rt) }
        assertTrue(ShadowTrace.getCurrentSections().isEmpty())
    }

    @Test fun handleBoth() {
        val seen = ArrayList<Any>(); val p = Provider<Any?> { 1 }
        // Both handlers get the same provider, first payload before second.
        mc(0, Deferred.DeferredHandler<Any?> { seen.add("a" to it) }, Deferred.DeferredHandler<Any?> { seen.add("b" to it) }).handle(p)
        assertEquals(listOf("a" to p, "b" to p), seen)
    }

    @Test fun executeByKind() {
        val up = Uploader().apply { c.events.addAll(listOf(1, 2, 3)) }
        // Kind 3 removes the listed events, so 1, 2, 3 minus 1 and 3 leaves only 2.
        mc(3, up, listOf(1, 3)).execute()
        assertEquals(listOf(2), up.c.events)
        // Kind 0 with a map records each count as a dropped entry keyed by name and reason,
        // widened to Long; the empty map adds nothing, so exactly two entries remain.
        mc(0, up, hashMapOf("a" to 3, "b" to 1)).execute(); mc(0, up, HashMap<String, Int>()).execute()
        assertEquals(mapOf(("a" to INVALID_PAYLOD) to 3L, ("b" to INVALID_PAYLOD) to 1L), up.i.dropped)
    }

    @Test fun getCursor() {
        val db = object : Database {}; val cursor = MatrixCursor(arrayOf("a"))
        // The second payload maps a Database to a cursor, and get applies it to the first payload.
        assertSame(cursor, mc(0, db, { d: Database -> cursor.takeIf { d === db } }).get())
        // A function that returns something other than a cursor fails the cast inside get.
        assertThrows(ClassCastException::class.java) { mc(0, db, { _: Database -> "x" }).get() }
    }

    @Test fun completeKind1() {
        // Starts the service with start id 7, and onComplete of kind 1 must stop it with that same
        // id.
        val svc = Robolectric.buildService(Svc::class.java).create().startCommand(0, 7).get()
        mc(1, svc, Intent()).onComplete(Tasks.forResult(null))
        assertEquals(7, Shadows.shadowOf(svc).stopSelfId)
    }

    @Test fun successToPhone() {
        val r = IdpResponse(); val auth = AuthResult()
        // onSuccess hands the stored response paired with the auth result to the phone handler.
        assertEquals(r to auth, PhoneProviderResponseHandler().also { mc(0, it, r).onSuccess(auth) }.result)
    }

    @Test fun thenCaches() {
        val client = ConfigCacheClient(); val c = ConfigContainer()
        // then yields a task holding the container and also stores a task for it in the client.
        assertSame(c, mc(0, client, c).then(Unit).result)
        assertSame(c, client.c!!.result)
    }

    @Test fun fcm402() {
        val i = Intent("m"); val t = Tasks.forResult<Any?>(401)
        // Kind 2 passes a task through unchanged unless its result is 402.
        assertSame(t, mc(2, ctx, i).then(t))
        // A 402 result is replaced by a new task with 403, and the intent is recorded as bound.
        assertEquals(403, (mc(2, ctx, i).then(Tasks.forResult<Any?>(402)) as Task<*>).result)
        assertSame(i, FcmBroadcastProcessor.bound.last())
    }

    @Test fun fetchMetadata() {
        val prefs = ctx.getSharedPreferences("rc", 0)
        val cb = mc(0, ConfigFetchHandler(ConfigMetadataClient(prefs)), Date(1234))
        val status = { prefs.getInt("last_fetch_status", 0) }
        val ok = Tasks.forResult<Any?>(null)
        // Success stores status -1 and the payload date, 1234 ms, as the last fetch time.
        assertSame(ok, cb.then(ok))
        assertEquals(-1, status())
        assertEquals(1234L, prefs.getLong("last_fetch_time_in_millis", 0))
        // An unfinished task leaves the status at -1, a throttled failure sets 2, and any other
        // failure sets 1.
        cb.then(TaskCompletionSource<Any?>().task); assertEquals(-1, status())
        cb.then(Tasks.forException(FirebaseRemoteConfigFetchThrottledException("t"))); assertEquals(2, status())
        cb.then(Tasks.forException(Exception())); assertEquals(1, status())
    }

    @Test fun lookup() {
        val cb = mc(0, ExpressionsRuntimeProvider().apply { f.values["v"] = StoredValue(5) }, ErrorCollector())
        // Reads the stored value by name; a name never stored yields null.
        assertEquals(5, cb.lookupVariable("v"))
        assertNull(cb.lookupVariable("w"))
    }
}
