/*
 * Checks that FutureCasHelper.casObjectField swaps a volatile field, located by its Unsafe offset,
 * only when the expected value is the one stored.
 */
package futures

import com.google.common.util.concurrent.AbstractFuture
import org.junit.Assert.*
import org.junit.Test
import sun.misc.Unsafe

class FutureCasHelperTest {
    class F : AbstractFuture<Any>() { @Volatile @JvmField var x: Any? = "old" }

    @Test fun swapFromExpected() {
        val u = Unsafe::class.java.getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null) as Unsafe
        val f = F()
        val off = u.objectFieldOffset(F::class.java.getDeclaredField("x"))
        // A fresh object is never the stored "old", so this swap must fail.
        assertFalse(FutureCasHelper.casObjectField(u, f, off, Any(), "new"))
        assertEquals("old", f.x)
        assertTrue(FutureCasHelper.casObjectField(u, f, off, f.x, "new"))
        assertEquals("new", f.x)
    }
}
