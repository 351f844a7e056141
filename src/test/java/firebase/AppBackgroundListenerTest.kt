/*
 * Checks that AppBackgroundListener records a heartbeat day only when the app comes to the
 * foreground, with the controller supplied through the FirebaseApp, and that a null app throws
 * NullPointerException.
 */
package firebase

import com.google.firebase.FirebaseApp
import com.google.firebase.components.ComponentRuntime
import com.google.firebase.heartbeatinfo.DefaultHeartBeatController
import org.junit.Assert.*
import org.junit.Test

class AppBackgroundListenerTest {
    @Test fun foregroundOnly() {
        val hb = DefaultHeartBeatController()
        // The lambda supplies the heartbeat controller that the listener writes to.
        val listener = AppBackgroundListener(FirebaseApp("n", "id", ComponentRuntime(emptyMap())) { hb })
        listener.onBackgroundStateChanged(true)
        assertTrue(hb.days.isEmpty())
        listener.onBackgroundStateChanged(false)
        assertEquals(1, hb.days.size)
        assertThrows(NullPointerException::class.java) { AppBackgroundListener(null).onBackgroundStateChanged(true) }
    }
}
