/*
 * A DivPreloader preload reference whose cancel() is empty, so cancelling changes nothing.
 */
package div.disposal;

import com.yandex.div.core.DivPreloader;

public final class NoOpPreloadReference implements DivPreloader.PreloadReference {
    @Override
    public final void cancel() {
    }
}
