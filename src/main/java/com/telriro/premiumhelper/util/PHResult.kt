/*
 * Success carries a value and Failure an exception. onSuccess and onFailure run their action only
 * for the matching case and return the same result, so calls chain.
 */
package com.telriro.premiumhelper.util

/**
 * The outcome of a PremiumHelper operation.
 */
sealed class PHResult<out T> {
    data class Success<T>(val value: T) : PHResult<T>()
    data class Failure(val error: Exception) : PHResult<Nothing>()
}

inline fun <T> PHResult<T>.onSuccess(action: (T) -> Unit): PHResult<T> = also { if (it is PHResult.Success) action(it.value) }

inline fun <T> PHResult<T>.onFailure(action: (Exception) -> Unit): PHResult<T> = also { if (it is PHResult.Failure) action(it.error) }
