/*
 * Checks three classes whose behavior depends on an integer passed to the constructor:
 * DivServiceFactory, DivValidators and RangeValidator. check runs g for every type against a fixed
 * list of values and compares the results with the expected list for that type.
 */
package app.div.validation

import com.google.firebase.components.ComponentContainer
import com.google.firebase.concurrent.*
import com.yandex.div.core.DivPreloader
import com.yandex.div.histogram.HistogramConfiguration
import com.yandex.div2.DivCustom
import org.junit.Assert.*
import org.junit.Test

class ValidationTest {
    /**
     * The assertion message is the type number, so a failure names the case that broke.
     */
    fun check(types: Iterable<Int>, values: List<Any>, g: (Int, Any) -> Boolean, ok: (Int) -> List<Boolean>) =
        types.forEach { t -> assertEquals("$t", ok(t), values.map { g(t, it) }) }

    @Test fun serviceFactory() {
        val f = ::DivServiceFactory; val r = ExecutorsRegistrar
        // Types 20, 21 and 22 create the registrar's executors in the order a, c, b, and type 3
        // creates the UI executor.
        assertEquals(listOf(r.a.get(), r.c.get(), r.b.get(), UiExecutor.INSTANCE), listOf(20, 21, 22, 3).map { f(it).create(object : ComponentContainer {}) })
        // For types 0 to 18 and 42, values 1 and 100 pass, -1 always fails, and 0 and 101 fail
        // only for types 10, 15 and 16.
        check((0..18) + 42, listOf(0L, 1L, 100L, 101L, -1L), { t, v -> f(t).g(v) }) { listOf(it !in setOf(10, 15, 16), true, true, it !in setOf(10, 15, 16), false) }
        assertEquals(listOf(false, true, HistogramConfiguration.a, DivPreloader.PreloadReference.b),
            listOf(f(4).isValid(listOf()), f(9).isValid(listOf(1)), f(2).get(), DivServiceFactory.preload(DivCustom(), f(2))))
    }

    @Test fun divValidators() {
        val g = { t: Int, v: Any -> DivValidators(t).g(v) }
        // For Long input, 1 always passes, -1 always fails, and 0 fails for types 1, 2, 12 and 22
        // to 27.
        check((0..15) + (18..19) + (22..27), listOf(0L, 1L, -1L), g) { listOf(it !in listOf(1, 2, 12) + (22..27), true, false) }
        // Double input passes for 0.0 and 1.0 and fails just outside that range, 1.01 and -0.01.
        check(listOf(16, 17, 20, 21, 28, 99), listOf(0.0, 1.0, 1.01, -0.01), g) { listOf(true, true, false, false) }
        // Type 17 expects a Double, so a Long fails the cast.
        assertThrows(ClassCastException::class.java) { g(17, 1L) }
        assertEquals(false to true, DivValidators(16).isValid(listOf()) to DivValidators(0).isValid(listOf(1)))
    }

    @Test fun rangeValidator() {
        val g = { k: Int, v: Any -> RangeValidator(k).g(v) }
        val closed = listOf(2, 4, 6, 7, 10, 11, 14, 16, 18, 19, 22, 23, 26)
        // Kinds 0 and 1 accept only values above zero, and -0.0 counts as zero.
        check(0..1, listOf(0.0, -0.0, 0.001), g) { listOf(false, false, true) }
        // Every kind from 2 to 26 accepts 0.0 to 1.0; the kinds in closed also reject 1.01, the
        // others accept it.
        check(2..26, listOf(0.0, -0.0, 1.0, 1.01, -0.01), g) { listOf(true, true, true, it !in closed, false) }
        // Kinds 27 and up, and -1, take Long values and accept any non-negative one, up to
        // Long.MAX_VALUE.
        check(listOf(27, 28, 29, -1), listOf(0L, Long.MAX_VALUE, -1L), g) { listOf(true, true, false) }
        assertThrows(ClassCastException::class.java) { g(27, 1.0) }
    }
}
