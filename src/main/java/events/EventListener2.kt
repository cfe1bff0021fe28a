package events

import com.facebook.FacebookException
import org.json.JSONObject

/**
 * The callback of a Facebook profile request
 * (the user's JSON, or the error), as `social2.SessionHandler` (an R8 merge) implements it.
 */
interface EventListener2 {
    fun onComplete(graphUser: JSONObject?)

    fun onError(error: FacebookException?)
}
