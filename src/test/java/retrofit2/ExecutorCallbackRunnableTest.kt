/*
 * Checks that ExecutorCallbackCall, given an executor that runs tasks inline, passes the
 * delegate's response and failure to the outer callback with itself as the call, and that a
 * response arriving once the delegate is canceled becomes an IOException.
 */
package retrofit2

import java.io.IOException
import org.junit.Assert.*
import org.junit.Test

class ExecutorCallbackRunnableTest {
    @Test fun deliver() {
        var canceled = false
        lateinit var inner: Callback<Any>
        val delegate = object : Call<Any> {
            override fun isCanceled() = canceled
            override fun enqueue(callback: Callback<Any>) { inner = callback }
        }
        val call = DefaultCallAdapterFactory.ExecutorCallbackCall(Runnable::run, delegate)
        val got = ArrayList<Any>()
        call.enqueue(object : Callback<Any> {
            override fun onResponse(c: Call<Any>, r: Response<Any>) { got.addAll(listOf(c, r)) }
            override fun onFailure(c: Call<Any>, t: Throwable) { got.addAll(listOf(c, t)) }
        })
        val r = Response<Any>(); val t = Throwable()
        inner.onResponse(delegate, r); inner.onFailure(delegate, t)
        canceled = true
        // The delegate now reports canceled, so this response must arrive as a Canceled
        // IOException.
        inner.onResponse(delegate, r)
        assertEquals(listOf(call, r, call, t, call), got.take(5))
        assertEquals("Canceled", (got[5] as IOException).message)
    }
}
