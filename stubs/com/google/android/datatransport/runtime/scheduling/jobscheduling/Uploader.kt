// Stand-in for datatransport's Uploader (transport-runtime): its event store and its dropped-event counters.
package com.google.android.datatransport.runtime.scheduling.jobscheduling

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped

class EventStore {
    @JvmField val events = ArrayList<Any?>()

    /** Records the batch as sent: it leaves the store. */
    fun t(batch: Iterable<*>) { events.removeAll(batch.toSet()) }
}

class ClientHealthMetricsStore {
    @JvmField val dropped = HashMap<Pair<String, LogEventDropped.Reason>, Long>()

    fun g(count: Long, reason: LogEventDropped.Reason, logSource: String) {
        dropped.merge(logSource to reason, count) { x, y -> x + y }
    }
}

class Uploader {
    val c = EventStore()
    val i = ClientHealthMetricsStore()
}
