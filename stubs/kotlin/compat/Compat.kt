// Stand-in for kotlin-stdlib's lazy/platform internals, renamed as kotlin/*.kt call them.
package kotlin.compat

object UNINITIALIZED_VALUE { val a = Any() }

// c is the initializer and d the value, UNINITIALIZED_VALUE.a until computed.
abstract class LazyBase<T> : Lazy<T> {
    @Volatile var c: (() -> T)? = null
    @Volatile var d: Any? = UNINITIALIZED_VALUE.a

    override fun isInitialized() = d !== UNINITIALIZED_VALUE.a

    @Suppress("UNCHECKED_CAST")
    override val value: T
        get() {
            if (!isInitialized()) compute()
            return d as T
        }

    abstract fun compute()
}

class SynchronizedLazyImpl<T>(initializer: () -> T) : LazyBase<T>() {
    init { c = initializer }

    override fun compute() = synchronized(this) {
        if (!isInitialized()) {
            d = c!!()
            c = null
        }
    }
}

// The Int argument carries no meaning for the callers. The first value stored wins.
class SafePublicationLazyImpl<T>(unused: Int) : LazyBase<T>() {
    override fun compute() {
        val v = (c ?: return)()
        synchronized(this) {
            if (!isInitialized()) {
                d = v
                c = null
            }
        }
    }
}

class UnsafeLazyImpl<T> : LazyBase<T>() {
    override fun compute() {
        d = c!!()
        c = null
    }
}

// The Java member itself: stdlib's addSuppressed extension first probes android.os.Build.
class PlatformImplementations {
    @Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN")
    fun a(cause: Throwable, exception: Throwable) = (cause as java.lang.Throwable).addSuppressed(exception)
}

object PlatformImplementationsKt { val a = PlatformImplementations() }
