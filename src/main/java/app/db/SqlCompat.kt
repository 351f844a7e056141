package app.db

import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Every call to execSql throws whatever the arguments. isSupported is always false.
 */
object SqlCompat {
    /**
     * Always reports that this is unsupported.
     */
    @JvmStatic
    fun isSupported(db: SupportSQLiteDatabase): Boolean = false

    /**
     * Not supported; always throws.
     */
    @JvmStatic
    fun execSql(db: SupportSQLiteDatabase, sql: String, args: Array<Any?>?) {
        throw UnsupportedOperationException()
    }
}
