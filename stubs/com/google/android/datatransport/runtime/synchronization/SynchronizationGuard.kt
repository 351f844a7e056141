// Stand-in for datatransport's SynchronizationGuard (transport-runtime): the critical-section callback.
package com.google.android.datatransport.runtime.synchronization

interface SynchronizationGuard {
    fun interface CriticalSection<T> { fun execute(): T }
}
