// Stand-in for androidx.sqlite.
package androidx.sqlite.db

interface SupportSQLiteDatabase

fun interface SupportSQLiteProgram {
    // Binds a null, Long or String at a 1-based index.
    fun bind(index: Int, value: Any?)
}

interface SupportSQLiteQuery {
    val sql: String
    fun bindTo(program: SupportSQLiteProgram)
}
