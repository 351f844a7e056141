// Stand-in for Google Play services' task listener interfaces (play-services-tasks).
package com.google.android.gms.tasks

/**
 * Task callback interfaces whose continuations may throw checked exceptions.
 */
fun interface OnCompleteListener<T> { fun onComplete(task: Task<T>) }

fun interface OnSuccessListener<T> { fun onSuccess(result: T) }

fun interface OnFailureListener { fun onFailure(e: Exception) }

fun interface Continuation<T, R> { @Throws(Exception::class) fun then(task: Task<T>): R }

fun interface SuccessContinuation<T, R> { @Throws(Exception::class) fun then(result: T): Task<R> }
