package errors

import app.links.UrlHolder
import app.resources.StringResolver
import com.oblera.iberica.evrezo.R

/**
 * Turns a mapped request error into the text shown to the user: the error's own message when the
 * backend gave one, else the generic try-again text (as the complaint screen shows its errors).
 */
class ErrorMessageMapper(private val resources: StringResolver) {
    fun map(error: UrlHolder): String = error.url ?: resources.getString(R.string.try_again_gentle)
}
