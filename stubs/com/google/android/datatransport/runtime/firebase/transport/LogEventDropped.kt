// Stand-in for datatransport's LogEventDropped (transport-runtime): the drop reason.
package com.google.android.datatransport.runtime.firebase.transport

class LogEventDropped {
    enum class Reason { INVALID_PAYLOD }
}
