/*
 * Compare-and-swaps an object field of an AbstractFuture through Unsafe, retrying while the field
 * still holds the expected value.
 */
package futures;

import com.google.common.util.concurrent.AbstractFuture;

import sun.misc.Unsafe;

public final class FutureCasHelper {
    public static boolean casObjectField(Unsafe unsafe, AbstractFuture future, long offset, Object expected, Object update) {
        while (!unsafe.compareAndSwapObject(future, offset, expected, update)) {
            // A failed swap is retried only while the field still equals expected, and any other
            // value ends with false.
            if (unsafe.getObject(future, offset) != expected) {
                return false;
            }
        }
        return true;
    }
}
