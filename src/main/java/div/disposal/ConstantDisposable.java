/*
 * A Disposable whose close() does nothing, so repeated closing has no effect.
 */
package div.disposal;

import com.yandex.div.core.Disposable;

public final class ConstantDisposable implements Disposable {
    @Override
    public final void close() {
    }
}
