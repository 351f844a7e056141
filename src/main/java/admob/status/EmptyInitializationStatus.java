/*
 * Reports an initialization status with no adapters: each getAdapterStatusMap() call returns a
 * new, empty map.
 */
package admob.status;

import com.google.android.gms.ads.initialization.InitializationStatus;

import java.util.LinkedHashMap;
import java.util.Map;

public final class EmptyInitializationStatus implements InitializationStatus {
    @Override
    public final Map getAdapterStatusMap() {
        return new LinkedHashMap<>();
    }
}
