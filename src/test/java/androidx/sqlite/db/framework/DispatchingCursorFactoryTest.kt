/*
 * Runs one query through DispatchingCursorFactory under several kinds against an in-memory table,
 * and checks that SqlCompat rejects a plain SupportSQLiteDatabase.
 */
package androidx.sqlite.db.framework

import android.database.sqlite.*
import androidx.sqlite.db.*
import app.db.SqlCompat
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DispatchingCursorFactoryTest {
    @Test
    fun eachKindBindsAndBuildsTheCursor() {
        val db = SQLiteDatabase.create(null)
        db.execSQL("CREATE TABLE t(a, b)")
        db.execSQL("INSERT INTO t VALUES (1, 'x'), (2, 'y')")
        val q = object : SupportSQLiteQuery {
            override val sql = ""
            override fun bindTo(program: SupportSQLiteProgram) = program.bind(1, 2L)
        }
        var table: String? = null
        val build = { _: SQLiteDatabase, d: SQLiteCursorDriver, t: String?, sq: SQLiteQuery -> table = t; SQLiteCursor(d, t, sq) }
        // Kind 0 binds 2 from the query object and finds y. Kind 1 leaves the parameter unbound
        // and builds the cursor through the lambda, which records table t. Kind 2 binds 1 from the
        // array and finds x. Kind 9 returns no row.
        assertEquals(listOf("y", "none", "x", "none", "t"), listOf(q to 0, build to 1, arrayOf(1) to 2, arrayOf(3) to 9).map { (p, k) ->
            db.rawQueryWithFactory(DispatchingCursorFactory(p, k), "SELECT b FROM t WHERE a = ?", null, "t").use { if (it.moveToFirst()) it.getString(0) else "none" }
        } + table)
    }

    @Test
    fun sqlCompatIsUnsupported() {
        val db = object : SupportSQLiteDatabase {}
        assertFalse(SqlCompat.isSupported(db))
        assertThrows(UnsupportedOperationException::class.java) { SqlCompat.execSql(db, "", null) }
    }
}
