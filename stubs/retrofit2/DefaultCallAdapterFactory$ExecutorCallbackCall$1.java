// Stand-in for Retrofit's ExecutorCallbackCall delegate callback (com.squareup.retrofit2:retrofit): posts each outcome to the callback executor.
package retrofit2;

final class DefaultCallAdapterFactory$ExecutorCallbackCall$1<T> implements Callback<T> {
    final DefaultCallAdapterFactory.ExecutorCallbackCall<T> this$0;
    final Callback<T> callback;

    DefaultCallAdapterFactory$ExecutorCallbackCall$1(DefaultCallAdapterFactory.ExecutorCallbackCall<T> call, Callback<T> callback) {
        this.this$0 = call;
        this.callback = callback;
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        this$0.callbackExecutor.execute(new ExecutorCallbackRunnable(this, callback, response, 0));
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        this$0.callbackExecutor.execute(new ExecutorCallbackRunnable(this, callback, t, 1));
    }
}
