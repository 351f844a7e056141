@file:JvmMultifileClass
@file:JvmName("LazyCompatKt")

package kotlin

import kotlin.compat.SafePublicationLazyImpl
import kotlin.compat.SynchronizedLazyImpl
import kotlin.compat.UNINITIALIZED_VALUE
import kotlin.compat.UnsafeLazyImpl

/**
 * Создает новый экземпляр ленивой инициализации [Lazy], который использует
 * указанный инициализатор [initializer] для вычисления значения по запросу.
 * Режим безопасности потока ленивого значения указывается [mode].
 */
fun <T> a(mode: LazyThreadSafetyMode, initializer: () -> T): Lazy<T> {
    // SYNCHRONIZED runs initializer once under a lock; PUBLICATION may run it more than once but
    // keeps one value; NONE has no guarding.
    return when(mode) {
        LazyThreadSafetyMode.SYNCHRONIZED -> SynchronizedLazyImpl(initializer)
        LazyThreadSafetyMode.PUBLICATION -> SafePublicationLazyImpl<T>(0).also {
            it.c = initializer
            // Starts unset, so the first access runs initializer.
            it.d = UNINITIALIZED_VALUE.a
        }
        LazyThreadSafetyMode.NONE -> UnsafeLazyImpl<T>().also {
            it.c = initializer
            it.d = UNINITIALIZED_VALUE.a
        }
    }
}

/**
 * Создает [Lazy] с синхронизированной инициализацией.
 *
 * Для другого режима используйте [a] с параметром [mode].
 */
fun <T> b(initializer: () -> T): Lazy<T> = SynchronizedLazyImpl(initializer)
