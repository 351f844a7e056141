/*
 * Reacts to background-state changes of a Firebase app: on returning to the foreground it calls
 * c() on whatever h.get() supplies.
 */
package firebase;

import com.google.firebase.FirebaseApp;

public final class AppBackgroundListener implements FirebaseApp.BackgroundStateChangeListener {
    public final FirebaseApp app;

    public AppBackgroundListener(FirebaseApp firebaseApp) {
        this.app = firebaseApp;
    }

    @Override
    public final void onBackgroundStateChanged(boolean background) {
        FirebaseApp firebaseApp = this.app;
        if (!background) {
            firebaseApp.h.get().c();
        } else {
            // getClass() has no effect except throwing if the app is null.
            firebaseApp.getClass();
        }
    }
}
