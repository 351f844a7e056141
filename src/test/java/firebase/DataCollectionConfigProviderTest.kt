/*
 * Checks that DataCollectionConfigProvider builds DataCollectionConfigStorage from the context,
 * the app's f() key and the Publisher from the app's component runtime.
 */
package firebase

import com.google.firebase.FirebaseApp
import com.google.firebase.components.ComponentRuntime
import com.google.firebase.events.Publisher
import com.google.firebase.internal.DataCollectionConfigStorage
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*

@RunWith(RobolectricTestRunner::class)
class DataCollectionConfigProviderTest {
    @Test fun storage() {
        val pub = object : Publisher {}
        val ctx = RuntimeEnvironment.getApplication()
        // This lambda throws, so the check passes only if get never calls it.
        val app = FirebaseApp("n", "id", ComponentRuntime(mapOf(Publisher::class.java to pub))) { error("") }
        val s = DataCollectionConfigProvider(app, ctx).get() as DataCollectionConfigStorage
        assertEquals(listOf(ctx, app.f(), pub), listOf(s.context, s.persistenceKey, s.publisher))
    }
}
