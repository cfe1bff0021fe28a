/*
 * Stand-in for Google's sign-in service (Play services' one-tap sign-in and Google's account server;
 * this host has neither), as the social.GoogleAuthGateway that the Google login runs: it signs in
 * the device's Google account, the first account of type "com.google" in the AccountManager, with an
 * id token shaped as Google's (a JWT whose payload names the account's "sub" and "email"; unsigned),
 * which the backend stand-in's social endpoints read. A device without a Google account gets the
 * service's refusal (no credential to choose).
 */
package stubs.signin

import android.accounts.AccountManager
import android.content.Context
import auth.provider.LoginError
import auth.provider.LoginResult
import auth.provider.LoginSuccess
import com.google.gson.JsonObject
import java.util.Base64
import java.util.UUID
import social.GoogleAuthGateway

class StandInGoogleSignIn(private val context: Context) : GoogleAuthGateway {
    override suspend fun login(): LoginResult {
        val email = AccountManager.get(context).getAccountsByType("com.google").firstOrNull()?.name
            ?: return LoginError("No Google account on this device.")
        return LoginSuccess(standInIdToken(email), email)
    }
}

/** An id token shaped as Google's for [email] (also the Facebook stand-in's token), unsigned. */
internal fun standInIdToken(email: String): String {
    val payload = JsonObject().apply {
        addProperty("iss", "stand-in")
        addProperty("sub", UUID.nameUUIDFromBytes(email.toByteArray()).toString())
        addProperty("email", email)
    }
    val encoder = Base64.getUrlEncoder().withoutPadding()
    val token = encoder.encodeToString("""{"alg":"none"}""".toByteArray()) + "." +
        encoder.encodeToString(payload.toString().toByteArray()) + "."
    return token
}

