/*
 * Expects each lazy made by a in every LazyThreadSafetyMode, and by b, to report uninitialized,
 * run its initializer once and then report initialized; it also expects Throwable's a to add a
 * suppressed exception and b to print it in the trace.
 */
package kotlin

import kotlin.LazyThreadSafetyMode.*
import org.junit.Assert.*
import org.junit.Test

class LazyKtTest {
    @Test fun everyModeComputesOnceAndPublicationKeepsTheFirstValue() {
        for (make in values().map { m -> { f: () -> Int -> a(m, f) } } + { f -> b(f) }) {
            var n = 0; val l = make { ++n }
            assertEquals(listOf(false, 1, 1, 1, true), listOf(l.isInitialized(), l.value, l.value, n, l.isInitialized()))
        }
        var n = 0; lateinit var l: Lazy<Int>
        // The re-entrant inner computation stores 7 first, so the outer 70 is dropped.
        l = a(PUBLICATION) { if (++n == 1) l.value * 10 else 7 }
        assertEquals(listOf(7, 7, 2), listOf(l.value, l.value, n))
    }

    @Test fun suppressesOthersAndPrintsTheTrace() {
        val (e, other) = List(2) { Exception("e$it") }
        // Suppressing e into itself is expected to add nothing, leaving only other.
        e.a(other); e.a(e)
        assertArrayEquals(arrayOf(other), e.suppressed)
        assertTrue(e.b().run { startsWith("java.lang.Exception: e0") && "Suppressed: java.lang.Exception: e1" in this && "LazyKtTest" in this })
    }
}
