// Stand-in for DivKit (com.yandex.div): preload callback and reference.
package com.yandex.div.core;

public class DivPreloader {
    public interface Callback {
        void a(boolean isSuccessful);
    }

    public interface PreloadReference {
        PreloadReference b = new div.disposal.NoOpPreloadReference();

        void cancel();
    }
}
