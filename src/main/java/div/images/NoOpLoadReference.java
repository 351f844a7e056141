/*
 * An image LoadReference whose cancel() is empty, so cancelling has no effect.
 */
package div.images;

import com.yandex.div.core.images.LoadReference;

public final class NoOpLoadReference implements LoadReference {
    @Override
    public final void cancel() {
    }
}
