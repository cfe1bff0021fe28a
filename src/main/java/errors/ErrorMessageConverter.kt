package errors

import android.content.res.Resources
import app.network.ApiException
import com.oblera.iberica.evrezo.R

/**
 * Turns a failed request into the text shown to the user: the backend's own message when it
 * refused the request, else the generic try-again text.
 */
class ErrorMessageConverter(private val resources: Resources) {
    fun convert(throwable: Throwable): String =
        (throwable as? ApiException)?.message ?: resources.getString(R.string.try_again_gentle)
}
