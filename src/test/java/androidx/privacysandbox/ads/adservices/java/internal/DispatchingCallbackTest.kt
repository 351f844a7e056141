/*
 * Robolectric tests of DispatchingCallback, which is built from an integer kind, a target and an
 * argument. It is checked through each interface it serves: future attacher, remote execution,
 * task continuation, completion, failure, success and two invoke forms. Each target records what
 * the chosen kind did to it. rec makes a proxy that logs call arguments, and Ch is a channel that
 * logs the method and options of each new call.
 */
package androidx.privacysandbox.ads.adservices.java.internal

import androidx.concurrent.futures.CallbackToFutureAdapter.getFuture
import androidx.work.*
import androidx.work.multiprocess.*
import com.applovin.exoplayer2.*
import com.applovin.exoplayer2.a.b_2
import com.applovin.exoplayer2.h.m
import com.applovin.exoplayer2.m.o_2
import com.firebase.ui.auth.*
import com.firebase.ui.auth.data.remote.*
import com.firebase.ui.auth.ui.email.*
import com.firebase.ui.auth.util.data.*
import com.firebase.ui.auth.viewmodel.email.*
import com.firebase.ui.auth.viewmodel.idp.*
import com.google.android.gms.auth.api.credentials.*
import com.google.android.gms.tasks.*
import com.google.firebase.auth.*
import com.google.firebase.firestore.remote.*
import io.grpc.*
import java.lang.reflect.Proxy
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CompletableDeferred
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import com.applovin.exoplayer2.a.b_2.a_2 as T
import com.applovin.exoplayer2.g.a_2 as Meta
import com.applovin.exoplayer2.l.m as Flags

@RunWith(RobolectricTestRunner::class)
class DispatchingCallbackTest {
    private fun dc(kind: Int, target: Any?, arg: Any?) = DispatchingCallback(kind, target, arg)
    private val auth = AuthResult(); private val resp = IdpResponse(); private val e = Exception()
    private inline fun <reified I> rec(s: MutableList<Any?>) =
        Proxy.newProxyInstance(I::class.java.classLoader, arrayOf(I::class.java)) { _, _, a -> s.add(a.toList()) } as I

    class Ch : ManagedChannel() {
        val calls = ArrayList<Any>()
        /**
         * Returning null is enough, since the test checks only what newCall was given.
         */
        override fun <Q, R> newCall(md: MethodDescriptor<Q, R>, o: CallOptions): ClientCall<Q, R>? { calls.add(listOf(md, o)); return null }
        override fun authority() = ""; override fun shutdown() = this; override fun shutdownNow() = this
        override fun isShutdown() = false; override fun isTerminated() = false
        override fun awaitTermination(t: Long, u: TimeUnit) = true
    }

    @Test fun attachAndExecute() {
        // Kind 0, used to resolve a future with a CompletableDeferred target, should complete the
        // future with the deferred's value, 7.
        assertEquals(7, getFuture(dc(0, CompletableDeferred(7), "t")).get())
        val req = PeriodicWorkRequest(ListenableWorker::class.java, 1000)
        val got = ArrayList<Any?>(); val cb = object : IWorkManagerImplCallback {}
        // As a remote execution, it should make one call with the argument, the request and the
        // callback, in that order.
        dc(0, req, "n").execute(rec<IWorkManagerImpl>(got), cb)
        assertEquals(listOf(listOf("n", req, cb)), got)
    }

    @Test fun thenByKind() {
        val creds = listOf(Credential())
        // Kind 11 should delete the credentials given as the argument once the task finishes.
        dc(11, null, creds).then(Tasks.forResult(null))
        assertTrue(AuthUI.deleted.containsAll(creds))
        val cred = AuthCredential()
        // Kind 21 should link the target credential to the task's AuthResult and return a task
        // holding that same result.
        assertSame(auth, (dc(21, cred, resp).then(Tasks.forResult(auth)) as Task<*>).result)
        assertEquals(listOf(cred), auth.linked)
        val mm = rec<MethodDescriptor.Marshaller<Any?>>(ArrayList())
        val md = MethodDescriptor.newBuilder(mm, mm).setType(MethodDescriptor.MethodType.UNARY).setFullMethodName("s/m").build()
        val ch = Ch()
        // Kind 9 should open a call on the channel from the task, using the method argument and
        // the provider's options, and return a completed task.
        assertTrue((dc(9, GrpcCallProvider(CallOptions.DEFAULT), md).then(Tasks.forResult(ch)) as Task<*>).isComplete)
        assertEquals(listOf(listOf(md, CallOptions.DEFAULT)), ch.calls)
    }

    @Test fun completeAndFailure() {
        val ok = Tasks.forResult<Any?>("p")
        // On completion, kind 16 stores the task's value paired with the argument, kind 17 stores
        // a fixed string, and kind 0 with a failed task stores the exception.
        assertEquals("p" to "a@b", CheckEmailHandler().also { dc(16, it, "a@b").onComplete(ok) }.result)
        assertEquals("cross_device_linking", EmailLinkSignInHandler().also { dc(17, it, "g").onComplete(ok) }.result)
        assertSame(e, RecoverPasswordHandler().also { dc(0, it, "a@b").onComplete(Tasks.forException(e)) }.result)
        val p = OAuthProvider()
        // On failure, kind 13 and kind 0 each pair their argument with the exception.
        assertEquals(p to e, GenericIdpSignInHandler().also { dc(13, it, p).onFailure(e) }.result)
        val c = Credential()
        assertEquals(c to e, SignInKickstarter().also { dc(0, it, c).onFailure(e) }.result)
    }

    @Test fun successByKind() {
        // Kind 12 should start sign-in on the target even with no argument.
        assertTrue(KickoffActivity().also { dc(12, it, null).onSuccess(null) }.signInStarted)
        // Kinds 14, 19 and 22 should each pair the response argument with the AuthResult on their
        // handler.
        for ((kind, h) in listOf(14 to SignInKickstarter(), 19 to EmailProviderResponseHandler(), 22 to WelcomeBackPasswordHandler())) {
            dc(kind, h, resp).onSuccess(auth)
            assertEquals(resp to auth, h.result)
        }
        val pm = EmailLinkPersistenceManager().apply { data["email"] = "a@b" }
        // Kind 18 should pass the AuthResult through and clear the persisted email data.
        assertSame(auth, EmailLinkSignInHandler().also { dc(18, it, pm).onSuccess(auth) }.result)
        assertTrue(pm.data.isEmpty())
        val cred = AuthCredential()
        assertSame(cred, LinkingSocialProviderResponseHandler().also { dc(0, it, cred).onSuccess(auth) }.result)
    }

    @Test fun invokeBothForms() {
        val s = ArrayList<Any?>(); val l = rec<b_2>(s); val t = T()
        // Kinds 3 to 8 and 0 each take a different argument type, and every invoke(l) should
        // record the target followed by that argument.
        val args = listOf(3 to ak(), 4 to o_2(), 5 to am(), 6 to m(), 7 to Meta(), 8 to ac(), 0 to an.a_2())
        for ((kind, a) in args) dc(kind, t, a).invoke(l)
        assertEquals(args.map { listOf(t, it.second) }, s)
        val player = object : an {}; val f = Flags()
        // The two-argument invoke should record the argument and the flags, without the target.
        dc(0, com.applovin.exoplayer2.a.a_2(), player).invoke(l, f)
        assertEquals(listOf(player, f), s.last())
    }
}
