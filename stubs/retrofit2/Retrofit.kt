// Stand-in for Retrofit's call types (com.squareup.retrofit2:retrofit): Call, Callback, Response.
package retrofit2

interface Call<T> {
    fun isCanceled(): Boolean

    fun enqueue(callback: Callback<T>)
}

interface Callback<T> {
    fun onResponse(call: Call<T>, response: Response<T>)

    fun onFailure(call: Call<T>, t: Throwable)
}

class Response<T>
