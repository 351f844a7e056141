/*
 * Checks that an entry added to the map returned by getAdapterStatusMap does not show up in the
 * next call's map.
 */
package admob.status

import com.google.android.gms.ads.initialization.AdapterStatus
import org.junit.Assert.*
import org.junit.Test

class EmptyInitializationStatusTest {
    @Test fun freshEmpty() {
        val s = EmptyInitializationStatus()
        (s.getAdapterStatusMap() as MutableMap<String, AdapterStatus>)["x"] = object : AdapterStatus {}
        assertTrue(s.getAdapterStatusMap().isEmpty())
    }
}
