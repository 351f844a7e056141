// Stand-in for Cloud Firestore core (com.google.firebase:firebase-firestore): mutable event listener, client and sync engine.
package com.google.firebase.firestore.core

import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.firestore.EventListener
import com.google.firebase.firestore.local.LocalStore
import com.google.firebase.firestore.remote.RemoteStore

class AsyncEventListener<T>(@JvmField val d: EventListener<T>) {
    @Volatile @JvmField var e = false
}

class FirestoreClient(@JvmField val f: SyncEngine)

fun interface SyncEngineCallback { fun onViewSnapshots(changes: Any?) }

class SyncEngine(@JvmField val a: LocalStore, @JvmField val b: RemoteStore, @JvmField var l: Any?) {
    /** Write callbacks by user, then by batch id. */
    @JvmField val i = HashMap<Any?, MutableMap<Int, TaskCompletionSource<Void>>>()
    @JvmField var callback: SyncEngineCallback? = null

    fun g(method: String) { checkNotNull(callback) { "Trying to call $method before setting callback" } }

    fun h(changes: Any?, remoteEvent: Any?) { callback!!.onViewSnapshots(changes) }
}
