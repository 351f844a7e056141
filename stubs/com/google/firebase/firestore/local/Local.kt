// Stand-in for Cloud Firestore's local store (com.google.firebase:firebase-firestore): mutation batches, local write, SQLite binding.
package com.google.firebase.firestore.local

import android.database.sqlite.SQLiteProgram
import com.google.firebase.Timestamp
import java.util.function.Supplier

class LocalStore(@JvmField val a: SQLitePersistence) {
    /** Mutations written locally, by batch id. */
    @JvmField val batches = LinkedHashMap<Int, List<*>>()
}

class LocalDocumentsResult(@JvmField val a: Int, @JvmField val b: Set<*>)

class i(private val store: LocalStore, private val keys: Set<*>, private val mutations: List<*>, time: Timestamp) :
    Supplier<LocalDocumentsResult> {
    override fun get(): LocalDocumentsResult {
        val batchId = store.batches.size + 1
        store.batches[batchId] = mutations
        return LocalDocumentsResult(batchId, keys)
    }
}

class SQLitePersistence {
    /**
     * Runs the supplier only under this object's lock, with no SQLite transaction around it,
     * unlike Firestore's SQLitePersistence, which runs such work inside a database transaction.
     */
    @Synchronized
    fun <T> i(action: String, supplier: Supplier<T>): T = supplier.get()

    companion object {
        @JvmStatic
        fun l(program: SQLiteProgram, args: Array<Any?>) {
            args.forEachIndexed { n, v ->
                when (v) {
                    null -> program.bindNull(n + 1)
                    is String -> program.bindString(n + 1, v)
                    is Int -> program.bindLong(n + 1, v.toLong())
                    is Long -> program.bindLong(n + 1, v)
                    is Double -> program.bindDouble(n + 1, v)
                    is ByteArray -> program.bindBlob(n + 1, v)
                    else -> throw IllegalArgumentException("Unknown argument $v of type ${v.javaClass}")
                }
            }
        }
    }
}
