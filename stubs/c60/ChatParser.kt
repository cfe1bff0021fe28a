/*
 * Stand-in for the chat SDK's JSON parser (ChatParser; the SDK's client internals are not served):
 * a = reads a JSON text into the given class, d = the network error of a failed raw response
 * (its error body when it parses, else the failed-response code with the HTTP status).
 */
package c60

import com.google.gson.Gson
import io.getstream.result.Error
import okhttp3.Response

class a_2 {
    private val gson = Gson()

    fun a(type: Class<*>, raw: String): Any = gson.fromJson(raw, type)

    fun d(response: Response): Error.NetworkError = try {
        val body = a(r60.j0_2::class.java, response.body!!.string()) as r60.j0_2
        Error.NetworkError(body.b, body.a, body.c, null)
    } catch (e: Throwable) {
        fd.c_2.l(p50.b_2.NETWORK_FAILED, response.code, e, 0)
    }
}
