/*
 * One class implements several service interfaces, and the type code fixed at construction picks
 * which branch each override takes. create returns an executor from ExecutorsRegistrar for codes
 * 20 to 22 and UiExecutor.INSTANCE for any other code. g checks a Long against a lower bound or
 * the range 1 to 100, and isValid only requires a non-empty list. get, a and preload give the same
 * result whatever the type.
 */
package app.div.validation

import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.concurrent.ExecutorsRegistrar
import com.google.firebase.concurrent.UiExecutor
import com.yandex.div.core.Div2ImageStubProvider
import com.yandex.div.core.DivCustomViewFactory
import com.yandex.div.core.DivPreloader
import com.yandex.div.core.DivTooltipRestrictor
import com.yandex.div.histogram.HistogramConfiguration
import com.yandex.div.internal.parser.ListValidator
import com.yandex.div.internal.parser.ValueValidator
import com.yandex.div2.DivCustom
import javax.inject.Provider

/** Shared implementation of several factories, validators and callbacks, the behaviour is selected by [type]. */
class DivServiceFactory(@JvmField val type: Int) : ComponentFactory<Any>,
    Provider<Any>,
    ValueValidator<Any>,
    ListValidator<Any>,
    DivTooltipRestrictor,
    DivCustomViewFactory,
    DivPreloader.Callback,
    Div2ImageStubProvider {

    /**
     * For type 20, 21 or 22 the result comes from a matching ExecutorsRegistrar field through
     * get(). Every other code, including the validator codes, falls to UiExecutor.INSTANCE, and
     * the container is never read.
     */
    override fun create(container: ComponentContainer): Any {
        return when (type) {
            20 -> ExecutorsRegistrar.a.get()
            21 -> ExecutorsRegistrar.c.get()
            22 -> ExecutorsRegistrar.b.get()
            else -> UiExecutor.INSTANCE
        }
    }

    /**
     * The value must be a Long or the cast throws ClassCastException. Codes 10, 15 and 16 accept
     * only 1 to 100 inclusive, so 0 and 101 fail. Every other code accepts zero and up, so 0
     * passes and -1 fails.
     */
    override fun g(value: Any): Boolean {
        when (type) {
            0 -> return (value as Long) >= 0L
            1 -> return (value as Long) >= 0L
            2 -> return (value as Long) >= 0L
            3 -> return (value as Long) >= 0L
            8 -> return (value as Long) >= 0L
            9 -> return (value as Long) >= 0L
            10 -> return (value as Long) in 1L..100L
            11 -> return (value as Long) >= 0L
            12 -> return (value as Long) >= 0L
            13 -> return (value as Long) >= 0L
            14 -> return (value as Long) >= 0L
            15 -> return (value as Long) in 1L..100L
            16 -> return (value as Long) in 1L..100L
            17 -> return (value as Long) >= 0L
            18 -> return (value as Long) >= 0L
            else -> return (value as Long) >= 0L
        }
    }

    /**
     * Returns the same HistogramConfiguration.a for every type.
     */
    override fun get(): Any {
        return HistogramConfiguration.a
    }

    /**
     * Every branch needs at least one element, so an empty list is the only input that fails,
     * whatever the type.
     */
    override fun isValid(list: List<Any>): Boolean {
        when (type) {
            4 -> return list.size >= 1
            5 -> return list.size >= 1
            6 -> return list.size >= 1
            else -> return list.size >= 1
        }
    }

    /**
     * This is the preload completion callback, and the success flag is discarded.
     */
    override fun a(isSuccessful: Boolean) {
        // NOOP
    }

    /**
     * preload is static, so it needs no instance or type code, and it returns
     * DivPreloader.PreloadReference.b for any div and callback.
     */
    companion object {
        @JvmStatic
        fun preload(div: DivCustom, callback: DivPreloader.Callback) = DivPreloader.PreloadReference.b
    }
}
