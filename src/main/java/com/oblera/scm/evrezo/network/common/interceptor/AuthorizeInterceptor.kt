/*
 * Authorizes OkHttp requests with the token of the first Android account of the configured type,
 * then retries once after a token refresh when the server answers 401. Tokens are added only to
 * requests marked with the AuthPlaceholder header, and that marker is always stripped before
 * sending. The retry passes the token sent on the request to AccountTokenRefresher and then reads
 * the token again from AccountManager. Any exception during the retry is logged, and the first
 * response is returned.
 */
package com.oblera.scm.evrezo.network.common.interceptor

import android.accounts.Account
import android.accounts.AccountManager
import com.oblera.iberica.evrezo.R
import kotlinx.coroutines.runBlocking
import app.forms.ErrorLogger
import okhttp3.Interceptor
import app.resources.StringResolver as Resources2
import app.resources.StringResolver
class AuthorizeInterceptor(
    private val accountManager: AccountManager,
    private val accountTokenRefresher: AccountTokenRefresher,
    resources: StringResolver,
    private val jfgLogs: ErrorLogger
) : Interceptor {

    /**
     * Resolved once at construction, this value decides which accounts getAndroidAccount looks at.
     */
    private val accountType = (resources as Resources2).resolve(R.string.general_account_type)

    override fun intercept(chain: Interceptor.Chain): okhttp3.Response {
        val request = addAuthorizationHeader(chain.request())
        val response = chain.proceed(request)
        return reAuthorizeIfNeeded(request, chain, response)
    }

    private fun addAuthorizationHeader(request: okhttp3.Request): okhttp3.Request {
        var modifiedRequest = request
        // Requests without the marker pass through unchanged. With a null or empty token the
        // marker is removed and no auth headers are added.
        if (request.header(AUTH_HEADER_PLACEHOLDER) != null) {
            val token = getAccountToken()
            modifiedRequest = if (token?.isNotEmpty() == true) {
                request.newBuilder()
                    .removeHeader(AUTH_HEADER_PLACEHOLDER)
                    .addHeader(ACCOUNT_TOKEN_HEADER_KEY, token)
                    .addHeader(AUTHORIZATION, getBearerToken(token))
                    .build()
            } else {
                request.newBuilder()
                    .removeHeader(AUTH_HEADER_PLACEHOLDER)
                    .build()
            }
        }
        return modifiedRequest
    }

    private fun getAccountToken(): String? {
        val androidAccount = getAndroidAccount()
        return androidAccount?.let {
            // peekAuthToken only reads the cached token and never prompts, so it can return null.
            accountManager.peekAuthToken(it, "com.oblera.evrezo")
        }
    }

    private fun getAndroidAccount(): Account? {
        val accounts = accountManager.getAccountsByType(accountType)
        return accounts.firstOrNull()
    }

    private fun getBearerToken(token: String): String = String.format(BEARER_TOKEN_PATTERN, token)

    private fun isUnauthorized(response: okhttp3.Response) = response.code == UNAUTHORIZED_CODE

    private fun reAuthorizeIfNeeded(
        request: okhttp3.Request,
        chain: Interceptor.Chain,
        oldResponse: okhttp3.Response
    ): okhttp3.Response {
        try {
            if (isUnauthorized(oldResponse)) {
                // This is the token the request was sent with. A request that got no token has no
                // such header, so it is not retried.
                val account = request.header(ACCOUNT_TOKEN_HEADER_KEY)
                if (account != null) {
                    // Blocks until the token refresh has finished
                    runBlocking {
                        accountTokenRefresher.refreshIfNeeded(account)
                    }
                    getAccountToken()?.let { maybeNewToken ->
                        val newRequest = request.newBuilder()
                        newRequest.removeHeader(ACCOUNT_TOKEN_HEADER_KEY)
                        newRequest.removeHeader(AUTHORIZATION)
                        newRequest.addHeader(ACCOUNT_TOKEN_HEADER_KEY, maybeNewToken)
                        newRequest.addHeader(AUTHORIZATION, getBearerToken(maybeNewToken))
                        // The first response is closed before the retry so its body and connection
                        // are released, and only the retried response is returned.
                        oldResponse.close()
                        return chain.proceed(newRequest.build())
                    }
                }
            }
            return oldResponse
        } catch (e: Exception) {
            jfgLogs.logError(e)
            return oldResponse
        }
    }

    companion object {

        private const val ACCOUNT_TOKEN_HEADER_KEY = "account_token"
        private const val AUTHORIZATION = "Authorization"
        private const val UNAUTHORIZED_CODE = 401
        private const val BEARER_TOKEN_PATTERN = "Bearer %s"
        private const val AUTH_HEADER_PLACEHOLDER = "AuthPlaceholder"
    }
}
