package app.network.error

import app.links.GenericUrlHolder
import app.links.PlainUrlHolder
import app.links.SimpleUrlHolder
import app.links.TextUrlHolder
import app.links.UrlHolder

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.oblera.scm.evrezo.network.common.error.NetworkError
import com.google.gson.JsonSyntaxException

import java.io.IOException

import retrofit2.HttpException

/**
 * Maps HTTP or IO errors to a UrlHolder.
 */
class NetworkErrorMapper : ErrorMapper {

    /**
     * Maps a throwable to a UrlHolder.
     */
    override fun toError(throwable: Throwable): UrlHolder {
        // IOExceptions and any throwable that is neither an IOException nor HttpException both map to
        // GenericUrlHolder(null).
        return when (throwable) {
            is IOException -> GenericUrlHolder(null)
            is HttpException -> {
                // The error body is read once into a string and reused by both parse attempts
                // below.
                val errorResponse = throwable.response()?.errorBody()?.string()
                val gson = Gson()
                val type = TypeToken.getParameterized(NetworkError::class.java).type
                var message: String? = null
                // With no body, parsing is skipped and only the status code decides the result.
                if (errorResponse != null) {
                    try {
                        // the service's error body (as getErrorMessage reads it); its message goes to the holder
                        message = gson.fromJson<NetworkError>(errorResponse, type)?.message
                    } catch (e: JsonSyntaxException) {
                        // malformed error bodies are ignored
                    }
                }

                // Only 404, 409 and 410 get their own holder types; 400, 422 and every other code
                // map to GenericUrlHolder.
                when (throwable.code()) {
                    404 -> PlainUrlHolder(message)
                    409 -> SimpleUrlHolder(message)
                    410 -> TextUrlHolder(message)
                    422 -> GenericUrlHolder(message)
                    400 -> GenericUrlHolder(message)
                    else -> GenericUrlHolder(message)
                }
            }
            else -> GenericUrlHolder(null)
        }
    }
}
