// Stand-in for Vungle SDK (com.vungle): ad-metadata request outcome.
package com.vungle.ads.internal.load;

import com.vungle.ads.internal.model.Placement;
import com.vungle.ads.internal.network.Response;

public final class DefaultAdLoader$fetchAdMetadata$1 {
    public static void a(DefaultAdLoader loader, Throwable error, Placement placement) {
        loader.callback.invoke(null, error);
    }

    public static void b(DefaultAdLoader loader, Placement placement, Response response) {
        loader.callback.invoke(response.body, response.body == null ? new IllegalStateException("empty ad response") : null);
    }
}
