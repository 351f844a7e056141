// Stand-in for Retrofit's DefaultCallAdapterFactory (com.squareup.retrofit2:retrofit): a call whose callbacks run on an executor.
package retrofit2;

import java.util.concurrent.Executor;

final class DefaultCallAdapterFactory {
    static final class ExecutorCallbackCall<T> implements Call<T> {
        final Executor callbackExecutor;
        final Call<T> delegate;

        ExecutorCallbackCall(Executor callbackExecutor, Call<T> delegate) {
            this.callbackExecutor = callbackExecutor;
            this.delegate = delegate;
        }

        @Override
        public void enqueue(Callback<T> callback) {
            // Skips Retrofit's null check, which throws NullPointerException for a null callback.
            delegate.enqueue(new DefaultCallAdapterFactory$ExecutorCallbackCall$1<>(this, callback));
        }

        @Override
        public boolean isCanceled() {
            return delegate.isCanceled();
        }
    }
}
