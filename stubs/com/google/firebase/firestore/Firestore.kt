// Stand-in for Cloud Firestore (com.google.firebase:firebase-firestore): an in-memory store of collections of documents.
package com.google.firebase.firestore

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.TreeMap

/**
 * Only a message here; the library's exception also carries a Code, such as UNAVAILABLE, read
 * through getCode().
 */
class FirebaseFirestoreException(message: String) : Exception(message)

fun interface EventListener<T> { fun onEvent(value: T?, error: FirebaseFirestoreException?) }

class FirebaseFirestore private constructor() {
    private val collections = HashMap<String, TreeMap<String, Map<String, Any?>>>()

    /** While true every call fails, as when the server can't be reached. */
    var unreachable = false

    fun collection(path: String) = CollectionReference(this, collections.getOrPut(path) { TreeMap() })

    /**
     * Tasks come back already complete; the library's tasks complete later, once the work is done.
     */
    internal fun <T> call(work: () -> T): Task<T> =
        if (unreachable) Tasks.forException(FirebaseFirestoreException("UNAVAILABLE")) else Tasks.forResult(work())

    companion object {
        private var instance = FirebaseFirestore()

        @JvmStatic
        fun getInstance() = instance

        /** Starts over with an empty, reachable store. */
        @JvmStatic
        fun reset() {
            instance = FirebaseFirestore()
        }
    }
}

class CollectionReference internal constructor(
    private val db: FirebaseFirestore,
    private val docs: TreeMap<String, Map<String, Any?>>
) {
    fun document(id: String) = DocumentReference(db, docs, id)

    fun get(): Task<QuerySnapshot> = db.call { QuerySnapshot(docs.values.map { QueryDocumentSnapshot(it) }) }
}

class DocumentReference internal constructor(
    private val db: FirebaseFirestore,
    private val docs: TreeMap<String, Map<String, Any?>>,
    private val id: String
) {
    fun set(data: Map<String, Any?>): Task<Void?> = db.call { docs[id] = HashMap(data); null }
}

class QuerySnapshot(private val documents: List<QueryDocumentSnapshot>) : Iterable<QueryDocumentSnapshot> {
    override fun iterator() = documents.iterator()
}

class QueryDocumentSnapshot(private val data: Map<String, Any?>) {
    /** The document's fields. */
    fun e(): Map<String, Any?> = data
}
