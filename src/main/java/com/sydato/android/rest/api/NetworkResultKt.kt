/*
 * Turns a Retrofit call into a NetworkResult and lets callers attach handlers to it. handleApi
 * runs the call and maps its outcome, while onError and onSuccess run their callback only for the
 * matching case and return the same result, so they can be chained.
 */
@file:JvmName("NetworkResultKt")

package com.sydato.android.rest.api

import com.sydato.models.ErrorResponse
import com.sydato.rest.ErrorResponseUtil
import nd.Logger
import retrofit2.Response
import retrofit.RetrofitError
import java.io.IOException

suspend fun <T : Any> handleApi(
    execute: suspend () -> Response<T>
): NetworkResult<T> {
    try {
        val response = execute()
        val body = response.body()
        // A successful status with a null body still counts as an error, reported with the status
        // code and ErrorResponse.ErrorUnknown.
        return if (response.isSuccessful && body != null) {
            NetworkResult.Success(body)
        } else {
            Logger.log("Error: ${response.message()}")
            NetworkResult.Error(response.code(), ErrorResponse.ErrorUnknown())
        }
    } catch (e: RetrofitError) {
        Logger.log("Error: ${e.message}")
        val errorResponse = ErrorResponseUtil.parseError(e)
        return NetworkResult.Error(errorResponse.code, errorResponse)
    } catch (e: IOException) {
        Logger.log("Error: ${e.message}")
        // An IOException is wrapped as a network RetrofitError so it is parsed the same way as
        // Retrofit failures.
        val errorResponse = ErrorResponseUtil.parseError(RetrofitError.networkError(null, e))
        return NetworkResult.Error(errorResponse.code, errorResponse)
    }
}

suspend fun <T> NetworkResult<T>.onError(
    execute: suspend (code: Int?, errorResponse: ErrorResponse) -> Unit
): NetworkResult<T> = apply {
    if (this is NetworkResult.Error) {
        execute(code, errorResponse)
    }
}

suspend fun <T> NetworkResult<T>.onSuccess(
    execute: suspend (T) -> Unit
): NetworkResult<T> = apply {
    if (this is NetworkResult.Success) {
        execute(data)
    }
}
