/*
 * Supplies a DataCollectionConfigStorage for a Firebase app. Each get() call builds one from the
 * stored context, the app's f() value and the Publisher the app's d component resolves.
 */
package firebase;

import android.content.Context;

import com.google.firebase.FirebaseApp;
import com.google.firebase.events.Publisher;
import com.google.firebase.inject.Provider;
import com.google.firebase.internal.DataCollectionConfigStorage;

public final class DataCollectionConfigProvider implements Provider {
    public final FirebaseApp app;
    public final Context context;

    public DataCollectionConfigProvider(FirebaseApp firebaseApp, Context context) {
        this.app = firebaseApp;
        this.context = context;
    }

    @Override
    public final Object get() {
        FirebaseApp firebaseApp = this.app;
        // Nothing is cached, so two get() calls return two separate storage objects.
        return new DataCollectionConfigStorage(this.context, firebaseApp.f(), (Publisher) firebaseApp.d.a(Publisher.class));
    }
}
