/*
 * Performs one of three actions on a stored target, chosen by kind. Kinds 0 and 1 hand the target
 * to static methods of OMInjector and UnclosedAdDetector, and any other kind fades a ViewGroup in.
 */
package dispatch;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;

import com.vungle.ads.internal.omsdk.OMInjector;
import com.vungle.ads.internal.session.UnclosedAdDetector;

public final class DispatchRunnable implements Runnable {
    // Selects which action run() performs on the target.
    public final int kind;
    public final Object target;

    public DispatchRunnable(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        Object obj = this.target;
        // The target's runtime type must match the kind, because each branch casts it, and a
        // mismatch throws ClassCastException.
        switch (this.kind) {
            case 0:
                OMInjector.a((OMInjector) obj);
                return;
            case 1:
                UnclosedAdDetector.b((UnclosedAdDetector) obj);
                return;
            default:
                View viewGroup = (ViewGroup) obj;
                // Alpha is zeroed before the view becomes visible, so it first shows fully
                // transparent and then animates to opaque over 250 ms. Clearing the listener drops
                // any listener still attached to the view's shared animator.
                viewGroup.setAlpha(0.0f);
                viewGroup.setVisibility(View.VISIBLE);
                ViewPropertyAnimator animate = viewGroup.animate();
                animate.alpha(1.0f);
                animate.setDuration(250L);
                animate.setListener(null);
                animate.start();
                return;
        }
    }
}
