/*
 * Delivers the outcome of a call to a retrofit Callback: kind 0 passes a Response, and any other
 * kind passes a Throwable as a failure.
 */
package retrofit2;

import java.io.IOException;

public final class ExecutorCallbackRunnable implements Runnable {
    // 0 delivers a response (or a cancellation), anything else delivers a failure.
    public final int kind;
    public final Object payload;
    public final Callback callback;
    public final DefaultCallAdapterFactory$ExecutorCallbackCall$1 wrapper;

    public ExecutorCallbackRunnable(DefaultCallAdapterFactory$ExecutorCallbackCall$1 wrapper, Callback callback, Object payload, int kind) {
        this.kind = kind;
        this.wrapper = wrapper;
        this.callback = callback;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // this$0 is the enclosing ExecutorCallbackCall, and that wrapper, not the
                // delegate, is what the callback receives as the call.
                DefaultCallAdapterFactory.ExecutorCallbackCall executorCallbackCall = this.wrapper.this$0;
                // Cancellation is checked when this runs, so a call cancelled after its response
                // arrived reports an IOException with message Canceled instead of the response.
                if (executorCallbackCall.delegate.isCanceled()) {
                    this.callback.onFailure(executorCallbackCall, new IOException("Canceled"));
                    return;
                } else {
                    this.callback.onResponse(executorCallbackCall, (Response) this.payload);
                    return;
                }
            default:
                // payload must be a Throwable here, and any other type throws ClassCastException.
                this.callback.onFailure(this.wrapper.this$0, (Throwable) this.payload);
                return;
        }
    }
}
