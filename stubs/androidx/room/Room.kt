// Stand-in for androidx.room: query-callback wrappers and tracking LiveData.
package androidx.room

import androidx.sqlite.db.SupportSQLiteProgram
import androidx.sqlite.db.SupportSQLiteQuery
import java.util.concurrent.Callable
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean

typealias QID = QueryInterceptorDatabase
typealias QIS = QueryInterceptorStatement

class QueryInterceptorDatabase(val callback: (sql: String, args: List<Any?>) -> Unit) {
    companion object {
        /**
         * Runs the callback on the calling thread; Room passes each query to its query-callback
         * executor.
         */
        private fun QID.on(sql: String, args: List<Any?> = emptyList()) = callback(sql, args)
        @JvmStatic fun e(d: QID) = d.on("BEGIN EXCLUSIVE TRANSACTION")
        @JvmStatic fun p(d: QID) = d.on("BEGIN DEFERRED TRANSACTION")
        @JvmStatic fun j(d: QID) = d.on("BEGIN EXCLUSIVE TRANSACTION")
        @JvmStatic fun g(d: QID) = d.on("BEGIN DEFERRED TRANSACTION")
        @JvmStatic fun k(d: QID) = d.on("END TRANSACTION")
        @JvmStatic fun m(d: QID) = d.on("TRANSACTION SUCCESSFUL")
        @JvmStatic fun n(d: QID, sql: String) = d.on(sql)
        @JvmStatic fun c(d: QID, sql: String) = d.on(sql)
        @JvmStatic fun l(d: QID, sql: String, args: Array<Any?>) = d.on(sql, args.asList())
        @JvmStatic fun a(d: QID, sql: String, args: List<Any?>) = d.on(sql, args)
        @JvmStatic fun v(d: QID, q: SupportSQLiteQuery, p: QueryInterceptorProgram) = d.on(q.sql, p.args)
        @JvmStatic fun w(d: QID, q: SupportSQLiteQuery, p: QueryInterceptorProgram) = d.on(q.sql, p.args)
    }
}

class QueryInterceptorStatement(val sql: String, val args: List<Any?>, val callback: (sql: String, args: List<Any?>) -> Unit) {
    companion object {
        @JvmStatic fun c(s: QIS) = s.callback(s.sql, s.args)
        @JvmStatic fun g(s: QIS) = c(s)
        @JvmStatic fun a(s: QIS) = c(s)
        @JvmStatic fun e(s: QIS) = c(s)
        @JvmStatic fun j(s: QIS) = c(s)
    }
}

class QueryInterceptorProgram : SupportSQLiteProgram {
    val args = ArrayList<Any?>()
    override fun bind(index: Int, value: Any?) {
        while (args.size < index) args.add(null)
        args[index - 1] = value
    }
}

class RoomTrackingLiveData<T>(private val compute: Callable<T>, private val executor: Executor) {
    val invalid = AtomicBoolean(true)
    private val computing = AtomicBoolean(false)
    var hasActiveObservers = false
    var value: T? = null

    companion object {
        // b refreshes: recompute while invalid, then publish the value.
        @JvmStatic fun <T> b(d: RoomTrackingLiveData<T>) {
            do {
                var computed = false
                if (d.computing.compareAndSet(false, true)) {
                    try {
                        while (d.invalid.compareAndSet(true, false)) {
                            computed = true
                            // Stores each computed value straight into value on this thread; Room
                            // keeps the last one and posts it to observers through
                            // LiveData.postValue.
                            d.value = d.compute.call()
                        }
                    } finally {
                        d.computing.set(false)
                    }
                }
            } while (computed && d.invalid.get())
        }

        // a invalidates: with active observers, a refresh is queued.
        @JvmStatic fun a(d: RoomTrackingLiveData<*>) {
            if (d.invalid.compareAndSet(false, true) && d.hasActiveObservers) d.executor.execute(LiveDataRunnable(d, 0))
        }
    }
}
