// Stand-in for Cloud Firestore's remote layer (com.google.firebase:firebase-firestore): call options holder and write pipeline.
package com.google.firebase.firestore.remote

import com.google.firebase.firestore.local.LocalStore
import io.grpc.CallOptions

class GrpcCallProvider(val c: CallOptions)

class RemoteStore(private val local: LocalStore) {
    /** Batch ids sent to the backend, in order. */
    @JvmField val sent = ArrayList<Int>()

    fun b() { for (id in local.batches.keys) if (id !in sent) sent.add(id) }
}
