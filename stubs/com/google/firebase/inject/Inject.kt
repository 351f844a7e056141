// Stand-in for Firebase's inject interfaces (com.google.firebase:firebase-components): Provider and Deferred.
package com.google.firebase.inject

fun interface Provider<T> { fun get(): T }

interface Deferred<T> {
    fun interface DeferredHandler<T> { fun handle(provider: Provider<T>) }
}
