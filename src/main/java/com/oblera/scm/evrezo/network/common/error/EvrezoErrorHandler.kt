/*
 * Maps a thrown failure to an ErrorEntity. I/O failures become Network, and Retrofit HTTP failures
 * are sorted by status code. For HTTP failures the error body is read once as a string, then
 * parsed as JSON either into just its message or into a full NetworkError.
 */
package com.oblera.scm.evrezo.network.common.error

import java.io.IOException
import java.net.HttpURLConnection

import retrofit2.HttpException

public class EvrezoErrorHandler : ErrorHandler {
    /**
     * Branches match in order; any throwable that is neither IOException nor HttpException becomes Unknown
     * with no message.
     */
    override public fun getError(throwable: Throwable): ErrorEntity =
        when (throwable) {
            is IOException -> ErrorEntity.Network()
            is HttpException -> {
                // The error body can only be read once
                val body = throwable.response()?.errorBody()?.string()
                // Null when the body is missing or is not valid JSON. For example, a 404 whose
                // body has message "x" yields NotFound("x").
                val message = body?.getErrorMessage()
                when (throwable.code()) {
                    HttpURLConnection.HTTP_BAD_REQUEST -> ErrorEntity.BadRequest(message)
                    // Unprocessable Entity
                    422 -> {
                        // Passes the full parsed body rather than only its message, so callers can
                        // reach the per-field errors list.
                        ErrorEntity.UnprocessableEntity(
                            error = body?.getNetworkError(),
                        )
                    }
                    // Upgrade Required
                    426 -> ErrorEntity.UpgradeRequired(message = message)
                    // Both 500 and 503 become ServiceUnavailable, and the body's message is
                    // dropped.
                    HttpURLConnection.HTTP_INTERNAL_ERROR,
                    HttpURLConnection.HTTP_UNAVAILABLE,
                    -> ErrorEntity.ServiceUnavailable()
                    HttpURLConnection.HTTP_FORBIDDEN -> ErrorEntity.Forbidden(message)
                    HttpURLConnection.HTTP_NOT_FOUND -> ErrorEntity.NotFound(message)
                    HttpURLConnection.HTTP_CONFLICT -> ErrorEntity.Conflict(message)
                    HttpURLConnection.HTTP_GONE -> ErrorEntity.Gone(message)
                    else -> ErrorEntity.Unknown(message)
                }
            }
            else -> ErrorEntity.Unknown()
        }
}
