/*
 * Stand-in for the Google Mobile Ads SDK's request logging internals that R8 merged into the app's
 * app.delegates.DelegatingHandler (the part that writes a request body into the JSON log); the SDK
 * is not served and ships these only under other obfuscated names. Only the members it calls.
 */
package sg

import android.util.JsonWriter
import java.io.IOException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

/** Writes its part of a logged request as JSON. */
interface f_2 {
    @Throws(IOException::class)
    fun e(writer: JsonWriter)
}

/** The request log's switch, read before a part is written. */
object g_2 {
    @JvmField
    var b: Boolean = false
}

object e_2 {
    /** The text's digest under [algorithm], in lower-case hex; null for an unknown algorithm. */
    fun d(text: String, algorithm: String): String? = try {
        MessageDigest.getInstance(algorithm).digest(text.toByteArray()).joinToString("") { "%02x".format(it) }
    } catch (e: NoSuchAlgorithmException) {
        null
    }
}
