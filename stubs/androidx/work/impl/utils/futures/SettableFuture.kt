// Stand-in for androidx.work's SettableFuture.
package androidx.work.impl.utils.futures

import com.google.common.util.concurrent.AbstractFuture

/**
 * Built with a public constructor, where androidx.work uses create().
 */
class SettableFuture<V> : AbstractFuture<V>() {
    public override fun set(value: V?) = super.set(value)
    public override fun setException(t: Throwable) = super.setException(t)
}
