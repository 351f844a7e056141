// Stand-in for androidx.sqlite-framework: cursor factory bodies.
package androidx.sqlite.db.framework

import android.database.Cursor
import android.database.sqlite.SQLiteCursor
import android.database.sqlite.SQLiteCursorDriver as Driver
import android.database.sqlite.SQLiteDatabase as Db
import android.database.sqlite.SQLiteQuery
import androidx.sqlite.db.SupportSQLiteQuery

class FrameworkSQLiteDatabase {
    companion object {
        @JvmStatic
        fun a(query: SupportSQLiteQuery, db: Db, driver: Driver, table: String?, q: SQLiteQuery): SQLiteCursor {
            // Only null, Long and String bind; AndroidX also binds doubles and blobs.
            query.bindTo { i, v -> if (v == null) q.bindNull(i) else if (v is Long) q.bindLong(i, v) else q.bindString(i, v as String) }
            return SQLiteCursor(driver, table, q)
        }

        @JvmStatic
        fun c(f: (Db, Driver, String?, SQLiteQuery) -> Any?, db: Db, driver: Driver, table: String?, q: SQLiteQuery) =
            f(db, driver, table, q) as Cursor
    }
}
