/*
 * An API call ends as either Success with its body or Error with an optional status code.
 */
package com.sydato.android.rest.api

import com.sydato.models.ErrorResponse

sealed class NetworkResult<T> {
    class Success<T : Any>(val data: T) : NetworkResult<T>()

    class Error<T>(
        val code: Int? = null,
        val errorResponse: ErrorResponse
    ) : NetworkResult<T>()
}
