/*
 * Converts a chat client socket error response into the app's ErrorResponse. Top-level fields are
 * copied across, and each detail entry is mapped separately into an ErrorDetail.
 */
package chat.dto

import app.state3.ErrorDetail
import app.state3.ErrorResponse
import io.getstream.chat.android.client.api2.model.response.SocketErrorResponse

object SocketErrorMapper {
    @JvmStatic
    fun mapErrorResponse(errorResponse: SocketErrorResponse.ErrorResponse): ErrorResponse =
        ErrorResponse(
            code = errorResponse.code,
            message = errorResponse.message,
            statusCode = errorResponse.statusCode,
            exception_fields = errorResponse.exception_fields,
            more_info = errorResponse.more_info,
            details = errorResponse.details.map { it.mapDetail() },
        ).apply {
            // Duration is assigned on the built object inside apply rather than passed to the
            // constructor.
            duration = errorResponse.duration
        }

    private fun SocketErrorResponse.ErrorResponse.ErrorDetail.mapDetail() =
        ErrorDetail(
            code = code,
            messages = messages,
        )
}
