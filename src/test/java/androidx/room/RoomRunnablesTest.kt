/*
 * Tests the Room helper runnables by logging every SQL string and bound argument that the
 * interceptor callback sees, then comparing the whole log in order.
 */
package androidx.room

import androidx.sqlite.db.*
import org.junit.Assert.assertEquals
import org.junit.Test

class RoomRunnablesTest {
    @Test fun runnablesReportTheirQuery() {
        val log = mutableListOf<Any?>()
        val db = QueryInterceptorDatabase { s, a -> log.addAll(listOf(s) + a) }
        val q = object : SupportSQLiteQuery { override val sql = "Q"; override fun bindTo(program: SupportSQLiteProgram) {} }
        val p = QueryInterceptorProgram().apply { bind(1, 5L) }
        val s = QueryInterceptorStatement("S", listOf(7), db.callback)
        (listOf(0, 1, 2, 3, 4, 9).map { DatabaseRunnable(db, it) } + DatabaseSqlRunnable(db, "A", 0) + DatabaseSqlRunnable(db, "B", 5) +
            DatabaseQueryRunnable(db, q, p, 0) + DatabaseQueryRunnable(db, q, p, 1) + listOf(0, 1, 2, 3, 8).map { StatementRunnable(s, it) }).forEach { it.run() }
        val (x, y) = listOf("EXCLUSIVE", "DEFERRED").map { "BEGIN $it TRANSACTION" }
        assertEquals(listOf(x, y, x, y, "END TRANSACTION", "TRANSACTION SUCCESSFUL", "A", "B", "Q", 5L, "Q", 5L) + List(5) { listOf("S", 7) }.flatten(), log)
    }

    @Test fun liveDataRefreshesAndInvalidates() {
        var n = 0; val queued = mutableListOf<Runnable>()
        val live = RoomTrackingLiveData({ ++n }) { queued += it }
        // Without active observers, kinds 0, 0 and 1 compute the value once and queue nothing.
        // With observers, kind 3 queues a single runnable, and running it brings the count to 3.
        listOf(0, 0, 1).forEach { LiveDataRunnable(live, it).run() }
        assertEquals(listOf(1, 1, 0), listOf(live.value, n, queued.size))
        live.hasActiveObservers = true
        listOf(0, 3).forEach { LiveDataRunnable(live, it).run() }; queued.single().run()
        assertEquals(3, live.value)
    }
}
